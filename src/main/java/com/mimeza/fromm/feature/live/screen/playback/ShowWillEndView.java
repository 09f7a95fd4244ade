package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Stateless singleton reducer: shows the will-end view. Any two instances are equal, and the fixed
 * hash agrees.
 */
public final class ShowWillEndView extends PlaybackReducer {

	public static final ShowWillEndView instance = new ShowWillEndView();

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowWillEndView)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return 1191449710;
	}

	@Override
	public final String toString() {
		return "ShowWillEndView";
	}

	public ShowWillEndView() {
		super();
	}
}
