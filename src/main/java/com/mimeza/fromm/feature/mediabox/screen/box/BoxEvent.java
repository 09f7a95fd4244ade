/*
 * Marker for box-screen events; ToAudioSlider and ToImageSlider implement it.
 */
package com.mimeza.fromm.feature.mediabox.screen.box;

public interface BoxEvent extends com.mimeza.fromm.core.architecture.mvi.MviIntent {
}
