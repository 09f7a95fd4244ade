/*
 * Marker for image-slider actions; OnItemLoadingStateChanged is one implementation.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider;

public interface ImageSliderAction extends com.mimeza.fromm.core.architecture.mvi.MviAction {
}
