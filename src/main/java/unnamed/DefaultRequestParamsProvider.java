/*
 * get creates the entry for a key on first use, building RequestParams from the key, and returns
 * that same instance afterwards. Creation is atomic across threads. find only looks up and returns
 * null for an unknown key. The map is static, so every instance shares the same entries.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内共享的请求参数登记表。
 */
public class DefaultRequestParamsProvider implements RequestParamsProvider {
    private static final Map<String, RequestParams> ENTRIES = new ConcurrentHashMap<>();

    @Override
    public RequestParams get(String key) {
        return ENTRIES.computeIfAbsent(key, RequestParams::new);
    }

    @Override
    public RequestParams find(String key) {
        return ENTRIES.get(key);
    }
}
