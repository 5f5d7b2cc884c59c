package com.obraren.sceneadsdk.base.beans.qzxsign;

import java.io.Serializable;

/**
 * 趣赚享签到弹框的数据，由 qzxSignInDialog 路由的 param 解析而来。
 */
public class QzxSignInDialogBean implements Serializable {
}
