/*
 * Holds two static helpers plus the analytics naming shared by a set of event objects.
 * ChatSearchTopBar lays out an up and a down icon button. Each button's enabled flag and tint
 * follow whether searchState is Searching and can move in that direction, and the function hands
 * its arguments to a restart object at the end. parseWaveform optionally inflates a buffer based
 * on a header tag, walks its size-prefixed chunks and rebuilds float arrays from delta-coded bit
 * fields, returning null at the first inconsistency. Subclasses get an empty JSON body and a name
 * picked by matching this against fixed objects.
 */
package app.chat.screen

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.j
import androidx.compose.runtime.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.s_2

import analytics.NamedEvent

import app.colors.ThemeColors
import app.parcelhelpers.HashCombiner
import app.typography.ThemeLocal

import chat.search.ChatSearchTopBarRestart

import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.feature.chat.R
import com.mimeza.fromm.feature.chat.component.ChatComponents
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomBase
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.Searching

import java.util.ArrayList
import java.util.zip.Inflater

import kotlin.NoWhenBranchMatchedException
import kotlin.math.ceil
import kotlin.math.ln

import org.json.JSONObject

import signup.ConsumeChatMessageEvent
import signup.EnterEmailEvent
import signup.EnterPasswordEvent
import signup.FontSizeState
import signup.MediaUrl
import signup.ResetPasswordEvent
import signup.SignInEvent
import signup.SignUpEvent
import signup.TermsEvent
import signup.WelcomeEvent

/**
 * Implements NamedEvent with no event properties; name resolves only for the ten objects listed
 * below, and reading name on any other subclass throws.
 */
abstract class ChatScreenSupport : NamedEvent {
    companion object {
        // Up and down arrows that move between search results
        @JvmStatic
        fun ChatSearchTopBar(
            searchState: ChatRoomBase,
            onClickNavigateUp: () -> Unit,
            onClickNavigateDown: () -> Unit,
            modifier: s_2,
            composer: j,
            changed: Int,
        ) {
            val composerImpl = composer as n_2
            composerImpl.W(1671604844)
            var dirty: Int
            // Each parameter owns a three-bit slot in changed, tested with masks 6, 0x30, 0x180
            // and 0xc00; a zero slot means the caller gave no information, so the argument goes
            // through g or i and 4 (true) or 2 (false) is placed in searchState's slot, with the
            // same values shifted by 3, 6 and 9 bits for the others.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(searchState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(onClickNavigateUp)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(onClickNavigateDown)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(modifier)) 2048 else 1024)
            }
            // The mask 0x493 keeps bit 0 and the low two bits of each slot, and 1170 matches only
            // when every slot holds its false value with bit 0 clear; e.g. changed 0 and four
            // false comparisons give dirty = 2 + 16 + 128 + 1024 = 1170, so when y() is also true
            // the whole body is bypassed through O().
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.O()
            } else {
                // The values from Q_2.a, composerImpl.m() and a_2.c are computed before the node
                // call (l(factory) when composerImpl.O is true, i0() otherwise), and each is then
                // written through b_2.z with its own g_2 setter.
                val measurePolicy = Q_2.a(h_2.a, androidx.compose.ui.d_2.E, composerImpl, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
                val factory = g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, measurePolicy, g_2.f)
                androidx.compose.runtime.b_2.z(composerImpl, localMap, g_2.e)
                val setCompositeKeyHash = g_2.i
                // The key hash is rewritten only when composerImpl.O is true or I() differs from
                // it, so an unchanged node skips the HashCombiner call.
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    HashCombiner.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, materializedModifier, g_2.c)
                // For any searchState that is not Searching this is false, so outside a search
                // both arrows receive false and the inactive tint; the same test is repeated below
                // to pick the tint.
                val canNavigateUp = searchState is Searching && searchState.canNavigateUp
                val upTint: Long
                if (searchState is Searching && searchState.canNavigateUp) {
                    composerImpl.U(-1357235268)
                    upTint = (composerImpl.k(ThemeLocal.LocalThemeColors) as ThemeColors).activeIconColor()
                } else {
                    composerImpl.U(-1357234302)
                    upTint = (composerImpl.k(ThemeLocal.LocalThemeColors) as ThemeColors).inactiveIconColor()
                }
                composerImpl.p(false)
                // (dirty shl 9) and 0xe000 moves onClickNavigateUp's slot (bits 4-6, mask 0x70)
                // into bits 13-15, the position of ChatIconButton's fifth argument under the same
                // three-bits-per-parameter layout.
                ChatComponents.ChatIconButton(
                    R.drawable.arrow_drop_up_24px,
                    canNavigateUp,
                    upTint,
                    null,
                    onClickNavigateUp,
                    composerImpl,
                    (dirty shl 9) and 0xe000,
                    8,
                )
                val canNavigateDown = searchState is Searching && searchState.canNavigateDown
                val downTint: Long
                if (searchState is Searching && searchState.canNavigateDown) {
                    composerImpl.U(-1357222980)
                    downTint = (composerImpl.k(ThemeLocal.LocalThemeColors) as ThemeColors).activeIconColor()
                } else {
                    composerImpl.U(-1357222014)
                    downTint = (composerImpl.k(ThemeLocal.LocalThemeColors) as ThemeColors).inactiveIconColor()
                }
                composerImpl.p(false)
                // Here shl 6 carries onClickNavigateDown's slot (bits 7-9, mask 0x380) into the
                // same bits 13-15.
                ChatComponents.ChatIconButton(
                    R.drawable.arrow_drop_down_24px2,
                    canNavigateDown,
                    downTint,
                    null,
                    onClickNavigateDown,
                    composerImpl,
                    (dirty shl 6) and 0xe000,
                    8,
                )
                composerImpl.p(true)
            }
            // Runs on both the bypass and the full path; a scope returned by s() gets a
            // ChatSearchTopBarRestart holding the four arguments and the original changed value,
            // not dirty.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = ChatSearchTopBarRestart(searchState, onClickNavigateUp, onClickNavigateDown, modifier, changed)
            }
        }

        // Reads the length-prefixed chunks of the (optionally deflated) payload and decodes
        // every 0x6D657368-tagged chunk from its delta-coded indices.
        @JvmStatic
        fun parseWaveform(waveformData: f1.n_2): ArrayList<v1.d_2>? {
            // decoded becomes either a new buffer filled by inflation or waveformData itself, so
            // with the second tag all later reads act on the caller's buffer.
            val decoded: f1.n_2
            // Only a t() of 0 is accepted, after which G(7) is called before the header tag is
            // read; any other t() value returns null.
            if (waveformData.t() == 0) {
                waveformData.G(7)
                val headerTag = waveformData.g()
                decoded = if (headerTag == 0x64666C38) {
                    val out = f1.n_2()
                    // Inflater(true) expects raw deflate data without a zlib header or checksum,
                    // and the finally block ends it whether f1.v_2.z succeeds, fails or throws.
                    val inflater = Inflater(true)
                    try {
                        if (!f1.v_2.z(waveformData, out, inflater)) {
                            return null
                        }
                    } finally {
                        inflater.end()
                    }
                    out
                } else if (headerTag == 0x72617720) {
                    waveformData
                } else {
                    return null
                }
            } else {
                return null
            }
            val waveforms = ArrayList<v1.d_2>()
            // The walk runs from decoded.b up to decoded.c, and chunkEnd is measured from before
            // the size field, so each size covers its own field as well.
            var position = decoded.b
            val limit = decoded.c
            while (position < limit) {
                val chunkSize = decoded.g()
                val chunkEnd = position + chunkSize
                // chunkEnd <= position rejects a size of zero or less and a sum that wraps, e.g.
                // position 100 plus size 2147483600 overflows to a negative value; chunkEnd >
                // limit rejects a chunk running past the data.
                if (chunkEnd <= position || chunkEnd > limit) return null
                val isWaveformChunk = decoded.g() == 0x6D657368
                if (isWaveformChunk) {
                    val rms = decoded.g()
                    // rms is the length of the value table, 0 to 10000 entries, each rebuilt from
                    // an int's bits with Float.fromBits.
                    if (rms < 0 || rms > 10000) return null
                    val rmsNorm = FloatArray(rms)
                    for (i in 0 until rms) rmsNorm[i] = Float.fromBits(decoded.g())
                    // waveSamplesLog2 is the number of five-float entries decoded next, 0 to
                    // 32000.
                    val waveSamplesLog2 = decoded.g()
                    if (waveSamplesLog2 < 0 || waveSamplesLog2 > 32_000) return null
                    // key is the bit width of each table-index delta, ceil(log2(2 * rms)); e.g.
                    // rms 100 gives log2(200) ≈ 7.64, so 8 bits.
                    val key = ceil(ln(rms * 2.0) / ln(2.0)).toInt()
                    val bytes = decoded.a
                    val bits = U1.f_2(bytes, bytes.size, 2, 0.toByte())
                    // The bit reader spans the whole backing array decoded.a and starts at bit
                    // decoded.b * 8.
                    bits.r(decoded.b * 8)
                    val quantizedWave = FloatArray(waveSamplesLog2 * 5)
                    val attributes = IntArray(5)
                    var ptr = 0
                    var unpackedOk = true
                    // Each entry decodes five deltas, one per component, and adds each to that
                    // component's previous index kept in attributes.
                    repeat(waveSamplesLog2) {
                        if (!unpackedOk) return@repeat
                        for (component in 0 until 5) {
                            val q = bits.i(key)
                            // Zigzag decoding maps even q to q / 2 and odd q to -(q + 1) / 2, e.g.
                            // q 4 gives 2 and q 5 gives -3; adding attributes[component] turns the
                            // delta into an absolute index.
                            val attr = (-(q and 1) xor (q shr 1)) + attributes[component]
                            // An index outside 0 until rms would read past rmsNorm. return@repeat
                            // ends only this iteration, so the unpackedOk check at the top of the
                            // lambda makes the remaining iterations do nothing.
                            if (attr >= rms || attr < 0) {
                                unpackedOk = false
                                return@repeat
                            }
                            quantizedWave[ptr++] = rmsNorm[attr]
                            attributes[component] = attr
                        }
                    }
                    if (!unpackedOk) return null

                    // Continue at the next byte boundary
                    bits.r((bits.g() + 7) and 7.inv())

                    val count = bits.i(32)
                    // Every part header takes 48 bits, so the count cannot exceed what is left
                    if (count < 0 || count.toLong() * 48 > bytes.size * 8L - bits.g()) return null
                    val parts = arrayOfNulls<p5.f_2>(count)
                    repeat(count) { index ->
                        if (!unpackedOk) return@repeat
                        // The header is marker (8 bits), sync (8 bits) and items (32 bits). The
                        // return null for items above 128000 leaves parseWaveform itself, because
                        // repeat is inline.
                        val marker = bits.i(8)
                        val sync = bits.i(8)
                        val items = bits.i(32)

                        if (items < 0 || items > 128_000) return null

                        // energyKey is the bit width of each entry-index delta, ceil(log2(2 *
                        // waveSamplesLog2)), and is the same for every part; e.g. 1000 entries
                        // give log2(2000) ≈ 10.97, so 11 bits.
                        val energyKey = ceil(ln(waveSamplesLog2 * 2.0) / ln(2.0)).toInt()

                        val points2D = FloatArray(items * 3)
                        val points3D = FloatArray(items * 2)
                        // waveIndex restarts at 0 for each part and accumulates zigzag deltas in
                        // the same way as the table indices above.
                        var waveIndex = 0

                        repeat(items) { i ->
                            if (!unpackedOk) return@repeat
                            val d = bits.i(energyKey)
                            waveIndex = (-(d and 1) xor (d shr 1)) + waveIndex

                            if (waveIndex < 0 || waveIndex >= waveSamplesLog2) {
                                unpackedOk = false
                                return@repeat
                            }

                            // The first three floats of each five-float entry go to points2D and
                            // the last two to points3D, so both arrays advance by item.
                            points2D[i * 3] = quantizedWave[waveIndex * 5]
                            points2D[i * 3 + 1] = quantizedWave[waveIndex * 5 + 1]
                            points2D[i * 3 + 2] = quantizedWave[waveIndex * 5 + 2]
                            points3D[i * 2] = quantizedWave[waveIndex * 5 + 3]
                            points3D[i * 2 + 1] = quantizedWave[waveIndex * 5 + 4]
                        }
                        if (!unpackedOk) return null
                        parts[index] = p5.f_2(marker, points2D, points3D, sync, 1)
                    }
                    if (!unpackedOk) return null
                    // The cast holds because every index was assigned at parts[index], or the
                    // function already returned null.
                    @Suppress("UNCHECKED_CAST")
                    waveforms.add(v1.d_2(parts as Array<p5.f_2>))
                }
                // The next iteration starts at chunkEnd whether or not the chunk matched, so
                // unmatched chunks and unread bytes inside a matched one are passed over.
                decoded.F(chunkEnd)
                position = chunkEnd
            }
            // An empty list means no chunk matched; null means the input failed one of the checks
            // above.
            return waveforms
        }
    }

    /**
     * Every event built on this class sends an empty JSON object.
     */
    override fun toJson(): JSONObject = JSONObject()

    override val name: String
        get() = when (this) {
            WelcomeEvent -> EventAction.VIEW_PAGE.toEventName("welcome")
            SignInEvent -> EventAction.CLICK_BUTTON.toEventName("signin")
            SignUpEvent -> EventAction.CLICK_BUTTON.toEventName("signup")
            TermsEvent -> EventAction.VIEW_PAGE.toEventName("signup_terms_of_service_agreement")
            EnterEmailEvent -> EventAction.VIEW_PAGE.toEventName("signup_enter_email")
            ConsumeChatMessageEvent -> EventAction.VIEW_PAGE.toEventName("signup_enter_verification_code")
            MediaUrl -> EventAction.VIEW_PAGE.toEventName("enter_password_reset_verification_code")
            EnterPasswordEvent -> EventAction.VIEW_PAGE.toEventName("signup_enter_password")
            ResetPasswordEvent -> EventAction.VIEW_PAGE.toEventName("enter_reset_password")
            FontSizeState -> EventAction.VIEW_PAGE.toEventName("signup_completed")
            else -> throw NoWhenBranchMatchedException()
        }
}
