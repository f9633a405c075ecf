package unnamed;

/**
 * 广告请求参数，交给 {@link AdChecker} 判断。
 */
public class AdRequestParams {
}
