/*
 * A stateless marker that implements both MviIntent and MviEffect, so the same object can be sent
 * as an intent and emitted as an effect.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus;

import com.mimeza.fromm.core.architecture.mvi.MviEffect;
import com.mimeza.fromm.core.architecture.mvi.MviIntent;

/**
 * エラー時の未知のエラーメッセージ表示をトリガーするIntent。
 */
public final class EditStatusUnknownErrorIntent implements MviIntent, MviEffect {
    /**
     * No constructor is declared, so the implicit public one can create more objects; equals
     * compares by type, so all of them are equal.
     */
    public static final EditStatusUnknownErrorIntent INSTANCE = new EditStatusUnknownErrorIntent();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof EditStatusUnknownErrorIntent;
    }

    @Override
    public int hashCode() {
        return 1470499628;
    }

    @Override
    public String toString() {
        return "ShowUnknownError";
    }
}
