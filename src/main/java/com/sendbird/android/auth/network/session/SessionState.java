/*
 * Empty abstract base for session states such as SessionRefreshed.
 */
package com.sendbird.android.auth.network.session;

public abstract class SessionState {}
