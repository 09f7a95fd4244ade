/*
 * The freeze flag is the object's whole identity. UpdateChatFreeze(true) equals any other
 * UpdateChatFreeze(true) and differs from UpdateChatFreeze(false).
 */
package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Reducer carrying whether the chat is frozen. Instances with the same flag are equal.
 */
public final class UpdateChatFreeze extends PlaybackReducer {
	public final boolean isFreezeOn;

	public UpdateChatFreeze(final boolean isFreezeOn) {
		super();
		this.isFreezeOn = isFreezeOn;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdateChatFreeze)) {
			return false;
		}
		final UpdateChatFreeze that = (UpdateChatFreeze) other;
		return isFreezeOn == that.isFreezeOn;
	}

	@Override
	public final int hashCode() {
		// Boolean.hashCode gives 1231 for true and 1237 for false, one hash for each equality
		// class.
		return Boolean.hashCode(isFreezeOn);
	}

	@Override
	public final String toString() {
		return "UpdateChatFreeze(isFreezeOn=" + isFreezeOn + ")";
	}
}
