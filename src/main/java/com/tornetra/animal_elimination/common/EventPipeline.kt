/*
 * Runs Runnables in order on one background HandlerThread. The factory constructs a pipeline and
 * starts its thread at once. post and postDelayed wrap each Runnable as the obj of a message with
 * what 0, and the handler runs it on that thread. After quit, active stays false: later posts and
 * quits only log and are dropped, and the thread cannot be restarted.
 */
package com.tornetra.animal_elimination.common

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import unnamed.AppLogger

/**
 * The constructor is private, so instances come only from EventPipelineFactory.create.
 */
class EventPipeline private constructor(name: String) {
    private val handlerThread: HandlerThread = HandlerThread(name)
    private val handler: Handler
    /**
     * Set to true once the thread and handler exist, and set to false only by quit. It gates every
     * post.
     */
    private var active: Boolean

    init {
        // The thread must be started before its looper is read for the handler.
        handlerThread.start()
        // Runs every posted Runnable on the pipeline's own thread
        handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                (msg.obj as? Runnable)?.run()
            }
        }
        active = true
    }

    /**
     * Hands out the raw handler. Messages sent straight to it skip the active check.
     */
    fun getHandler(): Handler {
        return handler
    }

    fun post(event: Runnable) {
        if (!active) {
            logError("EventPipeline has quited")
            return
        }
        handler.sendMessage(handler.obtainMessage(0, event))
    }

    /**
     * delay is in milliseconds, measured from the time of this call.
     */
    fun postDelayed(event: Runnable, delay: Long) {
        if (!active) {
            logError("EventPipeline has quited")
            return
        }
        handler.sendMessageDelayed(handler.obtainMessage(0, event), delay)
    }

    fun quit() {
        if (!active) {
            logError("EventPipeline has quited")
            return
        }
        active = false
        // Interrupts the thread before quitting its looper. Work running at that moment sees the
        // interrupt flag set.
        handlerThread.interrupt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // quitSafely still runs messages already due and drops the delayed ones. Older
            // releases fall back to quit, which drops all pending messages.
            handlerThread.quitSafely()
        } else {
            handlerThread.quit()
        }
    }

    fun isActive(): Boolean {
        return active
    }

    fun getThreadName(): String {
        return handlerThread.name
    }

    fun logError(name: String) {
        AppLogger.logError(name)
    }

    companion object EventPipelineFactory {
        fun create(name: String): EventPipeline {
            return EventPipeline(name)
        }
    }
}
