/*
 * Event codes carried as the what value of CocosEvent, a BaseEvent subtype whose constructors pass
 * the code and optional data straight to BaseEvent. The codes are plain int constants, and none of
 * them uses 13, 14 or 15, so a new code must not repeat one already taken. The ad helpers post
 * WHAT_AD_CLICK on the default EventBus whenever an ad is clicked.
 */
package org.cocos2dx.event;

public class CocosEvent extends BaseEvent {

    //启动完成
    public static final int WHAT_FINISH_LAUNCH = 1;

    //退出游戏
    public static final int WHAT_EXIT_GAME = 2;

    //需要重试推送token
    public static final int WHAT_RETRY_TOKEN = 3;

    //重试推送token成功
    public static final int WHAT_RETRY_TOKEN_SUCCESS = 4;

    //重试推送token失败
    public static final int WHAT_RETRY_TOKEN_FAILD = 5;

    //微信授权
    public static final int WHAT_AUTH_WECHAT = 6;

    //开始游戏通知栏的埋点
    public static final int WHAT_TRACK_START_NOTIFY_CLICK = 7;

    //显示通知栏
    public static final int WHAT_SHOW_NOTIFY = 8;

    public static final int WHAT_TO_NEW_IDIOM_ANSWER = 9;

    //点击广告
    public static final int WHAT_AD_CLICK = 10;

    //客服
    public static final int WHAT_SHOW_CUSTOMER_SERVICE = 11;

    //下载新版本
    public static final int WHAT_DOWNLOAD_NEW_VERSION_APK = 12;

    //获取到OAID
    public static final int WHAT_GET_OAID_SUCCESS = 16;

    //取消账号的回调
    public static final int WHAT_CANCEL_ACCOUNT = 17;

    //展示隐私协议
    public static final int WHAT_SHOW_PRIVACY_POLICY = 18;

    //展示用户协议
    public static final int WHAT_SHOW_USER_PROTOCOL = 19;

    //按下了返回键
    public static final int WHAT_BACK = 20;

    //判断体力是否已满
    public static final int WHAT_IS_ENERGY_FULL = 21;

    //展示分享
    public static final int WHAT_SHOW_SHARE = 22;

    //展示提现规则
    public static final int WHAT_SHOW_WITHDRAW_RULE = 23;

    public CocosEvent(int what) {
        super(what);
    }

    /**
     * The payload is passed through as an Object, so receivers must know which type each code
     * carries.
     */
    public CocosEvent(int what, Object data) {
        super(what, data);
    }
}
