/*
 * Shows the audit screen: six tappable views are routed through onClick either to a navigation
 * action, to the SDK logout page, or to a web view for the agreement or policy page. onViewCreated
 * points every listener at this fragment and then styles the status bar after a short delay. Each
 * lifecycle and click hook also forwards to the Sensors Data auto-track helper, so analytics stay
 * in step with what the user sees.
 */
package com.tornetra.animal_elimination.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gyf.barlibrary.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.UrlConfig
import org.cocos2dx.javascript.web.CocosWebViewActivity
import kotlinx.android.synthetic.main.fragment_audit.*

class AuditFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_audit_clean_animal.setOnClickListener(this@AuditFragment)
        tv_audit_count_animal.setOnClickListener(this@AuditFragment)
        iv_audit_customer_service.setOnClickListener(this@AuditFragment)
        tv_cancel_account.setOnClickListener(this@AuditFragment)
        tv_user_protocol.setOnClickListener(this@AuditFragment)
        tv_privacy.setOnClickListener(this@AuditFragment)
        // The status bar is restyled 100 ms after the view exists, and the isAdded check skips
        // this if the fragment has left its activity during that delay.
        view.postDelayed(Runnable {
            if (isAdded) {
                ImmersionBar.with(this@AuditFragment)
                        .reset()
                        .flymeOSStatusBarFontColor(android.R.color.black)
                        .statusBarDarkFont(true, 0.2f)
                        .transparentStatusBar()
                        .init()
            }
        }, 100)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onClick(v: View?) {
        // v is nullable, and with a null view or an id not listed here, no branch runs.
        when (v?.id) {
            R.id.tv_audit_clean_animal -> {
                //清除小动物
                findNavController().navigate(R.id.action_to_clean_animal)
            }
            R.id.tv_audit_count_animal -> {
                //统计小动物
                findNavController().navigate(R.id.action_to_count_animal)
            }
            R.id.iv_audit_customer_service -> findNavController().navigate(R.id.action_to_costomer_service)
            R.id.tv_cancel_account -> SceneAdSdk.openLogoutPage(requireActivity())
            R.id.tv_user_protocol -> {
                //用户协议
                val intent = Intent(requireActivity(), CocosWebViewActivity::class.java)
                // CocosWebViewActivity reads the page address from the "htmlUrl" extra; the key
                // must match exactly.
                intent.putExtra("htmlUrl", UrlConfig.agreementUrl)
                // Both web view branches set the new-task flag, so the two pages launch the same
                // way.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            R.id.tv_privacy -> {
                //隐私政策
                val intent = Intent(requireActivity(), CocosWebViewActivity::class.java)
                // Same activity and extra key as the agreement branch; only the address differs.
                intent.putExtra("htmlUrl", UrlConfig.policyUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        // This runs after whichever branch was taken, so every click reaches analytics, handled or
        // not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // These three overrides keep the superclass behaviour and then pass the visibility change to
    // analytics, so page tracking follows hide, resume and pager visibility.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
