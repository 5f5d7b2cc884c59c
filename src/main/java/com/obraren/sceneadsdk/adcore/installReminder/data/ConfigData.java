package com.obraren.sceneadsdk.adcore.installReminder.data;

import java.io.Serializable;

/**
 * 穿山甲 SDK 配置接口的返回，由 fastjson 解析；SDK 只把它整个交给回调
 */
public class ConfigData implements Serializable {
}
