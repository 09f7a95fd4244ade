/*
 * Provides the base for playback notifications: subclasses implement setConfig, show, isVisible
 * and cancel, and this class supplies the shared parts they use. Config gathers channel, icon,
 * action and appearance settings through chained setters. MediaDescriptionAdapter fills in title,
 * text and large icon from the current Video by default. NotificationImageLoader answers icon
 * requests from a static one-entry cache keyed by video id, or starts a NotificationImageTask,
 * which downloads, scales and caches the image before calling back. OnRestorePlaybackHandler reads
 * intent extras keyed by Extras to decide whether an activity was opened from this notification
 * for a given video view.
 */
package com.brightcove.player.playback;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Pair;

import com.brightcove.player.R;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpService;
import com.brightcove.player.view.BaseVideoView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;

public abstract class PlaybackNotification {

    /**
     * Defaults to the three audio stream types; setStreamTypes replaces the whole array. It is
     * kept apart from the types array in Config.
     */
    private StreamType[] types = new StreamType[]{
            StreamType.Audio,
            StreamType.AudioLive,
            StreamType.AudioLiveDvr
    };

    public static class Extras {

        /**
         * The shared prefix keeps these intent extra keys apart from keys an app uses itself.
         */
        private static final String PREFIX = "brightcove_";

        /**
         * The key for the class name extra.
         */
        public static final String CLASS_NAME = PREFIX + "class_name";

        /**
         * The key indicating the presence of a notification.
         */
        public static final String NOTIFICATION = PREFIX + "notification";

        /**
         * The key for the id of the video view.
         */
        public static final String VIEW_ID = PREFIX + "view_id";
    }


    public enum StreamType {
        Audio,
        Video,
        AudioLive,
        VideoLive,
        AudioLiveDvr,
        VideoLiveDvr
    }

    /**
     * The starting value of Config.notificationId until setNotificationId changes it.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 745815;

    public interface OnRestorePlaybackHandler {

        /**
         * True only when all three hold: the activity's intent carries the NOTIFICATION extra, the
         * notification is visible, and VIEW_ID matches the view. A missing VIEW_ID reads as -1.
         * Example: a view with id 42 and an intent holding VIEW_ID 42 restores playback only while
         * isVisible returns true.
         */
        default boolean shouldRestorePlayback(BaseVideoView videoView, PlaybackNotification notification) {
            Activity activity = resolveActivity(videoView.getContext());
            return activity.getIntent().hasExtra(Extras.NOTIFICATION)
                    && notification.isVisible()
                    && activity.getIntent().getIntExtra(Extras.VIEW_ID, -1) == videoView.getId();
        }
    }


    public static Activity resolveActivity(Context context) {
        return getActivity(context);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity. A context
     * that is neither throws ClassCastException, and a chain ending in a null base throws
     * NullPointerException.
     */
    private static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return getActivity(((ContextWrapper) context).getBaseContext());
    }

    public static class NotificationImageLoader {

        /**
         * Holds one id and bitmap pair. Only the most recently loaded video's icon survives, and a
         * request for any other id empties it.
         */
        private static Pair<String, Bitmap> cachedBitmap;

        public static void setCachedBitmap(Pair<String, Bitmap> bitmap) {
            cachedBitmap = bitmap;
        }

        /**
         * After clearing, the next icon request for any video starts a new download.
         */
        public static void clearCache() {
            cachedBitmap = null;
        }

        /**
         * Returns the cached bitmap when its id matches the current video. Otherwise it drops a
         * stale entry, starts a NotificationImageTask on the thread pool executor, and returns
         * null until the callback fires.
         */
        public static Bitmap getCurrentLargeIcon(MediaPlayback<?> playback,
                                                 MediaDescriptionAdapter.BitmapCallback callback) {
            Video video = playback.getCurrentVideo();
            if (video == null) {
                return null;
            }
            String videoId = video.getId();
            Bitmap bitmap = null;
            if (cachedBitmap != null) {
                if (videoId.equals(cachedBitmap.first)) {
                    bitmap = cachedBitmap.second;
                } else {
                    cachedBitmap = null;
                }
            }
            if (bitmap != null) {
                return bitmap;
            }
            new NotificationImageTask(callback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, playback.getCurrentVideo());
            return null;
        }
    }

    public static class NotificationImageTask extends AsyncTask<Video, Void, Bitmap> {

        private static final int LARGE_BITMAP_SIZE = 256;

        /**
         * A weak reference, so a pending download does not keep the callback reachable.
         */
        private final WeakReference<MediaDescriptionAdapter.BitmapCallback> reference;

        private final HttpService service = new HttpService();

        private NotificationImageTask(MediaDescriptionAdapter.BitmapCallback callback) {
            this.reference = new WeakReference<>(callback);
        }

        private URI getIconUri(Video video) {
            URI uri = video.getPosterImage();
            if (uri != null) {
                return uri;
            }
            return video.getThumbnail();
        }

        @Override
        public Bitmap doInBackground(Video... videos) {
            // Exactly one video is expected; any other count, or a null video, yields null without
            // a request.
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
                // Scales to a fixed 256x256 square whatever the source size. Caching happens here
                // on the background thread, so later calls for the same video are answered without
                // a download.
                bitmap = Bitmap.createScaledBitmap(service.doImageGetRequest(uri), LARGE_BITMAP_SIZE, LARGE_BITMAP_SIZE, true);
                NotificationImageLoader.setCachedBitmap(new Pair<>(video.getId(), bitmap));
            } catch (IllegalArgumentException | IOException e) {
                bitmap = null;
                // A failed load empties the shared cache, so the next request retries.
                NotificationImageLoader.setCachedBitmap(null);
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Unlike the loader in DefaultMediaDescriptionAdapter, a failed load still reaches the
            // callback, as onLargeIcon(null).
            MediaDescriptionAdapter.BitmapCallback callback = reference.get();
            if (callback != null) {
                callback.onLargeIcon(bitmap);
            }
        }
    }

    /**
     * Every method has a default, so an implementer overrides only what it needs, and each method
     * reads the current video from the playback passed in.
     */
    public interface MediaDescriptionAdapter {

        interface BitmapCallback {

            void onLargeIcon(Bitmap bitmap);
        }

        /**
         * No content intent is set by default.
         */
        default PendingIntent createCurrentContentIntent(MediaPlayback<?> playback) {
            return null;
        }

        /**
         * Returns the description of the current video, or null if there is none.
         */
        default CharSequence getCurrentContentText(MediaPlayback<?> playback) {
            Video video = playback.getCurrentVideo();
            return video == null ? null : video.getDescription();
        }

        /**
         * Returns the name of the current video, or null if there is none.
         */
        default CharSequence getCurrentContentTitle(MediaPlayback<?> playback) {
            Video video = playback.getCurrentVideo();
            return video == null ? null : video.getName();
        }

        /**
         * Returns the cached large icon of the current video. If it is not cached yet, it is
         * loaded in the background and handed to the callback, and null is returned.
         *
         * @param playback the playback whose current video the icon belongs to.
         * @param callback receives the icon once it has been loaded.
         * @return the cached icon, or `null` if there is no current video or the icon is not
         * available yet.
         */

        default Bitmap getCurrentLargeIcon(MediaPlayback<?> playback,
                                           BitmapCallback callback) {
            return NotificationImageLoader.getCurrentLargeIcon(playback, callback);
        }

        /**
         * No sub text is shown by default.
         *
         * @return the sub text of the notification.
         */
        default CharSequence getCurrentSubText(MediaPlayback<?> playback) {
            return null;
        }
    }

    /**
     * Setters return this so calls can be chained. The fields are protected, so subclasses of
     * PlaybackNotification can read the chosen settings directly.
     */
    public static class Config {

        protected final Context context;
        protected int notificationId = DEFAULT_NOTIFICATION_ID;
        /**
         * Both defaults are library resources; the setters take other resource ids.
         */
        protected int channelNameResourceId = R.string.brightcove_notification_channel;
        protected int smallIconResourceId = R.drawable.ic_play_arrow_24dp;
        protected String channelId;
        protected int channelImportance = NotificationManager.IMPORTANCE_LOW;
        protected BrightcoveNotificationListener notificationListener;
        protected MediaDescriptionAdapter adapter;
        protected boolean usePlayPauseActions = true;
        protected boolean useNextAction = true;
        protected boolean usePreviousAction = true;
        protected boolean useNextActionInCompactView = true;
        protected boolean usePreviousActionInCompactView = false;
        protected boolean useFastForwardAction = false;
        protected boolean useFastForwardActionInCompactView = false;
        protected boolean useRewindAction = false;
        protected boolean useRewindActionInCompactView = false;
        protected boolean colorized = true;
        protected int color = 0xFF06EAE5;
        protected int priority = 0;
        protected int visibility = Notification.VISIBILITY_PUBLIC;
        /**
         * Config's own copy of the stream type list, separate from PlaybackNotification.types.
         */
        protected StreamType[] types = new StreamType[]{
                StreamType.Audio,
                StreamType.AudioLive,
                StreamType.AudioLiveDvr
        };

        /**
         * Keeps only the application context, so a Config does not hold on to an Activity. The
         * default channel id is read from resources at construction.
         */
        public Config(Context context) {
            this.context = context.getApplicationContext();
            this.channelId = context.getString(R.string.brightcove_channel_id);
        }

        public final Config setSmallIcon(int smallIconResourceId) {
            this.smallIconResourceId = smallIconResourceId;
            return this;
        }

        public Config setChannelNameResourceId(int channelNameResourceId) {
            this.channelNameResourceId = channelNameResourceId;
            return this;
        }

        public Config setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Config setChannelImportance(int channelImportance) {
            this.channelImportance = channelImportance;
            return this;
        }

        public Config setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Config setNotificationListener(BrightcoveNotificationListener notificationListener) {
            this.notificationListener = notificationListener;
            return this;
        }

        public Config setAdapter(MediaDescriptionAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /* Whether the notification uses the play and pause actions. */
        public final Config setUsePlayPauseActions(boolean usePlayPauseActions) {
            this.usePlayPauseActions = usePlayPauseActions;
            return this;
        }

        public final Config setUseNextAction(boolean useNextAction) {
            this.useNextAction = useNextAction;
            return this;
        }

        public final Config setUsePreviousAction(boolean usePreviousAction) {
            this.usePreviousAction = usePreviousAction;
            return this;
        }

        /* Whether the next action is shown in the compact view of the notification. */
        public final Config setUseNextActionInCompactView(boolean useNextActionInCompactView) {
            this.useNextActionInCompactView = useNextActionInCompactView;
            return this;
        }

        public final Config setUsePreviousActionInCompactView(boolean usePreviousActionInCompactView) {
            this.usePreviousActionInCompactView = usePreviousActionInCompactView;
            return this;
        }

        public final Config setUseFastForwardAction(boolean value) {
            this.useFastForwardAction = value;
            return this;
        }

        public final Config setUseFastForwardActionInCompactView(boolean value) {
            this.useFastForwardActionInCompactView = value;
            return this;
        }

        public final Config setUseRewindAction(boolean value) {
            this.useRewindAction = value;
            return this;
        }

        public final Config setUseRewindActionInCompactView(boolean value) {
            this.useRewindActionInCompactView = value;
            return this;
        }

        public final Config setColor(int color) {
            this.color = color;
            return this;
        }

        public final Config setColorized(boolean value) {
            this.colorized = value;
            return this;
        }

        public final Config setVisibility(int value) {
            this.visibility = value;
            return this;
        }

        /**
         * Stores the varargs array itself, so later changes to an array the caller passed show up
         * here.
         */
        public Config setStreamTypes(StreamType... types) {
            this.types = types;
            return this;
        }

        public final Config setPriority(int priority) {
            this.priority = priority;
            return this;
        }

    }

    /**
     * Returns the internal array, not a copy.
     */
    public StreamType[] getStreamTypes() {
        return types;
    }

    public void setStreamTypes(StreamType... streamTypes) {
        this.types = streamTypes;
    }

    /**
     * Subclasses apply the Config and manage the notification; shouldRestorePlayback depends on
     * what isVisible reports.
     */
    public abstract void setConfig(Config config);

    public abstract boolean show();

    public abstract boolean isVisible();

    public abstract void cancel();
}
