/*
 * Declares the controls of a live player, such as start, pause, reset, release and surface
 * attachment, plus listener types for preparation, buffering, info, video size changes and
 * release.
 */
package com.kuaishou.live.audience.player;

import android.view.Surface;

import com.kwai.video.ksliveplayer.e;

public interface KSLivePlayerController {

  /**
   * 启动播放
   */
  void start();

  /**
   * 设置视频Surface
   */
  void setSurface(Surface surface);

  /**
   * 设置缓冲监听
   */
  void setOnBufferListener(OnBufferListener listener);

  /**
   * 设置准备就绪监听
   */
  void setOnPreparedListener(OnPreparedListener listener);

  /**
   * 设置播放提示监听
   */
  void setOnInfoListener(OnInfoListener listener);

  /**
   * 释放资源
   */
  void release();

  /**
   * 暂停
   */
  void pause();

  /**
   * Detaches a buffering listener that was given to setOnBufferListener.
   */
  void removeOnBufferListener(OnBufferListener listener);

  /**
   * 重置
   */
  void reset();

  e getPlayer();

  /**
   * Reports only whether an action succeeded, with no detail on failure.
   */
  interface ActionCallback {
    void onSuccess();

    void onFailure();
  }

  interface OnPreparedListener {

    void onPrepared();
  }

  interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
  }

  interface OnBufferListener {
    void onBufferingStart();

    void onBufferingEnd();
  }

  interface OnInfoListener {
    /**
     * Carries two integer codes, what and extra, with the player's notice.
     */
    void onInfo(int what, int extra);
  }

  /**
   * 播放器已实际释放的回调
   */
  interface OnReleaseListener {

    /**
     * 播放器已释放回调
     */
    void onRelease();
  }
}
