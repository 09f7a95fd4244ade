/*
 * Reads Gson trees leniently: each typed reader turns a missing key or a Gson type failure into
 * null plus a logged warning, and the OrDefault, list, map and OrThrow readers are built on those.
 * Writing goes the other way, with addValue, toJsonArray and toJsonObject turning Kotlin values
 * into Gson elements and skipping types they don't handle. A second group wraps ExecutorService so
 * that work runs inline, is dropped, or yields null instead of failing once an executor has been
 * shut down. The rest are small helpers for query strings, URL encoding, request bodies, date
 * formatting, stored app ids and the current time. They are followed by object-first and renamed
 * forms that forward to the members above.
 */
package com.sendbird.android.auth.internal.utils

import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.exception.SendbirdMalformedDataException
import logging.Logger
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object JsonUtils {
    /**
     * Appends each element that reads as a string. Elements that don't, such as nested objects,
     * are skipped with a warning, so the list can end up shorter than the array.
     */
    fun JsonArray.addStringsTo(list: ArrayList<String>) {
        forEach { element ->
            element.asStringOrNull()?.let(list::add)
        }
    }

    /**
     * Each as...OrNull reader in this group catches whatever Gson throws for a mismatched type and
     * returns null with a warning, so callers never see the exception.
     */
    fun JsonElement.asJsonObjectOrNull(): JsonObject? {
        return try {
            asJsonObject
        } catch (e: Exception) {
            Logger.w("Expected [${JsonObject::class}] value in ${this}.")
            null
        }
    }

    fun JsonElement.asStringOrNull(): String? {
        return try {
            asString
        } catch (e: Exception) {
            Logger.w("Expected [${String::class}] value in ${this}.")
            null
        }
    }

    fun JsonElement.asLongOrNull(): Long? {
        return try {
            asLong
        } catch (e: Exception) {
            Logger.w("Expected [${Long::class}] value in ${this}.")
            null
        }
    }

    /**
     * Gson also converts string primitives, so "12" gives 12, while "abc" fails to parse and gives
     * null.
     */
    fun JsonElement.asIntegerOrNull(): Int? {
        return try {
            asInt
        } catch (e: Exception) {
            Logger.w("Expected [${Int::class}] value in ${this}.")
            null
        }
    }

    fun JsonElement.asJsonArrayOrNull(): JsonArray? {
        return try {
            asJsonArray
        } catch (e: Exception) {
            Logger.w("Expected [${JsonArray::class}] value in ${this}.")
            null
        }
    }

    /**
     * The condition is checked before the value is looked at; when it is false, nothing is added.
     */
    fun JsonObject.addIfCondition(key: String, value: Any?, condition: () -> Boolean) {
        if (condition.invoke()) addValue(key, value)
    }

    /**
     * Types not listed, including null, are silently skipped, so the key is left absent rather
     * than set to JSON null. Collections and maps are converted through toJsonArray and
     * toJsonObject.
     */
    fun JsonObject.addValue(key: String, value: Any?) {
        when (value) {
            is Number -> addProperty(key, value)
            is String -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            is Char -> add(key, JsonPrimitive(value))
            is Collection<*> -> add(key, value.toJsonArray())
            is Map<*, *> -> add(key, value.toJsonObject())
            is JsonElement -> add(key, value)
            else -> Unit
        }
    }

    @JvmStatic
    fun JsonObject.getStringOrDefault(key: String, default: String): String {
        // A missing key, a JSON null, or a value that can't be read as a string all fall back to
        // default.
        return getStringOrNull(key) ?: default
    }

    fun JsonObject.getIntOrNull(key: String): Int? {
        return get(key)?.asIntegerOrNull()
    }

    @JvmStatic
    fun JsonObject.getIntOrDefault(key: String, default: Int): Int {
        return getIntOrNull(key) ?: default
    }

    fun JsonObject.getLongOrNull(key: String): Long? {
        return get(key)?.asLongOrNull()
    }

    @JvmStatic
    fun JsonObject.getLongOrDefault(key: String, default: Long): Long {
        return getLongOrNull(key) ?: default
    }

    /**
     * Gson reads a non-boolean primitive through Boolean.parseBoolean, so "yes" or 1 give false
     * rather than null. Only values that can't be read as a string, such as objects, give null.
     */
    fun JsonObject.getBooleanOrNull(key: String): Boolean? {
        return get(key)?.let {
            // This return inside let leaves the whole function, which gives the same result the
            // let would have produced.
            return try {
                it.asBoolean
            } catch (e: Exception) {
                Logger.w("Expected [${Boolean::class}] value in $it.")
                null
            }
        }
    }

    fun JsonObject.getBooleanOrDefault(key: String, default: Boolean): Boolean {
        return getBooleanOrNull(key) ?: default
    }

    fun JsonObject.getFloatOrNull(key: String): Float? {
        return get(key)?.let {
            return try {
                it.asFloat
            } catch (e: Exception) {
                Logger.w("Expected [${Float::class}] value in $it.")
                null
            }
        }
    }

    fun JsonObject.getStringOrNull(key: String): String? {
        return get(key)?.asStringOrNull()
    }

    /**
     * A missing key or a non-array value gives null. An array with some unreadable entries keeps
     * only the readable ones, e.g. [1, "x", 3] gives [1, 3].
     */
    fun JsonObject.getLongList(key: String): ArrayList<Long>? {
        return getJsonArrayOrNull(key)?.map { it.asLongOrNull() }?.filterNotNullTo(arrayListOf())
    }

    fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? {
        return get(key)?.asJsonArrayOrNull()
    }

    fun JsonObject.getJsonObjectList(key: String): ArrayList<JsonObject>? {
        return getJsonArrayOrNull(key)?.map { it.asJsonObjectOrNull() }?.filterNotNullTo(arrayListOf())
    }

    fun JsonObject.getJsonObjectListOrDefault(key: String, default: List<JsonObject>): List<JsonObject> {
        return getJsonObjectList(key) ?: default
    }

    fun JsonObject.getJsonObjectOrDefault(key: String, default: JsonObject?): JsonObject? {
        return getJsonObjectOrNull(key) ?: default
    }

    fun JsonObject.getJsonObjectOrNull(key: String): JsonObject? {
        return get(key)?.asJsonObjectOrNull()
    }

    fun JsonObject.getStringList(key: String): ArrayList<String>? {
        return getJsonArrayOrNull(key)?.let { array -> ArrayList<String>().also { array.addStringsTo(it) } }
    }

    fun JsonObject.getStringListOrDefault(key: String, default: List<String>): List<String> {
        return getStringList(key) ?: default
    }

    /**
     * Reads the fixed key "id". Unlike the OrNull readers, this throws
     * SendbirdMalformedDataException when the key is missing or is not an integer.
     */
    fun JsonObject.getIdOrThrow(): Int {
        return getIntOrNull("id") ?: throw SendbirdMalformedDataException(expectedValueMessage(this, "Int", "id"))
    }

    fun JsonObject.getStringOrThrow(key: String): String {
        return getStringOrNull(key) ?: throw SendbirdMalformedDataException(expectedValueMessage(this, "String", key))
    }

    fun expectedValueMessage(jsonObject: JsonObject, type: String, key: String) =
        "Expected $type value with key=$key in $jsonObject."

    @JvmStatic
    fun ExecutorService.isRunning(): Boolean {
        val isRunning = !isShutdown && !isTerminated
        if (!isRunning) {
            Logger.w("isEnabled $this: shutdown=$isShutdown, terminated=$isTerminated")
        }
        return isRunning
    }


    @JvmStatic
    fun submitOrRunDirect(executor: ExecutorService?, task: Callable<Unit>): Future<Unit>? {
        if (executor == null) {
            task.call()
            return null
        }
        if (!executor.isRunning()) {
            task.call()
            return null
        }
        return try {
            executor.submit(task)
        } catch (e: Exception) {
            task.call()
            null
        }
    }

    @JvmStatic
    fun ExecutorService.shutdownAndAwait() {
        // shutdown lets queued tasks finish but accepts no new ones. The wait below is capped at
        // 100 ms, so this can return while tasks are still running.
        shutdown()
        try {
            val terminated = awaitTermination(100, TimeUnit.MILLISECONDS)
            if (!terminated) Logger.w("Timeout elapsed before termination. timeout: ${100} ms")
        } catch (e: InterruptedException) {
            // Interruption is logged and not rethrown.
            Logger.e(Logger.defaultTag, e)
        }
    }

    @JvmStatic
    fun ExecutorService.shutdownNowAndAwait(): List<Runnable> {
        // shutdownNow tries to interrupt running tasks and hands back the queued ones that never
        // started. Those are returned after the same wait, which is capped at 100 ms.
        val tasks = shutdownNow()
        try {
            val terminated = awaitTermination(100, TimeUnit.MILLISECONDS)
            if (!terminated) Logger.w("Timeout elapsed before termination. timeout: ${100} ms")
        } catch (e: InterruptedException) {
            Logger.e(Logger.defaultTag, e)
        }
        return tasks
    }

    @JvmStatic
    fun ExecutorService.execIfRunning(task: Runnable) {
        // The catch covers an executor that is shut down between the isRunning check and execute,
        // which would then reject the task.
        try {
            if (isRunning()) {
                execute(task)
            }
        } catch (_: Exception) {
            // a task the executor refuses is dropped
        }
    }

    @JvmStatic
    fun <T> ExecutorService.submitIfRunning(task: Callable<T>): Future<T>? {
        // Returns null both when the executor is not running and when submit throws.
        try {
            if (isRunning()) {
                return submit(task)
            }
        } catch (_: Exception) {
            // a task the executor refuses is dropped
        }
        return null
    }

    /**
     * A new executor is created on each call and shut down right after submitting. The submitted
     * task still runs to completion, and then the thread ends. Callers wait on the returned Future
     * for the outcome.
     */
    fun runOnSingleThread(executorLabel: String, task: Callable<Unit>): Future<Unit> {
        return ExecutorFactory.newSingleThreadExecutor(executorLabel).let {
            val future = it.submit(task)
            it.shutdown()
            future
        }
    }

    /**
     * Each of these map conversions keeps only the entries the reader can convert, e.g.
     * {"a":1,"b":"x"} through toLongMap gives {a=1}.
     */
    fun JsonObject.toLongMap() = toMap { it.asLongOrNull() }

    fun JsonObject.toJsonElementMap() = toMap<JsonElement> { it }

    fun JsonObject.toJsonArrayMap() = toMap { it.asJsonArrayOrNull() }

    fun JsonObject.toIntegerMap() = toMap { it.asIntegerOrNull() }

    fun JsonObject.toStringMap() = toMap { it.asStringOrNull() }

    /** Converts every entry with [transform]; entries that cannot be converted are left out. */
    inline fun <reified T : Any> JsonObject.toMap(transform: (JsonElement) -> T?): LinkedHashMap<String, T> {
        // LinkedHashMap keeps entries in the object's own iteration order. putIfNotNull applies
        // here because LinkedHashMap extends HashMap.
        val map = LinkedHashMap<String, T>()
        for ((key, value) in entrySet()) {
            map.putIfNotNull(key, transform(value))
        }
        return map
    }

    fun millisToString(millis: Long) =
        "Milliseconds(value=$millis)"

    private val toQueryStringTransform: (Map.Entry<String, String?>) -> CharSequence = { entry ->
        "${entry.key}=${entry.value}"
    }

    /**
     * Keys and values are joined as they are, without URL encoding, and a null value appears as
     * the text null. For example, {a=1, b=null} gives a=1&b=null, in the map's iteration order.
     */
    fun HashMap<String, String?>.toQueryString(): String {
        return entries.joinToString(separator = "&", transform = toQueryStringTransform)
    }

    /**
     * Null input gives null. URLEncoder uses form encoding, so a space becomes + rather than %20.
     */
    @JvmStatic
    fun urlEncode(s: String?): String? {
        return try {
            s?.let { URLEncoder.encode(it, "UTF-8") }
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }

    @JvmName("urlEncodeExt") fun String?.urlEncode(): String? = urlEncode(this)

    /**
     * A null collection gives null and an empty one gives an empty string; e.g. ["a b", "c"] gives
     * a+b,c.
     */
    fun Collection<String>?.joinUrlEncoded() = this?.mapNotNull { urlEncode(it) }?.joinToString(",")

    /**
     * fullText is called only when the value is not null; otherwise nothing is appended.
     */
    fun StringBuilder.appendIfNotNull(any: Any?, fullText: Any.() -> String) {
        any?.let { append(it.fullText()) }
    }

    /**
     * Serializes with the shared Gson instance from GsonHolder and tags the body with the JSON
     * media type from NetworkConstants.
     */
    fun JsonElement.toRequestBody(): RequestBody {
        Logger.w("Request body: ${this.javaClass.simpleName}")
        return GsonHolder.gson.toJson(this).toRequestBody(NetworkConstants.JSON_MEDIA_TYPE)
    }

    inline fun HashMap<String, String>.putIfCondition(key: String, value: String, condition: () -> Boolean) {
        if (condition()) put(key, value)
    }

    fun <V : Any> HashMap<String, V>.putIfNotNull(key: String, value: V?) {
        if (value != null) put(key, value)
    }

    /**
     * Only chars, strings, numbers, booleans and JsonElements are added. Nulls, nested collections
     * and maps are dropped, so [1, "a", [2]] becomes [1,"a"]. Unlike toJsonObject, this does not
     * recurse.
     */
    fun Collection<*>.toJsonArray(): JsonArray {
        val jsonArray = JsonArray()
        for (item in this) {
            when (item) {
                is Char -> jsonArray.add(JsonPrimitive(item))
                is String -> jsonArray.add(JsonPrimitive(item))
                is Number -> jsonArray.add(JsonPrimitive(item))
                is Boolean -> jsonArray.add(JsonPrimitive(item))
                is JsonElement -> jsonArray.add(item)
                else -> Unit
            }
        }
        return jsonArray
    }

    /**
     * Keys become strings through toString, so a null key becomes "null". Each value goes through
     * addValue, which converts nested maps and collections and skips unsupported values.
     */
    fun Map<*, *>.toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        for ((key, value) in this) {
            jsonObject.addValue(key.toString(), value)
        }
        return jsonObject
    }

    fun JsonObject.addStringIfNotEmpty(key: String, str: String?) {
        addIfCondition(key, str) { !str.isNullOrEmpty() }
    }

    fun JsonObject.addCollectionIfNotEmpty(key: String, collection: Collection<*>?) {
        addIfCondition(
            key, collection
        ) { !collection.isNullOrEmpty() }
    }

    /**
     * The map is added under the fixed key delivery_receipt, and only when it has entries.
     */
    fun JsonObject.addDeliveryReceiptIfNotEmpty(deliveryReceipt: ConcurrentHashMap<*, *>) {
        addIfCondition("delivery_receipt", deliveryReceipt) { deliveryReceipt.isNotEmpty() }
    }

    /**
     * @param oldFirst old first value
     * @param newFirst new first value
     * @param oldSecond old second value
     * @param newSecond new second value
     * @return the values to keep; a changed first value wins over a changed second value
     */
    fun <A, B> mergePair(oldFirst: A?, newFirst: A?, oldSecond: B?, newSecond: B?): Pair<A?, B?> =
        if (oldFirst != newFirst && oldSecond != newSecond) {
            // Both values changed: e.g. old (1, "x") and new (2, "y") give (2, null), so the new
            // second value is dropped.
            Logger.d("Ignoring value: " + newSecond + "; overwritten by " + newFirst + ".")
            newFirst to null
        } else if (oldFirst != newFirst) {
            newFirst to null
        } else if (oldSecond != newSecond) {
            // Only the second value changed: old (1, "x") and new (1, "y") give (null, "y").
            null to newSecond
        } else if (oldFirst != null && oldSecond != null) {
            // Nothing changed and both values are set: the first is kept and the second cleared,
            // so (1, "x") gives (1, null). If either is null, both old values are returned as they
            // are.
            oldFirst to null
        } else {
            oldFirst to oldSecond
        }

    /**
     * Formats this epoch-millisecond value with the US locale in the device's default time zone. A
     * pattern that SimpleDateFormat rejects gives null instead of an exception.
     */
    fun Long.toODF(pattern: String): String? {
        return try {
            SimpleDateFormat(pattern, Locale.US).format(Date(this))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing stored id counts as a change, so the first call also clears. Within one editor,
     * clear is applied before the puts, so the new id survives; apply writes asynchronously.
     */
    fun clearIfAppIdChanged(preferences: SharedPreferences, appId: String) {
        val previousAppId = preferences.getString("PREFERENCE_KEY_APP_ID", null)
        if (previousAppId != appId) {
            Logger.i("clear preferences because app id changed to $appId")
            preferences.edit().clear().putString("PREFERENCE_KEY_APP_ID", appId).apply()
        }
    }

    /**
     * Below API 33 (TIRAMISU) only system time is used. On 33 and up the network clock is tried
     * first, and system time is the fallback when it throws, such as when no network time is
     * available.
     */
    fun currentNetworkTimeMillis(): Long {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) System.currentTimeMillis()
        else try {
            SystemClock.currentNetworkTimeClock().millis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    // Forms that take the object first, and the names some callers use for the members above.
    @JvmName("getStringOrNullOf") fun getStringOrNull(json: JsonObject, key: String) = json.getStringOrNull(key)
    @JvmName("getStringOrDefaultOf") fun getStringOrDefault(json: JsonObject, key: String, default: String) = json.getStringOrDefault(key, default)
    @JvmName("getIntOrDefaultOf") fun getIntOrDefault(json: JsonObject, key: String, default: Int) = json.getIntOrDefault(key, default)
    @JvmName("getLongOrDefaultOf") fun getLongOrDefault(json: JsonObject, key: String, default: Long) = json.getLongOrDefault(key, default)
    @JvmName("getLongOrNullOf") fun getLongOrNull(json: JsonObject, key: String) = json.getLongOrNull(key)
    @JvmName("getBooleanOrNullOf") fun getBooleanOrNull(json: JsonObject, key: String) = json.getBooleanOrNull(key)
    @JvmName("getJsonObjectOrNullOf") fun getJsonObjectOrNull(json: JsonObject, key: String) = json.getJsonObjectOrNull(key)
    @JvmName("getStringListOf") fun getStringList(json: JsonObject, key: String) = json.getStringList(key)
    @JvmName("getStringListOrDefaultOf") fun getStringListOrDefault(json: JsonObject, key: String, default: List<String>) = json.getStringListOrDefault(key, default)
    @JvmName("getJsonObjectListOrDefaultOf") fun getJsonObjectListOrDefault(json: JsonObject, key: String, default: List<JsonObject>) = json.getJsonObjectListOrDefault(key, default)
    @JvmName("addValueOf") fun addValue(json: JsonObject, key: String, value: Any?) = json.addValue(key, value)
    /**
     * Despite its name, this goes through addValue, so unsupported value types are skipped rather
     * than added.
     */
    @JvmName("addPropertyOf") fun addProperty(json: JsonObject, key: String, value: Any?) = json.addValue(key, value)
    @JvmName("addIfConditionOf") fun addIfCondition(json: JsonObject, key: String, value: Any?, condition: () -> Boolean) = json.addIfCondition(key, value, condition)
    @JvmName("addCollectionIfNotEmptyOf") fun addCollectionIfNotEmpty(json: JsonObject, key: String, collection: Collection<*>?) = json.addCollectionIfNotEmpty(key, collection)
    @JvmName("toRequestBodyOf") fun toRequestBody(json: JsonElement) = json.toRequestBody()
    /**
     * A null executor counts as not running.
     */
    @JvmName("isRunningOf") fun isRunning(executor: ExecutorService?) = executor?.isRunning() == true
    fun getAsJsonObjectOrNull(json: JsonElement?) = json?.asJsonObjectOrNull()
    fun formatDate(millis: Long, pattern: String) = millis.toODF(pattern)
    fun JsonObject.getString(key: String) = getStringOrNull(key)
    @JvmName("clearIfAppIdChangedExt") fun SharedPreferences.clearIfAppIdChanged(appId: String) = clearIfAppIdChanged(this, appId)
    val ExecutorService.isRunning: Boolean @JvmName("isRunningProp") get() = isRunning()
    fun ExecutorService.executeIfRunning(task: Runnable) = execIfRunning(task)
    fun ExecutorService.submitTask(task: Callable<Unit>) = submitIfRunning(task)
    fun ExecutorService.shutdownQuietly() = shutdownAndAwait()
    fun ExecutorService.shutdownNowQuietly() = shutdownNowAndAwait()
    @JvmName("millisToStringExt") fun Long.millisToString() = millisToString(this)
    /**
     * Divides by 1000.0, so 1500 gives 1.5s and 1000 gives 1.0s.
     */
    fun Long.toStringAsSeconds() = "${this / 1000.0}s"
    /**
     * Captured when JsonUtils is first initialized. It is an AtomicLong, so callers can change it
     * later.
     */
    @JvmField val startTimeMillis = java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis())
}
