/*
 * Holds a snapshot of account, stock, order and lobby data decoded by Gson from numeric JSON keys,
 * and flattens it into an Android Parcel and back. A Parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order with the same
 * encoding, and any mismatch shifts every later read. Nested values delegate to their own
 * Parcelable implementations, and lists and maps are written with their element count first.
 */
package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import store.blindbox.net.response.DisplayGameLobby
import store.blindbox.net.response.GameLobbyFloatingItems

@Keep
data class SyncSelfAppInfo(
    @SerializedName("0")
    val tagExtend: TagExtend?,
    @SerializedName("1")
    val fireCoinBalance: Long,
    @SerializedName("2")
    var itemCountInStock: Int? = 0,
    @SerializedName("3")
    var itemPriceSumInStock: Long? = 0,
    @SerializedName("4")
    var goldsBalance: Long?,
    @SerializedName("5")
    val orderCountUnShipped: Int? = 0,
    @SerializedName("6")
    val orderCountDelivered: Int? = 0,
    @SerializedName("7")
    var gameLobbyFloatingItems: List<GameLobbyFloatingItems>?,
    @SerializedName("8")
    val displayGameLobbyPage: List<DisplayGameLobby>?,
    @SerializedName("9")
    val displayGameConfig: Map<String, DisplayGameLobby>?,
    @SerializedName("11")
    val signInAward: NewBieSevenEvent?,
    @SerializedName("12")
    val bonusPool: BonusPoolData?,
    @SerializedName("13")
    val gameLobbyFloatingLeftList: List<GameLobbyFloatingItems>?
) : Parcelable {

    // Every nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
    companion object CREATOR : Parcelable.Creator<SyncSelfAppInfo> {
        /**
         * Fields are read in the order the named constructor arguments appear, which Kotlin
         * evaluates top to bottom and which matches writeToParcel. For example, a null tagExtend
         * followed by fireCoinBalance 5 is read as the int 0, then the long 5.
         */
        override fun createFromParcel(parcel: Parcel): SyncSelfAppInfo {
            return SyncSelfAppInfo(
                tagExtend = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // The same parcel goes to the nested creator, which consumes exactly the
                        // data TagExtend.writeToParcel produced and leaves the position at
                        // fireCoinBalance.
                        TagExtend.CREATOR.createFromParcel(this)
                    }
                },
                fireCoinBalance = parcel.readLong(),
                itemCountInStock = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                itemPriceSumInStock = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readLong()
                    }
                },
                goldsBalance = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readLong()
                    }
                },
                orderCountUnShipped = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                orderCountDelivered = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                gameLobbyFloatingItems = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // Reads the element count, then builds that many items in index order. A
                        // list written as 1, 2, item, item yields two elements, while 1, 0 yields
                        // an empty list, which is distinct from null.
                        MutableList(readInt()) {
                            GameLobbyFloatingItems.CREATOR.createFromParcel(this)
                        }
                    }
                },
                displayGameLobbyPage = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        MutableList(readInt()) {
                            DisplayGameLobby.CREATOR.createFromParcel(this)
                        }
                    }
                },
                displayGameConfig = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // mutableMapOf keeps insertion order, so entries come back in the order
                        // they were written.
                        mutableMapOf<String, DisplayGameLobby>().apply {
                            repeat(readInt()) {
                                // The key is read before the value, mirroring writeToParcel.
                                // readString()!! throws if a null string is read, and a repeated
                                // key overwrites the earlier value.
                                put(readString()!!, DisplayGameLobby.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                signInAward = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        NewBieSevenEvent.CREATOR.createFromParcel(this)
                    }
                },
                bonusPool = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        BonusPoolData.CREATOR.createFromParcel(this)
                    }
                },
                gameLobbyFloatingLeftList = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        MutableList(readInt()) {
                            GameLobbyFloatingItems.CREATOR.createFromParcel(this)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SyncSelfAppInfo?> {
            // Returns an array of the requested size filled with nulls for the framework to
            // populate.
            return Array(size) { null }
        }
    }

    /**
     * Writes each field in declaration order. A new field must be added at the same position here
     * and in createFromParcel, with a presence flag if it is nullable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tagExtend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tagExtend.writeToParcel(parcel, flags)
        }
        // fireCoinBalance is non-nullable, so it is written without a presence flag and read back
        // directly.
        parcel.writeLong(fireCoinBalance)
        if (itemCountInStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            parcel.writeInt(itemCountInStock!!)
        }
        if (itemPriceSumInStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(itemPriceSumInStock!!)
        }
        if (goldsBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(goldsBalance!!)
        }
        if (orderCountUnShipped == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderCountUnShipped)
        }
        if (orderCountDelivered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderCountDelivered)
        }
        if (gameLobbyFloatingItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gameLobbyFloatingItems!!.apply {
                // The count goes before the elements so the reader knows how many to create.
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (displayGameLobbyPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            displayGameLobbyPage.apply {
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (displayGameConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            displayGameConfig.apply {
                parcel.writeInt(size)
                // Entries are written in the map's iteration order, each as a key string followed
                // by its value.
                forEach {
                    parcel.writeString(it.key)
                    it.value.writeToParcel(parcel, flags)
                }
            }
        }
        if (signInAward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            signInAward!!.writeToParcel(parcel, flags)
        }

        if (bonusPool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bonusPool.writeToParcel(parcel, flags)
        }

        if (gameLobbyFloatingLeftList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gameLobbyFloatingLeftList.apply {
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * Returns 0 to report that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
