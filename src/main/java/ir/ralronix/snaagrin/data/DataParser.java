/*
 * Converts between JSON text and Java objects with Gson, building a fresh default Gson instance on
 * every call.
 */
package ir.ralronix.snaagrin.data;

import com.google.gson.GsonBuilder;

public class DataParser {

    public static <T> T fromJson(String json, Class<T> objClass) {
        return new GsonBuilder().create().fromJson(json, objClass);
    }

    public static String toJson(Object o) {
        return new GsonBuilder().create().toJson(o);
    }

}
