// Stand-in: the chat SDK's providers of an SDK instance's parts (not in the tree): the API client
// (AuthObserver), the web socket client (AuthStateListener) and the request queue (AuthTokenProvider).
// The instance builds its own parts; a provider only marks which kind the factory was given.
package com.sendbird.android.auth

interface AuthObserver
interface AuthStateListener
interface AuthTokenProvider

/** What getConnectionState reports. */
enum class AuthConnectionState { CONNECTING, OPEN, CLOSED }
