/*
 * Process-wide static map of shared parameters; getSharedParams returns the map itself, so changes
 * are seen by every caller.
 */
package unnamed;

import java.util.HashMap;

/**
 * SDK共享参数类
 */
public class SharedParamCache {
    /** 缓存参数 **/
    private static HashMap<String , Object> sharedParams = new HashMap<String , Object>();

    public static HashMap<String , Object> getSharedParams() {
        return sharedParams;
    }
}
