/*
 * Sends report bytes to the server set in ReporterConfig, either over a stream socket (sendAsync
 * with UdpRunnable) or as an HTTP(S) POST (post). uploadBatch drains a directory of cached record
 * files on the shared thread pool. When the directory path contains "encrypt", each file is sent
 * on its own over the socket. Otherwise the files are concatenated up to 64 KB, gzipped and posted
 * to the bulk path in one request. Outcomes come back through DataCallback or the post result;
 * sent files are deleted, and failed ones are passed to InfocFileUtils.renameWithNextIndex.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class InfocUploader {
    /**
     * Held for a whole uploadBatch run so two batch tasks on the pool never read or delete the
     * same files at once.
     */
    private final Object lock = new Object();
    private static InfocUploader instance;
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor checks it.
     */
    String serverUrl = ReporterConfig.getChannelName();
    /**
     * Everything after the first "://" in the server address, such as host:port. UdpRunnable
     * splits it again to connect.
     */
    private String serverHost;
    /**
     * Created only when the server address is set, and sendAsync and uploadBatch rely on it.
     */
    public ThreadPoolExecutor executor;


    /**
     * Created once, lazily, under the class lock, and every later call returns that same instance.
     */
    public static InfocUploader getInstance() {
        if (instance == null) {
            synchronized (InfocUploader.class) {
                if (instance == null) {
                    instance = new InfocUploader();
                }
            }
        }
        return instance;
    }

    private InfocUploader() {

        if (TextUtils.isEmpty(serverUrl)) {
            InfocLog.error("请设置服务器地址");
        } else {
            // The address must contain "://", or indexing [1] throws.
            serverHost = ReporterConfig.getChannelName().split("://")[1];
            // With an unbounded queue, a ThreadPoolExecutor never grows past its core size. So at
            // most two tasks run at once, and the rest wait in order.
            executor = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
    }


    /**
     * The callback runs on the pool thread after the socket exchange, not on the caller's thread.
     */
    public final void sendAsync(final byte[] data, DataCallback callback) {
        executor.execute(new UdpRunnable(serverHost, data, callback));
    }

    /**
     * 返回上报结果值
     */
    static boolean post(String target, byte[] data, DataCallback callback) {

        // Null data returns false without calling the callback.
        if (data == null) {
            return false;
        }

        boolean result = false;
        try {
            HttpURLConnection conn;
            if (target.startsWith("https:")) {
                conn = (HttpsURLConnection) new URL(target).openConnection();

            } else {
                conn = (HttpURLConnection) new URL(target).openConnection();
            }
            conn.setRequestMethod("POST");
            // Only the connect step gets the 60 s limit.
            conn.setConnectTimeout(60 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.connect();
            final OutputStream os = conn.getOutputStream();
            os.write(data);
            os.flush();
            os.close();
            final BufferedReader in = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));
            // Only the first five reply lines are kept, each ended with \r\n. i reaches 5 after
            // the fifth append and the loop stops, so a seven-line reply is cut to five.
            int i = 0;
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = in.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
                i++;
                if (i > 4) {
                    break;
                }

            }
            String res = sb.toString();
            in.close();
            conn.disconnect();
            // Success needs a parsed response with resultCode 1. An unparseable reply or any other
            // code counts as failure and is logged with the process and thread ids.
            ServerResponse response = ServerResponse.parseResponse(res);
            if (response != null && response.resultCode == 1) {
                InfocLog.debug("result： " + res);
                result = true;
            } else {
                InfocLog.errorWithPid("result： " + res);
                result = false;
            }

        } catch (final Exception e1) {
            // Any exception counts as failure, including an error status that getInputStream
            // reports as an IOException.
            InfocLog.logException(e1);
            result = false;
        }
        // A good result calls onSuccess; anything else calls onFailure with the original data,
        // which the callers keep in the cache.
        if (callback != null) {
            if (result) {
                callback.onSuccess();
            } else {
                callback.onFailure(data);
            }
        }
        return result;
    }

    /**
     * Returns at once, and the work runs on the pool. The listener hears onComplete at the end of
     * every path that finishes without an unchecked exception.
     */
    public final void uploadBatch(final File file, final CompletionListener listener) {

        // 一次打包上传量控制在多大范围内
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InfocLog.debug("等待批量上报：" + file.getAbsolutePath());
                // Batch runs take turns here. The first debug line marks waiting, and the second
                // marks that the lock was taken.
                synchronized (lock) {
                    InfocLog.debug("正在进行批量上报：" + file.getAbsolutePath());
                    // listFiles gives null for a path that is not a readable directory, and that
                    // case ends like an empty directory.
                    File[] files = file.listFiles();
                    if (files == null || files.length == 0) {
                        InfocLog.debug("数据为空，无需上报");
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    // The mode comes from the path string alone, so any directory whose absolute
                    // path contains "encrypt" uses per-file socket sends.
                    boolean isEncrypt = file.getAbsolutePath().contains("encrypt");
                    // Both limits go to InfocFileUtils.shouldDiscard below. Files it accepts are
                    // deleted without being sent.
                    int deadline = ReporterConfig.getMaxRecordCount();
                    int reportInterval = ReporterConfig.getReportIntervalSeconds();

                    ArrayList<File> dataFiles = new ArrayList<>();
                    // The packed body holds at most 65536 bytes. offset is the space left and dLen
                    // the bytes used, so offset + dLen stays 65536.
                    int limit = 1024 * 64;
                    int offset = limit;
                    ByteBuffer dataBuffer = ByteBuffer.allocate(limit);
                    int dLen = 0;

                    for (File ich : files) {
                        // This is only true after a previous file filled the buffer exactly.
                        if (offset <= 0) {
                            InfocLog.debug("数据已经达到32K，不再追加");
                            break;
                        }
                        // Subdirectories and other non-files are skipped and left in place.
                        if (!ich.isFile()) {
                            InfocLog.debug("!ich.isFile()");
                        } else if (InfocFileUtils.shouldDiscard(ich, deadline, reportInterval)) {
                            boolean t = ich.delete();
                            InfocLog.debug(" 文件已过期: " + ich.getName() + "   ,delete :" + t);
                        } else {
                            // A read failure is logged and the file is treated as empty, so it is
                            // neither sent nor deleted.
                            byte[] data = null;
                            try {
                                data = InfocFileUtils.readFileBytes(ich);
                            } catch (Exception e) {
                                InfocLog.logException(e);
                            }
                            if (data == null || data.length == 0) {
                                InfocLog.debug(ich.getName() + "文件数据为空");
                            } else {
                                if (isEncrypt) {
                                    // 加密数据不要打包上报  直接发送
                                    sendAsync(data, new DataCallback() {
                                        @Override
                                        public void onFailure(byte[] resultData) {
                                            InfocFileUtils.renameWithNextIndex(ich);
                                            InfocLog.debug("上报缓存加密数据：" + ich.getName() + "失败");
                                        }

                                        @Override
                                        public void onSuccess() {
                                            boolean t = ich.delete();
                                            InfocLog.debug("上报缓存加密数据：" + ich.getName() + "成功，删除：" + t);
                                        }
                                    });
                                    try {
                                        // The one-second pause spaces out the queued sends.
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        InfocLog.logException(e);
                                    }
                                } else {
                                    // Packing stops at the first file that does not fit, even if
                                    // smaller ones follow. With 1000 bytes left, a 1500-byte file
                                    // ends the loop, and it and every later file wait for a later
                                    // run.
                                    if (data.length > offset) {
                                        InfocLog.debug("数据已经达到32K，不再追加");
                                        break;
                                    }
                                    offset -= data.length;
                                    dataBuffer.put(data);
                                    dLen += data.length;
                                    dataFiles.add(ich);
                                }

                            }
                        }
                    }
                    // rewind moves the position back to 0 so get below copies from the start, and
                    // exactly dLen bytes were put.
                    dataBuffer.rewind();

                    if (isEncrypt) {
                        // 加密数据发送完毕后 通知上报完毕
                        try {
                            // Completion is signalled after a fixed two-second wait, not after the
                            // send callbacks, so some sends may still be pending when onComplete
                            // runs.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            InfocLog.logException(e);
                        }
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }

                    if (dLen == 0) {
                        InfocLog.debug("批量上报数据为空，无需上报");
                        if (listener != null) {
                            listener.onComplete();
                        }
                        return;
                    }
                    // Only the used part of the 64 KB buffer is copied.
                    byte[] data = new byte[dLen];
                    dataBuffer.get(data);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    try {
                        GZIPOutputStream gzip = new GZIPOutputStream(bos);
                        gzip.write(data);
                        gzip.close();
                        data = bos.toByteArray();
                        boolean result;
                        if (data == null) {
                            InfocLog.debug("获取数据为null");
                            result = false;
                        } else {
                            InfocLog.debug("批量上报数据条数：" + dataFiles.size() + "  原始数据大小：" + dLen + "  压缩后数据大小：" + data.length);
                            // No callback is passed, so the outcome is handled right here from the
                            // returned result.
                            result = post(serverUrl + "/bulk/v2/", data, null);
                        }
                        // On success every packed file is deleted. On failure each is renamed and
                        // kept for a later run.
                        if (result) {
                            InfocLog.debug("批量上报成功");
                            for (File ich : dataFiles) {
                                if (!ich.delete()) {
                                    InfocLog.debug("删除数据失败" + ich.getName());
                                }
                            }
                        } else {
                            InfocLog.debug("批量上报失败");
                            for (File ich : dataFiles) {
                                InfocFileUtils.renameWithNextIndex(ich);
                            }
                        }
                        bos.close();
                    } catch (IOException e) {
                        InfocLog.logException(e);
                    }
                    // Also reached after an IOException from compression, so onComplete still
                    // follows. In that case the packed files are neither deleted nor renamed.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        InfocLog.logException(e);
                    }

                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        });

    }

    // 通过 socket 上报数据
    public static class UdpRunnable implements Runnable {

        /**
         * A host, or host:port, that run splits on the colon.
         */
        private final String host;

        private final byte[] data;

        private final DataCallback callback;

        public UdpRunnable(String host, byte[] data,
                           DataCallback callback) {
            this.host = host;
            this.data = data;
            this.callback = callback;
        }

        /**
         * Runs on a pool thread: writes the data, reads one framed reply and reports the outcome
         * through the callback on this same thread.
         */
        @Override
        public void run() {
            Socket socket = null;
            OutputStream os = null;
            InputStream is = null;
            boolean result = false;
            try {
                // The host taken from the server address, on the address's own port when it gives
                // one (host:port), else on 6508.
                String[] hostPort = host.split(":");
                socket = new Socket(hostPort[0], hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 6508);
                // The 60 s limit applies to the reads below.
                socket.setSoTimeout(60 * 1000);
                os = socket.getOutputStream();
                os.write(data);
                os.flush();
                is = socket.getInputStream();
                // The reply is one length byte followed by that many bytes of UTF-8 text. The &
                // 0xFF reads the length as 0–255, so a first byte of 0xC8 means 200 bytes, where
                // the signed value -56 would make the array size throw.
                byte[] responseLen = new byte[1];
                is.read(responseLen);

                byte[] responseBuff = new byte[responseLen[0] & 0xFF];
                is.read(responseBuff);
                String res = new String(responseBuff, Charset.forName("UTF-8"));
                InfocLog.debug("result： " + res);
                ServerResponse response = ServerResponse.parseResponse(res);
                if (response != null && response.resultCode == 1) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                InfocLog.logException(e);
            } finally {
                // Closing happens in finally so a failed exchange still releases the socket. Close
                // errors are only logged, and the callback below still runs.
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (socket != null) {
                        socket.close();
                    }
                } catch (Exception e) {
                    InfocLog.logException(e);
                }
            }
            // As in post: a good result calls onSuccess, anything else onFailure with the data.
            if (callback != null) {
                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(data);
                }
            }
        }
    }
}
