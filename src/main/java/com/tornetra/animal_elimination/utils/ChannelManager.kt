/*
 * Holds the app's channel ID in a process-wide singleton. It starts at the built-in "2940001",
 * initChannel may replace it with the channel read from the installed package, and
 * resolveChannelId lets IDs stored in PreferenceUtils take priority over it. The validity and
 * test-channel checks parse the ID as an integer and compare it with fixed numbers, so a
 * non-numeric ID is neither valid nor a test channel.
 */
package com.tornetra.animal_elimination.utils

import android.content.Context
import android.text.TextUtils
import com.leon.channel.helper.ChannelReaderUtil

/**
 * 渠道 ID 管理器
 * <p>
 * 未初始化时使用默认渠道 ID 2940001。
 *
 */

object ChannelManager {



    /**
     * Reading baseChannelId before its declaration works because const vals are inlined at compile
     * time.
     */
    private var channelId: String = baseChannelId

    // 默认渠道 ID
    private const val defaultChannelId: String = "2940001"

    // 基础渠道 ID
    private const val baseChannelId: String = "2940001"

    // 测试渠道
    private const val testChannelId: Int = 2940004

    private const val minChannelId: Int = 2940002

    private const val maxChannelId: Int = 2940009

    fun initChannel(context: Context) {
        // A null or empty value from the reader leaves the current ID unchanged, because
        // setChannelId skips empty input.
        setChannelId(ChannelReaderUtil.getChannel(context))
    }

    /**
     * 解析将使用的 channelId
     */
    fun resolveChannelId(): String {
        // 优先返回已保存的渠道，其次是设置中的渠道；否则返回当前渠道 ID
        val current = channelId
        // Order matters: the saved ID wins over the original-channel setting, and either wins over
        // the in-memory ID. Any exception from preferences falls through to the in-memory ID.
        try {
            val savedId = PreferenceUtils.getChannelId()
            if (!TextUtils.isEmpty(savedId)) return savedId!!
            val settingsId = PreferenceUtils.getOriginalChannel()
            if (!TextUtils.isEmpty(settingsId)) return settingsId!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return current
    }

    /**
     * 读取当前渠道 ID（可能为默认值）
     */
    fun getChannelId(): String = channelId

    /**
     * 设置渠道（为空时不修改）
     */
    private fun setChannelId(newChannelId: String?) {
        if (!TextUtils.isEmpty(newChannelId)) {
            channelId = newChannelId!!
        }
    }

    fun isDebugBuild(): Boolean {
        return false
    }

    fun isTestMode(): Boolean {
        // isDebugBuild returns false, so this returns false whatever the stored flag holds.
        return isDebugBuild() && !PreferenceUtils.getBoolean("isTestMode")
    }

    fun isValidChannelId(channelIdStr: String): Boolean {
        try {
            val c = channelIdStr.toInt()
            // The range is inclusive. "2940005" gives true, while the default "2940001" gives
            // false. "abc" throws NumberFormatException, which is caught, so the method returns
            // false.
            return c in minChannelId..maxChannelId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun isCurrentChannelValid(): Boolean {
        return isValidChannelId(resolveChannelId())
    }

    fun isTestChannel(): Boolean {
        try {
            // This check reads the in-memory ID, not resolveChannelId, so IDs stored in
            // preferences are not considered. Only 2940004 gives true.
            val currentChannel = getChannelId()
            val channelInt = Integer.parseInt(currentChannel)
            return channelInt == testChannelId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
