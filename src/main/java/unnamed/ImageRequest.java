/*
 * Builds an image load request from a builder and runs its queue of tasks on the executor from
 * ImageLoaderConfig. Tasks run one at a time in queue order until the queue is empty or the
 * request is canceled. The queue starts with a StartTask, and running tasks can add more through
 * enqueue, so each next step is chosen while the chain runs. Results and errors go through
 * CallbackDispatcher, which sets a bitmap on the target ImageView while the view's tag still
 * matches, then hands the callback to the thread chosen by callbackThread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bytedance.sdk.component.d.byte_;
import com.bytedance.sdk.component.d.goto_;
import com.bytedance.sdk.component.d.int_;
import com.bytedance.sdk.component.d.n;
import com.bytedance.sdk.component.d.new_;
import com.bytedance.sdk.component.d.p;
import com.bytedance.sdk.component.d.this_;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageRequest implements int_ {
    private String imageUrl;
    private ImageOptions options;
    private byte_ callback;
    /**
     * The view is held weakly, so get() may return null at any time, and each use here checks for
     * that.
     */
    private WeakReference<ImageView> imageView;
    private ImageView.ScaleType scaleType;
    private Bitmap.Config bitmapConfig;
    private int width;
    private int height;
    private p format;
    private String key;
    private String tag;
    private n callbackThread;
    private goto_ listener;
    private boolean fromCache;

    /**
     * Volatile because it is read from the executor thread in the run loop and in enqueue; while
     * true, enqueue refuses tasks and the loop ends with error 1003.
     */
    private volatile boolean canceled;

    /**
     * LinkedBlockingQueue is thread-safe, so tasks can be added from other threads while the
     * worker polls it.
     */
    private Queue<ImageTask> tasks = new LinkedBlockingQueue<>();
    /**
     * Bound to the main looper so view updates and n.MAIN callbacks run on the UI thread, whatever
     * thread the dispatcher is called on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only when submission succeeds; it stays null if no executor is configured or submit
     * throws.
     */
    Future<?> future;

    private boolean cacheEnabled = true;

    private ImageRequest(Builder builder) {
        this.imageUrl = builder.imageUrl;
        this.key = builder.key;
        // Wrapping the caller's callback makes every result pass through CallbackDispatcher, even
        // when the caller gave no callback.
        this.callback = new CallbackDispatcher(builder.callback);
        // Must be assigned before setTag below, because setTag writes the tag onto this view.
        this.imageView = new WeakReference<>(builder.imageView);
        this.options = builder.options == null ? ImageOptions.getDefault() : builder.options;
        this.scaleType = builder.scaleType;
        this.bitmapConfig = builder.bitmapConfig;
        this.width = builder.width;
        this.height = builder.height;
        this.format = builder.format == null ? p.BITMAP : builder.format;
        this.callbackThread = builder.callbackThread == null ? n.MAIN : builder.callbackThread;
        this.listener = builder.listener;
        // With an empty URL neither tag nor key is set, so both stay null. Example: URL "a.png"
        // with no key gives tag and key "a.png"; with key "k" the tag is "a.png" and the key is
        // "k".
        if (!TextUtils.isEmpty(builder.imageUrl)) {
            setTag(builder.imageUrl);
            setKey(TextUtils.isEmpty(builder.key) ? builder.imageUrl : builder.key);
        }
        this.fromCache = builder.fromCache;

        // Seeds the chain; without it the run loop would find the queue empty and end at once
        // without any callback.
        tasks.add(new StartTask());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageOptions getOptions() {
        return options;
    }

    public byte_ getCallback() {
        return callback;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        // Tags the view with the request so a late result is only shown on the view that still wants it
        if (imageView != null && imageView.get() != null) {
            imageView.get().setTag(1094453505, tag);
        }
        this.tag = tag;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public p getFormat() {
        return format;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    /**
     * Appends to the end, so the task runs after every task already queued; once canceled it is
     * dropped and false is returned.
     */
    public boolean enqueue(ImageTask task) {
        if (canceled) {
            return false;
        }

        return tasks.add(task);
    }

    /**
     * Submits one runnable, so tasks run one after another on a single worker, and a task enqueued
     * during process() runs later in the same loop. With no executor nothing runs and no callback
     * fires; this is returned either way.
     */
    private int_ execute() {
        try {
            ExecutorService executorService = ImageLoaderConfig.getInstance().getExecutorService();
            if (executorService != null) {
                future = executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked before each task, so cancellation takes effect between
                            // tasks, not during one.
                            while (!canceled) {
                                ImageTask task = tasks.poll();
                                // An empty queue ends the loop, and no callback is sent from here
                                // in that case.
                                if (task == null) break;

                                if (listener != null) {
                                    listener.a(task.getName(), ImageRequest.this);
                                }
                                task.process(ImageRequest.this);
                                if (listener != null) {
                                    listener.b(task.getName(), ImageRequest.this);
                                }
                            }
                            // The loop ends on an empty queue or on cancellation; only
                            // cancellation reports error 1003.
                            if (canceled) {
                                finishWithError(1003, "canceled", null);
                            }
                        } catch (Throwable e) {
                            // Any throwable from a task stops the chain with code 2000, and the
                            // listener is then told under the name "exception" instead of the
                            // task's name.
                            finishWithError(2000, e.getMessage(), e);

                            if (listener != null) {
                                listener.b("exception", ImageRequest.this);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("ImageRequest", e.getMessage());
            ImageLogger.error(e.getMessage());
        }

        return this;
    }

    private void finishWithError(int code, String msg, Throwable error) {
        new ImageError(code, msg, error).process(this);

        // Clearing after the report discards any tasks still pending.
        tasks.clear();
    }

    private class CallbackDispatcher implements byte_ {
        private byte_ delegate;

        public CallbackDispatcher(byte_ delegate) {
            this.delegate = delegate;
        }

        @Override
        public void a(final this_ result) {
            // The view may be gone or reused by another request. The bitmap is set only if the
            // view exists, the format is p.BITMAP and the view's tag equals this request's tag.
            // Example: a row asks for "a.png", then for "b.png"; when "a.png" finishes, the tag
            // reads "b.png", so the old image is skipped.
            final ImageView imageView = ImageRequest.this.imageView.get();
            if (imageView != null && format == p.BITMAP && isTagMatched(imageView)) {
                final Bitmap bitmap = (Bitmap) result.do__6();
                // Posted because this may run on the executor thread, and Android views may only
                // be changed on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }

            // With n.MAIN the delegate is posted after the view update above, so it runs after the
            // bitmap is set; otherwise it runs at once on the calling thread.
            if (callbackThread == n.MAIN) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate != null) {
                            delegate.a(result);
                        }
                    }
                });
            } else if (delegate != null) {
                delegate.a(result);
            }
        }

        private boolean isTagMatched(ImageView imageView) {
            if (imageView == null) {
                return false;
            }

            Object tag = imageView.getTag(1094453505);
            // Uses equals on the tag, which is the URL, so two requests for the same URL both
            // match the view.
            return tag != null && tag.equals(ImageRequest.this.tag);
        }

        @Override
        public void a(final int code, final String msg, final Throwable error) {
            // Errors follow the same thread rule as results but never touch the view.
            if (callbackThread == n.MAIN) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (delegate != null) {
                            delegate.a(code, msg, error);
                        }
                    }
                });

            } else if (delegate != null) {
                delegate.a(code, msg, error);
            }
        }
    }

    public static class Builder implements new_ {
        private ImageOptions options;
        private ImageView.ScaleType scaleType;
        private Bitmap.Config bitmapConfig;
        private p format;
        private int width;
        private int height;
        private String key;
        private byte_ callback;
        private ImageView imageView;
        private String imageUrl;
        private n callbackThread;
        private goto_ listener;
        private boolean fromCache;

        /**
         * Overrides the cache key; if it is empty or unset, the request uses the URL as its key.
         */
        public new_ setKey(String key) {
            this.key = key;
            return this;
        }

        @Override
        public new_ if__4(String url) {
            this.imageUrl = url;
            return this;
        }

        @Override
        public new_ do__6(int width) {
            this.width = width;
            return this;
        }

        @Override
        public new_ if__3(int height) {
            this.height = height;
            return this;
        }

        @Override
        public new_ do__7(goto_ listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public int_ do__5(byte_ callback) {
            this.callback = callback;
            return new ImageRequest(this).execute();
        }

        @Override
        public int_ do__4(ImageView imageView) {
            this.imageView = imageView;
            return new ImageRequest(this).execute();
        }
    }
}
