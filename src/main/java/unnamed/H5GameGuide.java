/*
 * Shows the game guide overlay on an H5 game activity. It reads the SceneAdPath passed as the
 * "start_from" parcelable extra, falls back to a new path, and adds a GameGuideLayout filling the
 * decor view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.GameGuideLayout;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public class H5GameGuide implements ActivityGuideHandler{

    /**
     * Fully qualified class name the dispatcher compares against to choose this handler.
     */
    static final String h5GameActivityClassName = "com.cmcm.cmgame.activity.H5GameActivity";

    @Override
    public void showGuide(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = activity.getIntent();
        // A missing intent, missing extras or a value of another type all end in the default path
        // below.
        Bundle bundle = intent != null ? intent.getExtras() : null;

        SceneAdPath path = null;
        Object object = bundle != null ? bundle.getParcelable("start_from") : null;
        if (object instanceof SceneAdPath) {
            path = (SceneAdPath) object;
        }

        if (path == null) {
            path = new SceneAdPath();
        }

        View emptyView = new GameGuideLayout(activity, path);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
