package unnamed;

/**
 * 可发出的请求。
 */
public interface BaseRequest {
}
