/*
 * Represents one fire coin log entry, with Gson mapping the capitalised JSON keys onto the fields.
 * The Parcelable form writes objectId, type, fireCoin, source and recordTime in that order, and
 * CREATOR reads them back in the same order.
 */
package store.blindbox.net.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class FireCoinLog(@SerializedName("ObjectId") val objectId:String,
                       @SerializedName("Type") val type:Boolean,
                       @SerializedName("FireCoin") val fireCoin:Int,
                       @SerializedName("Source") val source:Int,
                       @SerializedName("RecordTime") val recordTime:String):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(objectId)
            // type is stored as an int, 1 for true and 0 for false. The reader treats any nonzero
            // value as true.
            writeInt(if(type) 1 else 0)
            writeInt(fireCoin)
            // Inside with(dest), source refers to this class's Int property because Parcel has no
            // member of that name; in createFromParcel below, the same name is the Parcel
            // parameter.
            writeInt(source)
            writeString(recordTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireCoinLog> = object : Parcelable.Creator<FireCoinLog> {

            override fun createFromParcel(source: Parcel): FireCoinLog {
                // Both strings are asserted non-null, so a parcel holding null for either throws
                // here.
                val ObjectId = source.readString()!!
                val Type =  source.readInt()!=0
                val FireCoin = source.readInt()
                val Source = source.readInt()
                val RecordTime = source.readString()!!
                return FireCoinLog(ObjectId,Type,FireCoin,Source,RecordTime)
            }

            override fun newArray(size: Int): Array<FireCoinLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
