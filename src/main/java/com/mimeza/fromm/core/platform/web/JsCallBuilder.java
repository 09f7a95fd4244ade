package com.mimeza.fromm.core.platform.web;

import androidx.navigation.compose.s_2;

import com.google.gson.Gson;

import kotlin.collections.ArraysKt;

public abstract class JsCallBuilder {
    /**
     * A single Gson instance is shared by every caller; Gson is thread-safe, so this is sound.
     */
    public static final Gson gson = new Gson();

    // Builds a javascript: URL that calls the given function with the joined arguments.
    public static String buildScript(String functionName, Object... args) {
        String params = ArraysKt.joinToString(args, ", ", "", "", -1, "...", new s_2(23));
        return "javascript:" + functionName + "(" + params + ")";
    }

}
