package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class FireCoinLog(val ObjectId:String,
                       val Type:Boolean,
                       val FireCoin:Int,
                       val Source:Int,
                       val RecordTime:String):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(ObjectId)
            // Type is stored as an int, 1 for true and 0 for false. The reader treats any nonzero
            // value as true.
            writeInt(if(Type) 1 else 0)
            writeInt(FireCoin)
            writeInt(Source)
            writeString(RecordTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireCoinLog> = object : Parcelable.Creator<FireCoinLog> {

            override fun createFromParcel(source: Parcel): FireCoinLog {
                // Fields are read in write order. The !! holds because both strings are non-null
                // when written by this class.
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
