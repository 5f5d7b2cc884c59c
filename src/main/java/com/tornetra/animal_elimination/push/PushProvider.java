/*
 * Contract for a push channel: a numeric type, one-time setup with the app context, and alias
 * binding and unbinding that each report success as a boolean.
 */
package com.tornetra.animal_elimination.push;

import android.content.Context;

import com.tornetra.animal_elimination.AppContext;

public interface PushProvider {

    int getPushType();

    void init(AppContext appContext);

    //绑定别名
    boolean bindAlias2(Context context, String alias);

    //解除绑定别名
    boolean unbindAlias(Context context, String alias);

}
