/*
 * Supplies notification text and a large icon for the current video of a MediaPlayback,
 * implementing f_2. Title and text come from the current Video's name and description, while the
 * content intent and sub text are always null. The large icon is looked up in a static one-entry
 * cache keyed by video id. On a miss, a LargeIconLoader downloads and scales the poster or
 * thumbnail in the background and stores it in that cache, then hands it on through the e_2
 * callback; the synchronous call returns null meanwhile.
 */
package com.brightcove.player.notifications;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Pair;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpService;
import com.brightcove.player.playback.MediaPlayback;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.m_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;

import r5.e_2;
import r5.f_2;
import r5.i;

public class DefaultMediaDescriptionAdapter implements f_2 {

    /**
     * Both sides in pixels: createScaledBitmap forces every downloaded image to a 256x256 square
     * whatever its aspect ratio.
     */
    private static final int LARGE_BITMAP_SIZE = 256;

    private final MediaPlayback<m_2> playback;

    /**
     * Static, so one entry is shared by every adapter instance and by LargeIconLoader, which
     * writes it from its background thread.
     */
    private static Pair<String, Bitmap> cachedBitmap;

    public DefaultMediaDescriptionAdapter(MediaPlayback<m_2> playback) {
        this.playback = playback;
    }

    public static void setCachedBitmap(Pair<String, Bitmap> bitmap) {
        cachedBitmap = bitmap;
    }

    /**
     * Returns the cached icon only when the cached id equals this video's id; a different id drops
     * the entry, so an icon is never reused for another video.
     */
    private Bitmap getCachedBitmap(Video video) {
        String videoId = video.getId();
        Bitmap bitmap = null;

        // Reading the static field once keeps the id check and the bitmap read on the same pair
        // even if the loader replaces it in between.
        Pair<String, Bitmap> cached = cachedBitmap;
        if (cached != null) {
            if (videoId.equals(cached.first)) {
                bitmap = cached.second;
            } else {
                cachedBitmap = null;
            }
        }

        return bitmap;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        return null;
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        Video video = playback.getCurrentVideo();
        return video == null ? null : video.getDescription();
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        Video video = playback.getCurrentVideo();
        return video == null ? null : video.getName();
    }

    /**
     * A cache hit returns the bitmap at once. A miss starts a download on the thread pool
     * executor, so loads need not queue behind other AsyncTasks, and returns null; the icon only
     * reaches the notification later, through the callback.
     */
    @Override
    public Bitmap getCurrentLargeIcon(Player player, e_2 callback) {
        Video video = playback.getCurrentVideo();
        if (video == null) {
            return null;
        }
        Bitmap bitmap = getCachedBitmap(video);
        if (bitmap != null) {
            return bitmap;
        }
        new LargeIconLoader(callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, playback.getCurrentVideo());
        return null;
    }

    @Override
    public CharSequence getCurrentSubText(Player player) {
        return null;
    }

    /**
     * Holds the callback weakly so a slow download does not keep it alive after the notification
     * no longer needs it.
     */
    public static class LargeIconLoader extends AsyncTask<Video, Void, Bitmap> {

        private final WeakReference<e_2> reference;

        private final HttpService service = new HttpService();

        private LargeIconLoader(e_2 callback) {
            this.reference = new WeakReference<>(callback);
        }

        /**
         * Prefers the poster image and falls back to the thumbnail, which may itself be null.
         */
        private URI getIconUri(Video video) {
            URI uri = video.getPosterImage();
            if (uri != null) {
                return uri;
            }
            return video.getThumbnail();
        }

        @Override
        public Bitmap doInBackground(Video... videos) {
            // Exactly one video is expected; any other count loads nothing.
            if (videos.length != 1) {
                return null;
            }

            Video video = videos[0];
            if (video == null) {
                return null;
            }

            URI uri = getIconUri(video);
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createScaledBitmap(service.doImageGetRequest(uri), LARGE_BITMAP_SIZE, LARGE_BITMAP_SIZE,
                        true);
                // Caching happens on the background thread before onPostExecute, so a later
                // getCurrentLargeIcon call for the same video is answered from the cache.
                setCachedBitmap(new Pair<>(video.getId(), bitmap));
            } catch (IllegalArgumentException | IOException e) {
                bitmap = null;
                // Clearing the cache on failure means the next request tries the download again.
                setCachedBitmap(null);
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            e_2 callback = reference.get();
            if (callback != null && bitmap != null) {
                i commandHandler = callback.b;
                commandHandler.f.obtainMessage(1, callback.a, -1, bitmap).sendToTarget();
            }
        }
    }
}
