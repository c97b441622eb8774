/*
 * Wraps a single optional text value and parcels it as one string; a null content round-trips as
 * null because readString returns null for a string written as null.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

/**
 * 内容
 */
data class Content(
    /**
     * 内容
     */
    @SerializedName("Content") val content: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(
                content = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
    }
}
