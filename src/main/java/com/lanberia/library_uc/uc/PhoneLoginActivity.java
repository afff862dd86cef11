/*
 * Wires two buttons to SmsLoginPresenter: one sends a code to the typed number, the other submits
 * the number with the code. The presenter reports through pageCallback, which drives the send
 * button's countdown text and the message line. The login outcome arrives separately through
 * userCallback, registered with UserManager. onCreate attaches both callbacks, and onDestroy
 * removes them, stops the countdown and detaches the presenter before the activity's own teardown.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.R;
import com.lanberia.library_uc.uc.bean.UserBean;

import app.listener.PageCallback;
import app.user.UserManager;
import f.q.c.a.callback.UserCallback;
import f.q.c.a.presenter.SmsLoginPresenter;

/**
 * Login with an SMS code. The presenter's callbacks mean: onFinish the code was sent, onError(60)
 * the countdown started, onProgress each second left, onStart the countdown ended, onResult a
 * message to show. They are taken by an inner object, since onStart and onFinish would clash with
 * the activity's own methods. The login itself is answered through UserManager's auth listeners.
 */
@Route(path = "/uc/phoneLogin")
public class PhoneLoginActivity extends BaseActivity {

    private EditText mobileEdit;
    private EditText codeEdit;
    private Button sendButton;
    private TextView messageView;
    private SmsLoginPresenter presenter;

    /**
     * These callbacks use the views found in onCreate, which is why the presenter is attached only
     * after the findViewById calls.
     */
    private final PageCallback pageCallback = new PageCallback() {
        @Override
        public void onResult(String message) {
            messageView.setText(message);
        }

        @Override
        public void onError(int seconds) {
            // The button stays disabled during the countdown so that no second code can be asked
            // for; onStart enables it again.
            sendButton.setEnabled(false);
            // uc_countdown takes the seconds as its format argument, so each tick rewrites the
            // same label with a smaller number.
            sendButton.setText(getString(R.string.uc_countdown, seconds));
        }

        @Override
        public void onFinish() {
            messageView.setText(R.string.uc_code_sent);
        }

        @Override
        public void onStart() {
            sendButton.setEnabled(true);
            sendButton.setText(R.string.uc_send_code);
        }

        @Override
        public void onProgress(int seconds) {
            sendButton.setText(getString(R.string.uc_countdown, seconds));
        }
    };

    private final UserCallback userCallback = new UserCallback() {
        @Override
        public void onSuccess(UserBean bean) {
            // On a successful login the page just closes; keeping the user data is left to
            // UserManager.
            finish();
        }

        @Override
        public void onError(String msg) {
            messageView.setText(msg);
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_phone_login);
        mobileEdit = findViewById(R.id.uc_mobile_input);
        codeEdit = findViewById(R.id.uc_code_input);
        sendButton = findViewById(R.id.uc_send_code);
        messageView = findViewById(R.id.uc_message);
        presenter = new SmsLoginPresenter();
        presenter.attach(pageCallback);
        // The number is read when the button is clicked and is not checked here; the presenter
        // gets whatever the field holds, even an empty string.
        sendButton.setOnClickListener(v -> presenter.sendSmsCode(mobileEdit.getText().toString()));
        findViewById(R.id.uc_submit).setOnClickListener(v ->
                presenter.loginWithSms(mobileEdit.getText().toString(), codeEdit.getText().toString()));
        // Removed first in onDestroy, so UserManager stops calling this activity before the
        // presenter is torn down.
        UserManager.getInstance().addAuthListener(userCallback);
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeAuthListener(userCallback);
        // The countdown is stopped before detaching, so no more ticks are sent to pageCallback.
        presenter.stopCountdown();
        presenter.detach();
        super.onDestroy();
    }
}
