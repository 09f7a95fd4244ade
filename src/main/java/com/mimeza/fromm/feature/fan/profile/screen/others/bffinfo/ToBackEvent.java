/*
 * BffInfo screen event that carries one flag, whether auto-renewal was updated. Two events are
 * equal when their flags match.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo;

public final class ToBackEvent implements BffInfoEvent {

	public final boolean autoRenewalUpdated;

	public ToBackEvent(boolean autoRenewalUpdated) {
		this.autoRenewalUpdated = autoRenewalUpdated;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ToBackEvent)) {
			return false;
		}
		// The flag is the only state, so comparing it fully decides equality.
		return autoRenewalUpdated == ((ToBackEvent) obj).autoRenewalUpdated;
	}

	public final int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false, so events that are equal share
		// a hash.
		return Boolean.hashCode(autoRenewalUpdated);
	}

	public final String toString() {
		return b0.e_2.j("ToBack(autoRenewalUpdated=", ")", this.autoRenewalUpdated);
	}
}
