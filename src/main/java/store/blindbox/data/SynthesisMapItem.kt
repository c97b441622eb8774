package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable

data class SynthesisMapItem(
    val ObjectId: String, //item objectId
    val SynthesisMapId: String, //合成表id
    val GoodsObj: GoodsObj, //具体商品
    val SynthesisMapInnerIndex: Int, //内部index
    val SynthesisTargetIndex: Int, //合成目标index
    val SynthesisConsumeCount: Int, //合成时消耗
    val SynthesisProduceCount: Int, //合成时产出
    val FireCoinChange:Int, //魔法币变化
    var materialCount: Int, //该item中材料提供的份数
) : Parcelable{

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SynthesisMapItem> =
            object : Parcelable.Creator<SynthesisMapItem> {
                override fun createFromParcel(source: Parcel): SynthesisMapItem {
                    // Fields are read in exactly the order writeToParcel writes them. Reordering
                    // either side shifts every later field.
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
        // GoodsObj is written inline with no null marker, so its CREATOR must consume exactly the
        // bytes written here.
        this.GoodsObj.writeToParcel(dest, flags)
        dest.writeInt(SynthesisMapInnerIndex)
        dest.writeInt(SynthesisTargetIndex)
        dest.writeInt(SynthesisConsumeCount)
        dest.writeInt(SynthesisProduceCount)
        dest.writeInt(FireCoinChange)
        // materialCount is mutable, so the parcel carries whatever value it holds at write time.
        dest.writeInt(materialCount)
    }
}
