/*
 * Groups transport- and extractor-related callbacks into one class whose constructor int chooses
 * the branch in getConstructor, apply, perform and invoke. apply can read transport contexts from
 * SQLite, convert a byte array, or take the second half of a pair. getConstructor loads extractor
 * constructors through reflection and returns null when an optional library is unavailable. k
 * always rebuilds a SelectionOverride from a Bundle, whatever the kind. accept and release do no
 * work beyond a null check or nothing at all.
 */
package analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import encoding.ConsumerCallback;
import encoding.StateReducer;

import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;

import drm.Releasable;

import events.EventCallback;

import extractor.ConstructorProvider;
import extractor.StreamExtractor;

import handlers.ValueHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import loader.ExtensionExtractor;
import loader.LegacyConstructorProvider;

import metadata.ValuePair;

import priorities.PriorityCodes;

import records.DataRecord;
import records.RecordAction;
import records.RecordWriter;

import source.SampleHolder;

import tasks.ContextBuilder;

import timeline.GroupInfo;

import tracks.SelectionOverride;

import transport.ContextRecord;

public final class TransportEventAdapter implements StateReducer, com.google.android.exoplayer2.f_2, EventCallback,
        ValueHandler, ConsumerCallback, com.google.common.base.g_2, Releasable, ConstructorProvider,
        LegacyConstructorProvider, RecordAction {
    /**
     * Fixed at construction; k, accept and release ignore it.
     */
    public final int kind;

    public TransportEventAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = this.kind;
        Constructor constructor = null;
        switch (i) {
            // Kind 10 needs the MIDI extractor class on the classpath; otherwise
            // ClassNotFoundException reaches the caller.
            case 10:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                        .asSubclass(StreamExtractor.class)
                        .getConstructor();
            default:
                // The static isAvailable is invoked with a null target. Any result other than
                // Boolean.TRUE leaves constructor null, so the default kind can return null.
                if (Boolean.TRUE.equals(
                        Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                                .getMethod("isAvailable")
                                .invoke(null))) {
                    constructor =
                            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                                    .asSubclass(ExtensionExtractor.class)
                                    .getConstructor(int.class);
                }
                return constructor;
        }
    }

    /**
     * Only dereferences the holder's sample, so a null holder or null sample throws
     * NullPointerException.
     */
    @Override
    public final void accept(Object o) {
        ((SampleHolder) o).sample.getClass();
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 5:
                SQLiteDatabase database = (SQLiteDatabase) o;
                // The join keeps only contexts that have at least one event. DISTINCT, keyed by
                // _id in the select list, returns each such context once even when it has many
                // events, although the loop reads only columns 1 to 3.
                String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // The SQL has no placeholders, so an empty argument array is passed.
                String[] selectionArgs = new String[0];
                Cursor cursor = database.rawQuery(sql, selectionArgs);
                // The finally block closes the cursor even when reading a row or building a
                // context throws.
                try {
                    ArrayList contexts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        ContextBuilder contextBuilder = ContextRecord.builder();
                        contextBuilder.setBackendName(cursor.getString(1));
                        // The stored int is turned back into a priority value through
                        // PriorityCodes.fromCode.
                        contextBuilder.priority = PriorityCodes.fromCode(cursor.getInt(2));
                        String encodedExtras = cursor.getString(3);
                        // A null extras column stays null. Otherwise it is Base64-decoded with
                        // flag 0, the default alphabet.
                        byte[] extras = encodedExtras == null ? null : Base64.decode(encodedExtras, 0);
                        contextBuilder.extras = extras;
                        contexts.add(contextBuilder.build());
                    }
                    // Returns an empty list when no context has events.
                    return contexts;
                } finally {
                    cursor.close();
                }
            case 6:
                // Kind 6 expects a byte array.
                return TransportClientModule.b((byte[]) o);
            default:
                // Any other kind expects a ValuePair.
                return ((ValuePair) o).second;
        }
    }

    @Override
    public final void perform(RecordWriter writer, DataRecord record) {
        // Kind 12 puts the record into the writer; any other kind ignores the record and flushes
        // the writer.
        switch (this.kind) {
            case 12:
                writer.put(record);
                break;
            default:
                writer.flush();
                break;
        }
    }

    @Override
    public final void invoke(Object o) {
        PlaybackEventListener listener = (PlaybackEventListener) o;
        // Each branch only null-checks the listener.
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
        // Both the nested group bundle and the tracks array are required; if either is missing,
        // the getClass calls throw NullPointerException before any object is built.
        Bundle timelinePeriodBundle = bundle.getBundle(SelectionOverride.KEY_GROUP);
        timelinePeriodBundle.getClass();
        // The nested bundle is parsed through the GroupInfo creator before being paired with the
        // track indices.
        GroupInfo windowBuilder = (GroupInfo) GroupInfo.CREATOR.k(timelinePeriodBundle);
        int[] defaultPositionUsArray = bundle.getIntArray(SelectionOverride.KEY_TRACKS);
        defaultPositionUsArray.getClass();
        return new SelectionOverride(windowBuilder, com.google.common.primitives.a_2.a(defaultPositionUsArray));
    }

    /**
     * Holds no resources, so calling release has no effect.
     */
    @Override
    public final void release() {

    }
}
