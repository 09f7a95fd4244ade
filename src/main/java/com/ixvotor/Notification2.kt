/*
 * Immutable notification record that can be written to and read from a Parcel, with value equality
 * over its six constructor fields and a lazily parsed JSON view of its optional data string.
 */
package com.ixvotor

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class Notification2 public constructor(
    public val id: String,
    public val body: String,
    public val data: String?,
    public val title: String?,
    public val url: String?,
    public val imageUrl: String?
) : Parcelable {

    /**
     * Parsed once on first access and cached. It is null both when data is null and when data is
     * not a valid JSON object, because every parse exception is swallowed.
     */
    internal val dataJsonObject: JSONObject? by lazy {
        try {
            data?.let { JSONObject(it) }
        } catch (e: Exception) {
            null
        }
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all six constructor fields; the cached JSON is left out, since it is derived from
     * data.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Notification2) {
            return false
        }

        val n = other
        if (id != n.id) return false
        if (body != n.body) return false
        if (data != n.data) return false
        if (title != n.title) return false
        if (url != n.url) return false
        if (imageUrl != n.imageUrl) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, with each null
     * contributing 0, so equal objects get equal hashes.
     */
    public override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (if (data != null) data.hashCode() else 0)
        result = 31 * result + (if (title != null) title.hashCode() else 0)
        result = 31 * result + (if (url != null) url.hashCode() else 0)
        result = 31 * result + (if (imageUrl != null) imageUrl.hashCode() else 0)
        return result
    }

    public override fun toString(): String {
        return "Notification(id=" + id + ", body=" + body + ", data=" + data + ", title=" + title + ", url=" + url + ", imageUrl=" + imageUrl + ")"
    }

    /**
     * The write order of the fields must match the read order in createFromParcel; reordering
     * either side would mix up the fields.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(body)
        out.writeString(data)
        out.writeString(title)
        out.writeString(url)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Notification2> = object : Parcelable.Creator<Notification2> {
            // id and body are unwrapped with !!, so a parcel holding null for either throws
            // NullPointerException; the other four may be null.
            override fun createFromParcel(source: Parcel): Notification2 = Notification2(
                source.readString()!!, source.readString()!!, source.readString(), source.readString(), source.readString(), source.readString()
            )

            // Returns an array of the requested size with every slot null, as the Parcelable
            // creator contract expects.
            override fun newArray(size: Int): Array<Notification2?> = arrayOfNulls(size)
        }
    }
}
