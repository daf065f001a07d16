// Stand-in for Minecraft 1.18.2's net.minecraft.util.GsonHelper: only what the mod calls.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    // getAsInt(json, key)
    public static int m_13927_(JsonObject json, String key) {
        return convertToInt(require(json, key, "Int"), key);
    }

    // getAsJsonObject(json, key)
    public static JsonObject m_13930_(JsonObject json, String key) {
        return m_13918_(require(json, key, "JsonObject"), key);
    }

    // convertToJsonObject(element, name)
    public static JsonObject m_13918_(JsonElement element, String name) {
        if (element.isJsonObject()) return element.getAsJsonObject();
        // Error texts in this stub end with the element itself, where the game's name its kind,
        // such as a number or an object; the exception type is the same.
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + element);
    }

    // getAsJsonArray(json, key)
    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement element = require(json, key, "JsonArray");
        if (element.isJsonArray()) return element.getAsJsonArray();
        throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + element);
    }

    private static JsonElement require(JsonObject json, String key, String expected) {
        if (json.has(key)) return json.get(key);
        throw new JsonSyntaxException("Missing " + key + ", expected to find a " + expected);
    }

    private static int convertToInt(JsonElement element, String key) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) return element.getAsInt();
        throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + element);
    }
}
