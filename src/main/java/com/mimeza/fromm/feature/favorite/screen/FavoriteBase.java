/*
 * Abstract base with no members that places favorite actions under MviAction.
 */
package com.mimeza.fromm.feature.favorite.screen;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class FavoriteBase implements MviAction {
}
