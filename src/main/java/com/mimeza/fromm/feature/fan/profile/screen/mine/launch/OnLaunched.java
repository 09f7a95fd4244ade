/*
 * An immutable ProfileAction carrying one editMode flag, with equality based on that flag's value.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

/**
 * 画面起動時に送られるIntent。
 */
public final class OnLaunched implements ProfileAction {
    public final boolean editMode;

    public OnLaunched(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OnLaunched)) return false;
        OnLaunched other = (OnLaunched) obj;
        return this.editMode == other.editMode;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags give equal
        // hashes.
        return Boolean.hashCode(this.editMode);
    }

    @Override
    public String toString() {
        return "OnLaunched(editMode=" + this.editMode + ")";
    }
}
