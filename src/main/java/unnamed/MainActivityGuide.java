/*
 * Handler the dispatcher selects when the activity is the configured main activity class.
 */
package unnamed;

import android.app.Activity;

public class MainActivityGuide implements ActivityGuideHandler {

    @Override
    public void showGuide(Activity activity) {
    }
}
