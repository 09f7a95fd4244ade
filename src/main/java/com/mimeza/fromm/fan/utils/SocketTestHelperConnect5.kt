package com.mimeza.fromm.fan.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.zt.c

// Reports the failure's message to Crashlytics.
val SocketTestHelperConnect5: (c) -> Unit = {
	FirebaseCrashlytics.getInstance().recordException(Throwable(it.f))
}
