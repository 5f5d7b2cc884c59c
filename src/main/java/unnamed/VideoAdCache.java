/*
 * Singleton that holds MediaPlayers prepared ahead of time, keyed by video URL, and passes file
 * work on to VideoDownloader. preparePlayer builds a MediaPlayerAdWrapper, starts async
 * preparation and stores the player. takePlayer hands the player over and removes it. A
 * ClearCacheTask posted to the UI thread removes any entry still present after DEFAULT_TIMEOUT_MS.
 * The map is a plain HashMap with no locking.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频广告的缓存管理类
 */
public class VideoAdCache {

    /**
     * 默认缓存的最大超时时间
     * 5 分钟后如果没有取出缓存，就删除
     */
    public static final int DEFAULT_TIMEOUT_MS = 5 * 60 * 1000;

    public static final String videoCacheDirName = "video_cache";

    /**
     * Built from the first caller's context; later contexts are ignored.
     */
    private static VideoAdCache instance;

    private File cacheDir;
    private Map<String, MediaPlayer> players;

    public static VideoAdCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoAdCache(context);
        }
        return instance;
    }

    private VideoAdCache(Context context) {
        String applicationCache = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(applicationCache, videoCacheDirName);
        if (!cacheDir.exists()) {
            // The directory is created up front under the app cache dir, using the same folder
            // name that VideoDownloader writes into.
            cacheDir.mkdirs();
        }
        players = new HashMap<>();
    }

    public boolean hasPlayer(String uriPath) {
        return players.containsKey(uriPath);
    }

    public boolean isVideoCached(String uriPath) {
        String cachePath = VideoDownloader.getVideoPath(uriPath);
        File videoCache = new File(cachePath);
        return videoCache.exists() && videoCache.canRead();
    }

    public String getCachePath(String url) {
        return VideoDownloader.getVideoPath(url);
    }

    public void pauseAdCacheDownload() {
        LogUtils.logw(null, "暂停直客广告缓存下载");
        VideoDownloader.pauseAll();
    }

    public void resumeAdCacheDownload() {
        LogUtils.logw(null, "恢复直客广告缓存下载");
        VideoDownloader.resumeAll();
    }

    public void preparePlayer(Context context, String videoUrl) {
        // The wrapper stores an onPrepared that fires before the caller takes the player and sets
        // its own listener.
        MediaPlayer player = new MediaPlayerAdWrapper();
        // AudioAttributes needs API 21; older versions fall back to the music stream type.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(builder.build());
        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        boolean playerInit = false;
        try {
            Uri source = Uri.parse(videoUrl);
            Log.i(null,"prepare MediaPlayer from net " + source);
            player.setDataSource(context, source);
            playerInit = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If setDataSource throws, nothing is stored and no timeout is scheduled.
        if (playerInit) {
            player.prepareAsync();
            // Keyed by the full URL; preparing the same URL again replaces the earlier map entry.
            players.put(videoUrl, player);
            Runnable task = new ClearCacheTask(videoUrl);
            // The timer removes by URL, so after 300,000 ms it drops whatever entry holds that key
            // at that moment.
            ThreadUtils.runOnUiThreadDelayed(task, (long) DEFAULT_TIMEOUT_MS);
        }
    }

    public MediaPlayer takePlayer(String uriPath) {
        if (players.containsKey(uriPath)) {
            // Removes the player as it is handed out, so the pending timeout later finds nothing
            // to remove.
            return players.remove(uriPath);
        }
        return null;
    }

    public void removePlayer(String uriPath) {
        players.remove(uriPath);
    }

    public void cacheVideo(String videoUrl) {
        LogUtils.logi(null, "cache video : " + videoUrl);
        // The file name comes from buildFileName, and onTaskOver is an empty finish callback.
        VideoDownloader.downloadVideo(videoUrl, VideoDownloader.buildFileName(videoUrl), VideoAdCache::onTaskOver);
    }

    private static void onTaskOver(BaseDownloadTask task) {

    }

    private final class ClearCacheTask implements Runnable {

        private final String key;

        public ClearCacheTask(String key) {
            this.key = key;
            LogUtils.logi(null, "start clearMediaPlayerCache delay task, time out : " + DEFAULT_TIMEOUT_MS +"ms");
        }

        @Override
        public void run() {
            LogUtils.logi(null, "do clearMediaPlayerCache task now");
            removePlayer(key);
        }
    }
}
