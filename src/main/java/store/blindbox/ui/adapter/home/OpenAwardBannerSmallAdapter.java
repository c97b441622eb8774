/*
 * Binds opened-award records into a banner, using the smaller item_open_award_small layout and the
 * shared MyViewHolder. onCreateHolder builds one page per record. onBindView fills in the prize
 * picture and, when the record has client info, the client's nickname and round-cropped avatar.
 */
package store.blindbox.ui.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Objects;

import store.blindbox.App;
import store.blindbox.R;
import store.blindbox.net.response.OpenAward;

/**
 * 轮播适配器
 */
public class OpenAwardBannerSmallAdapter extends BannerAdapter<OpenAward, MyViewHolder> {

    public OpenAwardBannerSmallAdapter(List<OpenAward> datas) {
        super(datas);
    }

    @Override
    public MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(App.context).inflate(R.layout.item_open_award_small, parent, false);
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT for both sizes, so each page fills the
        // banner.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new MyViewHolder(inflate);
    }
    @Override
    public void onBindView(MyViewHolder holder, OpenAward data, int position, int size) {
        // getAwardRecord() is used without a null check, so each record needs an award record.
        Glide.with(App.context).load(data.getAwardRecord().getGoodsMainPicUrl()).placeholder(R.mipmap.default_image_squate).into(holder.awardPhoto);

        // Without client info, the name is cleared and the avatar reset to the default.
        if (data.getClientLite() != null) {
            holder.tvName.setText(data.getClientLite().getNickname());

            RequestBuilder<Drawable> apply = Glide.with(App.context).
                    load(data.getClientLite().getAvatarUrl()).placeholder(R.mipmap.default_avatar_user);
            Objects.requireNonNull(apply);
            apply.circleCrop()
                    .into(holder.ivOccupyAvatar);
        } else {
            holder.tvName.setText("");
            // Loading the default through Glide crops it round like real avatars and replaces any
            // avatar request still pending on this recycled view.
            Glide.with(App.context).load(R.mipmap.default_avatar_user).circleCrop().into(holder.ivOccupyAvatar);
        }

    }


}
