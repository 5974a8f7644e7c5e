// Stand-in for i8.h_2, the obfuscated name of com.google.gson.Gson (the real Gson is served and
// final, so this wraps one): b(json, type) is fromJson, f(object) is toJson.
package i8;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class h_2 {
    private final Gson gson = new Gson();

    /** fromJson(String, Type) */
    public <T> T b(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** toJson(Object) */
    public String f(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
