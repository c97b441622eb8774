/*
 * Describes one synthesis entry with its type, titles, price, picture address, bound machine id
 * and an achieved flag, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. Properties whose Kotlin names differ from the JSON keys carry SerializedName. The
 * field order in writeToParcel and createFromParcel must match.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SynthesisMap (
    @SerializedName("ObjectId") val objectId: String,
    @SerializedName("Type")
    val SynthesisType: Int,
    @SerializedName("Title") val title: String,
    val SubTitle: String,
    val Price: Int,
    @SerializedName("MainPicUrl") val mainPicUrl: String,
    @SerializedName("BindBlindboxMachineId") val bindBlindboxMachineId: String,
    val Achieved: Boolean
):Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisMap> = object : Parcelable.Creator<SynthesisMap> {
            override fun createFromParcel(p: Parcel): SynthesisMap {
                return SynthesisMap(
                    p.readString()!!,
                    p.readInt(),
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt(),
                    p.readString()!!,
                    p.readString()!!,
                    p.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SynthesisMap?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectId)
        dest.writeInt(SynthesisType)
        dest.writeString(title)
        dest.writeString(SubTitle)
        dest.writeInt(Price)
        dest.writeString(mainPicUrl)
        dest.writeString(bindBlindboxMachineId)
        dest.writeInt(if (Achieved) 1 else 0)
    }

}
