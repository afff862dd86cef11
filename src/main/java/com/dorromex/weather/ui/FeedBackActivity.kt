/*
 * Builds the feedback form: a back button, a reason field, a contact field and a submit button. A
 * text watcher on the reason field keeps a character counter current and enables submit only while
 * the field has text. Tapping submit sends both fields through FeedbackRepository in a coroutine
 * and shows the outcome with EventReporter.
 */
package com.dorromex.weather.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.base.util.EventReporter
import com.dorromex.weather.R
import com.dorromex.weather.net.api.Result
import core.weather.app.net.repository.FeedbackRepository
import kotlinx.coroutines.launch

/**
 * Screen for composing and sending user feedback. Closes itself once the submit call succeeds; a
 * failed call keeps the text for another try.
 */
@Route(path = "/base/feedback")
class FeedBackActivity : AppCompatActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)
        findViewById<FrameLayout>(R.id.leftButton).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.titleName).apply {
            text = "意见反馈"
        }
        // The text is held to 80 characters by a length filter, which cuts an edit before it lands.
        findViewById<EditText>(R.id.edit_reason).filters = arrayOf(InputFilter.LengthFilter(80))
        // afterTextChanged runs after every edit, deletions included, so the counter and button
        // follow the current text; for example, typing "abc" shows "3/80" and enables submit, and
        // clearing the field shows "0/80" and disables it.
        findViewById<EditText>(R.id.edit_reason).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_nums).apply {
                    text = "${s?.length ?: 0}/80"
                }
                findViewById<TextView>(R.id.btn_submit).apply {
                    isEnabled = s != null && s.isNotEmpty()
                }
            }
        })
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the call returns.
        findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            lifecycleScope.launch {
                val api = FeedbackRepository()
                // Both fields are read when the coroutine starts, so what is sent is the text on
                // screen at the tap; the contact field may be empty because only the reason field
                // gates the button.
                val feedback = findViewById<EditText>(R.id.edit_reason).text.toString()
                val tel = findViewById<EditText>(R.id.edit_info).text.toString()
                // safeApiCall turns the request into a Result; only Result.Success counts as sent,
                // and any other result takes the failure branch.
                val result = api.safeApiCall({ api.submitFeedback(feedback = feedback, tel = tel) })
                if (result is Result.Success) {
                    EventReporter.show("提交反馈成功")
                    finish()
                } else {
                    EventReporter.show("提交反馈失败")
                }
            }
        }
    }
}
