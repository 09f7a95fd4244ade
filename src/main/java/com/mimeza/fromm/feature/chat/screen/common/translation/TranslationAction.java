/*
 * Marker interface that groups translation actions under the MVI intent type. It declares no
 * members of its own.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface TranslationAction extends MviIntent {
}
