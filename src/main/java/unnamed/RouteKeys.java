/*
 * String constants for route JSON: the "type" values that route handlers compare against, plus
 * keys for the back route, the open source and the push start origin.
 */
package unnamed;

public interface RouteKeys {

    String OPEN_FROM_KEY = "open_from";

    /**
     * Used both as the key read from a route's "param" and as the Intent extra name written by
     * RouteLauncher.putBackRoute.
     */
    String BACK_ROUTE_KEY = "back_route";

    /**
     * 路由的类型定义，由此判断到target页面是什么
     */
    interface RouteTypes {

        /**
         * Handlers match these with exact, case-sensitive equals, so a route's "type" must equal a
         * value here character for character; the set mixes camelCase and snake_case.
         */
        String BQGAME = "bqgame";
        String TUIA = "tuia";

        String VIDEO = "video";//视频
        String NEWS = "news";//新闻
        String NOVEL = "novel";//小说

        /** 签到 **/
        String SIGN_IN_DIALOG = "signInDialog";//签到
        String QZX_SIGN_IN_DIALOG = "qzxSignInDialog";
        String ZJTX_NEW_USER_DIALOG = "zjtxNewUserDialog";
        String SCENESDK_SIGN = "scenesdk_sign";

        String WALL = "wall";
        String WHEEL = "wheel";
        String PIPI_GAME = "pipi_game";
        String LUCK_REVERSAL = "luckReversal";
        String JDD_FIRST_DIALOG = "jddFirstDialog";

        String GENERAL_DIALOG = "generalDialog";

        String WEBVIEW = "webview";
        String IDIOM_ANSWER = "idiom_answer";
        String OWNER_JUMP_PROTOCOL = "ownerJumpProtocol";
        String EXTERNAL = "external";
        String LAUNCH_MAIN = "launch_main";

        String SHARE_MINIPROGRAM = "share_miniprogram";
        String EXCHANGE = "exchange";//兑换

        String SIGN_FULI = "sign_fuli"; //签到和福利页

        String WITHDRAW = "withdraw";   //提现页
        String COMMONAD_DOWNLOAD = "commonad_download";   //CommonAd打开应用或者下载
        String MINIPROGRAM = "miniprogram";
        String LOCKER_SETTING = "lockerSetting";
        String CSJ_GAME = "csj_game";
    }

    interface StartFromKeys {
        /**
         * Compared with the "start_from" param; WebViewRouteHandler sends push-origin pages to the
         * push service's detail activity.
         */
        String PUSH = "push";
    }


}
