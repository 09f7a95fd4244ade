/*
 * Marker type placing audio slider actions under MviIntent; it declares no members.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public interface AudioSliderAction extends MviIntent {
}
