package notepad.api;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.base.NotepadBaseResponseBean;

import app.http.RetrofitClient;
import app.network.bean.ApiResponse;

import g.a.a.b.f_2;

import m.b0.b;
import m.b0.d_2;
import m.b0.m_2;

public interface NotepadApi {
    @d_2
    @m_2("/calendar/v3/notepad")
    f_2<ApiResponse<NotepadBaseResponseBean<NotepadEntity>>> fetchNotepads(
        @b(value = "data") String data);

    @d_2
    @m_2("/calendar/v3/todo")
    f_2<ApiResponse<NotepadBaseResponseBean<ToDoListEntity>>> fetchToDos(
        @b(value = "data") String data);

    @d_2
    @m_2("/calendar/v3/holiday")
    f_2<ApiResponse<NotepadBaseResponseBean<FestivalEntity>>> fetchHolidays(
        @b(value = "data") String data);

    class ApiClient {
        public static ApiClient instance;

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

        public NotepadApi getApi() {
            if (api == null) {
                api = RetrofitClient.getInstance().create(NotepadApi.class, "https://api" +
                    ".notepad.example");
            }
            return api;
        }

    }
}
