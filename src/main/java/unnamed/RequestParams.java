/*
 * One request parameter record, identified by a final key.
 */
package unnamed;

/**
 * 一条请求参数记录。
 */
public class RequestParams {
    public final String key;

    public RequestParams(String key) {
        this.key = key;
    }
}
