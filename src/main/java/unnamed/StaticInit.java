package unnamed;

/**
 * 广告 SDK 的静态初始化：类加载时从 ContextHolder 取得上下文。
 */
public class StaticInit {
    public static int state;

    static {
        state = ContextHolder.context != null ? 1 : 0;
    }
}
