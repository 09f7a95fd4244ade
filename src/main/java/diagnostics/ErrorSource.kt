package diagnostics

import app.sync.model.SyncMarker

/** A repeated token registration from the messaging service's onNewToken. */
object ErrorSource : SyncMarker
