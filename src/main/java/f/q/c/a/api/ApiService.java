/*
 * Declares the Retrofit endpoints for user accounts, the product list and payments, and hands out
 * one shared implementation. Every POST except updateAvatar sends one form field named data; the
 * presenters fill it with a JSON string encoded by CodecUtils.encode. updateAvatar uploads a
 * multipart part, and queryOrder and getPurchaseRecord send URL query parameters. Every call
 * returns an RxJava Observable of ApiResponse, so callers choose the threads and check the
 * response code themselves. ApiServiceProvider builds the implementation through ApiFactory on
 * first use and reuses it afterwards.
 */
package f.q.c.a.api;

import com.lanberia.library_uc.uc.bean.LoginAuthBean;
import com.lanberia.library_uc.uc.bean.LoginSmsBean;
import com.lanberia.library_uc.uc.bean.OrderBean;
import com.lanberia.library_uc.uc.bean.OrderHistoryBean;
import com.lanberia.library_uc.uc.bean.QueryOrderBean;
import com.lanberia.library_uc.uc.bean.UpdateUserBean;
import com.lanberia.library_uc.uc.bean.VipProductBean;

import io.reactivex.rxjava3.core.Observable;

import base.net.ApiResponse;
import base.http.ApiFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

/**
 * Retrofit generates the implementation from these annotations. The paths begin with a slash, so
 * they resolve against the host root of the base URL given in getService.
 */
public interface ApiService {


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/common/v3/user/sendSms")
    Observable<ApiResponse<Object>> sendSms(@Field("data") String data);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/common/v3/user/destroySms")
    Observable<ApiResponse<Object>> destroySms(@Field("data") String data);

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("/common/v3/user/smsLogin")
    Observable<ApiResponse<LoginSmsBean>> smsLogin(@Field("data") String data);

    /**
     * 销毁账号
     */
    @FormUrlEncoded
    @POST("/common/v3/user/destroyAccount")
    Observable<ApiResponse<LoginSmsBean>> destroyAccount(@Field("data") String data);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/common/v3/user/oneKeyLogin")
    Observable<ApiResponse<LoginAuthBean>> oneKeyLogin(@Field("data") String data);

    /**
     * 刷新用户信息
     */
    @GET("/common/v3/user/refreshLogin")
    Observable<ApiResponse<UpdateUserBean>> refreshLogin();

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/common/v3/user/updateUserInfo")
    Observable<ApiResponse<UpdateUserBean>> updateUserInfo(@Field("data") String data);

    /**
     * 更新用户头像
     */
    @Multipart
    @POST("/common/v3/user/updateAvatar")
    Observable<ApiResponse<UpdateUserBean>> updateAvatar(@Part MultipartBody.Part file);

    /**
     * 获取用户信息
     */
    @GET("/common/v3/user/getUserInfo")
    Observable<ApiResponse<UpdateUserBean>> getUserInfo();

    /**
     * 获取 Vip套餐信息
     */
    @GET("/common/v3/product/getProductList")
    Observable<ApiResponse<VipProductBean>> getProductList();

    /**
     * 创建 Vip订单
     */
    @FormUrlEncoded
    @POST("/common/v3/payment/createOrder")
    Observable<ApiResponse<OrderBean>> createOrder(@Field("data") String data);


    /**
     * 主动查询订单信息
     */
    @GET("/common/v3/payment/queryOrder")
    Observable<ApiResponse<QueryOrderBean>> queryOrder(@Query("order_no") String orderNo);

    /**
     * 获取用户充值记录
     */
    @GET("/common/v3/user/getPurchaseRecord")
    Observable<ApiResponse<OrderHistoryBean>> getPurchaseRecord(@Query("next") String next);


    /**
     * ApiService 提供者
     */
    class ApiServiceProvider {
        /**
         * Cached implementation, which stays null until the first getService call builds it.
         */
        public ApiService service;
        /**
         * Volatile, so the double-checked locking in getInstance hands other threads a fully
         * constructed provider.
         */
        public static volatile ApiServiceProvider instance = null;

        /**
         * Returns the process-wide provider and creates it on first use.
         */
        public static ApiServiceProvider getInstance() {
            if (instance == null) {
                // Only a caller that finds instance null takes the lock. The second check inside
                // stops a thread that waited on the lock from building a second provider.
                synchronized (ApiServiceProvider.class) {
                    if (instance == null) {
                        instance = new ApiServiceProvider();
                    }
                }
            }
            return instance;
        }

        /**
         * Creates the ApiService on the first call and returns that same object on every later
         * call.
         */
        public ApiService getService() {
            if (service == null) {
                // This base URL combines with every endpoint path above, so changing it redirects
                // all requests from this interface.
                service = ApiFactory.getInstance().create(ApiService.class, "https://api.app.example");
            }
            return service;
        }

    }

}
