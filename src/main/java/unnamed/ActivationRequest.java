package unnamed;

/**
 * 激活请求参数。
 */
public class ActivationRequest {
}
