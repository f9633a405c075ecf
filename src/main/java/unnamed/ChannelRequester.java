package unnamed;

import com.xmiles.tool.network.response.IResponse;

/**
 * 请求渠道接口
 */
public interface ChannelRequester extends BaseRequest {

    /**
     * 发送请求
     * @param activationRequest 请求活跃参数
     * @param response 接口回调
     * @return 请求接口的request
     */
    <T> BaseRequest sendRequest(ActivationRequest activationRequest, IResponse<T> response);

}
