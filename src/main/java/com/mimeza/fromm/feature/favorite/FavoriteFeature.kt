package com.mimeza.fromm.feature.favorite

/**
 * The favourites feature the older friends tab is given (injected); the tab opens the favourites
 * screen itself.
 */
class FavoriteFeature
