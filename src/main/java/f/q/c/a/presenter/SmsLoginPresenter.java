/*
 * Drives the phone-number login page. It requests an SMS code, runs a 60-second resend countdown,
 * then logs in with the mobile number and code. Each request sends a CodecUtils-encoded JSON
 * object in the data field, runs on an IO thread and reports back on the main thread. Code-request
 * results and countdown updates go to the attached view, which may be null at any time. The login
 * outcome goes to UserManager, which receives either the logged-in user and token or an error
 * message. The countdown state lives in countdown and in the runnables posted to handler.
 */
package f.q.c.a.presenter;

import android.os.Handler;

import app.user.UserManager;
import f.q.c.a.api.ApiService;
import app.listener.PageCallback;

import app.base.common.ui.mvp.BasePresenter;
import app.codec.CodecUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 手机号登录页 Presenter
 */
public class SmsLoginPresenter extends BasePresenter<PageCallback> {

    /**
     * Seconds remaining, set to 60 by startCountdown and lowered by one on each tick.
     */
    private int countdown; //60s
    /**
     * Bound to the looper of the thread that creates the presenter. All countdown steps run there,
     * and removing its callbacks stops them.
     */
    private Handler handler = new Handler();


    /* ----------------------------------------------- 发送验证码    Start -----------------------------------------------*/


    /**
     * 发送验证码
     */
    public void sendSmsCode(String mobile) {
        // Stays null if building or encoding the JSON throws, and sendSms is still called with it.
        String data = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            String params = jsonObject.toString();
            data = CodecUtils.encode(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService service = ApiService.ApiServiceProvider.getInstance().getService();
        service.sendSms(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 0 means the SMS was accepted: the view gets onFinish, then the
                    // countdown starts. Any other code passes the server's msg to onResult, and a
                    // transport error passes a fixed network-error text.
                    if (response.code == 0) {
                        if (view != null) {
                            view.onFinish();
                        }
                        startCountdown();
                    } else {
                        if (view != null) {
                            view.onResult(response.msg);
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onResult("网络异常");
                    }
                });
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Clears pending ticks first, so a second successful send restarts the countdown at 60
        // rather than adding a parallel chain.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.countdown = 60;
        if (view != null) {
            // The starting value 60 reaches the view through onError, before any onProgress call.
            view.onError(countdown);
        }
        // The first tick lowers the value to 59 immediately and posts its report for one second
        // later.
        tick();
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Cancels any pending tick, leaves countdown where it stopped, and does not call onStart.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 倒计时一秒
     */
    public void tick() {
        if (handler == null) {
            return;
        }
        // Decrementing first means that, from 60, the view sees onProgress 59 through 1, one per
        // second. onStart follows immediately after onProgress 1, about 59 seconds after the
        // start.
        countdown--;
        if (countdown > 0) {
            // The runnable reads countdown when it runs, then calls tick to post the next step, so
            // each chain holds at most one pending runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.onProgress(countdown);
                    }
                    tick();
                }
            }, 1000L);
        } else {
            // Runs once countdown reaches 0 or less and signals the end of the countdown to the
            // view.
            if (view != null) {
                view.onStart();
            }
        }
    }

    /* ----------------------------------------------- 发送验证码    End -----------------------------------------------*/


    /* ----------------------------------------------- 登录 Start -----------------------------------------------*/


    /**
     * 使用短信登录
     */
    public void loginWithSms(String mobile, String code) {
        // As in sendSmsCode, data stays null if encoding throws, and smsLogin is still called with
        // it.
        String data = null;
        try {
            JSONObject params = new JSONObject();
            params.put("mobile", mobile);
            params.put("code", code);
            data = CodecUtils.encode(params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService service = ApiService.ApiServiceProvider.getInstance().getService();
        service.smsLogin(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 0 with a non-null data body passes the user and token from LoginSmsBean
                    // to UserManager.onLoginSuccess. Any other response, or a transport error with
                    // a fixed network-error text, goes to UserManager.notifyError instead of the
                    // view.
                    if (response.code == 0 && response.data != null) {
                        UserManager.getInstance().onLoginSuccess(response.data.getUser(), response.data.getToken());
                    } else {
                        UserManager.getInstance().notifyError(response.msg);
                    }
                }, throwable -> {
                    UserManager.getInstance().notifyError("网络异常");
                });
    }

    /* ----------------------------------------------- 登录 End -----------------------------------------------*/

}
