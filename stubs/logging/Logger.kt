// Stand-in: the chat SDK's internal logger (not in the tree, not served). Every level call writes
// its arguments to android.util.Log under one tag; callers use it under several names.
package logging

private fun write(level: Int, args: Array<out Any?>) {
    val text = args.joinToString(" ") { if (it is Throwable) android.util.Log.getStackTraceString(it) else it.toString() }
    android.util.Log.println(if (level in 2..7) level else 3, "Sendbird", text)
}

object Logger {
    @JvmField val defaultTag: com.sendbird.android.internal.log.PredefinedTag = com.sendbird.android.internal.log.PredefinedTag.DEFAULT
    @JvmStatic fun d(vararg args: Any?) = write(3, args)
    @JvmStatic fun debug(vararg args: Any?) = write(3, args)
    @JvmStatic fun debugWithTag(vararg args: Any?) = write(3, args)
    @JvmStatic fun dev(vararg args: Any?) = write(2, args)
    @JvmStatic fun e(vararg args: Any?) = write(6, args)
    @JvmStatic fun error(vararg args: Any?) = write(6, args)
    @JvmStatic fun i(vararg args: Any?) = write(4, args)
    @JvmStatic fun info(vararg args: Any?) = write(4, args)
    @JvmStatic fun log(vararg args: Any?) = write(3, args)
    @JvmStatic fun logError(vararg args: Any?) = write(6, args)
    @JvmStatic fun logMultiple(vararg args: Any?) = write(3, args)
    @JvmStatic fun logTagged(vararg args: Any?) = write(3, args)
    @JvmStatic fun logThrowable(vararg args: Any?) = write(6, args)
    @JvmStatic fun logWithTag(vararg args: Any?) = write(3, args)
    @JvmStatic fun logd(vararg args: Any?) = write(3, args)
    @JvmStatic fun logdFormat(vararg args: Any?) = write(3, args)
    @JvmStatic fun loge(vararg args: Any?) = write(6, args)
    @JvmStatic fun logi(vararg args: Any?) = write(4, args)
    @JvmStatic fun logs(vararg args: Any?) = write(3, args)
    @JvmStatic fun printLog(vararg args: Any?) = write(3, args)
    @JvmStatic fun trace(vararg args: Any?) = write(2, args)
    @JvmStatic fun verbose(vararg args: Any?) = write(2, args)
    @JvmStatic fun w(vararg args: Any?) = write(5, args)
    @JvmStatic fun warn(vararg args: Any?) = write(5, args)
    @JvmStatic fun warning(vararg args: Any?) = write(5, args)
    @JvmStatic fun isLoggable(vararg args: Any?): Boolean = true
    @JvmStatic fun toSummaryString(t: Throwable?): String = t?.let { "${it.javaClass.simpleName}: ${it.message}" } ?: "null"
    @JvmStatic fun stackTraceString(t: Throwable?): String = t?.let { android.util.Log.getStackTraceString(it) } ?: ""
    @JvmStatic fun stringifyStackTrace(t: Throwable?): String = stackTraceString(t)
}

/** The same logger under the name other callers use. */
typealias Logger2 = Logger

fun logd(vararg args: Any?) = write(3, args)
fun logi(vararg args: Any?) = write(4, args)
fun loge(vararg args: Any?) = write(6, args)
