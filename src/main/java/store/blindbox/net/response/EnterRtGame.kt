/*
 * Holds the server's reply for entering a real-time game, filled by Gson through the
 * SerializedName keys, and lets it be passed through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: the id string, Type,
 * displayId and modifyId, then a record list prefixed by its count, the nested machine detail, and
 * resultId last. The parcel carries no field names, so reordering either side shifts every later
 * read onto the wrong bytes.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import store.blindbox.data.BlindboxMachine

data class EnterRtGame(val BlindboxMachineId:String,
                       val Type:Int,
                       @SerializedName("DisplayId") val displayId:String,
                       @SerializedName("ModifyId") val modifyId:String,
                       @field:SerializedName("MachineRecordList") val rtRecordList:List<RtRecords>,
                       @SerializedName("MachineDetail") val machineDetail:BlindboxMachine,
                       // id of the machine's current game (局), which box locks name
                       @SerializedName("ResultId") val resultId:String = ""): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(BlindboxMachineId)
            writeInt(Type)
            writeString(displayId)
            writeString(modifyId)
            // The count goes first so the reader knows how many record blocks follow; three
            // records become the int 3 and then three RtRecords blocks.
            writeInt(rtRecordList.size)
            rtRecordList.forEach { it.writeToParcel(this,flags) }
            machineDetail.writeToParcel(this, flags)
            writeString(resultId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterRtGame> = object : Parcelable.Creator<EnterRtGame> {

            override fun createFromParcel(source: Parcel): EnterRtGame {

                // readString returns null only where null was written, and the `!!` makes such a
                // value throw instead of building an object with a null non-null field.
                val BlindboxMachineId = source.readString()!!
                val Type = source.readInt()
                val DisplayId = source.readString()!!
                val ModifyId = source.readString()!!
                // The stored count drives the repeat below, and a count of zero gives an empty
                // list.
                val size = source.readInt()
                val rtRecordList = mutableListOf<RtRecords>()
                repeat(size){
                    rtRecordList.add(RtRecords.CREATOR.createFromParcel(source))
                }
                val MachineDetail = BlindboxMachine.CREATOR.createFromParcel(source)
                // resultId is read last, matching its write position, and a null read falls back
                // to "" like the constructor default.
                return EnterRtGame(BlindboxMachineId, Type, DisplayId,ModifyId, rtRecordList, MachineDetail, source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<EnterRtGame?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
