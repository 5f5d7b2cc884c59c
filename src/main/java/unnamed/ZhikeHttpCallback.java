/*
 * Receives the outcome of ZhikeHttpClient.fetchUrl: either a wrapped response or an error message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.zhike.bean.BaseResult;

public interface ZhikeHttpCallback {
    void onSuccess(BaseResult result);

    void onFailure(String errorMessage);
}
