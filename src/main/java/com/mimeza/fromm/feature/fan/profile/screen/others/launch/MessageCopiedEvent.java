/*
 * Stateless intent with one shared instance. It implements MviIntent directly rather than
 * LaunchEvent.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

public final class MessageCopiedEvent implements MviIntent {

	public static final MessageCopiedEvent instance = new MessageCopiedEvent();

	public MessageCopiedEvent() {
	}

	/**
	 * With no fields, the class alone decides equality, so any two instances are equal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MessageCopiedEvent)) {
			return false;
		}
		return true;
	}

	/**
	 * The constant hash stays consistent with class-only equality.
	 */
	public final int hashCode() {
		return 2034726561;
	}

	public final String toString() {
		return "MessageCopied";
	}
}
