/*
 * Forwards each launch straight to MainGameActivity, copying this intent's extras onto the new
 * intent, then finishes itself so it does not stay in the back stack.
 */
package com.tornetra.animal_elimination.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class TransferActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this,MainGameActivity::class.java).apply {
            putExtras(intent)
        })
        finish()
    }
}
