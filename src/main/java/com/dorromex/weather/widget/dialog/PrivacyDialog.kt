package com.dorromex.weather.widget.dialog

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dorromex.weather.R

/** Asks for consent to the privacy terms before the home screen starts; only a button closes it. */
class PrivacyDialog(activity: Activity) : AppCompatDialog(activity) {
    interface Listener {
        fun onAgree()

        fun onRefuse()
    }

    var listener: Listener? = null

    init {
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.privacy_agree)?.setOnClickListener {
            dismiss()
            listener?.onAgree()
        }
        findViewById<TextView>(R.id.privacy_refuse)?.setOnClickListener {
            dismiss()
            listener?.onRefuse()
        }
    }
}
