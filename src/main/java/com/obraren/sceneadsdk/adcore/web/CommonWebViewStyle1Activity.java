package com.obraren.sceneadsdk.adcore.web;

/**
 * 网页样式 1（webview 路由的 style=1）：不显示标题栏和工具栏的网页页面。
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
