package com.mimeza.fromm.fan.ui.favorite

import model.FavoriteItem

/** Chosen artists first, then by name (case-insensitive). */
internal fun favoriteItemComparator(): Comparator<FavoriteItem> =
    compareByDescending<FavoriteItem> { it.isChecked }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
