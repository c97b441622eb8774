/*
 * Banner-style adapter that shows each blind-box machine's main picture and goods brief image. It
 * keeps two endless animations running on every bound page: a pulsing scale on the click-box image
 * and a vertical bob on the brief image. The holder keeps its scale animator so a rebind can
 * cancel the old one before starting a new one. The brief animation is replaced through
 * startAnimation.
 */
package store.blindbox.ui.adapter.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

import store.blindbox.R;
import store.blindbox.data.BlindboxMachine;
import store.blindbox.data.Remark;

import banner.BannerAdapter2;

/**
 * 仿banner 图片轮播
 * 
 */
public final class BoxImageAdapter extends BannerAdapter2<BlindboxMachine, BoxImageAdapter.ViewHolder> {

    private final Context context;
    public BoxImageAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
    public final Context getContext() {
        return this.context;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // A value of -1 for both sizes is MATCH_PARENT, so each page fills the banner.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBind(ViewHolder holder, BlindboxMachine data, int position, int size) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "data");

        Remark remark = data.getRemark();
        // With no remark, Glide is given a null model and no brief image is loaded.
        Glide.with(context).load(remark == null ? null : remark.getGoodsBrief()).into(holder.getGoodsBrief());
        Glide.with(context).load(data.getMainPicUrl()).into(holder.getBoxMainPic());

        //点击按钮循环缩放动画
        if (holder.clickAnimator != null) {
            holder.clickAnimator.cancel();
        }
        // Scales X and Y from 1.0 down to 0.9 and back over 1500 ms; because the keyframes are
        // symmetric, REVERSE mode repeats the same pulse.
        ObjectAnimator animator =  ObjectAnimator.ofPropertyValuesHolder(
                holder.getClickBox(),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f));
        animator.setDuration(1500);
//设置-1，代表一直循环，填1，2，3...则代表重复的次数
        animator.setRepeatCount(ObjectAnimator.INFINITE);
//设置循环模式
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
        // Stored so the next onBind for this holder can cancel it.
        holder.clickAnimator = animator;

        //商品简介图位移。
        TranslateAnimation animation = new TranslateAnimation(0, 0, 20, 40);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setRepeatMode(ValueAnimator.REVERSE);
//执行动画
        holder.getGoodsBrief().startAnimation(animation);

    }

    /**
     * 获取布局的ID
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_box_image;
    }

    /**
     * Caches the three image views found at creation plus the running click animator; the setters
     * swap view references but leave clickAnimator pointing at its old target.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView boxMainPic;
        private ImageView goodsBrief;
        private ImageView clickBox; //点击盒机
        private ObjectAnimator clickAnimator;
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View findViewById = itemView.findViewById(R.id.boxMainPic);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.boxMainPic)");
            boxMainPic = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.brief_image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.goodsBrief)");
            goodsBrief = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.clickBox);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.clickBox)");
            clickBox = (ImageView)findViewById;

        }

        public final ImageView getBoxMainPic() {
            return boxMainPic;
        }
        public final ImageView getClickBox() {
            return clickBox;
        }
        public final ImageView getGoodsBrief(){
            return  goodsBrief;
        }

        public final void setBoxMainPic(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            boxMainPic = imageView;
        }
        public final void setClickBox(ImageView _clickBox) {
            Intrinsics.checkNotNullParameter(_clickBox, "<set-?>");
            clickBox = _clickBox;
        }
        public final void setGoodsBrief(ImageView _goodsBrief) {
            Intrinsics.checkNotNullParameter(_goodsBrief, "<set-?>");
            goodsBrief = _goodsBrief;
        }


    }

}
