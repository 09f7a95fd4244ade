/*
 * Marker for image-slider effects, typed as an MVI intent, with no members.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider;

public interface ImageSliderEffect extends com.mimeza.fromm.core.architecture.mvi.MviIntent {
}
