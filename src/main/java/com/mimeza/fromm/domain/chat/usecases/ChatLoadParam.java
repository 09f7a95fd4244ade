/*
 * Immutable set of three chat-loading flags that are compared, hashed and printed field by field,
 * so instances with the same flags act as equal keys.
 */
package com.mimeza.fromm.domain.chat.usecases;

public final class ChatLoadParam {

    public final boolean ignoreCache;
    public final boolean useStartApi;
    public final boolean useSync;

    public ChatLoadParam(boolean ignoreCache, boolean useStartApi, boolean useSync) {
        this.ignoreCache = ignoreCache;
        this.useStartApi = useStartApi;
        this.useSync = useSync;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatLoadParam)) return false;
        ChatLoadParam that = (ChatLoadParam) other;
        return this.ignoreCache == that.ignoreCache &&
            this.useStartApi == that.useStartApi &&
            this.useSync == that.useSync;
    }

    @Override
    public int hashCode() {
        // Flags combine in declaration order with multiplier 31; with all three true,
        // (1231*31+1231)*31+1231 = 1222383.
        int hash = Boolean.hashCode(ignoreCache);
        hash = 31 * hash + Boolean.hashCode(useStartApi);
        hash = 31 * hash + Boolean.hashCode(useSync);
        return hash;
    }

    @Override
    public String toString() {
        // The text form is labelled "Param" rather than with the class name.
        return "Param(ignoreCache=" + ignoreCache + ", useStartApi=" + useStartApi + ", useSync=" + useSync + ")";
    }
}
