package com.obraren.sceneadsdk.adcore.ad.listener;

import androidx.fragment.app.Fragment;

/**
 * 快手内容页（短视频）加载好后交给调用方的代理，调用方把它的 Fragment 放进自己的页面。
 */
public interface IKuaiShouContentProxy {

    /**
     * The caller places the returned fragment in its own page.
     */
    Fragment getFragment();
}
