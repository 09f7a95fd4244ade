// Stand-in: the chat SDK's reader of a stored daily stat (not in the tree): the JSON a daily stat store
// saved, back as the stat (local cache stats are the only daily kind).
package statjson

import com.google.gson.JsonParser
import com.sendbird.android.auth.AuthGson
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatType

internal fun String.parseStatFromJson(): LocalCacheStat? = try {
    val type = JsonParser.parseString(this).asJsonObject.get("statType")?.asString
    if (type == StatType.FEATURE_LOCAL_CACHE.name || type == StatType.FEATURE_LOCAL_CACHE.value) AuthGson.gson.fromJson(this, LocalCacheStat::class.java) else null
} catch (e: Exception) {
    null
}
