package com.kuaishou.live.audience.player;

/**
 * ERROR can be reset; RELEASED is final and cannot.
 */
public enum KSLivePlayerState {

  /**
   * 初始状态
   */
  IDLE,

  /**
   * 选择播放线路
   */
  PREPARING,

  /**
   * 设置播放线路成功
   */
  PREPARED,

  /**
   * 播放状态
   */
  PLAYING,

  /**
   * 停止状态
   */
  STOPPED,

  /**
   * 错误状态（可重置）
   */
  ERROR,

  /**
   * 释放状态（不可重置）
   */
  RELEASED
}
