/*
 * Models a balance plus its list of log entries. writeToParcel stores the balance, then the list
 * length, then each FireCoinLog through that class's own writeToParcel, and CREATOR reverses the
 * same sequence.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import java.util.ArrayList

/**
 * 获取火源列表
 */
data class CoinRecord(
    /**
     * 当前余额
     */
    @SerializedName("FireCoinBalance") val fireCoinBalance: Int,

    /**
     * 流水列表
     */
    @SerializedName("FireCoinLogList") val fireCoinLogList: List<FireCoinLog>,

    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CoinRecord> {
        override fun createFromParcel(parcel: Parcel): CoinRecord {
            val balance = parcel.readInt()
            // list is written as a count followed by the elements, without per-element markers
            val count = parcel.readInt()
            // The count read just before sizes the list up front; a count of zero yields an empty
            // list, not null.
            val logs = ArrayList<FireCoinLog>(count)
            repeat(count) {
                // Each element consumes exactly what FireCoinLog.writeToParcel wrote for it, which
                // keeps the following reads aligned.
                logs.add(FireCoinLog.CREATOR.createFromParcel(parcel))
            }
            return CoinRecord(
                fireCoinBalance = balance,
                fireCoinLogList = logs
            )
        }

        override fun newArray(size: Int): Array<CoinRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fireCoinBalance)
        parcel.writeInt(fireCoinLogList.size)
        for (log in fireCoinLogList) {
            log.writeToParcel(parcel, flags)
        }
    }
}
