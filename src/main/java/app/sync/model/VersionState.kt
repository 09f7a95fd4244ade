package app.sync.model

/**
 * A diagnostics event that ErrorReporter records: chat sync statistics, duplicated requests and
 * MQTT or chat room errors.
 */
interface VersionState
