/*
 * Binds game-center entries to one of four row layouts chosen by each item's type, loading cover
 * images with Glide. setNewGameData first reads the most recently played game's picture URL from
 * MMKV and then replaces the list, so later binds can mark the matching row with a badge. Grid
 * rows (type 1) also show up to three overlapping player avatars plus a "+N" overflow count. The
 * refreshAvatar flag and the avatar panel's tag decide whether a panel that is already filled gets
 * rebuilt. Type 2 rows add an animation and a lock overlay, type 3 rows only the badge, and type 4
 * rows bind nothing.
 */
package store.blindbox.ui.adapter.game;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ChoiceLayoutBinding;
import app.binding.FrameGridBinding;
import app.ui.CircleCropTransformation;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import store.blindbox.R;
import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.ext.AndroidExtKt;

import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import com.hjq.shape.builder.ShapeDrawableBuilder;

import store.blindbox.net.response.GameConfigInfo;

/**
 * 更多游戏列表，按类型使用不同布局
 */
public final class MoreGameAdapter extends BaseMultiItemQuickAdapter<GameConfigInfo, BaseViewHolder> {
    /**
     * Starts true so avatars are built on the first pass; convert turns it off once the last data
     * position is bound, after which a panel whose tag already matches the item's URL list is kept
     * as is.
     */
    private boolean refreshAvatar = true;
    /**
     * Main picture URL of the most recently played game, refreshed only in setNewGameData; an
     * empty value hides every recently-played badge.
     */
    private String gameCenterRecentlyPlayer = "";

    {
        // Maps item types 1 to 4 to their row layouts; convert switches on the same numbers
        // through holder.getItemViewType().
        addItemType(1, R.layout.frame_grid);
        addItemType(2, R.layout.choice_layout);
        addItemType(3, R.layout.choice_layout_alt);
        addItemType(4, R.layout.item_game_center_blank);
    }


    public final boolean getRefreshAvatar() {
        return refreshAvatar;
    }

    public final void setNewGameData(List<GameConfigInfo> data) {
        // Read before setList so the binds that the new list triggers compare against the current
        // stored URL; a missing key gives the default empty string.
        gameCenterRecentlyPlayer = String.valueOf(MMKV.defaultMMKV().decodeString("moreGameRecentlyPlayer", ""));
        setList(data);
    }

    public final void setRefreshAvatar(boolean refreshAvatar) {
        this.refreshAvatar = refreshAvatar;
    }

    @Override
    public void convert(BaseViewHolder holder, GameConfigInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Logs the stored URL on every bind of every row type.
        String s = Intrinsics.stringPlus("------MoreGameAdapter:", gameCenterRecentlyPlayer);
        System.out.println((Object) s);
        switch (holder.getItemViewType()) {
            case 1:
                FrameGridBinding bind = FrameGridBinding.bind(holder.itemView);
                Glide.with(getContext()).load(item.getGameData().getMainPicUrl()).into(bind.iconImage);


                //recentlyPlay
                if (gameCenterRecentlyPlayer == null || TextUtils.isEmpty(gameCenterRecentlyPlayer)) {
                    bind.badgeImage.setVisibility(View.GONE);
                } else {
                    if (Intrinsics.areEqual(item.getGameData().getMainPicUrl(), gameCenterRecentlyPlayer)) {
                        bind.badgeImage.setVisibility(View.VISIBLE);
                    } else {
                        bind.badgeImage.setVisibility(View.GONE);
                    }
                }

                // With no players the whole avatar area is hidden and nothing below runs, so the
                // left panel keeps whatever avatars and tag it already had.
                if (item.getGameData().getPlayerCount() <= 0) {
                    bind.rightPanel.setVisibility(View.GONE);
                    return;
                }
                //计算超出几个
                int shown = Math.min(3, item.getGameData().getPlayerUrlList().size());
                int diff = item.getGameData().getPlayerCount() - shown;
                // The overflow button only shows when the count exceeds the number of avatars shown.
                if (item.getGameData().getPlayerCount() > shown) {
                    //设置背景色
                    bind.actionButton.setVisibility(View.VISIBLE);
                    ShapeDrawableBuilder shapeDrawableBuilder = bind.actionButton.getShapeDrawableBuilder();
                    // The translucent black fill is applied again through the shape builder each
                    // time the button is shown.
                    shapeDrawableBuilder.setSolidColor(Color.parseColor("#33000000"));
                    shapeDrawableBuilder.intoBackground();
                    bind.actionButton.setText(Intrinsics.stringPlus("+", diff));
                } else {
                    bind.actionButton.setVisibility(View.GONE);
                }


                // Shown again on every bind, so a row hidden for zero players does not stay hidden.
                bind.rightPanel.setVisibility(View.VISIBLE);
                //添加头像
                //如果未刷新过头像，则刷新
                // With refreshAvatar off, only a panel already built for this item's URLs is kept.
                if (!getRefreshAvatar()
                        && Objects.equals(bind.leftPanel.getTag(), item.getGameData().getPlayerUrlList())) {
                    return;
                }
                // A panel that already has children for this item's URLs was filled on an earlier
                // bind, so it is left alone. A panel filled for other URLs is cleared below.
                if (bind.leftPanel.getChildCount() > 0
                        && Objects.equals(bind.leftPanel.getTag(), item.getGameData().getPlayerUrlList())) {
                    //已经刷新过的，不要重复刷新
                    return;
                }
                // Clears avatars left by a previous item before the tag is reset to this item's
                // URL list, which the two checks above compare on later binds.
                bind.leftPanel.removeAllViews();
                bind.leftPanel.setTag(item.getGameData().getPlayerUrlList());
                bind.rightPanel.setVisibility(View.VISIBLE);
                // At most three avatars are drawn, each a 30dp circle-cropped image with a white
                // border. Every avatar after the first gets a -7dp start margin so they overlap.
                // The loop runs exactly size times, breaking after index size-1.
                int size = item.getGameData().getPlayerUrlList().size() > 3 ? 3 : item.getGameData().getPlayerUrlList().size();
                if (size > 0) {
                    for (int i = 0; ; i++) {
                        ImageView imageView = new ImageView(getContext());
                        Glide.with(getContext())
                                .load(item.getGameData().getPlayerUrlList().get(i))
                                .placeholder(R.drawable.blank_avatar)
                                .transform(new CircleCropTransformation(1, getContext().getResources().getColor(R.color.white)))
                                .into(imageView);

                        int width = AndroidExtKt.toPxInt(30);
                        int height = AndroidExtKt.toPxInt(30);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        if (i != 0) {
                            params.setMarginStart(AndroidExtKt.toPxInt(-7));
                        }
                        bind.leftPanel.addView(imageView, params);
                        if (i + 1 >= size) {
                            break;
                        }
                    }
                }

                // Once the last position in the data is bound, refreshAvatar goes false; only
                // setRefreshAvatar sets it back to true.
                if (holder.getPosition() == this.getData().size() - 1) {
                    //到达最后一个数据后，不再刷新头像
                    setRefreshAvatar(false);
                }
                return;
            case 2:
                ChoiceLayoutBinding bind2 = ChoiceLayoutBinding.bindDefault(holder.itemView);
                // A fresh animation from game_item_anim is set on secondFrame each time a type 2
                // row is bound.
                bind2.secondFrame.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.game_item_anim));
                Glide.with(getContext()).load(item.getGameData().getMainPicUrl()).into(bind2.leadIcon);
                //recentlyPlay
                if (gameCenterRecentlyPlayer == null || TextUtils.isEmpty(gameCenterRecentlyPlayer)) {
                    bind2.trailIcon.setVisibility(View.GONE);
                } else {
                    if (Intrinsics.areEqual(item.getGameData().getMainPicUrl(), gameCenterRecentlyPlayer)) {
                        bind2.trailIcon.setVisibility(View.VISIBLE);
                    } else {
                        bind2.trailIcon.setVisibility(View.GONE);
                    }
                }
                //加锁
                if (item.getGameData().getLocked()) {
                    bind2.panel.setVisibility(View.VISIBLE);
                    bind2.label.setText(item.getGameData().getLockedContent());
                } else {
                    bind2.panel.setVisibility(View.GONE);
                }

                return;
            case 3:
                // Type 3 rows bind the alternate layout with only the cover image and the
                // recently-played badge, with no animation or lock overlay.
                ChoiceLayoutBinding bind3 = ChoiceLayoutBinding.bindAlt(holder.itemView);
                Glide.with(getContext()).load(item.getGameData().getMainPicUrl()).into(bind3.leadIcon);
                //recentlyPlay
                if (gameCenterRecentlyPlayer == null || TextUtils.isEmpty(gameCenterRecentlyPlayer)) {
                    bind3.trailIcon.setVisibility(View.GONE);
                } else {
                    if (Intrinsics.areEqual(item.getGameData().getMainPicUrl(), gameCenterRecentlyPlayer)) {
                        bind3.trailIcon.setVisibility(View.VISIBLE);
                    } else {
                        bind3.trailIcon.setVisibility(View.GONE);
                    }
                }
                return;
            case 4:
                // Blank rows only require a non-null FrameLayout root; nothing is bound into them.
                Objects.requireNonNull(holder.itemView, "rootView");
                FrameLayout layout_root = (FrameLayout) holder.itemView;
                return;
            default:
                return;
        }
    }
}
