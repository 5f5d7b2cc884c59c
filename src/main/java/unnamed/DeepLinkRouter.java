/*
 * Builds a fixed, singly linked chain of route handlers once, in a static initializer, and exposes
 * route() as its entry point. Every route JSON string starts at BqGameRouteHandler and moves down
 * the chain until a handler returns true. The order set here decides which handler wins when two
 * could claim the same type. The chain is static state shared by all callers.
 */
package unnamed;

import android.content.Context;

/**
 * @Desc use責任鏈
 * @Note 因为这里使用了责任链设计模式，所以每个Handler应该仅关心自己的路由类型，不该关心其他类型路由
 **/
class DeepLinkRouter {


    /**
     * Head of the chain; route() always starts here.
     */
    private static AbstractRouteHandler rootHandler;

    static {

        // Each handler is linked to the previous one with setNext, so the order below is the
        // search order. To insert a handler, set it as next of its predecessor and point it at the
        // old successor.
        AbstractRouteHandler bqGameRouteHandler = new BqGameRouteHandler();
        rootHandler = bqGameRouteHandler;

        AbstractRouteHandler tuiaAdHandler = new TuiaAdHandler();
        bqGameRouteHandler.setNext(tuiaAdHandler);

        AbstractRouteHandler signInDialogHandler = new SignInDialogHandler();
        tuiaAdHandler.setNext(signInDialogHandler);

        AbstractRouteHandler withdrawRouteHandler = new WithdrawRouteHandler();
        signInDialogHandler.setNext(withdrawRouteHandler);

        AbstractRouteHandler csjGameRouteHandler = new CsjGameRouteHandler();
        withdrawRouteHandler.setNext(csjGameRouteHandler);

        AbstractRouteHandler sceneSdkSignHandler = new SceneSdkSignHandler();
        csjGameRouteHandler.setNext(sceneSdkSignHandler);

        AbstractRouteHandler noopRouteHandlerD = new NoOpHandler();
        sceneSdkSignHandler.setNext(noopRouteHandlerD);

        AbstractRouteHandler jddFirstRouteHandler = new JddFirstRouteHandler();
        noopRouteHandlerD.setNext(jddFirstRouteHandler);

        AbstractRouteHandler generalDialogRouteHandler = new GeneralDialogRouteHandler();
        jddFirstRouteHandler.setNext(generalDialogRouteHandler);

        AbstractRouteHandler webViewRouteHandler = new WebViewRouteHandler();
        generalDialogRouteHandler.setNext(webViewRouteHandler);

        AbstractRouteHandler noopRouteHandlerB = new NoopRouteHandlerB();
        webViewRouteHandler.setNext(noopRouteHandlerB);

        AbstractRouteHandler noopRouteHandlerC = new IdiomAnswerRouteHandler();
        noopRouteHandlerB.setNext(noopRouteHandlerC);

        AbstractRouteHandler wheelHandler = new WheelHandler();
        noopRouteHandlerC.setNext(wheelHandler);

        AbstractRouteHandler downloadRouteHandler = new DownloadRouteHandler();
        wheelHandler.setNext(downloadRouteHandler);

        AbstractRouteHandler zjtxNewUserDialogHandler = new ZjtxNewUserDialogHandler();
        downloadRouteHandler.setNext(zjtxNewUserDialogHandler);

        AbstractRouteHandler launchMainRouteHandler = new LaunchMainRouteHandler();
        zjtxNewUserDialogHandler.setNext(launchMainRouteHandler);

        AbstractRouteHandler qzxSignInDialogHandler = new QzxSignInDialogHandler();
        launchMainRouteHandler.setNext(qzxSignInDialogHandler);

        // Tail of the chain: NoopRouteHandler never claims a route and has no next, so unmatched
        // routes end with false.
        AbstractRouteHandler noopRouteHandlerA = new NoopRouteHandler();
        qzxSignInDialogHandler.setNext(noopRouteHandlerA);

    }

    /**
     * 路由跳转的入口方法
     */
    public static boolean route(Context context, String routeStrJson) {
        // Returns whether some handler claimed the route.
        return rootHandler.handle(context, routeStrJson);
    }

}
