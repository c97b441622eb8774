package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 规则信息
 *
 * @property BlindboxMachineRules   盲盒机规则
 * @property GameRules              游戏规则
 * @property OccupyRules            占领规则
 * @property QA                     常见问题列表
 */
data class Rules(
    val BlindboxMachineRules: List<QA>,
    val GameRules: List<QA>,
    val OccupyRules: List<QA>,
    val QA: List<QA>
): Parcelable {
    /**
     * QA names both a property and a type, so the type is written here with its full package name
     * and the property through this below.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * Each list is written as its size then its items, in declaration order. The constructor reads
     * the four counts in this same sequence, so moving one list shifts every later read. An empty
     * list writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(BlindboxMachineRules.size)
        for (qa in BlindboxMachineRules) {
            qa.writeToParcel(parcel, flags)
        }
        parcel.writeInt(GameRules.size)
        for (qa in GameRules) {
            qa.writeToParcel(parcel, flags)
        }
        parcel.writeInt(OccupyRules.size)
        for (qa in OccupyRules) {
            qa.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.QA.size)
        for (qa in this.QA) {
            qa.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rules> {
        override fun createFromParcel(parcel: Parcel): Rules {
            return Rules(parcel)
        }

        override fun newArray(size: Int): Array<Rules?> {
            return arrayOfNulls(size)
        }
    }
}
