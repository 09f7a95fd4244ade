/*
 * Gathers standalone helpers and the Compose screens that use them. The OrThrow Bundle readers
 * return a value or throw NullPointerException for a missing key. The three download checks each
 * emit one snapshot into MessageFlow.instance and return true when they did. The focus geometry
 * ranks rectangles in a direction, with beamBeats built on beamsOverlap and majorAxisDistance, and
 * blendArgb runs through srgbToLinear and linearToSrgb. Each Route composable collects its view
 * model's uiState with lifecycle awareness, remembers an event handler for ScreenEffect and passes
 * remembered callbacks into a stateless Content composable, and the only top-level mutable
 * variable is appContext.
 */
package app.ui.common

import accountrow.AccountRow
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.util.SparseArray
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.work.z_2
import appbar.AppTopBar
import bff.BffState
import bff.EmptyBffState
import com.google.android.exoplayer2.ParserException
import com.google.gson.JsonObject
import com.mimeza.fromm.common.compose.components.dialog.ConfirmDialog
import com.mimeza.fromm.common.compose.components.dialog.ProgressDialog
import com.mimeza.fromm.core.platform.media.MediaDownloader
import com.mimeza.fromm.fan.FanNavigator
import com.mimeza.fromm.feature.chat.screen.arti.setting.main.ChatSettingAction
import com.mimeza.fromm.feature.chat.screen.common.chatroomname.InputChangeAction
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingAction
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingEventHandler
import com.mimeza.fromm.feature.chat.screen.fan.setting.main.FanChatSettingViewModel
import com.mimeza.fromm.feature.fan.profile.component.BffEmptyView
import com.mimeza.fromm.feature.fan.profile.component.BffListView
import com.mimeza.fromm.feature.fan.profile.component.EditBirthdayContent
import com.mimeza.fromm.feature.fan.profile.component.ProfileEventAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayEventHandler
import com.mimeza.fromm.feature.fan.profile.screen.mine.editbirthday.EditBirthdayViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoAction
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoEventHandler
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoTitle
import com.mimeza.fromm.feature.fan.profile.screen.others.bffinfo.BffInfoViewModel
import com.mimeza.fromm.feature.fan.settings.screen.global.SettingEventAction
import com.mimeza.fromm.feature.fan.settings.screen.main.FanSettingsEventHandler
import com.mimeza.fromm.feature.fan.settings.screen.main.FanSettingsViewModel
import com.mimeza.fromm.feature.mediadetail.DownloadErrorCallback
import com.mimeza.fromm.feature.mediadetail.DownloadProgressCallback
import com.liulishuo.filedownloader.exception.PathConflictException
import com.sendbird.android.auth.stat.StatType
import chatsetting.ChatRoomSetting
import dialogaction.DialogStateAction
import dismissaction.DismissDialogAction
import effect.ScreenEffect
import errorlog.ErrorLogger
import eventsender.ViewModelEventSender
import extractor.ExtractorInput
import app.fan.nav.FanNavGraph
import fanprofile.FanProfileFeature
import imagesave.SaveImageAction
import java.io.File
import json.JsonParsing
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import mediaaction.PermissionResultAction
import mediautil.MediaLog
import mediautil.ParsableBytes
import mediaview.MediaViewState
import message.LargeBlockCompleteSnapshot
import message.LargeBusyFlowSnapshot
import message.LargeBusySnapshot
import message.LargeCompletedSnapshot
import message.LargeErrorSnapshot
import message.MessageFlow
import message.MessageSnapshot
import message.SmallBlockCompleteSnapshot
import message.SmallBusyFlowSnapshot
import message.SmallBusySnapshot
import message.SmallCompletedSnapshot
import message.SmallErrorSnapshot
import model.DownloadModel
import monitor.DownloadMonitor
import pool.DownloadThreadPool
import search.SearchArtiFeature
import session.CookieStore
import settingrow.BottomRowShape
import settingrow.MiddleRowShape
import settingrow.SettingRow
import settingrow.SingleRowShape
import settingrow.TopRowShape
import settingsbar.SettingsTopBar
import sound.NotificationSound
import theme.LocalAppColors
import theme.LocalAppTypography
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import toggleaction.ToggleEventAction
import topbar.TopBarSpec
import transition.SlideOffset
import ttml.TtmlStyle
import version.AppVersion
import wav.ChunkHeader

/**
 * Starts as null, so every reader has to handle the null case.
 */
var appContext: Context? = null

/**
 * Returns the Bundle list stored under key, or throws NullPointerException after passing the key
 * to z_2.B.
 */
fun getBundleListOrThrow(bundle: Bundle, key: String): ArrayList<Bundle> {
    val list: ArrayList<Bundle>?
    if (Build.VERSION.SDK_INT >= 34) {
        list = bundle.getParcelableArrayList(key, Bundle::class.java)
    } else {
        @Suppress("DEPRECATION")
        list = bundle.getParcelableArrayList(key)
    }
    // A null result covers both a missing key and a key stored with a null value.
    if (list == null) {
        z_2.B(key)
        throw NullPointerException()
    }
    return list
}

/**
 * Maps a status code to its constant name. Codes without a branch, such as 1, 9, 11, 12 or
 * anything above 22, come back as "unknown status code: N", so the function never throws.
 */
fun statusCodeString(statusCode: Int): String {
    return when (statusCode) {
        -1 -> "SUCCESS_CACHE"
        0 -> "SUCCESS"
        2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
        3 -> "SERVICE_DISABLED"
        4 -> "SIGN_IN_REQUIRED"
        5 -> "INVALID_ACCOUNT"
        6 -> "RESOLUTION_REQUIRED"
        7 -> "NETWORK_ERROR"
        8 -> "INTERNAL_ERROR"
        10 -> "DEVELOPER_ERROR"
        13 -> "ERROR"
        14 -> "INTERRUPTED"
        15 -> "TIMEOUT"
        16 -> "CANCELED"
        17 -> "API_NOT_CONNECTED"
        18 -> "DEAD_CLIENT"
        19 -> "REMOTE_EXCEPTION"
        20 -> "CONNECTION_SUSPENDED_DURING_CALL"
        21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
        22 -> "RECONNECTION_TIMED_OUT"
        else -> "unknown status code: $statusCode"
    }
}

/** Reports an error when another running task already uses [tempPath]. */
fun inflowPathConflict(id: Int, soFarBytes: Long, tempPath: String?, targetPath: String?, monitor: DownloadMonitor): Boolean {
    // Both paths are required; with either one null no scan happens and the result is false.
    if (targetPath != null && tempPath != null) {
        val pool = monitor.threadPool as DownloadThreadPool
        var conflictId: Int
        // The scan holds the pool's lock, and size() is read once, so the loop relies on the array
        // not changing while that lock is held.
        synchronized(pool) {
            // 0 serves as "no conflict found"; the first matching task wins and ends the loop.
            conflictId = 0
            val runnables = pool.runnables as SparseArray<*>
            val size = runnables.size()
            for (index in 0 until size) {
                val runnable = runnables.valueAt(index) as com.liulishuo.filedownloader.download.c_2?
                if (runnable != null && runnable.h()) {
                    val model = runnable.b
                    if (model.id != id && tempPath == model.tempFilePath()) {
                        conflictId = runnable.b.id
                        break
                    }
                }
            }
        }
        // Example: soFarBytes of 3,000,000,000 exceeds Int.MAX_VALUE (2,147,483,647), so a
        // LargeErrorSnapshot carries the Long; 1,000 bytes would go into a SmallErrorSnapshot as
        // an Int. The error records the conflicting id and both paths.
        if (conflictId != 0) {
            val flow = MessageFlow.instance
            val error = PathConflictException(conflictId, tempPath, targetPath)
            flow.inflow(
                if (soFarBytes > Int.MAX_VALUE) LargeErrorSnapshot(id, soFarBytes, error)
                else SmallErrorSnapshot(id, soFarBytes.toInt(), error)
            )
            // true tells the caller an error snapshot has already been emitted for this id.
            return true
        }
    }
    return false
}

/** Reports the download as completed when the target file is already there. */
fun inflowCompletedIfExists(id: Int, path: String?, forceReDownload: Boolean, blockComplete: Boolean): Boolean {
    // forceReDownload or a null path skips the check entirely and returns false without touching
    // the file system.
    if (!forceReDownload && path != null) {
        val file = File(path)
        if (file.exists()) {
            val length = file.length()
            // The variant follows the file length: a 5 GB file picks a Large snapshot with the
            // Long length, a 10 KB file a Small one with an Int. blockComplete then picks the
            // block-complete variant over the plain completed one. The Small constructors take the
            // true flag before the length, the Large ones after it.
            val snapshot: MessageSnapshot = if (length > Int.MAX_VALUE) {
                if (blockComplete) LargeBlockCompleteSnapshot(id, length, true) else LargeCompletedSnapshot(id, length, true)
            } else {
                if (blockComplete) SmallBlockCompleteSnapshot(id, true, length.toInt()) else SmallCompletedSnapshot(id, true, length.toInt())
            }
            MessageFlow.instance.inflow(snapshot)
            return true
        }
    }
    return false
}

/** Reports the task as busy when it is already being downloaded. */
fun inflowIfDownloading(id: Int, model: DownloadModel, monitor: DownloadMonitor, flowDirectly: Boolean): Boolean {
    // A busy snapshot is emitted only when the monitor already reports this model as downloading;
    // otherwise nothing is sent.
    if (monitor.isDownloading(model)) {
        val soFar = model.soFar.get()
        val total = model.total
        // The variant is chosen from total alone, so soFar is narrowed with toInt whenever total
        // fits in an Int. flowDirectly selects the FlowSnapshot types over the plain busy ones.
        val snapshot: MessageSnapshot = if (total > Int.MAX_VALUE) {
            if (flowDirectly) LargeBusyFlowSnapshot(id, soFar, total) else LargeBusySnapshot(id, soFar, total)
        } else {
            if (flowDirectly) SmallBusyFlowSnapshot(id, soFar.toInt(), total.toInt()) else SmallBusySnapshot(id, soFar.toInt(), total.toInt())
        }
        MessageFlow.instance.inflow(snapshot)
        return true
    }
    return false
}

/**
 * Tells whether dest lies in the given direction from source: 17 left, 33 up, 66 right, 130 down,
 * as the edge comparisons show. Example for 17: source spanning left 100 to right 200 and dest
 * spanning 0 to 80 pass both tests, while a dest whose left edge is at or right of 100 never
 * qualifies. Any other direction throws IllegalArgumentException.
 */
fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
    return when (direction) {
        // The first clause admits a dest that lies wholly beyond source's near edge, or that
        // overlaps source while extending further; the second requires dest to reach further in
        // the direction than source does.
        17 -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
        33 -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
        66 -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
        130 -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

/**
 * Returns true only for a key that is present with a null value; an absent key and a key with a
 * non-null value both give false. The containsKey check separates the two null cases, because get
 * returns null for both.
 */
fun isNullValue(bundle: Bundle, key: String): Boolean {
    @Suppress("DEPRECATION")
    return bundle.containsKey(key) && bundle.get(key) == null
}

/**
 * Measures the gap between source's leading edge and dest's facing edge along the direction of
 * travel. Example for 17: source.left 100 and dest.right 80 give 20. Overlapping rectangles give a
 * negative gap, which max clamps to 0.
 */
fun majorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
    val distance = when (direction) {
        17 -> source.left - dest.right
        33 -> source.top - dest.bottom
        66 -> dest.left - source.right
        130 -> dest.top - source.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    return Math.max(0, distance)
}

/**
 * Measures the distance between the two centers on the axis perpendicular to travel. Example for
 * 17 or 66: source top 0 with height 50 has its center at 25, and dest top 40 with height 20 has
 * its center at 50, giving 25. Halving uses integer division, so odd sizes round the center down.
 */
fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
    return when (direction) {
        17, 66 -> Math.abs(source.height() / 2 + source.top - (dest.height() / 2 + dest.top))
        33, 130 -> Math.abs(source.width() / 2 + source.left - (dest.width() / 2 + dest.left))
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

/** Cross-axis value of the packed long: low half for vertical, high half otherwise. */
fun mainAxisValue(item: androidx.compose.foundation.lazy.grid.o_2, orientation: Orientation): Int {
    // Vertical keeps the low 32 bits of item.v; any other orientation shifts the high 32 bits
    // down, and toInt drops the rest. Example: v = 0x0000000A00000014 gives 20 for Vertical and 10
    // otherwise.
    return (if (orientation == Orientation.Vertical) item.v and 0xffffffffL else item.v shr 32).toInt()
}

/**
 * Walks the tree depth first and deletes every file or directory whose name contains either
 * marker. Children go first, so a matching directory is tried only after its own matches are gone;
 * File.delete leaves a directory that still has contents in place and returns false.
 */
fun deleteMixpanelImages(file: File) {
    // Each recursion level has its own try, so an exception inside one child's call is swallowed
    // there and its siblings are still visited.
    try {
        if (file.isDirectory) {
            val files = file.listFiles()
            // listFiles returns null when the directory cannot be listed, and that case is
            // skipped.
            if (files != null) {
                for (child in files) {
                    deleteMixpanelImages(child)
                }
            }
        }
        if (file.name.contains("MixpanelAPI.Images.") || file.name.contains("MP_IMG_")) {
            file.delete()
        }
    } catch (e: Exception) {
        // Cleanup is best effort.
    }
}

/**
 * Merges a node's own style with its referenced global style ids. With no style and no ids the
 * result is null. With no style and one id, the global entry itself is returned (null for an
 * unknown id). With no style and several ids, each entry is chained in array order into a new
 * TtmlStyle. With no style and an empty array, the final return gives null.
 */
fun resolveStyle(style: TtmlStyle?, styleIds: Array<String>?, globalStyles: Map<String, TtmlStyle>): TtmlStyle? {
    if (style == null) {
        if (styleIds == null) {
            return null
        }
        if (styleIds.size == 1) {
            return globalStyles[styleIds[0]]
        }
        if (styleIds.size > 1) {
            val chained = TtmlStyle()
            for (index in styleIds.indices) {
                chained.chain(globalStyles[styleIds[index]])
            }
            return chained
        }
    } else {
        // The passed style is modified in place, so any other holder of the same object sees the
        // chained values.
        if (styleIds != null && styleIds.size == 1) {
            style.chain(globalStyles[styleIds[0]])
            return style
        }
        if (styleIds != null && styleIds.size > 1) {
            for (index in styleIds.indices) {
                style.chain(globalStyles[styleIds[index]])
            }
        }
    }
    return style
}

/**
 * Peeks a header; if its id is not chunkId, skips that whole chunk with skipFully and peeks the
 * next, returning the first header whose id matches.
 */
@Throws(ParserException::class)
fun skipToChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableBytes): ChunkHeader {
    var header = ChunkHeader.peek(input, scratch)
    var id: Int
    while (true) {
        id = header.id
        if (id == chunkId) {
            return header
        }
        MediaLog.w("WavHeaderReader", "Ignoring unknown WAV chunk: $id")
        // The skip covers the chunk body plus its 8-byte header (a 4-byte id and a 4-byte size in
        // the RIFF layout). Example: a chunk of size 26 skips 34 bytes. A total above
        // Int.MAX_VALUE cannot be passed as an Int, so the loop breaks and a ParserException is
        // thrown naming the last id seen.
        val bytesToSkip = header.size + 8L
        if (bytesToSkip > Int.MAX_VALUE) {
            break
        }
        input.skipFully(bytesToSkip.toInt())
        header = ChunkHeader.peek(input, scratch)
    }
    throw ParserException.c("Chunk is too large (~2GB+) to skip; id: $id")
}

/**
 * Adds a fade-in to the transition from the scope's f call. Both halves use a 200 ms tween but
 * different easing values.
 */
fun enterWithFadeAndSlide(scope: androidx.compose.animation.i): EnterTransition {
    return fadeIn(animationSpec = tween(durationMillis = 200, easing = androidx.compose.animation.core.u_2.d)) +
        androidx.compose.animation.i.f(scope, tween(durationMillis = 200, easing = androidx.compose.animation.core.t_2.b))
}

/**
 * Adds a default fadeIn to the transition built from SlideOffset(23).
 */
fun enterWithSlideAndFade(): EnterTransition {
    return androidx.compose.animation.t_2.f(SlideOffset(23)) + fadeIn()
}

/**
 * Exit counterpart of enterWithFadeAndSlide: a 200 ms fadeOut plus the scope's g transition, also
 * 200 ms.
 */
fun exitWithFadeAndSlide(scope: androidx.compose.animation.i): ExitTransition {
    return fadeOut(animationSpec = tween(durationMillis = 200, easing = androidx.compose.animation.core.u_2.d)) +
        androidx.compose.animation.i.g(scope, tween(durationMillis = 200, easing = androidx.compose.animation.core.t_2.a))
}

/**
 * Adds a default fadeOut to the transition built from SlideOffset(24).
 */
fun exitWithSlideAndFade(): ExitTransition {
    return androidx.compose.animation.t_2.j(null, SlideOffset(24), 1) + fadeOut()
}

/**
 * Bit flags in defaultMask replace arguments. Bit 1 forces isForAnnotationParameter to false, bit
 * 4 drops typeParameter, and the second constructor argument is true exactly when bit 2 is clear.
 * Example: mask 5 gives forAnnotation false, a null parameter and a true second argument.
 */
fun typeAttributesOf(
    usage: TypeUsage,
    isForAnnotationParameter: Boolean,
    typeParameter: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.v_2?,
    defaultMask: Int
): kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 {
    val forAnnotation = if ((defaultMask and 1) != 0) false else isForAnnotationParameter
    val secondArgGiven = (defaultMask and 2) == 0
    var parameter = typeParameter
    if ((defaultMask and 4) != 0) {
        parameter = null
    }
    // A non-null parameter becomes a one-element set; otherwise null is passed, not an empty set.
    val visited = if (parameter != null) setOf(parameter) else null
    return kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2(usage, secondArgGiven, forAnnotation, visited, 34)
}

/**
 * Returns a deserialized stat only for JSON objects whose "type" resolves to FEATURE_LOCAL_CACHE.
 * Malformed or non-object JSON, a type that does not resolve, and each of the other listed types
 * all give null.
 */
fun parseLocalCacheStat(json: String): com.sendbird.android.auth.stat.i? {
    var jsonObject: JsonObject? = null
    // Parse failures, including valid JSON that is not an object, leave jsonObject null instead of
    // throwing.
    try {
        jsonObject = JsonParsing.parse(json).asJsonObject
    } catch (e: Exception) {
        // Not a JSON object; treated as no stat below.
    }
    if (jsonObject != null) {
        val typeName = com.sendbird.android.auth.internal.utils.i.B(jsonObject, "type")
        val type = StatType.Companion.a(typeName)
        if (type != null) {
            try {
                when (type) {
                    StatType.WS_CONNECT,
                    StatType.API_RESULT,
                    StatType.WS_DISCONNECT,
                    StatType.NOTIFICATION_STATS,
                    StatType.FEATURE_LOCAL_CACHE_EVENT -> {
                    }
                    StatType.FEATURE_LOCAL_CACHE ->
                        return com.sendbird.android.auth.f_2.a.d(com.sendbird.android.auth.stat.i::class.java, json)
                            as com.sendbird.android.auth.stat.i
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                return null
            }
        }
    }
    return null
}

/** Reads [value] as an unsigned 64-bit number. */
fun unsignedToDouble(value: Long): Double {
    return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
}

/** Formats [value] as an unsigned 64-bit number in the given radix. */
fun unsignedToString(radix: Int, value: Long): String {
    // Non-negative values already print correctly with the signed conversion.
    if (value >= 0L) {
        return value.toString(radix)
    }
    val divisor = radix.toLong()
    // Read unsigned, a negative input is above Long.MAX_VALUE, so the value is halved with ushr
    // before dividing and the quotient is doubled back, which can leave it one short. Example in
    // radix 10 with -1L (2^64 − 1): quotient 1844674407370955160 and remainder 15. The correction
    // below turns them into 1844674407370955161 and 5, printing 18446744073709551615.
    var quotient = (value ushr 1) / divisor shl 1
    var remainder = value - quotient * divisor
    // The remainder starts below twice the radix, so one correction brings it below the radix, and
    // it prints as a single digit.
    if (remainder >= divisor) {
        remainder -= divisor
        quotient += 1L
    }
    return quotient.toString(radix) + remainder.toString(radix)
}

/**
 * A full-screen column with a top bar. The empty view shows only when state equals EmptyBffState;
 * every other state goes to the list view with onClickItem.
 */
@Composable
fun BffInfoContent(state: BffState, modifier: Modifier, onClickBack: () -> Unit, onClickItem: () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
    ) {
        AppTopBar(spec = TopBarSpec(onClickBack = onClickBack, title = BffInfoTitle.content))
        if (state == EmptyBffState) {
            BffEmptyView(null)
        } else {
            BffListView(state, null, onClickItem)
        }
    }
}

/**
 * Collects uiState with lifecycle awareness. The event handler for ScreenEffect is rebuilt
 * whenever id, navigation, viewModel or showDialog changes. Each callback is a BffInfoAction keyed
 * only on viewModel, so its identity survives recomposition.
 */
@Composable
fun BffInfoRoute(
    id: String,
    navigation: (Any) -> Unit,
    showDialog: (Any) -> Unit,
    viewModel: BffInfoViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val onEvent = remember(id, navigation, viewModel, showDialog) {
        BffInfoEventHandler(viewModel, navigation, id, showDialog)
    }
    ScreenEffect(onEvent = onEvent)
    val onBack = remember(viewModel) { BffInfoAction(viewModel, 0) }
    // System back and the top-bar back button use separate actions, with codes 0 and 1.
    BackHandler(onBack = onBack)
    val onClickBack = remember(viewModel) { BffInfoAction(viewModel, 1) }
    val onClickItem = remember(viewModel) { BffInfoAction(viewModel, 2) }
    BffInfoContent(
        uiState.value.bffState,
        androidx.compose.foundation.layout.b_2.w(Modifier),
        onClickBack,
        onClickItem
    )
    // The spinner is emitted after the content, and only while isLoading is true.
    if (uiState.value.isLoading) {
        LoadingSpinner()
    }
}

/**
 * A 48 dp tall, full-width row with an 8 dp rounded outline border. The text sits at the start and
 * is cut to one line with an ellipsis, and the checked state is passed to z_2.f. onRowClick is
 * remembered per onClick, so a new lambda is created only when onClick changes.
 */
@Composable
fun SwitchRow(text: String, checked: Boolean, onClick: () -> Unit) {
    val outline = LocalAppColors.current.outline
    val onRowClick = remember(onClick) { { onClick() } }
    Row(
        modifier = com.bumptech.glide.c_2.G(
            Modifier.border(1.dp, outline, RoundedCornerShape(8.dp)),
            onRowClick
        )
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = androidx.compose.foundation.layout.h_2.f,
        verticalAlignment = androidx.compose.ui.d_2.F
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            color = LocalAppColors.current.textDefault,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body
        )
        z_2.f(null, checked)
    }
}

/**
 * Title over subtitle, both start-aligned, with 6 dp between them and 8 dp after the subtitle.
 */
@Composable
fun TitleSubtitleHeader(title: String, subTitle: String, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = androidx.compose.ui.d_2.H) {
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.title
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = subTitle,
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.caption
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Standard sRGB decoding of a 0..1 channel value: a linear segment up to 0.04045, then the 2.4
 * power curve. Example: 0.5 maps to about 0.214.
 */
fun srgbToLinear(value: Float): Float {
    if (value <= 0.04045f) {
        return value / 12.92f
    }
    return Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
}

/**
 * Keeps one FocusRequester in remembered state, so the same instance reaches both the event
 * handler and the content. The handler is rebuilt when birthday, viewModel, navigation, showDialog
 * or the keyboard controller changes.
 */
@Composable
fun EditBirthdayRoute(
    birthday: String?,
    navigation: (Any) -> Unit,
    showDialog: (Any) -> Unit,
    viewModel: EditBirthdayViewModel = hiltViewModel()
) {
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    val keyboardController = androidx.compose.ui.platform.e0_2.p.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val onEvent = remember(birthday, viewModel, navigation, showDialog, keyboardController) {
        EditBirthdayEventHandler(viewModel, navigation, birthday, keyboardController, showDialog, focusRequester)
    }
    ScreenEffect(onEvent = onEvent)
    val onBack = remember(viewModel) { EditBirthdayAction(viewModel, 0) }
    BackHandler(onBack = onBack)
    val modifier = androidx.compose.foundation.layout.b_2.w(Modifier)
    // Saving needs a changed, complete 10-character input.
    val isSaveEnabled = !uiState.value.input.isBlank() &&
        uiState.value.input != uiState.value.birthday &&
        uiState.value.input.length == 10
    val input = uiState.value.input
    val guideTextRes = uiState.value.guideTextRes
    val guideTextColor = uiState.value.guideTextColor
    // The field is locked while the view model is loading. Save stays off for an input equal to
    // the stored birthday, even at 10 characters.
    val isInputEnabled = !uiState.value.isLoading
    val requester = focusRequester.value
    val onClickBack = remember(viewModel) { EditBirthdayAction(viewModel, 1) }
    val onClickSave = remember(viewModel) { EditBirthdayAction(viewModel, 2) }
    val onClickClear = remember(viewModel) { EditBirthdayAction(viewModel, 3) }
    // Text changes go through InputChangeAction, while back, save and clear use EditBirthdayAction
    // codes 1, 2 and 3.
    val onInputChange = remember(viewModel) { InputChangeAction(viewModel, 3) }
    EditBirthdayContent(
        isSaveEnabled,
        input,
        guideTextRes,
        guideTextColor,
        isInputEnabled,
        requester,
        modifier,
        onClickBack,
        onClickSave,
        onClickClear,
        onInputChange
    )
}

/**
 * Builds the settings column in a fixed order: back bar, screen title, two plain rows, status and
 * name rows, a third row, the sound row, two toggles, then three action rows. Each callback is
 * remembered on onEvent with its own code. isActive goes to the status, name and third rows and
 * the second toggle, while the last action row gets its negation.
 */
@Composable
fun FanChatSettingContent(
    isActive: Boolean,
    setting: ChatRoomSetting,
    hasCustomSound: Boolean,
    soundName: String?,
    isToggledOn: Boolean,
    modifier: Modifier,
    onEvent: (Any) -> Unit
) {
    // verticalScroll comes after fillMaxSize and the background, so the rows can run past the
    // screen height while the background fills the visible area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
            .verticalScroll(rememberScrollState())
    ) {
        val onClickBack = remember(onEvent) { ChatSettingAction(onEvent, 28) }
        coil3.network.g_2.d(null, onClickBack, null, false)
        Text(
            text = stringResource(2131952004),
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.background, RectangleShape)
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.title
        )
        val firstTitle = stringResource(2131951986)
        val onClickFirst = remember(onEvent) { FanChatSettingAction(onEvent, 1) }
        com.bumptech.glide.d_2.b(firstTitle, null, null, false, onClickFirst)
        val secondTitle = stringResource(2131951974)
        val onClickSecond = remember(onEvent) { FanChatSettingAction(onEvent, 2) }
        com.bumptech.glide.d_2.b(secondTitle, null, null, false, onClickSecond)
        val statusTitle = stringResource(2131951993)
        val statusText = setting.statusText
        val displayName = setting.displayName
        val onClickStatus = remember(onEvent) { ChatSettingAction(onEvent, 23) }
        com.bumptech.glide.d_2.b(statusTitle, statusText, null, isActive, onClickStatus)
        val nameTitle = stringResource(2131951997)
        // A null or empty display name falls back to a fixed resource string.
        val nameValue = if (displayName == null || displayName.length == 0) stringResource(2131952001) else displayName
        val onClickName = remember(onEvent) { ChatSettingAction(onEvent, 24) }
        com.bumptech.glide.d_2.b(nameTitle, nameValue, null, isActive, onClickName)
        val thirdTitle = stringResource(2131951975)
        val onClickThird = remember(onEvent) { ChatSettingAction(onEvent, 25) }
        com.bumptech.glide.d_2.b(thirdTitle, null, null, isActive, onClickThird)
        val soundTitle = stringResource(2131952005)
        // Without a custom sound a fixed resource string is shown; otherwise the label comes from
        // NotificationSound.from(soundName).
        val soundDescription = if (hasCustomSound) NotificationSound.from(soundName).label else stringResource(2131952007)
        val onClickSound = remember(onEvent) { ChatSettingAction(onEvent, 26) }
        com.bumptech.glide.d_2.b(soundTitle, null, soundDescription, false, onClickSound)
        val firstToggleTitle = stringResource(2131952003)
        val onFirstToggle = remember(onEvent) { ToggleEventAction(onEvent, 20) }
        com.bumptech.glide.d_2.d(firstToggleTitle, isToggledOn, null, false, null, onFirstToggle)
        val secondToggleTitle = stringResource(2131951973)
        val isSettingEnabled = setting.isEnabled
        val onSecondToggle = remember(onEvent) { ToggleEventAction(onEvent, 21) }
        com.bumptech.glide.d_2.d(secondToggleTitle, isSettingEnabled, null, isActive, null, onSecondToggle)
        val firstActionTitle = stringResource(2131951935)
        val onClickFirstAction = remember(onEvent) { ChatSettingAction(onEvent, 27) }
        com.bumptech.glide.d_2.c(firstActionTitle, null, false, onClickFirstAction, null)
        val secondActionTitle = stringResource(2131951930)
        val onClickSecondAction = remember(onEvent) { ChatSettingAction(onEvent, 29) }
        com.bumptech.glide.d_2.c(secondActionTitle, null, false, onClickSecondAction, null)
        val lastActionTitle = stringResource(2131951989)
        val isLastActionEnabled = !isActive
        val onClickLastAction = remember(onEvent) { FanChatSettingAction(onEvent, 0) }
        com.bumptech.glide.d_2.c(lastActionTitle, null, isLastActionEnabled, onClickLastAction, null)
    }
}

/**
 * Pulls the setting fields out of uiState and passes them, with a ViewModelEventSender, to
 * FanChatSettingContent. Execution, navigation, dialog and snackbar requests go through
 * FanChatSettingEventHandler via ScreenEffect, and the handler is rebuilt whenever any of its
 * eight inputs changes.
 */
@Composable
fun FanChatSettingRoute(
    chatRoomId: String?,
    hostChatRoomId: String,
    viewModel: FanChatSettingViewModel = hiltViewModel(),
    showDialog: (Any) -> Unit,
    showSnackBar: (Any) -> Unit,
    navigation: (Any) -> Unit,
    execution: (Any) -> Unit
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val onEvent = remember(viewModel, execution, navigation, showDialog, context, showSnackBar, chatRoomId, hostChatRoomId) {
        FanChatSettingEventHandler(viewModel, execution, navigation, chatRoomId, hostChatRoomId, showDialog, context, showSnackBar)
    }
    ScreenEffect(onEvent = onEvent)
    val isActive = uiState.value.setting.status.isActive()
    val setting = uiState.value.setting.notification
    val hasCustomSound = uiState.value.setting.hasCustomSound
    val soundName = uiState.value.setting.soundName
    val isToggledOn = uiState.value.setting.isToggledOn
    val modifier = androidx.compose.foundation.layout.b_2.w(Modifier)
    val onContentEvent = remember(viewModel) { ViewModelEventSender(viewModel, 16) }
    FanChatSettingContent(isActive, setting, hasCustomSound, soundName, isToggledOn, modifier, onContentEvent)
    // The progress dialog is shown while either flag is set; isProcessing is passed on as its own
    // argument.
    if (uiState.value.isProcessing || uiState.value.isLoading) {
        val message = stringResource(2131952015)
        val isProcessing = uiState.value.isProcessing
        val onDismiss = remember(uiState, viewModel) { DismissDialogAction(23, viewModel, uiState) }
        ProgressDialog(message, isProcessing, null, onDismiss)
    }
}

/**
 * Creates the NavController and remembers the FanNavGraph builder keyed on every input, so the
 * graph is rebuilt when any of them changes.
 */
@Composable
fun FanNavHost(
    navigator: FanNavigator,
    ticketFeature: TicketFeatureImpl,
    searchArtiFeature: SearchArtiFeature,
    fanProfileFeature: FanProfileFeature,
    openPlayStoreSubscription: () -> Unit,
    showDialog: (Any) -> Unit
) {
    val navController = rememberNavController()
    val graphBuilder = remember(
        openPlayStoreSubscription,
        navigator,
        navController,
        fanProfileFeature,
        searchArtiFeature,
        ticketFeature,
        showDialog
    ) {
        FanNavGraph(navigator, navController, openPlayStoreSubscription, fanProfileFeature, searchArtiFeature, ticketFeature, showDialog)
    }
    // The navigation library requires the graph to contain a destination whose route is "main",
    // and NavHost starts there.
    NavHost(navController = navController, startDestination = "main", builder = graphBuilder)
}

/**
 * The test tag lets UI tests find the overlay, and fillMaxSize spreads it over the space its
 * parent gives it.
 */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    // Swallows clicks so the content behind the spinner stays untouched.
    val consumeClick = remember { {} }
    Box(
        modifier = com.bumptech.glide.c_2.G(
            modifier.testTag("loading_spinner").fillMaxSize(),
            consumeClick
        )
    ) {
        // The size, shadow and circular background come before the 20 dp padding. The indicator
        // therefore draws inside a 40 dp area centered on an 80 dp disc with a 2 dp shadow.
        CircularProgressIndicator(
            modifier = Modifier
                .size(80.dp)
                .shadow(2.dp, CircleShape)
                .background(LocalAppColors.current.spinnerBackground, CircleShape)
                .padding(20.dp)
                .align(androidx.compose.ui.d_2.e),
            color = LocalAppColors.current.accent
        )
    }
}

/**
 * Keeps one MediaDownloader and one dialog flag for the life of the composition; context is not a
 * remember key for the downloader. The flag is shared by the permission-result callback and the
 * dialog's confirm action. The save action receives the launcher together with the downloader.
 */
@Composable
fun MediaImageRoute(state: MediaViewState, onClickBack: () -> Unit, showSnackBar: (Any) -> Unit) {
    val context = LocalContext.current
    val downloader = remember { MediaDownloader(context) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    val onPermissionResult = remember(state, downloader, showSnackBar, context) {
        PermissionResultAction(downloader, state, showSnackBar, context, showPermissionDialog, 2)
    }
    val launcher = rememberLauncherForActivityResult(androidx.fragment.app.X_2(5), onPermissionResult)
    // The icon resource depends only on state.isSelected.
    val iconRes = if (state.isSelected) 2131231331 else 2131231218
    val onAction = remember(showSnackBar, downloader, context, launcher) {
        SaveImageAction(downloader, launcher, showSnackBar, context, 0)
    }
    z_2.h(
        state.imageUrl,
        state.isLoading,
        iconRes,
        androidx.compose.foundation.layout.b_2.w(Modifier),
        onClickBack,
        onAction
    )
    // The confirm dialog stays in the composition while the flag is true.
    if (showPermissionDialog.value) {
        val title = stringResource(2131952643)
        val message = stringResource(2131952644)
        val confirmText = stringResource(2131952642)
        val onConfirm = remember { DialogStateAction(showPermissionDialog, 9) }
        ConfirmDialog(title = title, message = message, confirmText = confirmText, onConfirm = onConfirm)
    }
}

/**
 * Standard sRGB encoding and the inverse of srgbToLinear: a linear segment up to 0.0031308, then
 * 1.055·v^(1/2.4) − 0.055. Example: 0.214 maps back to about 0.5.
 */
fun linearToSrgb(value: Float): Float {
    if (value <= 0.0031308f) {
        return value * 12.92f
    }
    return (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
}

/**
 * The event handler is rebuilt when navigation, viewModel, showSnackBar, context or showDialog
 * changes. The update flag is true when comparing the current version with the latest returns -1.
 */
@Composable
fun FanSettingsRoute(
    viewModel: FanSettingsViewModel = hiltViewModel(),
    navigation: (Any) -> Unit,
    showDialog: (Any) -> Unit,
    showSnackBar: (Any) -> Unit
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val onEvent = remember(navigation, viewModel, showSnackBar, context, showDialog) {
        FanSettingsEventHandler(viewModel, navigation, showSnackBar, context, showDialog)
    }
    ScreenEffect(onEvent = onEvent)
    val accountName = uiState.value.accountName
    val state = uiState.value
    val isUpdateAvailable = AppVersion(state.currentVersion).compareTo(AppVersion(state.latestVersion)) == -1
    val isNotificationEnabled = uiState.value.isNotificationEnabled
    val modifier = androidx.compose.foundation.layout.b_2.w(Modifier)
    val isAdvertisingEnabled = uiState.value.isAdvertisingEnabled
    val onContentEvent = remember(viewModel) { SettingEventAction(viewModel, 1) }
    FanSettingsContent(accountName, isUpdateAvailable, isNotificationEnabled, isAdvertisingEnabled, modifier, onContentEvent)
}

/**
 * A top bar over a scrolling surface of row groups separated by 16 dp spacers. In each group the
 * first row uses TopRowShape, inner rows MiddleRowShape and the last BottomRowShape, while one-row
 * groups use SingleRowShape. Each row's callback is a ProfileEventAction on onEvent with its own
 * code.
 */
@Composable
fun FanSettingsContent(
    accountName: String?,
    isUpdateAvailable: Boolean,
    isNotificationEnabled: Boolean,
    isAdvertisingEnabled: Boolean,
    modifier: Modifier,
    onEvent: (Any) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
    ) {
        val onClickBack = remember(onEvent) { ProfileEventAction(onEvent, 19) }
        SettingsTopBar(null, onClickBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.surface, RectangleShape)
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp, bottom = 34.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            val accountTitle = stringResource(2131952754)
            val onClickAccount = remember(onEvent) { ProfileEventAction(onEvent, 20) }
            AccountRow(null, accountName, accountTitle, null, SingleRowShape, onClickAccount)

            Spacer(modifier = Modifier.height(16.dp))
            val secondTitle = stringResource(2131952770)
            val onClickSecond = remember(onEvent) { ProfileEventAction(onEvent, 8) }
            SettingRow(null, secondTitle, null, TopRowShape, onClickSecond)
            val thirdTitle = stringResource(2131952773)
            val onClickThird = remember(onEvent) { ProfileEventAction(onEvent, 9) }
            SettingRow(null, thirdTitle, null, BottomRowShape, onClickThird)

            Spacer(modifier = Modifier.height(16.dp))
            val fourthTitle = stringResource(2131952774)
            val onClickFourth = remember(onEvent) { ProfileEventAction(onEvent, 10) }
            SettingRow(null, fourthTitle, null, TopRowShape, onClickFourth)
            val fifthTitle = stringResource(2131952779)
            val onClickFifth = remember(onEvent) { ProfileEventAction(onEvent, 11) }
            SettingRow(null, fifthTitle, null, MiddleRowShape, onClickFifth)
            val sixthTitle = stringResource(2131952775)
            val onClickSixth = remember(onEvent) { ProfileEventAction(onEvent, 12) }
            SettingRow(null, sixthTitle, null, BottomRowShape, onClickSixth)

            Spacer(modifier = Modifier.height(16.dp))
            val notificationTitle = stringResource(2131952769)
            // The notification, advertising and version rows each pick one of two value strings
            // from their flag; the other rows show no value.
            val notificationValue = stringResource(if (isNotificationEnabled) 2131952747 else 2131952746)
            val onClickNotification = remember(onEvent) { ProfileEventAction(onEvent, 13) }
            SettingRow(null, notificationTitle, notificationValue, TopRowShape, onClickNotification)
            val eighthTitle = stringResource(2131952776)
            val onClickEighth = remember(onEvent) { ProfileEventAction(onEvent, 14) }
            SettingRow(null, eighthTitle, null, MiddleRowShape, onClickEighth)
            val advertisingTitle = stringResource(2131952771)
            val advertisingValue = stringResource(if (isAdvertisingEnabled) 2131952753 else 2131952752)
            val onClickAdvertising = remember(onEvent) { ProfileEventAction(onEvent, 15) }
            SettingRow(null, advertisingTitle, advertisingValue, MiddleRowShape, onClickAdvertising)
            val versionTitle = stringResource(2131952782)
            val versionValue = stringResource(if (isUpdateAvailable) 2131952789 else 2131952786)
            val onClickVersion = remember(onEvent) { ProfileEventAction(onEvent, 16) }
            SettingRow(null, versionTitle, versionValue, BottomRowShape, onClickVersion)

            Spacer(modifier = Modifier.height(16.dp))
            val eleventhTitle = stringResource(2131952780)
            val onClickEleventh = remember(onEvent) { ProfileEventAction(onEvent, 17) }
            SettingRow(null, eleventhTitle, null, SingleRowShape, onClickEleventh)

            Spacer(modifier = Modifier.height(16.dp))
            val lastTitle = stringResource(2131952772)
            val onClickLast = remember(onEvent) { ProfileEventAction(onEvent, 18) }
            SettingRow(null, lastTitle, null, SingleRowShape, onClickLast)
        }
    }
}

/**
 * Stores first's raw float bits in the high 32 bits and second's in the low 32. The mask is needed
 * because toLong sign-extends, so a negative second float would otherwise fill the high half with
 * ones. Example: packFloats(1f, 2f) is 0x3F80000040000000.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/** Sets [span] on the range, replacing an identical exclusive span already there. */
fun setSpanReplacing(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    // getSpans returns every overlapping span of the same class. Only those with exactly this
    // start and end and the SPAN_EXCLUSIVE_EXCLUSIVE flag are removed, so spans with other bounds
    // or flags stay and stack with the new one.
    for (existing in builder.getSpans(start, end, span.javaClass)) {
        if (builder.getSpanStart(existing) == start &&
            builder.getSpanEnd(existing) == end &&
            builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            builder.removeSpan(existing)
        }
    }
    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Decides whether rect1 beats rect2 as the next focus target. rect1 loses unless it is in source's
 * beam and rect2 is not; then it wins if rect2 is not wholly ahead of source. Otherwise, for 33
 * and 130, it wins only when its gap is smaller than rect2's far-edge distance floored at 1.
 * Example for 33: source top 100, rect1 bottom 40 (gap 60), rect2 top 50 (distance 50) gives
 * false.
 */
fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
    val rect1InBeam = beamsOverlap(direction, source, rect1)
    if (beamsOverlap(direction, source, rect2) || !rect1InBeam) {
        return false
    }
    val rect2NotAhead = when (direction) {
        17 -> source.left < rect2.right
        33 -> source.top < rect2.bottom
        66 -> source.right > rect2.left
        130 -> source.bottom > rect2.top
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    if (rect2NotAhead) {
        return true
    }
    if (direction != 17 && direction != 66) {
        val distance = majorAxisDistance(direction, source, rect1)
        val farEdgeDistance = when (direction) {
            17 -> source.left - rect2.left
            33 -> source.top - rect2.top
            66 -> rect2.right - source.right
            130 -> rect2.bottom - source.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        if (distance >= Math.max(1, farEdgeDistance)) {
            return false
        }
    }
    return true
}

/**
 * True when rect's span on the perpendicular axis touches source's, edges included: vertical spans
 * for 17 and 66, horizontal spans for 33 and 130. Example: source top 0 to bottom 50 and rect top
 * 50 to bottom 80 overlap because the shared edge counts.
 */
fun beamsOverlap(direction: Int, source: Rect, rect: Rect): Boolean {
    return when (direction) {
        17, 66 -> rect.bottom >= source.top && rect.top <= source.bottom
        33, 130 -> rect.right >= source.left && rect.left <= source.right
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

/**
 * Returns true only when the first chunk id is one of the two accepted values and the four bytes
 * that follow are the accepted form type.
 */
fun isWavFile(input: ExtractorInput): Boolean {
    val scratch = ParsableBytes(8)
    val id = ChunkHeader.peek(input, scratch).id
    // "RIFF" or "RF64"
    if (id != 1380533830 && id != 1380333108) {
        return false
    }
    // The form type is peeked into the start of the same 8-byte scratch buffer, and the position
    // is reset so readInt reads exactly those four bytes.
    input.peekFully(scratch.data, 0, 4)
    scratch.setPosition(0)
    val formType = scratch.readInt()
    // "WAVE"
    if (formType != 1463899717) {
        MediaLog.w("WavHeaderReader", "Unsupported form type: $formType")
        return false
    }
    return true
}

/**
 * Prefixes the tag with "TRuntime." and formats the message only when that tag is loggable at
 * DEBUG, so with logging off no formatting work is done.
 */
fun logDebug(tag: String, format: String, arg: Any?) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, String.format(format, arg))
    }
}

/**
 * Sends the stored cookie as a Cookie header. The two progress callbacks wrap the same onEvent and
 * differ only by code 0 or 1.
 */
fun downloadWithCookie(downloader: MediaDownloader, url: String, onEvent: (Any) -> Unit) {
    val cookie = CookieStore.cookie
    downloader.download(
        url,
        mapOf("Cookie" to cookie),
        DownloadProgressCallback(onEvent, 0),
        DownloadProgressCallback(onEvent, 1),
        DownloadErrorCallback(onEvent)
    )
}

/**
 * Uses the same tag prefix as logDebug, logging at ERROR level with the exception attached.
 */
fun logError(e: Exception, tag: String, message: String) {
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.ERROR)) {
        Log.e(fullTag, message, e)
    }
}

/** Blends two ARGB colors, interpolating the color channels in linear space. */
fun blendArgb(fraction: Float, startColor: Int, endColor: Int): Int {
    // Identical colors or a fraction at or below 0 return startColor unchanged, and a fraction of
    // 1 or more returns endColor, so the math runs only for fractions strictly between.
    if (startColor == endColor || fraction <= 0.0f) {
        return startColor
    }
    if (fraction >= 1.0f) {
        return endColor
    }
    // The color channels are converted to linear light before interpolation, while alpha is
    // interpolated directly. Example: halfway between opaque black and opaque white gives each
    // channel about 188 (0xBC), not the 128 a plain sRGB average yields.
    val startAlpha = (startColor shr 24 and 0xff) / 255.0f
    val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255.0f)
    val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255.0f)
    val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
    val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255.0f)
    val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255.0f)
    val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
    val alpha = ((endColor shr 24 and 0xff) / 255.0f - startAlpha) * fraction + startAlpha
    val red = (endRed - startRed) * fraction + startRed
    val green = (endGreen - startGreen) * fraction + startGreen
    val blue = (endBlue - startBlue) * fraction + startBlue
    val redValue = linearToSrgb(red) * 255.0f
    val greenValue = linearToSrgb(green) * 255.0f
    val blueValue = linearToSrgb(blue) * 255.0f
    // Each channel is rounded back to 0..255 and reassembled as ARGB. Alpha 255 shifted left 24
    // gives a negative Int, which is the normal signed ARGB form.
    val alphaBits = Math.round(alpha * 255.0f) shl 24
    val rgb = Math.round(redValue) shl 16 or alphaBits or (Math.round(greenValue) shl 8)
    return Math.round(blueValue) or rgb
}

/**
 * Returns a single-color list for a ColorDrawable and the drawable's own list for a
 * ColorStateListDrawable, a class that exists only from API 29. Any other drawable, or null,
 * yields null.
 */
fun colorStateListOf(drawable: Drawable?): ColorStateList? {
    if (drawable is ColorDrawable) {
        return ColorStateList.valueOf(drawable.color)
    }
    if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
        return drawable.colorStateList
    }
    return null
}

/**
 * Reads the Int under key, or throws NullPointerException after passing the key to z_2.B.
 */
fun getIntOrThrow(bundle: Bundle, key: String): Int {
    // A stored Int.MIN_VALUE is kept, because the second read returns it rather than
    // Int.MAX_VALUE. Bundle.getInt also returns the default when the key holds a non-Int value, so
    // that case throws too.
    val value = bundle.getInt(key, Int.MIN_VALUE)
    // Both defaults coming back means the key is missing.
    if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
        z_2.B(key)
        throw NullPointerException()
    }
    return value
}

/**
 * Returns the nested Bundle under key; a missing key or a null value throws NullPointerException
 * after the key is passed to z_2.B.
 */
fun getBundleOrThrow(bundle: Bundle, key: String): Bundle {
    val nested = bundle.getBundle(key)
    if (nested == null) {
        z_2.B(key)
        throw NullPointerException()
    }
    return nested
}
