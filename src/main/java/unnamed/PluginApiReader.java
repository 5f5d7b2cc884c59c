/*
 * Reads plugin-host details by reflection from a class looked up by name, so this code needs no
 * compile-time link to it. If lookup, access or the cast fails, the stack trace is printed and the
 * fallback value, the text "null" or -1, is returned.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PluginApiReader {

  public static String getPluginListString() {
    String reuslt = "null";
    try {
      Class<?> API = Class.forName("com.cyz.virtualapk.hostlib.PluginAPI");
      Field field = API.getDeclaredField("sPluginListString");
      field.setAccessible(true);
      // The field is static, hence the null receiver; if the field itself holds null, null is
      // returned rather than the text "null".
      reuslt = (String) field.get(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return reuslt;
  }

  public static int getHostVersion() {
    Integer result = -1;
    try {
      Class<?> aClass = Class.forName("com.cyz.virtualapk.hostlib.PluginAPI");
      Method declaredMethod = aClass.getDeclaredMethod("getHostVersion");
      declaredMethod.setAccessible(true);
      // Called as a static method with no arguments; the boxed result is unboxed when returned.
      result = (Integer) declaredMethod.invoke(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
