/*
 * Parcels an award display entry made of three required fields, a nullable string and a nullable
 * Int, and CREATOR reads them back in the order they were written.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class InviteAwardShow(@SerializedName("ObjectId") val objectId: String, @SerializedName("MainPicUrl") val mainPicUrl: String, @SerializedName("Count") val count: Int,
		@SerializedName("FirstId") val firstId: String? = "", @SerializedName("Type") val type: Int? = 0) : Parcelable {

	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(objectId)
		out.writeString(mainPicUrl)
		out.writeInt(count)
		out.writeString(firstId)
		out.writeIntZeroNull(type)
	}
	/**
	 * A nullable Int gets a presence flag first: null writes 0, while 5 writes 1 then 5, so a real
	 * 0 is not mistaken for null.
	 */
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
				return@with InviteAwardShow(readString()!!, readString()!!, readInt(), readString(), readBoolIntZeroNull())
			}
			override fun newArray(size: Int) = arrayOfNulls<InviteAwardShow>(size)
		}

        /**
         * Undoes writeIntZeroNull: a 0 flag gives null without reading any further value.
         */
        private fun Parcel.readBoolIntZeroNull() = if (readInt() == 0)  null else readInt()
	}
}
