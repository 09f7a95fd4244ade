/*
 * Marker type placing audio slider messages under MviAction; it declares no members.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface AudioSliderMessage extends MviAction {
}
