package app.network2;

import com.lanberia.wnl.module.calendar.bean.HolidaysBean;

import base.bean.response.ApiResponse;
import g.a.a.b.f_2;
import retrofit2.http.GET;

/**
 * 假期接口
 */
public interface HolidayService {
    /**
     * The leading slash resolves the path from the host root, dropping any path in the base URL.
     */
    @GET("/calendar2/vacations/lists")
    f_2<ApiResponse<HolidaysBean>> getHolidays();

}
