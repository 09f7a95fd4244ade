package model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the video player is started with (intent extra "video_player_param"): the video's url and
 * length, the CloudFront signed-cookie values that unlock it, and whether it plays in landscape.
 */
data class VideoPlayerParam(
    val url: String,
    val durationMs: Long,
    val policy: String,
    val signature: String,
    val keyPairId: String,
    val landscape: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeLong(durationMs)
        dest.writeString(policy)
        dest.writeString(signature)
        dest.writeString(keyPairId)
        dest.writeInt(if (landscape) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoPlayerParam> {
        override fun createFromParcel(source: Parcel) = VideoPlayerParam(
            source.readString().orEmpty(), source.readLong(), source.readString().orEmpty(),
            source.readString().orEmpty(), source.readString().orEmpty(), source.readInt() == 1,
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoPlayerParam>(size)
    }
}
