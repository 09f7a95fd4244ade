/*
 * A stateless MviIntent marker. Unlike EditStatusUnknownErrorIntent, it does not implement
 * MviEffect, although both print ShowUnknownError.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * エラー時の未知のエラーメッセージ表示をトリガーするIntent。
 */
public final class GoodbyeUnknownErrorIntent implements MviIntent {
    /**
     * The class declares no constructor, so further objects can exist, and equals makes every one
     * of them equal to this.
     */
    public static final GoodbyeUnknownErrorIntent INSTANCE = new GoodbyeUnknownErrorIntent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof GoodbyeUnknownErrorIntent;
    }

    @Override
    public int hashCode() {
        return -673033238;
    }

    @Override
    public String toString() {
        return "ShowUnknownError";
    }
}
