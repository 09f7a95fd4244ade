/*
 * Reducer keyed by a message id. It passes the id to BroadcastIdReducers (mode 1) and index 9 on
 * the base, and keeps the id for equality, hashing and text.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastIdReducers;

public final class DeleteMessageById extends IndexedStateReducer {
	public final long id;

	public DeleteMessageById(final long id) {
		super(new BroadcastIdReducers(id, 1), 9);
		this.id = id;
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DeleteMessageById)) {
			return false;
		}
		final DeleteMessageById that = (DeleteMessageById) other;
		// Only the id counts: DeleteMessageById(42) equals any other DeleteMessageById(42).
		return id == that.id;
	}

	@Override
	public final int hashCode() {
		// Long.hashCode folds the 64-bit id into an int that agrees with equals.
		return Long.hashCode(id);
	}

	@Override
	public final String toString() {
		return androidx.compose.material3.W_2.j("DeleteMessageById(id=", id, ")");
	}
}
