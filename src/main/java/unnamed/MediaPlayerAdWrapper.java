/*
 * A MediaPlayer subclass that installs one ListenerRelay as its own buffering, completion,
 * video-size, error and prepared listener when it is constructed. The public setters then only
 * change which target the relay forwards to. If an event fires while no target is set, the relay
 * stores the latest arguments for that kind of event. Setting a target later delivers the stored
 * event at once and clears it. release() frees the player first and then drops every target.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * MediaPlayer that keeps player callbacks arriving before a listener is set
 * and delivers them once the listener is set.
 */
public class MediaPlayerAdWrapper extends MediaPlayer {

    /**
     * The one object registered with the platform player for all five callback kinds; it lives as
     * long as the wrapper.
     */
    private final ListenerRelay listenerHub;


    public MediaPlayerAdWrapper() {
        listenerHub = new ListenerRelay();

        // Calls go through super because the overridden setters below only change relay targets
        // and would never register the relay with the player.
        super.setOnBufferingUpdateListener(listenerHub);
        super.setOnCompletionListener(listenerHub);
        super.setOnVideoSizeChangedListener(listenerHub);
        super.setOnErrorListener(listenerHub);
        super.setOnPreparedListener(listenerHub);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // Passing null clears the target, so later buffering updates are stored again instead of
        // forwarded.
        listenerHub.setBufferingListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        listenerHub.setCompletionListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        listenerHub.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        listenerHub.setVideoSizeListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        listenerHub.setErrorListener(listener);
    }

    @Override
    public void release() {
        // The player is released before the targets are cleared, so a callback raised during
        // release can still reach them.
        super.release();
        listenerHub.releaseListeners();
    }

    /**
     * Holds one pending slot per event kind, so only the latest event is kept. For example,
     * buffering updates of 30 and then 60 with no listener set give a listener set later a single
     * call with 60.
     */
    private static final class ListenerRelay implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
            OnPreparedListener, OnVideoSizeChangedListener {

        private OnBufferingUpdateListener bufferingListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnVideoSizeChangedListener videoSizeListener;

        private PendingBufferingUpdate pendingBuffering;
        private PendingEvent pendingCompletion;
        private PendingError pendingError;
        private PendingEvent pendingPrepared;
        private PendingVideoSize pendingVideoSize;


        private void setBufferingListener(OnBufferingUpdateListener bufferingListener) {
            this.bufferingListener = bufferingListener;
            // Replays at most once: the stored event is cleared after delivery, so setting a
            // listener again does not repeat it.
            if (this.pendingBuffering != null && this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(this.pendingBuffering.player, this.pendingBuffering.percent);
                this.pendingBuffering = null;
            }
        }

        private void setCompletionListener(OnCompletionListener completionListener) {
            this.completionListener = completionListener;
            if (this.pendingCompletion != null && this.completionListener != null) {
                this.completionListener.onCompletion(this.pendingCompletion.player);
                this.pendingCompletion = null;
            }
        }

        private void setPreparedListener(OnPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
            if (this.pendingPrepared != null && this.preparedListener != null) {
                this.preparedListener.onPrepared(this.pendingPrepared.player);
                this.pendingPrepared = null;
            }
        }

        private void setVideoSizeListener(OnVideoSizeChangedListener videoSizeListener) {
            this.videoSizeListener = videoSizeListener;
            if (this.pendingVideoSize != null && this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(this.pendingVideoSize.player, this.pendingVideoSize.width,
                        this.pendingVideoSize.height);
                this.pendingVideoSize = null;
            }
        }

        private void setErrorListener(OnErrorListener errorListener) {
            this.errorListener = errorListener;
            if (this.pendingError != null && this.errorListener != null) {
                // The boolean returned by a replayed error is ignored, because the player's own
                // callback already returned false.
                this.errorListener.onError(this.pendingError.player, this.pendingError.what, this.pendingError.extra);
                this.pendingError = null;
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(mp, percent);
            } else {
                // The pending object is created once and reused, and each new event overwrites its
                // fields.
                if (this.pendingBuffering == null) {
                    this.pendingBuffering = new PendingBufferingUpdate();
                }
                this.pendingBuffering.player = mp;
                this.pendingBuffering.percent = percent;
            }
            LogUtils.logi(null,  "MediaPlayerAdWrapper onBufferingUpdate " + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mp);
            } else {
                if (this.pendingCompletion == null) {
                    this.pendingCompletion = new PendingEvent();
                }
                this.pendingCompletion.player = mp;
            }
            LogUtils.logi(null,  "MediaPlayerAdWrapper onCompletion ");
        }

        /**
         * Logs before forwarding so every error is recorded, including ones no listener handles.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.logi(null,  "MediaPlayerAdWrapper onError what " + what + ",extra : " + extra);
            if (this.errorListener != null) {
                return this.errorListener.onError(mp, what, extra);
            }

            if (this.pendingError == null) {
                this.pendingError = new PendingError();
            }
            this.pendingError.player = mp;
            this.pendingError.what = what;
            this.pendingError.extra = extra;

            // With no target the error is stored and false is returned, which tells MediaPlayer
            // that the error was not handled.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mp);
            } else {
                if (this.pendingPrepared == null) {
                    this.pendingPrepared = new PendingEvent();
                }
                this.pendingPrepared.player = mp;
            }
            LogUtils.logi(null,  "MediaPlayerAdWrapper onPrepared ");
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                if (this.pendingVideoSize == null) {
                    this.pendingVideoSize = new PendingVideoSize();
                }
                this.pendingVideoSize.player = mp;
                this.pendingVideoSize.width = width;
                this.pendingVideoSize.height = height;
            }
            LogUtils.logi(null,  "MediaPlayerAdWrapper onVideoSizeChanged " + width + "-" + height);
        }

        /**
         * Base holder for the player argument; the subclasses add the extra callback arguments for
         * their event kinds.
         */
        private static class PendingEvent {

            protected MediaPlayer player;
        }


        private static final class PendingBufferingUpdate extends PendingEvent {

            private int percent;
        }


        private static final class PendingError extends PendingEvent {

            private int what;
            private int extra;
        }


        private static final class PendingVideoSize extends PendingEvent {

            private int width;
            private int height;
        }

        /**
         * Only the targets are cleared; stored pending events stay, so a listener set after
         * release still receives any event that was held.
         */
        private void releaseListeners() {
            this.bufferingListener = null;
            this.errorListener = null;
            this.preparedListener = null;
            this.completionListener = null;
            this.videoSizeListener = null;
            LogUtils.logi(null,  "MediaPlayerAdWrapper onReleases");

        }
    }
}
