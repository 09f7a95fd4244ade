package com.sendbird.android.auth.network.connection;

/**
 * Type with no members; ReconnectTask casts it to ConnectionStateManager to reach state.
 */
public interface ConnectionContext {}
