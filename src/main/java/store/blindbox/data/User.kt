/*
 * Holds an account's profile, balances, stock and order counts, tags, currency settings and MQTT
 * connection settings, filled by Gson through the SerializedName keys and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must walk the fields in
 * exactly the same order, because a Parcel is read back by position with no field names. The
 * nullable numbers, the floating item list and TagExtend are each preceded by an int flag, 0 for
 * null and 1 for present, which the constructor reads first to decide whether a value follows.
 * CREATOR is what the platform calls to rebuild a User from a Parcel.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import store.blindbox.net.response.GameLobbyFloatingItems

/**
 * The defaults of 0 and arrayOf("") apply only when a User is built in Kotlin code with those
 * arguments left out.
 */
data class User(
    @SerializedName("ObjectId") val objectId: String,
    var SessionToken: String?,
    @SerializedName("Nickname") var nickname: String,
    @SerializedName("AvatarUrl") var avatarUrl: String,
    @SerializedName("DisplayId") val displayId: String,
    @SerializedName("FireCoinBalance") var fireCoinBalance: Long,
    var GoldsBalance: Long,
    @SerializedName("ItemCountInStock") var itemCountInStock: Int? = 0,
    @SerializedName("ItemPriceSumInStock") var itemPriceSumInStock: Long? = 0,
    val OrderCountUnShipped: Int? = 0,
    val OrderCountDelivered: Int? = 0,
    @SerializedName("Tags") val tags: List<String>,
    @SerializedName("CurrencyMark") val currencyMark: String,
    val CurrencyRate: Int,
    @SerializedName("InviteCode") val inviteCode: String?,
    val UnAchievedAwardCount: Int,
    var MQTTSub: Array<String>? = arrayOf(""),
    var GameLobbyFloatingItems: List<GameLobbyFloatingItems>?,
    var MQTTPub: String?,

    val MQTTTokenVersion: Int,
    val MQTTClientId: String,
    val MQTTUsername: String,
    val MQTTPassword: String,
    val MQTTExpiredAt: String,
    var TagExtend: TagExtend?
): Parcelable {
    /**
     * Reads in the order writeToParcel writes, and each !! throws a NullPointerException if that
     * String or list was written as null. For a flagged field, a flag of 0 gives null and anything
     * else reads the value. For example, itemCountInStock = 5 was written as 1 then 5, so the
     * first readInt returns 1 and the second returns 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createStringArray(),
        if (parcel.readInt() == 0) null else arrayListOf<store.blindbox.net.response.GameLobbyFloatingItems>().apply {
            // The size written before the items decides how many GameLobbyFloatingItems are
            // rebuilt, and each one reads its own part of the parcel through its CREATOR.
            repeat(parcel.readInt()) {
                add(store.blindbox.net.response.GameLobbyFloatingItems.CREATOR.createFromParcel(parcel))
            }
        },

        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else store.blindbox.data.TagExtend.CREATOR.createFromParcel(parcel)

        ) {
    }

    /**
     * The order of these writes is the wire format, so adding, removing or reordering a field
     * means changing the Parcel constructor in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(SessionToken)
        parcel.writeString(nickname)
        parcel.writeString(avatarUrl)
        parcel.writeString(displayId)
        parcel.writeLong(fireCoinBalance)
        parcel.writeLong(GoldsBalance)
        // let only names the nullable value so that when can smart-cast it. Null writes a single
        // 0; otherwise the flag 1 is written and then the value.
        itemCountInStock.let { param1 ->
            when(param1){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(param1)
                }
            }
        }
        itemPriceSumInStock.let { param1 ->
            when(param1){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeLong(param1)
                }
            }
        }
        OrderCountUnShipped.let { param1 ->
            when(param1){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(param1)
                }
            }
        }
        OrderCountDelivered.let { param1 ->
            when(param1){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(param1)
                }
            }
        }

        parcel.writeStringList(tags)
        parcel.writeString(currencyMark)
        parcel.writeInt(CurrencyRate)
        parcel.writeString(inviteCode)
        parcel.writeInt(UnAchievedAwardCount)
        // writeStringArray records a null array itself and createStringArray returns that null, so
        // MQTTSub needs no separate flag.
        parcel.writeStringArray(MQTTSub)
        // The !! is needed because GameLobbyFloatingItems is a var, which the compiler won't
        // smart-cast. A present list is written as the flag, then its size, then each item.
        when (GameLobbyFloatingItems) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(GameLobbyFloatingItems!!.size)
                GameLobbyFloatingItems!!.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        parcel.writeString(MQTTPub)
        parcel.writeInt(MQTTTokenVersion)
        parcel.writeString(MQTTClientId)
        parcel.writeString(MQTTUsername)
        parcel.writeString(MQTTPassword)
        parcel.writeString(MQTTExpiredAt)
        // Uses the same 0/1 flag, and TagExtend's writeToParcel must match what TagExtend.CREATOR
        // reads for the rebuild to line up.
        when (TagExtend) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                TagExtend!!.writeToParcel(parcel, flags)
            }
        }

    }


    /**
     * 0 declares that nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires for User
         * arrays.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
