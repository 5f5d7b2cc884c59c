/*
 * Outcome of an addCoins call: success with the parsed user info, or failure with the error
 * message, which may be null.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public interface UserCoinCallback {

    void onSuccess(UserInfoBean userInfo);

    void onFailure(String message);

}
