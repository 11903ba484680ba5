/*
 * Persists nickname and token in one private preferences file via a shared singleton; getInstance
 * must run first, as it sets the preferences and editor every instance reads.
 */
package com.evtatix.sextimer.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.evtatix.sextimer.api.User

class UserPreferences {

    var token: String?
        get() = sp!!.getString("TOKEN", "")
        set(token) {
            editor!!.putString("TOKEN", token).commit()
        }

    var user: User
        get() {
            val nick = sp!!.getString("NICK", "")
            // Token and nick read as empty strings when unset, so an unsaved user has blank
            // fields.
            val token = sp!!.getString("TOKEN", "")
            return User(nick, token)
        }
        set(user) {
            // Each put commits on its own, so nick and token are two separate synchronous writes.
            editor!!.putString("NICK", user.nick).commit()
            editor!!.putString("TOKEN", user.token).commit()
        }

    fun clear(): Boolean {
        return editor!!.clear().commit()
    }

    companion object {
        private var instance: UserPreferences? = null
        private var editor: SharedPreferences.Editor? = null
        private var sp: SharedPreferences? = null

        fun getInstance(context: Application): UserPreferences {
            if (instance == null) {
                instance = UserPreferences()
                sp = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)
                editor = sp!!.edit()
            }
            return instance!!
        }
    }
}
