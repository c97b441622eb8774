/*
 * Immutable, parcelable order request with game and machine ids, a box choice mode, a box count
 * with a list of box indices, an operate route string, a payment way and a red envelope id.
 * writeToParcel flattens the fields in a fixed order, writing the index list as its size followed
 * by each element. Creator.createFromParcel reads that same sequence back and passes it to the
 * constructor, so adding or reordering a field means changing both sides. The parcel order follows
 * the constructor's parameter order, not the field declaration order. BoxCount and the list size
 * are stored separately, and nothing here checks that they agree.
 */
package store.blindbox.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CreateOrder implements Parcelable {
    public static final Parcelable.Creator<CreateOrder> CREATOR = new CreateOrder.Creator();
    private final int BoxCount;
    private final List<Integer> BoxIndexList;
    private final String BlindboxGameId;
    private final String BlindboxMachineId;
    private final int ChooseBoxMode;
    private final String OperateRouteStr;
    private final String RedEnvelopId;    //红包ID
    private final int Payway;    //支付方式

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.BlindboxGameId);
        out.writeString(this.BlindboxMachineId);
        out.writeInt(this.ChooseBoxMode);
        out.writeInt(this.BoxCount);
        List<Integer> boxIndexList = this.BoxIndexList;
        // The size prefix tells the reader how many ints follow; for a list [3, 7] this writes 2,
        // then 3, then 7.
        out.writeInt(boxIndexList.size());
        Iterator<Integer> iterator = boxIndexList.iterator();

        while(iterator.hasNext()) {
            // Each element is unboxed, so a null entry in the list throws NullPointerException at
            // this point.
            int boxIndex = ((Number)iterator.next()).intValue();
            out.writeInt(boxIndex);
        }

        out.writeString(this.OperateRouteStr);
        out.writeInt(this.Payway);
        out.writeString(this.RedEnvelopId);
    }

    /**
     * Game id, index list, route and red envelope id throw when null; only BlindboxMachineId may
     * be null. The list is stored by reference, so later changes by the caller show through
     * getBoxIndexList.
     */
    public CreateOrder(String BlindboxGameId, String BlindboxMachineId, int ChooseBoxMode, int BoxCount, List<Integer> BoxIndexList, String OperateRouteStr, int Payway, String RedEnvelopId) {
        Intrinsics.checkNotNullParameter(BlindboxGameId, "BlindboxGameId");
        Intrinsics.checkNotNullParameter(BoxIndexList, "BoxIndexList");
        Intrinsics.checkNotNullParameter(OperateRouteStr, "OperateRouteStr");
        Intrinsics.checkNotNullParameter(RedEnvelopId, "RedEnvelopId");
        this.BlindboxGameId = BlindboxGameId;
        this.BlindboxMachineId = BlindboxMachineId;
        this.ChooseBoxMode = ChooseBoxMode;
        this.BoxCount = BoxCount;
        this.BoxIndexList = BoxIndexList;
        this.OperateRouteStr = OperateRouteStr;
        this.Payway = Payway;
        this.RedEnvelopId = RedEnvelopId;
    }

    public final String getBlindboxGameId() {
        return this.BlindboxGameId;
    }

    public final String getBlindboxMachineId() {
        return this.BlindboxMachineId;
    }

    public final int getBoxCount() {
        return this.BoxCount;
    }

    public final List<Integer> getBoxIndexList() {
        return this.BoxIndexList;
    }

    public final int getChooseBoxMode() {
        return this.ChooseBoxMode;
    }

    public final String getOperateRouteStr() {
        return this.OperateRouteStr;
    }

    public final int getPayway() {
        return this.Payway;
    }

    public final String getRedEnvelopId() {
        return this.RedEnvelopId;
    }

    public static final class Creator implements android.os.Parcelable.Creator<CreateOrder> {
        @Override
        public final CreateOrder createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String BlindboxGameId = parcel.readString();
            String BlindboxMachineId = parcel.readString();
            int ChooseBoxMode = parcel.readInt();
            int BoxCount = parcel.readInt();
            int BoxIndexSize = parcel.readInt();
            // Capacity is preset to the size that was read; a negative size makes ArrayList throw
            // IllegalArgumentException.
            List<Integer> BoxIndexList = new ArrayList<>(BoxIndexSize);

            // Stops on != rather than <, which is only sound because the ArrayList constructor
            // above has already rejected a negative size.
            for(int i = 0; i != BoxIndexSize; ++i) {
                BoxIndexList.add(parcel.readInt());
            }

            // These reads come after the list elements, matching where writeToParcel put them.
            String OperateRouteStr = parcel.readString();
            int Payway = parcel.readInt();
            String RedEnvelopId = parcel.readString();
            return new CreateOrder(BlindboxGameId, BlindboxMachineId, ChooseBoxMode, BoxCount, BoxIndexList, OperateRouteStr, Payway, RedEnvelopId);
        }

        @Override
        public final CreateOrder[] newArray(int size) {
            return new CreateOrder[size];
        }
    }
}
