/*
 * Holds a synthesis map response whose JSON keys are mapped by Gson's SerializedName annotations,
 * and moves it through an Android Parcel. writeToParcel writes each list as a count followed by
 * its elements, then the four numeric fields, then a 0/1 flag and the optional produce award list.
 * CREATOR.createFromParcel reads the same values in the same order. Each element type encodes
 * itself through its own writeToParcel and CREATOR, so both sides must keep matching positions or
 * the stream falls out of step.
 */
package store.blindbox.net.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import store.blindbox.data.SynthesisMapItem

data class SynthesisMapDetail(
    @SerializedName("AwardDetailList") val awardDetailList: List<AwardList>,
    @SerializedName("SynthesisMapItemList") val synthesisMapItemList: List<SynthesisMapItem>,
    @SerializedName("FireCoinBalance") val fireCoinBalance: Long,
    @SerializedName("GainFireCoin") val gainFireCoin: Long,
    val ProduceCount: Int,
    val ProduceFireCoin: Long = 0,
    @SerializedName("ProduceAwardList") val produceAwardList: List<AwardList>?,
) : Parcelable {

    /**
     * A Parcel carries no field names, so this write order is the format. Any field that is added
     * or moved must be mirrored at the same spot in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes before the elements so the reader knows how many AwardList records to
        // consume. Two awards write 2 and then two records; an empty list writes only 0.
        parcel.writeInt(awardDetailList.size)
        for (award in awardDetailList) {
            award.writeToParcel(parcel, flags)
        }
        parcel.writeInt(synthesisMapItemList.size)
        for (item in synthesisMapItemList) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeLong(fireCoinBalance)
        parcel.writeLong(gainFireCoin)
        parcel.writeInt(ProduceCount)
        parcel.writeLong(ProduceFireCoin)
        // A leading 0/1 marks whether the optional list follows
        if (produceAwardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written only after the flag 1, so a null list costs one int and an empty
            // list costs two (1 then 0).
            parcel.writeInt(produceAwardList.size)
            for (award in produceAwardList) {
                award.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no field here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SynthesisMapDetail> {
            override fun createFromParcel(parcel: Parcel): SynthesisMapDetail {
                val awardCount = parcel.readInt()
                // Presizing to the count read from the parcel avoids regrowing the list while the
                // records are added.
                val awardDetailList = ArrayList<AwardList>(awardCount)
                repeat(awardCount) {
                    awardDetailList.add(AwardList.CREATOR.createFromParcel(parcel))
                }
                val itemCount = parcel.readInt()
                val synthesisMapItemList = ArrayList<SynthesisMapItem>(itemCount)
                repeat(itemCount) {
                    synthesisMapItemList.add(SynthesisMapItem.CREATOR.createFromParcel(parcel))
                }
                val fireCoinBalance = parcel.readLong()
                val gainFireCoin = parcel.readLong()
                val produceCount = parcel.readInt()
                val produceFireCoin = parcel.readLong()
                val produceAwardList: ArrayList<AwardList>?
                if (parcel.readInt() == 0) {
                    produceAwardList = null
                } else {
                    val produceCountInList = parcel.readInt()
                    produceAwardList = ArrayList(produceCountInList)
                    repeat(produceCountInList) {
                        produceAwardList.add(AwardList.CREATOR.createFromParcel(parcel))
                    }
                }
                // The arguments are positional and follow the constructor order, so produceCount
                // and produceFireCoin must not be swapped here.
                return SynthesisMapDetail(
                    awardDetailList,
                    synthesisMapItemList,
                    fireCoinBalance,
                    gainFireCoin,
                    produceCount,
                    produceFireCoin,
                    produceAwardList
                )
            }

            override fun newArray(size: Int): Array<SynthesisMapDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
