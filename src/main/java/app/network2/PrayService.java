/*
 * Declares the Retrofit endpoints for prayer features such as gods, lights, wishes, orders and
 * merit records, plus constellation and festival data. Every method returns a cold Observable of
 * ApiResponse around a typed body, so no request is sent until the Observable is subscribed. Reads
 * that take inputs pass them as query parameters. Each POST is form-encoded and carries one field
 * named data, whose string the caller builds. PrayClient.getPrayService supplies the working
 * proxy.
 */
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

import base.net.ApiResponse;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrayService {
    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL and
     * ignores any path the base URL has.
     */
    @GET("/calendar/v3/pray/index")
    Observable<ApiResponse<DTOPrayTab>> getPrayTab();
    /**
     * The int is written in decimal, so a godFrom of 3 becomes god_from=3 in the query string.
     */
    @GET("/calendar/v3/pray/god_list")
    Observable<ApiResponse<DTOGodList>> getGodList(@Query("god_from") int godFrom);
    /**
     * Retrofit omits a query parameter whose value is null, so a null godCode sends the request
     * without god_code.
     */
    @GET("/calendar/v3/pray/god_info")
    Observable<ApiResponse<DTOGodDetail>> getGodDetail(@Query("god_code") String godCode);
    @GET("/calendar/v3/pray/god_please_list")
    Observable<ApiResponse<DTOInviteGodList>> getInviteGodList();
    @GET("/calendar/v3/pray/god_pray_info")
    Observable<ApiResponse<DTOGodWishInfoData>> getGodWishInfo(@Query("god_code") String godCode);
    @GET("/calendar/v3/pray/light_list")
    Observable<ApiResponse<DTOLightListData>> getLightList();
    @GET("/calendar/v3/pray/light_info")
    Observable<ApiResponse<DTOLightWishInfoData>> getLightInfo(@Query("light_code") String lightCode);
    @GET("/calendar/v3/pray/merit_ranking")
    Observable<ApiResponse<DTOMeritRanking>> getMeritRanking();
    /**
     * Retrofit URL-encodes the data string into the form body; for example, a value of a=1&b is
     * sent as data=a%3D1%26b, so the server still receives it as one field.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/pray/light_wish_votive")
    Observable<ApiResponse<DTOLightGiveBackPayData>> offerLightWish(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_wish_votive")
    Observable<ApiResponse<DTOGodGiveBackData>> offerGodWish(@Field("data") String data);
    /**
     * Both order endpoints return DTOPrayAppOrder; the renew variant posts to its own path with
     * the same single data field.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/pray/create_pray_wish_order")
    Observable<ApiResponse<DTOPrayAppOrder>> createWishOrder(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/create_pray_wish_renew_order")
    Observable<ApiResponse<DTOPrayAppOrder>> createRenewWishOrder(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/pray_order_record")
    Observable<ApiResponse<DTOOrderHistory>> getOrderRecords(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/wish_record")
    Observable<ApiResponse<DTOWishHistory>> getWishRecords(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/merit_record")
    Observable<ApiResponse<DTORankingHistory>> getMeritRecords(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/pray_light_details")
    Observable<ApiResponse<DTOLightDetailData>> getLightDetail(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/add_light_oil")
    Observable<ApiResponse<DTOLightContinuePayData>> addLightOil(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/light_pray_wish_list")
    Observable<ApiResponse<DTOLightMyListData>> getLightWishList(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_pray_wish")
    Observable<ApiResponse<DTOGodPray>> prayToGod(@Field("data") String data);
    /**
     * Send-off and request use BaseDTO as their body type rather than a dedicated DTO.
     */
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_send_off")
    Observable<ApiResponse<BaseDTO>> sendOffGod(@Field("data") String data);
    @FormUrlEncoded
    @POST("/calendar/v3/pray/god_please")
    Observable<ApiResponse<BaseDTO>> requestGod(@Field("data") String data);
    /**
     * The constellation list is parsed into CalendarTabBean, not a constellation-specific type.
     */
    @GET("/calendar/v3/constellation/list")
    Observable<ApiResponse<CalendarTabBean>> getConstellationList();
    /**
     * xz goes out as the query value unchanged; a null value drops the parameter.
     */
    @GET("/calendar/v3/constellation")
    Observable<ApiResponse<ConstellationBean>> getConstellation(@Query("xz") String xz);
    /**
     * The festival list sits under /calendar/v3 like the prayer paths, so it is served from the
     * prayer client's host.
     */
    @GET("/calendar/v3/reciprocalDay")
    Observable<ApiResponse<FestivalListBean>> getFestivalList();

}
