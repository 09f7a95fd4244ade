/*
 * Carries a throwable that reports record as it is, when enabled.
 */
package app.sync.model

data class RecordException(val throwable: Throwable) : StatCollector
