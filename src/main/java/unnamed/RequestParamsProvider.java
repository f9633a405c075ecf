/*
 * Looks up parameter records by key: get creates a missing record, and find returns null instead.
 */
package unnamed;

public interface RequestParamsProvider {
    /** 取得该键的记录，没有时新建。 */
    RequestParams get(String key);

    /** 查找该键的记录，没有时为 null。 */
    RequestParams find(String key);
}
