/*
 * Fills a given TextView with the parsed description and sets its size and color again on every
 * invoke.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

import android.widget.TextView
import content.ContextColors
import text.HtmlParser

private class BestFriendBoxHeaderDescriptionBinder(private val description: String) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        // The description is HTML markup
        view.setText(HtmlParser.parse(description, 63))
        // Unit 1 is scaled pixels, so the size follows the user's font scale.
        view.setTextSize(1, 15f)
        view.setTextColor(ContextColors.getColor(view.context, R.color._222222))
    }
}
