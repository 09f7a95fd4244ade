/*
 * Returns a brand-new TextView for the given context on each call, with nothing set on it here.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import android.content.Context
import android.widget.TextView

object BestFriendBoxHeaderTextViewFactory : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
