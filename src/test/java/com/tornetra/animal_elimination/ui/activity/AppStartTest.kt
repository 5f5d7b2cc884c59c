package com.tornetra.animal_elimination.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.R
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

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
        val activity = AppLauncher.launch()
        val startView = activity.findViewById<View>(R.id.sv_main_start)
        assertEquals(View.VISIBLE, startView.visibility)

        // The new user allows the permissions the start asks for.
        AppLauncher.allowPermissions(activity)

        // The splash ad request ends, the start view's timeout runs out and it finishes.
        AppLauncher.run(10_000)
        assertEquals(View.GONE, startView.visibility)
        // The game page is a fragment added behind the start view.
        val gamePage = activity.getFragment(activity, AppActivity::class.java)
        assertNotNull(gamePage)
        assertTrue(gamePage!!.isAdded)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_main_progress).visibility)

        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        printViews(root, 1)
        // The start.png system property chooses the output; the default path is relative to the
        // working directory.
        val png = File(System.getProperty("start.png") ?: "target/start-screen.png")
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // parentFile is null for a bare file name; then no directory is made.
        png.parentFile?.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG of the screen: ${png.absolutePath}")
    }

    private fun printViews(view: View, depth: Int) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids not found in the resources; such views print without
        // a name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Only a TextView with non-empty text adds its text, in quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + " ${view.width}x${view.height}" + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}
