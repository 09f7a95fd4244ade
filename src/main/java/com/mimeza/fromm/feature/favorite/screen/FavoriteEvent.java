/*
 * Marker interface with no members that places favorite events under MviIntent.
 */
package com.mimeza.fromm.feature.favorite.screen;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface FavoriteEvent extends MviIntent {


}
