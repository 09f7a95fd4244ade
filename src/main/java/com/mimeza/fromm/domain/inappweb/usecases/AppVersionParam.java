/*
 * Parameter object whose instances are all interchangeable: both getters return constants, equals
 * is true for any two AppVersionParam objects, and hashCode returns one fixed value, so equal
 * objects always hash alike.
 */
package com.mimeza.fromm.domain.inappweb.usecases;

// Holds no state; the app version and fan-app flag are fixed
public final class AppVersionParam {

    public String getAppVersion() {
        return "1.40.1";
    }

    public boolean isFanApp() {
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(true) + 1904447140;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AppVersionParam)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "Param(appVersion=1.40.1, isFanApp=true)";
    }
}
