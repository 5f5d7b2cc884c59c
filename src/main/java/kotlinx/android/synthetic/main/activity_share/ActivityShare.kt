// Gives the views of layout activity_share by their ids, as the removed kotlin-android-extensions synthetic plugin did.
package kotlinx.android.synthetic.main.activity_share

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornetra.animal_elimination.R

/**
 * Each read looks the view up again on the activity, so nothing is cached. Reading before
 * setContentView, or on an activity without this layout, fails because every getter's type is
 * non-null.
 */
val Activity.iv_share_img: ImageView get() = findViewById(R.id.iv_share_img)
val Activity.iv_share_qrcode_img: ImageView get() = findViewById(R.id.iv_share_qrcode_img)
val Activity.cl_share_link: ConstraintLayout get() = findViewById(R.id.cl_share_link)
val Activity.tv_share_link: TextView get() = findViewById(R.id.tv_share_link)
val Activity.tv_copy_link: TextView get() = findViewById(R.id.tv_copy_link)
val Activity.iv_share_wechat: ImageView get() = findViewById(R.id.iv_share_wechat)
val Activity.iv_share_pyq: ImageView get() = findViewById(R.id.iv_share_pyq)
val Activity.iv_share_qrcode: ImageView get() = findViewById(R.id.iv_share_qrcode)
val Activity.iv_share_link: ImageView get() = findViewById(R.id.iv_share_link)
val Activity.tv_share_cancel: TextView get() = findViewById(R.id.tv_share_cancel)
val Activity.tv_share_comfirm: TextView get() = findViewById(R.id.tv_share_comfirm)
