package unnamed;

import android.content.Context;

/**
 * 广告平台初始化接口
 */
public interface AdInitializer {

    void setListener(InitListener listener);

    void init(Context context);

    /**
     * Receives the start, finish or failure of an init(Context) call.
     */
    interface InitListener {
        void onStart();

        void onFinish();

        void onError();
    }
}
