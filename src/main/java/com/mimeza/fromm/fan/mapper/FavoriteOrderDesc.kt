/*
 * Singleton function that returns a ShowBffNotice's orderDesc as a Long, usable as a selector.
 */
package com.mimeza.fromm.fan.mapper

import entity.ShowBffNotice

object FavoriteOrderDesc : (ShowBffNotice) -> Long {
    override fun invoke(o: ShowBffNotice) = o.orderDesc
}
