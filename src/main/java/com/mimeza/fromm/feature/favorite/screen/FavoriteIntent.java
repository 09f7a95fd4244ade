/*
 * Marker interface with no members that places favorite intents under MviIntent.
 */
package com.mimeza.fromm.feature.favorite.screen;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface FavoriteIntent extends MviIntent {


}
