/*
 * Request body naming the main blind box machine, result and game, plus optional matching sub ids.
 * It is parcelled as six strings in a fixed order that the parcel constructor and writeToParcel
 * must share.
 */
package store.blindbox.net.request

import android.os.Parcel
import android.os.Parcelable

data class ExitGame(
    val MainBlindboxMachineId: String,
    val MainBlindboxResultId: String,
    val MainBlindboxGameId: String,
    val SubBlindboxMachineId: String?,
    val SubBlindboxResultId: String?,
    val SubBlindboxGameId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(MainBlindboxMachineId)
        parcel.writeString(MainBlindboxResultId)
        parcel.writeString(MainBlindboxGameId)
        parcel.writeString(SubBlindboxMachineId)
        parcel.writeString(SubBlindboxResultId)
        parcel.writeString(SubBlindboxGameId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExitGame> {
        override fun createFromParcel(parcel: Parcel): ExitGame {
            return ExitGame(parcel)
        }

        override fun newArray(size: Int): Array<ExitGame?> {
            return arrayOfNulls(size)
        }
    }

}
