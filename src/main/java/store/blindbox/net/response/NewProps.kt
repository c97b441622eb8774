/*
 * Pairs an InviteAwardShow with an integer count, mapped from the JSON keys Props and Count, and
 * writes them to a Parcel in that order for createFromParcel to read back.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class NewProps(@SerializedName("Props") val props: InviteAwardShow, @SerializedName("Count") val count: Int) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // props is non-null, so it is written with no presence flag, and the reader calls
            // InviteAwardShow.CREATOR directly.
            this@NewProps.props.writeToParcel(out, flags)
            writeInt(this@NewProps.count)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewProps> {
            override fun newArray(size: Int) = arrayOfNulls<NewProps?>(size)
            override fun createFromParcel(parcel: Parcel) =
                NewProps(InviteAwardShow.CREATOR.createFromParcel(parcel), parcel.readInt())
        }
    }
}
