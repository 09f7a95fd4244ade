/*
 * Stateless one-shot broadcast effect that tells the screen to finish; any two instances compare
 * equal.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;



public final class FinishBroadcast implements BroadcastEffect {
	
	public static final FinishBroadcast instance = new FinishBroadcast();
	
	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		
		if (!(other instanceof FinishBroadcast)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		return -420532553;
	}
	
	@Override
	public final String toString() {
		// Returns "Finish" rather than the class name.
		return "Finish";
	}
}
