/*
 * A feedback form: the commit button reads the problem text and the contact field, stops with a
 * toast if either is empty, and otherwise posts both as a FeedbackRequest through ApiClient. On
 * success it shows a thank-you toast and leaves through onBackClick, which pops the navigation
 * stack or, if there is nothing to pop, finishes the activity. View creation, visibility changes
 * and resume are reported to SensorsDataAutoTrackHelper.
 */
package com.tornetra.animal_elimination.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.http.ApiClient
import com.tornetra.animal_elimination.http.bean.FeedbackRequest
import com.tornetra.animal_elimination.http.bean.HttpResult
import com.tornetra.animal_elimination.ui.widget.StrokeTextView
import com.tornetra.animal_elimination.ui.widget.TitleBar
import unnamed.HttpSuccessConsumer
import unnamed.ToastUtils

class CustomerServiceFragment : Fragment(), TitleBar.BackClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_customer_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TitleBar>(R.id.tb_title).setOnBackClickListener(this)
        requireView().findViewById<StrokeTextView>(R.id.tv_commit).setOnClickListener {
            commitFeedback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onBackClick() {
        // popBackStack returns false when this is the last destination, so the host activity is
        // closed instead and the screen is still left.
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    private fun commitFeedback() {
        // TextUtils.isEmpty is true for both null and an empty string, so a missing view and an
        // empty field both stop here; text made only of spaces still passes.
        val content = requireView().findViewById<EditText>(R.id.et_content)?.text?.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.makeToast(activity, "请先填写您的问题", 0).show()
            return
        }
        val contact = requireView().findViewById<EditText>(R.id.et_contact)?.text?.toString()
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.makeToast(activity, "请填写您的联系方式", 0).show()
            return
        }
        // Only success is handled here: the toast and the navigation back both run inside
        // onSuccess.
        ApiClient.postObject(
            "/callshow-account/api/user/feedback",
            FeedbackRequest(
                content, contact
            ),
            object : HttpSuccessConsumer<HttpResult<*>>() {
                override fun onSuccess(data: HttpResult<*>) {
                    ToastUtils.makeToast(activity, "提交成功，谢谢您的反馈", 0).show()
                    // Uses the same back logic as the title bar, so a successful submit closes the
                    // form the same way.
                    onBackClick()
                }
            })
    }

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
