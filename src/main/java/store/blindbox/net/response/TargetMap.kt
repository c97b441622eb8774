/*
 * Pairs an Android and an Ios value and parcels them by delegating to each part's own
 * writeToParcel. It rebuilds them with their CREATORs in the same order, Android first and then
 * Ios.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class TargetMap(
    val android: Android,
    val ios: Ios
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        android.writeToParcel(parcel, flags)
        ios.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the creator under the name that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<TargetMap> {
        override fun createFromParcel(parcel: Parcel): TargetMap {
            return TargetMap(
                Android.CREATOR.createFromParcel(parcel),
                Ios.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TargetMap?> {
            return arrayOfNulls(size)
        }
    }
}
