/*
 * Shows a dialog asking whether to leave a game, offering recommended games in a list or grid, an
 * ad slot, and quit, cancel and close controls. The constructor stores mode, ids, source and page.
 * onCreate then inflates the layout, builds the recommendation view for the mode, starts the ad
 * and wires clicks, and show sizes the window and reports the display. Every exit path, whether a
 * button or starting a recommended game, ends in dismiss, which destroys the ad first. Actions are
 * reported through ReportHelper with an action code, the mode and either the source or the game
 * name, and are forwarded to QuitListener.
 */
package com.cmcm.cmgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.GameGridView;
import com.cmcm.cmgame.GameListView;
import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ad.GameAdManager;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportHelper;
import com.cmcm.cmgame.utils.ScreenUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;

/**
 * Game Exit Dialog
 */
public class GameQuitDialog extends Dialog implements View.OnClickListener {

    private TextView recommendTip;
    private TextView cancelButton;
    private TextView quitButton;
    private ImageView closeButton;

    /**
     * Recommended display style
     */
    private int mode = 1;

    private QuitListener listener = null;
    /**
     * Own copy of the ids passed in, so later changes to the caller's list do not affect the
     * recommendations.
     */
    private List<String> gameIds = new ArrayList<>();
    private String source = "";
    private String fromPage = "";

    private ViewGroup recommendLayout;
    private ViewGroup adContainer;

    private GameQuitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * @param context dialog context
     * @param mode Exit the recommended pattern
     * @param gameIds Recommended game ID
     * @param source Source service
     * @param fromPage Source page description
     */
    public GameQuitDialog(Context context, int mode, List<String> gameIds, String source, String fromPage,
            QuitListener listener) {
        this(context, android.R.style.Theme_Dialog);
        if (this.mode == 1 || this.mode == 2) {
            this.mode = mode;
        }
        // A null or empty list leaves no ids, so the recommendation view receives an empty list.
        if (gameIds != null && !gameIds.isEmpty()) {
            this.gameIds.addAll(gameIds);
        }

        this.listener = listener;
        this.source = source;
        this.fromPage = fromPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Clears the default window background so that only the layout's own drawables show.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The layout must be set before initViews and bindClicks, which look up views by id and
        // would get null otherwise.
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);


        // Initialize view
        initViews();

        // Binding click action
        bindClicks();

    }

    /**
     * Initialize view
     */
    private void initViews() {
        cancelButton = findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        // recommendLayout has to be found before addRecommendView, which adds the mode's view into
        // it.
        recommendLayout = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);

        // Adding recommendation layer
        addRecommendView();

        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));

        // Set the background and text color
        cancelButton.setBackgroundDrawable(ResourcesCompat
                .getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(ResourcesCompat
                .getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null));

        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));

        // Advertising
        adContainer = findViewById(R.id.cmgame_sdk_ad_container);
        // Loads the ad into its container with the dialog's source and page; dismiss is where
        // GameAdManager releases it.
        GameAdManager.getInstance().showAd(adContainer, source, fromPage);
    }

    /**
     * Binding click action
     */
    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Adding recommendation layer
     */
    private void addRecommendView() {

        ViewGroup currentLayout = null;
        // Mode 1 builds a GameListView and mode 2 a GameGridView; any other value adds no
        // recommendation view.
        switch (mode) {
            case 1:
                currentLayout = new GameListView(getContext());
                ((GameListView)currentLayout).setShowData(gameIds);
                ((GameListView)currentLayout).setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(String gameId) {
                        // The start is reported with code 2 only when the game is in
                        // GameDataCache, since the report needs its name; the dialog closes and
                        // the listener is told either way.
                        GameInfo gameInfo = GameDataCache.getGameInfo(gameId);
                        if (gameInfo != null) {
                            new ReportHelper().report((byte) 2, (byte)mode, gameInfo.getName());
                        }

                        GameQuitDialog.this.dismiss();
                        if (listener != null) {
                            listener.onGameStart(gameId);
                        }
                    }
                });
                break;
            case 2:
                currentLayout = new GameGridView(getContext());
                ((GameGridView)currentLayout).setShowData(gameIds);
                ((GameGridView)currentLayout).setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(String gameId) {
                        GameInfo gameInfo = GameDataCache.getGameInfo(gameId);
                        if (gameInfo != null) {
                            new ReportHelper().report((byte) 2, (byte)mode, gameInfo.getName());
                        }

                        GameQuitDialog.this.dismiss();
                        if (listener != null) {
                            listener.onGameStart(gameId);
                        }
                    }
                });
                break;

            default:
                break;
        }

        if (currentLayout != null) {
            recommendLayout.addView(currentLayout);
        }
    }

    @Override
    public void show () {
        super.show();
        // Runs after super.show, which creates the dialog and its content on the first show.
        adjustWindowSize();
        // Code 1 is reported once per show call, so showing the dialog again reports again.
        new ReportHelper().report((byte) 1, (byte)mode, source);
    }

    private void adjustWindowSize() {
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 83% of screen width, truncated: a 1080 px screen gives 896.4, so 896 px;
            // height wraps the content.
            params.width = (int)(ScreenUtils2.getScreenWidth(getContext()) * 0.83);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {

        // Quit reports code 3 and calls onQuit, cancel reports code 4, and the close icon reports
        // nothing; all three then dismiss.
        int id = v.getId();
        if (id == R.id.cmgame_sdk_tv_quit_btn) {
            new ReportHelper().report((byte) 3, (byte)mode, source);
            if (listener != null) {
                listener.onQuit();
            }

        } else if (id == R.id.cmgame_sdk_tv_cancel_btn) {
            new ReportHelper().report((byte) 4, (byte)mode, source);
        }

        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // The ad is destroyed on every dismissal, including the one after a recommended game
        // starts, before the dialog itself goes away.
        GameAdManager.getInstance().destroy();
        super.dismiss();
    }

    /**
     * Receives the player's choice: onGameStart with the chosen recommended id, or onQuit when
     * quit is pressed; cancel and close call neither.
     */
    public interface QuitListener {

        void onGameStart(String gameId);

        void onQuit();
    }

}
