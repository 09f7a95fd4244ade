package com.mimeza.fromm.core.platform.web;

import androidx.compose.material3.W_2;
import androidx.navigation.compose.s_2;

import com.google.gson.c_2;

import kotlin.collections.o_2;

public abstract class JsCallBuilder {
    /**
     * A single Gson instance is shared by every caller; Gson is thread-safe, so this is sound.
     */
    public static final c_2 gson = new c_2();

    // Builds a javascript: URL that calls the given function with the joined arguments.
    public static String buildScript(String functionName, Object... args) {
        String params = o_2.D0(args, ", ", null, null, new s_2(23), 30);
        return W_2.o("javascript:", functionName, "(", params, ")");
    }

}
