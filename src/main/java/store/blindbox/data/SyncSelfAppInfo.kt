package store.blindbox.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import store.blindbox.net.response.DisplayGameLobby
import store.blindbox.net.response.GameLobbyFloatingItems

/**
 * This class is parceled by hand. The field sequence in writeToParcel and createFromParcel is the
 * wire format, so adding, removing or reordering a field means changing both methods in step.
 */
@Keep
data class SyncSelfAppInfo(
    @SerializedName("0")
    val TagExtend: TagExtend?,
    @SerializedName("1")
    val FireCoinBalance: Long,
    @SerializedName("2")
    var ItemCountInStock: Int? = 0,
    @SerializedName("3")
    var ItemPriceSumInStock: Long? = 0,
    @SerializedName("4")
    var GoldsBalance: Long?,
    @SerializedName("5")
    val OrderCountUnShipped: Int? = 0,
    @SerializedName("6")
    val OrderCountDelivered: Int? = 0,
    @SerializedName("7")
    var GameLobbyFloatingItems: List<GameLobbyFloatingItems>?,
    @SerializedName("8")
    val DisplayGameLobbyPage: List<DisplayGameLobby>?,
    @SerializedName("9")
    val DisplayGameConfig: Map<String, DisplayGameLobby>?,
    @SerializedName("11")
    val SignInAward: NewBieSevenEvent?,
    @SerializedName("12")
    val BonusPool: BonusPoolData?,
    @SerializedName("13")
    val GameLobbyFloatingLeftList: List<GameLobbyFloatingItems>?
) : Parcelable {

    // Every nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
    companion object CREATOR : Parcelable.Creator<SyncSelfAppInfo> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. A field written as
         * absent comes back as null, not as the constructor's default of 0.
         */
        override fun createFromParcel(parcel: Parcel): SyncSelfAppInfo {
            return SyncSelfAppInfo(
                TagExtend = parcel.run {
                    // Only 0 means absent; any other flag value is treated as present.
                    if (readInt() == 0) {
                        null
                    } else {
                        TagExtend.CREATOR.createFromParcel(this)
                    }
                },
                FireCoinBalance = parcel.readLong(),
                ItemCountInStock = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                ItemPriceSumInStock = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readLong()
                    }
                },
                GoldsBalance = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readLong()
                    }
                },
                OrderCountUnShipped = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                OrderCountDelivered = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                },
                GameLobbyFloatingItems = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // The element count follows the flag. A two-element list arrives as 1, 2
                        // and then two items. An empty list arrives as 1, 0, which stays distinct
                        // from null (a lone 0).
                        MutableList(readInt()) {
                            GameLobbyFloatingItems.CREATOR.createFromParcel(this)
                        }
                    }
                },
                DisplayGameLobbyPage = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        MutableList(readInt()) {
                            DisplayGameLobby.CREATOR.createFromParcel(this)
                        }
                    }
                },
                DisplayGameConfig = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // Each entry is a key string followed by its value. writeToParcel only
                        // writes keys taken from a String map, so the key read back is non-null.
                        // mutableMapOf keeps insertion order, so entries return in the order they
                        // were written.
                        mutableMapOf<String, DisplayGameLobby>().apply {
                            repeat(readInt()) {
                                // Inside run, parcel and this are the same Parcel, so the key and
                                // its value come from consecutive positions.
                                put(readString()!!, DisplayGameLobby.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                SignInAward = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        NewBieSevenEvent.CREATOR.createFromParcel(this)
                    }
                },
                BonusPool = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        BonusPoolData.CREATOR.createFromParcel(this)
                    }
                },
                GameLobbyFloatingLeftList = parcel.run {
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
            return Array(size) { null }
        }
    }

    /**
     * Nullable fields go out as 0 alone, or as 1 followed by the value. The order here must match
     * createFromParcel read for read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (TagExtend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            TagExtend.writeToParcel(parcel, flags)
        }
        // FireCoinBalance is non-null, so it is written with no presence flag, and the reader
        // takes it with a single readLong.
        parcel.writeLong(FireCoinBalance)
        if (ItemCountInStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // ItemCountInStock is a var, so Kotlin cannot smart-cast it after the null check; !!
            // asserts it is non-null instead.
            parcel.writeInt(ItemCountInStock!!)
        }
        if (ItemPriceSumInStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ItemPriceSumInStock!!)
        }
        if (GoldsBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(GoldsBalance!!)
        }
        if (OrderCountUnShipped == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(OrderCountUnShipped)
        }
        if (OrderCountDelivered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(OrderCountDelivered)
        }
        if (GameLobbyFloatingItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is a var too, so the list is asserted rather than smart-cast. Size is written
            // before the elements so the reader knows how many to build.
            GameLobbyFloatingItems!!.apply {
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (DisplayGameLobbyPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            DisplayGameLobbyPage.apply {
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (DisplayGameConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            DisplayGameConfig.apply {
                parcel.writeInt(size)
                forEach {
                    parcel.writeString(it.key)
                    it.value.writeToParcel(parcel, flags)
                }
            }
        }
        if (SignInAward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            SignInAward!!.writeToParcel(parcel, flags)
        }

        if (BonusPool == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            BonusPool.writeToParcel(parcel, flags)
        }

        if (GameLobbyFloatingLeftList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            GameLobbyFloatingLeftList.apply {
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
