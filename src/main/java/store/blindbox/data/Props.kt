/*
 * Props is a Gson-mapped record that can travel through an Android Parcel. writeToParcel writes
 * its six scalar fields in declaration order and then appends the nested Remark. CREATOR reads
 * them back in that same order.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class Props(
    /**
     * 道具ID
     */
    val PropsId: String,
    /**
     * 数量
     */
    @SerializedName("Count") val count: Int,
    /**
     * 道具类型
     */
    @SerializedName("PropsType") val propsType: Int,
    /**
     * 道具标题
     */
    val Title: String,
    @SerializedName("MainPicUrl") val mainPicUrl: String,
    @SerializedName("FirstId") val firstId: String,
    @SerializedName("Remark") val remark: Remark
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(PropsId)
        out.writeInt(count)
        out.writeInt(propsType)
        out.writeString(Title)
        out.writeString(mainPicUrl)
        out.writeString(firstId)
        // Remark is written inline rather than through writeParcelable, so no class name goes into
        // the parcel, and reading must call Remark.CREATOR directly at the same position.
        remark.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Props> {
        /**
         * Each readString uses !!, so a null string at any of these four positions throws
         * NullPointerException instead of building a Props.
         */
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
