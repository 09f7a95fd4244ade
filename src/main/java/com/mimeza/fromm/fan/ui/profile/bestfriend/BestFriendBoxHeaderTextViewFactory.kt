/*
 * Creates a plain TextView for the given context and sets no text, size, colour or font on it.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import android.content.Context
import android.widget.TextView

internal class BestFriendBoxHeaderTextViewFactory : (@JvmSuppressWildcards Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
