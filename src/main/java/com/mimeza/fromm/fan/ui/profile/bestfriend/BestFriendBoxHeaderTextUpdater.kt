/*
 * Applies the best-friend header description to a TextView as parsed HTML, then sets its size,
 * colour and font on each call.
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.mimeza.fromm.fan.R

internal class BestFriendBoxHeaderTextUpdater(
    private val description: String,
) : (@kotlin.jvm.JvmSuppressWildcards TextView) -> kotlin.Unit {
    override fun invoke(view: TextView) {
        // Compact mode separates block-level elements with single line breaks rather than blank
        // lines.
        view.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        val color = ContextCompat.getColor(view.context, R.color.text_04)
        view.setTextColor(color)
        view.typeface = view.context.resources.getFont(R.font.pretendard_jp_regular)
    }
}
