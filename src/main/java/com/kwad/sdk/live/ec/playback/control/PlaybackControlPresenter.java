/*
 * Drives the play and pause controls of a recorded live playback through a small state machine
 * kept in the state field. Player events from videoListener move it along: playing enters
 * PlayingState, a pause enters StoppedState, completion rewinds to 0 and enters EndedState, and an
 * error resets to IdleState. Clicks on the playback button act on the state's type directly, while
 * other clicks are routed to the current state's primary or secondary handler. The playing flag
 * reaches the player through playerCallback, and binding resets the control button that onCreate
 * looks up.
 */
package com.kwad.sdk.live.ec.playback.control;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.contentalliance.widget.KsAdFrameLayout;
import com.kwad.sdk.core.report.live.LiveReportHelper;
import com.kwad.sdk.live.ec.LivePlaybackBasePresenter;
import com.kwad.sdk.live.ec.player.PlayerController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PlaybackControlPresenter extends LivePlaybackBasePresenter {
    private ImageView playbackButton;
    private ImageButton controlButton;
    private PlayerController playerController;
    private KsAdFrameLayout videoContainer;

    private PlaybackState state = new IdleState();

    private VideoPlayStateListener videoListener = new VideoPlayStateListenerAdapter() {

        @Override
        public void onVideoPlayError(int what, int extra) {
            resetToIdle();
        }

        @Override
        public void onVideoPlayProgress(long duration, long position) {
        }

        @Override
        public void onVideoPlayCompleted() {
            // Completion first swaps in a fresh IdleState without running its onEnter. It then
            // rewinds the player to 0 and enters EndedState through switchTo, which runs
            // EndedState.onEnter to show the play icon.
            resetToIdle();
            playerController.seekTo(0L);
            getState().switchTo(new EndedState());
        }

        @Override
        public void onVideoPlaying() {
            getState().switchTo(new PlayingState());
        }

        @Override
        public void onVideoPlayStart() {
            // A new start clears the flag that playerCallback.isPlaying returns to the player.
            playing = false;
        }

        @Override
        public void onVideoPlayPaused() {
            getState().switchTo(new StoppedState());
        }
    };

    // A state decides what a click on the video does and how the controls look once it is entered.
    private interface PlaybackState {
        void onPrimaryClick();

        void onSecondaryClick();

        void onEnter();

        /**
         * Every state inherits this from BaseState, which writes the presenter's state field and
         * then runs the new state's onEnter.
         */
        void switchTo(PlaybackState state);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The playback button reads the state's class instead of calling its click handlers.
            // Playing reports and pauses, Stopped resumes, and Ended enters PlayingState and
            // restarts from 0. Idle and Ready do nothing on this path.
            if (v.getId() == R.id.ksad_playback_video_play_controller_button) {
                if (state instanceof PlayingState) {
                    LiveReportHelper.reportPlaybackPause();
                    playerController.pause();
                } else if (state instanceof StoppedState) {
                    playerController.resume(true);
                } else if (state instanceof EndedState) {
                    // PlayingState is entered before start so the pause icon appears at once; if
                    // onVideoPlaying fires afterwards, it simply enters another PlayingState.
                    state.switchTo(new PlayingState());
                    playerController.seekTo(0L);
                    playerController.start();
                }
            } else {
                // For any other view, only ReadyState takes the secondary path and every other
                // state takes the primary path. ReadyState is created only by getState() when
                // state is null.
                if (getState() instanceof ReadyState) {
                    getState().onSecondaryClick();
                } else {
                    getState().onPrimaryClick();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Returned to the player through playerCallback. It is true after applyPlayAction(1) and false
     * after a resume, a play start or a reset.
     */
    private boolean playing = false;

    private PlayerController.PlayerCallback playerCallback = new PlayerController.PlayerCallback() {
        @Override
        public boolean isPlaying() {
            return playing;
        }
    };

    // 1 pauses the player and sets the flag, any other value resumes it and clears the flag.
    private void applyPlayAction(int playAction) {
        // Does nothing until onBind has taken playerController from the playback context.
        if (playerController != null) {
            if (playAction == 1) {
                playing = true;
                playerController.pause();
            } else {
                playing = false;
                playerController.resume(true);
            }
        }
    }

    private void setPlayIconVisible(boolean visible) {
        controlButton.setBackgroundResource(R.drawable.ksad_photo_video_play_icon_2);
        controlButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the state directly without running IdleState.onEnter, so the playback button keeps
     * its current icon. Only the control button and the flag are reset here.
     */
    private void resetToIdle() {
        state = new IdleState();
        setPlayIconVisible(false);
        playing = false;
    }

    @Override
    protected void onBind() {
        super.onBind();
        playing = false;
        // The controller comes from the shared playback context. Both listeners added here are
        // removed in onUnbind, so each bind is balanced by an unbind.
        playerController = playbackContext.playerController;
        playerController.addPlayerCallback(this.playerCallback);
        playerController.addVideoPlayStateListener(this.videoListener);
        resetToIdle();
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        playerController.removePlayerCallback(this.playerCallback);
        playerController.removeVideoPlayStateListener(this.videoListener);
        // Only the control button's listener is cleared; the playback button keeps the
        // clickListener set in onCreate.
        controlButton.setOnClickListener(null);
        resetToIdle();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        controlButton = ((ImageButton) findViewById(R.id.ksad_video_control_button));
        videoContainer = ((KsAdFrameLayout) findViewById(R.id.ksad_video_container));
        videoContainer.setClickable(true);
        playbackButton = (ImageView) findViewById(R.id.ksad_playback_video_play_controller_button);
        // The playback button is the only view given clickListener here, so it takes that
        // listener's first branch.
        playbackButton.setOnClickListener(clickListener);
    }

    /**
     * Base for the five states: switchTo stores the new state before running its onEnter, and both
     * click handlers default to no-ops, so IdleState ignores clicks.
     */
    private abstract class BaseState implements PlaybackState {

        @Override
        public void switchTo(PlaybackState newState) {
            state = newState;
            newState.onEnter();
        }

        @Override
        public void onPrimaryClick() {
        }

        @Override
        public void onSecondaryClick() {
        }
    }

    /**
     * Starting and reset state; entering it puts the play icon on the playback button.
     */
    private class IdleState extends BaseState {
        @Override
        public void onEnter() {
            setPlayIconVisible(false);
            playbackButton.setBackgroundResource(R.drawable.ksad_live_playback_play_icon);
        }
    }

    /**
     * Produced by getState() when state is null. Its secondary click calls applyPlayAction(1),
     * which sets the flag and pauses.
     */
    private class ReadyState extends BaseState {

        @Override
        public void onEnter() {
            setPlayIconVisible(false);
        }

        @Override
        public void onSecondaryClick() {
            applyPlayAction(1);
        }
    }

    /**
     * Entered when the player reports playing or when an ended video is restarted, and shows the
     * pause icon. A primary click pauses through applyPlayAction(1), and a secondary click resumes
     * through applyPlayAction(0).
     */
    private class PlayingState extends BaseState {

        @Override
        public void onEnter() {
            setPlayIconVisible(true);
            playbackButton.setBackgroundResource(R.drawable.ksad_live_playback_pause_icon);
        }

        @Override
        public void onPrimaryClick() {
            applyPlayAction(1);
        }

        @Override
        public void onSecondaryClick() {
            applyPlayAction(0);
        }

    }

    /**
     * Entered when the player pauses; it shows the play icon, and either click resumes.
     */
    private class StoppedState extends BaseState {

        @Override
        public void onEnter() {
            setPlayIconVisible(true);
            playbackButton.setBackgroundResource(R.drawable.ksad_live_playback_play_icon);
        }

        @Override
        public void onPrimaryClick() {
            applyPlayAction(0);
        }

        @Override
        public void onSecondaryClick() {
            applyPlayAction(0);
        }
    }

    /**
     * Entered after completion, once the player is already rewound to 0. Either click resumes
     * through applyPlayAction(0).
     */
    private class EndedState extends BaseState {

        @Override
        public void onPrimaryClick() {
            applyPlayAction(0);
        }

        @Override
        public void onSecondaryClick() {
            applyPlayAction(0);
        }

        @Override
        public void onEnter() {
            setPlayIconVisible(true);
            playbackButton.setBackgroundResource(R.drawable.ksad_live_playback_play_icon);
        }
    }

    /**
     * When state is null, creates a ReadyState, stores it and returns it.
     */
    public PlaybackState getState() {
        if (state == null) {
            state = new ReadyState();
        }
        return state;
    }

}
