/*
 * Describes one blind box game with a nested BlindboxMachine, for Gson parsing and Parcel
 * transport. The machine's fields are written inline inside this object's Parcel data, and read
 * back at the same position through BlindboxMachine.CREATOR.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlindboxGame (
    val AwardSeq: String?,
    @SerializedName("BlindboxMachine")
    val machine: BlindboxMachine,
    val BlindboxType: Int,
    @SerializedName("DisplayId") val displayId: String,
    @SerializedName("ObjectId") val objectId: String,
    val Status: Int,
    @SerializedName("BoxSoldAmount") val boxSoldAmount: Int,
    ):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(AwardSeq)
        // Writes the machine's fields in place, with no class name or marker, so the read side
        // must decode them at exactly this point.
        machine.writeToParcel(out,flags)
        out.writeInt(BlindboxType)
        out.writeString(displayId)
        out.writeString(objectId)
        out.writeInt(Status)
        out.writeInt(boxSoldAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlindboxGame> {
        override fun createFromParcel(parcel: Parcel): BlindboxGame {
            // Reads in the same order as writeToParcel; AwardSeq may be null, but a null displayId
            // or objectId throws.
            return BlindboxGame(
                parcel.readString(),
                BlindboxMachine.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BlindboxGame?> {
            return arrayOfNulls(size)
        }
    }

}
