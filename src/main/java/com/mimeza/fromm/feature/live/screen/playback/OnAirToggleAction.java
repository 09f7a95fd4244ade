/*
 * Playback-screen click callback that flips the isVisible compose state only while playback is on
 * air, not buffering and not expanded. Both switch branches are the same, so index has no effect.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class OnAirToggleAction implements kd.a_2 {

	public final PlaybackState uiState;
	public final int index;
	@Override
	public final Object invoke() {
		switch (index) {
			case 0: {
				final PlaybackState state = uiState;
				// Needs non-null Boolean values in both states, because the casts unbox them and a
				// null throws.
				if ((state.viewType == PlaybackState$ViewType.ON_AIR && !state.buffering) && !(Boolean) isExpanded.getValue()) {
					
					// Toggles visibility. When any condition fails, the state is left as is and
					// Wc.r_2.a is still returned.
					isVisible.setValue(!(Boolean)isVisible.getValue());
					
				}
				return Wc.r_2.a;
			}
				
				default: {
					final PlaybackState state = uiState;
					if ((state.viewType == PlaybackState$ViewType.ON_AIR && !state.buffering) && !(Boolean) isExpanded.getValue()) {
						
						isVisible.setValue(!(Boolean)isVisible.getValue());
						
					}
					return Wc.r_2.a;
				}
		}
	}
	
	public OnAirToggleAction(final PlaybackState uiState, final androidx.compose.runtime.Z_2 isExpanded, final androidx.compose.runtime.Z_2 isVisible, final int index) {
		this.index = index;
		this.uiState = uiState;
		this.isExpanded = isExpanded;
		this.isVisible = isVisible;
	}

	public final androidx.compose.runtime.Z_2 isExpanded;
	public final androidx.compose.runtime.Z_2 isVisible;
}
