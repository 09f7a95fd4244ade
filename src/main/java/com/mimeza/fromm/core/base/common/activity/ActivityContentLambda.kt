package com.mimeza.fromm.core.base.common.activity

import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.l

@Suppress("FunctionName")
internal class ActivityContentLambda(private val activity: BaseComposeActivity, private val changed: Int): (g?, Int) -> Unit {

    override fun invoke(composer: g?, flags: Int) {
        // Or with 1 always sets the lowest bit; incoming flags are not used.
        activity.ActivityContent(composer, l.m(changed or 1))
    }
}
