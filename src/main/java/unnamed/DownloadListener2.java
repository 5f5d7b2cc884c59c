package unnamed;

/**
 * 下载监听器
 */
public interface DownloadListener2 {
    /**
     * 开始下载
     *
     * @param advertId 广告app id
     */
    void onStart(String advertId);

    /**
     * 下载失败
     *
     * @param advertId 广告app id
     */
    void onFailed(String advertId);

    /**
     * 下载完成
     *
     * @param advertId 广告app id
     */
    void onComplete(String advertId);

    /**
     * 下载取消
     *
     * @param advertId 广告app id
     */
    void onCancel(String advertId);
}
