/*
 * Defines an error callback that records the throwable in Crashlytics and ignores its second
 * argument.
 */
package com.mimeza.fromm.fan.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.gt.i0

val SocketTestHelperConnect2: (Throwable, i0?) -> Unit = { throwable, _ ->
	FirebaseCrashlytics.getInstance().recordException(throwable)
}
