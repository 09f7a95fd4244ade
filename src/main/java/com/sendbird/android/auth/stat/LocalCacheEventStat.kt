/*
 * Records one local-cache event, with its cache settings, as a timed stat. toJson appends a "data"
 * object with snake_case keys to the base JSON. equals, hashCode and toString are written by hand
 * over the same eight fields declared in this class.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils.addValue

internal class LocalCacheEventStat(
  @SerializedName("measuredOn") private val measuredOn: LocalCacheEventMeasuredOn,
  @SerializedName("event") private val event: LocalCacheEvent,
  @SerializedName("maxDbSize") private val maxDbSize: Long,
  @SerializedName("messageInitPolicy") private val messageInitPolicy: String?,
  @SerializedName("useLocalCache") private val useLocalCache: Boolean,
  @SerializedName("collectionId") private val collectionId: String?,
) : TimedStat(StatType.FEATURE_LOCAL_CACHE_EVENT) {
  /**
   * These are not constructor parameters, so every instance built in code starts with these
   * values. They are still written to JSON and compared in equals.
   */
  @SerializedName("channelUrl") private val channelUrl = ""
  @SerializedName("startingPoint") private val startingPoint = 0L

  override fun toJson() = super.toJson().also { json ->
    json.add("data", JsonObject().apply {
      addProperty("channel_url", channelUrl)
      addProperty("starting_point", startingPoint)
      // Enum names are lowercased, so a constant named FOO would appear as "foo".
      addProperty("measured_on", measuredOn.name.lowercase())
      addProperty("event", event.name.lowercase())
      addProperty("max_db_size", maxDbSize)
      // The safe call keeps a null policy null instead of lowercasing it.
      addValue("message_init_policy", messageInitPolicy?.lowercase())
      addProperty("use_local_cache", useLocalCache)
      addValue("collection_id", collectionId)
    })
  }

  /**
   * Compares only the fields declared in this class; inherited state is not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocalCacheEventStat) return false

    if (channelUrl != other.channelUrl) return false
    if (startingPoint != other.startingPoint) return false
    if (measuredOn != other.measuredOn) return false
    if (event != other.event) return false
    if (maxDbSize != other.maxDbSize) return false
    if (messageInitPolicy != other.messageInitPolicy) return false
    if (useLocalCache != other.useLocalCache) return false
    if (collectionId != other.collectionId) return false

    return true
  }

  /**
   * Combines the same fields as equals with a 31 multiplier, so equal stats hash equally. The
   * Boolean contributes 1 or 0, and null strings contribute 0.
   */
  override fun hashCode(): Int {
    var result = channelUrl.hashCode()
    result = 31 * result + startingPoint.hashCode()
    result = 31 * result + measuredOn.hashCode()
    result = 31 * result + event.hashCode()
    result = 31 * result + maxDbSize.hashCode()
    result = 31 * result + (messageInitPolicy?.hashCode() ?: 0)
    result = 31 * result + (if (useLocalCache) 1 else 0)
    result = 31 * result + (collectionId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LocalCacheEventStat(channelUrl=$channelUrl, startingPoint=$startingPoint, measuredOn=$measuredOn, " +
      "event=$event, maxDbSize=$maxDbSize, messageInitPolicy=$messageInitPolicy, useLocalCache=$useLocalCache, " +
      "collectionId=$collectionId)"
  }
}
