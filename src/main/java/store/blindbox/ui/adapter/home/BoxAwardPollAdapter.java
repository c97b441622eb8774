/*
 * Feeds a RecyclerView an effectively endless run of award rows by reporting Integer.MAX_VALUE
 * items and wrapping each position onto the backing list. Each row shows the award's level tag,
 * its converted price and the goods picture.
 */
package store.blindbox.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import store.blindbox.R;
import store.blindbox.UserObject;
import store.blindbox.net.response.AwardList;
import store.blindbox.util.ResouceData;


public class BoxAwardPollAdapter extends RecyclerView.Adapter<BoxAwardPollAdapter.BaseViewHolder> {
    private List<AwardList> mData;
    private Context context;

    public BoxAwardPollAdapter(Context _context, List<AwardList> data) {
        context = _context;
        mData = data;
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Any exception here, including a bad level index, ends the bind early and leaves the rest
        // of the recycled row's views as they were last set.
        try {

            // Wraps the position onto the list: with 4 awards, position 9 binds award 1. An empty
            // list makes the modulo throw, and the catch below absorbs it.
            AwardList item = mData.get(position % mData.size());

            holder.awardLevelTag.setImageResource(ResouceData.awardLevelBG[item.getLevel()]);

            //显示金额
            holder.tvAwardMoney.setText(UserObject.INSTANCE.conversionAmount(item.getGoodsObj().getPrice()));
            Glide.with(context).load(item.getGoodsObj().getMainPicUrl()).placeholder(R.drawable.blank_award).into(holder.ivGoodsPhoto);
        } catch (Exception e) {
            // 数据异常时不显示该项
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_award_poll, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets scrolling go on without reaching an end.
        return Integer.MAX_VALUE;//设置成无限大
    }

    /**
     * Inner, non-static holder that looks up and caches the three row views once, when it is
     * created.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGoodsPhoto;
        public TextView tvAwardMoney;
        public ImageView awardLevelTag;
        public BaseViewHolder(View itemView) {
            super(itemView);

            ivGoodsPhoto =  itemView.findViewById(R.id.ll_main_layout);
            tvAwardMoney =  itemView.findViewById(R.id.tv_award_money);
            awardLevelTag =itemView.findViewById(R.id.award_level_tag);

        }

    }
}
