package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class Props(
    /**
     * 道具ID
     */
    val PropsId: String,
    /**
     * 数量
     */
    val Count: Int,
    /**
     * 道具类型
     */
    val PropsType: Int,
    /**
     * 道具标题
     */
    val Title: String,
    val MainPicUrl: String,
    val FirstId: String,
    val Remark: Remark
): Parcelable {
    /**
     * Field order here is the parcel layout. createFromParcel reads in this same sequence, so
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(PropsId)
        out.writeInt(Count)
        out.writeInt(PropsType)
        out.writeString(Title)
        out.writeString(MainPicUrl)
        out.writeString(FirstId)
        // Remark is written inline with no class header, so the reader calls Remark.CREATOR
        // directly.
        Remark.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Props> {
        override fun createFromParcel(parcel: Parcel) = Props(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Remark.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Props?> {
            return arrayOfNulls(size)
        }
    }
}
