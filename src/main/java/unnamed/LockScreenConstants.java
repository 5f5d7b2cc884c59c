package unnamed;

/**
 * Interface fields are implicitly public static final. These compile-time constants are inlined
 * into callers, so a changed value only reaches code that is recompiled.
 */
public interface LockScreenConstants {

    int version = 11259186;


    //        ========== start 锁屏相关action ==========

    /**
     * 锁屏设置相关action
     */
    public interface LockScreenActions {
        /**
         * 存储用户打开/关闭锁屏设置action
         */
        public static final String needShowLockscreenSettingAction = "action.need_show_lockscreen_setting";
        /**
         * 锁屏设置改变action
         */
        public static final String lockScreenSettingChangeAction = "action.lock_screen_setting_change";

        /**
         * Like the two actions above, this one carries no sdkPrefix, unlike the service intents
         * below.
         */
        public static final String lockscreenIntervalSettingChangeAction = "action.lockscreen_interval_setting_change";
    }

    //        ========== end 锁屏相关action ==========

    /**
     * 锁屏服务相关Action以及辅助数据
     */
    public interface LockServiceIntents {

        /**
         * Every service action and extra is built from this prefix, so changing it renames all of
         * them at once; senders and receivers must agree on the result. extraPkgNotLock uses
         * ".extra_pkg_not_lock" rather than the ".intent.extra." form of extraForceRestart.
         */
        String sdkPrefix = "xmscenesdk";

        /**
         * 启动锁屏服务Action
         */
        String startLockServiceAction = sdkPrefix + ".intent.action.start_lock_service";

        /**
         * 停止锁屏服务Action
         */
        String stopLockServiceAction = sdkPrefix + ".intent.action.stop_lock_service";


        /**
         * 重启服务action
         */
        String restartLockServiceAction = sdkPrefix + ".intent.action.restart_lock_service";

        /**
         * 强制重启的额外属性
         */
        String extraForceRestart = sdkPrefix + ".intent.extra.force_restart";


        /**
         * 开始监听应用使用情况
         */
        String startUsageListenAction = sdkPrefix + ".intent.action.start_usage_listen";

        /**
         * 停止监听应用使用情况
         */
        String stopUsageListenAction = sdkPrefix + ".intent.action.stop_usage_listen";


        /**
         * 添加免锁屏应用action
         */
        String pkgNotLockAction = sdkPrefix + ".intent.action.pkg_not_lock";
        /**
         * 添加免锁屏应用包名
         */
        String extraPkgNotLock = sdkPrefix + ".extra_pkg_not_lock";


    }

    /**
     * 锁屏sp键值
     */
    public interface LockScreenPrefKeys {

        /**
         * 是否需要锁屏
         */
        String needLocker = "need_locker";


        /**
         * 锁屏开关
         */
        String lockscreenEnable = "lockscreen_enable";

        /**
         * 锁屏触发间隔
         */
        String lockscreenInterval = "lockscreen_interval";

        /**
         * 锁屏保护间隔
         */
        String lockscreenProtectInterval = "lockscreen_protect_interval";

        /**
         * 充电屏显示记录
         */
        String chargeScreenShown = "charge_screen_shown";

    }


}
