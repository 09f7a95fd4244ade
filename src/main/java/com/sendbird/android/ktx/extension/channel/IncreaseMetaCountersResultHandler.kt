package com.sendbird.android.ktx.extension.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.ktx.c_2
import com.sendbird.android.ktx.e_2
import com.sendbird.android.ktx.f_2
import kotlin.jvm.internal.Lambda
import app.util.AppUtils

internal class IncreaseMetaCountersResultHandler(resultCallback: ResultCallbackAdapter) : Lambda<Unit>(2), Function2<Any?, SendbirdException?, Unit> {
    private val thisHandleResult: c_2 = resultCallback
    val errorMessage: String? = null

    override fun invoke(p1: Any?, p2: SendbirdException?) {
        // Checking the exception first means a value sent together with an error is dropped.
        if (p2 != null) {
            thisHandleResult.a(e_2(p2))
        } else if (p1 != null) {
            thisHandleResult.a(f_2(p1))
        } else {
            thisHandleResult.a(e_2(AppUtils.createSendbirdError(errorMessage)))
        }
    }
}
