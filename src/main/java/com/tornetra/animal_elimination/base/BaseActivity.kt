/*
 * Provides a shared base for activities: onCreate calls beforeContentView, sets the layout from
 * getLayoutId, styles the status bar and then calls init, so subclasses fill in these hooks
 * instead of overriding onCreate. Rx requests passed to addRequest and coroutines started in the
 * activity's MainScope are both cancelled in onDestroy, and the status-bar helper is released
 * there too. Analytics session tracking follows onResume and onPause. Small helpers show toasts,
 * open the app's settings page and write boxed error logs.
 */
package com.tornetra.animal_elimination.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.tornetra.animal_elimination.AppContext

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import unnamed.AppLogger
import unnamed.ToastUtils

abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    protected val PERMISSION_ARRAY_INIT = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Holds the disposables passed to addRequest, so the dispose call in onDestroy ends every
     * request still running.
     */
    private var mRequestDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so window features or themes set in an override take effect
        // before the layout is inflated.
        beforeContentView()
        setContentView(getLayoutId())
        initStatusBar()
        init(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mRequestDisposable.dispose()
        // Cancels the MainScope that the class delegates to, which stops the coroutines started
        // from this activity.
        cancel()
        ImmersionBar.with(this).destroy()
    }

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    open fun beforeContentView() {}

    open fun initStatusBar() {
        ImmersionBar.with(this)
            .reset()
            .flymeOSStatusBarFontColor(android.R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    protected fun addRequest(disposable: Disposable?) {
        if (disposable != null) {
            mRequestDisposable.add(disposable)
        }
    }

    // The first fragment of the activity is taken as the NavHostFragment; its children are searched
    fun <F : Fragment> getFragment(activity: AppCompatActivity, fragmentClass: Class<F>): F? {
        val navHostFragment = activity.supportFragmentManager.fragments.first() as NavHostFragment

        for (childFragment in navHostFragment.childFragmentManager.fragments) {
            //在这里可以进行对childFragment进行判断，如果是想要找的就直接返回出去
            if (fragmentClass.isAssignableFrom(childFragment.javaClass)) {
                return childFragment as F
            }
        }
        return null
    }

    fun toast(text: String) {
        // Skips the toast once the activity is finishing or destroyed, and also when the text is
        // empty; the toast is built with the application context, not the activity.
        if (!this.isFinishing && !this.isDestroyed) {
            if (!TextUtils.isEmpty(text)) {
                val toast = ToastUtils.makeToast(AppContext.getInstance(), text, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    fun toast(resId: Int) {
        toast(getString(resId))
    }

    protected fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI points the settings screen at this app's own details page.
        intent.data = Uri.parse("package:" + getPackageName())
        startActivity(intent)
    }

    protected fun getActivityName(): String {
        return javaClass.name
    }

    protected fun logError(log: String) {
        // The tag line takes the class name from getActivityName, so each subclass shows its own
        // name in the log.
        AppLogger.error(
            "\n" +
                "******************************\n" +
                "\t\tTag -> " + getActivityName() + "\n" +
                "\t\tLog -> " + log + "\n" +
                "******************************\n"
        )
    }

}
