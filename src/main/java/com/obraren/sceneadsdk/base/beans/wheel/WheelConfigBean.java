package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

/**
 * 转盘的配置，由 wheel 路由的 param 解析而来，作为 extra "configJsonObject" 交给转盘页。
 */
public class WheelConfigBean implements Serializable {
}
