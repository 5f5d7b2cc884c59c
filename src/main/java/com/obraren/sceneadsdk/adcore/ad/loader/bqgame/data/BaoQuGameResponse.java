package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

import java.io.Serializable;

/**
 * 保趣游戏接口（首页、红包）的返回，由 fastjson 解析；SDK 只把它整个交给回调和缓存
 */
public class BaoQuGameResponse implements Serializable {
}
