/*
 * Shared auth constants: a JSON media type with a UTF-8 charset, a lazy value built on first
 * access of b, and an AtomicLong seeded with the clock at class load.
 */
package com.sendbird.android.auth.internal.utils;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.MediaType;

public abstract class a_2 {

    public static final MediaType a = MediaType.Companion.b("application/json; charset=utf-8");
    public static final Lazy b = LazyKt.lazy(AuthConstantsKt$uiThreadHandler$2.a);

    public static final AtomicLong c = new AtomicLong(System.currentTimeMillis());
}
