/*
 * Contract each guide handler implements to show its guide over a given activity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityGuideHandler {
    public void showGuide(Activity activity);
}
