/*
 * Converts objects to JSON text and back, from either a string or a parsed JsonObject, through one
 * shared Gson instance.
 */
package com.cyroza.fund.android.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {
    /**
     * One static copy serves every call; Gson instances are thread-safe, so concurrent callers can
     * share it.
     */
    private static Gson mGson = new Gson();
    
    /**
     * 序列化,将对象转换成json字符串
     *
     * @param object The Class Object
     */
    public static <T> String serialize(T object) {
        return mGson.toJson(object);
    }
    
    /**
     * Gets the object by json
     *
     * @param json  The json String
     * @param clazz The Class Object
     * @return The Object
     */
    public static <T> T deserialize(String json, Class<T> clazz) throws JsonSyntaxException {
        return mGson.fromJson(json, clazz);
    }
    
    /**
     * Gets the object by json
     *
     * @param json  The JsonObject
     * @param clazz The Class Object
     * @return The Object
     */
    public static <T> T deserialize(JsonObject json, Class<T> clazz) throws JsonSyntaxException {
        return mGson.fromJson(json, clazz);
    }
    
    /**
     * Gets the object by json
     *
     * @param json The json String
     * @param type The Class type
     * @return The Object
     */
    public static <T> T deserialize(String json, Type type) throws JsonSyntaxException {
        // Use this overload for generic targets such as a List of some class, where a Class object
        // loses the element type; the Type usually comes from a Gson TypeToken.
        return mGson.fromJson(json, type);
    }
    
}
