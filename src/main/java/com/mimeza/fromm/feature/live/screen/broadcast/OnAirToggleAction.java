/*
 * Click callback that flips the isVisible compose state only while the broadcast is on air, not
 * buffering and not expanded. Both switch branches run the same check, so index does not change
 * behavior.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnAirToggleAction implements kd.a_2 {

	public final BroadcastState uiState;
	public final int index;
	@Override
	public final Object invoke() {
		switch (index) {
			case 0: {
				final BroadcastState state = uiState;
				// Both states must hold non-null Booleans, since the casts unbox them and a null
				// would throw NullPointerException.
				if ((state.viewType == BroadcastState$ViewType.ON_AIR && !state.buffering) && !(Boolean) isExpanded.getValue()) {
					
					// Flips visibility, true to false or false to true; if any condition fails,
					// nothing changes and invoke still returns Wc.r_2.a.
					isVisible.setValue(!(Boolean)isVisible.getValue());
					
				}
				return Wc.r_2.a;
			}
				
				default: {
					final BroadcastState state = uiState;
					if ((state.viewType == BroadcastState$ViewType.ON_AIR && !state.buffering) && !(Boolean) isExpanded.getValue()) {
						
						isVisible.setValue(!(Boolean)isVisible.getValue());
						
					}
					return Wc.r_2.a;
				}
		}
	}
	
	public OnAirToggleAction(final BroadcastState uiState, final androidx.compose.runtime.Z_2 isExpanded, final androidx.compose.runtime.Z_2 isVisible, final int index) {
		this.index = index;
		this.uiState = uiState;
		this.isExpanded = isExpanded;
		this.isVisible = isVisible;
	}

	public final androidx.compose.runtime.Z_2 isExpanded;
	public final androidx.compose.runtime.Z_2 isVisible;
}
