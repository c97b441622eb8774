/*
 * Bundles a blind box game, its list of sold items, pay details and several order ids and counters
 * into one Parcelable. writeToParcel flattens them in a fixed sequence, with the list as a count
 * prefix followed by its items. CREATOR reads the same sequence back and passes the values to the
 * constructor in parameter order. The nested game, sold items and PayInfo each serialise
 * themselves through their own writeToParcel and CREATOR. ComboCount is the only field that can
 * change after construction.
 */
package store.blindbox.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import store.blindbox.net.response.GameSoldDetail;

public final class MachineOrder implements Parcelable {

    public static final Parcelable.Creator<MachineOrder> CREATOR = new Parcelable.Creator<MachineOrder>() {
        @Override
        public final MachineOrder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The game is read first because writeToParcel writes it first; every read in this
            // method must stay in step with that write order.
            store.blindbox.data.BlindboxGame blindboxGame =
                    store.blindbox.data.BlindboxGame.CREATOR.createFromParcel(parcel);
            // The count prefix comes from writeToParcel. The loop stops only when index equals
            // count, so a zero count reads no items.
            int count = parcel.readInt();
            ArrayList<GameSoldDetail> arrayList = new ArrayList<>(count);
            for (int index = 0; index != count; index++) {
                arrayList.add(GameSoldDetail.CREATOR.createFromParcel(parcel));
            }

            // The eight reads after the list follow the writeToParcel sequence: ComboCount,
            // FireCoinBalance, Type, BlindboxOrderId, BBOrderId, BBOrderType, PaywayId, then the
            // nested PayInfo. That sequence is also the constructor's parameter order, so the
            // reads can be passed straight in.
            return new MachineOrder(
                blindboxGame,
                arrayList,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                store.blindbox.data.PayInfo.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public final MachineOrder[] newArray(int size) {
            return new MachineOrder[size];
        }
    };
    private final String BBOrderId;
    private final int BBOrderType;
    private final BlindboxGame BlindboxGame;
    private final List<GameSoldDetail> BlindboxSoldList;
    private final String PaywayId;
    private final PayInfo PayInfo;
    /**
     * Not final, unlike the other nine fields, so setComboCount can change it after the order is
     * built or unparcelled.
     */
    private int ComboCount;
    private final long FireCoinBalance;
    private final String BlindboxOrderId;
    private final int Type;

    public MachineOrder(
        BlindboxGame blindboxGame,
        List<GameSoldDetail> blindboxSoldList,
        int comboCount,
        long fireCoinBalance,
        int type,
        String blindboxOrderId,
        String bbOrderId,
        int bbOrderType,
        String paywayId,
        PayInfo payInfo
    ) {
        // Only these four of the ten arguments are null-checked; BlindboxOrderId and BBOrderId may
        // be null. A parcel whose PaywayId string reads back as null therefore fails here during
        // createFromParcel.
        Intrinsics.checkNotNullParameter(blindboxGame, "BlindboxGame");
        Intrinsics.checkNotNullParameter(blindboxSoldList, "BlindboxSoldList");
        Intrinsics.checkNotNullParameter(paywayId, "PaywayId");
        Intrinsics.checkNotNullParameter(payInfo, "PayInfo");

        this.BlindboxGame = blindboxGame;
        this.BlindboxSoldList = blindboxSoldList;
        this.ComboCount = comboCount;
        this.FireCoinBalance = fireCoinBalance;
        this.Type = type;
        this.BlindboxOrderId = blindboxOrderId;
        this.BBOrderId = bbOrderId;
        this.BBOrderType = bbOrderType;
        this.PaywayId = paywayId;
        this.PayInfo = payInfo;
    }

    public final String getBBOrderId() {
        return this.BBOrderId;
    }

    public final int getBBOrderType() {
        return this.BBOrderType;
    }

    public final BlindboxGame getBlindboxGame() {
        return this.BlindboxGame;
    }

    public final String getBlindboxOrderId() {
        return this.BlindboxOrderId;
    }

    /**
     * Returns the same list object the constructor received, not a copy.
     */
    public final List<GameSoldDetail> getBlindboxSoldList() {
        return this.BlindboxSoldList;
    }

    public final int getComboCount() {
        return this.ComboCount;
    }

    public final long getFireCoinBalance() {
        return this.FireCoinBalance;
    }

    public final PayInfo getPayInfo() {
        return this.PayInfo;
    }

    public final String getPaywayId() {
        return this.PaywayId;
    }

    public final int getType() {
        return this.Type;
    }

    public final void setComboCount(int comboCount) {
        this.ComboCount = comboCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.BlindboxGame.writeToParcel(parcel, flags);
        List<GameSoldDetail> list = this.BlindboxSoldList;
        // The size written here is the count that createFromParcel reads to know how many
        // GameSoldDetail entries follow; three sold items give a 3 followed by three item records.
        parcel.writeInt(list.size());
        Iterator<GameSoldDetail> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
        // The fields from here on are written in the exact order createFromParcel reads them, and
        // PayInfo comes last because it is nested.
        parcel.writeInt(this.ComboCount);
        parcel.writeLong(this.FireCoinBalance);
        parcel.writeInt(this.Type);
        parcel.writeString(this.BlindboxOrderId);
        parcel.writeString(this.BBOrderId);
        parcel.writeInt(this.BBOrderType);
        parcel.writeString(this.PaywayId);
        this.PayInfo.writeToParcel(parcel, flags);
    }
}
