/*
 * Keeps one o_2 per app id in a process-wide map and owns the single c_2 handed to each new
 * instance. a returns the stored instance for an app id or creates, wires and stores one; b
 * detaches that c_2 from the application and can mark the app state as background.
 */
package com.sendbird.android.auth;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public abstract class k_2 {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
    public static final String b = "1.0.9";
    public static final c_2 c = new c_2();

    public static o_2 a(m_2 params) {
        o_2 instance;
        ConcurrentHashMap concurrentHashMap = a;
        // Locking the map makes the lookup and insert one step, so two callers with the same app
        // id never create two instances.
        synchronized (concurrentHashMap) {
            String appId = params.b;
            Object obj = concurrentHashMap.get(appId);
            if (obj == null) {
                o_2 created = params.d.a(params, c);
                obj = created;
                // f is set before the instance enters the map, so other callers never see it
                // without f.
                created.f = new SendbirdAuth$getOrCreate$1$1$1$1(params);
                concurrentHashMap.put(appId, obj);
            }
            instance = (o_2) obj;
        }
        return instance;
    }

    public static void b(Context context, boolean moveToBackground) {
        c_2 callbacks = c;
        try {
            Context applicationContext = context.getApplicationContext();
            // If the application context is not an Application, unregistering is skipped; any
            // exception here is swallowed so the background step still runs.
            Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        } catch (Exception e) {
        }
        if (moveToBackground) {
            com.sendbird.android.auth.internal.utils.e_2 tracker = callbacks.c;
            // c(false) runs under the tracker's own lock, before the state becomes BACKGROUND.
            synchronized (tracker) {
                tracker.c(false);
            }
            callbacks.b.set(AppState.BACKGROUND);
        }
    }
}
