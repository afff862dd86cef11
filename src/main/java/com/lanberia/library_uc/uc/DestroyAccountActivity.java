package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.R;
import com.lanberia.library_uc.uc.bean.UserBean;

import app.listener.PageListener;
import app.user.UserManager;
import f.q.c.a.callback.UserCallback;
import f.q.c.a.presenter.DestroyAccountPresenter;

/**
 * Deletes the account: a code sent to the user's mobile, then the deletion, which logs out. The
 * presenter's callbacks have the same meanings as on the SMS login page.
 */
public class DestroyAccountActivity extends BaseActivity {

    private EditText codeEdit;
    private Button sendButton;
    private TextView messageView;
    private DestroyAccountPresenter presenter;
    private String mobile;

    private final PageListener pageListener = new PageListener() {
        @Override
        public void onResult(String message) {
            messageView.setText(message);
        }

        @Override
        public void onError(int seconds) {
            sendButton.setEnabled(false);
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
        }

        @Override
        public void onError(String msg) {
            messageView.setText(msg);
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_destroy_account);
        UserBean user = UserManager.getInstance().getUserInfo();
        mobile = user != null ? user.getMobile() : null;
        ((TextView) findViewById(R.id.uc_mobile)).setText(mobile);
        codeEdit = findViewById(R.id.uc_code_input);
        sendButton = findViewById(R.id.uc_send_code);
        messageView = findViewById(R.id.uc_message);
        presenter = new DestroyAccountPresenter();
        presenter.attach(pageListener);
        sendButton.setOnClickListener(v -> presenter.sendDestroySms(mobile));
        findViewById(R.id.uc_submit).setOnClickListener(v ->
                presenter.destroyAccount(mobile, codeEdit.getText().toString()));
        UserManager.getInstance().addAuthListener(userCallback);
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeAuthListener(userCallback);
        presenter.stopCountdown();
        presenter.detach();
        super.onDestroy();
    }
}
