package com.mimeza.fromm.feature.live.screen.playback;

/**
 * Stateless singleton reducer created at class load: shows the banned view. All instances compare
 * equal, matching the fixed hash.
 */
public final class ShowBannedView extends PlaybackReducer {

	public static final ShowBannedView instance = new ShowBannedView();

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ShowBannedView)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return -1809107869;
	}

	@Override
	public final String toString() {
		return "ShowBannedView";
	}

	public ShowBannedView() {
		super();
	}
}
