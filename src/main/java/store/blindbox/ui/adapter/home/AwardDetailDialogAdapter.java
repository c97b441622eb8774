/*
 * Binds each award in the given list to a detail row showing the goods image, a level background,
 * the title and the converted price.
 */
package store.blindbox.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.net.response.AwardList;
import store.blindbox.util.ResouceData;

public final class AwardDetailDialogAdapter extends BaseQuickAdapter<AwardList, BaseViewHolder> {

    /**
     * The null check runs only after super has already received the list.
     */
    public AwardDetailDialogAdapter(List<AwardList> detailList) {
        super(R.layout.item_award_detail, detailList);
        Intrinsics.checkNotNullParameter(detailList, "detailList");
    }

    @Override
    public void convert(BaseViewHolder holder, AwardList item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        GoodsObj goodsObj = item.getGoodsObj();
        // 根据 itemView 所在的 Fragment 或 Activity 取得图片加载的 RequestManager
        View itemView = holder.itemView;
        RequestManager requestManager = Glide.with(itemView);
        // The award placeholder is shown while the goods image loads into cell_image.
        requestManager.load(goodsObj.getMainPicUrl()).placeholder(R.drawable.blank_award).into((ImageView) holder.getView(R.id.cell_image));
        ((ImageView)holder.getView(R.id.award_level_bg)).setImageResource(ResouceData.awardLevelBG[item.getLevel()]);
        holder.setText(R.id.award_detail_title, goodsObj.getTitle());
        ((TextView)holder.getView(R.id.cell_price)).setText(UserObject.INSTANCE.conversionAmount(goodsObj.getPrice()));
    }
}
