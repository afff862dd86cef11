/*
 * Declares one Retrofit GET endpoint that fetches holiday data as an Observable of ApiResponse.
 */
package app.network2;

import com.lanberia.wnl.module.calendar.bean.HolidaysBean;

import base.net.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/**
 * 假期接口
 */
public interface HolidayService {
    @GET("/calendar2/vacations/lists")
    Observable<ApiResponse<HolidaysBean>> getHolidays();

}
