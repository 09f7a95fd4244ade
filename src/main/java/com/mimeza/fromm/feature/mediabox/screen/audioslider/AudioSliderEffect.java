/*
 * Marker type placing audio slider effects under MviIntent; it declares no members.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface AudioSliderEffect extends MviIntent {
}
