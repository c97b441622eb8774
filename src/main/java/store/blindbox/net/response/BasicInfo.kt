/*
 * Holds Gson-mapped app configuration and moves it through a Parcel: version, currency, lobby
 * pages and config map, zip versions, pay switch, floating items, H5 base URL and MQTT settings.
 * writeToParcel and CREATOR.createFromParcel walk the fields in the same fixed order. Each
 * nullable object or collection is preceded by a 0/1 presence flag, and collections then by their
 * size. Any field that is added or reordered must be changed on both sides together.
 */
package store.blindbox.net.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import store.blindbox.data.AppVersion
import java.util.ArrayList
import java.util.LinkedHashMap

data class BasicInfo (
    @SerializedName("AndroidVersion") val androidVersion: AppVersion?,
    val Currency: String?,
    @SerializedName("InviteUrlPre") val inviteUrlPre:String,
    val DisplayGameLobbyPage: List<DisplayGameLobby>,
    @SerializedName("ZipVersion") val zipVersion : List<ZipVerSion>?,
    @SerializedName("DisplayGameConfig") var displayGameConfig: Map<String, DisplayGameLobby>?,
    @SerializedName("Pay") val pay: Boolean, //支付开关
    /**
     * 漂浮组件
     */
    val GameLobbyFloatingItems: List<GameLobbyFloatingItems>?,
    val DEFAULT_H5_BASE_URL: String,
    val MQTTSub : Array<String>,
    val MQTTPub :String,
    val MQTTURL :String,
    val MQTTPORT :String,
    val OpenGameTabFirst: Boolean=false//开启大厅是否默认进游戏平移页,false默认进覆盖页面
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing 0 marks an absent version; 1 is followed by the version's own inline data,
        // matched by the flag check in createFromParcel.
        if (androidVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            androidVersion.writeToParcel(out, flags)
        }
        out.writeString(Currency)
        out.writeString(inviteUrlPre)
        // This list is non-null, so only its size is written, with no presence flag, and the
        // reader loops that many times.
        out.writeInt(DisplayGameLobbyPage.size)
        for (displayGameLobby in DisplayGameLobbyPage) {
            displayGameLobby.writeToParcel(out, flags)
        }
        // Flag then size: null writes just 0, while an empty list writes 1 then 0, so null and
        // empty come back as different values.
        if (zipVersion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(zipVersion.size)
            for (zipVerSion in zipVersion) {
                zipVerSion.writeToParcel(out, flags)
            }
        }
        // Copied to a local because the property is a var, which lets Kotlin smart-cast it to
        // non-null in the branch below.
        val displayGameConfig = this.displayGameConfig
        if (displayGameConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(displayGameConfig.size)
            // Each entry is written key then value; the reader puts them into a LinkedHashMap, so
            // entries come back in the order they were written.
            for ((key: String, value: DisplayGameLobby) in displayGameConfig) {
                out.writeString(key)
                value.writeToParcel(out, flags)
            }
        }
        // Booleans travel as ints, and the reader treats any non-zero value as true.
        out.writeInt(if (pay) 1 else 0)
        if (GameLobbyFloatingItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(GameLobbyFloatingItems.size)
            for (gameLobbyFloatingItems in GameLobbyFloatingItems) {
                gameLobbyFloatingItems.writeToParcel(out, flags)
            }
        }
        out.writeString(DEFAULT_H5_BASE_URL)
        // Pairs with createStringArray on the read side, which rebuilds the array from what this
        // writes.
        out.writeStringArray(MQTTSub)
        out.writeString(MQTTPub)
        out.writeString(MQTTURL)
        out.writeString(MQTTPORT)
        out.writeInt(if (OpenGameTabFirst) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BasicInfo> {
        override fun createFromParcel(parcel: Parcel): BasicInfo {
            // Locals are read in exactly the order writeToParcel wrote them; reading out of order
            // would misalign every later field.
            var AndroidVersion: AppVersion?=null
            if (parcel.readInt() == 0) {
                AndroidVersion = null
            } else {
                AndroidVersion = AppVersion.CREATOR.createFromParcel(parcel)
            }
            val Currency = parcel.readString()
            // Asserted non-null, so a null written for inviteUrlPre makes this throw a
            // NullPointerException.
            val InviteUrlPre=parcel.readString()!!
            val DisplayGameLobbyPage: MutableList<DisplayGameLobby> = ArrayList()
            run {
                var _i = 0
                // The counter runs until it equals the written size; with a size of 0 no item is
                // read.
                val _n = parcel.readInt()
                while (_i != _n) {
                    _i++
                    DisplayGameLobbyPage.add(DisplayGameLobby.CREATOR.createFromParcel(parcel))
                }
            }
            var ZipVersion: MutableList<ZipVerSion>?=null
            if (parcel.readInt() == 0) {
                ZipVersion = null
            } else {
                ZipVersion = ArrayList()
                var _i = 0
                val _n = parcel.readInt()
                while (_i != _n) {
                    _i++
                    ZipVersion.add(ZipVerSion.CREATOR.createFromParcel(parcel))
                }
            }
            var DisplayGameConfig: MutableMap<String, DisplayGameLobby>?=null
            if (parcel.readInt() == 0) {
                DisplayGameConfig = null
            } else {
                DisplayGameConfig = LinkedHashMap()
                var _i = 0
                val _n = parcel.readInt()
                while (_i != _n) {
                    _i++
                    DisplayGameConfig.put(parcel.readString()!!, DisplayGameLobby.CREATOR.createFromParcel(parcel))
                }
            }

            val Pay=parcel.readInt() != 0


            var floatingItems: MutableList<GameLobbyFloatingItems>?=null
            if (parcel.readInt() == 0) {
                floatingItems = null
            } else {
                floatingItems = ArrayList()
                var _i = 0
                val _n = parcel.readInt()
                while (_i != _n) {
                    _i++
                    floatingItems.add(GameLobbyFloatingItems.CREATOR.createFromParcel(parcel))
                }
            }

            var DEFAULT_H5_BASE_URL=parcel.readString()!!
            // MQTTSub, MQTTPub, MQTTURL and MQTTPORT are all asserted non-null, so each must have
            // been written with a real value.
            var MQTTSub=parcel.createStringArray()!!
            var MQTTPub=parcel.readString()!!
            var MQTTURL=parcel.readString()!!
            var MQTTPORT=parcel.readString()!!

            val OpenGameTabFirst=parcel.readInt() != 0

            // Passed positionally in constructor order, with floatingItems filling
            // GameLobbyFloatingItems.
            return BasicInfo(AndroidVersion,Currency,InviteUrlPre,DisplayGameLobbyPage,ZipVersion,DisplayGameConfig,Pay,floatingItems,DEFAULT_H5_BASE_URL,MQTTSub,MQTTPub,MQTTURL,MQTTPORT,OpenGameTabFirst)
        }

        override fun newArray(size: Int): Array<BasicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
