/*
 * Flattens JSON into String-to-String maps. Every value is stored as its toString(), so a nested
 * object or array becomes its JSON text and a number its decimal form.
 */
package com.bravinex.push.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON 转为字符串键值对
 */
public class JsonUtils {

    /** An array of one-key objects, e.g. [{"order_no":"1"},{"order_state_id":"6"}], as one map. */
    public static Map<String, String> toMap(JSONArray array) throws JSONException {
        Map<String, String> map = new HashMap<>();
        // Later objects win on repeated keys: [{"a":"1"},{"a":"2"}] gives a=2. A non-object
        // element makes getJSONObject throw.
        for (int i = 0; i < array.length(); i++) {
            map.putAll(toMap(array.getJSONObject(i)));
        }
        return map;
    }

    public static Map<String, String> toMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // JSONObject.NULL is stored as the text null.
            map.put(key, object.get(key).toString());
        }
        return map;
    }
}
