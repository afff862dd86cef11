package app.network2;

import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.lanberia.wnl.module.calendar.bean.FestivalListBean;
import com.lanberia.wnl.module.pray.god.dto.DTOGodDetail;
import com.lanberia.wnl.module.pray.god.dto.DTOGodGiveBackData;
import com.lanberia.wnl.module.pray.god.dto.DTOGodList;
import com.lanberia.wnl.module.pray.god.dto.DTOGodPray;
import com.lanberia.wnl.module.pray.god.dto.DTOGodWishInfoData;
import com.lanberia.wnl.module.pray.god.dto.DTOInviteGodList;
import com.lanberia.wnl.module.pray.light.dto.DTOLightContinuePayData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightDetailData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightGiveBackPayData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightListData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightMyListData;
import com.lanberia.wnl.module.pray.light.dto.DTOLightWishInfoData;
import com.lanberia.wnl.module.pray.other.dto.DTOMeritRanking;
import com.lanberia.wnl.module.pray.other.dto.DTOOrderHistory;
import com.lanberia.wnl.module.pray.other.dto.DTORankingHistory;
import com.lanberia.wnl.module.pray.other.dto.DTOWishHistory;
import com.lanberia.wnl.module.pray.pay.dto.DTOPrayAppOrder;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;
import com.dorromex.baselib.base.http.BaseDTO;

import base.bean.response.ApiResponse;
import g.a.a.b.f_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints on the base URL set in PrayClient. GET calls pass plain query parameters. Every POST
 * sends one form field named "data" that holds the whole payload as a single string.
 */
public interface PrayService {
    /**
     * The leading slash makes each path absolute from the host root, ignoring any path in the base
     * URL.
     */
    @GET("/calendar/v3/pray/index")
    f_2<ApiResponse<DTOPrayTab>> getPrayTab();
    /**
     * godFrom is sent as an integer query value.
     */
    @GET("/calendar/v3/pray/god_list")
    f_2<ApiResponse<DTOGodList>> getGodList(@Query("god_from") int godFrom);
    /**
     * Retrofit omits a query parameter whose value is null, so a null godCode sends no god_code at
     * all.
     */
    @GET("/calendar/v3/pray/god_info")
    f_2<ApiResponse<DTOGodDetail>> getGodDetail(@Query("god_code") String godCode);
    @GET("/calendar/v3/pray/god_please_list")
    f_2<ApiResponse<DTOInviteGodList>> getInviteGodList();
    @GET("/calendar/v3/pray/god_pray_info")
    f_2<ApiResponse<DTOGodWishInfoData>> getGodWishInfo(@Query("god_code") String godCode);
    @GET("/calendar/v3/pray/light_list")
    f_2<ApiResponse<DTOLightListData>> getLightList();
    @GET("/calendar/v3/pray/light_info")
    f_2<ApiResponse<DTOLightWishInfoData>> getLightInfo(@Query("light_code") String lightCode);
    @GET("/calendar/v3/pray/merit_ranking")
    f_2<ApiResponse<DTOMeritRanking>> getMeritRanking();
    @FormUrlEncoded
    @POST("/calendar/v3/pray/light_wish_votive")
    f_2<ApiResponse<DTOLightGiveBackPayData>> offerLightWish(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_wish_votive")
    f_2<ApiResponse<DTOGodGiveBackData>> offerGodWish(@Field("data") String data);
    /**
     * Creating and renewing an order share the response type DTOPrayAppOrder.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/pray/create_pray_wish_order")
    f_2<ApiResponse<DTOPrayAppOrder>> createWishOrder(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/create_pray_wish_renew_order")
    f_2<ApiResponse<DTOPrayAppOrder>> createRenewWishOrder(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/pray_order_record")
    f_2<ApiResponse<DTOOrderHistory>> getOrderRecords(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/wish_record")
    f_2<ApiResponse<DTOWishHistory>> getWishRecords(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/merit_record")
    f_2<ApiResponse<DTORankingHistory>> getMeritRecords(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/pray_light_details")
    f_2<ApiResponse<DTOLightDetailData>> getLightDetail(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/add_light_oil")
    f_2<ApiResponse<DTOLightContinuePayData>> addLightOil(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/light_pray_wish_list")
    f_2<ApiResponse<DTOLightMyListData>> getLightWishList(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_pray_wish")
    f_2<ApiResponse<DTOGodPray>> prayToGod(@Field("data") String data);
    /**
     * Sending off and requesting a god both return only BaseDTO.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_send_off")
    f_2<ApiResponse<BaseDTO>> sendOffGod(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_please")
    f_2<ApiResponse<BaseDTO>> requestGod(@Field("data") String data);
    @GET("/calendar/v3/constellation/list")
    f_2<ApiResponse<CalendarTabBean>> getConstellationList();
    /**
     * xz is sent unchanged as the query value.
     */
    @GET("/calendar/v3/constellation")
    f_2<ApiResponse<ConstellationBean>> getConstellation(@Query("xz") String xz);
    @GET("/calendar/v3/reciprocalDay")
    f_2<ApiResponse<FestivalListBean>> getFestivalList();

}
