/*
 * Holds one home-page carousel entry and moves it through a Parcel by hand. createFromParcel reads
 * the fields in the same order writeToParcel writes them, so reordering either side shifts every
 * later field.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 请求主页轮播图
 * */
data class Banner(val MainPicUrl: String,
                  val TargetMap: TargetMap,
                  val BannerType: Int,
                  val IndexMark: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeString(MainPicUrl)
        // The nested TargetMap is written inline with no type marker, so its own CREATOR must read
        // it back at exactly this position.
        TargetMap.writeToParcel(this, flags)
        this.writeInt(BannerType)
        this.writeInt(IndexMark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner = Banner(
                    parcel.readString()!!,
                    TargetMap.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt()
            )
            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
        }
    }
}
