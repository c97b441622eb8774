/*
 * Holds one entry of a synthesis map, which Gson can load from JSON and Android components can
 * pass to each other as a Parcelable. writeToParcel flattens it as two strings, the nested
 * GoodsObj, then six ints, and CREATOR rebuilds it by reading in that same order, so a field that
 * is added or moved must change on both sides together.
 */
package store.blindbox.data

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Fields without SerializedName take their JSON key from the property name exactly as written, and
 * materialCount is the only mutable field.
 */
data class SynthesisMapItem(
    val ObjectId: String, //item objectId
    val SynthesisMapId: String, //合成表id
    @SerializedName("GoodsObj") val goodsObj: GoodsObj, //具体商品
    @SerializedName("SynthesisMapInnerIndex") val synthesisMapInnerIndex: Int, //内部index
    @SerializedName("SynthesisTargetIndex") val synthesisTargetIndex: Int, //合成目标index
    @SerializedName("SynthesisConsumeCount") val synthesisConsumeCount: Int, //合成时消耗
    val SynthesisProduceCount: Int, //合成时产出
    @SerializedName("FireCoinChange") val fireCoinChange:Int, //魔法币变化
    var materialCount: Int, //该item中材料提供的份数
) : Parcelable{

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisMapItem> =
            object : Parcelable.Creator<SynthesisMapItem> {
                override fun createFromParcel(source: Parcel): SynthesisMapItem {
                    // A null string in the parcel makes the !! throw, and the GoodsObj is read
                    // inline with no presence flag, so it must never be null when written.
                    return SynthesisMapItem(
                        source.readString()!!,
                        source.readString()!!,
                        store.blindbox.data.GoodsObj.CREATOR.createFromParcel(source),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SynthesisMapItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ObjectId)
        dest.writeString(SynthesisMapId)
        this.goodsObj.writeToParcel(dest, flags)
        dest.writeInt(synthesisMapInnerIndex)
        dest.writeInt(synthesisTargetIndex)
        dest.writeInt(synthesisConsumeCount)
        dest.writeInt(SynthesisProduceCount)
        dest.writeInt(fireCoinChange)
        dest.writeInt(materialCount)
    }
}
