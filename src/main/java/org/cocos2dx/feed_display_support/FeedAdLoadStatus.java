package org.cocos2dx.feed_display_support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//广告加载状态码
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface FeedAdLoadStatus {

    //加载成功
    int LOAD_SUCCESS = 1;

    //加载失败
    int LOAD_FAIL = 2;

    //展示
    int ON_SHOW = 4;

    //点击
    int ON_CLICK = 3;

    //关闭广告布局
    int ON_CLOSE = 6;

    //确认高
    int CONFIRM_HEIGHT = 9;
}
