/*
 * Email-screen action that carries the Direction given at construction, with equality, hash and
 * string form all based on that one field.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email;

import com.mimeza.fromm.feature.fan.auth.route.Direction;

public final class OnClickComplete implements EmailAction {

    public final Direction direction;

    public OnClickComplete(Direction direction) {
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnClickComplete)) {
            return false;
        }
        // Directions are compared by reference, while hashCode calls direction.hashCode(), so a
        // null direction works in equals and toString but makes hashCode throw
        // NullPointerException.
        return this.direction == ((OnClickComplete) obj).direction;
    }

    @Override
    public final int hashCode() {
        return this.direction.hashCode();
    }

    @Override
    public final String toString() {
        return "OnClickComplete(direction=" + this.direction + ')';
    }
}
