package app.sync.model

/**
 * A chat fetch statistic or failure; reported only while chat fetch diagnostics are enabled.
 */
interface StatCollector : VersionState
