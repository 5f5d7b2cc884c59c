/*
 * Manages plugin files on disk: it resolves storage folders, downloads remote plugins and copies
 * bundled asset plugins into a local folder. Both folders sit under the external downloads files
 * dir when one exists, otherwise under the internal files dir. downloadPlugin reuses an existing
 * file whose MD5 matches. Otherwise it downloads to a '.tmp' path, verifies the MD5, renames the
 * file to its final name and reports through PluginDownloadListener. copyAssertPlugins runs only
 * in the main process: it first prunes local copies no longer listed in the 'plugin' assets
 * folder, then copies the missing ones through temp files.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告插件文件存储工具类
 */
public class PluginFileUtils {

    /**
     * Marks in-progress files, so a partly written file never carries its final name.
     */
    private static final String tempSuffix = ".tmp";
    private static final String pluginDirName = "plugin";
    private static final String assertDirName = "assert";

    /**
     * Given to downloaded plugins whose name has no dot or ends in '.apk'.
     */
    public static final String pluginSuffix = ".plugin";

    private PluginFileUtils() {
    }

    // region plugin文件存储目录

    /**
     * 获取插件根目录
     * 注：优先存储在外部存储，机型不支持外部存储自动存储在内部存储
     *
     * @param context 上下文对象
     * @return 插件下载存放根路径
     */
    public static String getPluginDir(Context context) {
        String[] storageRoots = getStorageRoots(context);

        // The external root is preferred. An empty first entry means there is no external dir, so
        // the internal files dir is used instead.
        String rootDir = !TextUtils.isEmpty(storageRoots[0]) ? storageRoots[0] : storageRoots[1];
        rootDir += File.separator + pluginDirName;

        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdir();
        }

        LogUtils.logi("plg", "getPluginFilePath : " + rootDir);

        return rootDir;
    }

    /**
     * 内置asset插件根目录
     * 注：优先存储在外部存储，机型不支持外部存储自动存储在内部存储
     *
     * @param context 上下文对象
     * @return 内置插件存放根路径
     */
    public static String getAssertPluginDir(Context context) {
        // Uses the same root choice as getPluginDir, but with the 'assert' subfolder that holds
        // copies of the bundled asset plugins.
        String[] storageRoots = getStorageRoots(context);

        String assertPath = !TextUtils.isEmpty(storageRoots[0]) ? storageRoots[0] : storageRoots[1];
        assertPath += File.separator + assertDirName;

        File assertDir = new File(assertPath);
        if (!assertDir.exists()) {
            assertDir.mkdir();
        }

        Log.i("plg","assert plugin path : " + assertPath);

        return assertPath;
    }

    /**
     * Always returns two entries: [0] is the external downloads files dir, or an empty string when
     * it is unavailable, and [1] is the internal files dir. Callers take [0] unless it is empty.
     */
    public static String[] getStorageRoots(Context context) {
        final String[] res = new String[2];
        // 优先外部存储
        File externalFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFile == null) {
            res[0] = "";
        } else {
            res[0] = externalFile.getAbsolutePath();
        }
        // 其次内部存储
        res[1] = context.getFilesDir().getAbsolutePath();
        return res;
    }

    // endregion

    // region md5计算

    // 当前进程名与包名一致即为主进程
    static boolean isMainProcess(Context context) {
        // Compares the current process name with the package name. copyAssertPlugins uses this so
        // that only the main process writes to the assert folder.
        String processName = DeviceUtils2.getProcessName(context);
        return TextUtils.equals(processName, context.getPackageName());
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns a lowercase 32-character hex string.
     * Any exception, such as a missing or unreadable file, leaves the result as an empty string.
     */
    public static String computeMd5(File file) {
        String sb = "";
        FileInputStream is = null;

        try {
            byte[] b = new byte[1024 * 8];
            MessageDigest mDigest = MessageDigest.getInstance("MD5");


            is = new FileInputStream(file);

            int len;

            while ((len = is.read(b)) != -1) {
                mDigest.update(b, 0, len);
            }

            b = mDigest.digest();

            final StringBuilder builder = new StringBuilder(b.length * 2);
            for (byte value : b) {
                // Masks each byte to 0..255 and pads one-digit values so every byte gives exactly
                // two characters; for example, byte 0x0A becomes "0a" and 0xF3 becomes "f3".
                final int unsignedValue = value & 0xFF;
                if (unsignedValue < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(unsignedValue));
            }

            sb = builder.toString();

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }

        return sb;
    }

    // endregion


    // region 下载

    /**
     * 下载插件，md5相同不会再重新下载或覆盖
     *
     * @param context  上下文对象
     * @param bean     插件信息
     * @param listener 接口返回
     */
    public static void downloadPlugin(Context context, PluginListBean bean,
                                      final PluginDownloadListener listener) {

        String url = bean.getUrl();

        final String md5 = bean.getMd5();
        int pluginType = bean.getPlugin();

        // The name is the text after the last '/': '.../foo.apk' gives 'foo.apk', and a URL with
        // no '/' is used whole. A URL ending in '/' gives an empty name, which is reported through
        // onError.
        final String filename = url.substring(url.lastIndexOf('/') + 1);

        if (TextUtils.isEmpty(filename)) {
            if (listener != null) {
                listener.onError("filename is empty");
            }
            return;
        }

        String mFilename = filename;


        // 无后缀补上插件后缀，apk后缀替换为插件后缀
        if (mFilename.indexOf(".") == -1) {
            mFilename = mFilename + pluginSuffix;
        } else {
            if (mFilename.endsWith(".apk")) {
                mFilename = mFilename.replace(".apk", pluginSuffix);
            }
        }

        String filePath = getPluginDir(context) + File.separator + mFilename;

        File file = new File(filePath);

        if (file.exists()) {
            String md5fromFile = computeMd5(file);

            // An empty expected MD5 counts as a match, so an existing file is then reused without
            // checking its content. A reused file is reported with fromNewDownload false.
            if (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(md5fromFile)) {
                if (listener != null) {
                    listener.onSuccess(pluginType, filePath, false);
                }
                return;
            } else {
                // A stale file is deleted so that the renamed download can take its place.
                file.delete();
            }
        }

        final String tempPath = filePath + PluginFileUtils.tempSuffix;
        File tempFile = new File(tempPath);
        // A temp file left from an earlier attempt is removed before the downloader writes to the
        // same path.
        if (tempFile.exists() && tempFile.canWrite()) {
            tempFile.delete();
        }

        // The downloader is given only the temp path. The callback below does the MD5 check and
        // the rename, so the final name appears only after the content has passed the check.
        PluginDownloader downloader = PluginDownloaderFactory.create(context, bean, tempPath);
        downloader.setCallback(new PluginDownloadCallback() {
            @Override
            public void onDownloaded(int pluginType, String saveFilePath) {

                File downloadedFile = new File(saveFilePath);
                // A mismatching download is deleted and reported as 'md5 mismatch'. When no MD5 is
                // expected, this check is skipped.
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(computeMd5(downloadedFile))) {
                    downloadedFile.delete();
                    if (listener != null) {
                        listener.onError("md5 mismatch");
                    }
                    return;
                }

                // realPath is the path without the temp suffix, and it is what the listener
                // receives, with fromNewDownload true.
                String realPath = finalizeDownload(saveFilePath);

                LogUtils.logi(null, "download done : " + realPath);

                if (listener != null) {
                    listener.onSuccess(pluginType, realPath, true);
                }
            }

            @Override
            public void onFailed(String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
        downloader.download();

    }

    /**
     * Renames an existing, writable temp file to its path without '.tmp'; for example,
     * '<dir>/foo.plugin.tmp' becomes '<dir>/foo.plugin'. If the file is missing or not writable,
     * it returns the given path unchanged.
     */
    private static String finalizeDownload(String saveFilePath) {
        File file = new File(saveFilePath);

        if (file.exists()) {
            if (file.canWrite()) {
                String targetPath = saveFilePath.replace(PluginFileUtils.tempSuffix, "");
                File dest = new File(targetPath);

                file.renameTo(dest);
                file = dest;
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Outcome of downloadPlugin. onSuccess gives the plugin type, the local path and whether the
     * file was freshly downloaded; onError gives a reason text.
     */
    public interface PluginDownloadListener {
        void onSuccess(int pluginType, String filePath, boolean fromNewDownload);

        void onError(String message);
    }

    // endregion


    // region 内置assert插件

    public static void copyAssertPlugins(Context context) {
        // Other processes return here, so only the main process copies assets.
        if (!isMainProcess(context)) {
            return;
        }

        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            // Names in the bundled 'plugin' assets folder; they drive both the pruning and the
            // copy loop.
            String[] fileNames = assetManager.list("plugin");

            // 先删除所有不在内置插件列表中的文件
            deleteStaleAssertPlugins(context, fileNames);


            // Pruning runs before this null check, so a failed listing still reaches
            // deleteStaleAssertPlugins, which then deletes every local copy.
            if (fileNames != null) { // 获取成功
                String targetFolderPath = getAssertPluginDir(context);

                for (String filename : fileNames) {
                    // 先检查assert目录是否存在文件，若存在则可以跳过
                    File localAssertionFile = new File(targetFolderPath + File.separator + filename);

                    if (!localAssertionFile.exists()) { // 自己没有则需要准备复制

                        // Content is written to '<name>.tmp' and renamed only after the full copy.
                        // This way the existence check above skips only files whose copy finished.
                        File tempAssertionFile = new File(localAssertionFile.getAbsolutePath() + tempSuffix);
                        tempAssertionFile.createNewFile();
                        Log.i("plg","start copy assert to " + localAssertionFile.getAbsolutePath());

                        inputStream = assetManager.open("plugin" + File.separator + filename);
                        fileOutputStream = new FileOutputStream(tempAssertionFile);

                        byte[] buffer = new byte[1024];
                        int readCount;

                        while ((readCount = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, readCount);
                        }

                        fileOutputStream.flush();
                        // The stream is closed before the rename so that all written bytes are in
                        // the temp file when it gets its final name.
                        closeQuietly(fileOutputStream);
                        tempAssertionFile.renameTo(localAssertionFile);

                    } else { // 已存在
                        Log.i("plg","assert file : " + localAssertionFile.getAbsolutePath() + " already exist");
                    }
                }
            }

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }

    }


    /**
     * Deletes each file in the assert folder whose exact, case-sensitive name is not in
     * remoteFileNames; a null or empty list deletes every file. Nothing happens when the folder is
     * missing, not a directory, not writable or empty. Example: local {a, b} with assets {a, c}
     * deletes b, and copyAssertPlugins later copies c. Leftover '.tmp' files never appear in the
     * asset list, so they are deleted too.
     */
    private static void deleteStaleAssertPlugins(Context context, String[] remoteFileNames) {
        String localFileDirPath = getAssertPluginDir(context);

        File localFileDir = new File(localFileDirPath);

        if (localFileDir.exists() && localFileDir.isDirectory() && localFileDir.canWrite()) {
            // 存在文件所在目录
            String[] fileNames =  localFileDir.list();

            if (fileNames.length > 0) { // 存在本地存储assert文件

                File[] localFiles = localFileDir.listFiles();

                if (remoteFileNames == null || remoteFileNames.length == 0) {
                    for (File file : localFiles) {  // 删除所有文件
                        file.delete();
                    }

                    Log.w("plg","删除所有旧的assert插件");
                } else {
                    // 比较找出所有不在内置插件列表中的文件
                    List<File> needDeleteFiles = new ArrayList<>();

                    for (File localFile : localFiles) {
                        boolean needDelete = true;
                        for (String remoteFileName : remoteFileNames) {
                            if (localFile.getName().equals(remoteFileName)) {
                                needDelete = false;
                            }
                        }
                        if (needDelete) {
                            needDeleteFiles.add(localFile);
                        }
                    }


                    StringBuilder deleteFileNames = new StringBuilder();

                    for (File needDeleteFile : needDeleteFiles) {
                        deleteFileNames.append(needDeleteFile.getName()).append(",");

                        needDeleteFile.delete();
                    }

                    // Only logs the outcome; deletion has already happened above.
                    if (needDeleteFiles.size() > 0) {
                        Log.w("plg","删除以下旧assert插件 " + deleteFileNames.toString());
                    } else {
                        Log.i("plg","当前已存在assert插件均为最新，无需额外操作 ");

                    }
                }

            }
        }
    }

    // endregion


    private static void closeQuietly(Closeable closeable) {
        // Null is ignored, so finally blocks can pass streams that were never opened; a close
        // failure is only printed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
