/*
 * Groups two GameConfigItem values and parcels them by delegating to each item, base-level roll
 * first and game roll second. The reader creates them in the same order. Both parts have the same
 * layout, so swapping the order on one side only would swap the two values without any error.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable

data class GameConfig(var GameBaseLevelRoll:GameConfigItem,var GameRoll:GameConfigItem):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            GameBaseLevelRoll.writeToParcel(this,flags)
            GameRoll.writeToParcel(this,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameConfig> = object : Parcelable.Creator<GameConfig> {

            override fun createFromParcel(source: Parcel): GameConfig {
                val GameBaseLevelRoll = GameConfigItem.CREATOR.createFromParcel(source)
                val GameRoll = GameConfigItem.CREATOR.createFromParcel(source)
                return GameConfig(GameBaseLevelRoll,GameRoll)
            }

            override fun newArray(size: Int): Array<GameConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
