/*
 * Playback action that reports a deleted chat message by id. The id alone sets equality and hash.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class OnMessageDeleted implements PlaybackAction {
	public final long messageId;

	public OnMessageDeleted(final long messageId) {
		this.messageId = messageId;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof OnMessageDeleted)) {
			return false;
		}
		final OnMessageDeleted that = (OnMessageDeleted) other;
		return messageId == that.messageId;
	}

	@Override
	public final int hashCode() {
		// Long.hashCode keeps the hash consistent with the id comparison in equals.
		return Long.hashCode(messageId);
	}

	@Override
	public final String toString() {
		return "OnMessageDeleted(messageId=" + messageId + ")";
	}
}
