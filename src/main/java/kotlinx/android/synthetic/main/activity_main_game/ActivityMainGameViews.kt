// Views of activity_main_game, as the kotlinx.android.synthetic plugin (gone since Kotlin 1.8) gave them.
package kotlinx.android.synthetic.main.activity_main_game

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.ui.widget.GameProgressBar
import com.tornetra.animal_elimination.ui.widget.StartView

/**
 * Each read calls findViewById again, so nothing is cached. The view must be in the activity's
 * current content, or the non-null getter fails.
 */
val Activity.gpb_main: GameProgressBar get() = findViewById(R.id.gpb_main)
val Activity.cl_main_progress: ConstraintLayout get() = findViewById(R.id.cl_main_progress)
val Activity.sv_main_start: StartView get() = findViewById(R.id.sv_main_start)
val Activity.fl_bottom_banner: FrameLayout get() = findViewById(R.id.fl_bottom_banner)
val Activity.tv_debug_mode: TextView get() = findViewById(R.id.tv_debug_mode)
