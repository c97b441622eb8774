package store.blindbox.ui.adapter.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import intrinsics.Checks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import threading.ThreadUtil;

import listadapter.SimpleListAdapter;

import java.util.List;
import java.util.Objects;

import store.blindbox.UserObject;
import store.blindbox.data.GoodsObj;
import store.blindbox.net.response.AwardList;
import store.blindbox.util.ResouceData;

import manager.RequestManagerFinder;

/**
 * Prize list in the award detail dialog. Images load through a RequestManager tied to the nearest
 * fragment holding the row, or to its activity.
 */
public final class AwardDetailDialogAdapter extends SimpleListAdapter<AwardList, BaseViewHolder> {

    public AwardDetailDialogAdapter(List<AwardList> detailList) {
        super(2131558435, detailList);
        Checks.checkParameter(detailList, "detailList");
    }

    @Override
    public void convert(BaseViewHolder holder, AwardList item) {
        Checks.checkParameter(holder, "holder");
        Checks.checkParameter(item, "item");
        GoodsObj goodsObj = item.getGoodsObj();
        // 根据 itemView 所在的 Fragment 或 Activity 取得图片加载的 RequestManager
        View itemView = holder.itemView;
        // The manager is picked by lifecycle scope: the enclosing fragment, then the activity,
        // then the application context.
        RequestManagerFinder finder = Glide.getRetriever(itemView.getContext());
        Objects.requireNonNull(finder);
        RequestManager requestManager;
        // Off the main thread, the application-context manager is used, so the load is not tied to
        // any screen's lifecycle.
        if (ThreadUtil.isOnBackgroundThread()) {
            requestManager = finder.fromContext(itemView.getContext().getApplicationContext());
        } else {
            Objects.requireNonNull(itemView.getContext(),
                    "Unable to obtain a request manager for a view without a Context");
            Activity activity = RequestManagerFinder.findActivity(itemView.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The view-to-fragment map is cleared before and after each lookup so it never
                    // holds views between binds.
                    finder.supportFragmentsByView.clear();
                    RequestManagerFinder.collectSupportFragments(
                            fragmentActivity.getSupportFragmentManager().getFragments(), finder.supportFragmentsByView);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks up from the row to the content view. It stops at the first ancestor
                    // that is a fragment's root, or when the parent is not a View. This reassigns
                    // itemView, so later bindings use holder.getView.
                    for (; !itemView.equals(content); itemView = (View) itemView.getParent()) {
                        fragment = finder.supportFragmentsByView.getOrDefault(itemView, null);
                        if (fragment != null || !(itemView.getParent() instanceof View)) {
                            break;
                        }
                    }
                    finder.supportFragmentsByView.clear();
                    if (fragment != null) {
                        // The fragment must be attached; a null context throws here.
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (ThreadUtil.isOnBackgroundThread()) {
                            requestManager = finder.fromContext(fragment.getContext().getApplicationContext());
                        } else {
                            if (fragment.getActivity() != null) {
                                finder.frameWaiter.registerSelf(fragment.getActivity());
                            }
                            androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = finder.supportFragmentGet(fragment.getContext(), childFragmentManager, fragment, fragment.isVisible());
                        }
                    } else {
                        requestManager = finder.fromFragmentActivity(fragmentActivity);
                    }
                } else {
                    // Platform (non-support) fragments go through the same ancestor search against
                    // the activity's fragment manager.
                    finder.fragmentsByView.clear();
                    finder.collectFragments(activity.getFragmentManager(), finder.fragmentsByView);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !itemView.equals(content); itemView = (View) itemView.getParent()) {
                        fragment = finder.fragmentsByView.getOrDefault(itemView, null);
                        if (fragment != null || !(itemView.getParent() instanceof View)) {
                            break;
                        }
                    }
                    finder.fragmentsByView.clear();
                    if (fragment == null) {
                        requestManager = finder.fromActivity(activity);
                    } else {
                        // A platform fragment without an activity is not attached, so the load is
                        // refused.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!ThreadUtil.isOnBackgroundThread()) {
                            if (fragment.getActivity() != null) {
                                finder.frameWaiter.registerSelf(fragment.getActivity());
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = finder.fragmentGet(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = finder.fromContext(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // No activity behind the context, so the load is scoped to the application.
                requestManager = finder.fromContext(itemView.getContext().getApplicationContext());
            }
        }
        requestManager.load(goodsObj.getMainPicUrl()).placeholder(2131230823).into((ImageView) holder.getView(2131361912));
        ((ImageView)holder.getView(2131361911)).setImageResource(ResouceData.awardLevelBG[item.getLevel()]);
        holder.setText(2131361916, goodsObj.getTitle());
        ((TextView)holder.getView(2131361914)).setText(UserObject.INSTANCE.conversionAmount(goodsObj.getPrice()));
    }
}
