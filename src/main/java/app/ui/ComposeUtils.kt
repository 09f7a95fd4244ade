package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.collection.K_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.U_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.a0_2
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.M_2
import androidx.compose.material3.W_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.t_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.s_2
import androidx.work.z_2

import card.CardRestart
import chatinput.ChatInputBarRestart
import colors.AppColors
import com.ixvotor.util.UrlScheme
import com.mimeza.fromm.common.compose.effect.ActionItemRestart
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.feature.chat.component.ChatTextField
import com.mimeza.fromm.feature.chat.component.mention.MentionList
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import com.mimeza.fromm.feature.fan.home.screen.home.HomeViewModel
import com.mimeza.fromm.feature.fan.profile.component.TicketContentRestart
import com.mimeza.fromm.feature.inappweb.InAppWebFeature
import com.mimeza.fromm.feature.inappweb.component.ActionLambda
import com.mimeza.fromm.feature.live.screen.playback.SelectDestinationAction
import com.mimeza.fromm.feature.ticket.component.TicketCard
import com.mimeza.fromm.feature.ticket.screen.main.FavoriteState
import com.mimeza.fromm.feature.ticket.screen.main.MainScreenComposables
import com.mimeza.fromm.feature.ticket.screen.main.TicketEventHandler
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainActionCallback
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainContentWrapper
import com.mimeza.fromm.feature.ticket.screen.main.TicketMainUiState
import com.mimeza.fromm.feature.ticket.screen.main.TicketNavigationHandler
import feature.FanFeature
import friend.ActivityNavigator
import friend.FriendGraphBuilder
import friend.FriendNavGraphRestart
import image.JsonDispatcher
import keyboard.KeyboardState
import loading.Loading
import mention.MentionState
import menu.MenuToggle
import preview.PreviewRestart
import restart.AddButtonRestart
import restart.NoticeDialogContent
import restart.NoticeDialogRestart
import restart.PromoDialogRestart
import restart.TicketListRestart
import settings.SettingsFeature
import subscription.SubscriptionContent
import subscription.SubscriptionRestart
import subscription.SubscriptionTopBar
import app.typography.AppTypography
import theme.ThemeLocals
import ticketmodel.TicketGroup
import ticketmodel.TicketItem
import topbar.TopBarRestart

import info.mqtt.android.service.l_2

import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.g_2
import kotlin.reflect.jvm.internal.impl.builtins.i
import kotlin.reflect.jvm.internal.impl.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.u_2

/**
 * Its only instance state is the fixed viewType field; every helper lives in the companion and
 * needs no instance, so a subclass only supplies the describeContents text.
 */
abstract class ComposeUtils {
    /**
     * Set once by its initializer and never reassigned, so it reads 5 for every instance and
     * toString always takes the describeContents branch.
     */
    @JvmField
    val viewType: Int = 5

    /**
     * Returns the subclass's describeContents text, because the when is keyed on viewType and
     * viewType is fixed at 5.
     */
    override fun toString(): String {
        return when (viewType) {
            5 -> describeContents()
            else -> super.toString()
        }
    }

    /**
     * Subclasses supply the text that toString returns for every instance.
     */
    abstract fun describeContents(): String

    companion object {
        const val FLAGS_NONE = 0
        const val MASK_NONE = 0
        const val OFFSET_NONE = 0
        const val STATE_NONE = 0
        const val MODE_NONE = 0
        const val LEVEL_NONE = 0

        /**
         * Merges every collection returned by d() on each element into one HashSet, so duplicates
         * across elements collapse to one entry. As soon as any element's d() gives null, the
         * whole method returns null and drops what it had gathered. An empty receiverTypes gives
         * an empty, non-null set.
         */
        @JvmStatic
        fun flattenToSet(receiverTypes: Iterable<m_2>): HashSet<Any?>? {
            val builtReceiverTypes = HashSet<Any?>()
            for (contextReceiversDescriptor in receiverTypes) {
                // The elvis with return leaves the whole method, not just this element, so one
                // null ends the merge.
                val singleReceiverTypes = contextReceiversDescriptor.d() as Iterable<*>? ?: return null
                builtReceiverTypes.addAll(singleReceiverTypes)
            }
            return builtReceiverTypes
        }

        /**
         * Walks the ContextWrapper chain through baseContext until it meets an Application. A null
         * context, or a chain that ends in a Context that is not a wrapper, throws
         * IllegalStateException, and the message includes the starting context.
         */
        @JvmStatic
        fun findApplication(context: Context?): Application {
            // Checked before the loop because Application is itself a ContextWrapper; without this
            // check the loop would step past an Application argument into its base context.
            if (context is Application) {
                return context
            }
            var current: Context? = context
            while (current is ContextWrapper) {
                // The test runs after each step inward, so the starting context is tested only by
                // the early return above.
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException(
                "Could not find an Application in the given context: " + context
            )
        }

        /**
         * Returns the first n entries of F(), each unwrapped through O_2.type, where n is the
         * count from getArityFromAnnotation. Traced with the layout createFunctionType builds: F()
         * = [c1, c2, r, p1, ret] and a stored count of 2 give [c1.type, c2.type]. A type without
         * the i.q annotation gets n = 0 and an empty list.
         */
        @JvmStatic
        fun getValueParameterTypes(type: u_2): List<u_2> {
            isFunctionType(type)
            val arity = getArityFromAnnotation(type)
            // Returns early, so the subList and map run only for a positive count; this also
            // covers types with no count annotation.
            if (arity == 0) {
                return emptyList()
            }
            // A count larger than the size of F() makes subList throw IndexOutOfBoundsException.
            return type.F().subList(0, arity).map { (it as O_2).type }
        }

        /**
         * Yields a FunctionClassKind only when every gate passes: the descriptor is an f_2
         * accepted by g_2.I, the a_2.h result passes d() and has a non-empty a, and l_2.I finds an
         * entry for the short name and package. Every other path returns null, including a null
         * descriptor.
         */
        @JvmStatic
        fun getFunctionClassKind(descriptor: h_2?): FunctionClassKind? {
            if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.f_2 && g_2.I(descriptor)) {
                val info: Kd.e_2 = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.h(descriptor)
                if (info.d() && !info.a.isEmpty()) {
                    // Both parts of the lookup key come from the same a_2.h result: the short name
                    // through f().b() and the package through g().e().
                    val shortName = info.f().b()
                    val packageName: Kd.c_2 = info.g().e()
                    val kindWithArity: vd.d_2? = l_2.I(shortName, packageName)
                    if (kindWithArity != null) {
                        // Only field a of the lookup result is returned; anything else it carries
                        // is dropped.
                        return kindWithArity.a
                    }
                }
            }
            return null
        }

        /**
         * When the annotation keyed by i.p is present, returns the F() entry just after the first
         * n entries counted by getArityFromAnnotation; otherwise it returns null. With
         * createFunctionType's order [c1, c2, r, p1, ret] and a count of 2, index 2 gives r.type.
         */
        @JvmStatic
        fun getExtensionReceiverType(type: u_2): u_2? {
            isFunctionType(type)
            if (type.annotations.w(i.p) != null) {
                val arity = getArityFromAnnotation(type)
                // A count of 0 makes index 0 the receiver slot. This lines up with
                // createFunctionType, which puts the receiver right after the context receivers.
                return (type.F()[arity] as O_2).type
            }
            return null
        }

        /**
         * Drops the leading counted entries, the i.p slot if present, and the last entry of F().
         * For example, [c1, r, p1, p2, ret] with count 1 and i.p present gives extensionIndex 1
         * and subList(2, 4) = [p1, p2]. Elements come back as they sit in F(), not unwrapped to
         * .type as in the other getters.
         */
        @JvmStatic
        fun getParameterTypesWithoutExtension(type: u_2): List<*> {
            isFunctionType(type)
            val arguments = type.F()
            val arity = getArityFromAnnotation(type)
            // The receiver slot is skipped only when the type also passes isFunctionType, so a
            // non-function type that carries i.p keeps that slot in the result.
            val extensionIndex = if (isFunctionType(type) && type.annotations.w(i.p) != null) 1 else 0
            // The final index is excluded because createFunctionType always appends the return
            // type last. If the start passes the end, as with too few arguments, subList throws
            // IllegalArgumentException.
            return arguments.subList(extensionIndex + arity, arguments.size - 1)
        }

        /**
         * True only when T().b() gives a descriptor whose kind is Function or SuspendFunction. Any
         * other kind, an unrecognised descriptor, or a null descriptor gives false.
         */
        @JvmStatic
        fun isFunctionType(type: u_2): Boolean {
            val descriptor: h_2? = type.T().b()
            if (descriptor != null) {
                val functionKind: FunctionClassKind? = getFunctionClassKind(descriptor)
                // Identity comparison is enough because FunctionClassKind values are enum
                // constants.
                if (functionKind === FunctionClassKind.Function || functionKind === FunctionClassKind.SuspendFunction) {
                    return true
                }
            }
            return false
        }

        /**
         * Narrower than isFunctionType: a plain Function kind returns false here, and only
         * SuspendFunction returns true.
         */
        @JvmStatic
        fun isSuspendFunctionType(type: u_2): Boolean {
            val descriptor: h_2? = type.T().b()
            val functionKind: FunctionClassKind? = if (descriptor != null) getFunctionClassKind(descriptor) else null
            return functionKind === FunctionClassKind.SuspendFunction
        }

        /**
         * Appends a fixed multi-line hint about waiting for the download service binding to
         * formatMsg. It then passes that text, this class and the args to z_2.V, spreading args
         * back out as a vararg so they arrive unchanged.
         */
        @JvmStatic
        fun logServiceNotConnected(formatMsg: String, vararg args: Any?) {
            z_2.V(
                ComposeUtils::class.java,
                formatMsg + ", but the download service isn't connected yet.\nYou can use FileDownloader#isServiceConnected() to check whether the service has been connected, \nbesides you can use following functions easier to control your code invoke after the service has been connected: \n1. FileDownloader#bindService(Runnable)\n2. FileDownloader#insureServiceBind()\n3. FileDownloader#insureServiceBindAsync()",
                *args
            )
        }

        /**
         * Calls navigator.start with a null third argument. The bit with value 2 in flags decides
         * whether the bundle is passed: flags 2 or 3 pass null, while flags 0 or 1 pass the bundle
         * as given.
         */
        @JvmStatic
        fun dispatchCreate(navigator: ActivityNavigator, activity: Activity?, bundle: Bundle?, flags: Int) {
            navigator.start(activity, if ((flags and 2) != 0) null else bundle, null)
        }

        /**
         * Repeats J(), an optional applier.o() and i() on the writer until index lies strictly
         * between writer.v and writer.u_3, or until both v and index are 0. applier.o() runs only
         * in rounds where w(v) is true. For v = 3, u_3 = 10 and index 5, it returns at once
         * without touching the writer.
         */
        @JvmStatic
        fun removeGroupsWithin(writer: A0_2, applier: androidx.compose.runtime.c_2, index: Int) {
            while (true) {
                val parent: Int = writer.v
                // The bounds are re-read each round, so whatever J() and i() leave in v and u_3
                // decides the next test.
                if (index > parent && index < writer.u_3 || parent == 0 && index == 0) {
                    return
                }
                writer.J()
                if (writer.w(writer.v)) {
                    applier.o()
                }
                writer.i()
            }
        }

        /**
         * Keeps one KeyboardState across calls and refreshes it every time. imeHeight,
         * navigationBarHeight, enabled and imeVisible are overwritten on each call, while
         * peakHeight only rises or triggers a reset acknowledgement. The composer passed in
         * supplies both the stored state and every inset and density read.
         */
        @JvmStatic
        fun rememberAnimatedVisibilityState(enabled: Boolean, composer: j): KeyboardState {
            val composerImpl = composer as n_2
            composerImpl.U(1717371300)
            val initialHeight = 300f
            composerImpl.U(1471695865)
            // The stored KeyboardState is reused unless I() returns the sentinel i.a; the 300f
            // seed applies only to the first instance.
            var remembered = composerImpl.I()
            if (remembered === androidx.compose.runtime.i.a) {
                remembered = KeyboardState(initialHeight)
                composerImpl.f0(remembered)
            }
            val state = remembered as KeyboardState
            composerImpl.p(false)
            val imeInsets: a0_2 = b0_2.e(composerImpl).c
            val localDensity = e0_2.h
            val density = composerImpl.k(localDensity) as Y.c_2
            // Both bottoms go through the same steps: the inset's d(density), then density.c0.
            // They are read fresh on each call, so the state follows the current insets.
            val imeBottom = density.c0(imeInsets.d(density))
            val navigationInsets: a0_2 = b0_2.e(composerImpl).e
            val navigationDensity = composerImpl.k(localDensity) as Y.c_2
            val navigationBottom = navigationDensity.c0(navigationInsets.d(navigationDensity))
            // Visibility is read from the d value of the .c insets object, separately from
            // imeBottom.
            val isImeVisible = b0_2.e(composerImpl).c.d.value as Boolean
            val imeHeight = state.imeHeight
            val peakHeight = state.peakHeight
            imeHeight.value = Y.f_2(imeBottom)
            state.navigationBarHeight.value = Y.f_2(navigationBottom)
            state.enabled.value = enabled
            state.imeVisible.value = isImeVisible
            // High-water mark: a peak of 200 with a bottom of 280 raises peakHeight to 280. When
            // the bottom equals the peak and resetPending is true, updateReset(false) runs
            // instead. A smaller bottom changes neither value.
            if (imeBottom.compareTo((peakHeight.value as Y.f_2).a) > 0) {
                peakHeight.value = Y.f_2(imeBottom)
            } else if (imeBottom.compareTo((peakHeight.value as Y.f_2).a) == 0 && state.resetPending.value as Boolean) {
                state.updateReset(false)
            }
            composerImpl.p(false)
            return state
        }

        /**
         * Sets slots from fromIndex up to but not including toIndex to null. When fromIndex is not
         * below toIndex, nothing happens; an index outside the array throws
         * ArrayIndexOutOfBoundsException at the first bad slot.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            var index = fromIndex
            while (index < toIndex) {
                array[index] = null
                ++index
            }
        }

        /**
         * Pins the intent to this app's package only when at least one activity of this app can
         * handle it. Otherwise the intent keeps whatever package it had, and other apps may still
         * resolve it.
         */
        @JvmStatic
        fun restrictToOwnPackage(context: Context, intent: Intent) {
            for (resolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
                if (resolveInfo.activityInfo.packageName == context.packageName) {
                    intent.setPackage(context.packageName)
                    // One match is enough, so the remaining resolvers are not checked.
                    break
                }
            }
        }

        /**
         * Reads the whole stream into growing chunks kept in a deque, then joins them with
         * concatBuffers. Chunks start at 128, grow fourfold while below 4096 and double after
         * that: 128, 512, 2048, 8192, 16384 and so on. The total is capped at 2147483639, which is
         * Int.MAX_VALUE minus 8; a stream longer than that ends in OutOfMemoryError rather than a
         * truncated array.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readAllBytes(input: com.google.firebase.messaging.d_2): ByteArray {
            val bufs = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so this evaluates min(8192, max(128, 0)) = 128 for every
            // call.
            var chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var total = 0
            // Each outer round allocates one chunk and fills it completely unless the stream ends
            // first.
            while (total < 2147483639) {
                // Clamps the chunk so that total can never pass the cap.
                val size = Math.min(chunkSize, 2147483639 - total)
                val buf = ByteArray(size)
                bufs.add(buf)
                var offset = 0
                while (offset < size) {
                    val count = input.read(buf, offset, size - offset)
                    // End of stream: the current chunk may be partly filled or even empty.
                    // concatBuffers uses total to copy only the bytes actually read.
                    if (count == -1) {
                        return concatBuffers(bufs, total)
                    }
                    offset += count
                    total += count
                }
                // Small chunks grow fourfold, larger ones double.
                val newCapacity: Long = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
                // Doubling from 2^30 exceeds Int.MAX_VALUE, so chunkSize is pinned at
                // Int.MAX_VALUE; the min at the top of the loop still limits each chunk to what
                // remains under the cap.
                if (newCapacity > 2147483647L) {
                    chunkSize = Int.MAX_VALUE
                    continue
                }
                if (newCapacity < -2147483648L) {
                    chunkSize = Int.MIN_VALUE
                    continue
                }
                chunkSize = newCapacity.toInt()
            }
            // Reached only after exactly the cap has been filled; one more readable byte proves
            // the data cannot fit in a single array.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return concatBuffers(bufs, 2147483639)
        }

        /**
         * Shows imageUrl through JsonDispatcher.image in a box tinted with previewBackground, with
         * a small icon at the top end that calls onClose. Each argument owns a three-bit group of
         * dirty starting at bit 1 (bits 1-3, 4-6, 7-9, 10-12). A g() or i() check sets the group's
         * low value (2, 16, 128, 1024) or the bit above it (4, 32, 256, 2048).
         */
        @JvmStatic
        fun imagePreview(
            changed: Int,
            composer: j,
            modifier: s_2,
            imageUrl: String,
            description: String?,
            onClose: () -> Unit
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(76862059)
            // Worked example: with every check false and changed = 0, dirty is 2|16|128|1024 =
            // 1170. If only i(onClose) is true, dirty becomes 2|16|256|1024, whose 0x493 mask is
            // 1042, so the body runs.
            val dirty = changed or (if (composerImpl.g(imageUrl)) 4 else 2) or
                (if (composerImpl.g(description)) 32 else 16) or
                (if (composerImpl.i(onClose)) 256 else 128) or
                (if (composerImpl.g(modifier)) 2048 else 1024)
            // 0x493 tests bit 0 and each group's low bit, and 1170 is all four low bits set with
            // bit 0 clear. So the skip branch needs every check false and y() true.
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val localColors = ThemeLocals.colors
                val background = androidx.compose.foundation.g_2.f(
                    modifier,
                    (composerImpl.k(localColors) as AppColors).previewBackground(),
                    y.e_2.a(8)
                )
                composerImpl.U(1732043801)
                // A callback from U0.a_2(20) is created once, when I() returns the sentinel i.a,
                // and is kept after that; the outer box is made clickable with it, separate from
                // onClose.
                var remembered = composerImpl.I()
                if (remembered === androidx.compose.runtime.i.a) {
                    remembered = U0.a_2(20)
                    composerImpl.f0(remembered)
                }
                val consumeClick = remembered as () -> Unit
                composerImpl.p(false)
                val clickable = com.bumptech.glide.c_2.G(background, consumeClick)
                val topStart = androidx.compose.ui.d_2.a
                val measurePolicy = androidx.compose.foundation.layout.l_2.d(topStart, false)
                // This is the emit sequence every container in this class repeats. It captures P
                // and m(), builds the modifier with a_2.c, opens with Y(), then calls
                // l(constructor) when O is true or i0() otherwise. It then sets policy, local map,
                // key hash and modifier through b_2.z, and each Y() is matched by a p(true) after
                // its children.
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, clickable)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                // B2.b_2.z for the key hash runs only on the O path or when I() differs from
                // keyHash, unlike the other three setters, which always run.
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                val base = androidx.compose.ui.p_2.b
                // The image is inset by b_2.r(base, 40f, 12f) and sized by U_2.g(..., 120f). Its
                // flag argument forwards the imageUrl group (mask 0xe) and the description group
                // (mask 0x70) and adds a fixed 0x180.
                JsonDispatcher.image(
                    imageUrl, description,
                    U_2.g(androidx.compose.foundation.layout.b_2.r(base, 40f, 12f), 120f),
                    false, null, null, composerImpl,
                    (dirty and 0x70) or ((dirty and 0xe) or 0x180), 56
                )
                val topEnd = androidx.compose.ui.d_2.c
                // The close target is aligned to topEnd through o_2.a.a, padded 10 and sized 20
                // before onClose is attached, so only that small area calls onClose.
                val closeModifier = com.bumptech.glide.c_2.G(
                    U_2.g(androidx.compose.foundation.layout.b_2.q(o_2.a.a(base, topEnd), 10f), 20f),
                    onClose
                )
                val closePolicy = androidx.compose.foundation.layout.l_2.d(topStart, false)
                val closeKeyHash = composerImpl.P
                val closeLocalMap = composerImpl.m()
                val closeMaterialized = androidx.compose.ui.a_2.c(composerImpl, closeModifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, closePolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, closeLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != closeKeyHash) {
                    B2.b_2.z(closeKeyHash, composerImpl, closeKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, closeMaterialized, setModifier)
                // The icon resource is read through K5.b_2.x and shown by t_2.a with the content
                // description "close preview" and the theme's icon colour.
                t_2.a(
                    K5.b_2.x(2131231103, 0, composerImpl), "close preview", null,
                    (composerImpl.k(localColors) as AppColors).icon(), composerImpl, 48, 4
                )
                // The two p(true) calls close the icon box and then the outer box, in reverse of
                // the order they were opened.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            // Runs after both branches, so the scope's d is set with the current arguments even
            // when the body was skipped; the trailing 13 passes through unchanged.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = PreviewRestart(imageUrl, description, onClose, modifier, changed, 13)
            }
        }

        /**
         * Emits a box centred by d_2.e that holds a 96-sized coloured element and an icon, with
         * onClick on the whole box. On the emit path the box is built on p_2.b and that value
         * replaces currentModifier for AddButtonRestart; only the skip path passes the caller's
         * modifier on.
         */
        @JvmStatic
        fun addButton(changed: Int, composer: j, modifier: s_2?, onClick: () -> Unit) {
            val composerImpl = composer as n_2
            composerImpl.W(180024413)
            var currentModifier = modifier
            // OR-ing with 6 always sets the modifier group's low bit, so the 0x13 mask equals 18
            // (16 + 2) only when i(onClick) is false and changed has no bit 0.
            if (((changed or 6 or (if (composerImpl.i(onClick)) 32 else 16)) and 0x13) == 18 && composerImpl.y()) {
                composerImpl.O()
            } else {
                currentModifier = androidx.compose.ui.p_2.b
                val clickable = com.bumptech.glide.c_2.G(currentModifier, onClick)
                val measurePolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.e, false)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, clickable)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.g_2.c)
                // b_2.e gets a 96-sized modifier painted with addButtonBackground; the colour is
                // read through .value, cast to q_2 and unwrapped through .a.
                androidx.compose.foundation.layout.b_2.e(
                    composerImpl,
                    androidx.compose.foundation.g_2.f(
                        U_2.g(currentModifier, 96f),
                        ((composerImpl.k(ThemeLocals.colors) as AppColors).addButtonBackground.value as androidx.compose.ui.graphics.q_2).a,
                        y.e_2.a
                    )
                )
                // The icon is drawn by foundation g_2.b from resource K5.b_2.x, with every other
                // optional slot left empty.
                androidx.compose.foundation.g_2.b(
                    K5.b_2.x(2131231216, 0, composerImpl), null, null, null, null, 0.0f, null,
                    composerImpl, 48, 124
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = AddButtonRestart(currentModifier, onClick, changed, 2)
            }
        }

        /**
         * Hosts the "friend" route graph on navController through androidx.navigation.compose
         * o_2.d, aligned to topStart. Its enter and exit transitions, NavTransition(4) and
         * NavTransition(5), are remembered once. Its FriendGraphBuilder is rebuilt whenever a
         * dependency it captures reports a change. Unlike the simpler helpers, each argument is
         * checked only when its group in changed is zero, so bits already set by the caller take
         * precedence.
         */
        @JvmStatic
        fun friendNavGraph(
            activity: FanHomeActivity?,
            inAppWebFeature: InAppWebFeature?,
            settingsFeature: SettingsFeature,
            externalLinkLauncher: ExternalLinkLauncher?,
            homeViewModel: HomeViewModel?,
            fanFeature: FanFeature?,
            navController: h2.y_2,
            email: String,
            modifier: s_2?,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(1661580000)
            // Per-argument pattern: when changed's group is zero, the check ORs in the higher or
            // lower value; otherwise the caller's bits stand untouched.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.i(activity)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(inAppWebFeature)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(settingsFeature)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.i(externalLinkLauncher)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.i(homeViewModel)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // The check used for fanFeature depends on bit 0x40000 of changed: g() when it is
                // clear and i() when it is set, so the caller picks the comparison.
                val fanFeatureChanged = if ((changed and 0x40000) == 0) composerImpl.g(fanFeature) else composerImpl.i(fanFeature)
                dirty = dirty or (if (fanFeatureChanged) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.i(navController)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(email)) 8388608 else 4194304)
            }
            val transformed = if ((0x6000000 and changed) == 0) {
                dirty or (if (composerImpl.g(modifier)) 67108864 else 33554432)
            } else {
                dirty
            }
            // 0x2492493 covers bit 0 plus the low bit of all nine groups, and 38347922 is
            // 0x2492492, meaning every group at its lower value with bit 0 clear.
            if ((transformed and 0x2492493) == 38347922 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val topStart = androidx.compose.ui.d_2.a
                composerImpl.U(-2078748069)
                // The transitions have no input check, so once stored they stay the same for as
                // long as this call site is kept.
                var enter = composerImpl.I()
                val empty = androidx.compose.runtime.i.a
                if (enter === empty) {
                    enter = NavTransition(4)
                    composerImpl.f0(enter)
                }
                val enterTransition = enter as (Any?) -> Any?
                var exit = b0.e_2.e(-2078746438, composerImpl, false)
                if (exit === empty) {
                    exit = NavTransition(5)
                    composerImpl.f0(exit)
                }
                val exitTransition = exit as (Any?) -> Any?
                composerImpl.p(false)
                composerImpl.U(-2078744455)
                // Rebuild condition for the graph builder: any i() check on the captured objects,
                // fanFeature's group holding 131072 or bit 0x40000 plus i(fanFeature), or email's
                // group (0x1c00000) holding 8388608.
                val invalid = composerImpl.i(homeViewModel) or composerImpl.i(externalLinkLauncher) or
                    ((transformed and 0x70000) == 131072 || (transformed and 0x40000) != 0 && composerImpl.i(fanFeature)) or
                    composerImpl.i(inAppWebFeature) or ((transformed and 0x1c00000) == 8388608) or
                    composerImpl.i(settingsFeature) or composerImpl.i(activity)
                var builder = composerImpl.I()
                // The builder is also built on first use, when I() returns the sentinel, so
                // buildGraph is never the sentinel itself.
                if (invalid || builder === empty) {
                    val graphBuilder = FriendGraphBuilder(
                        homeViewModel, externalLinkLauncher, fanFeature, inAppWebFeature, email,
                        settingsFeature, activity, 0
                    )
                    composerImpl.f0(graphBuilder)
                    builder = graphBuilder
                }
                val buildGraph = builder as (Any?) -> Any?
                composerImpl.p(false)
                // Shifting right by 18 moves navController's group (bits 19-21) to 0xe and
                // modifier's group (bits 25-27) to 0x380, which are the slots o_2.d reads for its
                // first and third arguments; 0x1b0c00 adds fixed bits.
                val shifted = transformed shr 18
                androidx.navigation.compose.o_2.d(
                    navController, "friend", modifier, topStart, enterTransition, exitTransition, null, null,
                    buildGraph, composerImpl, (shifted and 0x380) or ((shifted and 0xe) or 0x1b0c00), 912
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = FriendNavGraphRestart(
                    activity, inAppWebFeature, settingsFeature, externalLinkLauncher, homeViewModel,
                    fanFeature, navController, email, modifier, changed
                )
            }
        }

        /**
         * Builds a clickable column sized by U_2.j(base, 96f). It holds an image from imageUrl,
         * the name in body style, and a centred row with an 18-sized icon and count text, so taps
         * anywhere in the column call onClick. The modifier parameter is not applied on the emit
         * path, where p_2.b is used and later stored.
         */
        @JvmStatic
        fun profileCard(
            count: Int,
            changed: Int,
            composer: j,
            modifier: s_2?,
            imageUrl: String?,
            name: String,
            onClick: () -> Unit
        ) {
            // A single drawable id passed twice to K5.b_2.c, in both of its fallback slots.
            val placeholder: Int? = 2131231218
            val composerImpl = composer as n_2
            composerImpl.W(-1909785305)
            // The modifier group is forced to 6 instead of checked; count uses e(), while the
            // other arguments use g() or i().
            val dirty = changed or 6 or (if (composerImpl.g(imageUrl)) 32 else 16) or
                (if (composerImpl.g(name)) 256 else 128) or
                (if (composerImpl.e(count)) 2048 else 1024) or
                (if (composerImpl.i(onClick)) 16384 else 8192)
            val currentModifier: s_2?
            if ((dirty and 0x2493) == 9362 && composerImpl.y()) {
                composerImpl.O()
                currentModifier = modifier
            } else {
                val size = 96f
                val base = androidx.compose.ui.p_2.b
                val clickable = com.bumptech.glide.c_2.G(U_2.j(base, size), onClick)
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h_2.g(4f), androidx.compose.ui.d_2.I, composerImpl, 54
                )
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, clickable)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                // (dirty shr 3) and 0xe moves imageUrl's group from bits 4-6 into K5.b_2.c's first
                // slot.
                K5.b_2.c(
                    imageUrl, androidx.compose.ui.draw.e_2.b(U_2.g(base, size), y.e_2.a), placeholder, placeholder,
                    null, null, M5.d_2.d, null, composerImpl, (dirty shr 3) and 0xe, 176
                )
                val localTypography = ThemeLocals.typography
                val bodyStyle = (composerImpl.k(localTypography) as AppTypography).body
                val localColors = ThemeLocals.colors
                // (dirty shr 6) and 0xe moves name's group from bits 7-9 into the first slot of
                // d0_2.b, whose text colour is cardTitle.
                d0_2.b(
                    name, null, (composerImpl.k(localColors) as AppColors).cardTitle(), 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.j(3), 0L, 2, false, 2, 0, null, bodyStyle, composerImpl,
                    (dirty shr 6) and 0xe, 3120, 54778
                )
                val centerVertically = androidx.compose.ui.d_2.F
                val rowPolicy = androidx.compose.foundation.layout.Q_2.a(
                    androidx.compose.foundation.layout.h_2.a, centerVertically, composerImpl, 48
                )
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, base)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                    B2.b_2.z(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
                val iconModifier = U_2.g(base, 18f)
                androidx.compose.foundation.g_2.b(
                    K5.b_2.x(2131231196, 0, composerImpl), null, iconModifier, null, null, 0.0f, null,
                    composerImpl, 432, 120
                )
                // count is the only format argument handed to M5.d_2.M, so the text updates when
                // e(count) changes it.
                val countText = M5.d_2.M(2131952079, arrayOf<Any?>(count), composerImpl)
                val captionStyle = (composerImpl.k(localTypography) as AppTypography).caption
                d0_2.b(
                    countText, null, (composerImpl.k(localColors) as AppColors).cardSubtitle(), 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 0, 0, 65530
                )
                composerImpl.p(true)
                composerImpl.p(true)
                // The emit path stores p_2.b for CardRestart rather than the caller's modifier.
                currentModifier = base
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = CardRestart(currentModifier, imageUrl, name, count, onClick, changed)
            }
        }

        /**
         * Shows a dialog through window b_2.a whose content is a NoticeDialogContent holding the
         * image, four texts and three callbacks. The dialog's own dismiss handler is a remembered
         * U0.a_2(20) callback, so onClose reaches the dialog only through NoticeDialogContent.
         */
        @JvmStatic
        fun noticeDialog(
            modifier: s_2?,
            imageRes: Int,
            title: String,
            body: String,
            confirmText: String,
            notShowText: String,
            onConfirm: () -> Unit,
            onClose: () -> Unit,
            onNotShow: () -> Unit,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(598380184)
            // The modifier group is forced to 6, and every later group is checked only when
            // changed leaves it zero.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(imageRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(body)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(confirmText)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(notShowText)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.i(onConfirm)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.i(onClose)) 8388608 else 4194304)
            }
            var currentModifier = modifier
            val transformed = if ((0x6000000 and changed) == 0) {
                dirty or (if (composerImpl.i(onNotShow)) 67108864 else 33554432)
            } else {
                dirty
            }
            // This is the same nine-group skip test as friendNavGraph, with onNotShow in the top
            // group (bits 25-27).
            if ((transformed and 0x2492493) == 38347922 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val properties = androidx.compose.ui.window.j(4)
                // The dismiss callback has no input check, so it is built once under key
                // 2134969005 and reused.
                composerImpl.U(2134969005)
                var remembered = composerImpl.I()
                if (remembered === androidx.compose.runtime.i.a) {
                    remembered = U0.a_2(20)
                    composerImpl.f0(remembered)
                }
                val onDismiss = remembered as () -> Unit
                composerImpl.p(false)
                androidx.compose.ui.window.b_2.a(
                    onDismiss, properties,
                    androidx.compose.runtime.internal.g_2.d(
                        -146905375,
                        NoticeDialogContent(onClose, imageRes, onNotShow, notShowText, title, body, confirmText, onConfirm),
                        composerImpl
                    ),
                    composerImpl, 438, 0
                )
                // As in the other helpers, the emit path records p_2.b as the modifier for
                // NoticeDialogRestart.
                currentModifier = androidx.compose.ui.p_2.b
            }
            val restartModifier = currentModifier
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = NoticeDialogRestart(
                    restartModifier, imageRes, title, body, confirmText, notShowText, onConfirm, onClose,
                    onNotShow, changed
                )
            }
        }

        /**
         * Places value in the upper 32 bits and zero in the lower 32; for example 3 becomes
         * 12884901888 (3 shl 32), and -1 becomes 0xFFFFFFFF00000000. The right-hand term is always
         * 0, so the low half never carries data. drawLayer unpacks longs laid out this way.
         */
        @JvmStatic
        fun packSizeToLong(value: Int): Long {
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Lays out a column on the background colour: ticketTopBar first, then either
         * com.bumptech.glide.d_2.a when isLoading is true, or ticketList with featured, tickets
         * and onTicketClick. Each branch sits in its own U()/p(false) pair with a distinct key.
         */
        @JvmStatic
        fun ticketMainContent(
            isLoading: Boolean,
            featured: TicketGroup?,
            tickets: List<*>,
            modifier: s_2,
            onBack: () -> Unit,
            onAction: () -> Unit,
            onTicketClick: (Any?) -> Unit,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(-143157098)
            val dirty = changed or (if (composerImpl.h(isLoading)) 4 else 2) or
                (if (composerImpl.i(featured)) 32 else 16) or
                (if (composerImpl.i(tickets)) 256 else 128) or
                (if (composerImpl.g(modifier)) 2048 else 1024) or
                (if (composerImpl.i(onBack)) 16384 else 8192) or
                (if (composerImpl.i(onAction)) 131072 else 65536) or
                (if (composerImpl.i(onTicketClick)) 1048576 else 524288)
            // 0x92493 tests bit 0 and the low bits of all seven groups; 599186 is 0x92492, with
            // every group at its lower value.
            if ((0x92493 and dirty) == 599186 && composerImpl.y()) {
                composerImpl.O()
            } else {
                // modifier.j(U_2.c) is applied before the background, so the caller's modifier
                // comes first in the chain.
                val background = androidx.compose.foundation.g_2.f(
                    modifier.j(U_2.c),
                    (composerImpl.k(ThemeLocals.colors) as AppColors).background(),
                    w_2.a
                )
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.d_2.H, composerImpl, 0
                )
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, background)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.g_2.c)
                val shifted = dirty shr 9
                // Shifting by 9 moves onBack's group (bits 13-15) to 4-6 and onAction's (16-18) to
                // 7-9; the 0x3f0 mask keeps exactly those, which are the groups ticketTopBar
                // reads.
                ticketTopBar(shifted and 0x3f0, composerImpl, null, onBack, onAction)
                if (isLoading) {
                    composerImpl.U(-939033530)
                    com.bumptech.glide.d_2.a(null, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.U(-938986906)
                    // (dirty shr 3) and 0x7e carries featured and tickets into bits 1-6, and
                    // shifted and 0x1c00 carries onTicketClick from bits 19-21 into 10-12,
                    // matching ticketList's parameter order.
                    ticketList(
                        featured, tickets, null, onTicketClick, composerImpl,
                        ((dirty shr 3) and 0x7e) or (shifted and 0x1c00)
                    )
                    composerImpl.p(false)
                }
                composerImpl.p(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = TicketContentRestart(
                    isLoading, featured, tickets, modifier, onBack, onAction, onTicketClick, changed
                )
            }
        }

        /**
         * Fills noticeDialog with an image chosen by Locale.getDefault().language and four string
         * resources: "ja" and "ko" each select their own id, and any other language takes the
         * third id. It stores PromoDialogRestart with tag 1.
         */
        @JvmStatic
        fun introNoticeDialog(
            onConfirm: () -> Unit,
            onNotShow: () -> Unit,
            onClose: () -> Unit,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(-1185472994)
            val dirty = changed or (if (composerImpl.i(onConfirm)) 4 else 2) or
                (if (composerImpl.i(onNotShow)) 32 else 16) or
                (if (composerImpl.i(onClose)) 256 else 128)
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.O()
            } else {
                // Only the language code is compared, so ja_JP and ja both pick the "ja" image.
                val language = Locale.getDefault().language
                // The argument orders differ, so the flags are remapped. shl 18 moves onConfirm
                // from bits 1-3 to 19-21, shl 15 moves onClose from 7-9 to 22-24, and shl 21 moves
                // onNotShow from 4-6 to 25-27, which are the groups noticeDialog checks.
                noticeDialog(
                    null,
                    if (language == "ja") 2131231326 else if (language == "ko") 2131231327 else 2131231325,
                    M5.d_2.L(2131952925, composerImpl), M5.d_2.L(2131952923, composerImpl),
                    M5.d_2.L(2131952920, composerImpl), M5.d_2.L(2131952921, composerImpl),
                    onConfirm, onClose, onNotShow, composerImpl,
                    ((dirty shl 18) and 0x380000) or ((dirty shl 15) and 0x1c00000) or ((dirty shl 21) and 0xe000000)
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = PromoDialogRestart(onConfirm, onNotShow, onClose, changed, 1)
            }
        }

        /**
         * Emits a clickable column: a 56-sized box tinted iconContainer holding a 24-sized icon, a
         * 4-high gap, then the label in label style. The nullable onClick is handed to c_2.G as
         * given, and the three groups are checked only where changed leaves them zero.
         */
        @JvmStatic
        fun mediaActionItem(iconRes: Int, label: String, onClick: (() -> Unit)?, composer: j, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.W(915939417)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.e(iconRes)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(label)) 32 else 16)
            }
            val transformed = if ((changed and 0x180) == 0) dirty or (if (composerImpl.i(onClick)) 256 else 128) else dirty
            // 0x93 with 146 is the three-group skip test: bit 0 clear and all three groups at
            // their lower value.
            if ((transformed and 0x93) == 146 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val base = androidx.compose.ui.p_2.b
                val clickable = com.bumptech.glide.c_2.G(base, onClick)
                val centerHorizontally = androidx.compose.ui.d_2.I
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h_2.c, centerHorizontally, composerImpl, 48
                )
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, clickable)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                val circleSize = U_2.g(base, 56f)
                val localColors = ThemeLocals.colors
                val circle = androidx.compose.foundation.g_2.f(
                    circleSize, (composerImpl.k(localColors) as AppColors).iconContainer(), y.e_2.a
                )
                val boxPolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.e, false)
                val boxKeyHash = composerImpl.P
                val boxLocalMap = composerImpl.m()
                val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, circle)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, boxLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                    B2.b_2.z(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, boxMaterialized, setModifier)
                val iconSize = U_2.g(base, 24f)
                // transformed and 0xe forwards iconRes's group to K5.b_2.x, so the painter is
                // refreshed when e(iconRes) flagged a change.
                t_2.a(
                    K5.b_2.x(iconRes, transformed and 0xe, composerImpl), null, iconSize,
                    (composerImpl.k(localColors) as AppColors).icon(), composerImpl, 432, 0
                )
                composerImpl.p(true)
                androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.b(base, 4f))
                val labelStyle = (composerImpl.k(ThemeLocals.typography) as AppTypography).label
                // (transformed shr 3) and 0xe moves label's group from bits 4-6 into d0_2.b's
                // first slot.
                d0_2.b(
                    label, null, (composerImpl.k(localColors) as AppColors).content(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, (transformed shr 3) and 0xe, 0, 65530
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = ActionItemRestart(iconRes, changed, label, onClick)
            }
        }

        /**
         * For any userLevel other than ChatUserLevel.ARTI, it stores a ChatInputBarRestart tagged
         * 0 and returns without emitting. For ARTI it builds a column with an optional mention
         * list, a 56-high row holding the menu toggle and ChatTextField, and, while isMenuOpen, a
         * row of three mediaActionItem entries. The eighteen groups are split between dirty (ten)
         * and dirtyCallbacks (eight), because ten three-bit groups plus bit 0 already use 31 bits.
         */
        @JvmStatic
        fun chatInputBar(
            modifier: s_2?,
            userLevel: ChatUserLevel,
            triple: Triple<*, *, *>?,
            focusRequester: androidx.compose.ui.focus.m_2,
            isMenuOpen: Boolean,
            isMentionMode: Boolean,
            mentionState: MentionState?,
            composerState: ChatComposerState?,
            onMenuVisibilityChanged: (Any?) -> Unit,
            onClickSend: () -> Unit,
            onLongClickSend: () -> Unit,
            onClickImage: () -> Unit,
            onClickVideo: () -> Unit,
            onClickAudio: () -> Unit,
            onInputAction: ((Any?, Any?, Any?) -> Unit)?,
            onMentionClick: (() -> Unit)?,
            onInputFocused: (() -> Unit)?,
            onInputCleared: (() -> Unit)?,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(1500292157)
            // The modifier group is forced to 6, and the next nine groups are checked only when
            // changed leaves them zero.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(userLevel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(triple)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(focusRequester)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(isMenuOpen)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.h(isMentionMode)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.i(mentionState)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.g(composerState)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.i(onMenuVisibilityChanged)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.i(onClickSend)) 536870912 else 268435456)
            }
            // dirtyCallbacks starts from zero rather than changed, so these eight groups always
            // come from i() checks and the caller cannot preset them.
            val dirtyCallbacks = (if (composerImpl.i(onLongClickSend)) 4 else 2) or
                (if (composerImpl.i(onClickImage)) 32 else 16) or
                (if (composerImpl.i(onClickVideo)) 256 else 128) or
                (if (composerImpl.i(onClickAudio)) 2048 else 1024) or
                (if (composerImpl.i(onInputAction)) 16384 else 8192) or
                (if (composerImpl.i(onMentionClick)) 131072 else 65536) or
                (if (composerImpl.i(onInputFocused)) 1048576 else 524288) or
                (if (composerImpl.i(onInputCleared)) 8388608 else 4194304)
            val currentModifier: s_2?
            if ((dirty and 0x12492493) == 306783378 && (dirtyCallbacks and 0x492493) == 4793490 && composerImpl.y()) {
                composerImpl.O()
                currentModifier = modifier
            } else {
                val artistLevel = ChatUserLevel.ARTI
                val base = androidx.compose.ui.p_2.b
                // Only artists get the input bar; everyone else just registers the restart scope.
                if (userLevel != artistLevel) {
                    val scope = composerImpl.s()
                    if (scope != null) {
                        scope.d = ChatInputBarRestart(
                            base, userLevel, triple, focusRequester, isMenuOpen, isMentionMode, mentionState,
                            composerState, onMenuVisibilityChanged, onClickSend, onLongClickSend, onClickImage,
                            onClickVideo, onClickAudio, onInputAction, onMentionClick, onInputFocused,
                            onInputCleared, changed, 0
                        )
                        return
                    }
                    return
                }
                // keyboardController may be null; it is only captured in MenuToggle, which is
                // rebuilt when g(keyboardController) is true.
                val keyboardController = composerImpl.k(e0_2.p) as K0_2?
                val fillWidth = U_2.a
                val localColors = ThemeLocals.colors
                val backgroundColor = (composerImpl.k(localColors) as AppColors).background()
                val rectangle = w_2.a
                val background = androidx.compose.foundation.g_2.f(fillWidth, backgroundColor, rectangle)
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.d_2.H, composerImpl, 0
                )
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, background)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                composerImpl.U(1741484258)
                // The mention list needs both isMentionMode and a non-null mentionState. A 1-high
                // strip with a 12f shadow is emitted above it, inside the U(1741484258) group.
                if (isMentionMode && mentionState != null) {
                    val shadowColor = androidx.compose.ui.graphics.q_2.b
                    androidx.compose.foundation.layout.b_2.e(
                        composerImpl,
                        androidx.compose.ui.draw.e_2.h(U_2.b(fillWidth, 1f), 12f, null, shadowColor, shadowColor, 6)
                    )
                    // (dirty shr 18) and 0xe carries mentionState's group from bits 19-21, and
                    // (dirtyCallbacks shr 12) and 0x70 carries onMentionClick's group from bits
                    // 16-18 to 4-6.
                    MentionList.mentionList(
                        mentionState, onMentionClick, null, composerImpl,
                        ((dirty shr 18) and 0xe) or ((dirtyCallbacks shr 12) and 0x70)
                    )
                }
                composerImpl.p(false)
                // The input row is at least 56 high via U_2.d and padded 16 and 4 by b_2.r.
                val rowModifier = androidx.compose.foundation.layout.b_2.r(U_2.d(fillWidth, 56f, 0.0f, 2), 16f, 4f)
                val centerVertically = androidx.compose.ui.d_2.F
                val rowPolicy = androidx.compose.foundation.layout.Q_2.a(
                    androidx.compose.foundation.layout.h_2.a, centerVertically, composerImpl, 48
                )
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                    B2.b_2.z(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
                composerImpl.U(1381984622)
                // In mention mode the toggle icon and its 12-wide spacer are left out, so the text
                // field starts at the row's edge.
                if (!isMentionMode) {
                    val spacing = 12f
                    val iconModifier = U_2.g(androidx.compose.foundation.layout.b_2.u(base, 0.0f, 0.0f, 0.0f, spacing, 7), 24f)
                    val bottom = androidx.compose.ui.d_2.G
                    val aligned = iconModifier.j(VerticalAlignElement(bottom))
                    composerImpl.U(1381993093)
                    // MenuToggle is rebuilt when isMenuOpen's group (0xe000) holds 16384, when
                    // g(keyboardController) is true, or when onMenuVisibilityChanged's group
                    // (0xe000000) holds 67108864. Otherwise the stored toggle keeps the isMenuOpen
                    // it captured earlier.
                    val invalid = ((dirty and 0xe000) == 16384) or composerImpl.g(keyboardController) or
                        ((dirty and 0xe000000) == 67108864)
                    var toggle = composerImpl.I()
                    if (invalid || toggle === androidx.compose.runtime.i.a) {
                        toggle = MenuToggle(isMenuOpen, keyboardController, onMenuVisibilityChanged, 2)
                        composerImpl.f0(toggle)
                    }
                    val onToggleMenu = toggle as () -> Unit
                    composerImpl.p(false)
                    val clickable = com.bumptech.glide.c_2.G(aligned, onToggleMenu)
                    // The icon id flips with isMenuOpen, and the tag text "media_message_action"
                    // is passed to t_2.a with it.
                    t_2.a(
                        K5.b_2.x(if (isMenuOpen) 2131231173 else 2131231216, 0, composerImpl), "media_message_action",
                        clickable, (composerImpl.k(localColors) as AppColors).content(), composerImpl, 48, 0
                    )
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(base, spacing))
                }
                composerImpl.p(false)
                val groupKey: Int
                val hintRes: Int
                // groupKey and hintRes change together, so each mode reads its hint under its own
                // key through b0.e_2.h.
                if (isMentionMode) {
                    groupKey = -107181236
                    hintRes = 2131951900
                } else {
                    groupKey = -107079153
                    hintRes = 2131952018
                }
                val hint = b0.e_2.h(composerImpl, groupKey, hintRes, composerImpl, false)
                val dirtyShifted = dirty shr 3
                val callbacksShifted = dirtyCallbacks shr 15
                val callbacksShort = dirtyCallbacks shr 3
                // Each mask lifts one argument's group into ChatTextField's slot. In the first
                // flag, triple goes to bits 4-6, composerState to 10-12, focusRequester to 19-21
                // and onClickSend to 25-27. In the second, onLongClickSend, onInputFocused,
                // onInputCleared and onInputAction fill bits 1-12 in that order.
                ChatTextField.textField(
                    null, triple, hint, composerState, null, false, focusRequester, null, onClickSend, null,
                    onLongClickSend, onInputFocused, onInputCleared, onInputAction, composerImpl,
                    (dirtyShifted and 0xe000000) or ((dirtyShifted and 0x70) or ((dirty shr 12) and 0x1c00) or ((dirty shl 9) and 0x380000)),
                    (dirtyCallbacks and 0xe) or (callbacksShifted and 0x70) or (callbacksShifted and 0x380) or (callbacksShort and 0x1c00),
                    689
                )
                composerImpl.p(true)
                composerImpl.U(1741561899)
                // The media menu is a separate row below the input row, drawn only while
                // isMenuOpen, on the same background colour and rectangle.
                if (isMenuOpen) {
                    val menuBackground = androidx.compose.foundation.g_2.f(
                        fillWidth, (composerImpl.k(localColors) as AppColors).background(), rectangle
                    )
                    val spacing = 24f
                    val menuModifier = androidx.compose.foundation.layout.b_2.r(menuBackground, spacing, 20f)
                    val menuPolicy = androidx.compose.foundation.layout.Q_2.a(
                        androidx.compose.foundation.layout.h_2.e, androidx.compose.ui.d_2.E, composerImpl, 6
                    )
                    val menuKeyHash = composerImpl.P
                    val menuLocalMap = composerImpl.m()
                    val menuMaterialized = androidx.compose.ui.a_2.c(composerImpl, menuModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, menuPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, menuLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != menuKeyHash) {
                        B2.b_2.z(menuKeyHash, composerImpl, menuKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, menuMaterialized, setModifier)
                    // Each item's onClick group is moved into mediaActionItem's bits 7-9:
                    // onClickImage from 4-6 by shl 3, onClickVideo already at 7-9, and
                    // onClickAudio from 10-12 by shr 3.
                    mediaActionItem(
                        2131231212, M5.d_2.L(2131951889, composerImpl), onClickImage, composerImpl,
                        (dirtyCallbacks shl 3) and 0x380
                    )
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(base, spacing))
                    mediaActionItem(
                        2131231162, M5.d_2.L(2131951890, composerImpl), onClickVideo, composerImpl,
                        dirtyCallbacks and 0x380
                    )
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(base, spacing))
                    mediaActionItem(
                        2131231206, M5.d_2.L(2131951860, composerImpl), onClickAudio, composerImpl,
                        callbacksShort and 0x380
                    )
                    composerImpl.p(true)
                }
                // p(false) ends the U(1741561899) group and p(true) closes the outer column, in
                // reverse of the opening order.
                composerImpl.p(false)
                composerImpl.p(true)
                currentModifier = base
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The trailing 1 here and the 0 on the early-return path are passed to
                // ChatInputBarRestart unchanged, so the two paths store distinguishable restart
                // objects.
                scope.d = ChatInputBarRestart(
                    currentModifier, userLevel, triple, focusRequester, isMenuOpen, isMentionMode, mentionState,
                    composerState, onMenuVisibilityChanged, onClickSend, onLongClickSend, onClickImage,
                    onClickVideo, onClickAudio, onInputAction, onMentionClick, onInputFocused, onInputCleared,
                    changed, 1
                )
            }
        }

        /**
         * Passes modifier, a SubscriptionTopBar lambda for onBackClick and a SubscriptionContent
         * lambda for list, onAutoRenewalClick and autoRenewalEnabled to M_2.a. When isLoading is
         * true it then emits Loading.overlay after M_2.a, in the same parent.
         */
        @JvmStatic
        fun subscriptionScreen(
            list: List<*>?,
            isLoading: Boolean,
            autoRenewalEnabled: Boolean,
            onBackClick: () -> Unit,
            onAutoRenewalClick: (Any?) -> Unit,
            modifier: s_2,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(1820139150)
            val dirty = changed or (if (composerImpl.i(list)) 4 else 2) or
                (if (composerImpl.h(isLoading)) 32 else 16) or
                (if (composerImpl.h(autoRenewalEnabled)) 256 else 128) or
                (if (composerImpl.i(onBackClick)) 2048 else 1024) or
                (if (composerImpl.i(onAutoRenewalClick)) 16384 else 8192) or
                (if (composerImpl.g(modifier)) 131072 else 65536)
            // 0x12493 against 74898 (0x12492) tests bit 0 and the low bits of the six groups.
            if ((0x12493 and dirty) == 74898 && composerImpl.y()) {
                composerImpl.O()
            } else {
                M_2.a(
                    modifier,
                    androidx.compose.runtime.internal.g_2.d(-141664942, SubscriptionTopBar(0, onBackClick), composerImpl),
                    null, null, null, 0, 0L, 0L, null,
                    androidx.compose.runtime.internal.g_2.d(
                        -616663139, SubscriptionContent(list, onAutoRenewalClick, autoRenewalEnabled), composerImpl
                    ),
                    composerImpl, ((dirty shr 15) and 0xe) or 0x30000030, 508
                )
                if (isLoading) {
                    Loading.overlay(null, composerImpl, 0, 1)
                }
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SubscriptionRestart(
                    list, isLoading, autoRenewalEnabled, onBackClick, onAutoRenewalClick, modifier, changed
                )
            }
        }

        /**
         * Same shape as introNoticeDialog, with a different trio of image ids, different body and
         * confirm strings, and PromoDialogRestart tag 0 instead of 1. The title and not-show
         * strings are the same resources in both.
         */
        @JvmStatic
        fun guideNoticeDialog(
            onConfirm: () -> Unit,
            onNotShow: () -> Unit,
            onClose: () -> Unit,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(-875456910)
            val dirty = changed or (if (composerImpl.i(onConfirm)) 4 else 2) or
                (if (composerImpl.i(onNotShow)) 32 else 16) or
                (if (composerImpl.i(onClose)) 256 else 128)
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val language = Locale.getDefault().language
                // The flags are remapped exactly as in introNoticeDialog, so each callback lands
                // in the group noticeDialog checks for it.
                noticeDialog(
                    null,
                    if (language == "ja") 2131231329 else if (language == "ko") 2131231330 else 2131231328,
                    M5.d_2.L(2131952925, composerImpl), M5.d_2.L(2131952924, composerImpl),
                    M5.d_2.L(2131952922, composerImpl), M5.d_2.L(2131952921, composerImpl),
                    onConfirm, onClose, onNotShow, composerImpl,
                    ((dirty shl 18) and 0x380000) or ((dirty shl 15) and 0x1c00000) or ((dirty shl 21) and 0xe000000)
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = PromoDialogRestart(onConfirm, onNotShow, onClose, changed, 0)
            }
        }

        /**
         * Obtains a FavoriteState, reads its uiState and feeds ticketMainContent with callbacks
         * bound to that model. The caller's state is used only on the path where bit 0 of changed
         * is set and x() is false; on every other emit path a FavoriteState from the view-model
         * store owner replaces it.
         */
        @JvmStatic
        fun ticketRoute(
            state: FavoriteState?,
            navigation: (Any?) -> Unit,
            back: ((Any?) -> Unit)?,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(953079499)
            // state's group is fixed at 2 without a check, while navigation and back are checked
            // through i().
            val dirty = changed or 2 or (if (composerImpl.i(navigation)) 32 else 16) or
                (if (composerImpl.i(back)) 256 else 128)
            var viewModel: FavoriteState? = state
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.O()
            } else {
                // Q() and q() bracket the block that settles the model, and the two V() calls
                // inside it are each matched by a p(false).
                composerImpl.Q()
                val dirtyAfterDefaults: Int
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.O()
                    dirtyAfterDefaults = dirty and 0xe.inv()
                } else {
                    composerImpl.V(1890788296)
                    // Without an owner this throws IllegalStateException with the shown message,
                    // so this path cannot run outside a provided owner.
                    val owner = U0.b_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = M5.d_2.t(owner, composerImpl)
                    composerImpl.V(1729797275)
                    // Creation extras come from the owner when it is an androidx.lifecycle k_2;
                    // otherwise T0.a_2.b is used.
                    val extras = if (owner is androidx.lifecycle.k_2) owner.defaultViewModelCreationExtras else T0.a_2.b
                    val created = t3.a_2.K(FavoriteState::class.java, owner, factory, extras, composerImpl)
                    composerImpl.p(false)
                    composerImpl.p(false)
                    viewModel = created as FavoriteState
                    // Both paths clear the state group (0xe), so later checks look only at
                    // navigation and back.
                    dirtyAfterDefaults = dirty and 0xe.inv()
                }
                composerImpl.q()
                // On the bit-0 path a null state makes this throw NullPointerException.
                val model = viewModel!!
                val uiState = androidx.lifecycle.compose.a_2.c(model.uiState, composerImpl, 0, 7)
                composerImpl.U(-1837527539)
                // The navigation handler is rebuilt when navigation's group holds 32, when
                // i(model) is true, or when back's group holds 256.
                val navigationInvalid = ((dirtyAfterDefaults and 0x70) == 32) or composerImpl.i(model) or
                    ((dirtyAfterDefaults and 0x380) == 256)
                var navigationHandler = composerImpl.I()
                val empty = androidx.compose.runtime.i.a
                if (navigationInvalid || navigationHandler === empty) {
                    navigationHandler = TicketNavigationHandler(model, navigation, back)
                    composerImpl.f0(navigationHandler)
                }
                val onNavigate = navigationHandler as (Any?) -> Unit
                composerImpl.p(false)
                composerImpl.U(-1837515299)
                val eventInvalid = composerImpl.i(model)
                var eventHandler = composerImpl.I()
                if (eventInvalid || eventHandler === empty) {
                    eventHandler = TicketEventHandler(model, 0)
                    composerImpl.f0(eventHandler)
                }
                val onEvent = eventHandler as (Any?) -> Unit
                composerImpl.p(false)
                K5.b_2.a(null, onNavigate, onEvent, null, null, null, null, composerImpl, 0, 121)
                // The same uiState.value is cast to TicketMainUiState three times, each time for
                // one field.
                val isLoading = (uiState.value as TicketMainUiState).loading
                val featured = (uiState.value as TicketMainUiState).featured
                val tickets = (uiState.value as TicketMainUiState).tickets
                val content = androidx.compose.foundation.layout.b_2.w(androidx.compose.ui.p_2.b)
                composerImpl.U(-1837506081)
                val backInvalid = composerImpl.i(model)
                var backAction = composerImpl.I()
                // TicketMainActionCallback with tags 0 and 1 and TicketEventHandler with tags 0
                // and 1 are each stored under their own U() key and rebuilt only when i(model) is
                // true.
                if (backInvalid || backAction === empty) {
                    backAction = TicketMainActionCallback(model, 0)
                    composerImpl.f0(backAction)
                }
                val onBack = backAction as () -> Unit
                composerImpl.p(false)
                composerImpl.U(-1837502974)
                val actionInvalid = composerImpl.i(model)
                var mainAction = composerImpl.I()
                if (actionInvalid || mainAction === empty) {
                    mainAction = TicketMainActionCallback(model, 1)
                    composerImpl.f0(mainAction)
                }
                val onAction = mainAction as () -> Unit
                composerImpl.p(false)
                composerImpl.U(-1837499995)
                val clickInvalid = composerImpl.i(model)
                var ticketClick = composerImpl.I()
                if (clickInvalid || ticketClick === empty) {
                    ticketClick = TicketEventHandler(model, 1)
                    composerImpl.f0(ticketClick)
                }
                val onTicketClick = ticketClick as (Any?) -> Unit
                composerImpl.p(false)
                // changed is 0, so no caller bits are preset and ticketMainContent checks each
                // argument itself.
                ticketMainContent(isLoading, featured, tickets, content, onBack, onAction, onTicketClick, composerImpl, 0)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // viewModel is stored, which after the emit path is the FavoriteState actually
                // used rather than the state argument.
                scope.d = TicketMainContentWrapper(viewModel, navigation, back, changed)
            }
        }

        /**
         * Builds a vertically scrollable column. When featured is non-null, it first emits a
         * padded section with a header, a featured TicketCard (flag true) and a divider. It then
         * emits the list heading, a subheading, and one TicketCard per element of tickets, each
         * followed by a 16-high gap.
         */
        @JvmStatic
        fun ticketList(
            featured: TicketGroup?,
            tickets: List<*>,
            modifier: s_2?,
            onTicketClick: (Any?) -> Unit,
            composer: j,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(-1929922057)
            val firstDirty = if ((changed and 6) == 0) {
                (if (composerImpl.i(featured)) 4 else 2) or changed
            } else {
                changed
            }
            // The modifier group is forced to 0x180, so its low bit (128) is always set without a
            // check.
            var dirty = (if ((changed and 0x30) == 0) firstDirty or (if (composerImpl.i(tickets)) 32 else 16) else firstDirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.i(onTicketClick)) 2048 else 1024)
            }
            val currentModifier: s_2?
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.O()
                currentModifier = modifier
            } else {
                val scrollState = androidx.compose.foundation.g_2.r(composerImpl)
                val base = androidx.compose.ui.p_2.b
                val scrollable = androidx.compose.foundation.g_2.s(base, scrollState, true)
                val spacing = 16f
                // b_2.u adds 16 of bottom padding to the scroll modifier, applied after the scroll
                // setup.
                val padded = androidx.compose.foundation.layout.b_2.u(scrollable, 0.0f, 0.0f, 0.0f, spacing, 7)
                val top = androidx.compose.foundation.layout.h_2.c
                val start = androidx.compose.ui.d_2.H
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(top, start, composerImpl, 0)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, padded)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.z(composerImpl, localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.b_2.z(composerImpl, materialized, setModifier)
                composerImpl.U(1709030627)
                val empty = androidx.compose.runtime.i.a
                if (featured != null) {
                    val fillWidth = U_2.a
                    val horizontal = 24f
                    val sectionModifier = androidx.compose.foundation.layout.b_2.t(fillWidth, horizontal, spacing, horizontal, 32f)
                    val sectionPolicy = androidx.compose.foundation.layout.q_2.a(top, start, composerImpl, 0)
                    val sectionKeyHash = composerImpl.P
                    val sectionLocalMap = composerImpl.m()
                    val sectionMaterialized = androidx.compose.ui.a_2.c(composerImpl, sectionModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, sectionPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, sectionLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.I() != sectionKeyHash) {
                        B2.b_2.z(sectionKeyHash, composerImpl, sectionKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, sectionMaterialized, setModifier)
                    val header = M5.d_2.L(2131952889, composerImpl)
                    val titleStyle = (composerImpl.k(ThemeLocals.typography) as AppTypography).title
                    val localColors = ThemeLocals.colors
                    d0_2.b(
                        header, null, (composerImpl.k(localColors) as AppColors).title(), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530
                    )
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.b(base, horizontal))
                    val ticket = featured.ticket
                    val title = ticket.title
                    val detail = ticket.detail
                    val caption = ticket.caption
                    val cardColors = TicketCard.colors
                    // The colour is picked by colorIndex modulo the palette size; with five
                    // colours, colorIndex 7 picks entry 2. A negative colorIndex gives a negative
                    // remainder and an out-of-range index.
                    val cardColor = (cardColors[ticket.colorIndex % cardColors.size] as androidx.compose.ui.graphics.q_2).a
                    composerImpl.U(2146685004)
                    // Rebuilt only when onTicketClick's group (0x1c00) holds 2048, or on first
                    // use.
                    val invalid = (dirty and 0x1c00) == 2048
                    var action = composerImpl.I()
                    if (invalid || action === empty) {
                        // featured is not passed into this action; only onTicketClick and the tag
                        // 5 are.
                        action = SelectDestinationAction(onTicketClick, 5)
                        composerImpl.f0(action)
                    }
                    val onClick = action as () -> Unit
                    composerImpl.p(false)
                    TicketCard.card(null, true, title, detail, caption, cardColor, onClick, composerImpl, 48, 1)
                    composerImpl.p(true)
                    androidx.compose.foundation.layout.b_2.e(
                        composerImpl,
                        androidx.compose.foundation.g_2.f(
                            U_2.b(fillWidth, spacing), (composerImpl.k(localColors) as AppColors).divider(), w_2.a
                        )
                    )
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.b(base, spacing))
                }
                composerImpl.p(false)
                val fillWidth = U_2.a
                val bottomPadding = 32f
                val horizontal = 24f
                val listModifier = androidx.compose.foundation.layout.b_2.t(fillWidth, horizontal, 8f, horizontal, bottomPadding)
                val listPolicy = androidx.compose.foundation.layout.q_2.a(top, start, composerImpl, 0)
                val listKeyHash = composerImpl.P
                val listLocalMap = composerImpl.m()
                val listMaterialized = androidx.compose.ui.a_2.c(composerImpl, listModifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, listPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, listLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.I() != listKeyHash) {
                    B2.b_2.z(listKeyHash, composerImpl, listKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, listMaterialized, setModifier)
                val heading = M5.d_2.L(2131952888, composerImpl)
                val localTypography = ThemeLocals.typography
                val headlineStyle = (composerImpl.k(localTypography) as AppTypography).headline
                val localColors = ThemeLocals.colors
                d0_2.b(
                    heading, null, (composerImpl.k(localColors) as AppColors).title(), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, headlineStyle, composerImpl, 0, 0, 65530
                )
                val subheading = b0.e_2.i(base, 6, composerImpl, 2131952887, composerImpl)
                val bodyStyle = (composerImpl.k(localTypography) as AppTypography).body
                d0_2.b(
                    subheading, null, (composerImpl.k(localColors) as AppColors).subtitle(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 65530
                )
                androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.b(base, bottomPadding))
                composerImpl.U(2146724652)
                // Each element is cast to TicketItem, so any other element type throws
                // ClassCastException.
                for (element in tickets) {
                    val item = element as TicketItem
                    val title = item.title
                    val detail = item.detail
                    val caption = item.caption
                    val cardColors = TicketCard.colors
                    val cardColor = (cardColors[item.colorIndex % cardColors.size] as androidx.compose.ui.graphics.q_2).a
                    composerImpl.U(810234485)
                    // The per-item action is also rebuilt when i(item) is true, so a changed item
                    // gets a fresh ActionLambda carrying it.
                    val invalid = ((dirty and 0x1c00) == 2048) or composerImpl.i(item)
                    var action = composerImpl.I()
                    if (invalid || action === empty) {
                        action = ActionLambda(7, onTicketClick, item)
                        composerImpl.f0(action)
                    }
                    val onClick = action as () -> Unit
                    composerImpl.p(false)
                    TicketCard.card(null, false, title, detail, caption, cardColor, onClick, composerImpl, 0, 3)
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.b(base, spacing))
                }
                W_2.w(composerImpl, false, true, true)
                currentModifier = base
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = TicketListRestart(featured, tickets, currentModifier, onTicketClick, changed)
            }
        }

        /**
         * Emits a full-width row 56 high on the background colour. It holds a back button from
         * f_2.d calling onBack, a weight-1 filler that takes the free width and pushes the next
         * button to the end, and an f_2.f button calling onAction with colours from c_2.b.
         */
        @JvmStatic
        fun ticketTopBar(changed: Int, composer: j, modifier: s_2?, onBack: () -> Unit, onAction: () -> Unit) {
            val composerImpl = composer as n_2
            composerImpl.W(1540793136)
            // The modifier group is forced to 6; onBack and onAction are checked only when changed
            // leaves their groups zero.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(onBack)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(onAction)) 256 else 128)
            }
            val currentModifier: s_2?
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.O()
                currentModifier = modifier
            } else {
                val backgroundColor = (composerImpl.k(ThemeLocals.colors) as AppColors).background()
                val rectangle = w_2.a
                val base = androidx.compose.ui.p_2.b
                val barModifier = U_2.b(androidx.compose.foundation.g_2.f(base, backgroundColor, rectangle).j(U_2.a), 56f)
                val centerVertically = androidx.compose.ui.d_2.F
                val rowPolicy = androidx.compose.foundation.layout.Q_2.a(
                    androidx.compose.foundation.layout.h_2.a, centerVertically, composerImpl, 48
                )
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.c(composerImpl, barModifier)
                val constructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.b_2.z(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != keyHash) {
                    B2.b_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, materialized, androidx.compose.ui.node.g_2.c)
                // (dirty shr 3) and 0xe moves onBack's group from bits 4-6 into f_2.d's first
                // slot; 0x30180 adds fixed bits.
                androidx.compose.material3.f_2.d(
                    onBack, null, true, null, null, MainScreenComposables.backButton, composerImpl,
                    ((dirty shr 3) and 0xe) or 0x30180, 26
                )
                if (!(1.0f > 0.0)) {
                    x.a_2.a("invalid weight; must be greater than zero")
                }
                androidx.compose.foundation.layout.b_2.e(composerImpl, LayoutWeightElement(1.0f, true))
                val buttonColors = androidx.compose.material3.c_2.b(
                    androidx.compose.material3.d_2.a(composerImpl), androidx.compose.ui.graphics.q_2.h, 0L, 14
                )
                currentModifier = base
                // (dirty shr 6) and 0xe moves onAction's group from bits 7-9 into f_2.f's first
                // slot.
                androidx.compose.material3.f_2.f(
                    onAction, null, false, null, buttonColors, null, null, null, null,
                    MainScreenComposables.actionLabel, composerImpl, ((dirty shr 6) and 0xe) or 0x30000000, 494
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = TopBarRestart(currentModifier, onBack, onAction, changed, 2)
            }
        }

        /**
         * A fixed pool of max(2, min(cores - 1, 4)) threads: 1 or 2 cores give 2, 4 cores give 3,
         * and 8 or more give 4. Threads come from androidx.work b_2 built with isTaskExecutor.
         */
        @JvmStatic
        fun createThreadPool(isTaskExecutor: Boolean): ExecutorService {
            val factory = androidx.work.b_2(isTaskExecutor)
            val service = Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
            )
            return service
        }

        /**
         * Formats length elements starting at offset as "[a, b, c]", printing "(this Collection)"
         * for an element identical to thisCollection so a collection holding itself does not
         * recurse. length 0 gives "[]".
         */
        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            thisCollection: kotlin.collections.h_2<*>?
        ): String {
            // length * 3 + 2 is only the initial capacity; longer element texts make the builder
            // grow.
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            var index = 0
            while (index < length) {
                if (index > 0) {
                    sb.append(", ")
                }
                val element: Any? = array[offset + index]
                // Identity, not equality: an equal but distinct collection is printed through its
                // own toString.
                if (element === thisCollection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
                ++index
            }
            return sb.append("]").toString()
        }

        /**
         * Joins the deque's chunks into exactly totalLength bytes, taking chunks from the front. A
         * first chunk whose size equals totalLength is returned as is, without a copy. With 600
         * bytes from readAllBytes, the chunks are 128 and 512: remaining starts at 472, the result
         * is copyOf(first, 600), and 472 bytes of the 512 chunk land at offset 128.
         */
        @JvmStatic
        fun concatBuffers(bufs: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            // An empty deque gives a new empty array whatever totalLength says.
            if (bufs.isEmpty()) {
                return ByteArray(0)
            }
            val first = bufs.remove()
            if (first.size == totalLength) {
                return first
            }
            var remaining = totalLength - first.size
            // copyOf also truncates: one 128-byte chunk with totalLength 50 leaves remaining at
            // -78, skips the loop and returns the first 50 bytes.
            val result = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                // remove() throws NoSuchElementException if the chunks hold fewer bytes than
                // totalLength.
                val buf = bufs.remove()
                val bytesToCopy = Math.min(remaining, buf.size)
                System.arraycopy(buf, 0, result, totalLength - remaining, bytesToCopy)
                remaining -= bytesToCopy
            }
            return result
        }

        /**
         * Reads the count that createFunctionType stores. It finds the annotation keyed by i.q,
         * takes its j.d argument as a k_2 constant and converts its a to Int. A type without the
         * annotation gives 0, while an annotation lacking the j.d entry makes getValue throw
         * NoSuchElementException.
         */
        @JvmStatic
        fun getArityFromAnnotation(type: u_2): Int {
            val annotation = type.annotations.w(i.q) ?: return 0
            val arguments = annotation.a()
            val count = arguments.getValue(kotlin.reflect.jvm.internal.impl.builtins.j.d)
                as kotlin.reflect.jvm.internal.impl.resolve.constants.g_2
            return ((count as kotlin.reflect.jvm.internal.impl.resolve.constants.k_2).a as Number).toInt()
        }

        /**
         * Builds an A_2 from a JSON object and returns null when i.B finds no "key". Users come
         * from the "sampled_user_info" object when present, otherwise from "sampled_user_ids",
         * then "user_ids", then an empty list. lastTs prefers "last_ts", then "latest_updated_at",
         * then 0. count prefers "count", then the parsed user total, and hasSelf prefers
         * "is_self_included", then whether selfUserId is among the ids.
         */
        @JvmStatic
        fun parseSampledUsers(
            obj: com.google.gson.j,
            sender: zb.b_2?,
            selfUserId: String?
        ): com.sendbird.android.message.A_2? {
            val key: String = com.sendbird.android.auth.internal.utils.i.B(obj, "key") ?: return null
            val withProfile: com.google.gson.j? = com.sendbird.android.auth.internal.utils.i.x(obj, "sampled_user_info")
            val parsedUsers: List<com.sendbird.android.message.z_2>
            if (withProfile != null) {
                // Each entry becomes one user, with the entry key as its id. Missing fields
                // default to "", "" and false, and a null userObj from i.U leaves all three at
                // those defaults.
                parsedUsers = withProfile.a.entries.map { entry ->
                    val userId: String = entry.key as String
                    val userObj = com.sendbird.android.auth.internal.utils.i.U(entry.value as com.google.gson.h_2)
                    val nickname: String = (if (userObj == null) null else com.sendbird.android.auth.internal.utils.i.B(
                        userObj, "nickname"
                    )) ?: ""
                    val profileUrl: String = (if (userObj == null) null else com.sendbird.android.auth.internal.utils.i.B(
                        userObj, "profile_url"
                    )) ?: ""
                    val needsAuthentication: Boolean = (if (userObj == null) null else com.sendbird.android.auth.internal.utils.i.p(
                        userObj, "require_auth_for_profile_image"
                    )) ?: false
                    com.sendbird.android.message.z_2(userId, sender, nickname, profileUrl, needsAuthentication)
                }
            } else {
                val userIds: List<String> = com.sendbird.android.auth.internal.utils.i.n(obj, "sampled_user_ids")
                    ?: com.sendbird.android.auth.internal.utils.i.m(obj, "user_ids", emptyList())
                // Users from the id lists carry only the id and sender, with no profile fields.
                parsedUsers = userIds.map { userId -> com.sendbird.android.message.z_2(userId, sender) }
            }

            // Ids are read from field a of each parsed user, in parse order.
            val userIds = parsedUsers.map { it.a }
            val lastTs: Long = com.sendbird.android.auth.internal.utils.i.z(obj, "last_ts")
                ?: com.sendbird.android.auth.internal.utils.i.y(obj, "latest_updated_at", 0L)
            // Three sampled ids and no "count" give a count of 3.
            val count: Long = com.sendbird.android.auth.internal.utils.i.z(obj, "count") ?: parsedUsers.size.toLong()
            // A null selfUserId is never found in the list, so without "is_self_included" hasSelf
            // is false.
            val hasSelf: Boolean = com.sendbird.android.auth.internal.utils.i.p(obj, "is_self_included")
                ?: userIds.contains(selfUserId)
            // Every id maps to the same lastTs, and a repeated id keeps a single map entry.
            val updatedBy = userIds.associateWith { lastTs }

            return com.sendbird.android.message.A_2(key, lastTs, count, hasSelf, parsedUsers, updatedBy)
        }

        /**
         * Lays out type arguments as context receivers, then the receiver if any, then the
         * parameters, then returnType. It picks builtIns.v(n) for suspend types and
         * builtIns.j("Function" + n) otherwise, where n counts everything except the return type.
         * Two context receivers, a receiver and two parameters give six arguments and Function5. A
         * receiver adds the i.p annotation and context receivers add i.q with their count, each
         * only if not already present.
         */
        @JvmStatic
        fun createFunctionType(
            builtIns: g_2,
            annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2,
            receiverType: u_2?,
            contextReceiverTypes: List<u_2>,
            parameterTypes: ArrayList<*>,
            returnType: u_2,
            suspendFunction: Boolean
        ): kotlin.reflect.jvm.internal.impl.types.y_2 {
            val receiverCount = if (receiverType != null) 1 else 0
            // The capacity is exact: every context receiver, parameter, optional receiver and the
            // return type adds one entry.
            val arguments = ArrayList<Any?>(contextReceiverTypes.size + parameterTypes.size + receiverCount + 1)
            arguments.addAll(contextReceiverTypes.map { kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(it) })
            val receiverProjection = if (receiverType != null) kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(receiverType) else null
            if (receiverProjection != null) {
                arguments.add(receiverProjection)
            }
            for (parameterType in parameterTypes) {
                arguments.add(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(parameterType as u_2))
            }
            arguments.add(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(returnType))
            // The return type is left out, so a type with no receivers and no parameters uses
            // Function0.
            val parameterCount = contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0)
            val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2 = if (suspendFunction) {
                builtIns.v(parameterCount)
            } else {
                builtIns.j("Function$parameterCount")
            }
            var typeAnnotations = annotations
            val emptyAnnotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.f_2.a
            if (receiverType != null) {
                val extensionFqName = i.p
                // Y(extensionFqName) stops a second copy being added when the caller's annotations
                // already carry it.
                if (!typeAnnotations.Y(extensionFqName)) {
                    val withExtension = typeAnnotations + kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2(
                        builtIns, extensionFqName, emptyMap<Any?, Any?>()
                    )
                    // A non-empty combination is wrapped by i(1, ...); an empty one maps to f_2.a.
                    typeAnnotations = if (withExtension.isEmpty()) {
                        emptyAnnotations
                    } else {
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.i(1, withExtension)
                    }
                }
            }
            if (!contextReceiverTypes.isEmpty()) {
                val contextReceiverCount = contextReceiverTypes.size
                val contextFqName = i.q
                if (!typeAnnotations.Y(contextFqName)) {
                    val countName = kotlin.reflect.jvm.internal.impl.builtins.j.d
                    // The stored count is the context-receiver total, which getArityFromAnnotation
                    // returns and the readers use as the number of leading arguments.
                    val countValue = kotlin.reflect.jvm.internal.impl.resolve.constants.k_2(contextReceiverCount)
                    val withContext = typeAnnotations + kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2(
                        builtIns, contextFqName, mapOf(countName to countValue)
                    )
                    typeAnnotations = if (!withContext.isEmpty()) {
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.i(1, withContext)
                    } else {
                        emptyAnnotations
                    }
                }
            }
            return kotlin.reflect.jvm.internal.impl.types.v_2.b(
                kotlin.reflect.jvm.internal.impl.types.c_2.w(typeAnnotations), classDescriptor, arguments
            )
        }

        /**
         * Maps a URI to an Intent by its UrlScheme. The scheme string is matched against each
         * constant's a(), an unmatched non-null scheme becomes CUSTOM, and a null scheme returns
         * null. The switch map turns the constant into cases 1 to 7, and any thrown Exception,
         * including from a null uri, also ends in null.
         */
        @JvmStatic
        fun resolveUriIntent(context: Activity, uri: Uri?): Intent? {
            try {
                val scheme = uri!!.scheme
                val urlScheme: UrlScheme? = if (scheme != null) {
                    UrlScheme.values().firstOrNull { it.a() == scheme } ?: UrlScheme.CUSTOM
                } else {
                    null
                }
                when (if (urlScheme == null) -1 else a4.a_2.`$SwitchMap$com$ixvotor$util$UrlScheme`[urlScheme.ordinal]) {
                    1, 2 -> {
                        val url = uri.toString()
                        if (url.contains("play.google.com/store/apps/details")) {
                            val packageId = uri.getQueryParameter("id")
                            if (packageId != null) {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageId"))
                                intent.setPackage("com.android.vending")
                                if (intent.resolveActivity(context.packageManager) != null) {
                                    return intent
                                }
                            }
                        } else {
                            val intent = Intent("android.intent.action.VIEW", uri)
                            // From API 30 on, resolveActivity alone decides. Below it, the intent
                            // is pinned to a resolver whose filter lists the URI's host.
                            if (Build.VERSION.SDK_INT >= 30) {
                                if (intent.resolveActivity(context.packageManager) != null) {
                                    return intent
                                }
                            } else {
                                val resolveInfos = context.packageManager.queryIntentActivities(intent, 64)
                                var matched: Intent? = null
                                // break leaves only the authority loop, so later matching
                                // resolvers overwrite the package and the last match wins.
                                for (resolveInfo in resolveInfos) {
                                    val authorities: Iterator<android.content.IntentFilter.AuthorityEntry> =
                                        resolveInfo.filter.authoritiesIterator()
                                    while (authorities.hasNext()) {
                                        if (authorities.next().host == uri.host) {
                                            intent.setPackage(resolveInfo.activityInfo.packageName)
                                            matched = intent
                                            break
                                        }
                                    }
                                }
                                // Returns null when no authority matches, even if resolvers exist.
                                return matched
                            }
                        }
                    }
                    3 -> return Intent("android.intent.action.DIAL", uri)
                    4 -> return Intent("android.intent.action.SENDTO", uri)
                    5 -> {
                        // Case 5 parses the URI text as an intent, clears its component and
                        // selector, and removes the four URI-permission grant flags. It then pins
                        // the intent to this app when one of its activities can handle it.
                        val intent: Intent = Intent.parseUri(uri.toString(), 1)
                        intent.component = null
                        intent.selector = null
                        intent.flags = intent.flags and (
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                            ).inv()
                        restrictToOwnPackage(context, intent)
                        return intent
                    }
                    // Case 6 returns a plain VIEW intent, while case 7 also pins it to this app
                    // when possible.
                    6 -> return Intent("android.intent.action.VIEW", uri)
                    7 -> {
                        val intent = Intent("android.intent.action.VIEW", uri)
                        restrictToOwnPackage(context, intent)
                        return intent
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Draws a graphics layer into the draw scope's canvas unless layer.s is set. On a software
         * canvas it applies the offset, an alpha or blend layer, the impl matrix and an outline
         * clip itself, then records the layer in the parent's dependency tracker. A hardware
         * canvas gets impl.J instead of the software redraw, and each save, clip or shadow step
         * opened here is undone in reverse order at the end.
         */
        @JvmStatic
        fun drawLayer(drawScope: G.e_2, layer: androidx.compose.ui.graphics.layer.b_2) {
            val canvasHolder = drawScope.k0().C()
            val parentLayer = drawScope.k0().c as androidx.compose.ui.graphics.layer.b_2?
            val impl = layer.a
            if (!layer.s) {
                layer.a()
                if (!impl.d()) {
                    try {
                        // Anything thrown by this call is swallowed so drawing continues.
                        layer.a.p(layer.b, layer.c, layer, layer.e)
                    } catch (e: Throwable) {
                    }
                }
                // A positive H() brackets the drawing with canvasHolder.i() and a final o().
                val hasShadow = impl.H() > 0.0f
                if (hasShadow) {
                    canvasHolder.i()
                }
                val canvas: Canvas = androidx.compose.ui.graphics.c_2.a(canvasHolder)
                val hardwareAccelerated = canvas.isHardwareAccelerated
                if (!hardwareAccelerated) {
                    val topLeft = layer.t
                    // Position and size are unpacked like packSizeToLong output, with the high 32
                    // bits horizontal and the low 32 bits vertical; topLeft 0x0000000A00000014
                    // gives left 10 and top 20.
                    val left = (topLeft shr 32).toInt().toFloat()
                    val top = (topLeft and 0xffffffffL).toInt().toFloat()
                    val size = layer.u
                    val right = (size shr 32).toInt() + left
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val alpha = impl.a()
                    val blendMode = impl.x()
                    // A plain save() is used only when alpha is at least 1, blendMode equals 3 and
                    // impl.m() is not 1. Any other combination uses saveLayer with a paint
                    // carrying alpha and blend over the layer bounds.
                    if (!(alpha < 1.0f) && blendMode == 3 && impl.m() != 1) {
                        canvas.save()
                    } else {
                        var paint: G4.k_2? = layer.p
                        // The paint is created once and cached in layer.p for later draws.
                        if (paint == null) {
                            paint = w_2.g()
                            layer.p = paint
                        }
                        paint.G(alpha)
                        paint.H(blendMode)
                        paint.J(null)
                        canvas.saveLayer(left, top, right, bottom, paint.c as Paint)
                    }
                    canvas.translate(left, top)
                    canvas.concat(impl.w())
                }
                // Clipping happens here only on the software canvas and only when layer.w is set.
                val clip = !hardwareAccelerated && layer.w
                if (clip) {
                    canvasHolder.n()
                    val outline = layer.d()
                    if (outline is E_2) {
                        androidx.compose.ui.graphics.o_2.b(canvasHolder, outline.e)
                    } else if (outline is F_2) {
                        // A cached path is rewound and reused, so each draw avoids a new
                        // allocation.
                        var path = layer.m
                        if (path != null) {
                            path.a.rewind()
                        } else {
                            path = androidx.compose.ui.graphics.j.a()
                            layer.m = path
                        }
                        G_2.b(path, outline.e)
                        canvasHolder.p(path)
                    } else if (outline is androidx.compose.ui.graphics.D_2) {
                        canvasHolder.p(outline.e)
                    }
                }
                if (parentLayer != null) {
                    val tracker = parentLayer.r
                    // When tracker.a is false, A_2.a is called with the tracking message before
                    // the dependency is recorded.
                    if (!tracker.a) {
                        androidx.compose.ui.graphics.A_2.a("Only add dependencies during a tracking")
                    }
                    // Dependencies stay in the single slot b until a second one arrives; then both
                    // move into a K_2 set in d and b is cleared.
                    val dependencies = tracker.d as K_2?
                    if (dependencies != null) {
                        dependencies.d(layer)
                    } else if (tracker.b as androidx.compose.ui.graphics.layer.b_2? != null) {
                        val set = K_2()
                        val firstDependency = tracker.b as androidx.compose.ui.graphics.layer.b_2?
                        set.d(firstDependency!!)
                        set.d(layer)
                        tracker.d = set
                        tracker.b = null
                    } else {
                        tracker.b = layer
                    }
                    // Newness is judged against e or c. A layer for which e.l is false, or that
                    // differs from c, counts as new; if it equals c, c is cleared instead. Only
                    // new dependencies increment layer.q.
                    val oldDependencies = tracker.e as K_2?
                    val isNewDependency: Boolean
                    if (oldDependencies != null) {
                        isNewDependency = !oldDependencies.l(layer)
                    } else if (tracker.c as androidx.compose.ui.graphics.layer.b_2? !== layer) {
                        isNewDependency = true
                    } else {
                        tracker.c = null
                        isNewDependency = false
                    }
                    if (isNewDependency) {
                        layer.q++
                    }
                }
                if (!androidx.compose.ui.graphics.c_2.a(canvasHolder).isHardwareAccelerated) {
                    var softwareScope = layer.o
                    if (softwareScope == null) {
                        softwareScope = G.b_2()
                        layer.o = softwareScope
                    }
                    val drawContext: Q2.i = softwareScope.b
                    val density = layer.b
                    val layoutDirection = layer.c
                    val drawSize = Q2.d_2.W(layer.u)
                    // The reusable scope's density, direction, canvas, size and layer are swapped
                    // in, and the finally block restores all five even if layer.c throws.
                    val params = (drawContext.d as G.b_2).a
                    val previousDensity = params.a
                    val previousDirection = params.b
                    val previousCanvas = drawContext.C()
                    val previousSize = drawContext.G()
                    val previousLayer = drawContext.c as androidx.compose.ui.graphics.layer.b_2?
                    drawContext.Q(density)
                    drawContext.S(layoutDirection)
                    drawContext.P(canvasHolder)
                    drawContext.T(drawSize)
                    drawContext.c = layer
                    canvasHolder.n()
                    try {
                        layer.c(softwareScope)
                    } finally {
                        canvasHolder.g()
                        drawContext.Q(previousDensity)
                        drawContext.S(previousDirection)
                        drawContext.P(previousCanvas)
                        drawContext.T(previousSize)
                        drawContext.c = previousLayer
                    }
                } else {
                    impl.J(canvasHolder)
                }
                // Unwinds in reverse order: the clip, then the shadow bracket, then the save or
                // saveLayer from the software path.
                if (clip) {
                    canvasHolder.g()
                }
                if (hasShadow) {
                    canvasHolder.o()
                }
                if (!hardwareAccelerated) {
                    canvas.restore()
                }
            }
        }

        /**
         * Reads the single argument of the annotation keyed by i.r. It returns a name only when
         * that argument is a u_2 constant whose value passes Kd.f_2.f, and builds it with
         * Kd.f_2.e. single() throws when the annotation has zero or several arguments.
         */
        @JvmStatic
        fun getParameterNameFromAnnotation(type: u_2): Kd.f_2? {
            val annotation = type.annotations.w(i.r)
            if (annotation != null) {
                val value: Any? = annotation.a().values.single()
                val stringValue: kotlin.reflect.jvm.internal.impl.resolve.constants.g_2? =
                    value as? kotlin.reflect.jvm.internal.impl.resolve.constants.u_2
                if (stringValue != null) {
                    var identifier = stringValue.a as String?
                    if (identifier != null) {
                        if (!Kd.f_2.f(identifier)) {
                            identifier = null
                        }
                        if (identifier != null) {
                            return Kd.f_2.e(identifier)
                        }
                    }
                }
            }
            return null
        }

        /**
         * Searches each direct child's subtree with findViewById, in child order, and returns the
         * first hit. The view itself is not matched, and a null or non-ViewGroup view returns
         * null.
         */
        @JvmStatic
        fun findViewInChildren(view: View?, id: Int): View? {
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (index in 0 until childCount) {
                    val found: View? = view.getChildAt(index).findViewById(id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }
    }
}
