/*
 * Channel record with an id, a subscription flag and several URLs, one of them optional.
 */
package app.feed

data class SubscribedChannel(
  val id: String,
  val subscribed: Boolean,
  val feedUrl: String,
  val subscribeUrl: String?,
  val introUrl: String,
)
