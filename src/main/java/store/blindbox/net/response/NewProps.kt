package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class NewProps(val Props: InviteAwardShow, val Count: Int) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Props is non-null, so it has no presence flag. Count follows Props' own fields and
            // is read in that order.
            this@NewProps.Props.writeToParcel(out, flags)
            writeInt(this@NewProps.Count)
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
