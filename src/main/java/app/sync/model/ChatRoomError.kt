/*
 * Wraps a throwable as a VersionState that reports always record.
 */
package app.sync.model

data class ChatRoomError(val throwable: Throwable) : VersionState
