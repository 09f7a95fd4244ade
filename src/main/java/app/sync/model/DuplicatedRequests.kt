package app.sync.model

// The other repeated requests ErrorReporter tells apart (its messages name where each comes from).

/** SplashViewModel's auto-login success handled twice. */
object consumeChatMessage : SyncMarker

/** PasswordViewModel's sign-in run twice. */
object FontSizeState : SyncMarker

/** PasswordViewModel's sign-up run twice. */
object MediaState : SyncMarker

/** PasswordViewModel's password reset run twice. */
object OngoingRequest : SyncMarker

/** The China update-skip login run twice. */
object ChinaUpdateSkip : SyncMarker
