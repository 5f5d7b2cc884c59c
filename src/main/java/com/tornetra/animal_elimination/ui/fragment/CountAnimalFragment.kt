/*
 * Runs a counting quiz. A JSON asset of levels is loaded once into mCountAnimalDatas, and
 * updateLevel shows the level at mCurLevel as a picture grid with four answer buttons. Button
 * clicks go through onClick to answerQuestion, which compares the pressed slot with
 * mRightAnswerIndex set by updateLevel. The right-answer dialog calls nextQuestion, which moves on
 * and redraws, while the wrong-answer dialog leaves the level as it is. updateLevel needs the
 * view, so it runs from onViewCreated onward, and lifecycle and click events are also passed to
 * SensorsDataAutoTrackHelper.
 */
package com.tornetra.animal_elimination.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.MediaGridInset
import com.tornetra.animal_elimination.http.bean.CountAnimalData
import com.tornetra.animal_elimination.ui.adapter.AuditAnimalAdapter
import com.tornetra.animal_elimination.ui.dialog.AuditWrongAnswerDialog
import com.tornetra.animal_elimination.ui.dialog.CountAnimalRightAnswerDialog
import com.tornetra.animal_elimination.ui.widget.StrokeTextView
import com.tornetra.animal_elimination.ui.widget.TitleBar
import com.tornetra.animal_elimination.utils.ScreenUtils
import java.io.BufferedReader
import java.io.InputStreamReader

class CountAnimalFragment : Fragment(), View.OnClickListener, TitleBar.BackClickListener {

    /**
     * Level data parsed from the asset; it belongs to the fragment instance, so it can outlast a
     * view that is destroyed and recreated.
     */
    private val mCountAnimalDatas = ArrayList<CountAnimalData>()
    /**
     * Zero-based index into mCountAnimalDatas of the level on screen; the level label shows it
     * plus one.
     */
    private var mCurLevel = 0
    private var mAdapter: AuditAnimalAdapter? = null
    /**
     * Button slot, 0 to 3, that holds the right count; these slot numbers match the ones onClick
     * passes to answerQuestion.
     */
    private var mRightAnswerIndex = 0
    /**
     * Wrong answers already placed on the current level's buttons, which getRandomAnswer checks to
     * keep them distinct; it is cleared at the start of each level.
     */
    private val mAllAnswers = ArrayList<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_count_animal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData ends by drawing the current level, so it must run after the view exists and
        // before any button can be clicked.
        initData()

        requireView().findViewById<TitleBar>(R.id.tb_title).setOnBackClickListener(this)
        requireView().findViewById<StrokeTextView>(R.id.tv_left_top).setOnClickListener(this)
        requireView().findViewById<StrokeTextView>(R.id.tv_right_top).setOnClickListener(this)
        requireView().findViewById<StrokeTextView>(R.id.tv_left_bottom).setOnClickListener(this)
        requireView().findViewById<StrokeTextView>(R.id.tv_right_bottom).setOnClickListener(this)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Reads the whole asset line by line into one string, dropping line breaks, which JSON does
     * not need. It then parses that string with Gson through CountAnimalListToken and draws the
     * current level. A read failure is only printed, and parsing goes ahead with whatever text was
     * read.
     */
    private fun initData() {
        val content = StringBuilder()
        try {
            val resources = this.resources
            val inputStream = resources.assets.open("audit_count_animal.json")
            var line: String?
            val streamReader = InputStreamReader(inputStream)
            val reader = BufferedReader(streamReader)
            line = reader.readLine()
            while (line != null) {
                content.append(line)
                line = reader.readLine()
            }
            reader.close()
            streamReader.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val json = content.toString()
        val data: List<CountAnimalData>? =
            Gson().fromJson(json, CountAnimalListToken().type)
        // Filling the list only while it is empty keeps a recreated view from appending the same
        // levels twice; if no levels were parsed, updateLevel draws nothing.
        if (mCountAnimalDatas.isEmpty() && data != null) {
            if (!data.isNullOrEmpty()) {
                mCountAnimalDatas.addAll(data)
            }
        }
        updateLevel()
    }

    private fun updateLevel() {
        if (mCountAnimalDatas.isNotEmpty()) {
            val data = mCountAnimalDatas.get(mCurLevel)
            // Four pictures give a 2-column grid with dist_16 spacing. Any other count gives 3
            // columns with dist_9, so 6 pictures make 3x2 and 9 make 3x3.
            val spanCount = if (data.urls.size == 4) {
                2
            } else {
                3
            }
            val spanSize = if (spanCount == 2) {
                R.dimen.dist_16
            } else {
                R.dimen.dist_9
            }

            mAdapter = AuditAnimalAdapter(data.urls)
            requireView().findViewById<RecyclerView>(R.id.rv_animal).layoutManager =
                GridLayoutManager(activity, spanCount)
            // Removes the previous level's inset before adding a new one; without this, insets
            // would pile up on the same RecyclerView with every level.
            if (requireView().findViewById<RecyclerView>(R.id.rv_animal).itemDecorationCount > 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_animal).removeItemDecorationAt(0)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_animal).addItemDecoration(
                MediaGridInset(
                    spanCount,
                    resources.getDimensionPixelSize(spanSize), false
                )
            )
            requireView().findViewById<RecyclerView>(R.id.rv_animal).adapter = mAdapter

            requireView().findViewById<StrokeTextView>(R.id.tv_lavel).text =
                "第${mCurLevel + 1}关"
            val name = data.name
            requireView().findViewById<StrokeTextView>(R.id.tv_question_title).text =
                "数一数，一共多少只$name"

            // The grid height follows the number of pictures: 2x2, 3x2 or 3x3
            val screenWidth: Int = ScreenUtils.getScreenWidth()
            // Cell size is the screen width minus side space, split over the column count. If
            // screenWidth is 1080 and dp2px(52f) is 156, radio2 is (1080 - 156) / 2 = 462, and a
            // 2x2 grid is 924 plus dp2px(16f) tall.
            val radio2: Int = (screenWidth - ScreenUtils.dp2px(52f)) / 2
            val radio3: Int = (screenWidth - ScreenUtils.dp2px(42f)) / 3
            val rv2Height: Int = radio2 * 2 + ScreenUtils.dp2px(16f)
            val rv3Hight: Int = radio3 * 2 + ScreenUtils.dp2px(9f)
            val rv4Hight: Int = radio3 * 3 + ScreenUtils.dp2px(18f)

            val rvLp = requireView().findViewById<RecyclerView>(R.id.rv_animal).layoutParams
            // Picture counts other than 4 or 6 get the three-row height.
            rvLp.height = when (data.urls.size) {
                4 -> {
                    rv2Height
                }
                6 -> {
                    rv3Hight
                }
                else -> {
                    rv4Hight
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_animal).layoutParams = rvLp

            // Fill every button with a distinct wrong answer, then put the right one in a random slot
            mAllAnswers.clear()
            val rightCount = data.rightCount
            // (0..3).random() picks evenly among the four slots. mAllAnswers ends with four wrong
            // values, and the one in the chosen slot is hidden when the right count is written
            // over it below.
            mRightAnswerIndex = (0..3).random()
            requireView().findViewById<StrokeTextView>(R.id.tv_left_top).text =
                "${getRandomAnswer(rightCount, data.urls.size)}只"
            requireView().findViewById<StrokeTextView>(R.id.tv_right_top).text =
                "${getRandomAnswer(rightCount, data.urls.size)}只"
            requireView().findViewById<StrokeTextView>(R.id.tv_left_bottom).text =
                "${getRandomAnswer(rightCount, data.urls.size)}只"
            requireView().findViewById<StrokeTextView>(R.id.tv_right_bottom).text =
                "${getRandomAnswer(rightCount, data.urls.size)}只"

            when (mRightAnswerIndex) {
                0 -> {
                    requireView().findViewById<StrokeTextView>(R.id.tv_left_top).text =
                        "${rightCount}只"
                }
                1 -> {
                    requireView().findViewById<StrokeTextView>(R.id.tv_right_top).text =
                        "${rightCount}只"
                }
                2 -> {
                    requireView().findViewById<StrokeTextView>(R.id.tv_left_bottom).text =
                        "${rightCount}只"
                }
                3 -> {
                    requireView().findViewById<StrokeTextView>(R.id.tv_right_bottom).text =
                        "${rightCount}只"
                }
            }
        }
    }

    /**
     * Called from the right-answer dialog; after index 19 it wraps back to 0, so the quiz cycles
     * through the first 20 levels.
     */
    private fun nextQuestion() {
        mCurLevel++
        if (mCurLevel >= 20) {
            mCurLevel = 0
        }
        updateLevel()
    }

    /**
     * Draws from 1 to 9 and recurses until the value is neither the right answer nor already used,
     * then records it in mAllAnswers. At least eight values qualify and each level draws only
     * four, so the retries end.
     */
    private fun getRandomAnswer(rightAnswer: Int, totalCount: Int): Int {
        val randomAnswer = (1..9).random()
        if (randomAnswer != rightAnswer && !mAllAnswers.contains(randomAnswer)) {
            mAllAnswers.add(randomAnswer)
        } else {
            return getRandomAnswer(rightAnswer, totalCount)
        }
        return randomAnswer
    }

    /**
     * index is the pressed slot. Only a match with mRightAnswerIndex moves on, through the
     * dialog's click callback; the wrong-answer dialog only records its click, so the player tries
     * the same level again.
     */
    private fun answerQuestion(index: Int) {
        if (index == mRightAnswerIndex) {
            CountAnimalRightAnswerDialog(requireActivity(), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    nextQuestion()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            }).showDialog()
        } else {
            AuditWrongAnswerDialog(requireActivity(), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }).showDialog()
        }
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * Maps the four buttons to slots 0 to 3 in the same order updateLevel uses; clicks on other
     * views select no slot but are still tracked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_left_top -> {
                answerQuestion(0)
            }
            R.id.tv_right_top -> {
                answerQuestion(1)
            }
            R.id.tv_left_bottom -> {
                answerQuestion(2)
            }
            R.id.tv_right_bottom -> {
                answerQuestion(3)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * This and the two overrides below call the framework first, then only report the state change
     * to the analytics helper.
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
