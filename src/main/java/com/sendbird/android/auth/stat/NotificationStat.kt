/*
 * Holds one notification event as a stat, passing no type and a zero timestamp to the base. Its
 * fields are private vars with defaults that no code here assigns after construction. toJson
 * copies them into a snake_case "data" object appended to the base JSON. equals and hashCode
 * identify a stat by action, channel URL and message id only.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils.addValue

internal class NotificationStat protected constructor() : BaseStat(null, timestamp = 0) {

  @SerializedName("action")
  private var action: String? = null

  @SerializedName("templateKey")
  private var templateKey: String? = null

  @SerializedName("channelUrl")
  private var channelUrl: String? = null

  @SerializedName("tags")
  private var tags: List<String>? = null

  @SerializedName("messageId")
  private var messageId: Long = 0

  @SerializedName("source")
  private var source: String? = null

  @SerializedName("messageTs")
  private var messageTs: Long = 0

  @SerializedName("topic")
  private var topic: String? = null

  /**
   * Unlike the other fields, its serialized name is already snake_case.
   */
  @SerializedName("notification_event_deadline")
  private var notificationEventDeadline: Long? = null

  override fun toJson() = super.toJson().also { json ->
    json.add("data", JsonObject().apply {
      // addProperty writes JSON null for a null string, so these string keys are always present.
      addProperty("action", action)
      addProperty("template_key", templateKey)
      addProperty("channel_url", channelUrl)
      addValue("tags", tags)
      addProperty("message_id", messageId)
      addProperty("source", source)
      addProperty("message_ts", messageTs)
      addValue("topic", topic)
      addValue("notification_event_deadline", notificationEventDeadline)
    })
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires exactly the same class, not just an instance of NotificationStat.
    if (javaClass != other?.javaClass) return false

    other as NotificationStat

    // Two stats that differ only in template key, tags, source, message timestamp, topic or
    // deadline compare equal.
    if (action != other.action) return false
    if (channelUrl != other.channelUrl) return false
    if (messageId != other.messageId) return false

    return true
  }

  /**
   * Uses the same three fields as equals, so equal stats hash equally.
   */
  override fun hashCode(): Int {
    var result = action!!.hashCode()
    result = 31 * result + (channelUrl?.hashCode() ?: 0)
    result = 31 * result + messageId.hashCode()
    return result
  }

  override fun toString(): String {
    return "NotificationStat(action=$action, templateKey=$templateKey, channelUrl=$channelUrl, tags=$tags, " +
      "messageId=$messageId, source=$source, messageTs=$messageTs, topic=$topic, notificationEventDeadline=$notificationEventDeadline)"
  }
}
