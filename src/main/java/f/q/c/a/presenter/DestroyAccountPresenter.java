/*
 * Drives the account-deletion page. It requests a deletion SMS code, runs a 60-second resend
 * countdown, then submits the mobile number and code to delete the account. Each request sends a
 * CodecUtils-encoded JSON object in the data field, runs on an IO thread and reports back on the
 * main thread. Page updates go through the attached view, which may be null at any time, while the
 * deletion result goes through UserManager. The countdown state lives in countdown and in the
 * runnables posted to handler.
 */
package f.q.c.a.presenter;

import android.os.Handler;

import app.user.UserManager;
import f.q.c.a.api.ApiService;
import app.listener.PageListener;

import app.base.common.ui.mvp.BasePresenter;
import app.codec.CodecUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 注销账号 Presenter
 */
public class DestroyAccountPresenter extends BasePresenter<PageListener> {

    /**
     * Seconds remaining, set to 60 by startCountdown and lowered by one on each tick.
     */
    private int countdown; //60s
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter. Removing its callbacks is the only way the countdown stops.
     */
    private Handler handler = new Handler();


    /* ----------------------------------------------- 发送验证码    Start -----------------------------------------------*/


    /**
     * 发送验证码
     */
    public void sendDestroySms(String mobile) {
        // Stays null if building or encoding the JSON throws, and the request below is still sent
        // with it.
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
        service.destroySms(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Code 0 means the SMS was accepted: the view gets onFinish and the countdown
                    // starts. Any other code shows the server's msg, and a transport error shows a
                    // fixed network-error text.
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
        if (handler != null) {
            // Clears pending ticks first, so calling this during a countdown restarts at 60
            // instead of running two chains at once.
            handler.removeCallbacksAndMessages(null);
        }
        this.countdown = 60;
        if (view != null) {
            // The starting value 60 reaches the view through onError, before any onProgress call.
            view.onError(countdown);
        }
        // tick lowers the value to 59 at once and schedules its report one second later.
        tick();
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Cancels the pending tick, leaves countdown at its last value, and sends no onStart.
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
        // Decrementing before the check means, starting from 60, the view gets onProgress 59 at
        // one second down to onProgress 1 at 59 seconds. onStart then fires in that same run
        // rather than a second later.
        countdown--;
        if (countdown > 0) {
            // Each run reports the current value and then calls tick, which posts the next
            // runnable, so one chain keeps at most one runnable pending.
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
            if (view != null) {
                // Reached when countdown drops to 0 or below, and signals the end of the countdown
                // to the view.
                view.onStart();
            }
        }
    }

    /* ----------------------------------------------- 发送验证码    End -----------------------------------------------*/


    /* ----------------------------------------------- 注销账号 Start -----------------------------------------------*/


    /**
     * 使用短信验证码注销账号
     */
    public void destroyAccount(String mobile, String code) {
        // As with the SMS request, data stays null if encoding throws, and the deletion request is
        // still sent.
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
        service.destroyAccount(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success requires both code 0 and a non-null data body, and then
                    // UserManager.logout runs. Otherwise the server msg, or a fixed network-error
                    // text on a transport failure, goes to UserManager.notifyError instead of this
                    // view.
                    if (response.code == 0 && response.data != null) {
                        UserManager.getInstance().logout();
                    } else {
                        UserManager.getInstance().notifyError(response.msg);
                    }
                }, throwable -> {
                    UserManager.getInstance().notifyError("网络异常");
                });
    }

    /* ----------------------------------------------- 注销账号 End -----------------------------------------------*/

}
