/*
 * Turns JSON text into an instance of the given class, using one shared Gson instance.
 */
package com.garvarel.library.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson mGson = new Gson();

    /**
     * json 转实体，格式错误时抛出 JsonSyntaxException
     */
    public static <T> T getEntity(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }
}
