/*
 * Builds and runs a runtime-permission request for a fixed set of permission names, set up through
 * chained setters before request is called. request reports success at once below API 23;
 * otherwise it runs doRequest on the main thread, posting through a shared Handler when called
 * from another thread. doRequest collects the permissions that the activity's PermissionFragment
 * doesn't yet hold. It hands an iterator over them to a PermissionChecker along with the optional
 * checker, and only on a true verdict asks the fragment to request them. The companion turns
 * permission names into display labels and descriptions.
 */
package com.tornetra.animal_elimination.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper

class PermissionRequest private constructor(private val permissions: Array<out String>) {
    /**
     * All three are optional. A null resultCallback means every true or false outcome is dropped
     * without notice.
     */
    private var permissionChecker: ((String, PermissionChecker) -> Boolean)? = null
    private var rationaleListener: PermissionDeniedListener? = null
    private var resultCallback: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * This Handler is created with the main looper, so a block posted from any thread runs on
         * the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        @JvmStatic
        fun create(vararg permissions: String) = PermissionRequest(permissions)

        @Throws(PackageManager.NameNotFoundException::class)
        fun getPermissionGroups(permissions: Array<String>, context: Context): List<NameDesc> {
            // Returns one entry per distinct permission group, in first-seen order; two
            // permissions in the same group give a single NameDesc. An unknown permission or group
            // name makes the package manager throw NameNotFoundException, which reaches the
            // caller.
            val names = mutableListOf<String>()
            val result = mutableListOf<NameDesc>()
            permissions.forEach {
                val permissionInfo = context.packageManager.getPermissionInfo(it, PackageManager.GET_META_DATA)
                if (!names.contains(permissionInfo.group)) {
                    names.add(permissionInfo.group)
                    val permissionGroupInfo = context.packageManager.getPermissionGroupInfo(
                        permissionInfo.group, PackageManager.GET_META_DATA
                    )
                    val name = context.resources.getString(permissionGroupInfo.labelRes)
                    val description = context.resources.getString(permissionGroupInfo.descriptionRes)
                    result.add(NameDesc(name, description))
                }
            }

            return result
        }

        @Throws(PackageManager.NameNotFoundException::class)
        fun getPermissionItems(permissions: Array<String>, context: Context): List<NameDescPair> {
            val result = mutableListOf<NameDescPair>()
            val names = mutableListOf<String>()
            // Duplicates are removed by the permission's own name, so a name repeated in the input
            // adds only one NameDescPair.
            permissions.forEach {
                val permissionInfo = context.packageManager.getPermissionInfo(it, PackageManager.GET_META_DATA)
                if (!names.contains(permissionInfo.name)) {
                    names.add(permissionInfo.name)
                    val name = context.resources.getString(permissionInfo.labelRes)
                    val description = context.resources.getString(permissionInfo.descriptionRes)
                    result.add(NameDescPair(name, description))

                }
            }

            return result
        }
    }

    /**
     * Each setter stores its argument, where null clears the earlier value, and returns this so
     * calls can be chained before request.
     */
    fun setPermissionChecker(permissionChecker: ((String, PermissionChecker) -> Boolean)?): PermissionRequest {
        this.permissionChecker = permissionChecker
        return this
    }

    fun setRationaleListener(listener: PermissionDeniedListener?): PermissionRequest {
        this.rationaleListener = listener
        return this
    }

    fun setResultCallback(block: ((Boolean) -> Unit)?): PermissionRequest {
        this.resultCallback = block
        return this
    }

    fun request(activity: Activity) {
        // 如果权限不需要申请，直接返回成功
        if (Build.VERSION.SDK_INT < 23) {
            resultCallback?.invoke(true)
            return
        }

        // 直接在UI线程申请
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doRequest(permissions, activity)
        } else {
            // The permissions and the activity are captured now; the activity's state is checked
            // only when the posted block runs, inside doRequest.
            mainHandler.post { doRequest(permissions, activity) }
        }
    }

    private fun doRequest(permissions: Array<out String>, activity: Activity) {
        // A finishing or destroyed activity can't host the request, so failure is reported at
        // once.
        if (activity.isFinishing || activity.isDestroyed) {
            resultCallback?.invoke(false)
            return
        }

        val fragment = PermissionFragment.FINDER.find(activity)
        val deniePermissions = mutableListOf<String>()
        permissions.forEach {
            if (!fragment.hasPermission(it)) {
                // Removing and then adding keeps one copy of each name, moved to its latest
                // position: input [A, B, A] with all denied gives [B, A].
                deniePermissions.remove(it)
                deniePermissions.add(it)
            }
        }

        // When everything is already granted, no request is made and success is reported directly.
        if (deniePermissions.isEmpty()) {
            resultCallback?.invoke(true)
        } else {
            PermissionChecker(
                deniePermissions.iterator(), fragment, permissionChecker
            ) { isGranted ->
                if (isGranted)
                    fragment.requestPermission(
                        deniePermissions, resultCallback, rationaleListener, this
                    )
                else resultCallback?.invoke(false)
            }.processNext()
        }
    }
}
