/*
 * Mutable static string holder that starts empty; any code may reassign it.
 */
package unnamed;

/**
 * 描述：预留字符类
 */
public class DefaultStrings {
    public static String defaultValue = "";
}
