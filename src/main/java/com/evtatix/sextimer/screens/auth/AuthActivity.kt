/*
 * Login screen that passes the typed nick and password to AuthPresenter, then shows errors or
 * opens the timer screen when the presenter calls back.
 */
package com.evtatix.sextimer.screens.auth

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.evtatix.sextimer.R
import com.evtatix.sextimer.SexTimerEditText
import com.evtatix.sextimer.screens.timer.TimerActivity

class AuthActivity : MvpAppCompatActivity(), AuthView {

    @InjectPresenter
    lateinit var presenter: AuthPresenter

    /**
     * Nick and password errors share one TextView, so each new message replaces the previous one.
     */
    override fun nickError(m: String) {
        findViewById<TextView>(R.id.error).text = m
    }

    override fun pwdError(m: String) {
        findViewById<TextView>(R.id.error).text = m
    }

    override fun onSuccess() {
        startActivity(Intent(this, TimerActivity::class.java))
        // Finishing removes this screen, so Back from the timer screen does not return here.
        finish()
    }

    override fun onError(m: String?) {
        Toast.makeText(this, m, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        // Runs before the button is wired up, so a stored non-blank token calls onSuccess and
        // leaves this screen at once.
        presenter.checkToken()
        findViewById<Button>(R.id.goon).setOnClickListener {
            presenter.createAccOrAuth(
                findViewById<SexTimerEditText>(R.id.userName).text
                , findViewById<SexTimerEditText>(R.id.password).text
            )
        }
    }
}
