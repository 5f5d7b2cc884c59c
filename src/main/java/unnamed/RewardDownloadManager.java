/*
 * Tracks reward download items keyed by advert id and creates one download task per source id
 * through AdHandlerFactory, all sharing one DownloadListener2. Download callbacks and install
 * notices set a numeric state on the matching item (0 start, -1 failed, -2 complete, 1 installed).
 * Each state change notifies TaskChangeListeners on the UI thread and reports the state to
 * StatisticsTracker. Adding or removing items notifies DataChangeListeners with a snapshot list.
 * The singleton registers with EventBus on creation, and an event whose what is 1 may show a
 * TaskDialog for an item still in the download-complete state, at most twice per package.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.RewardDownloadInfo;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用下载任务管理器
 */
public class RewardDownloadManager {

    private static final String TAG = "RewardDownloadManager";

    /**
     * Keyed by advert id. The first info added for an id is kept and later ones are ignored.
     */
    private Map<String, RewardDownloadInfo> rewardDataMap = new HashMap<>();
    /**
     * Keyed by source id, so items from one source share a single task, created on the first
     * addData for that source.
     */
    private Map<String, DownloadTask2> downloadTaskMap = new HashMap<>();
    private List<TaskChangeListener> dataListeners = new LinkedList<>();
    /**
     * One listener shared by every task. It looks items up only by advert id, so callbacks for ids
     * not in rewardDataMap change nothing and show no toast.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onStart(String advertId) {
            updateTaskState(advertId, 0);
            LogUtils.logi("lfff","开始下载，请等待奖励发放");
            if (rewardDataMap.get(advertId) != null) {
                LogUtils.logi("lfff","开始下载，请等待奖励发放 =============");
                // The toast is posted to the UI thread 250 ms later, and only for advert ids this
                // manager tracks.
                ThreadUtils.runOnUiThreadDelayed(() -> showStartToast(), 250L);
            }
        }

        private void showStartToast() {
            ToastUtils.makeToast(SceneAdSdk.getApplication(), "开始下载，请等待奖励发放", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(String advertId) {
            updateTaskState(advertId, -2);
            if (rewardDataMap.get(advertId) != null) {
                ThreadUtils.runOnUiThread(() -> showCompleteToast());
            }
        }

        private void showCompleteToast() {
            ToastUtils.makeToast(SceneAdSdk.getApplication(), "下载完成，请安装领取奖励", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailed(String advertId) {
            updateTaskState(advertId, -1);
        }

        @Override
        public void onCancel(String advertId) {

        }
    };
    /**
     * Whole-list listeners, called with a snapshot of every item after an add or remove.
     * dataListeners instead receive single-item state changes.
     */
    private List<DataChangeListener> changeListeners = new LinkedList<>();

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    private static volatile RewardDownloadManager instance;
    /**
     * Counts TaskDialog shows per package name. showTaskDialog skips a package once its count
     * reaches 2.
     */
    private Map<String, Integer> dialogShownCounts = new HashMap<>();

    private RewardDownloadManager() {
        SceneAdSdk.registerInstallReceiver();
        // Registering here lets handleChangeForeground receive events as soon as the singleton
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取单例
     *
     * @return download manager
     */
    public static RewardDownloadManager getInstance() {
        if (instance == null) {
            synchronized (RewardDownloadManager.class) {
                if (instance == null) {
                    instance = new RewardDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加应用数据
     *
     * @param data 应用信息
     */
    public void addData(RewardDownloadInfo data) {
        if (data == null) {
            return;
        }
        synchronized (this) {
            String sourceId = data.getSourceId();
            if (downloadTaskMap.get(sourceId) == null) {
                // setListener also calls start, so the task begins before it is stored in the map.
                // All of this runs under the manager lock.
                DownloadTask2 task = AdHandlerFactory.createHandler(sourceId);
                task.setListener(downloadListener);
                downloadTaskMap.put(sourceId, task);
            }
            // A duplicate advert id keeps the earlier info, but change listeners are still
            // notified.
            if (!rewardDataMap.containsKey(data.getAdvertId())) {
                rewardDataMap.put(data.getAdvertId(), data);
            }
            notifyChanges();
        }
    }

    private void notifyChanges() {
        // Dispatch goes through ThreadUtils to the UI thread, so listeners run there whichever
        // thread changed the data.
        ThreadUtils.runOnUiThread(this::dispatchChanges);
    }

    private void dispatchChanges() {
        // Each dispatch copies the values into a new list, so a listener can keep or modify it
        // without touching the map.
        List<RewardDownloadInfo> datas = new LinkedList<>(rewardDataMap.values());
        for (DataChangeListener changeListener : changeListeners) {
            changeListener.onChange(datas);
        }
    }

    /**
     * 移除广告信息
     *
     * @param data 应用信息
     */
    public void removeData(RewardDownloadInfo data) {
        if (data == null) {
            return;
        }
        removeDataById(data.getAdvertId());
    }

    /**
     * 移除广告信息
     *
     * @param advertId 广告app id
     */
    public void removeDataById(String advertId) {
        synchronized (this) {
            // Removing an id that is not present leaves the map as it is, and listeners are
            // notified either way.
            rewardDataMap.remove(advertId);
            notifyChanges();
        }
    }

    /**
     * 获取所有广告信息
     *
     * @return 广告集合
     */
    public synchronized Collection<RewardDownloadInfo> getAllData() {
        // Returns the map's live values view, not a copy, so it reflects later adds and removes.
        return rewardDataMap.values();
    }

    /**
     * 获取广告app信息
     *
     * @param advertId 广告app id
     * @return 广告信息
     */
    public RewardDownloadInfo getData(String advertId) {
        return rewardDataMap.get(advertId);
    }


    /**
     * 添加广告监听器
     *
     * @param listener 监听器
     */
    public void addDataListener(TaskChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (!dataListeners.contains(listener)) {
                dataListeners.add(listener);
            }
        }
    }

    /**
     * 移除广告监听器
     *
     * @param listener 监听器
     */
    public void removeDataListener(TaskChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            dataListeners.remove(listener);
        }
    }

    /**
     * 更新任务状态
     *
     * @param advertId 广告app id
     * @param state    下载状态：0 开始，-1 失败，-2 完成，1 已安装，2 已打开
     */
    private void updateTaskState(String advertId, int state) {
        synchronized (this) {
            RewardDownloadInfo data = rewardDataMap.get(advertId);
            // Unknown advert ids are ignored: no listener call and no statistics report.
            if (data != null) {
                // 更新状态
                data.setState(state);

                // Listeners are notified on the UI thread, while the statistics report is sent
                // directly on the calling thread.
                ThreadUtils.runOnUiThread(() -> notifyDataListeners(data));
                reportTaskState(data.getTaskName(), state);
            }
        }
    }

    private void notifyDataListeners(RewardDownloadInfo data) {
        for (TaskChangeListener dataListener : dataListeners) {
            dataListener.onDataChanged(data);
        }
    }

    /**
     * 安装完成回调
     *
     * @param packageName 包名
     */
    public void onAppInstalled(String packageName) {
        synchronized (this) {
            // Every item with the same package name is set to installed (1), each with its own
            // toast. updateTaskState takes this same lock again, which Java's reentrant monitors
            // allow.
            for (Map.Entry<String, RewardDownloadInfo> entry : rewardDataMap.entrySet()) {
                RewardDownloadInfo data = entry.getValue();
                if (data != null && TextUtils.equals(data.getPackageName(), packageName)) {
                    updateTaskState(entry.getKey(), 1);
                    if (rewardDataMap.get(entry.getKey()) != null) {
                        ThreadUtils.runOnUiThread(() -> showInstalledToast());
                    }
                }
            }
        }
    }

    private static void showInstalledToast() {
        ToastUtils.makeToast(SceneAdSdk.getApplication(), "安装完成，可领取试玩奖励", Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加广告数据变化监听器
     *
     * @param listener 监听器
     */
    public void addChangeListener(DataChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (!changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }
    }

    /**
     * 移除广告数据变化监听器
     *
     * @param listener 监听器
     */
    public void removeChangeListener(DataChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            changeListeners.remove(listener);
        }
    }

    /**
     * 检查任务数据
     */
    public void checkData(RewardDownloadInfo data) {
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getAdvertId())) {
            return;
        }
    }

    private void reportTaskState(String taskName, int state) {
        Map<String, String> data = new HashMap<>();
        data.put("task_name", taskName);
        // Only -2, 1 and 2 get their own label. Any other state, such as 0, is reported under the
        // start-download label.
        String taskState = "开始下载";
        switch (state) {
            case -2:
                taskState = "下载完成";
                break;
            case 1:
                taskState = "安装完成";
                break;
            case 2:
                taskState = "打开应用完成";
                break;
            default:
                break;
        }
        data.put("task_state", taskState);
        StatisticsTracker.getInstance(SceneAdSdk.getApplication()).trackEvent("guide_download_task", data);
    }

    /**
     * 切换到前台
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(IntEvent event) {
        if (event == null) {
            return;
        }
        // Only what == 1 triggers the dialog check. Other values are ignored.
        if (event.getWhat() == 1) {
            showTaskDialog();
        }
    }

    private synchronized void showTaskDialog() {
        // A top activity is needed to host the dialog. Without one, nothing is shown and no count
        // changes.
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return;
        }
        Collection<RewardDownloadInfo> datas = getAllData();
        if (datas == null) {
            return;
        }
        for (RewardDownloadInfo data : datas) {
            // Looks for a download-complete item (-2) with a package name whose count is below 2.
            // The first such item gets one dialog and the method returns, so one call shows at
            // most one dialog. For example, a package already shown twice is skipped and the next
            // item is checked.
            if (data.getState() == -2 && !TextUtils.isEmpty(data.getPackageName())) {
                Integer count = dialogShownCounts.get(data.getPackageName());
                if (count == null) {
                    count = 0;
                }
                if (count < 2) {
                    new TaskDialog(activity).show();
                    count++;
                    dialogShownCounts.put(data.getPackageName(), count);
                    return;
                }
            }
        }
    }
}
