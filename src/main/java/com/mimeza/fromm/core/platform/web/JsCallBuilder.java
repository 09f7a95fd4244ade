package com.mimeza.fromm.core.platform.web;

import com.google.gson.Gson;

import kotlin.collections.ArraysKt;

import org.json.JSONObject;

public abstract class JsCallBuilder {
    /**
     * A single Gson instance is shared by every caller; Gson is thread-safe, so this is sound.
     */
    public static final Gson gson = new Gson();

    // Builds a javascript: URL that calls the given function with the joined arguments.
    public static String buildScript(String functionName, Object... args) {
        String params = ArraysKt.joinToString(args, ", ", "", "", -1, "...", JsCallBuilder::toJsLiteral);
        return "javascript:" + functionName + "(" + params + ")";
    }

    // Turns an argument into its JavaScript literal form. Strings are quoted and escaped, so a"b
    // becomes "a\"b". Lists go through gson. A null argument fails before the message is built.
    public static String toJsLiteral(Object value) {
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        if (value instanceof String) return JSONObject.quote((String) value);
        if (value instanceof WebSingletonHolder) return "undefined";
        if (value instanceof java.util.List) return gson.toJson(value);
        throw new IllegalArgumentException("Unsupported type: " + value.getClass());
    }

}
