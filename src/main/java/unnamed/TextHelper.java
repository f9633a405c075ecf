/*
 * Both methods return their argument unchanged.
 */
package unnamed;

/**
 * 文本工具：字符串原样返回。
 */
public class TextHelper {

    public static String decode(String text) {
        return text;
    }

    public static String text(String text) {
        return text;
    }
}
