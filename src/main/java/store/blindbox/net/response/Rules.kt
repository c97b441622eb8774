/*
 * Groups four lists of question-and-answer entries (machine rules, game rules, occupy rules and a
 * general QA list) that Gson reads from JSON, and carries them through a Parcel. Each list is
 * written as its size followed by its entries. The constructor reads the four lists back in the
 * same order, so reordering either side would put entries in the wrong list or misread the stream.
 */
package store.blindbox.net.response

import android.os.Parcel
import com.google.gson.annotations.SerializedName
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
    @SerializedName("BlindboxMachineRules") val blindboxMachineRules: List<QA>,
    @SerializedName("GameRules") val gameRules: List<QA>,
    @SerializedName("OccupyRules") val occupyRules: List<QA>,
    @SerializedName("QA") val qA: List<QA>
): Parcelable {
    /**
     * Each List(size) call reads one count and then exactly that many QA entries before the next
     * argument reads its own count. This relies on Kotlin evaluating constructor arguments from
     * left to right.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { store.blindbox.net.response.QA.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(blindboxMachineRules.size)
        for (qa in blindboxMachineRules) {
            qa.writeToParcel(parcel, flags)
        }
        parcel.writeInt(gameRules.size)
        for (qa in gameRules) {
            qa.writeToParcel(parcel, flags)
        }
        parcel.writeInt(occupyRules.size)
        for (qa in occupyRules) {
            qa.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.qA.size)
        for (qa in this.qA) {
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
