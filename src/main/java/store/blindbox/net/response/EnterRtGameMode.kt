/*
 * Wraps a main-machine reply with the current client's user data, an optional alert and a combo
 * count, and parcels them in that order. Each nested type writes itself into the same parcel, and
 * the reader calls the matching CREATOR in the same sequence. CurrentClientComboCount is a var, so
 * the value written is whatever it holds when writeToParcel runs.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import store.blindbox.data.RespAlertInfo
import store.blindbox.data.User

data class EnterRtGameMode(@SerializedName("MainMachine") val mainMachine: EnterRtGame,
                           val CurrentClientInfo: User,
                           val  Alert: RespAlertInfo?,
                           var CurrentClientComboCount:Int
                           ): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            mainMachine.writeToParcel(this,flags)
            CurrentClientInfo.writeToParcel(this,flags)
            // presence flag precedes the optional alert
            if(Alert==null){
                writeInt(0)
            }else{
                writeInt(1)
                Alert.writeToParcel(this,flags)
            }

            writeInt(CurrentClientComboCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterRtGameMode> = object : Parcelable.Creator<EnterRtGameMode> {

            override fun createFromParcel(source: Parcel): EnterRtGameMode {

                // Each nested creator reads exactly what its writeToParcel wrote, so the main
                // machine must come off the parcel before the client info.
                val MainMachine = EnterRtGame.CREATOR.createFromParcel(source)
                val CurrentClientInfo = User.CREATOR.createFromParcel(source)
                // Any nonzero flag reads an alert block; 0 yields null and reads nothing more,
                // keeping the combo count aligned.
                val  Alert:RespAlertInfo? = if(source.readInt()!=0){
                    RespAlertInfo.CREATOR.createFromParcel(source)
                }else{
                    null
                }

                val CurrentClientComboCount = source.readInt()

                return EnterRtGameMode(MainMachine, CurrentClientInfo, Alert,CurrentClientComboCount)
            }

            override fun newArray(size: Int): Array<EnterRtGameMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
