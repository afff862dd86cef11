package f.q.c.a.api;

import com.lanberia.library_uc.uc.bean.LoginAuthBean;
import com.lanberia.library_uc.uc.bean.LoginSmsBean;
import com.lanberia.library_uc.uc.bean.OrderBean;
import com.lanberia.library_uc.uc.bean.OrderHistoryBean;
import com.lanberia.library_uc.uc.bean.QueryOrderBean;
import com.lanberia.library_uc.uc.bean.UpdateUserBean;
import com.lanberia.library_uc.uc.bean.VipProductBean;

import g.a.a.b.f_2;

import base.arch.model.ApiResponse;
import base.http.ApiFactory;

import m.b0.b;
import m.b0.d_2;
import m.b0.e_2;
import m.b0.j_2;
import m.b0.m_2;
import m.b0.o;
import m.b0.r;

import okhttp3.MultipartBody;

/**
 * Endpoints that send a body take one string under the key "data". The presenters build it as
 * CodecUtils.encode of a JSON object and pass null when that step throws. Callers treat an
 * ApiResponse code of 0 as success and otherwise show its msg.
 */
public interface ApiService {


    /**
     * 发送验证码
     */
    @d_2
    @m_2("/common/v3/user/sendSms")
    f_2<ApiResponse<Object>> sendSms(@b("data") String data);

    /**
     * 发送验证码
     */
    @d_2
    @m_2("/common/v3/user/destroySms")
    f_2<ApiResponse<Object>> destroySms(@b("data") String data);

    /**
     * 短信验证码登录
     */
    @d_2
    @m_2("/common/v3/user/smsLogin")
    f_2<ApiResponse<LoginSmsBean>> smsLogin(@b("data") String data);

    /**
     * 销毁账号
     */
    @d_2
    @m_2("/common/v3/user/destroyAccount")
    f_2<ApiResponse<LoginSmsBean>> destroyAccount(@b("data") String data);

    /**
     * 一键登录
     */
    @d_2
    @m_2("/common/v3/user/oneKeyLogin")
    f_2<ApiResponse<LoginAuthBean>> oneKeyLogin(@b("data") String data);

    /**
     * 刷新用户信息
     */
    @e_2("/common/v3/user/refreshLogin")
    f_2<ApiResponse<UpdateUserBean>> refreshLogin();

    /**
     * 更新用户信息
     */
    @d_2
    @m_2("/common/v3/user/updateUserInfo")
    f_2<ApiResponse<UpdateUserBean>> updateUserInfo(@b("data") String data);

    /**
     * 更新用户头像
     */
    @j_2
    @m_2("/common/v3/user/updateAvatar")
    f_2<ApiResponse<UpdateUserBean>> updateAvatar(@o MultipartBody.Part file);

    /**
     * 获取用户信息
     */
    @e_2("/common/v3/user/getUserInfo")
    f_2<ApiResponse<UpdateUserBean>> getUserInfo();

    /**
     * 获取 Vip套餐信息
     */
    @e_2("/common/v3/product/getProductList")
    f_2<ApiResponse<VipProductBean>> getProductList();

    /**
     * 创建 Vip订单
     */
    @d_2
    @m_2("/common/v3/payment/createOrder")
    f_2<ApiResponse<OrderBean>> createOrder(@b("data") String data);


    /**
     * 主动查询订单信息
     */
    @e_2("/common/v3/payment/queryOrder")
    f_2<ApiResponse<QueryOrderBean>> queryOrder(@r("order_no") String orderNo);

    /**
     * 获取用户充值记录
     */
    @e_2("/common/v3/user/getPurchaseRecord")
    f_2<ApiResponse<OrderHistoryBean>> getPurchaseRecord(@r("next") String next);


    /**
     * ApiService 提供者
     */
    class ApiServiceProvider {
        /**
         * Stays null until getService is first called.
         */
        public ApiService service;
        public static ApiServiceProvider instance = null;

        /**
         * Returns the one shared provider, created on the first call.
         */
        public static ApiServiceProvider getInstance() {
            if (instance == null) {
                synchronized (ApiServiceProvider.class) {
                    if (instance == null) {
                        instance = new ApiServiceProvider();
                    }
                }
            }
            return instance;
        }

        /**
         * Builds the service on the first call only. Later calls reuse it, so every request goes
         * to the base address fixed here.
         */
        public ApiService getService() {
            if (service == null) {
                service = ApiFactory.getInstance().create(ApiService.class, "https://api.app.example");
            }
            return service;
        }

    }

}
