/*
 * Collects unrelated helpers around an abstract drag-callback base class: theme-attribute lookup,
 * ASCII string helpers, logging gated by one shared level, live-room model mapping, Compose
 * screens, file-URI and AMF parsing utilities, and pager fling checks. The mutable logLevel is the
 * only state held here, and it decides what logDebug, logWarning, logVerbose, logError and
 * logErrorWithThrowable print. Several helpers build on each other: getThemeBoolean and
 * requireThemeAttribute call resolveThemeAttribute, mapLiveRoom calls toRoomTarget, and
 * isFlingTowardsPage calls getScrollOffset. ArtiSelectionScreen is assembled from SelectionHeader,
 * GradientEdge and ConfirmBottomSection, and ConfirmBottomSection draws CheckBoxIcon.
 * PhotoDetailScreen places PhotoDetailTopBar above a zoomable image.
 */
package androidx.work

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.s_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.datastore.dataStoreFile
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import amf.AmfValue
import amf.ArrayValue
import amf.BooleanValue
import amf.DateValue
import amf.DocumentValue
import amf.EcmaArrayValue
import amf.EmptyValue
import amf.NumberValue
import amf.ObjectValue
import amf.StringValue
import artigrid.ArtiGridContent
import button.PrimaryButton
import app.chat.ChatLauncher
import coil3.compose.AsyncImage
import coil3.network.g_2
import app.theme.ColorMode
import com.bumptech.glide.c_2
import com.google.android.gms.common.api.internal.p_2
import com.google.android.gms.common.internal.H_2
import com.mimeza.fromm.common.compose.components.textfield.CounterTextField
import com.mimeza.fromm.common.compose.components.textfield.TextFieldError
import com.mimeza.fromm.common.compose.components.textfield.TextFieldNormal
import com.mimeza.fromm.common.compose.components.textfield.TextFieldState
import com.mimeza.fromm.common.ui.extension.DeviceWindowSize
import com.mimeza.fromm.data.datasource.network.model.LiveRoomDataModel
import com.mimeza.fromm.domain.live.models.Guest
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.ArtiProfileViewModel
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.ticket.component.GradientDrawer
import com.mimeza.fromm.feature.ticket.component.TicketIcons
import com.pedro.rtmp.amf.v0.AmfType
import com.sendbird.android.auth.stat.A_2
import common.TopBar
import common.copy
import app.dispatch2.DispatchHolder
import frienddetail.FriendDetailFeature
import liveroom.BroadcastInfo
import liveroom.GuestInfo
import liveroom.GuestUser
import liveroom.HostInfo
import liveroom.LiveRoom
import liveroom.UserInfo
import liveroom.ViewerStats
import loadpolicy.FallbackCounts
import logging.Logger2
import media.ImagesAndVideos
import media.ImagesOnly
import media.MediaTypeFilter
import media.VideosOnly
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import mediadetail.MediaDetailIcons
import modifiers.ComposedModifiers
import profilelaunch.ProfileLaunchNavGraph
import soup.compose.photo.PhotoBox
import soup.compose.photo.rememberPhotoState
import stateactions.StateAction
import theme.LocalAppTypography
import theme.LocalThemeColors
import com.mimeza.fromm.feature.ticket.TicketFeatureImpl
import topbar.TopBarAction
import trackselection.SelectedTracks
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Date
import java.util.Locale

/**
 * Subclasses must implement the clamp, drag-state, position, release and capture callbacks. The
 * two range getters return 0 and onViewCaptured does nothing unless overridden.
 */
abstract class z_2 {
    /**
     * Returns 0 unless a subclass overrides it, so by default no drag range is reported.
     */
    open fun getViewDragRange(): Int {
        return 0
    }

    /**
     * The child argument is ignored here and the result is always 0; subclasses supply a real
     * horizontal range by overriding this.
     */
    open fun getViewHorizontalDragRange(child: View?): Int {
        return 0
    }

    abstract fun clampViewPositionHorizontal(child: View?, left: Int): Int

    abstract fun clampViewPositionVertical(child: View?, top: Int): Int

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View?, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View?, xvel: Float, yvel: Float)

    /**
     * The subclass decides here whether the touched child may be dragged by the given pointer.
     */
    abstract fun tryCaptureView(child: View?, pointerId: Int): Boolean

    open fun onViewCaptured(capturedChild: View?, activePointerId: Int) {
    }

    companion object {
        /**
         * All six FLAG_NONE constants in this companion hold 0, so they compare equal to each
         * other.
         */
        const val FLAG_NONE_E: Int = 0

        const val FLAG_NONE_C: Int = 0

        const val FLAG_NONE_B: Int = 0

        const val FLAG_NONE_F: Int = 0

        const val FLAG_NONE_G: Int = 0

        const val FLAG_NONE_D: Int = 0

        /**
         * Shared and mutable from Java as a plain static field. isLoggable compares every level
         * against it, so raising it silences the lower-level log helpers in this class. The
         * default 5 equals Log.WARN.
         */
        @JvmField
        var logLevel: Int = 5

        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, s: String): Boolean {
            // The index must lie within s; otherwise indexing throws. Only the 26 ASCII capitals
            // count, so 'Ä' returns false.
            val char = s[index]
            return char in 'A'..'Z'
        }

        @JvmStatic
        fun savedStateNotFound(key: String) {
            // Always throws, so callers never get a normal return from this function.
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key +
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
            )
        }

        /**
         * The ".preferences_pb" suffix is appended to the given name, so "settings" resolves to
         * the DataStore file "settings.preferences_pb".
         */
        @JvmStatic
        fun getPreferencesFile(
            context: Context,
            name: String,
        ): File = context.dataStoreFile("$name.preferences_pb")

        @JvmStatic
        @Composable
        fun rememberDeviceWindowSize(): DeviceWindowSize {
            // For example, a window 700dp wide but 400dp high fails the height test and is
            // reported as Compact.
            val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
            // At least 600dp wide and 480dp high counts as a medium window.
            return if (windowSizeClass.minWidthDp >= 600 && windowSizeClass.minHeightDp >= 480) {
                DeviceWindowSize.Medium
            } else {
                DeviceWindowSize.Compact
            }
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, attrRes: Int): TypedValue? {
            // Load attributes
            val outValue = TypedValue()
            // resolveRefs is true, so attribute references are followed and outValue holds the
            // final value. A theme without the attribute yields null instead of a half-filled
            // TypedValue.
            return if (!context.theme.resolveAttribute(attrRes, outValue, true)) {
                null
            } else {
                outValue
            }
        }

        @JvmStatic
        fun getThemeBoolean(context: Context, attributeResId: Int, fallback: Boolean): Boolean {
            val outValue = resolveThemeAttribute(context, attributeResId)
            // Only a value typed as a boolean is used. A missing attribute, or one that resolves
            // to an integer or colour, returns the fallback. Any non-zero data counts as true.
            return if (outValue != null && outValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                outValue.data != 0
            } else {
                fallback
            }
        }

        @JvmStatic
        fun requireThemeAttribute(
            @AttrRes attribute: Int,
            context: Context,
            methodName: String,
        ): TypedValue {
            val outValue = resolveThemeAttribute(context, attribute)
            // A missing attribute ends the call with an exception naming both the calling method
            // and the attribute's resource name.
            if (outValue == null) {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme."
                                + " You can either set the attribute in your theme or update your theme to"
                                + " inherit from Theme.MaterialComponents (or a descendant).",
                        methodName,
                        context.resources.getResourceName(attribute),
                    ),
                )
            }
            return outValue
        }

        /**
         * Returns the selection to keep after newSelection is applied. The single-selection and
         * multi-selection modes follow separate rules.
         */
        @JvmStatic
        fun resolveSelectedEnum(
            allEnums: Set<Enum<*>>,
            enum1: Enum<*>?,
            enum2: Enum<*>?,
            newSelection: Enum<*>?,
            isSingleSelection: Boolean,
        ): Any? {
            // In single mode the current selection is enum1 if allEnums contains it, otherwise
            // enum2 if present, otherwise null.
            if (isSingleSelection) {
                val singleSelected = when {
                    allEnums.contains(enum1) -> enum1
                    allEnums.contains(enum2) -> enum2
                    else -> null
                }
                // If the current selection is enum1 and the new one is enum2, the result is null.
                // Otherwise the new selection wins, and when it is null the current one is kept.
                // For example, allEnums={A}, enum1=A, enum2=B, newSelection=null returns A.
                return if (singleSelected == enum1 && newSelection == enum2) {
                    null
                } else
                    newSelection ?: singleSelected
            }
            // plus appends newSelection after the existing elements in order. firstOrNull
            // therefore returns the first element of allEnums, newSelection only when allEnums is
            // empty, and null when both are absent.
            val remainingEnums = newSelection?.let { allEnums.plus(it).toSet() } ?: allEnums
            return remainingEnums.firstOrNull()
        }

        /**
         * With the default logLevel 5, WARN (5) and ERROR (6) pass, while VERBOSE (2) and DEBUG
         * (3) are rejected.
         */
        @JvmStatic
        fun isLoggable(level: Int): Boolean {
            return logLevel <= level
        }

        /**
         * A null map gives a ColorMode whose dark and light values are both null. So does a map
         * lacking both keys.
         */
        @JvmStatic
        fun createDarkLightPair(
            values: Map<String, String>?,
        ): ColorMode = ColorMode(
            values?.get("dark"),
            values?.get("light"),
        )

        /**
         * Builds the host's profile and the broadcast data first, then returns a HostInfo when the
         * current user is the host, and a GuestInfo otherwise.
         */
        @JvmStatic
        fun mapLiveRoom(model: LiveRoomDataModel): LiveRoom {
            val hostInfo = model.host.run {
                UserInfo(
                    userId,
                    profileUrl,
                    nickname?.run {
                        val language = Locale.getDefault().language
                        // Looks up the device language code, for example "ko", then falls back to
                        // the "default" entry, then to an empty string. A null nickname map also
                        // ends as "".
                        getOrDefault(language, get("default") ?: "") ?: get("default") ?: ""
                    } ?: "",
                )
            }
            // A missing start time is replaced by the current time. Target strings that
            // toRoomTarget does not recognise are dropped rather than failing the mapping.
            val broadcastInfo = BroadcastInfo(
                model.id,
                model.title,
                when (model.startedAt == null) {
                    true -> Date()
                    else -> Date(model.startedAt!!)
                },
                model.targets.mapNotNull { it.toRoomTarget() },
                model.user.chatToken,
            )
            // Matching user ids mark the viewer as the host. Only the host result carries the
            // stream URL, which becomes "" when the broadcast or its URL is absent.
            if (model.host.userId == model.user.userId) {
                return HostInfo(
                    hostInfo,
                    broadcastInfo,
                    model.broadcast?.streamUrl ?: "",
                )
            }
            // Unknown or missing level strings fall back to FAN, the same result as "fan".
            val level = when (model.user.level) {
                "fan" -> Guest.Level.FAN
                "star" -> Guest.Level.ARTI
                "manager" -> {
                    // hasSupervisor must be exactly true to give SUPER_MANAGER; false or null
                    // gives MANAGER.
                    when (model.user.hasSupervisor) {
                        true -> Guest.Level.SUPER_MANAGER
                        else -> Guest.Level.MANAGER
                    }
                }

                else -> Guest.Level.FAN
            }
            val guestUser = GuestUser(
                level,
                model.user.userId,
                model.user.nickname ?: "",
            )
            // When no chat policy is present, the viewer stats become 0, 0 and an empty
            // forbidden-word list.
            return GuestInfo(
                hostInfo,
                broadcastInfo,
                guestUser,
                model.user.playbackUrl ?: "",
                ViewerStats(
                    model.user.chatPolicy?.maxSendCount ?: 0,
                    model.user.chatPolicy?.duration ?: 0,
                    model.user.chatPolicy?.forbiddenWords ?: emptyList(),
                ),
            )
        }

        /**
         * Matching is exact and case-sensitive, so "Message" or any unknown string yields null.
         */
        @JvmStatic
        fun String.toRoomTarget(): RoomInfo.Target? = when (this) {
            "message" -> RoomInfo.Target.Message
            "channel" -> RoomInfo.Target.Channel
            "membership" -> RoomInfo.Target.Membership
            else -> null
        }

        /**
         * Only 'A'..'Z' are lowered; every other character, including non-ASCII letters, is copied
         * unchanged. For example, "ÄbC" becomes "Äbc", independent of the device locale.
         */
        @JvmStatic
        fun String.toLowerCaseAscii(): String {
            val builder = StringBuilder(length)
            for (i in 0 until length) {
                val char = this[i]
                // append returns the builder and never null, so the elvis branch runs only for
                // ASCII capitals, which takeIf filtered out.
                char.takeIf { it !in 'A'..'Z' }?.also { builder.append(it) }
                    ?: builder.append(char.lowercaseChar())
            }
            return builder.toString()
        }

        /**
         * Wires a navigation host to the profile-launch graph. Every feature object and callback
         * is handed to the graph builder.
         */
        @JvmStatic
        @Composable
        fun ProfileLaunchNavHost(
            viewModel: ArtiProfileViewModel,
            appFeature: ExternalLinkLauncher,
            mediaDetailFeature: MediaDetailFeatureImpl,
            inAppWebFeature: InAppWebFeature,
            chatFeature: ChatLauncher,
            ticketFeature: TicketFeatureImpl,
            friendDetailFeature: FriendDetailFeature,
            launchArgument: String?,
            launchFlag: Boolean,
            startDestination: String,
            showDialog: (Any) -> Unit,
            showSnackBar: (Any) -> Unit,
        ) {
            val navController = rememberNavController()
            // Any change in these keys rebuilds the graph builder. startDestination is not a key;
            // it goes straight to NavHost.
            val graphBuilder = remember(
                launchArgument,
                viewModel,
                launchFlag,
                navController,
                appFeature,
                inAppWebFeature,
                chatFeature,
                ticketFeature,
                friendDetailFeature,
                showDialog,
                showSnackBar,
                mediaDetailFeature,
            ) {
                ProfileLaunchNavGraph(
                    viewModel,
                    launchArgument,
                    launchFlag,
                    navController,
                    appFeature,
                    inAppWebFeature,
                    chatFeature,
                    ticketFeature,
                    friendDetailFeature,
                    showDialog,
                    showSnackBar,
                    mediaDetailFeature,
                )
            }
            // navController comes from rememberNavController, so the same controller is used
            // across recompositions while this composable stays in the composition.
            NavHost(
                navController = navController,
                startDestination = startDestination,
                builder = graphBuilder,
            )
        }

        /**
         * The confirm button stays disabled until the user ticks the bordered row. Each new
         * instance of this section starts unticked.
         */
        @JvmStatic
        @Composable
        fun ConfirmBottomSection(modifier: Modifier = Modifier, onClickConfirm: () -> Unit) {
            // This one state feeds both the checkbox image and the button's enabled flag, so they
            // always agree.
            val isChecked = remember { mutableStateOf(false) }
            Box(modifier = modifier.padding(start = 24.dp, end = 24.dp, bottom = 34.dp)) {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val bordered = Modifier.fillMaxWidth()
                        .height(48.dp)
                        .border(1.dp, LocalThemeColors.current.border, RoundedCornerShape(8.dp))
                    // Remembered once, so recompositions keep passing the same StateAction
                    // instance, built from the same isChecked state, to the row's modifier.
                    val onToggle = remember { StateAction(isChecked, 13) }
                    Row(
                        modifier = c_2.G(bordered, onToggle).padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(2131952848),
                            modifier = Modifier.weight(1f),
                            color = LocalThemeColors.current.labelText,
                            style = LocalAppTypography.current.labelStyle,
                        )
                        CheckBoxIcon(checked = isChecked.value)
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Enabled reads isChecked.value during composition, so the button recomposes
                    // whenever the checkbox state changes.
                    PrimaryButton(
                        text = stringResource(2131951823),
                        enabled = isChecked.value,
                        onClick = onClickConfirm,
                    )
                }
            }
        }

        /**
         * Shows a title, a 6dp gap and a description over the theme background, with 24dp side
         * padding.
         */
        @JvmStatic
        @Composable
        fun SelectionHeader(modifier: Modifier = Modifier) {
            Column(
                modifier = modifier.fillMaxWidth()
                    .background(LocalThemeColors.current.background, RectangleShape)
                    .padding(horizontal = 24.dp, vertical = 8.dp),
            ) {
                Text(
                    text = stringResource(2131952859),
                    color = LocalThemeColors.current.titleText,
                    style = LocalAppTypography.current.titleStyle,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(2131952858),
                    color = LocalThemeColors.current.bodyText,
                    style = LocalAppTypography.current.descriptionStyle,
                )
            }
        }

        /**
         * Stacks a top bar with a close action, the header, the grid area and the confirm section.
         * The weight(1f) box takes all height the other three leave free.
         */
        @JvmStatic
        @Composable
        fun ArtiSelectionScreen(
            artis: List<*>,
            modifier: Modifier = Modifier,
            onClickConfirm: () -> Unit,
            onClickClose: () -> Unit,
        ) {
            Column(modifier = modifier.fillMaxSize()) {
                TopBar(endAction = TopBarAction(onClick = onClickClose, icon = TicketIcons.close))
                SelectionHeader()
                // Children of a Box draw in order. The top gradient is therefore under the grid,
                // and the bottom gradient is drawn over it.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .weight(1f)
                        .background(LocalThemeColors.current.background, RectangleShape),
                ) {
                    GradientEdge(color = LocalThemeColors.current.background)
                    // Rebuilt only when the artis list changes, so recompositions with the same
                    // list reuse the grid content.
                    val gridContent = remember(artis) { ArtiGridContent(4, artis) }
                    // Adaptive columns fit as many 104dp-minimum cells as the width allows. A
                    // 360dp-wide screen minus 48dp of padding leaves 312dp, which gives three
                    // columns.
                    LazyVerticalGrid(
                        columns = GridCells.Adaptive(104.dp),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        contentPadding = PaddingValues(top = 24.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        content = gridContent,
                    )
                    // isReversed flips the gradient for the bottom edge, and BottomCenter pins it
                    // to the lower end of the box.
                    GradientEdge(
                        color = LocalThemeColors.current.background,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        isReversed = true,
                    )
                }
                ConfirmBottomSection(onClickConfirm = onClickConfirm)
            }
        }

        /**
         * nicknameInput carries the shown text and its selection start and end. The separate text
         * parameter feeds validation, and the counter reads the length of nicknameInput.first.
         */
        @JvmStatic
        @Composable
        fun NicknameEditScreen(
            nicknameInput: Triple<String, Int, Int>,
            modifier: Modifier,
            text: String,
            isSaveEnabled: Boolean,
            focusRequester: m_2,
            onClickBack: () -> Unit,
            onClickNotSet: () -> Unit,
            onClickSave: () -> Unit,
            onClickClear: () -> Unit,
            onTextChanged: (String, Int, Int) -> Unit,
        ) {
            // The derived state below is remembered once. rememberUpdatedState lets it still see
            // each new text value instead of the first one.
            val currentText = rememberUpdatedState(text)
            // Recomputed whenever currentText changes. Its value is cast to TextFieldState for
            // both the field state and the helper text.
            val validation = remember { derivedStateOf(StateAction(currentText, 15)) }
            Column(
                modifier = modifier.fillMaxSize()
                    .background(LocalThemeColors.current.background, RectangleShape),
            ) {
                g_2.d(onClickBack = onClickBack, onClickSave = onClickSave, isSaveEnabled = isSaveEnabled)
                Text(
                    text = stringResource(2131951998),
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    color = LocalThemeColors.current.titleText,
                    style = LocalAppTypography.current.titleStyle,
                )
                val currentNickname = nicknameInput.first
                val selectionStart = nicknameInput.second
                val selectionEnd = nicknameInput.third
                val state = validation.value as TextFieldState
                val label = stringResource(2131951997)
                val placeholder = stringResource(2131951999)
                // The normal state shows a formatted string using the current nickname length and
                // 20 as its arguments; the error state shows a fixed message.
                val helperText = when (validation.value as TextFieldState) {
                    TextFieldNormal -> stringResource(2131952245, nicknameInput.first.length, 20)
                    TextFieldError -> stringResource(2131952157)
                }
                // The same validation result drives both the field's state and the helper text, so
                // they change together.
                CounterTextField(
                    Modifier.padding(horizontal = 24.dp),
                    label,
                    placeholder,
                    helperText,
                    focusRequester,
                    currentNickname,
                    text,
                    selectionStart,
                    selectionEnd,
                    state,
                    onClickClear = onClickClear,
                    onTextChanged = onTextChanged,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A 40dp-tall, centred tap target with a ripple. Tapping it calls onClickNotSet.
                Box(
                    modifier = Modifier.height(40.dp)
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(interactionSource = null, indication = ripple(), onClick = onClickNotSet),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(2131952001),
                        color = LocalThemeColors.current.labelText,
                        style = LocalAppTypography.current.linkStyle,
                    )
                }
            }
        }

        /**
         * Swaps between two drawables according to checked. Both variants keep the same 24dp size
         * and description, so the layout does not shift when toggled.
         */
        @JvmStatic
        @Composable
        fun CheckBoxIcon(checked: Boolean, modifier: Modifier = Modifier) {
            when (checked) {
                true -> Image(
                    painter = painterResource(2131231165),
                    contentDescription = "checkbox",
                    modifier = modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                )

                false -> Image(
                    painter = painterResource(2131231164),
                    contentDescription = "checkbox",
                    modifier = modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        /**
         * Draws a 24dp-tall, full-width strip whose painting comes from GradientDrawer.
         */
        @JvmStatic
        @Composable
        fun GradientEdge(color: Color, modifier: Modifier = Modifier, isReversed: Boolean = false) {
            // The drawer is rebuilt only when the direction or colour changes, so recompositions
            // with the same arguments reuse it.
            val drawGradient = remember(isReversed, color) { GradientDrawer(isReversed, color) }
            Spacer(modifier = modifier.fillMaxWidth().height(24.dp).drawBehind(drawGradient))
        }

        /**
         * Shows a back/download bar above a zoomable image loaded from url, using the placeholder
         * drawable while the image loads.
         */
        @JvmStatic
        @Composable
        fun PhotoDetailScreen(
            url: String,
            isDownloadable: Boolean,
            placeholder: Int,
            modifier: Modifier = Modifier,
            onClickBack: () -> Unit,
            onClickDownload: (String) -> Unit,
        ) {
            Column(modifier = modifier.fillMaxSize()) {
                // Binds the current url into a no-argument callback for the top bar. The remember
                // keys make sure a new url or callback replaces the stale lambda.
                val onDownload = remember(onClickDownload, url) { { onClickDownload(url) } }
                PhotoDetailTopBar(
                    isDownloadable = isDownloadable,
                    onClickBack = onClickBack,
                    onClickDownload = onDownload,
                )
                val photoState = rememberPhotoState()
                // photoState is remembered by this composable, so zoom and pan survive
                // recomposition but start fresh when the screen leaves composition.
                PhotoBox(
                    modifier = Modifier.fillMaxSize()
                        .background(LocalThemeColors.current.viewerBackground, RectangleShape),
                    state = photoState,
                ) {
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        placeholder = painterResource(placeholder),
                    )
                }
            }
        }

        /**
         * The back button is always shown; the download button appears only when isDownloadable is
         * true.
         */
        @JvmStatic
        @Composable
        fun PhotoDetailTopBar(
            isDownloadable: Boolean,
            modifier: Modifier = Modifier,
            onClickBack: () -> Unit,
            onClickDownload: () -> Unit,
        ) {
            Row(
                modifier = modifier.composed(factory = ComposedModifiers.topBar),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onClickBack, content = MediaDetailIcons.back)
                // The weighted spacer takes the remaining width, pushing the download button to
                // the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                if (isDownloadable) {
                    IconButton(onClick = onClickDownload, content = MediaDetailIcons.download)
                }
            }
        }

        /**
         * Only an ASCII lowercase first letter is changed. "abc" becomes "Abc", while "Écho",
         * "1ab" and "" are returned unchanged.
         */
        @JvmStatic
        fun capitalize(str: String): String {
            if (str.isEmpty()) {
                return str
            }
            val first = str[0]
            return if (first in 'a'..'z') {
                first.uppercaseChar() + str.substring(1)
            } else {
                str
            }
        }

        /**
         * Every track index is checked against the same elapsedRealtime reading, so the count
         * reflects one instant.
         */
        @JvmStatic
        fun createFallbackCounts(selection: SelectedTracks): FallbackCounts {
            val now = SystemClock.elapsedRealtime()
            val length = selection.length()
            var count = 0
            for (index in 0 until length) {
                if (selection.isExcluded(index, now)) count++
            }
            // For example, four tracks with one excluded give FallbackCounts(1, 0, 4, 1). The
            // third argument is the track count and the fourth the excluded count.
            return FallbackCounts(
                1,
                0,
                length,
                count,
            )
        }

        /**
         * Each of the three arguments goes through H_2.h with its own message before the p_2
         * holder is constructed from them in the same order.
         */
        @JvmStatic
        fun createListenerHolder(
            looper: Looper,
            listener: Any,
            listenerType: String,
        ): p_2 {
            H_2.h(listener, "Listener must not be null")
            H_2.h(looper, "Looper must not be null")
            H_2.h(listenerType, "Listener type must not be null")
            return p_2(looper, listener, listenerType)
        }

        /**
         * Log a debug message with optional format args.
         */
        @JvmStatic
        fun logDebugFormatted(obj: Any?, message: String?, vararg args: Any?) {
            // Passes Log.DEBUG, which is below the WARN threshold in logFormatted, so nothing is
            // printed through this path.
            logFormatted(Log.DEBUG, obj, null, message, *args)
        }

        /**
         * Log a warning with optional format args.
         */
        @JvmStatic
        fun warnFormatted(
            obj: Any?, message: String?, vararg args: Any?,
        ) {
            logFormatted(Log.WARN, obj, null, message, *args)
        }

        /**
         * Log a message with optional format args; only warnings and above are printed.
         */
        @JvmStatic
        fun logFormatted(
            level: Int,
            obj: Any?,
            throwable: Throwable?,
            message: String?,
            vararg args: Any?,
        ) {
            // This threshold is fixed and independent of logLevel, so isLoggable and logLevel have
            // no effect on this method.
            if (level >= Log.WARN) {
                // A Class argument is used directly, and any other object gives its runtime class.
                // Once the level passes, both obj and message must be non-null or the !! throws.
                val clazz: Class<*> = if (obj is Class<*>) obj else obj!!.javaClass
                // The tag is "FileDownloader." plus the simple class name. Locale.ENGLISH keeps
                // number formatting the same on every device.
                Log.println(
                    level, "FileDownloader." + clazz.simpleName,
                    String.format(Locale.ENGLISH, message!!, *args)
                )
                // The stack trace is printed separately and only when a throwable was given, after
                // the formatted line.
                throwable?.printStackTrace()
            }
        }

        /**
         * The logging method for debug level.
         */
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // Dropped under the default logLevel 5, because DEBUG is 3.
            if (isLoggable(Log.DEBUG)) Log.d(tag, message)
        }

        /**
         * The logging method for warn level.
         */
        @JvmStatic
        fun logWarning(tag: String, message: String) {
            // Printed under the default logLevel, because WARN equals 5.
            if (isLoggable(Log.WARN)) Log.w(tag, message)
        }

        /**
         * The logging method for verbose level.
         */
        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            // VERBOSE is 2, so this prints only after logLevel is lowered to 2 or less.
            if (isLoggable(Log.VERBOSE)) Log.v(tag, message)
        }

        /**
         * The logging method for error level.
         */
        @JvmStatic
        fun logError(tag: String, message: String) {
            // ERROR is 6, so this prints unless logLevel is raised above 6.
            if (isLoggable(Log.ERROR)) Log.e(tag, message)
        }

        /**
         * The logging method for error level with a [Throwable] to include details.
         */
        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable?) {
            // Follows the same ERROR gate as logError; a null throwable logs just the message.
            if (isLoggable(Log.ERROR)) Log.e(tag, message, throwable)
        }

        @JvmStatic
        fun logStateChanged(stat: A_2, state: DispatchHolder) {
            // The state argument is not read; the message is whatever stat.a() returns followed by
            // " onStateChanged()".
            Logger2.debug(stat.a() + " onStateChanged()")
        }

        /**
         * Reads AMF data from an input stream.
         * @param stream the input stream to read
         * @return The AMF data model
         * @throws IOException if the AMF type can't be parsed
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAmfValue(stream: InputStream): AmfValue {
            // Reads exactly one marker byte. End of stream gives -1, which matches no entry and so
            // also becomes STRING.
            val read = stream.read()
            // Unknown markers fall back to a string value
            val type = AmfType.entries.firstOrNull { it.a().toInt() == read } ?: AmfType.STRING
            // The branch is chosen by the enum position of the matched type, not by the marker
            // byte. Position 7 and any position above 12 throw an IOException.
            val data = when (type.ordinal) {
                0 -> NumberValue(0.0)
                1 -> BooleanValue(false)
                2 -> StringValue()
                3 -> ObjectValue()
                4 -> EmptyValue(0)
                5 -> EmptyValue(1)
                6 -> EcmaArrayValue()
                8 -> ArrayValue(ArrayList<Any?>())
                9 -> {
                    // The date starts at the current time, so if readBody leaves it unchanged the
                    // result carries the parse time.
                    val now = System.currentTimeMillis().toDouble()
                    DateValue().also { it.time = now }
                }
                10 -> ArrayValue("")
                11 -> EmptyValue(2)
                12 -> DocumentValue("")
                else -> throw IOException("Unimplemented AMF data type: ${type.name}")
            }
            // Each branch builds an empty holder, and readBody then fills it from the bytes that
            // follow the marker.
            data.readBody(stream)
            return data
        }

        /**
         * Combining both flags restricts matches to system-installed activities that also accept
         * the default category. Null means no such picker is present.
         */
        @JvmStatic
        fun findImagePickerActivity(context: Context): ResolveInfo? = context.packageManager.resolveActivity(
            Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
            PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY,
        )

        @JvmStatic
        fun getCropUri(input: File, context: Context): Uri {
            // The authority is the app's package name plus ".cropper.fileprovider", for example
            // "pkg.cropper.fileprovider". Every FileProvider attempt below uses it.
            val rootAuthority = context.packageName + ".cropper.fileprovider"
            try {
                Log.i("AIC", "Try get URI for scope storage - content://")
                return FileProvider.getUriForFile(context, rootAuthority, input)
            } catch (exceptionScope: Exception) {
                try {
                    Log.e("AIC", exceptionScope.message.toString())
                    Log.w(
                        "AIC",
                        "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices",
                    )
                    // Second attempt: copy the file into the app cache under CROP_LIB_CACHE,
                    // keeping its name, and request a provider URI for the copy.
                    val copyCacheLocation = File(context.cacheDir, "CROP_LIB_CACHE")
                    val outFile = File(copyCacheLocation, input.name)
                    var inputStream: InputStream? = null
                    var outputStream: OutputStream? = null
                    try {
                        inputStream = FileInputStream(input)
                        outputStream = FileOutputStream(outFile)
                        // The copy runs on the calling thread, so a large file blocks the caller
                        // until it finishes.
                        copy(inputStream, outputStream)

                        Log.i(
                            "AIC",
                            "Completed Android N+ file copy. Attempting to return the cached file",
                        )
                        // Returning from inside try still runs the finally block, so both streams
                        // are closed before the URI reaches the caller.
                        return FileProvider.getUriForFile(context, rootAuthority, outFile)
                    } catch (exceptionCopy: Exception) {
                        Log.e("AIC", exceptionCopy.message.toString())
                        Log.i("AIC", "Trying to provide URI manually")
                        // Try use manually built URI with temp storage link
                        val manualLink = "content://$rootAuthority/files/my_images/"
                        // An exception from here leaves the inner block and is caught by the outer
                        // handler below, which moves on to the file-URI options.
                        val path = Paths.get(manualLink)
                        Files.createDirectories(path)

                        // The returned URI is the manual link with the input file's name appended,
                        // for example ".../files/my_images/photo.jpg".
                        return Uri.parse(manualLink + input.name)
                    } finally {
                        // A stream that never opened stays null and is skipped; an exception from
                        // close propagates to the outer handler.
                        inputStream?.close()
                        outputStream?.close()
                    }
                } catch (exceptionCache: Exception) {
                    Log.e("AIC", exceptionCache.message.toString())

                    // Check if External storage exists and use it as an alternative
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // This branch runs only below Android Q and only when external cache
                        // storage is present; otherwise control falls through to the plain file
                        // URI.
                        val externalDir = context.externalCacheDir
                        if (externalDir != null) {
                            try {
                                Log.i(
                                    "AIC",
                                    "Use External storage, do not work for OS 29 and above",
                                )
                                // The whole absolute path of the input is nested under the
                                // external cache directory, so "/a/b.jpg" maps to
                                // "<externalCache>/a/b.jpg".
                                val externalDirOutput = File(externalDir.path, input.absolutePath)
                                return Uri.fromFile(externalDirOutput)
                            } catch (exceptionExternal: Exception) {
                                Log.e("AIC", exceptionExternal.message.toString())
                            }
                        }
                    }
                    Log.i("AIC", "Try get URI using file://")
                    return Uri.fromFile(input)
                }
            }
        }

        /**
         * ImagesOnly and VideosOnly map to wildcard MIME types. ImagesAndVideos maps to null, and
         * any other MediaTypeFilter subtype throws.
         */
        @JvmStatic
        fun getMimeType(input: MediaTypeFilter): String? = when (input) {
            is ImagesOnly -> "image/*"
            is VideosOnly -> "video/*"
            is ImagesAndVideos -> null
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * n() returns a Long holding two Float bit patterns, and the branch on j().e picks which
         * half to decode.
         */
        @JvmStatic
        fun getScrollOffset(
            state: s_2,
        ): Float {
            return if (state.j().e == Orientation.Horizontal) {
                // The upper 32 bits are decoded for a horizontal state. For example, bits packed
                // from (3.5f, -2f) give 3.5f here and -2f in the vertical branch.
                Float.fromBits((state.n() shr 32).toInt())
            } else {
                Float.fromBits((state.n() and 0xffffffffL).toInt())
            }
        }

        /**
         * Decides from a signed direction and the layout's reverse flag, j().h, whether the fling
         * counts as heading to the page.
         */
        @JvmStatic
        fun s_2.isFlingTowardsPage(flingVelocity: Float): Boolean {
            val reverseLayout = j().h
            // When o() is true the velocity is negated. Otherwise the velocity is ignored and the
            // current scroll offset from getScrollOffset supplies the sign instead.
            val flingDirection = if (o()) {
                -flingVelocity
            } else {
                getScrollOffset(this)
            }
            // Exactly zero counts as not forward, so it takes the same path as a negative value.
            val isForward = flingDirection > 0f

            // True when the direction and the layout disagree. For example, velocity 1200 with o()
            // true becomes -1200, which is not forward, so a non-reversed layout returns true.
            return (isForward && reverseLayout) ||
                    (!isForward && !reverseLayout)
        }
    }
}
