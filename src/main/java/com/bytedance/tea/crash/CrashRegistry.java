/*
 * Holds the crash hooks reached through CrashGlobals.getRegistry: extra-info providers per crash
 * type, custom string parameters, callback lists and one interceptor set by setHandler. Getters
 * return the live maps and lists, so callers share this state.
 */
package com.bytedance.tea.crash;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashRegistry {

    // Maps

    private Map<CrashType, List<ExtraInfoProvider>> providerMap = new HashMap<>();
    private Map<String, String> customParams = new HashMap<>();

    // Lists

    private final List<CrashCallback> crashCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write lists let a crash path iterate callbacks while another thread registers one,
     * without a concurrent-modification failure.
     */
    private final List<CrashCallback> dumpCallbacks = new CopyOnWriteArrayList<>();
    private final List<CrashCallback> logCallbacks = new CopyOnWriteArrayList<>();
    private final List<CrashCallback> finishCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Returns null rather than an empty list for a type with no providers.
     */
    public List<ExtraInfoProvider> getProviders(CrashType type) {
        return providerMap.get(type);
    }

    /**
     * Merges the given map in, and a key already present takes the new value.
     */
    void addCustomParams(Map<? extends String, ? extends String> params) {
        customParams.putAll(params);
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public List<CrashCallback> getDumpCallbacks() {
        return dumpCallbacks;
    }

    public List<CrashCallback> getFinishCallbacks() {
        return finishCallbacks;
    }


    private CrashInterceptor handler = null;

    void setHandler(CrashInterceptor handler) {
        this.handler = handler;
    }

    public CrashInterceptor getHandler() {
        return handler;
    }
}
