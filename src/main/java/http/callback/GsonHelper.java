package http.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/** Reads a reply's JSON into the type a request asks for. */
final class GsonHelper {
    private static final Gson GSON = new Gson();

    static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
