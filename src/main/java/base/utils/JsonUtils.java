/*
 * Wraps one shared Gson instance: both fromJson overloads turn any parse or mapping exception into
 * null, while toJson and listToJson serialize directly and let errors propagate.
 */
package base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson in one place. A text that does not parse gives null, never an exception.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so this one serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The TypeToken overload keeps generic element types such as List<Foo>, which the Class
     * overload erases.
     */
    public static <T> T fromJson(String json, TypeToken<T> type) {
        try {
            return GSON.fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }
}
