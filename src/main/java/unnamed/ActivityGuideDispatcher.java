/*
 * Picks a guide handler for an activity and runs its showGuide. It compares the activity's runtime
 * class name first with the fixed H5 game activity name, then with the main activity class from
 * the SDK params. An activity matching neither gets no guide.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class ActivityGuideDispatcher {
    public static void showGuide(Activity activity) {
        // resolveGuide returns null for unmatched activities, and the null check turns that into a
        // silent no-op.
        ActivityGuideHandler dialogHandler = resolveGuide(activity);
        if (dialogHandler != null) {
            dialogHandler.showGuide(activity);
        }
    }

    private static ActivityGuideHandler resolveGuide(Activity activity) {
        String activityClassName = activity != null ? activity.getClass().getName() : "";

        ActivityGuideHandler activityGuideHandler = null;
        // The H5 game check runs first, so it wins even when the configured main activity has the
        // same class name.
        if (TextUtils.equals(activityClassName, H5GameGuide.h5GameActivityClassName)) {
            activityGuideHandler = new H5GameGuide();
        } else if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
            // 是否主activity
            String mainActivityName = SceneAdSdk.getParams().getMainActivityClass().getName();
            boolean isMainActivity = TextUtils.equals(mainActivityName, activityClassName);
            if (isMainActivity) {
                activityGuideHandler = new MainActivityGuide();
            }
        }

        return activityGuideHandler;
    }
}
