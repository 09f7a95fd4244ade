/*
 * LaunchEvent that carries one flag, completeAddFriend. Equality and hashing depend only on that
 * flag.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

public final class FinishEvent implements LaunchEvent {

	public final boolean completeAddFriend;

	public FinishEvent(boolean completeAddFriend) {
		this.completeAddFriend = completeAddFriend;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FinishEvent)) {
			return false;
		}
		// The flag is the only state, so comparing it fully decides equality.
		return completeAddFriend == ((FinishEvent) obj).completeAddFriend;
	}

	public final int hashCode() {
		// Worked example: true hashes to 1231 and false to 1237, so events that are equal share a
		// hash.
		return Boolean.hashCode(completeAddFriend);
	}

	public final String toString() {
		return b0.e_2.j("Finish(completeAddFriend=", ")", this.completeAddFriend);
	}
}
