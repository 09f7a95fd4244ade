/*
 * One page of synced channel URLs with the continuation token and hasNext flag.
 */
package app.sync

data class ChannelSyncResult(val urlList: ArrayList<String>, val token: String, val hasNext: Boolean)
