package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 账号登录、查询和绑定微信接口的返回（fastjson 解析）：是否已绑定微信、支付宝
 */
public class WxUserLoginResult {

    /**
     * Field names must match the JSON keys fastjson maps through the getters and setters. Renaming
     * them breaks parsing.
     */
    private boolean bindWeixinFlag;

    private boolean bindAliFlag;

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }
}
