/*
 * Runs a picture quiz. Levels are read once from a bundled JSON asset into mCleanAnimalDatas, and
 * updateLevel shows the current level as a two-column grid with its prompt. A tap on a cell goes
 * through onItemClick to answerQuestion, which compares the position with the level's right index.
 * The right-answer dialog's callback advances via nextQuestion, while the wrong-answer dialog
 * leaves the level unchanged. mCurLevel and the list belong to the fragment instance, so they
 * survive the view being rebuilt.
 */
package com.tornetra.animal_elimination.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.MediaGridInset
import com.tornetra.animal_elimination.http.bean.CleanAnimalData
import com.tornetra.animal_elimination.ui.adapter.AuditAnimalAdapter
import com.tornetra.animal_elimination.ui.dialog.AuditWrongAnswerDialog
import com.tornetra.animal_elimination.ui.dialog.CleanAnimalRightAnswerDialog
import com.tornetra.animal_elimination.ui.widget.TitleBar
import com.tornetra.animal_elimination.utils.ScreenUtils
import kotlinx.android.synthetic.main.fragment_clean_animal.*
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 清除小动物
 */
class CleanAnimalFragment : Fragment(), BaseQuickAdapter.OnItemClickListener, TitleBar.BackClickListener {

    /**
     * Filled only while it is empty, so a recreated view on the same instance reuses the loaded
     * levels instead of appending duplicates.
     */
    private val mCleanAnimalDatas = ArrayList<CleanAnimalData>()
    private var mCurLevel = 0//当前所在的关卡
    private var mAdapter: AuditAnimalAdapter? = null
    private var mRightAnswerIndex = 0
    private var mAnswerDesc: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clean_animal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化数据
        initData()
        tb_title.setOnBackClickListener(this@CleanAnimalFragment)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //读取json文件
        val over = StringBuilder()
        // If opening or reading the asset fails, the error is only printed and over stays partly
        // or fully empty.
        try {
            val stream = resources.assets.open("audit_clean_animal.json")
            val inputStreamReader = InputStreamReader(stream)
            val reader = BufferedReader(inputStreamReader)
            var temp: String?
            while (reader.readLine().also { temp = it } != null) {
                over.append(temp)
            }
            reader.close()
            inputStreamReader.close()
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val gson = Gson()
        // An empty string makes Gson return null; the null check below then leaves the list empty,
        // and updateLevel does nothing.
        val datas = gson.fromJson<List<CleanAnimalData>>(over.toString(), CleanAnimalListType().type)
        mCleanAnimalDatas.run {
            if (isEmpty()) {
                if (datas != null && !datas.isEmpty()) {
                    this.addAll(datas)
                }
            }
        }
        updateLevel()
    }

    /**
     * 刷新关卡
     */
    private fun updateLevel() {
        if (mCleanAnimalDatas.isNotEmpty()) {
            // mCurLevel indexes the list directly, and nextQuestion keeps it within 0..19.
            val cleanAnimalData = mCleanAnimalDatas[mCurLevel]
            val size = cleanAnimalData.urls.size
            val urls = cleanAnimalData.urls
            // A fresh adapter is built for each level, and this fragment is set as its item click
            // listener each time.
            mAdapter = AuditAnimalAdapter(urls)
            mAdapter?.let {
                //设置点击监听
                it.setOnItemClickListener(this)
                //设置列表布局样式
                rv_animal.layoutManager = GridLayoutManager(activity, 2)
                // Drops the inset added for the previous level, so spacing does not stack up as
                // levels change.
                if (rv_animal.itemDecorationCount > 0) {
                    rv_animal.removeItemDecorationAt(0)
                }
                val spacing = resources.getDimensionPixelSize(R.dimen.dist_16)
                rv_animal.addItemDecoration(MediaGridInset(2, spacing, false))
                rv_animal.adapter = it
            }
            //刷新关卡
            tv_lavel.text = "第" + (mCurLevel + 1) + "关"
            //问题
            val name = cleanAnimalData.name
            tv_question_title.text = "请点击消除画面中的$name"
            //正确答案
            mRightAnswerIndex = cleanAnimalData.rightIndex
            //正确答案描述
            mAnswerDesc = cleanAnimalData.desc
            //根据屏幕宽度调整列表高度
            val width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(52f)) / 2 * 2 + ScreenUtils.dp2px(16f)
            val layoutParams = rv_animal.layoutParams
            layoutParams.height = width
            rv_animal.layoutParams = layoutParams
        }
    }

    /**
     * 下一题
     */
    private fun nextQuestion() {
        // Advances to the next level, wraps from 19 back to 0, then redraws.
        mCurLevel++;
        if (mCurLevel >= 20) {
            mCurLevel = 0
        }

        updateLevel()
    }

    /**
     * 判题
     */
    private fun answerQuestion(position: Int) {
        //判断答案是否正确
        if (position == mRightAnswerIndex) {
            // nextQuestion is called only from this dialog's click callback, so the level changes
            // when that callback fires, not when the answer is checked.
            CleanAnimalRightAnswerDialog(requireActivity(), mAnswerDesc.orEmpty()) { view ->
                nextQuestion()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }.showDialog()
        } else {
            // A wrong pick only reports the click; the level and grid stay as they are, so the
            // user can try again.
            AuditWrongAnswerDialog(requireActivity()) { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }.showDialog()
        }
    }

    /**
     * 导航栏返回点击监听
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * 小动物item点击监听
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position is the adapter position, which is what rightIndex is matched against.
        answerQuestion(position)
    }

    /**
     * Like the overrides below, this forwards the visibility change to analytics after the
     * superclass call.
     */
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
