/*
 * Immutable parameter naming which of three authentication flows applies, with equality, hashing
 * and text based on that one enum value.
 */
package com.mimeza.fromm.domain.fan.usecases.auth;

public final class AuthTypeParam {

    public enum AuthType { AUTO_LOGIN, LOGIN, SIGN_UP }

    public final AuthType authType;

    public AuthTypeParam(AuthType authType) {
        this.authType = authType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthTypeParam)) return false;
        AuthTypeParam that = (AuthTypeParam) other;
        // Enum constants are singletons, so reference comparison is enough for equality.
        return this.authType == that.authType;
    }

    @Override
    public int hashCode() {
        // A null authType throws NullPointerException here; the enum's identity hash is consistent
        // with equals but may differ between runs.
        int hash = authType.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Param(authType=" + authType + ")";
    }
}
