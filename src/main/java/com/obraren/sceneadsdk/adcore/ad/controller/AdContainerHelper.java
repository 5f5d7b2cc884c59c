package com.obraren.sceneadsdk.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告容器离开界面时释放里面的广告
 */
public class AdContainerHelper {

    /**
     * 容器从窗口上移除时执行一次 destroy
     */
    public static void bindDestroy(ViewGroup container, Runnable destroy) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed first so destroy runs only once, even if the container is attached and
                // detached again. If the container never attaches, destroy never runs.
                v.removeOnAttachStateChangeListener(this);
                destroy.run();
            }
        });
    }
}
