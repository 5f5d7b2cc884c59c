/*
 * Asks a LaunchPageChecker whether the runnable must wait for a preceding page. The checker is
 * created lazily from the class that SceneAdSdk params configure. With a null runnable or no
 * configured checker, the answer is false.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchPageGuard {

    private static LaunchPageChecker<Runnable> checker;


    /**
     * 拦截
     * @see LaunchPageChecker#check(Object)
     */
    public static boolean intercept(Runnable runnable) {
        if (runnable == null) {
            return false;
        }

        if (checker == null && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
            try {
                // A failed creation is swallowed and leaves checker null, so the next call tries
                // again.
                checker = (LaunchPageChecker) SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
            } catch (Exception e) {}
        }
        if (checker != null) {
            return checker.check(runnable);
        }

        // 不存在，即不需要处理
        return false;
    }
}
