/*
 * Callback interface that takes a ConnectionEvent through its single onEvent method.
 */
package com.sendbird.android.auth.network.connection;

import event.ConnectionEvent;

public interface ConnectionEventListener {
    void onEvent(ConnectionEvent event);
}
