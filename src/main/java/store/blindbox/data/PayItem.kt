/*
 * Pairs a diamond amount with a cash amount and parcels them as two doubles.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayItem(
    val Gold: Double,//钻石
    @SerializedName("Cash") val cash: Double//现金
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeDouble(Gold)
            writeDouble(cash)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayItem> {
        override fun createFromParcel(parcel: Parcel): PayItem {
            // Kotlin evaluates arguments left to right, so the first readDouble fills Gold and the
            // second fills cash, the same order as the writes.
            return PayItem(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<PayItem?> {
            return arrayOfNulls(size)
        }
    }

}
