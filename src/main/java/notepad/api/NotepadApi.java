/*
 * Declares three form-encoded POST endpoints, one each for notes, to-dos and holidays. Each sends
 * one encoded string in the "data" field and returns an ApiResponse that wraps a response bean. A
 * shared client builds the service through ApiFactory and reuses it.
 */
package notepad.api;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import base.http.ApiFactory;
import base.net.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotepadApi {
    @FormUrlEncoded
    @POST("/calendar/v3/notepad")
    Observable<ApiResponse<NotepadBaseResponseBean<NotepadEntity>>> fetchNotepads(
        @Field(value = "data") String data);

    @FormUrlEncoded
    @POST("/calendar/v3/todo")
    Observable<ApiResponse<NotepadBaseResponseBean<ToDoListEntity>>> fetchToDos(
        @Field(value = "data") String data);

    @FormUrlEncoded
    @POST("/calendar/v3/holiday")
    Observable<ApiResponse<NotepadBaseResponseBean<FestivalEntity>>> fetchHolidays(
        @Field(value = "data") String data);

    /**
     * Holds one process-wide client. getInstance uses double-checked locking on the volatile
     * field, so only one ApiClient is constructed even if several threads race.
     */
    class ApiClient {
        public static volatile ApiClient instance;

        public NotepadApi api;

        public static ApiClient getInstance() {
            if (instance == null) {
                synchronized (ApiClient.class) {
                    if (instance == null) {
                        instance = new ApiClient();
                    }
                }
            }
            return instance;
        }

        public ApiClient() {
        }

        /**
         * Builds the service proxy against the fixed base URL on the first call, and returns the
         * cached one after that.
         */
        public NotepadApi getApi() {
            if (api == null) {
                api = ApiFactory.getInstance().create(NotepadApi.class, "https://api" +
                    ".notepad.example");
            }
            return api;
        }

    }
}
