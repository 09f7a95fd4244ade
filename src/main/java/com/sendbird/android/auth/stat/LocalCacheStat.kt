/*
 * Daily stat that records whether the local cache is on and which collection interfaces were used.
 * Stored entries for the same day are combined through merge. toJson nests the settings under
 * "data", building a nested "collection_interface" object only when interface details exist.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.JsonUtils.addValue

internal data class LocalCacheStat(
  @SerializedName("useLocalCache") val useLocalCache: Boolean,
  @SerializedName("collectionInterfaceStat") val collectionInterfaceStat: CollectionInterfaceStat?,
  @SerializedName("timestamp") val timestamp2: Long,
) : DailyStat(StatType.FEATURE_LOCAL_CACHE, timestamp2) {
  override fun toJson() = super.toJson().also { json ->
    json.add("data", JsonObject().apply {
      addProperty("use_local_cache", useLocalCache)

      val collectionInterface: JsonObject? = collectionInterfaceStat?.run {
        JsonObject().apply {
          addValue("group_channel", useGroupChannelCollection)
          addValue("message", useMessageCollection)
          addValue("message_init_policy", messageInitPolicy)
        }
      }
      // This is null when collectionInterfaceStat is null.
      addValue("collection_interface", collectionInterface)
    })
  }

  // Values from [other] take precedence; missing ones fall back to this stat's values.
  fun merge(other: DailyStat): LocalCacheStat {
    // A daily stat of another kind leaves this one unchanged.
    if (other !is LocalCacheStat) return copy()
    // When neither side has interface details, the copy also keeps this stat's useLocalCache
    // instead of taking other's.
    if (collectionInterfaceStat == null && other.collectionInterfaceStat == null) return copy()

    // Each field is chosen on its own. For example, this (group=true, message=null, policy="p")
    // merged with other (group=null, message=false, policy=null) gives group=true, message=false,
    // policy="p".
    val mergedInterfaceStat = CollectionInterfaceStat(
      useGroupChannelCollection = other.collectionInterfaceStat?.useGroupChannelCollection
        ?: collectionInterfaceStat?.useGroupChannelCollection,
      useMessageCollection = other.collectionInterfaceStat?.useMessageCollection
        ?: collectionInterfaceStat?.useMessageCollection,
      messageInitPolicy = other.collectionInterfaceStat?.messageInitPolicy
        ?: collectionInterfaceStat?.messageInitPolicy
    )
    // useLocalCache comes from other, while the timestamp stays this stat's.
    return copy(useLocalCache = other.useLocalCache, collectionInterfaceStat = mergedInterfaceStat)
  }

  override fun toString(): String {
    return "LocalCacheStat(useLocalCache=$useLocalCache, collectionInterfaceStat=$collectionInterfaceStat, timestamp=$timestamp2)"
  }

  data class CollectionInterfaceStat(
    @SerializedName("useGroupChannelCollection") val useGroupChannelCollection: Boolean?,
    @SerializedName("useMessageCollection") val useMessageCollection: Boolean?,
    @SerializedName("messageInitPolicy") val messageInitPolicy: String?
  ) {
    /**
     * Builds an all-null instance, which also gives Gson a no-argument constructor to use.
     */
    constructor(): this(
      useGroupChannelCollection = null,
      useMessageCollection = null,
      messageInitPolicy = null
    )
  }
}
