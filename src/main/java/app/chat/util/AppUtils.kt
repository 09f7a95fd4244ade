/*
 * Holds standalone helpers for a chat app: numeric and ISO-8601 duration parsing into a packed
 * Long form, reflective lookup of video-effect builders, subtitle cue and style adjustments,
 * locale-dependent date and time formatting, a cached AudioManager, and Compose building blocks
 * for language selection, bottom sheets and confirm dialogs. The duration helpers form one chain:
 * parseIsoDuration splits the text into components, parseLongSafe turns each number into a Long,
 * durationOfLong, durationOfNanos and durationOfMillis pack it, and plusDuration and
 * negateDuration combine the packed values. The reflective handles live in top-level vars that
 * stay null until loadTransformerBuilders fills them. The AudioManager cache is a companion field
 * of the abstract AppUtils class.
 */
package app.chat.util

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import app.chat.model.ChatRoomSettings
import app.chat.model.SendChatRule
import app.chat.model.ChatRoomDetail as ChatRoomDetailModel
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetWrapper
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.core.network.Response
import com.mimeza.fromm.data.datasource.network.model.ChatRoomDetailDataModel
import com.mimeza.fromm.data.datasource.network.model.PurchaseTicketDataModel
import com.mimeza.fromm.feature.chat.utils.TranslationLanguage
import common.TopBar
import common.toTicket
import executor.backgroundExecutor
import future.AsyncFuture
import future.FutureListener
import future.FutureWaiter
import icons.NavigationIcons
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.computeInternalName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.time.DurationUnit
import navigation.NavigationButton
import styling.SubtitleStyle
import subtitle.CueBuilder
import sync.BlockingSignal
import theme.LocalAppColors
import theme.LocalAppTypography
import billing.PurchaseTicket
import billing.SubscriptionChange
import billing.TicketNone
import ticket.TicketStatusAuto
import timeunit.convertDurationUnit
import timeunit.convertDurationUnitOfDouble
import timeunit.convertDurationUnitOverflow
import timevalue.negateDuration
import timevalue.plusDuration
import toggle.ToggleSwitch

// Numbers with more than 16 significant digits saturate to Long.MIN_VALUE / Long.MAX_VALUE.
fun parseLongSafe(value: String): Long {
    val len = value.length
    // sign is 1 when the first character is '+' or '-', so the length checks below count only what
    // follows it; for an empty string both len and sign are 0, the long-number scan is skipped and
    // toLong throws NumberFormatException.
    val sign = if (len > 0 && value[0] in "+-") 1 else 0
    // Only inputs with more than 16 characters after the sign are scanned; the labelled run lets a
    // non-digit character abort the scan and fall through to toLong, which then throws for the
    // malformed text.
    if (len - sign > 16) run digits@{
        var firstNonZero = sign
        for (i in sign until len) {
            val char = value[i]
            if (char == '0') {
                // firstNonZero only moves while the zeros are leading, so "00000000000000000001"
                // (20 characters) ends with firstNonZero at 19 and one significant digit, and is
                // not saturated.
                if (firstNonZero == i) firstNonZero++
            } else if (char !in '1'..'9') {
                return@digits
            }
        }
        // Saturation is decided by digit count alone, even for values that would fit in a Long:
        // "12345678901234567" (17 digits) returns Long.MAX_VALUE and "-12345678901234567" returns
        // Long.MIN_VALUE.
        if (len - firstNonZero > 16) return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
    }
    // A '+' is stripped only when a digit follows it; "+" alone or "+-1" reaches toLong unchanged
    // and throws there.
    if (value.startsWith("+") && len > 1 && value[1] in '0'..'9') return value.substring(1).toLong()
    return value.toLong()
}

/**
 * Reflective handle filled by loadTransformerBuilders; stays null until that call succeeds.
 */
var setRotationDegreesMethod: Method? = null

var builderConstructor: Constructor<*>? = null

var buildMethod: Method? = null

var factoryBuilderConstructor: Constructor<*>? = null

var factoryBuildMethod: Method? = null

/**
 * Resolves the exoplayer2 effect builder classes by name and caches their no-argument constructors
 * and methods. Each group is looked up again only while any of its fields is still null, so calls
 * after a full success do no reflection. A missing class or method throws; fields assigned before
 * the failing lookup keep their values, and the null checks make the next call retry that group.
 */
@Throws(ClassNotFoundException::class, NoSuchMethodException::class)
fun loadTransformerBuilders() {

    if (builderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
        val builderClass = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
        builderConstructor = builderClass.getConstructor()
        // setRotationDegrees takes a primitive float, so the primitive class is needed for
        // getMethod to match it rather than the boxed Float.
        setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
        buildMethod = builderClass.getMethod("build")
    }
    if (factoryBuilderConstructor == null || factoryBuildMethod == null) {
        val factoryBuilderClass = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
        factoryBuilderConstructor = factoryBuilderClass.getConstructor()
        factoryBuildMethod = factoryBuilderClass.getMethod("build")
    }
}

/**
 * Clears every size setting from a subtitle cue so its size comes from elsewhere: the numeric size
 * and size type are set to their unset markers, and any inline size spans are removed from the
 * text.
 */
fun stripSizeSpans(builder: CueBuilder) {
    // -Float.MAX_VALUE and Int.MIN_VALUE serve as the unset markers; scaleFloat checks for the
    // same float marker.
    builder.textSize = -Float.MAX_VALUE
    builder.textSizeType = Int.MIN_VALUE
    val text = builder.text
    if (text is Spanned) {
        // A Spanned that is not Spannable cannot have spans removed, so it is copied into a
        // SpannableString and stored back on the builder before the loop reads it.
        if (text !is Spannable) {
            builder.text = SpannableString.valueOf(text)
        }
        val spannable = builder.text as Spannable
        // Querying with Any collects every span; only absolute and relative size spans are
        // removed, while colour, style and other spans stay.
        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

/**
 * Builds a JVM member signature from the class's internal name and the given descriptor. Kotlin
 * classes that JavaToKotlinClassMap maps to a Java class take that Java class's internal name
 * (kotlin.String becomes java/lang/String); all other classes have their internal name computed
 * from the descriptor.
 */
fun getJvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    val fqName = classDescriptor.fqNameSafe.toUnsafe()
    val classId = JavaToKotlinClassMap.mapKotlinToJava(fqName)
    val internalName = if (classId != null) {
        JvmClassName.byClassId(classId).internalName
    } else {
        computeInternalName(classDescriptor, TypeMappingConfigurationImpl)
    }
    return SignatureBuildingComponents.signature(internalName, jvmDescriptor)
}

// Parses an ISO-8601 duration ("PT1H30M", "-P2DT3.5S") into the raw encoded duration value.
fun parseIsoDuration(value: String): Long {
    val length = value.length
    if (length == 0) throw IllegalArgumentException("The string is empty")
    val first = value[0]
    // An optional leading sign is skipped here and applied only once at the end by negating the
    // total, so "-PT1H30M" is summed as 1h30m and then negated.
    var index = if (first != '+' && first != '-') 0 else 1
    val negative = index > 0 && value.startsWith('-')
    // A lone "+" or "-" has no 'P' to read.
    if (length <= index) throw IllegalArgumentException("No components")
    if (value[index] != 'P') throw IllegalArgumentException()
    index++
    if (index == length) throw IllegalArgumentException()
    var lastUnit: DurationUnit? = null
    var result = 0L
    var timeComponent = false
    while (index < length) {
        if (value[index] == 'T') {
            // 'T' switches to time units; a second 'T', or a 'T' at the end as in "PT", is
            // rejected.
            if (timeComponent || ++index == length) throw IllegalArgumentException()
            timeComponent = true
            continue
        }
        var end = index
        while (end < value.length) {
            val char = value[end]
            if (char !in '0'..'9' && char !in "+-.") break
            end++
        }
        val number = value.substring(index, end)
        if (number.isEmpty()) throw IllegalArgumentException()
        index += number.length
        // A unit letter must follow the number, so "PT5" fails here.
        if (index < 0 || index >= value.length) throw IllegalArgumentException("Missing unit for value $number")
        val nextChar = value[index]
        index++
        val unit = if (!timeComponent) {
            if (nextChar != 'D') throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $nextChar")
            DurationUnit.DAYS
        } else {
            when (nextChar) {
                'H' -> DurationUnit.HOURS
                'M' -> DurationUnit.MINUTES
                'S' -> DurationUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $nextChar")
            }
        }
        // DurationUnit is ordered from smallest to largest, so units must strictly shrink:
        // "PT1M1H" and "PT1H2H" both fail because lastUnit <= unit.
        if (lastUnit != null && lastUnit <= unit) throw IllegalArgumentException("Unexpected order of duration components")
        val dotIndex = number.indexOf('.')
        // A fraction is only split off for seconds with at least one digit before the dot; "PT.5S"
        // (dotIndex 0) and "PT1.5H" go to parseLongSafe, whose toLong throws
        // NumberFormatException, a subclass of IllegalArgumentException.
        if (unit == DurationUnit.SECONDS && dotIndex > 0) {
            val intPart = number.substring(0, dotIndex)
            // For "PT2.5S" intPart is "2", so the whole seconds are packed first and added to the
            // running total.
            val whole = plusDuration(result, parseLongSafe(intPart).durationOfLong(unit))
            val fracPart = number.substring(dotIndex)
            val fraction = fracPart.toDouble()
            // fracPart keeps the dot, so ".5" becomes 0.5 seconds, which converts to 5.0E8
            // nanoseconds.
            val nanos = convertDurationUnitOfDouble(fraction, unit, DurationUnit.NANOSECONDS)
            if (nanos.isNaN()) throw IllegalArgumentException("Duration value cannot be NaN.")
            val nanosLong = nanos.roundToLong()
            result = plusDuration(
                whole,
                if (-4611686018426999999L <= nanosLong && nanosLong < 4611686018427000000L) {
                    nanosLong.durationOfNanos()
                } else {
                    convertDurationUnitOfDouble(fraction, unit, DurationUnit.MILLISECONDS).roundToLong().durationOfMillis()
                }
            )
        } else {
            result = plusDuration(result, parseLongSafe(number).durationOfLong(unit))
        }
        lastUnit = unit
    }
    return if (negative) negateDuration(result) else result
}

/**
 * Only the upper bound is checked, and toIndex equal to size passes because it is exclusive.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * Maps the network model to a PurchaseTicket, converting the current ticket and deriving the
 * renewal state from autoRenewal and nextTicket.
 */
fun PurchaseTicketDataModel.toPurchaseTicket(): PurchaseTicket = PurchaseTicket(
    id,
    purchaseId,
    originalPurchaseId,
    toTicket(currentTicket),
    when {
        // nextTicket is a property and cannot be smart-cast, so it is read with !! after the null
        // check. Auto-renewal with a next ticket becomes a change to that ticket, auto-renewal
        // without one becomes TicketStatusAuto, and no auto-renewal becomes TicketNone whatever
        // nextTicket holds.
        autoRenewal && nextTicket != null -> SubscriptionChange(toTicket(nextTicket!!))
        autoRenewal -> TicketStatusAuto
        else -> TicketNone
    },
    startAt,
    endAt,
    leftDay.toInt(),
)

fun equalsNullable(a: Any?, b: Any?): Boolean {
    // Identity covers both-null and same-instance cases; a null a with a non-null b returns false
    // without calling equals, and otherwise a's equals decides the result.
    if (a === b) return true
    if (a == null) return false
    return a == b
}

fun escapeBytes(byteString: ByteString): String {
    // The capacity is only the input size; every escape adds extra characters, so the builder
    // grows past it.
    val builder = StringBuilder(byteString.size())
    for (i in 0 until byteString.size()) {
        when (val byte = byteString.b(i).toInt()) {
            0x07 -> builder.append("\\a")
            0x08 -> builder.append("\\b")
            0x0C -> builder.append("\\f")
            0x0A -> builder.append("\\n")
            0x0D -> builder.append("\\r")
            0x09 -> builder.append("\\t")
            0x0B -> builder.append("\\v")
            0x5C -> builder.append("\\\\")
            0x27 -> builder.append("\\\'")
            0x22 -> builder.append("\\\"")
            else -> if (byte >= 0x20 && byte <= 0x7E) builder.append(byte.toChar()) else {
                // Octal escape
                builder.append('\\')
                // The three masks split the value into bit groups 6-7, 3-5 and 0-2, and adding 48
                // gives the character '0' to '7'. Any int therefore yields exactly three digits:
                // 0x01 becomes \001 and 0x7F becomes \177.
                builder.append((48 + (byte ushr 6 and 3)).toChar())
                builder.append((48 + (byte ushr 3 and 7)).toChar())
                builder.append((48 + (byte and 7)).toChar())
            }
        }
    }
    return builder.toString()
}

/**
 * Merges the styles named by keys, in array order, through inherit. With a null base, null keys
 * return null, one key returns the map's own stored style (possibly null), and several keys build
 * a new SubtitleStyle. An empty array falls through and returns base. With a non-null base, the
 * base is changed in place and returned, and null or empty keys leave it as it was.
 */
fun combineByKeys(
    base: SubtitleStyle?,
    keys: Array<String>?,
    keyObjectMap: Map<String, SubtitleStyle>
): SubtitleStyle? {
    if (base == null) {
        if (keys == null) return null
        if (keys.size == 1) return keyObjectMap[keys[0]]
        if (keys.size > 1) {
            val result = SubtitleStyle()
            for (key in keys) result.inherit(keyObjectMap[key])
            return result
        }
    } else {
        if (keys != null && keys.size == 1) {
            base.inherit(keyObjectMap[keys[0]])
        } else if (keys != null && keys.size > 1) {
            for (key in keys) base.inherit(keyObjectMap[key])
        }
    }
    return base
}

fun formatTimeByLanguage(language: String, date: Date): String {
    // Any formatting failure yields an empty string rather than an exception.
    return runCatching {
        // The Chinese codes and Korean put the AM/PM marker before the hour, and all other
        // languages put it after. Only Korean gets localized marker text; the other patterns use
        // Locale.US. A time of 14:05 gives "2:05 PM" for "en" and "PM 2:05" for "zh".
        when (language) {
            "zh-rCN", "zh-rTW", "zh" -> SimpleDateFormat("a h:mm", Locale.US)
            "ko" -> SimpleDateFormat("a h:mm", Locale.KOREAN)
            else -> SimpleDateFormat("h:mm a", Locale.US)
        }.format(date)
    }.getOrDefault("")
}

fun formatDateIsoUtc(date: Date): String {
    return runCatching {
        // The time zone is fixed to UTC and the 'Z' is a literal, with millisecond precision; the
        // epoch formats as "1970-01-01T00:00:00.000Z".
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(date)
    }.getOrDefault("")
}

fun formatDateIso(date: Date?): String {
    if (date == null) return ""
    return runCatching {
        // The calendar uses the default time zone, so a date near midnight UTC can fall on a
        // different day than formatDateIsoUtc gives. Calendar.MONTH is zero-based, which is why 1
        // is added before zero-padding.
        val calendar = Calendar.getInstance().apply { time = date }
        String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }.getOrDefault("")
}

/**
 * Passes only the language code of the default locale, so the "zh" case can match here but the
 * region-qualified codes cannot.
 */
fun formatTimeLocal(date: Date): String = formatTimeByLanguage(Locale.getDefault().language, date)

fun formatDateByLanguage(language: String, date: Date): String {
    return runCatching {
        // Korean uses slashes, as in "2024/03/05"; every other language uses dashes with the
        // default locale.
        when (language) {
            "ko" -> SimpleDateFormat("yyyy/MM/dd", Locale.KOREAN)
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }.format(date)
    }.getOrDefault("")
}

fun formatDateLocal(date: Date): String = formatDateByLanguage(Locale.getDefault().language, date)

fun formatMonthDayByLanguage(language: String, date: Date): String {
    return runCatching {
        // Same split as formatDateByLanguage but without the year: "03/05" for Korean and "03-05"
        // otherwise.
        when (language) {
            "ko" -> SimpleDateFormat("MM/dd", Locale.KOREAN)
            else -> SimpleDateFormat("MM-dd", Locale.getDefault())
        }.format(date)
    }.getOrDefault("")
}

/**
 * Only the language code is compared, so every English region counts as English.
 */
fun isEnglishLocale(): Boolean = Locale.getDefault().language == "en"

/**
 * Fills a pattern from a string resource with the calendar fields. English passes day, month and
 * year in that order, and other languages pass year, month and day, so the resource for each
 * locale must take its arguments in the matching order. A null context gives an empty pattern,
 * which formats to an empty string.
 */
fun formatDateLocalized(date: Date?, context: Context?): String {
    if (date == null) return ""
    return runCatching {
        val calendar = Calendar.getInstance().apply { time = date }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val pattern = context?.getString(2131952074).orEmpty()
        if (isEnglishLocale()) {
            String.format(pattern, day, month, year)
        } else {
            String.format(pattern, year, month, day)
        }
    }.getOrDefault("")
}

fun formatShortYearDate(date: Date?, context: Context): String {
    if (date == null) return ""
    return runCatching {
        val calendar = Calendar.getInstance().apply { time = date }
        // Two-digit years come from subtracting 2000, so 2024 gives 24 and any year before 2000
        // gives a negative number.
        val shortYear = (calendar.get(Calendar.YEAR) - 2000)
        // In English the month is the abbreviated name in the default locale, for example "Mar";
        // otherwise it is the number 1 to 12, so the pattern must accept a string month for
        // English and a number for the rest.
        val month = if (isEnglishLocale()) SimpleDateFormat("MMM").format(calendar.time) else (calendar.get(Calendar.MONTH) + 1)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val pattern = context.getString(2131952071)
        if (isEnglishLocale()) String.format(pattern, day, month, shortYear) else String.format(pattern, shortYear, month, day)
    }.getOrDefault("")
}

/**
 * Works like formatShortYearDate, but passes the full year and reads a different pattern resource.
 */
fun formatMonthDay(date: Date?, context: Context): String {
    if (date == null) return ""
    return runCatching {
        val calendar = Calendar.getInstance().apply { time = date }
        val year = calendar.get(Calendar.YEAR)
        val month = if (isEnglishLocale()) SimpleDateFormat("MMM").format(calendar.time) else (calendar.get(Calendar.MONTH) + 1)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val pattern = context.getString(2131952076)
        if (isEnglishLocale()) String.format(pattern, day, month, year) else String.format(pattern, year, month, day)
    }.getOrDefault("")
}

fun durationOfInt(value: Int, unit: DurationUnit): Long {
    // For units up to seconds, any Int fits the nanosecond form: Int.MAX_VALUE seconds is about
    // 2.1e18 ns, below the 4.6e18 bound. Larger units go through durationOfLong's range check.
    return if (unit <= DurationUnit.SECONDS)
        convertDurationUnit(value.toLong(), unit, DurationUnit.NANOSECONDS).durationOfNanos()
    else
        value.toLong().durationOfLong(unit)
}

// Encoded duration in nanoseconds: value shifted left, lowest bit 0.
fun Long.durationOfNanos(): Long = this shl 1

// Encoded duration in milliseconds: value shifted left, lowest bit 1.
fun Long.toDurationValue(): Long = (this shl 1) + 1L

/**
 * Milliseconds within ±4611686018426 are stored as nanoseconds, since multiplying by 1,000,000
 * stays below the nanosecond bound; 1500 ms becomes 1.5e9 ns, which packs to 3e9. Larger values
 * stay in milliseconds, clamped to ±(2^62 − 1) so the shift and the tag bit cannot overflow.
 */
fun Long.durationOfMillis(): Long =
    if (-4611686018426L <= this && this < 4611686018427L)
        (this * 1000000).durationOfNanos()
    else
        coerceIn(-4611686018427387903L, 4611686018427387903L).toDurationValue()

fun Long.durationOfLong(unit: DurationUnit): Long {
    // maxInUnit is the nanosecond bound expressed in the target unit, about 4.6e9 for SECONDS.
    // Values within it are stored as exact nanoseconds; values beyond it are converted to
    // milliseconds with overflow handling, clamped to ±(2^62 − 1) and tagged as milliseconds.
    val maxInUnit = convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    return if (-maxInUnit <= this && this <= maxInUnit)
        convertDurationUnit(this, unit, DurationUnit.NANOSECONDS).durationOfNanos()
    else
        convertDurationUnitOverflow(this, unit, DurationUnit.MILLISECONDS)
            .coerceIn(-4611686018427387903L, 4611686018427387903L)
            .toDurationValue()
}

@Synchronized
fun getAudioManager(context: Context): AudioManager {
    val applicationContext = context.applicationContext
    if (applicationContext != null) {
        AppUtils.audioManager = null
    }
    AppUtils.audioManager?.let { return it }
    val looper = Looper.myLooper()
    // On a thread with a looper other than the main one, the lookup is passed to the background
    // executor and this thread blocks on the signal. Afterwards the cached field is read with !!,
    // which throws if it is still null.
    if (looper != null && looper != Looper.getMainLooper()) {
        val signal = BlockingSignal(5)
        backgroundExecutor().execute(com.google.firebase.firestore.z_2(24, applicationContext, signal))
        signal.block()
        return AppUtils.audioManager!!
    }
    // On the main thread, or on a thread without a looper, the service is fetched directly and
    // cached for later calls.
    val service = applicationContext.getSystemService("audio") as AudioManager
    AppUtils.audioManager = service
    return service
}

// -Float.MAX_VALUE marks an unset size.
fun Float.scaleFloat(i: Int, j: Int, k: Int): Float {
    if (this == -Float.MAX_VALUE) return -Float.MAX_VALUE
    // i chooses the scaling: 0 multiplies by k, 1 multiplies by j and 2 keeps the value. Any other
    // i returns the unset marker; for example 0.05f with i = 1 and j = 1080 gives 54.0f.
    return when (i) {
        0 -> this * k
        1 -> this * j
        2 -> this
        else -> -Float.MAX_VALUE
    }
}

fun getEmojiConsistencies(): Set<IntArray> {
    // Reads the platform emoji consistency set through reflection. Any Throwable, a null result or
    // any element that is not an IntArray yields an empty set, so the caller gets either the whole
    // set or nothing.
    return try {
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return emptySet()
        val set = result as Set<*>
        for (item in set) {
            if (item !is IntArray) return emptySet()
        }
        @Suppress("UNCHECKED_CAST")
        set as Set<IntArray>
    } catch (e: Throwable) {
        emptySet()
    }
}

fun findParentViewGroup(view: View): ViewGroup {
    var current: View = view
    // The walk starts at the view itself, which is returned at once if it is already a ViewGroup.
    // Otherwise it climbs one parent at a time and throws IllegalArgumentException when the parent
    // is null or a ViewParent that is not a View.
    while (current !is ViewGroup) {
        val parent = current.parent
        require(parent is View) {
            "Couldn't find a valid parent for $current. Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"
        }
        current = parent
    }
    return current as ViewGroup
}

fun findOrCreateRipple(activeView: ViewGroup): RippleContainer {
    // Only direct children are searched and the first RippleContainer found is reused; otherwise a
    // new one is made with the group's context and added as the group's last child, so later calls
    // find it.
    for (i in 0 until activeView.childCount) {
        val child = activeView.getChildAt(i)
        if (child is RippleContainer) return child
    }
    return RippleContainer(activeView.context).also {
        activeView.addView(it)
    }
}

/**
 * Shows a header, a toggle row and, only while prioritizeUserLanguage is true, a scrolling list of
 * every TranslationLanguage in declaration order with currentLanguage checked. The toggle and the
 * selection are owned by the caller; this composable only reports changes through its callbacks.
 */
@Composable
fun LanguageSelector(
    currentLanguage: TranslationLanguage,
    prioritizeUserLanguage: Boolean,
    modifier: Modifier,
    onClickBack: () -> Unit,
    onToggleChanged: (Boolean) -> Unit,
    onSelectLanguage: (TranslationLanguage) -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        coil3.network.g_2.d(0, 11, currentComposer, null, onClickBack, null, false)

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = androidx.compose.foundation.layout.h_2.f,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131952005),
                color = colors.textTitle,
                style = LocalAppTypography.current.sectionTitle,
            )

            ToggleSwitch(checked = prioritizeUserLanguage, onCheckedChange = onToggleChanged)
        }

        if (prioritizeUserLanguage) {
            Text(
                text = stringResource(2131952006),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = colors.textDescription,
                style = LocalAppTypography.current.caption,
            )

            // verticalScroll lets a long language list scroll on its own below the fixed header
            // and toggle.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            ) {
                TranslationLanguage.entries.forEach { language ->
                    CheckableRow(
                        title = language.translation,
                        checked = currentLanguage == language,
                        onClick = { onSelectLanguage(language) },
                    )
                }
            }
        }
    }
}

@Composable
fun BackButtonBar(
        modifier: Modifier = Modifier, onClickBack: () -> Unit
) {
    // The bar's navigation button shows the back icon at 48 dp and calls onClickBack when tapped.
    TopBar(
            modifier,
            NavigationButton(true, onClickBack, NavigationIcons.back, Modifier.size(48.dp)),
    )
}

@Composable
fun RadioButton(
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The drawable and the tint both follow isSelected: accent when selected, inactive otherwise.
    Icon(
        painter = painterResource(if (isSelected) 2131231333 else 2131231332),
        contentDescription = "Radio button",
        modifier = com.bumptech.glide.c_2.G(Modifier.size(24.dp)) { onClick() },
        tint = if (isSelected) LocalAppColors.current.accent else LocalAppColors.current.inactive,
    )
}

@Composable
fun CheckableRow(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The 56 dp click area spans the full width; padding is applied after the click modifier, so
    // the padded edges also respond to taps.
    Row(
        modifier = com.bumptech.glide.c_2.G(
            modifier
                .fillMaxWidth()
                .height(56.dp),
            onClick
        ).padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take all free width, which keeps the check icon at the row's
        // end. The icon is only composed when the row is checked.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = if (checked) colors.accent else colors.textDefault,
            style = LocalAppTypography.current.listItem,
        )

        if (checked) {
            Icon(
                painter = painterResource(2131231163),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.accent,
            )
        }
    }
}

@Composable
fun OptionsBottomSheet(
    bottomSheetController: BottomSheetController,
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit,
    onClickTerm: () -> Unit,
) {
    // The agreement flag starts false and is kept across recompositions by remember, but it resets
    // when the sheet leaves composition.
    val agreed = remember { mutableStateOf(false) }
    BottomSheetWrapper(
        sheetController = bottomSheetController,
        contents = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(isSelected = agreed.value, onClick = { agreed.value = !agreed.value })
                    Spacer(modifier = com.bumptech.glide.c_2.G(Modifier.weight(1f).height(24.dp), onClickTerm))
                }
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    Button(onClick = onClickCancel, modifier = Modifier.weight(1f)) {}
                    Spacer(modifier = Modifier.width(8.dp))
                    // Confirm is enabled only once the radio button is toggled on; cancel is
                    // always enabled.
                    Button(onClick = onClickConfirm, modifier = Modifier.weight(1f), enabled = agreed.value) {}
                }
            }
        }
    )
}

@Composable
fun CloseHeader(title: String, onClickClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take all free width, which pushes the close icon to the row's
        // end after the 16 dp gap.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textDefault,
            style = LocalAppTypography.current.dialogTitle,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Icon(
            painter = painterResource(2131231102),
            contentDescription = "close",
            modifier = com.bumptech.glide.c_2.G(Modifier, onClickClose),
            tint = LocalAppColors.current.icon,
        )
    }
}

@Composable
fun BottomButtonRow(
    confirmText: String,
    cancelText: String,
    confirmEnabled: Boolean,
    modifier: Modifier = Modifier,
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit,
) {
    // Cancel sits on the left and confirm on the right, each taking half the width at a height of
    // 48 dp; confirmEnabled affects only the confirm button.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = androidx.compose.foundation.layout.h_2.f,
    ) {
        Button(
            onClick = onClickCancel,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            colors = ButtonDefaults.buttonColors().copy(containerColor = androidx.compose.ui.graphics.q_2.h),
        ) {
            Text(text = cancelText)
        }

        Spacer(modifier = Modifier.width(8.dp))

        Button(
            onClick = onClickConfirm,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            enabled = confirmEnabled,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = androidx.compose.ui.graphics.q_2.h,
                disabledContainerColor = androidx.compose.ui.graphics.q_2.h,
            ),
        ) {
            Text(text = confirmText)
        }
    }
}

@Composable
fun ConfirmDialog(
    confirmText: String,
    cancelText: String,
    confirmEnabled: Boolean = true,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit,
    content: @Composable () -> Unit,
) {
    // onDismissRequest does nothing, so a back press or an outside tap never closes the dialog;
    // the caller must hide it from its confirm or cancel callbacks. The default properties turn
    // off the platform default width.
    Dialog(
        onDismissRequest = {},
        properties = properties,
    ) {
        // The caller's content is drawn above the shared button row.
        Column {
            content()
            BottomButtonRow(
                confirmText = confirmText,
                cancelText = cancelText,
                confirmEnabled = confirmEnabled,
                onClickConfirm = onClickConfirm,
                onClickCancel = onClickCancel,
            )
        }
    }
}

/**
 * Declares abstract hooks, with no bodies here, for reading and compare-and-swapping an
 * AsyncFuture's fields, writing a FutureWaiter's fields, and converting UTF-8 to and from byte
 * arrays.
 */
abstract class AppUtils {

    abstract fun putObjectField(waiter: FutureWaiter, next: FutureWaiter?)

    abstract fun putThreadField(waiter: FutureWaiter, thread: Thread?)

    abstract fun compareAndSwapListeners(future: AsyncFuture, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun compareAndSwapObject(future: AsyncFuture, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSwapWaiters(future: AsyncFuture, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    /**
     * Implementations may throw InvalidProtocolBufferException when the bytes in the given range
     * cannot be decoded.
     */
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int

    abstract fun getListenersField(future: AsyncFuture): FutureListener?

    abstract fun getWaitersField(future: AsyncFuture): FutureWaiter?

    companion object {
        // @JvmField exposes the cache as a static field shared by every caller; getAudioManager
        // reads and writes it under its lock.
        @JvmField
        var audioManager: AudioManager? = null
    }
}
