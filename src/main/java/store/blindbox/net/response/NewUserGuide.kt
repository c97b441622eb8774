/*
 * Carries the new-user guide step, its award list and an optional current user across Android
 * Parcels. writeToParcel writes the step, then the award list, then a presence flag and the user.
 * CREATOR reads these back in the same order, so both sides must change together.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import store.blindbox.data.User

/**
 * 新手指引
 *
 * Step:步骤
 * Award:获得的奖励
 * @param CurrentClient 当前用户信息，可能为空
 */
data class NewUserGuide(
    val Step: Int,
    val Award: AwardList,
    val CurrentClient: User?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(Step)
        Award.writeToParcel(dest, flags)
        // A flag of 0 means no user data follows. A flag of 1 means the user's own parcel section
        // comes next.
        if (CurrentClient == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            CurrentClient.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NewUserGuide> {
        override fun createFromParcel(parcel: Parcel): NewUserGuide {
            return NewUserGuide(
                parcel.readInt(),
                AwardList.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NewUserGuide?> {
            return arrayOfNulls(size)
        }
    }

}
