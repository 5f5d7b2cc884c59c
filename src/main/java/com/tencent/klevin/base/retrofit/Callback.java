/*
 * Adds start and completion hooks around a call to Retrofit's callback, alongside the inherited
 * response and failure methods.
 */
package com.tencent.klevin.base.retrofit;

import retrofit2.Call;

public interface Callback<T> extends retrofit2.Callback<T> {

  void onStart(Call<T> call);

  void onCompleted(Call<T> call);

}
