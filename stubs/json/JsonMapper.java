// Stand-in for com.google.gson.Gson as the app calls it (readValue = fromJson with its arguments
// swapped, writeValue = toJson); hands on to the real Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import reflection.TypeRef;

public final class JsonMapper {
    private final Gson gson = new Gson();

    public <T> T readValue(Class<T> type, String json) throws JsonMapException {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new JsonMapException(e);
        }
    }

    public Object readTypedValue(String json, TypeRef<?> type) throws JsonMapException {
        try {
            return gson.fromJson(json, type.type);
        } catch (JsonParseException e) {
            throw new JsonMapException(e);
        }
    }

    public String writeValue(Object value) {
        return gson.toJson(value);
    }
}
