/*
 * Binds game-center entries into four layouts by view type: a grid card with title, recent-play
 * badge, player avatars and a +N overflow count; two icon layouts with the recent-play badge; and
 * a blank layout. setNewGameData reloads the stored recent-play picture URL before replacing the
 * list, so binds compare against the current value. The refreshAvatar flag and each avatar panel's
 * tag, set to the item it was built for, together decide whether a bind rebuilds the avatars.
 */
package store.blindbox.ui.adapter.game;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import store.blindbox.R;
import com.tencent.mmkv.MMKV;
import com.daldeno.devbox.core.ext.AndroidExtKt;

import java.util.List;
import java.util.Objects;

import app.binding.FrameGridBinding;
import app.binding.ChoiceLayoutBinding;

import com.bumptech.glide.request.BaseRequestOptions;

import com.hjq.shape.builder.ShapeDrawableBuilder;

import app.ui.CircleCropTransformation;

import store.blindbox.net.response.GameConfigInfo;

public final class GameCenterNewAdapter extends BaseMultiItemQuickAdapter<GameConfigInfo, BaseViewHolder> {
  /**
   * Gates building the avatar row. It turns false after the last position binds, so later binds
   * keep an avatar row already built for the same item until it is set true again.
   */
  private boolean refreshAvatar = true;
  /**
   * Holds the main picture URL of the recently played game; an empty value shows no badge
   * anywhere.
   */
  private String gameCenterRecentlyPlayer = "";

  public GameCenterNewAdapter(List<GameConfigInfo> data) {
    super(data);
    // Type codes 1 to 4 pick these layouts, and convert switches on the same codes.
    addItemType(1, R.layout.frame_grid);
    addItemType(2, R.layout.choice_layout);
    addItemType(3, R.layout.choice_layout_alt);
    addItemType(4, R.layout.item_game_center_blank);
  }

  public final boolean getRefreshAvatar() {
    return this.refreshAvatar;
  }


  public final void setRefreshAvatar(boolean refreshAvatar) {
    this.refreshAvatar = refreshAvatar;
  }

  public final void setNewGameData(List<GameConfigInfo> newData) {
    // Read before setList so the binds that setList triggers see the fresh value.
    this.gameCenterRecentlyPlayer = String.valueOf(MMKV.defaultMMKV().decodeString("gameCenterRecentlyPlayer", ""));
    this.setList(newData);
  }

  @Override
  public void convert(BaseViewHolder holder, GameConfigInfo item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");
    switch(holder.getItemViewType()) {

      case 1:
        String desc = item.getGameData().getDesc();
        // A null description falls back to the fixed title text.
        if (desc == null) {
          desc = "Real-Cash Game";
        }

        // Upper bound on avatars drawn, lowered later when fewer URLs exist.
        int avatarCount = 3;
        FrameGridBinding gridBinding = FrameGridBinding.bind(holder.itemView);
        Glide.with(this.getContext()).load(item.getGameData().getMainPicUrl()).into(gridBinding.iconImage);
        gridBinding.titleText.setText(desc);
        // The badge shows only when a recent-play URL is stored and equals this item's main
        // picture URL.
        if (!TextUtils.isEmpty(this.gameCenterRecentlyPlayer)) {
          if (Intrinsics.areEqual(item.getGameData().getMainPicUrl(), this.gameCenterRecentlyPlayer)) {
            gridBinding.badgeImage.setVisibility(0);
          } else {
            gridBinding.badgeImage.setVisibility(8);
          }
        } else {
          gridBinding.badgeImage.setVisibility(8);
        }

        Integer playerCount = item.getGameData().getPlayerCount();
        // Throws NullPointerException when the player count is null, before it is unboxed.
        Intrinsics.checkNotNull(playerCount);
        if (playerCount > 0) {
          // The extra count subtracts the avatars drawn. 8 players with 5 URLs show +5 beside 3
          // avatars.
          int shownCount = Math.min(avatarCount, item.getGameData().getPlayerUrlList().size());
          if (item.getGameData().getPlayerCount() > shownCount) {
            gridBinding.actionButton.setVisibility(0);
            ShapeDrawableBuilder shapeDrawableBuilder = gridBinding.actionButton.getShapeDrawableBuilder();
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#33000000"));
            shapeDrawableBuilder.intoBackground();
            int remain =  item.getGameData().getPlayerCount() - shownCount;
            gridBinding.actionButton.setText("+" + remain);
          } else {
            gridBinding.actionButton.setVisibility(8);
          }
          // The right panel appears whenever at least one player is counted, even if the overflow
          // button is hidden.
          gridBinding.rightPanel.setVisibility(0);
          // With refreshAvatar off, an avatar row already built for this item is left exactly as it is.
          if (!this.refreshAvatar && gridBinding.leftPanel.getTag() == item) {
            break;
          }

          // Avatars are rebuilt when the panel is empty or was built for another item; the panel is
          // cleared first, so rebinding a holder does not stack duplicates.
          if (gridBinding.leftPanel.getChildCount() <= 0 || gridBinding.leftPanel.getTag() != item) {
            gridBinding.leftPanel.removeAllViews();
            gridBinding.leftPanel.setTag(item);
            // Fewer than three URLs lowers the count, so two URLs draw two avatars and an empty
            // list draws none.
            if (item.getGameData().getPlayerUrlList().size() <= 3) {
              avatarCount = item.getGameData().getPlayerUrlList().size();
            }

            if (avatarCount > 0) {
              int i = 0;

              // Builds one ImageView per index from 0 up to avatarCount minus one, each loading
              // its URL with a placeholder and a circle crop bordered in white, sized 30 by 30
              // through toPxInt.
              while(true) {
                int next = i + 1;
                Context viewContext = this.getContext();
                ImageView avatarView = new ImageView(viewContext);
                BaseRequestOptions requestOptions = (RequestBuilder) Glide.with(this.getContext())
                        .load(item.getGameData().getPlayerUrlList().get(i)).placeholder(R.drawable.blank_avatar);
                Context context = this.getContext();
                RequestBuilder transform = (RequestBuilder) requestOptions.transform(
                        new CircleCropTransformation(1, context.getResources().getColor(R.color.white)));
                transform.into(avatarView);
                byte newWidth = 30;
                int adWidth = AndroidExtKt.toPxInt(newWidth);
                int adHeight = AndroidExtKt.toPxInt(newWidth);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adWidth, adHeight);
                if (i != 0) {
                  // avatars overlap each other slightly
                  int overlapSpacing = AndroidExtKt.toPxInt(-7);
                  params.setMarginStart(overlapSpacing);
                }

                gridBinding.leftPanel.addView(avatarView, params);
                if (next >= avatarCount) {
                  break;
                }

                i = next;
              }
            }

            // Only the bind of the final position clears the flag, and only when this panel was
            // rebuilt.
            if (holder.getPosition() == this.getData().size() - 1) {
              this.setRefreshAvatar(false);
            }
          }
        } else{
          // Zero or fewer players hides the right panel and leaves the avatar panel untouched.
          gridBinding.rightPanel.setVisibility(8);
          return;
        }
        break;

      case 2:
        ChoiceLayoutBinding choiceBinding = ChoiceLayoutBinding.bindDefault(holder.itemView);

        // The item animation is set again on every bind of this type.
        choiceBinding.secondFrame.setAnimation(
                AnimationUtils.loadAnimation(this.getContext(), R.anim.game_item_anim));
        Glide.with(this.getContext()).load(item.getGameData().getMainPicUrl()).into(choiceBinding.leadIcon);
        if (!TextUtils.isEmpty(this.gameCenterRecentlyPlayer)) {
          if (Intrinsics.areEqual(item.getGameData().getMainPicUrl(), this.gameCenterRecentlyPlayer)) {
            choiceBinding.trailIcon.setVisibility(0);
          } else {
            choiceBinding.trailIcon.setVisibility(8);
          }
        } else {
          choiceBinding.trailIcon.setVisibility(8);
        }
        break;

      case 3:
        // Same as type 2 but through the alternate binding and without the animation.
        ChoiceLayoutBinding leaveBinding = ChoiceLayoutBinding.bindAlt(holder.itemView);

        Glide.with(this.getContext()).load(item.getGameData().getMainPicUrl()).into(leaveBinding.leadIcon);
        if (!TextUtils.isEmpty(this.gameCenterRecentlyPlayer)) {
          if (Intrinsics.areEqual(item.getGameData().getMainPicUrl(), this.gameCenterRecentlyPlayer)) {
            leaveBinding.trailIcon.setVisibility(0);
          } else {
            leaveBinding.trailIcon.setVisibility(8);
          }
        } else {
          leaveBinding.trailIcon.setVisibility(8);
        }

        break;
      case 4:
        View itemView = holder.itemView;
        // Nothing is bound for this type; the root view must be non-null and a FrameLayout, or the
        // check or the cast throws.
        Objects.requireNonNull(itemView, "rootView");
        FrameLayout rootLayout = (FrameLayout) itemView;
        break;
    }

  }
}
