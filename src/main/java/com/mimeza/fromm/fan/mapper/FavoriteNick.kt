/*
 * Singleton function that extracts the nick string from a ShowBffNotice, usable as a selector.
 */
package com.mimeza.fromm.fan.mapper

import entity.ShowBffNotice

object FavoriteNick : (ShowBffNotice) -> String {
    override fun invoke(o: ShowBffNotice) = o.nick
}
