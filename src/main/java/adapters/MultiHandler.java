/*
 * Gathers several unrelated callbacks in one class. The integer kind picks which behavior runs
 * inside each method that switches on it. Those behaviors cover decoding media objects (track
 * groups, ad groups, ratings, clipping settings, media items and subtitles) from Android Bundles,
 * turning subtitle cues into Bundles, and parsing Tink AES-GCM, XChaCha20-Poly1305 and AES-CMAC
 * key serializations. They also cover reading crash report JSON, applying a piecewise curve to
 * doubles and matching frame ids. Methods without a switch ignore kind and hand their arguments
 * straight to a helper. The only state is the final kind set by a constructor, so an instance
 * stays bound to one set of branches and keeps nothing between calls.
 */
package adapters;

import aead.AeadVariant;
import aead.AesGcmParameters;
import aead.EmoticonState;

import components.ApplicationComponent;

import formats.ConfiguredExtractor;
import bridge.SessionBridge;

import keyproto.AesCmacKeyProto;
import keyproto.AesGcmKeyProto;
import keyproto.XChaCha20Poly1305KeyProto;

import source.TrackGroup;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.util.JsonReader;

import androidx.compose.animation.core.s_2;
import androidx.compose.foundation.text.selection.j;
import androidx.compose.foundation.text.selection.k_2;
import androidx.compose.ui.graphics.colorspace.i;
import androidx.compose.ui.text.K_2;
import androidx.media3.exoplayer.C_2;

import player.FlagSet;
import player.PlayerEvents;
import player.PlayerListener;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.mediacontroller.TimedThumbnailFilter;
import com.google.android.exoplayer2.A0_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.F_2;
import com.google.android.exoplayer2.I_2;
import com.google.android.exoplayer2.M_2;
import com.google.android.exoplayer2.N_2;
import com.google.android.exoplayer2.P_2;
import com.google.android.exoplayer2.S_2;
import com.google.android.exoplayer2.V_2;
import com.google.android.exoplayer2.W_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.k0_2;
import com.google.android.exoplayer2.p0_2;
import com.google.android.exoplayer2.w0_2;
import com.google.android.exoplayer2.z0;
import com.google.common.collect.ImmutableList;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import text.Cue;
import text.CustomSpanBundler;
import text.HorizontalTextSpan;
import text.OngoingRequest;
import text.RubySpan;
import text.VoiceSpan;

import encoding.IterationFinishedEvent;
import encoding.Log2;
import encoding.StringUtils;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import builders.KeyBuilder;
import lifecycle.ConnectionGate;
import geometry.Rect;
import id3.FramePredicate;
import keys.Key;
import listeners.ListenerEvent;
import mac.AesCmacParameters;
import mac.AesCmacVariant;
import mac.VariantConverter;
import parsing.JsonObjectParser;
import secure.Bytes;
import subtitle.SubtitleParserFactory;
import util.CommonUtil;
import util.Consumer;

/**
 * One instance serves whichever interface a caller holds it as. Methods with no switch behave the
 * same for every kind, so only evaluate, d, parse, k and l depend on the value chosen at
 * construction.
 */
public final class MultiHandler implements ApplicationComponent, com.google.crypto.tink.internal.c_2, FramePredicate, ExtractorsFactory, com.google.common.base.Function, f_2, JsonObjectParser, s_2, k_2, i, K_2, IterationFinishedEvent, ListenerEvent, TimedThumbnailFilter, Consumer {
    // Selects which of the merged implementations the switching methods run.
    public final int kind;

    /**
     * kind is not checked here. A value that no switch lists runs the default branch of every
     * switching method; for example, kind 3 parses AES-GCM keys in d but runs the default branches
     * of parse, k and l.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
    }

    // Accepts COMM and MLLT frames (COM and MLL when type is 2).
    @Override
    public final boolean evaluate(int type, int ch1, int ch2, int ch3, int ch4) {
        // The result does not depend on kind. When type is 2, ch4 is ignored and only the first
        // three values count. For example, type 3 with 67,79,77,0 gives false, while type 2 with
        // the same values gives true.
        switch (kind) {
            case 2:
                return (ch1 == 67 && ch2 == 79 && ch3 == 77 && (ch4 == 77 || type == 2)) || (ch1 == 77 && ch2 == 76 && ch3 == 76 && (ch4 == 84 || type == 2));
            default:
                return (ch1 == 67 && ch2 == 79 && ch3 == 77 && (ch4 == 77 || type == 2)) || (ch1 == 77 && ch2 == 76 && ch3 == 76 && (ch4 == 84 || type == 2));
        }
    }

    /**
     * Turns a Cue into a Bundle keyed by Cue field names. Text and its custom spans are written
     * only when text is non-null, while every layout field is always written.
     */
    @Override
    public final Object apply(Object obj) {
        Cue cue = (Cue) obj;
        Bitmap bitmap = cue.bitmap;
        Bundle bundle = new Bundle();
        CharSequence charSequence = cue.text;
        if (charSequence != null) {
            bundle.putCharSequence(Cue.FIELD_TEXT, charSequence);
            // Only Spanned text can carry custom spans; plain text is stored through
            // putCharSequence alone.
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                String tag = CustomSpanBundler.TAG;
                ArrayList<Bundle> arrayList = new ArrayList<>();
                // Each span class gets its own tag passed to spanToBundle (1 ruby, 2
                // OngoingRequest, 3 horizontal, 4 voice) together with a Bundle of its extra
                // fields. The order of these loops sets the order of the resulting list.
                for (RubySpan rubySpan : (RubySpan[]) spanned.getSpans(0, spanned.length(), RubySpan.class)) {
                    // getClass() here throws NullPointerException on a null element before its
                    // fields are read.
                    rubySpan.getClass();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(RubySpan.FIELD_TEXT, rubySpan.rubyText);
                    bundle2.putInt(RubySpan.FIELD_POSITION, rubySpan.position);
                    arrayList.add(CustomSpanBundler.spanToBundle(spanned, rubySpan, 1, bundle2));
                }
                for (OngoingRequest ongoingRequest : (OngoingRequest[]) spanned.getSpans(0, spanned.length(), OngoingRequest.class)) {
                    ongoingRequest.getClass();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt(OngoingRequest.FIELD_MARK_SHAPE, ongoingRequest.markShape);
                    bundle3.putInt(OngoingRequest.FIELD_MARK_FILL, ongoingRequest.markFill);
                    bundle3.putInt(OngoingRequest.FIELD_POSITION, ongoingRequest.position);
                    arrayList.add(CustomSpanBundler.spanToBundle(spanned, ongoingRequest, 2, bundle3));
                }
                for (HorizontalTextSpan horizontalTextSpan : (HorizontalTextSpan[]) spanned.getSpans(0, spanned.length(), HorizontalTextSpan.class)) {
                    // Horizontal spans carry no extra fields, so null is passed in place of an
                    // extras Bundle.
                    arrayList.add(CustomSpanBundler.spanToBundle(spanned, horizontalTextSpan, 3, null));
                }
                for (VoiceSpan voiceSpan : (VoiceSpan[]) spanned.getSpans(0, spanned.length(), VoiceSpan.class)) {
                    voiceSpan.getClass();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString(VoiceSpan.FIELD_NAME, voiceSpan.name);
                    arrayList.add(CustomSpanBundler.spanToBundle(spanned, voiceSpan, 4, bundle4));
                }
                // The span list key is written only when at least one span was found, so a reader
                // sees an absent key rather than an empty list.
                if (!arrayList.isEmpty()) {
                    bundle.putParcelableArrayList(Cue.FIELD_CUSTOM_SPANS, arrayList);
                }
            }
        }
        // These layout fields are written even when text is null, so a bitmap-only cue keeps its
        // position, size and window color.
        bundle.putSerializable(Cue.FIELD_TEXT_ALIGNMENT, cue.textAlignment);
        bundle.putSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
        bundle.putFloat(Cue.FIELD_LINE, cue.line);
        bundle.putInt(Cue.FIELD_LINE_TYPE, cue.lineType);
        bundle.putInt(Cue.FIELD_LINE_ANCHOR, cue.lineAnchor);
        bundle.putFloat(Cue.FIELD_POSITION, cue.position);
        bundle.putInt(Cue.FIELD_POSITION_ANCHOR, cue.positionAnchor);
        bundle.putInt(Cue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType);
        bundle.putFloat(Cue.FIELD_TEXT_SIZE, cue.textSize);
        bundle.putFloat(Cue.FIELD_SIZE, cue.size);
        bundle.putFloat(Cue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight);
        bundle.putBoolean(Cue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet);
        bundle.putInt(Cue.FIELD_WINDOW_COLOR, cue.windowColor);
        bundle.putInt(Cue.FIELD_VERTICAL_TYPE, cue.verticalType);
        bundle.putFloat(Cue.FIELD_SHEAR_DEGREES, cue.shearDegrees);
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // checkState fails when compress returns false, so a bitmap that cannot be encoded
            // stops the conversion instead of leaving out the image bytes.
            Log2.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
            bundle.putByteArray(Cue.FIELD_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
        }
        return bundle;
    }

    /**
     * Ignores kind and delegates with the fixed j.b value.
     */
    @Override
    public final androidx.compose.foundation.text.selection.i b(ConnectionGate connectionGate) {
        return androidx.compose.foundation.text.selection.a_2.f(connectionGate, j.b);
    }

    /**
     * Rebuilds a key from a serialization: field a holds the type URL, c the encoded proto, e the
     * OutputPrefixType and f an Integer passed on with the key material. Kind 3 handles AES-GCM,
     * kind 4 XChaCha20-Poly1305, and any other kind AES-CMAC.
     */
    @Override
    public final Key d(final com.google.crypto.tink.internal.r_2 serialization) throws GeneralSecurityException {
    final AeadVariant variant;
        switch (this.kind) {
            case 3:
                // This check sits outside the try, so a wrong URL surfaces as
                // IllegalArgumentException rather than GeneralSecurityException.
                if (!((String) serialization.a).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    AesGcmKeyProto keyProto = AesGcmKeyProto.parseFrom((ByteString) serialization.c, n_2.a());
                    // Any version other than 0 is rejected before the key bytes are read.
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    final AeadVariant noPrefixVariant = AeadVariant.NO_PREFIX;
                    final int size = keyProto.getKeyValue().size();
                    // Only 16, 24 or 32 key bytes pass. A 20-byte key throws
                    // InvalidAlgorithmParameterException, which escapes unchanged because the
                    // catch below takes only InvalidProtocolBufferException.
                    if (size == 16 || size == 24 || size == 32) {
                        // Prefix ordinal mapping: 1 gives TINK, 2 and 4 give CRUNCHY, 3 gives
                        // NO_PREFIX, and any other ordinal throws with the prefix name. The
                        // CRUNCHY initial value is always overwritten or the method throws.
                        int ordinal = ((OutputPrefixType) serialization.e).ordinal();
                        AeadVariant aesGcmVariant = AeadVariant.CRUNCHY;
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                aesGcmVariant = AeadVariant.CRUNCHY;
                            } else if (ordinal != 3) {
                                if (ordinal == 4) {
                                    aesGcmVariant = AeadVariant.CRUNCHY;
                                } else {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + ((OutputPrefixType) serialization.e).b());
                                }
                            } else {
                                aesGcmVariant = noPrefixVariant;
                            }
                        } else {
                            aesGcmVariant = AeadVariant.TINK;
                        }
                        // The two middle arguments are fixed; only the key size and the variant
                        // come from the input.
                        final AesGcmParameters parameters = new AesGcmParameters(size, 12, 16, aesGcmVariant);
                        // The builder fields are reset to null before being set, so a reused
                        // builder type starts from a known state.
                        KeyBuilder builder = new KeyBuilder(9);
                        builder.value = null;
                        builder.option = null;
                        builder.parameters = parameters;
                        final byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                        builder.value = new SessionBridge(Bytes.copyOf(keyBytes), 3);
                        // The Integer from serialization.f travels with the key unchanged.
                        builder.option = (Integer) serialization.f;
                        return builder.buildAesGcmKey();
                    }
                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            case 4:
                if (!((String) serialization.a).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    XChaCha20Poly1305KeyProto keyProto = XChaCha20Poly1305KeyProto.parseFrom((ByteString) serialization.c, n_2.a());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Same ordinal mapping as AES-GCM but with the XCHACHA variants. No key-length
                    // check is made here before the bytes are wrapped.
                    int ordinal2 = ((OutputPrefixType) serialization.e).ordinal();
                    if (ordinal2 != 1) {
                        if (ordinal2 == 2) {
                            variant = AeadVariant.XCHACHA_CRUNCHY;
                        } else if (ordinal2 == 3) {
                            variant = AeadVariant.XCHACHA_NO_PREFIX;
                        } else if (ordinal2 != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + ((OutputPrefixType) serialization.e).b());
                        } else {
                            variant = AeadVariant.XCHACHA_CRUNCHY;
                        }
                    } else {
                        variant = AeadVariant.XCHACHA_TINK;
                    }
                    final byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    final SessionBridge sessionBridge = new SessionBridge(Bytes.copyOf(keyBytes), 3);
                    return EmoticonState.create(variant, sessionBridge, (Integer) serialization.f);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
            default:
                if (!((String) serialization.a).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    AesCmacKeyProto keyProto = AesCmacKeyProto.parseFrom((ByteString) serialization.c, n_2.a());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    KeyBuilder parametersBuilder = new KeyBuilder(22);
                    parametersBuilder.parameters = null;
                    parametersBuilder.value = null;
                    parametersBuilder.option = AesCmacVariant.DEFAULT;
                    // The key length is taken from the proto value. An IllegalArgumentException
                    // thrown by the builder here, or by VariantConverter later, is caught below
                    // and rethrown as GeneralSecurityException.
                    parametersBuilder.setKeySizeBytes(keyProto.getKeyValue().size());
                    int tagSize = keyProto.getParams().getTagSize();
                    // Tag sizes 10 through 16 inclusive are accepted. For example, 9 throws
                    // "Invalid tag size for AesCmacParameters: 9", while 16 passes.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw new GeneralSecurityException(StringUtils.concatInt(tagSize, "Invalid tag size for AesCmacParameters: "));
                    }
                    // value now holds the tag size, replacing the null set above.
                    parametersBuilder.value = tagSize;
                    parametersBuilder.option = VariantConverter.toVariant((OutputPrefixType) serialization.e);
                    final AesCmacParameters parameters = parametersBuilder.buildAesCmacParameters();
                    KeyBuilder keyBuilder = new KeyBuilder(21);
                    keyBuilder.value = null;
                    keyBuilder.option = null;
                    keyBuilder.parameters = parameters;
                    final byte[] keyBytes = keyProto.getKeyValue().toByteArray();
                    keyBuilder.value = new SessionBridge(Bytes.copyOf(keyBytes), 3);
                    keyBuilder.option = (Integer) serialization.f;
                    return keyBuilder.buildAesCmacKey();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
        }
    }

    /**
     * Result is whatever overlaps reports for the two rectangles; kind plays no part.
     */
    @Override
    public final boolean e(Rect rect, Rect other) {
        return rect.overlaps(other);
    }

    /**
     * Wraps the flag set in a PlayerEvents and passes it to the listener's onEvents.
     */
    @Override
    public final void invoke(Object obj, FlagSet flags) {
        ((PlayerListener) obj).onEvents(new PlayerEvents(flags));
    }

    /**
     * Delegates the whole list to the static helper h without looking at kind.
     */
    @Override
    public final List filter(List list) {
        return TimedThumbnailFilter.h(list);
    }

    /**
     * Kind 11 and kind 12 read with different transform helpers; every other kind uses g.
     */
    @Override
    public final Object parse(JsonReader jsonReader) {
        switch (this.kind) {
            case 11:
                return CrashlyticsReportJsonTransform.b(jsonReader);
            case 12:
                return CrashlyticsReportJsonTransform.i(jsonReader);
            default:
                return CrashlyticsReportJsonTransform.g(jsonReader);
        }
    }

    /**
     * Builds a fresh array with a single new extractor on every call, so callers never share
     * extractor instances.
     */
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new ConfiguredExtractor(SubtitleParserFactory.DEFAULT, 16)};
    }

    /**
     * Every call reports the same fixed playback error, wrapping a timeout exception, to the
     * listener.
     */
    @Override
    public final void invoke(Object obj) {
        p0_2 listener = (p0_2) obj;
        listener.onPlayerError(new ExoPlaybackException(2, new ExoTimeoutException(1), 1003));
    }

    /**
     * Identity mapping: the input is returned unchanged.
     */
    @Override
    public final float j(float f) {
        return f;
    }

    /**
     * Decodes one object from a Bundle, with the type chosen by kind: 9 track group, 10 ad group,
     * 25 one rating type, 26 clipping settings, 27 media item, 28 subtitle; any other kind
     * dispatches on the stored rating type.
     */
    @Override
    public final com.google.android.exoplayer2.g_2 k(Bundle bundle) {
        switch (this.kind) {
            case 9:
                ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.FIELD_FORMATS);
                // A missing id becomes the empty string and a missing format list becomes an empty
                // array, so a blank Bundle still yields a TrackGroup with no formats.
                return new TrackGroup(bundle.getString(TrackGroup.FIELD_ID, ""), (F_2[]) (parcelableArrayList == null ? ImmutableList.of() : CommonUtil.fromBundleList(F_2.K0, parcelableArrayList)).toArray(new F_2[0]));
            case 10:
                long timeUs = bundle.getLong(AdGroup.FIELD_TIME_US);
                int count = bundle.getInt(AdGroup.FIELD_COUNT);
                int originalCount = bundle.getInt(AdGroup.FIELD_ORIGINAL_COUNT);
                ArrayList<Uri> parcelableArrayList2 = bundle.getParcelableArrayList(AdGroup.FIELD_URIS);
                int[] intArray = bundle.getIntArray(AdGroup.FIELD_STATES);
                // Missing states, URIs or durations become empty arrays rather than null. Counts
                // read above are not compared with these lengths here.
                if (intArray == null) {
                    intArray = new int[0];
                }
                long[] longArray = bundle.getLongArray(AdGroup.FIELD_DURATIONS_US);
                long contentResumeOffsetUs = bundle.getLong(AdGroup.FIELD_CONTENT_RESUME_OFFSET_US);
                boolean isServerSideInserted = bundle.getBoolean(AdGroup.FIELD_IS_SERVER_SIDE_INSERTED);
                return new AdGroup(timeUs, count, originalCount, intArray, parcelableArrayList2 == null ? new Uri[0] : (Uri[]) parcelableArrayList2.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, contentResumeOffsetUs, isServerSideInserted);
            case 25:
                // The stored rating type must be 0, otherwise checkArgument fails. The
                // one-argument constructor is used only when the flag at key e is true.
                CommonUtil.checkArgument(bundle.getInt(w0_2.a, -1) == 0);
                return bundle.getBoolean(I_2.e, false) ? new I_2(bundle.getBoolean(I_2.f, false)) : new I_2();
            case 26:
                com.google.android.exoplayer2.L_2 builder = new com.google.android.exoplayer2.L_2();
                M_2 defaults = M_2.f;
                String startKey = M_2.s;
                long defaultStartMs = defaults.a;
                // Missing keys fall back to the defaults instance's fields, and a start below zero
                // fails the check.
                long startMs = bundle.getLong(startKey, defaultStartMs);
                CommonUtil.checkArgument(startMs >= 0);
                builder.a = startMs;
                String endKey = M_2.C;
                long defaultEndMs = defaults.b;
                long endMs = bundle.getLong(endKey, defaultEndMs);
                // The end passes when it equals Long.MIN_VALUE or is non-negative; for example, -5
                // fails.
                CommonUtil.checkArgument(endMs == Long.MIN_VALUE || endMs >= 0);
                builder.b = endMs;
                builder.c = bundle.getBoolean(M_2.D, defaults.c);
                builder.d = bundle.getBoolean(M_2.E, defaults.d);
                builder.e = bundle.getBoolean(M_2.F, defaults.e);
                return new N_2(builder);
            case 27:
                Bundle bundle2 = bundle.getBundle(S_2.F);
                ImmutableList<W_2> subtitles;
                // The nested Bundles are optional, and each absent one yields null rather than an
                // empty configuration.
                P_2 drmConfiguration = bundle2 == null ? null : (P_2) P_2.L.k(bundle2);
                Bundle bundle3 = bundle.getBundle(S_2.G);
                com.google.android.exoplayer2.K_2 adsConfiguration = bundle3 == null ? null : (com.google.android.exoplayer2.K_2) com.google.android.exoplayer2.K_2.c.k(bundle3);
                ArrayList<Bundle> parcelableArrayList3 = bundle.getParcelableArrayList(S_2.H);
                // Stream keys are decoded by a SwitchingAdapter of kind 27; a missing list gives
                // an empty ImmutableList.
                ImmutableList streamKeys = parcelableArrayList3 == null ? ImmutableList.of() : CommonUtil.fromBundleList(new SwitchingAdapter(27), parcelableArrayList3);
                ArrayList<Bundle> parcelableArrayList4 = bundle.getParcelableArrayList(S_2.J);

                    subtitles = parcelableArrayList4 == null ? ImmutableList.of() : CommonUtil.fromBundleList(W_2.J, parcelableArrayList4);

                // The URI is the one required field: requireNonNull throws NullPointerException
                // when it is absent.
                return new S_2(Objects.requireNonNull((Uri) bundle.getParcelable(S_2.D)), bundle.getString(S_2.E), drmConfiguration, adsConfiguration, streamKeys, bundle.getString(S_2.I), subtitles, null);
            case 28:
                Uri uri = (Uri) bundle.getParcelable(W_2.C);
                // getClass() throws NullPointerException when the URI key is missing, before the
                // builder is filled.
                uri.getClass();
                String string = bundle.getString(W_2.D);
                String string2 = bundle.getString(W_2.E);
                // Flags default to 0 when absent, while the string fields stay null.
                int selectionFlags = bundle.getInt(W_2.F, 0);
                int roleFlags = bundle.getInt(W_2.G, 0);
                String string3 = bundle.getString(W_2.H);
                String string4 = bundle.getString(W_2.I);
                V_2 subtitleBuilder = new V_2();
                subtitleBuilder.a = uri;
                subtitleBuilder.b = string;
                subtitleBuilder.c = string2;
                subtitleBuilder.d = selectionFlags;
                subtitleBuilder.e = roleFlags;
                subtitleBuilder.f = string3;
                subtitleBuilder.g = string4;
                return new W_2(subtitleBuilder);
            default:
                // Dispatches by stored rating type 0 to 3 to the matching creator. A missing key
                // reads as -1 and throws "Unknown RatingType: -1".
                int ratingType = bundle.getInt(w0_2.a, -1);
                if (ratingType == 0) {
                    return (w0_2) I_2.s.k(bundle);
                }
                if (ratingType == 1) {
                    return (w0_2) k0_2.e.k(bundle);
                }
                if (ratingType == 2) {
                    return (w0_2) z0.s.k(bundle);
                }
                if (ratingType == 3) {
                    return (w0_2) A0_2.s.k(bundle);
                }
                throw new IllegalArgumentException(StringUtils.concatInt(ratingType, "Unknown RatingType: "));
        }
    }

    @Override
    public final double l(double d) {
        // Kind 17 applies a curve with a linear part for small magnitudes and a power part above
        // the 0.04045 threshold; other kinds delegate to d_2.d.
        switch (this.kind) {
            case 17:
                // The curve works on the magnitude and copySign restores the sign. For example, d
                // = 0.02 gives 0.02 × 0.0774 ≈ 0.00155, while d = -0.5 gives -(0.9479 × 0.5 +
                // 0.0521)^2.4 ≈ -0.214.
                double abs = d < 0.0d ? -d : d;
                return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, d);
            default:
                float[] values = androidx.compose.ui.graphics.colorspace.d_2.a;
                return androidx.compose.ui.graphics.colorspace.d_2.d(androidx.compose.ui.graphics.colorspace.d_2.d, d);
        }
    }

    /**
     * Forwards the three bandwidth values unchanged to ExoAdPlayer.g, whatever the kind.
     */
    @Override
    public final void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        ExoAdPlayer.g(elapsedMs, bytesTransferred, bitrateEstimate);
    }

/**
 * Fixes kind to 21, which no switch lists, so every switching method runs its default branch. For
 * example, k then dispatches by rating type and d parses AES-CMAC keys.
 */
public MultiHandler(C_2 owner) {
		this.kind = 21;
	}
}
