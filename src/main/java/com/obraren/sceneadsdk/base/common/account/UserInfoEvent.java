package com.obraren.sceneadsdk.base.common.account;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 用户金币请求的事件：1/2/3 取用户信息开始/成功/失败，11/12/13 加金币，21/22/23 扣金币；
 * 成功时 data 是 UserInfoBean，加金币失败时是错误信息。
 */
public class UserInfoEvent extends BaseEvent<Object> {

    /**
     * Without data, getData() returns null.
     */
    public UserInfoEvent(int what) {
        super(what);
    }

    public UserInfoEvent(int what, Object data) {
        super(what, data);
    }
}
