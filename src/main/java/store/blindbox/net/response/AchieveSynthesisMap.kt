/*
 * Carries a material count and a list of SynthesisMap entries, and moves both through a Parcel by
 * hand. The reader in CREATOR must take values in the same order the writer puts them: the count,
 * then the list size, then each element.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 已有素材展示实体类
 * */
data class AchieveSynthesisMap(val AvailableMaterialCount: Int,
                               val SynthesisMapList: MutableList<SynthesisMap>):Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeInt(AvailableMaterialCount)
        // size first, then each element written in place
        this.writeInt(SynthesisMapList.size)
        SynthesisMapList.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchieveSynthesisMap> = object : Parcelable.Creator<AchieveSynthesisMap> {
            override fun createFromParcel(parcel: Parcel): AchieveSynthesisMap {
                val availableMaterialCount = parcel.readInt()
                // The size read here decides how many elements follow. An empty list writes 0, so
                // the loop below reads nothing.
                val size = parcel.readInt()
                val list = ArrayList<SynthesisMap>(size)
                for (i in 0 until size) {
                    list.add(SynthesisMap.CREATOR.createFromParcel(parcel))
                }
                return AchieveSynthesisMap(availableMaterialCount, list)
            }
            override fun newArray(size: Int): Array<AchieveSynthesisMap?> = arrayOfNulls(size)
        }
    }
}
