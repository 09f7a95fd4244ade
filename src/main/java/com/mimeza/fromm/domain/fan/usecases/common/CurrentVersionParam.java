/*
 * Stateless parameter that reports a fixed version string; it holds no fields.
 */
package com.mimeza.fromm.domain.fan.usecases.common;

public final class CurrentVersionParam {

    public CurrentVersionParam() {
    }

    public String getCurrentVersion() {
        return "1.40.1";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CurrentVersionParam)) return false;
        // Any two instances are equal because there is no state to compare.
        return true;
    }

    @Override
    public int hashCode() {
        // One constant hash for all instances keeps hashing consistent with equals.
        int hash = 1446907100;
        return hash;
    }

    @Override
    public String toString() {
        return "Param(currentVersion=1.40.1)";
    }
}
