package unnamed;

import android.content.Context;

/**
 * Handles one file download. attach supplies the Context and setCallback the listener for its
 * lifecycle. release has an empty default, so an implementation needs to override it only when it
 * holds something to free.
 */
public interface DownloadTaskHandler {


    /**
     * 下载任务释放
     */
    default void release() {
    }

    /**
     * 附加依赖 Context
     *
     * @param context 下载使用到的上下文
     */
    void attach(Context context);

    /**
     * 文件下载回调
     *
     * @param callback DownloadCallback
     */
    void setCallback(DownloadCallback callback);


    /**
     * 文件下载回调接口
     */
    interface DownloadCallback {

        /**
         * 下载任务等待
         */
        void onWait();

        /**
         * 下载任务开始
         */
        void onStart();

        /**
         * 下载任务成功
         */
        void onSuccess(String filePath);

        /**
         * 下载任务进度更新
         *
         * @param total 总大小
         * @param current 当前进度
         */
        void onProgress(String total, int current);

        /**
         * 下载任务失败
         */
        void onFailed();

        /**
         * 下载任务结束
         */
        void onComplete();

        /**
         * 下载任务暂停中
         */
        void onPause();

        /**
         * 下载任务继续
         */
        void onResume();

        /**
         * 下载任务取消
         */
        void onCancel();
    }

}
