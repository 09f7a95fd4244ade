package param

import android.os.Parcel
import android.os.Parcelable

/** What LiveActivity is started with (intent extra "live_param"): a broadcast to host or a live to watch. */
sealed interface LiveParam : Parcelable {
    override fun describeContents(): Int = 0
}

/** A broadcast of [contentId]; [targets] are the lowercased names of who may watch it. */
data class BroadcastLiveParam(
    val accessToken: String,
    val contentId: String,
    val title: String,
    val isOnAir: Boolean,
    val timeShift: Boolean,
    val targets: List<String>,
    val media: String,
) : LiveParam {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(contentId)
        dest.writeString(title)
        dest.writeInt(if (isOnAir) 1 else 0)
        dest.writeInt(if (timeShift) 1 else 0)
        dest.writeStringList(targets)
        dest.writeString(media)
    }

    companion object CREATOR : Parcelable.Creator<BroadcastLiveParam> {
        override fun createFromParcel(source: Parcel) = BroadcastLiveParam(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readInt() == 1, source.readInt() == 1, source.createStringArrayList().orEmpty(),
            source.readString().orEmpty(),
        )

        override fun newArray(size: Int) = arrayOfNulls<BroadcastLiveParam>(size)
    }
}

/** A live of [contentId] to watch; [media] is the stream to play. */
data class PlaybackLiveParam(
    val accessToken: String,
    val media: String,
    val title: String,
    val contentId: String,
) : LiveParam {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(media)
        dest.writeString(title)
        dest.writeString(contentId)
    }

    companion object CREATOR : Parcelable.Creator<PlaybackLiveParam> {
        override fun createFromParcel(source: Parcel) = PlaybackLiveParam(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readString().orEmpty(),
        )

        override fun newArray(size: Int) = arrayOfNulls<PlaybackLiveParam>(size)
    }
}
