/*
 * Describes one blind-box machine as parsed from JSON, where `@SerializedName` maps capitalised
 * keys onto some properties, and lets it be passed through a Parcel. `writeToParcel` writes every
 * field in declaration order, and the private Parcel constructor reads them back in exactly that
 * order, so the two must be changed together. Nullable nested objects (award list, occupy record,
 * remark) are each preceded by an int flag, 0 for null and 1 for present. The nested values are
 * written and read by their own `writeToParcel` and `CREATOR`.
 */
package store.blindbox.data

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import store.blindbox.net.response.AwardList
import store.blindbox.net.response.OccupyRecord

// 盲盒机台
data class BlindboxMachine(
    @SerializedName("ObjectId") val objectId: String,              // 机台Id
    val BlindboxType: Int,             // 机台类型
    val DisplayIndex: String,          // 展示位置
    @SerializedName("Title") val title: String,                 // 盲盒标题
    val SubTitle: String,              // 盲盒副标题
    val MainPicUrl: String,            // 配图
    val SupplierId: String,            // 供应商Id
    @SerializedName("BoxCount") val boxCount: Int,
    val AwardLevelCount: Int,
    @SerializedName("TicketPrice") val ticketPrice: Int,              // 抽奖票价
    @SerializedName("BaseTicketPrice") val baseTicketPrice: Int,          // 抽奖基础票价
    @SerializedName("DisplayCount") val displayCount: Int,             // 展示数量
    val CornerMark: String,            // 标签
    @SerializedName("AwardDetailList") val awardDetailList: List<AwardList>?, // 机台奖品信息
    @SerializedName("ModifyId") val modifyId: String,
    val DisplayPrice: Int,
    val DisplayRate: Double,
    val ChooseBoxMode: Int,
    val OccupyData: OccupyRecord?,     // 锁定数据
    val Remark: Remark?,                // 机台备注
) : Parcelable {
   /**
    * Reads the Parcel in the same order that `writeToParcel` writes it; reading out of order would
    * shift every later value. Each `readString()!!` throws if a null string was written for that
    * field.
    */
   private constructor(parcel: Parcel) : this(
       parcel.readString()!!,
       parcel.readInt(),
       parcel.readString()!!,
       parcel.readString()!!,
       parcel.readString()!!,
       parcel.readString()!!,
       parcel.readString()!!,
       parcel.readInt(),
       parcel.readInt(),
       parcel.readInt(),
       parcel.readInt(),
       parcel.readInt(),
       parcel.readString()!!,
       // presence flag, then element count, then each element
       if (parcel.readInt() == 0) null else {
           // The count written before the elements sizes the list, so exactly that many
           // `AwardList` entries are consumed before `modifyId` is read.
           val size = parcel.readInt()
           val list = ArrayList<AwardList>(size)
           for (i in 0 until size) {
               list.add(AwardList.CREATOR.createFromParcel(parcel))
           }
           list
       },
       parcel.readString()!!,
       parcel.readInt(),
       parcel.readDouble(),
       parcel.readInt(),
       if (parcel.readInt() == 0) null else OccupyRecord.CREATOR.createFromParcel(parcel),
       if (parcel.readInt() == 0) null else store.blindbox.data.Remark.CREATOR.createFromParcel(parcel),
   )

    /**
     * Writes fields in the order the Parcel constructor reads them. `flags` is handed unchanged to
     * the nested objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeInt(BlindboxType)
        parcel.writeString(DisplayIndex)
        parcel.writeString(title)
        parcel.writeString(SubTitle)
        parcel.writeString(MainPicUrl)
        parcel.writeString(SupplierId)
        parcel.writeInt(boxCount)
        parcel.writeInt(AwardLevelCount)
        parcel.writeInt(ticketPrice)
        parcel.writeInt(baseTicketPrice)
        parcel.writeInt(displayCount)
        parcel.writeString(CornerMark)
        // A null list writes only a 0. A list of 2 awards writes 1, then 2, then both awards in
        // order.
        if (awardDetailList == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(awardDetailList.size)
            for (award in awardDetailList) {
                award.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(modifyId)
        parcel.writeInt(DisplayPrice)
        parcel.writeDouble(DisplayRate)
        parcel.writeInt(ChooseBoxMode)
        // The same flag scheme applies here: 0 alone for null, or 1 followed by the record's own
        // parcel data.
        if (OccupyData == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            OccupyData.writeToParcel(parcel, flags)
        }
        // `Remark` is the last field written, so nothing follows its data in this object's part of
        // the Parcel.
        if (Remark == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            Remark.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, which reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion is the `CREATOR` that Android looks up to rebuild instances. It delegates to
     * the private Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BlindboxMachine> {
        override fun createFromParcel(parcel: Parcel): BlindboxMachine {
            return BlindboxMachine(parcel)
        }

        override fun newArray(size: Int): Array<BlindboxMachine?> {
            return arrayOfNulls(size)
        }
    }
}
