package com.obraren.sceneadsdk.adcore.base.views.base;

/**
 * 能显示、隐藏加载中 dialog 的页面
 */
public interface DialogHost {

    /**
     * Shows the loading dialog; hideDialog() removes it.
     */
    void showDialog();

    void hideDialog();
}
