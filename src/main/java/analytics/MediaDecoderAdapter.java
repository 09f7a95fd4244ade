/*
 * Packs decoder- and extractor-related callbacks into one class whose constructor int selects the
 * branch taken by apply, perform, invoke and k. apply either turns a period's track items into an
 * immutable list, using a DrmInAppAdapter of kind 7 that reads each TrackEntry value, or returns
 * the first half of a pair. k rebuilds either a TrackOverride or a ColorSpec from a Bundle. The
 * static decodeBitmap wraps every decode failure in ImageDecoderException. The remaining methods
 * ignore the kind.
 */
package analytics;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.image.ImageDecoderException;

import encoding.ConsumerCallback;
import encoding.StateReducer;

import com.google.common.collect.G_2;
import com.google.common.collect.ImmutableList;

import extractor.ConstructorProvider;
import extractor.ExtractorSetFactory;
import extractor.StreamExtractor;

import formats.BasicExtractor;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

import metadata.ValuePair;

import records.DataRecord;
import records.RecordAction;
import records.RecordWriter;

import source.PeriodInfo;

import support.MediaUtils;

import tracks.TrackOverride;

import app.ui2.UiHelpers;

import video.ColorSpec;

public final class MediaDecoderAdapter implements StateReducer, com.google.android.exoplayer2.f_2,
        com.google.common.base.g_2, ConsumerCallback, ConstructorProvider, ExtractorSetFactory, RecordAction {
    /**
     * Read by apply, perform, invoke and k; it never changes after construction.
     */
    public final int kind;

    public MediaDecoderAdapter(int i) {
        this.kind = i;
    }

    /**
     * Both failure types reach the caller as ImageDecoderException. For a parse failure, the
     * message carries both sizes so a mismatch shows up; for example, a 1000-byte array decoded
     * with length 800 reads "(data.length = 1000, input length = 800)". Other IOExceptions are
     * wrapped as they are, with no extra message.
     */
    public static Bitmap decodeBitmap(int length, byte[] data) throws ImageDecoderException {
        try {
            return UiHelpers.decodeBitmapWithOrientation(length, data);
        } catch (ParserException e) {
            throw new ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = "
                            + data.length
                            + ", input length = "
                            + length
                            + ")",
                    e);
        } catch (IOException e) {
            throw new ImageDecoderException(e);
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // isAvailable is static, so invoke gets a null target. Boolean.TRUE.equals treats a null
        // or non-Boolean result as unavailable, and the method then returns null, which callers
        // must handle.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(StreamExtractor.class)
                    .getConstructor(int.class);
        } else {
            return null;
        }
    }

    /**
     * Casts to ExecutorService and requests an orderly shutdown; already queued tasks are not
     * cancelled by shutdown.
     */
    @Override
    public final void accept(Object o) {
        ((ExecutorService) o).shutdown();
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 7:
                // The DrmInAppAdapter of kind 7 falls into its default branch, so each track item
                // must be a TrackEntry.
                return ImmutableList.o(G_2.w(((PeriodInfo) o).getTracks().items, new DrmInAppAdapter(7)));
            default:
                // Any kind other than 7 expects a ValuePair.
                return ((ValuePair) o).first;
        }
    }

    @Override
    public final void perform(RecordWriter writer, DataRecord record) {
        // Kind 12 adds the record to the writer; any other kind ignores the record and resets the
        // writer.
        switch (this.kind) {
            case 12:
                writer.add(record);
                break;
            default:
                writer.reset();
                break;
        }
    }

    @Override
    public final StreamExtractor[] createExtractors() {
        // A new one-element array is built on each call, so callers never share extractor
        // instances.
        return new StreamExtractor[] {new BasicExtractor()};
    }

    @Override
    public final void invoke(Object o) {
        PlaybackEventListener listener = (PlaybackEventListener) o;
        // Every branch only forces a null check on the listener and does nothing else.
        switch (this.kind) {
            case 0:
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            default:
                listener.getClass();
        }
    }

    @Override
    public final com.google.android.exoplayer2.g_2 k(Bundle bundle) {
        switch (this.kind) {
            case 4:
                // A missing key yields -1 and fails checkArgument. For example, a bundle with
                // KEY_SECOND but no KEY_FIRST is rejected. A missing index array is caught by the
                // getClass call on the next lines.
                int colorRangeTransfer = bundle.getInt(TrackOverride.KEY_FIRST, -1);
                int[] nvFormat = bundle.getIntArray(TrackOverride.KEY_INDICES);
                int y420PlanarFormat = bundle.getInt(TrackOverride.KEY_SECOND, -1);
                MediaUtils.checkArgument(colorRangeTransfer >= 0 && y420PlanarFormat >= 0);
                nvFormat.getClass();
                // Note that the constructor takes the second int before the index array, which
                // differs from the order the values are read.
                return new TrackOverride(colorRangeTransfer, y420PlanarFormat, nvFormat);
            default:
                Object hdr10MetadataKey = ColorSpec.DEFAULT;
                // Unlike kind 4, missing keys here stay -1 and are passed on without checks, and a
                // missing byte array stays null.
                int colorStandard = bundle.getInt(ColorSpec.KEY_STANDARD, -1);
                int colorTransfer = bundle.getInt(ColorSpec.KEY_TRANSFER, -1);
                int colorRange = bundle.getInt(ColorSpec.KEY_RANGE, -1);
                byte[] hdrStaticInfo = bundle.getByteArray(ColorSpec.KEY_HDR_INFO);
                return new ColorSpec(colorStandard, hdrStaticInfo, colorTransfer, colorRange);
        }
    }
}
