/*
 * Supplies activity_customer_service as the layout for BaseActivity and sends the Up action to the
 * fragment_customer_serivce NavController, returning whether it could go back.
 */
package com.tornetra.animal_elimination.ui.activity

import android.os.Bundle
import androidx.navigation.findNavController
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.base.BaseActivity

class CustomerServiceActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.fragment_customer_serivce).navigateUp()
    }

}
