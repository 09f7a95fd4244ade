package app.sync.model

/** A repeated token registration from the application's token refresh (registerTokenIfChanged). */
object DiagnosticsEvent : SyncMarker
