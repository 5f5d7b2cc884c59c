/*
 * Collects report rows in a queue whose consumer, built in the constructor, encodes each row and
 * then sends it at once, stores it for batch upload, or encrypts it before sending. On the first
 * consumed row the consumer waits a short time for context, then loads table formats through
 * KfmtLoader and hands them to DataParser. Encoded chunks that are not sent are cached in the
 * urgent, encrypt and batch directories, and checkCacheReport uploads them in that order. The
 * network receiver and cacheCheckTask drive delayed cache checks on handler, guarded by
 * isReporting, while reportMode gates each send path.
 */
package com.cm.base.infoc.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import com.cm.base.infoc.data.ReportMode;
import com.cm.base.infoc.data.ReportPayload;
import com.cm.base.infoc.data.ReportRow;

import unnamed.CompletionListener;
import unnamed.DataCallback;
import unnamed.EncryptedSessionKey;
import unnamed.InfocFileUtils;
import unnamed.InfocLog;
import unnamed.InfocUploader;
import unnamed.NetworkUtils;
import unnamed.PrefUtils;
import unnamed.ReportMap;
import unnamed.ReporterConfig;
import unnamed.SessionIdUtils;
import unnamed.SessionKeyManager;
import unnamed.SessionKeyProvider;

public class InfocReporter {
    /**
     * Created lazily by getInstance; the private constructor makes every user share this one
     * reporter and its queue.
     */
    private static InfocReporter instance;

    /**
     * Must be set before the first row is consumed and before scheduleJob or checkCacheReport is
     * called; volatile so the consumer's wait loop sees an assignment made on another thread.
     */
    public volatile Context context;

    private final MessageQueue<ReportRow> reportQueue;

    /**
     * Null until the first successful load, and also null if kfmt.dat could not be read, which
     * skips the sessionTable and activeTable sends for rows 2 and 3.
     */
    private ReportMap<String, ReportPayload> formats; // 表ID -> kfmt.dat 中的格式定义

    // 可选的 kfmt.dat 数据来源，为空时从 assets 读取
    public InputStream datStream;
    /**
     * Set only after a successful load, so a row consumed while context is null leaves the load to
     * be retried on the next row.
     */
    private boolean datLoaded = false;
    /**
     * Replaced by ActivityLifecycleTracker after a pause longer than 30 seconds, and stamped as
     * sessionid onto every consumed row.
     */
    public String sessionId = SessionIdUtils.generateSessionId();
    // 是否使用运行时间
    public boolean uptimeEnabled = false;
    /**
     * batchCount and batchStartTime together decide in sendBatch when the batch directory is
     * uploaded.
     */
    private int batchCount; // 批量上报计数
    private long batchStartTime; // 批量上报计时
    /**
     * Starts at 0, so the first checkCacheReport always runs the six-hour activity check.
     */
    private long activeCheckTime = 0; // 上次检查服务活跃的时间
    /**
     * When false, sendBatch still stores chunks but never uploads them, and checkCacheReport only
     * completes its listener.
     */
    public boolean cacheEnabled = true;
    public Handler handler;
    /**
     * Starts at 0, so the first connected check in OPEN mode uploads at once; after that, upload
     * attempts are at least ten minutes apart.
     */
    private long lastCacheReportTime; // 上一次执行缓存上报的时间

    /**
     * Row 2 uses sessionTable and row 3 uses activeTable; when set and formats are loaded, that
     * table gets its own copy of the row before the fixed-number event is sent.
     */
    public String sessionTable; // 本次活跃产生的服务活跃数据存入哪个表，可能为空
    public String activeTable; // 本次活跃产生的服务活跃数据存入哪个表，可能为空

    /**
     * Only cacheCheckTask sets this flag, so broadcasts stop posting checks while one is running;
     * direct checkCacheReport calls ignore it.
     */
    private boolean isReporting = false; //是否正在上报

    /**
     * Of the modes used here, CLOSED drops rows and SAVE_ONLY stores them on disk without sending.
     * OPEN sends them and is the only mode that allows the batch flush and cache uploads.
     */
    public ReportMode reportMode = ReportMode.OPEN; //保存上报模式
    /**
     * A connectivity change posts cacheCheckTask after 20 s, and the timer action posts it after
     * 60 s, but only when handler is set and no check is running; a locale change reloads
     * DataParser's common fields.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            InfocLog.debug("广播监听：" + action);
            // A null or empty action is ignored before the equals calls below.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) { // 网络连通动作
                if (handler != null) {
                    InfocLog.debug("网络状态发生变化");
                    if (!isReporting) {
                        InfocLog.debug("20秒后触发网络事件");
                        // Repeated broadcasts can post several delayed runs; run skips any that
                        // fire while one is in progress, and checkCacheReport's ten-minute guard
                        // limits the actual uploads.
                        handler.postDelayed(cacheCheckTask, 20 * 1000);
                    }
                }
            } else if (action.equals("com.cm.base.infoc.kinfoc.ActivityTimer")) { //定时触发
                if (handler != null && !isReporting) {
                    InfocLog.debug(" 60秒后执行定时触发：" + System.currentTimeMillis());
                    handler.postDelayed(cacheCheckTask, 60 * 1000);
                }
            } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                InfocLog.debug("本地环境发生变化");
                DataParser.getInstance().loadCommonFields();
            }
        }
    };
    /**
     * 缓存上报检查任务
     */
    private Runnable cacheCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!isReporting) {
                //1、自动缓存上报
                long s = System.currentTimeMillis();
                InfocLog.debug("自动线程缓存上报检查:" + s);
                // The flag is set before the call and cleared only in the listener, which may run
                // later from an upload callback; each path in checkCacheReport either calls the
                // listener or passes it on to an upload.
                isReporting = true;
                checkCacheReport(new CompletionListener() {
                    @Override
                    public void onComplete() {
                        InfocLog.debug("完成自动上报");
                        isReporting = false;
                    }
                });
                // Measures only the synchronous part; the uploads finish later through callbacks.
                InfocLog.debug("自动线程缓存上报检查所用时间:" + (System.currentTimeMillis() - s));
            }
        }
    };

    private InfocReporter() {
        // The consumer is attached to the builder before the queue is built from it, so every
        // enqueued row reaches this routing code.
        MessageQueue.QueueBuilder<ReportRow> config = new MessageQueue.QueueBuilder<ReportRow>();
        config.consumer = new MessageQueue.Consumer<ReportRow>() {
            @Override
            public void accept(ReportRow reportRow) {

                // A null row is dropped before the format load, so it never triggers loading.
                if(reportRow == null)return;

                if (!datLoaded) { // 首次消费时加载 kfmt.dat
                    if (context == null) {
                        // Waits for context in 200 ms sleeps: n counts down from 20 and the loop
                        // breaks once n-- sees 0, so at most 21 sleeps (about 4.2 s) pass unless
                        // context arrives sooner.
                        int n = 20;
                        while (context == null) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                // An interrupt sets n to 0, so the check below ends the wait at
                                // once.
                                n = 0;
                                InfocLog.logException(e);
                            }
                            if (n-- <= 0) {
                                break;
                            }
                        }
                    }
                    // If context is still null, loading is skipped and datLoaded stays false; this
                    // row is still encoded below without loaded formats.
                    if (context != null) {
                        KfmtLoader loader = new KfmtLoader(context, datStream);
                        formats = loader.formats;
                        InfocLog.debug("加载.dat文件");
                        // KfmtLoader has already closed the stream it read; the reporter also
                        // closes its own reference and drops it.
                        if (datStream != null) {
                            try {
                                datStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            datStream = null;
                        }
                        // The parser gets the formats before loadCommonFields, and datLoaded is
                        // set last, so an exception in these calls leaves the load to be retried.
                        DataParser formatter = DataParser.getInstance();
                        formatter.eventTable = formats;
                        formatter.loadCommonFields();
                        datLoaded = true;
                    } else {
                        InfocLog.reportError("KInfocClient loadDat error, context is null");
                    }
                }


                InfocLog.debug("消费了：" + reportRow.tableName);

                DataParser formatter = DataParser.getInstance();

                String tableName = reportRow.tableName;
                ContentValues contentValues = reportRow.contentValues;
                // A row built with only a rowId, like the row 3 that checkCacheReport queues, has
                // no values, so an empty set is made to carry sessionid and uptime2.
                if (contentValues == null) {
                    contentValues = new ContentValues();
                }
                contentValues.put("sessionid", sessionId);
                if (uptimeEnabled) {
                    contentValues.put("uptime2", System.currentTimeMillis() / 1000);
                }

                byte[] bytes;
                // rowId picks the encoding and route. Row 1 sends the named table to batch. Rows 2
                // and 3 send an optional extra table plus a fixed-number event urgently. Row 4
                // sends the named table urgently, and row 5 sends it encrypted. Rows 6 and 7 send
                // fixed events to batch, and row 8 sends one urgently. Row 0 logs an error, and
                // any other id is ignored.
                switch (reportRow.rowId) {
                    case 0:
                        InfocLog.error("数据类型错误");
                        break;
                    case 1:
                        // 批量上报
                        bytes = formatter.encodeNamedEvent(tableName, contentValues);
                        sendBatch(tableName, bytes);
                        break;
                    case 2:
                        // 立即上报
                        if (!uptimeEnabled) {
                            contentValues.put("uptime2", System.currentTimeMillis() / 1000);
                        }
                        if (!TextUtils.isEmpty(sessionTable) && formats != null) {
                            bytes = DataParser.getInstance().encodeNamedEvent(sessionTable, contentValues);
                            sendUrgent(sessionTable, bytes);
                        }
                        // extra is added only after the sessionTable send, so only the fixed event
                        // carries it.
                        contentValues.put("extra", "0");
                        bytes = DataParser.getInstance().encodeEvent(84, contentValues);
                        sendUrgent("84", bytes);
                        break;
                    case 3://服务活跃数据
                        // 立即上报
                        if (!uptimeEnabled) {
                            contentValues.put("uptime2", System.currentTimeMillis() / 1000);
                        }
                        // Unlike row 2, this row is dropped entirely when collection is off, after
                        // uptime2 has been added.
                        if (!ReporterConfig.isDataCollectionEnabled()) {
                            InfocLog.debug("分析功能被关闭，不自动上报服务活跃");
                            return;
                        }
                        if (!TextUtils.isEmpty(activeTable) && formats != null) {
                            bytes = DataParser.getInstance().encodeNamedEvent(activeTable, contentValues);
                            sendUrgent(activeTable, bytes);
                        }
                        // 服务活跃数据立即上报
                        contentValues.put("extra", "0");
                        bytes = DataParser.getInstance().encodeEvent(83, contentValues);
                        sendUrgent("83", bytes);
                        break;
                    case 4:
                        // 立即上报
                        bytes = formatter.encodeNamedEvent(tableName, contentValues);
                        sendUrgent(tableName, bytes);
                        break;
                    case 5:
                        // 加密后上报
                        byte[] encryptData = null;
                        bytes = formatter.encodeNamedEvent(tableName, contentValues);
                        // This path does not go through sendUrgent, so it checks CLOSED itself.
                        if (reportMode == ReportMode.CLOSED) {
                            InfocLog.debug("上报被关闭");
                            return;
                        }
                        try {
                            SessionKeyProvider keyProvider = SessionKeyProvider.Holder.getInstance();
                            if (keyProvider.initError != null) {
                                // A provider that failed to initialize rethrows its stored error
                                // into the catch below, which logs it and leaves encryptData null,
                                // so nothing is sent or saved.
                                throw keyProvider.initError;
                            }
                            EncryptedSessionKey sessionKey = keyProvider.sessionKeyManager.getSessionKey();
                            SecretKey secretKey = sessionKey.secretKey;
                            byte[] encryptedKey = sessionKey.encryptedKey;
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            byte[] iv;
                            byte[] cipherText;
                            // On SDK 21 and later a random 12-byte IV and a 128-bit tag are set
                            // explicitly; on older versions the cipher picks the IV, which is read
                            // back after encryption.
                            if (Build.VERSION.SDK_INT > 20) {
                                iv = new byte[12];
                                keyProvider.random.nextBytes(iv);
                                cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
                                cipherText = cipher.doFinal(bytes);
                            } else {
                                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                                cipherText = cipher.doFinal(bytes);
                                iv = cipher.getIV();
                            }
                            // Example: a 256-byte encrypted key, a 12-byte IV and a 100-byte
                            // payload (116 bytes of GCM output with the 16-byte tag) give
                            // bodyLength 384. Bytes 2–3 are then 0x00, 0x01, byte 4 is 12, bytes
                            // 6–7 are 0x80, 0x01, and the packet is 392 bytes.
                            int bodyLength = sessionKey.encryptedKey.length + iv.length + cipherText.length;
                            // 包头8字节：两个版本字节、密钥长度(2字节小端)、IV长度、标签长度、数据长度(2字节小端)
                            byte[] packet = new byte[bodyLength + 8];
                            packet[0] = 1;
                            SessionKeyManager.getKeyVersion();
                            packet[1] = 1;
                            packet[2] = (byte) (encryptedKey.length & 0xff);
                            packet[3] = (byte) (encryptedKey.length >> 8 & 0xff);
                            packet[4] = (byte) iv.length;
                            packet[5] = 16;
                            packet[6] = (byte) (bodyLength & 0xff);
                            packet[7] = (byte) (bodyLength >> 8 & 0xff);
                            // The body follows the 8-byte header as key, then IV, then ciphertext;
                            // each offset adds the lengths placed before it.
                            System.arraycopy(encryptedKey, 0, packet, 8, encryptedKey.length);
                            System.arraycopy(iv, 0, packet, encryptedKey.length + 8, iv.length);
                            System.arraycopy(cipherText, 0, packet, encryptedKey.length + 8 + iv.length, cipherText.length);
                            encryptData = packet;
                        } catch (Exception e) {
                            InfocLog.reportError("reportEncryptData:加密数据失败，tableName：" + tableName
                                    + "errorMsg:" + e.getMessage());
                            InfocLog.logException(e);
                        }
                        if (encryptData != null) {
                            // The packet is sent only when connected and not in SAVE_ONLY.
                            // Otherwise, or when the send fails, it is saved under encrypt, which
                            // checkCacheReport uploads after urgent.
                            if (NetworkUtils.isNetworkConnected(context) && reportMode != ReportMode.SAVE_ONLY) {
                                InfocUploader.getInstance().sendAsync(encryptData, new DataCallback() {
                                    @Override
                                    public void onSuccess() {
                                        InfocLog.debug("上报加密数据成功：" + tableName);
                                    }

                                    @Override
                                    public void onFailure(byte[] data) {
                                        InfocFileUtils.saveChunk(context, "encrypt", tableName, data);
                                        InfocLog.debug("上报加密数据失败：" + tableName);
                                    }
                                });
                            } else {
                                InfocFileUtils.saveChunk(context, "encrypt", tableName, encryptData);
                            }
                        }
                        break;

                    case 6:
                        // Rows 6 and 7 encode with fixed event numbers but file the chunk under
                        // the row's tableName.
                        bytes = formatter.encodeEvent(85, contentValues);
                        sendBatch(tableName, bytes);
                        break;
                    case 7:
                        bytes = formatter.encodeEvent(86, contentValues);
                        sendBatch(tableName, bytes);
                        break;
                    case 8:
                        bytes = formatter.encodeEvent(87, contentValues);
                        sendUrgent(tableName, bytes);
                        break;
                }
            }
        };

        reportQueue = new MessageQueue<ReportRow>(config);
    }

    public static InfocReporter getInstance() {
        if (instance == null) {
            synchronized (InfocReporter.class) {
                if (instance == null) {
                    instance = new InfocReporter();
                }
            }
        }
        return instance;
    }

    /**
     * The only entry point to the consumer; callers build the ReportRow, and the consumer adds
     * sessionid.
     */
    public final void enqueue(ReportRow reportRow) {
        reportQueue.enqueue(reportRow);
    }

    /**
     * When connected and not in SAVE_ONLY, sends one encoded row at once and saves it under urgent
     * if the send fails; otherwise saves it directly. The null check applies only to the send
     * path.
     */
    private void sendUrgent(final String tableName, byte[] dataSegment) {
        if (reportMode == ReportMode.CLOSED) {                 //保存上报模式
            InfocLog.debug("上报被关闭");
            return;
        }

        if (NetworkUtils.isNetworkConnected(context) && reportMode != ReportMode.SAVE_ONLY) {
            if (dataSegment == null) {
                InfocLog.error(tableName + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
                return;
            }
            final DataCallback delegate = null; // 此处没有外部回调
            InfocUploader.getInstance().sendAsync(dataSegment, new DataCallback() {
                @Override
                public void onSuccess() {
                    InfocLog.debug("上报数据成功：" + tableName);
                    if (delegate != null) {
                        delegate.onSuccess();
                    }
                }

                @Override
                public void onFailure(byte[] data) {
                    InfocLog.debug("上报数失败：" + tableName);
                    if (delegate != null) {
                        delegate.onFailure(data);
                    }
                    InfocFileUtils.saveChunk(context, "urgent", tableName, data);
                }
            });
        } else {
            InfocFileUtils.saveChunk(context, "urgent", tableName, dataSegment);
        }
    }

    /**
     * Always stores the segment under batch first. In OPEN mode with caching on, it then uploads
     * the batch directory once 50 rows are counted or ten minutes have passed since the last
     * flush. Example: with batchCount 50 the upload starts, the count resets to 0, and the
     * increment makes it 1 for this row. Because batchStartTime starts at 0, the first batch row
     * triggers an upload.
     */
    private void sendBatch(String tableName, byte[] dataSegment) {
        if (reportMode == ReportMode.CLOSED) {
            InfocLog.debug("上报被关闭");
            return;
        }
        InfocFileUtils.saveChunk(context, "batch", tableName, dataSegment);
        if (reportMode == ReportMode.OPEN && cacheEnabled) {
            long now = System.currentTimeMillis();
            if (batchCount >= 50 || (now - batchStartTime) > 10 * 60 * 1000) {
                sendBatchCached(null);
                batchCount = 0;
                batchStartTime = now;
            }
            batchCount++;
        }
    }

    /**
     * Batch uploads need Wi-Fi; without it the listener completes at once and the chunks stay on
     * disk for a later check.
     */
    private void sendBatchCached(CompletionListener listener) {
        if (NetworkUtils.isWifiAvailable(context)) {
            File dir = InfocFileUtils.getSdkDir(context, "batch");
            InfocUploader.getInstance().uploadBatch(dir, listener);
        } else {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }


    /**
     * 检查缓存数据并上报
     * <p>
     * 依次上报 urgent、encrypt 和 batch 目录中的缓存数据
     */
    public final void checkCacheReport(final CompletionListener listener) {
        // Every early return calls listener.onComplete, so callers like cacheCheckTask can rely on
        // completion to clear their state; listener must not be null.
        if (context == null) {
            InfocLog.error("reportCacheData error , context is null ");
            listener.onComplete();
            return;
        }
        if (!cacheEnabled || reportMode == ReportMode.CLOSED) {
            InfocLog.debug("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            listener.onComplete();

            return;
        }
        long now = System.currentTimeMillis();
        // 服务活跃检查
        if (now - activeCheckTime > 6 * 60 * 60 * 1000) {//每隔6小时执行一次上报
            //检查当前是否超过6小时没有上报服务活跃
            long lastReportTime = PrefUtils.getLong("sactive_report_time");
            // When the preference reads -1, the method completes and returns before it updates
            // activeCheckTime or tries any cache upload, so every call repeats this check until
            // the preference holds another value.
            if (lastReportTime == -1) {// 还未上报
                listener.onComplete();
                return;
            } else {
                if (now - lastReportTime > 6 * 60 * 60 * 1000) {
                    PrefUtils.putLong("sactive_report_time", now);
                    ReportRow row = new ReportRow();
                    row.rowId = 3;
                    enqueue(row);
                    InfocLog.debug("产生服务活跃数据");
                }
            }
            activeCheckTime = now;
        }

        // A cache upload needs OPEN mode, a connection and ten minutes since the last attempt; the
        // time is recorded before uploading, so a failed upload still waits ten minutes.
        if (reportMode == ReportMode.OPEN && now - lastCacheReportTime > 10 * 60 * 1000 && NetworkUtils.isNetworkConnected(context)) {
            InfocLog.debug("符合缓存上报条件");
            // 10分钟尝试上报一次
            // 上报普通数据
            lastCacheReportTime = now;

            final InfocUploader uploader = InfocUploader.getInstance();
            // 缓存上报
            File dir = InfocFileUtils.getSdkDir(context, "urgent");
            // The nested listeners enforce the order urgent, then encrypt, then batch. Batch goes
            // through sendBatchCached, so it also needs Wi-Fi, and the caller's listener completes
            // only at the end of this chain.
            uploader.uploadBatch(dir, new CompletionListener() {
                @Override
                public void onComplete() {
                    File encryptDir = InfocFileUtils.getSdkDir(context, "encrypt");
                    uploader.uploadBatch(encryptDir, new CompletionListener() {
                        @Override
                        public void onComplete() {
                            sendBatchCached(listener);
                        }
                    });
                }
            });
        } else {
            InfocLog.debug("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
            listener.onComplete();
        }
    }

    /**
     * Requires context. It cancels any job with the same id before scheduling, so repeated calls
     * leave a single pending job that needs a network, charging and an idle device.
     */
    public final void scheduleJob() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final int JOB_ID = 345;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setRequiresCharging(true);
        builder.setRequiresDeviceIdle(true);
        // On SDK 24 and later, the equal minimum latency and deadline make a one-shot job due at
        // 50 minutes; on older versions the job repeats every 50 minutes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 最小延迟时间
            builder.setMinimumLatency(50 * 60 * 1000);// 50分钟
            // 执行的最长延时
            builder.setOverrideDeadline(50 * 60 * 1000);//50分钟
        } else {
            builder.setPeriodic(50 * 60 * 1000);// 50分钟
        }

        if (scheduler != null) {
            scheduler.schedule(builder.build());
            InfocLog.debug("=============执行JobScheduler==========jobId:" + JOB_ID);
        }
    }

    /**
     * Package-private so ActivityLifecycleTracker can read and write them; both start at the
     * reporter's creation, so the first resume measures its gap from that time.
     */
    long resumeTime = System.currentTimeMillis();
    long pauseTime = System.currentTimeMillis();

}
