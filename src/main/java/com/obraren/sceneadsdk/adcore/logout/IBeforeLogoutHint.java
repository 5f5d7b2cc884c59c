package com.obraren.sceneadsdk.adcore.logout;

/**
 * Runs before the user is sent to the logout (account cancel) page.
 */
public interface IBeforeLogoutHint {

    /**
     * Runs synchronously on the caller's thread inside openLogoutPage, before the logout url is
     * checked.
     */
    void run();
}
