package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class InviteAwardShow(val ObjectId: String, val MainPicUrl: String, val Count: Int,
		val FirstId: String? = "", val Type: Int? = 0) : Parcelable {

	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(ObjectId)
		out.writeString(MainPicUrl)
		out.writeInt(Count)
		out.writeString(FirstId)
		// A 1/0 flag comes before the value, so a null Type survives the round trip.
		out.writeIntZeroNull(Type)
	}
	private fun Parcel.writeIntZeroNull(value: Int?) {
		value?.let{
			writeInt(1)
			writeInt(value)
		}?:writeInt(0)
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InviteAwardShow> = object : Parcelable.Creator<InviteAwardShow> {
			override fun createFromParcel(parcel: Parcel) = with (parcel) {
				// The read order mirrors writeToParcel; FirstId keeps null because readString() is
				// not forced.
				return@with InviteAwardShow(readString()!!, readString()!!, readInt(), readString(), readBoolIntZeroNull())
			}
			override fun newArray(size: Int) = arrayOfNulls<InviteAwardShow>(size)
		}

        /**
         * Example: [0] reads as null; [1, 5] reads as 5.
         */
        private fun Parcel.readBoolIntZeroNull() = if (readInt() == 0)  null else readInt()
	}
}
