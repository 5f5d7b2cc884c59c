package com.tornetra.animal_elimination.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.tornetra.stub.server.AppServerStandIn
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornetra.animal_elimination.R
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as Android does, from the manifest's launcher, and lets the start run. Also the
 * README's start command: it prints what the screen shows and writes a PNG of it
 * (-Dstart.png=path, default target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherStartsTheGamePageBehindTheStartView() {
        AppServerStandIn.shared()
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        val intent = Intent(launch).setClassName(app, resolved.name)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(resolved.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        assertTrue(activity is MainGameActivity)

        val startView = activity.findViewById<View>(R.id.sv_main_start)
        assertEquals(View.VISIBLE, startView.visibility)

        // The new user allows the permissions the start asks for.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // The splash ad request ends, the start view's timeout runs out and it finishes.
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertEquals(View.GONE, startView.visibility)
        val gamePage = (activity as MainGameActivity).getFragment(activity, AppActivity::class.java)
        assertNotNull(gamePage)
        assertTrue(gamePage!!.isAdded)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_main_progress).visibility)

        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        printViews(root, 1)
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.parentFile?.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG of the screen: ${png.absolutePath}")
    }

    private fun printViews(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + " ${view.width}x${view.height}" + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}
