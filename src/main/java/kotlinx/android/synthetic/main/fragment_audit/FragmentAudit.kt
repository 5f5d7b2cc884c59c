// Gives the views of layout fragment_audit by their ids, as the removed kotlin-android-extensions synthetic plugin did.
package kotlinx.android.synthetic.main.fragment_audit

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tornetra.animal_elimination.R

/**
 * requireView() throws IllegalStateException outside the span from onCreateView to onDestroyView,
 * so read these only while the fragment's view exists.
 */
val Fragment.tv_audit_clean_animal: TextView get() = requireView().findViewById(R.id.tv_audit_clean_animal)
val Fragment.tv_audit_count_animal: TextView get() = requireView().findViewById(R.id.tv_audit_count_animal)
val Fragment.iv_audit_customer_service: ImageView get() = requireView().findViewById(R.id.iv_audit_customer_service)
val Fragment.tv_cancel_account: TextView get() = requireView().findViewById(R.id.tv_cancel_account)
val Fragment.tv_user_protocol: TextView get() = requireView().findViewById(R.id.tv_user_protocol)
val Fragment.tv_privacy: TextView get() = requireView().findViewById(R.id.tv_privacy)
