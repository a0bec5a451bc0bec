package app.core.city.util;

import com.dorrivan.lws.MyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin of the city names. It comes from the city data file itself: each city entry of the
 * asset city.json carries a "pinyin" field, read once into a name-to-pinyin map.
 */
public class PinyinUtils {

    public static final String CITY_FILE = "city.json";

    private static Map<String, String> pinyins;

    /**
     * Lower-case pinyin without spaces, e.g. "beijing"; a name the file does not list is
     * returned as it is.
     */
    public static synchronized String getPinyin(String name) {
        if (pinyins == null) {
            pinyins = new HashMap<>();
            String json = AssetUtils.readJson(MyApplication.getContext(), CITY_FILE);
            if (json != null) {
                JsonArray areas = JsonParser.parseString(json).getAsJsonObject()
                        .getAsJsonObject("data").getAsJsonArray("areas");
                for (JsonElement province : areas) {
                    collect(province.getAsJsonObject());
                }
            }
        }
        String pinyin = pinyins.get(name);
        return pinyin != null ? pinyin : name;
    }

    private static void collect(JsonObject area) {
        if (area.has("pinyin")) {
            pinyins.put(area.get("name").getAsString(), area.get("pinyin").getAsString());
        }
        if (area.has("children")) {
            for (JsonElement child : area.getAsJsonArray("children")) {
                collect(child.getAsJsonObject());
            }
        }
    }
}
