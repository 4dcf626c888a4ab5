// Stand-in for play-services-wearable's DataMap: the string values of a data item, kept as JSON bytes.
package com.google.android.gms.wearable;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;

public class DataMap {
    private final Map<String, String> values = new TreeMap<>();

    public DataMap() {
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }

    /**
     * The real DataMap writes its own binary encoding rather than JSON, so only this stub can read
     * these bytes back.
     */
    public byte[] toByteArray() {
        return new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8);
    }

    public static DataMap fromByteArray(byte[] bytes) {
        DataMap map = new DataMap();
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.values.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a DataMap", e);
        }
        return map;
    }
}
