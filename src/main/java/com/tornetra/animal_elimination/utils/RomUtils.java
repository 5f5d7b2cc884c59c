package com.tornetra.animal_elimination.utils;

/**
 * 手机系统：小米、华为、魅族、OPPO 有各自的推送通道，其他系统收透传消息后由客户端自己建通知
 */
public class RomUtils {

    public static boolean isOther() {
        return !(com.blankj.utilcode.util.RomUtils.isXiaomi() || com.blankj.utilcode.util.RomUtils.isHuawei()
                || com.blankj.utilcode.util.RomUtils.isMeizu() || com.blankj.utilcode.util.RomUtils.isOppo());
    }
}
