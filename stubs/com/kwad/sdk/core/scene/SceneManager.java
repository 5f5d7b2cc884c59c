// Stand-in for the closed Kuaishou content SDK (not served): the scene registry.
package com.kwad.sdk.core.scene;

import java.util.HashMap;
import java.util.Map;

public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();
    private final Map<String, Object> scenes = new HashMap<>();

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public void removeScene(String key) {
        scenes.remove(key);
    }
}
