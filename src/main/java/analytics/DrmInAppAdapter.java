/*
 * Routes many single-method callback interfaces through one final class, with the int chosen at
 * construction deciding what apply and invoke do. The same instance can therefore be passed as a
 * reducer, DRM provider, extractor-constructor source, record action or success listener. No state
 * is shared beyond that int, and no call order is required. apply maps a cursor to whether it has
 * rows, an extractor to its simple class name, or a track entry to its value. acquire hands back a
 * substitute handle instead of failing.
 */
package analytics;

import android.database.Cursor;

import app.auth.SessionPolicy;

import encoding.StateReducer;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import drm.DrmHandle;
import drm.DrmProvider;
import drm.EmoticonItem;

import events.EventCallback;

import extractor.StreamExtractor;

import hooks.TaskHook;

import info.mqtt.android.service.l_2;

import java.lang.reflect.Constructor;
import java.util.UUID;

import loader.ExtensionExtractor;
import loader.LegacyConstructorProvider;

import payload.EventPayload;

import playback.TrackEntry;

import records.DataRecord;
import records.RecordAction;
import records.RecordWriter;

import support.EventFlags;
import support.IterationCallback;
import support.MediaUtils;

public final class DrmInAppAdapter implements StateReducer, OnSuccessListener, com.ixvotor.k_2, EventCallback,
        com.google.common.base.g_2, IterationCallback, DrmProvider, TaskHook, LegacyConstructorProvider, RecordAction,
        SessionPolicy {
    /**
     * Only apply and invoke branch on this value; every other method behaves the same for all
     * kinds.
     */
    public final int kind;

    public DrmInAppAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Reflective lookup: ClassNotFoundException reaches the caller when the class is absent,
        // and asSubclass throws ClassCastException if the loaded class is not an
        // ExtensionExtractor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(ExtensionExtractor.class)
                .getConstructor();
    }

    @Override
    public final Object apply(Object o) {
        int i = this.kind;
        Object result = null;
        // Kinds other than 5 and 6 expect a TrackEntry, so passing another object type under the
        // wrong kind fails with ClassCastException.
        switch (i) {
            case 5:
                Cursor cursor = (Cursor) o;
                // A count of 1 or more gives TRUE and 0 gives FALSE; the cursor is only read, not
                // moved or closed.
                if (cursor.getCount() > 0) {
                    result = Boolean.TRUE;
                } else {
                    result = Boolean.FALSE;
                }
                return result;
            case 6:
                StreamExtractor extractor = (StreamExtractor) o;
                extractor.getClass();
                return extractor.getClass().getSimpleName();
            default:
                return ((TrackEntry) o).value;
        }
    }

    @Override
    public final void perform(RecordWriter writer, DataRecord record) {
        writer.write(record);
    }

    @Override
    public final void onFinished(Object o, EventFlags flags) {
        EventPayload metadata = (EventPayload) o;
    }

    @Override
    public final void d(boolean value) {

    }

    @Override
    public final DrmHandle acquire(UUID uuid) {
        try {
            // An UnsupportedDrmException is logged with the uuid and replaced by a fallback
            // handle, so callers of acquire never see that exception.
            return EmoticonItem.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            MediaUtils.logWarning("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new l_2(25);
        }
    }

    @Override
    public final void invoke(Object o) {
        PlaybackEventListener listener = (PlaybackEventListener) o;
        // Every branch only dereferences the listener, so a null listener throws
        // NullPointerException and a non-null one is left unchanged.
        switch (this.kind) {
            case 0:
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            default:
                listener.getClass();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The success result must be a String, otherwise the cast throws ClassCastException.
        FirebaseInAppMessaging.b((String) o);
    }
}
