/*
 * Holds the award photo, occupant avatar and name views of a banner page, so the banner adapters
 * can fill them on each bind without looking them up again.
 */
package store.blindbox.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import store.blindbox.R;

public class MyViewHolder extends RecyclerView.ViewHolder {

    public ImageView awardPhoto;
    public ImageView ivOccupyAvatar;
    public TextView tvName;

    public MyViewHolder(View itemView) {
        super(itemView);
        ivOccupyAvatar = itemView.findViewById(R.id.iv_occupy_avatar);
        awardPhoto=itemView.findViewById(R.id.award_photo);
        tvName= itemView.findViewById(R.id.tv_name);
    }
}
