// Gives the views of layout fragment_clean_animal by their ids, as the removed kotlin-android-extensions synthetic plugin did.
package kotlinx.android.synthetic.main.fragment_clean_animal

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.ui.widget.StrokeTextView
import com.tornetra.animal_elimination.ui.widget.TitleBar

/**
 * Each read goes through requireView(), which throws when the fragment has no view, such as before
 * onCreateView or after onDestroyView.
 */
val Fragment.tb_title: TitleBar get() = requireView().findViewById(R.id.tb_title)
val Fragment.rv_animal: RecyclerView get() = requireView().findViewById(R.id.rv_animal)
val Fragment.tv_lavel: StrokeTextView get() = requireView().findViewById(R.id.tv_lavel)
val Fragment.tv_question_title: StrokeTextView get() = requireView().findViewById(R.id.tv_question_title)
