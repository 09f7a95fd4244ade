/*
 * Implements over a dozen callback interfaces in one class, and the constructor value kind picks
 * which branch each override takes. It covers media extractor factories, Bundle-to-object
 * decoders, JSON parsers, value mappers, listener dispatch, selection-handle adjustment for
 * Compose text, and two Tink key-handling hooks. Overrides that switch on kind fall through to an
 * else branch for every value not listed, so an unexpected kind quietly gets that default
 * behaviour rather than an error. The only field is the immutable kind, so calls share no mutable
 * state and can come in any order.
 */
package adapters

import aead.AesGcmSivParams
import aead.AesGcmSivVariant

import lifecycle.ConnectionGate

import bridge.SessionBridge

import keyproto.SignUpFailed

import tracks.TrackGroupItem
import tracks.TrackGroupList

import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.Layout
import android.util.JsonReader

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.j
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.ui.graphics.colorspace.d_2
import androidx.compose.ui.graphics.colorspace.i
import androidx.compose.ui.text.K_2

import builders.KeyBuilder

import bytes.ByteSequence

import captions.Caption

import containers.ContainerExtractor

import conversion.Converter

import devices.PlaybackDeviceInfo

import player.PlayerListener

import com.brightcove.player.data.Optional
import com.brightcove.player.edge.AbstractOfflineCatalog
import com.brightcove.player.render.TrackSelectionOverrideCreator
import com.google.android.exoplayer2.M_2
import com.google.android.exoplayer2.N_2
import com.google.android.exoplayer2.O_2
import com.google.android.exoplayer2.P_2
import com.google.android.exoplayer2.Q_2
import com.google.android.exoplayer2.S_2
import com.google.android.exoplayer2.T_2
import com.google.android.exoplayer2.X_2
import com.google.android.exoplayer2.Y_2
import com.google.android.exoplayer2.Z_2
import com.google.android.exoplayer2.f_2
import com.google.android.exoplayer2.p0_2
import com.google.android.exoplayer2.w0_2
import com.google.android.exoplayer2.z0
import com.google.common.base.g_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.internal.o_2
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.n_2
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform

import encoding.PlayerState
import encoding.StateReducer

import extractor.ExtractorProvider
import extractor.MediaExtractor

import hmac.MacPrimitive

import analytics.PlayerStats

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID

import keyset.KeyMaterial

import mac.MacKey

import mapping.Mapper

import matching.Matcher

import overrides.OngoingRequest
import overrides.SendContext

import kotlin.jvm.internal.Ref

import media.Consumer
import media.MediaUtils

import parsing.JsonObjectParser

import regions.Area

import sources.SourceItem

import streams.StreamExtractor

import timing.TimedEntry

/**
 * One adapter class serving many callback interfaces; [kind] selects the behaviour of each callback.
 */
class SwitchingAdapter(val kind: Int) : ExtractorProvider, g_2, com.google.crypto.tink.internal.c_2, Mapper, o_2,
    Converter, f_2, Matcher, k_2, i, K_2, StateReducer, JsonObjectParser, TrackSelectionOverrideCreator, Consumer {

    /**
     * Returns false for every kind, including 4, and never reads its five arguments.
     */
    override fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return when (kind) {
            4 -> false
            else -> false
        }
    }

    /**
     * Casts the key material to MacKey, so any other KeyMaterial type fails with
     * ClassCastException before the primitive is built.
     */
    @Throws(GeneralSecurityException::class)
    override fun f(b_: KeyMaterial): Any {
        val proto = b_ as MacKey
        val primitive = MacPrimitive()
        // The Tink FIPS compatibility check runs after the primitive is created; when a() returns
        // false the call throws instead of returning it.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.a()) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        return primitive
    }

    /**
     * Matches when the container area contains the candidate's bounds; kind is not consulted.
     */
    override fun matches(candidate: Area, container: Area): Boolean = container.contains(candidate.bounds())

    /**
     * Kind 2 is a plain cast to SourceItem, 8 extracts a duration as a Long, 20 wraps a
     * PlayerState, and every other kind goes through the Optional branch; a mismatched argument
     * type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            2 -> o as SourceItem?
            8 -> {
                // A TimedEntry with duration 5000 yields 5000, while the unset marker yields 0, so
                // callers never see the marker.
                val a1 = o as TimedEntry
                val totalDuration = a1.duration
                // -9223372036854775807L marks an unset time
                if (totalDuration == -9223372036854775807L) 0L else totalDuration
            }
            20 -> PlayerStats(o as PlayerState?)
            else -> AbstractOfflineCatalog.b(o as Optional<*>?)
        }
    }

    /**
     * Notifies a listener that the first frame was rendered; kind 21 expects a PlayerListener and
     * every other kind expects a p0_2, and the wrong type throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            21 -> {
                val listener1 = o as PlayerListener
                listener1.onRenderedFirstFrame()
            }
            else -> {
                val listener2 = o as p0_2
                listener2.onRenderedFirstFrame()
            }
        }
    }

    /**
     * Rebuilds an AES-GCM-SIV key from Tink serialized data in r_: its type URL is checked, its
     * bytes are parsed as a key proto, the version, key size and prefix type are validated, and
     * the result is assembled through a KeyBuilder.
     */
    @Throws(GeneralSecurityException::class)
    override fun d(r_: com.google.crypto.tink.internal.r_2): KeyMaterial {
        // A wrong type URL raises IllegalArgumentException, which is not a
        // GeneralSecurityException, so callers catching only the declared exception will not catch
        // it.
        if ((r_.a as String) != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
        }
        try {
            val proto0 = SignUpFailed.parse(r_.c as ByteString, n_2.a())
            // Only version 0 is accepted; any other version stops here before the key size is even
            // looked at.
            if (proto0.version() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            var variant = AesGcmSivVariant.NO_PREFIX
            // Size is the byte length of the raw key value, so a 24-byte key fails here even
            // though it is a valid AES length elsewhere.
            val size = proto0.keyValue().size()
            if (size != 16 && size != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                        Integer.valueOf(size)
                    )
                )
            }
            val prefixType = r_.e as OutputPrefixType
            // Maps the prefix type by enum ordinal: 1 gives TINK, 2 and 4 give CRUNCHY, 3 keeps
            // NO_PREFIX from above, and any other ordinal, including 0, throws with the type's b()
            // text in the message.
            when (prefixType.ordinal) {
                1 -> variant = AesGcmSivVariant.TINK
                2 -> variant = AesGcmSivVariant.CRUNCHY
                3 -> {
                }
                4 -> variant = AesGcmSivVariant.CRUNCHY
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b())
            }
            // Parameters combine the checked size (16 or 32) with the chosen variant.
            val parameters = AesGcmSivParams(size, variant)
            val builder = KeyBuilder(10)
            builder.secret = null
            builder.idRequirement = null
            builder.parameters = parameters
            val keyBytes = proto0.keyValue().j()
            // The raw key bytes are wrapped in a ByteSequence and handed to SessionBridge with
            // kind 3 as the builder's secret.
            builder.secret = SessionBridge(ByteSequence.of(keyBytes), 3)
            // The id requirement is taken from r_.f as a nullable Int, so a null value passes
            // through to the builder unchanged.
            builder.idRequirement = r_.f as Int?
            return builder.build()
        } catch (e: InvalidProtocolBufferException) {
            // Malformed proto bytes surface as a GeneralSecurityException, matching the method's
            // declared throws.
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }

    /**
     * Chooses which CrashlyticsReportJsonTransform reader consumes the JsonReader: kind 11 uses d,
     * 12 uses f, and all other kinds use a.
     */
    override fun parse(jsonReader: JsonReader): Any? {
        return when (kind) {
            11 -> CrashlyticsReportJsonTransform.d(jsonReader)
            12 -> CrashlyticsReportJsonTransform.f(jsonReader)
            else -> CrashlyticsReportJsonTransform.a(jsonReader)
        }
    }

    /**
     * Returns a fresh single-element array on each call: kind 1 gets a ContainerExtractor and
     * every other kind gets a StreamExtractor.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        return when (kind) {
            1 -> arrayOf<MediaExtractor>(ContainerExtractor())
            else -> arrayOf<MediaExtractor>(StreamExtractor())
        }
    }

    /**
     * Delegates to the static override factory for every kind, passing the track groups, index and
     * selection through unchanged.
     */
    override fun create(trackGroups: TrackGroupList, index: Int, selection: SendContext?): OngoingRequest? {
        return TrackSelectionOverrideCreator.h(trackGroups, index, selection)
    }

    /**
     * Rebuilds an object from a Bundle, with kind choosing the target type; each branch reads its
     * own key set, and the else branch covers every kind not listed.
     */
    override fun k(bundle: Bundle): com.google.android.exoplayer2.g_2 {
        return when (kind) {
            9 -> {
                // A missing track-group list produces an empty TrackGroupList instead of failing.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(TrackGroupList.KEY_TRACK_GROUPS)
                if (parcelableArrayList == null) TrackGroupList()
                else TrackGroupList(
                    *(MediaUtils.fromBundleList(TrackGroupItem.CREATOR, parcelableArrayList)
                        .toArray(arrayOfNulls<TrackGroupItem>(0)) as Array<TrackGroupItem>)
                )
            }
            // Rebuilds a Caption; each absent int key defaults to Int.MIN_VALUE and each absent
            // float key defaults to -3.4028235E38f, except the KEY_SHEAR_DEGREES value, which
            // defaults to 0.
            14 -> {
                val charSequence = bundle.getCharSequence(Caption.KEY_TEXT)
                val alignment = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val alignment2 = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
                val containsLine = bundle.containsKey(Caption.KEY_LINE)
                val containsAnchor = bundle.containsKey(Caption.KEY_LINE_TYPE)

                var lineType = Int.MIN_VALUE
                var lineValue = -3.4028235E38f
                // Line value and type are read only as a pair: if KEY_LINE is present but
                // KEY_LINE_TYPE is missing, both keep their defaults.
                if (containsLine && containsAnchor) {
                    lineValue = bundle.getFloat(Caption.KEY_LINE)
                    lineType = bundle.getInt(Caption.KEY_LINE_TYPE)
                }
                val textLineType = if (bundle.containsKey(Caption.KEY_LINE_ANCHOR)) bundle.getInt(Caption.KEY_LINE_ANCHOR) else Int.MIN_VALUE
                val textLine = if (bundle.containsKey(Caption.KEY_POSITION)) bundle.getFloat(Caption.KEY_POSITION) else -3.4028235E38f
                val textPositionAnchor = if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) bundle.getInt(Caption.KEY_POSITION_ANCHOR) else Int.MIN_VALUE

                // KEY_TEXT_SIZE and KEY_TEXT_SIZE_TYPE are likewise read together into
                // positionAnchor and positionAnchorType, or both stay at their defaults.
                var positionAnchorType = Int.MIN_VALUE
                var positionAnchor = -3.4028235E38f
                if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    positionAnchor = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                    positionAnchorType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                }

                val sizeTextSize = if (bundle.containsKey(Caption.KEY_SIZE)) bundle.getFloat(Caption.KEY_SIZE) else -3.4028235E38f
                val sizeBitmapHeight = if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) else -3.4028235E38f

                // When KEY_WINDOW_COLOR is missing, windowColor keeps -16777216 and windowColorSet
                // stays false.
                var windowColor = -16777216
                var windowColorSet = false
                if (bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                    windowColorSet = true
                }
                // The flag ends up true only when the color key exists and KEY_WINDOW_COLOR_SET is
                // true; a color with no flag key still gives false.
                windowColorSet = windowColorSet && bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)

                val rubyType = if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) bundle.getInt(Caption.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
                val rubyPosition = if (bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) bundle.getFloat(Caption.KEY_SHEAR_DEGREES) else 0.0f

                // The argument order here must match the Caption constructor exactly, because
                // several neighbouring parameters share the Float or Int type and a swap would
                // still compile.
                Caption(charSequence, alignment, alignment2, bitmap, lineValue, lineType, textLineType, textLine, textPositionAnchor, positionAnchorType, positionAnchor, sizeTextSize, sizeBitmapHeight, windowColorSet, windowColor, rubyType, rubyPosition)
            }
            // Each nested bundle that is missing falls back to a static default instance, except
            // the ads configuration, which becomes null; the title defaults to an empty string.
            25 -> {
                val title = bundle.getString(X_2.D, "")

                val mediaItemBundle = bundle.getBundle(X_2.E)
                val mediaItem = if (mediaItemBundle == null) Q_2.f else Q_2.G.k(mediaItemBundle) as Q_2

                val mediaMetadataBundle = bundle.getBundle(X_2.F)
                val mediaMetadata = if (mediaMetadataBundle == null) Z_2.d0 else Z_2.L0.k(mediaMetadataBundle) as Z_2

                val externalPlaybackPropertiesBundle = bundle.getBundle(X_2.G)
                val externalPlaybackProperties = if (externalPlaybackPropertiesBundle == null) N_2.H
                else M_2.G.k(externalPlaybackPropertiesBundle) as N_2

                val clippingPropertiesBundle = bundle.getBundle(X_2.H)
                val clippingProperties = if (clippingPropertiesBundle == null) T_2.c
                else T_2.s.k(clippingPropertiesBundle) as T_2

                val adsConfigurationBundle = bundle.getBundle(X_2.I)
                val adsConfiguration = if (adsConfigurationBundle == null) null
                else S_2.K.k(adsConfigurationBundle) as S_2

                X_2(title, externalPlaybackProperties, adsConfiguration, mediaItem, mediaMetadata, clippingProperties)
            }
            // Rebuilds a P_2 from its Bundle fields by filling an O_2 builder.
            26 -> {
                // UUID.fromString throws when the id string is missing or malformed, so this
                // branch requires P_2.D to be present.
                val id = UUID.fromString(bundle.getString(P_2.D))
                val uri = bundle.getParcelable<Uri>(P_2.E)
                val emptyBundle: BaseBundle = Bundle.EMPTY
                // A missing headers bundle is swapped for Bundle.EMPTY, and the identity check
                // below then selects the empty-map path.
                val licenseHeadersBundle: BaseBundle = bundle.getBundle(P_2.F) ?: emptyBundle
                val licenseHeaders: ImmutableMap<String, String> =
                    if (licenseHeadersBundle === emptyBundle) {
                        ImmutableMap.d()
                    } else {
                        val headers = HashMap<String, String>()
                        // Header entries whose value is null are dropped, so a headers bundle
                        // containing only null strings yields an empty map.
                        for (key in licenseHeadersBundle.keySet()) {
                            val value = licenseHeadersBundle.getString(key)
                            if (value != null) {
                                headers[key] = value
                            }
                        }
                        ImmutableMap.a(headers)
                    }

                // The three flags default to false when their keys are absent.
                val multiSession = bundle.getBoolean(P_2.G, false)
                val forceDefaultLs = bundle.getBoolean(P_2.H, false)
                val forceSecure = bundle.getBoolean(P_2.I, false)
                // A missing integer list becomes an empty list before it is copied into the
                // immutable list.
                val keySetIds = ImmutableList.o(
                    bundle.getIntegerArrayList(P_2.J) ?: ArrayList()
                )
                val requestData = bundle.getByteArray(P_2.K)

                val builder = O_2(0)
                builder.d = id
                builder.f = ImmutableMap.d()
                builder.g = ImmutableList.r()
                builder.e = uri
                builder.f = ImmutableMap.a(licenseHeaders)
                builder.a = multiSession
                builder.c = forceSecure
                builder.b = forceDefaultLs
                builder.g = ImmutableList.o(keySetIds)
                // Request bytes are copied with Arrays.copyOf, so later changes to the bundle's
                // array do not reach the builder; when absent, h stays null.
                if (requestData != null) {
                    builder.h = Arrays.copyOf(requestData, requestData.size)
                } else {
                    builder.h = null
                }
                P_2(builder)
            }
            // Each of the three ints defaults to 0 when its key is missing.
            27 -> {
                val noteTime: Int = bundle.getInt(PlaybackDeviceInfo.KEY_MODE, 0)
                val cursorTime: Int = bundle.getInt(PlaybackDeviceInfo.KEY_MINIMUM, 0)
                val clickTime: Int = bundle.getInt(PlaybackDeviceInfo.KEY_MAXIMUM, 0)
                PlaybackDeviceInfo(noteTime, cursorTime, clickTime)
            }
            // Fills a Y_2 builder from the metadata bundle; the char-sequence fields are assigned
            // directly and become null when their keys are absent.
            28 -> {
                val metadata2 = Y_2()
                metadata2.a = bundle.getCharSequence(Z_2.e0)
                metadata2.b = bundle.getCharSequence(Z_2.f0)
                metadata2.c = bundle.getCharSequence(Z_2.g0)
                metadata2.d = bundle.getCharSequence(Z_2.h0)
                metadata2.e = bundle.getCharSequence(Z_2.i0)
                metadata2.f = bundle.getCharSequence(Z_2.j0)
                metadata2.g = bundle.getCharSequence(Z_2.k0)
                // Artwork bytes are cloned before being stored, and a missing array leaves j null.
                val artworkData = bundle.getByteArray(Z_2.n0)
                // The picture type is boxed only when its key exists, so absent and 0 stay
                // distinguishable.
                val pictureType: Int? = if (bundle.containsKey(Z_2.G0)) Integer.valueOf(bundle.getInt(Z_2.G0)) else null
                metadata2.j = artworkData?.clone()
                metadata2.k = pictureType
                metadata2.l = bundle.getParcelable<Uri>(Z_2.o0)
                metadata2.x = bundle.getCharSequence(Z_2.z0)
                metadata2.y = bundle.getCharSequence(Z_2.A0)
                metadata2.z = bundle.getCharSequence(Z_2.B0)
                metadata2.C = bundle.getCharSequence(Z_2.E0)
                metadata2.D = bundle.getCharSequence(Z_2.F0)
                metadata2.E = bundle.getCharSequence(Z_2.H0)
                metadata2.G = bundle.getBundle(Z_2.K0)
                // Rating bundles are decoded only when the key is present and the stored bundle is
                // non-null; otherwise h and i keep the builder's values.
                if (bundle.containsKey(Z_2.l0)) {
                    val ratingBundle = bundle.getBundle(Z_2.l0)
                    if (ratingBundle != null) {
                        metadata2.h = w0_2.b.k(ratingBundle) as w0_2
                    }
                }
                if (bundle.containsKey(Z_2.m0)) {
                    val userRatingBundle = bundle.getBundle(Z_2.m0)
                    if (userRatingBundle != null) {
                        metadata2.i = w0_2.b.k(userRatingBundle) as w0_2
                    }
                }
                // Each int or boolean below is copied only when its key exists, so absent keys
                // leave the builder's own defaults in place.
                if (bundle.containsKey(Z_2.p0)) {
                    metadata2.m = bundle.getInt(Z_2.p0)
                }
                if (bundle.containsKey(Z_2.q0)) {
                    metadata2.n = bundle.getInt(Z_2.q0)
                }
                if (bundle.containsKey(Z_2.r0)) {
                    metadata2.o = bundle.getInt(Z_2.r0)
                }
                if (bundle.containsKey(Z_2.J0)) {
                    metadata2.p = bundle.getBoolean(Z_2.J0)
                }
                if (bundle.containsKey(Z_2.s0)) {
                    metadata2.q = bundle.getBoolean(Z_2.s0)
                }
                if (bundle.containsKey(Z_2.t0)) {
                    metadata2.r = bundle.getInt(Z_2.t0)
                }
                if (bundle.containsKey(Z_2.u0)) {
                    metadata2.s = bundle.getInt(Z_2.u0)
                }
                if (bundle.containsKey(Z_2.v0)) {
                    metadata2.t = bundle.getInt(Z_2.v0)
                }
                if (bundle.containsKey(Z_2.w0)) {
                    metadata2.u = bundle.getInt(Z_2.w0)
                }
                if (bundle.containsKey(Z_2.x0)) {
                    metadata2.v = bundle.getInt(Z_2.x0)
                }
                if (bundle.containsKey(Z_2.y0)) {
                    metadata2.w = bundle.getInt(Z_2.y0)
                }
                if (bundle.containsKey(Z_2.C0)) {
                    metadata2.A = bundle.getInt(Z_2.C0)
                }
                if (bundle.containsKey(Z_2.D0)) {
                    metadata2.B = bundle.getInt(Z_2.D0)
                }
                if (bundle.containsKey(Z_2.I0)) {
                    metadata2.F = bundle.getInt(Z_2.I0)
                }
                Z_2(metadata2)
            }
            else -> {
                // The bundle must carry type tag 2; an absent tag reads as -1 and fails this
                // argument check.
                MediaUtils.checkArgument(bundle.getInt(w0_2.a, -1) == 2)

                // errorCode defaults to 5 when its key is missing.
                val errorCode = bundle.getInt(z0.e, 5)
                val cause = bundle.getFloat(z0.f, -1.0f)

                // A cause of exactly -1.0f, which is also what an absent key gives, selects the
                // one-argument constructor; any other value picks the two-argument one.
                if (cause == -1.0f) {
                    z0(errorCode)
                } else {
                    z0(errorCode, cause)
                }
            }
        }
    }

    /**
     * Kind 17 calls d_2.b with d_2.c, and every other kind calls d_2.c with d_2.d; the input
     * passes through unchanged as the second argument.
     */
    override fun l(d: Double): Double {
        return when (kind) {
            17 -> d_2.b(d_2.c, d)
            else -> d_2.c(d_2.d, d)
        }
    }

    /**
     * Computes the selection handles for a ConnectionGate: kind 15 builds them directly from
     * gate.info, while every other kind adjusts the previous selection for the handle being
     * dragged.
     */
    override fun b(gate: ConnectionGate): androidx.compose.foundation.text.selection.i {
        when (kind) {
            // Both handles come from st1.a applied to the info's a and b, and the crossed flag is
            // true only for CrossStatus.CROSSED.
            15 -> {
                val st1 = gate.info as androidx.compose.foundation.text.selection.g_2
                val k = st1.a(st1.a)
                val j = st1.a(st1.b)
                val h = gate.crossStatus()
                val crossed = h == CrossStatus.CROSSED
                return androidx.compose.foundation.text.selection.i(k, j, crossed)
            }
            else -> {
                var lVar: androidx.compose.foundation.text.selection.i
                val previousHandlesInfo = gate.previousSelection as androidx.compose.foundation.text.selection.i?
                if (previousHandlesInfo == null) {
                    // With no previous selection, the result comes from a_2.f using j.c and no
                    // adjustment below is applied.
                    lVar = androidx.compose.foundation.text.selection.a_2.f(gate, j.c)
                } else {
                    lVar = previousHandlesInfo
                    // The handle the moved one is compared against, and the start of the new selection
                    var comparedHandle = previousHandlesInfo.b
                    var newStart = previousHandlesInfo.a
                    val st2 = gate.info as androidx.compose.foundation.text.selection.g_2
                    val movedHandle: androidx.compose.foundation.text.selection.h_2
                    val newEnd: androidx.compose.foundation.text.selection.h_2
                    // When the start handle moves, it is recomputed from the old start and the
                    // roles swap, so comparedHandle becomes the old start and the old end stays
                    // the end.
                    if (gate.isStartHandle) {
                        movedHandle = androidx.compose.foundation.text.selection.a_2.j(gate, st2, newStart)
                        newEnd = comparedHandle
                        comparedHandle = newStart
                        newStart = movedHandle
                    } else {
                        newEnd = androidx.compose.foundation.text.selection.a_2.j(gate, st2, comparedHandle)
                        movedHandle = newEnd
                    }
                    // If the recomputed handle equals the handle it is compared against, nothing
                    // moved and the previous selection is returned unchanged.
                    if (movedHandle != comparedHandle) {
                        // A COLLAPSED status counts as crossed only when the start's b exceeds the
                        // end's b; for example, start b 7 and end b 3 give true.
                        val crossed = gate.crossStatus() == CrossStatus.CROSSED ||
                            gate.crossStatus() == CrossStatus.COLLAPSED && newStart.b > newEnd.b
                        lVar = androidx.compose.foundation.text.selection.i(newStart, newEnd, crossed)
                        val st3 = gate.info as androidx.compose.foundation.text.selection.g_2
                        val cStartHandle = lVar.a
                        val startLine = cStartHandle.c
                        val bEndHandle = lVar.b
                        // Returning from adjust keeps lVar as built; the word-boundary snapping
                        // runs only when both handles share c and b, or when they are on different
                        // c values and span from b 0 to the full text length.
                        run adjust@{
                            if (startLine == bEndHandle.c) {
                                if (cStartHandle.b != bEndHandle.b) {
                                    return@adjust
                                }
                            } else {
                                // On different c values, crossed decides which handle must sit at
                                // b 0 and which must sit at the text length.
                                val isCrossed = lVar.c
                                if ((if (isCrossed) cStartHandle else bEndHandle).b != 0) {
                                    return@adjust
                                }
                                val endHandle = if (isCrossed) bEndHandle else cStartHandle
                                if (st3.d.a.a.b.length != endHandle.b) {
                                    return@adjust
                                }
                                Ref.BooleanRef().element = true
                            }
                            val text = st3.d.a.a.b
                            val previousSnapshot = gate.previousSelection as androidx.compose.foundation.text.selection.i?
                            val wasSelected = gate.isStartHandle
                            // Snapping needs a previous selection and non-empty text; otherwise
                            // lVar from above is returned.
                            if (previousSnapshot != null && text.length != 0) {
                                val text2 = st3.d.a.a.b
                                val startOffset = st3.a
                                val length = text2.length
                                var isTouchCase = false
                                // At offset 0 the handle snaps to the boundary found by r from 0;
                                // at the text end it snaps to the boundary found by u from the
                                // length, and the crossed argument flips between these two edges.
                                if (startOffset == 0) {
                                    val nextWordStartOffset = androidx.compose.foundation.text.f_2.r(0, text2)
                                    lVar = if (wasSelected) {
                                        androidx.compose.foundation.text.selection.i.a(lVar, androidx.compose.foundation.text.selection.a_2.l(lVar.a, st3, nextWordStartOffset), null, true, 2)
                                    } else {
                                        androidx.compose.foundation.text.selection.i.a(lVar, null, androidx.compose.foundation.text.selection.a_2.l(lVar.b, st3, nextWordStartOffset), false, 1)
                                    }
                                } else if (startOffset == length) {
                                    val previousWordStartOffset = androidx.compose.foundation.text.f_2.u(length, text2)
                                    lVar = if (wasSelected) {
                                        androidx.compose.foundation.text.selection.i.a(lVar, androidx.compose.foundation.text.selection.a_2.l(lVar.a, st3, previousWordStartOffset), null, false, 2)
                                    } else {
                                        androidx.compose.foundation.text.selection.i.a(lVar, null, androidx.compose.foundation.text.selection.a_2.l(lVar.b, st3, previousWordStartOffset), true, 1)
                                    }
                                } else {
                                    // A crossed previous selection sets isTouchCase, which both
                                    // feeds the xor below and is passed on as the new crossed
                                    // value.
                                    if (previousSnapshot.c) {
                                        isTouchCase = true
                                    }
                                    // The xor picks the lookup direction: a moving start handle
                                    // with an uncrossed previous selection uses u, while a crossed
                                    // previous selection switches it to r, and the reverse holds
                                    // for the end handle.
                                    val wordBoundaryOffset = if (wasSelected xor isTouchCase) {
                                        androidx.compose.foundation.text.f_2.u(startOffset, text2)
                                    } else {
                                        androidx.compose.foundation.text.f_2.r(startOffset, text2)
                                    }
                                    // A moving start handle replaces only the first handle and
                                    // passes null for the second; an end handle does the opposite.
                                    lVar = if (wasSelected) {
                                        androidx.compose.foundation.text.selection.i.a(lVar, androidx.compose.foundation.text.selection.a_2.l(lVar.a, st3, wordBoundaryOffset), null, isTouchCase, 2)
                                    } else {
                                        androidx.compose.foundation.text.selection.i.a(lVar, null, androidx.compose.foundation.text.selection.a_2.l(lVar.b, st3, wordBoundaryOffset), isTouchCase, 1)
                                    }
                                }
                            }
                        }
                    }
                }
                // Callers receive the previous selection, the rebuilt pair, or the snapped pair,
                // depending on which of the checks above returned early.
                return lVar
            }
        }
    }
}
