/*
 * Code-scanning screen built on ScanCodeActivity that adds a toolbar with a back button and a
 * photo-album button. Tapping the album button launches an image picker under ALBUM_QUEST_CODE.
 * When a picture comes back, its Uri is turned into a file path, the path is posted as a
 * ScanFinishEvent, and the screen closes. The activity registers with EventBus in onStart, only if
 * it is not yet registered, and unregisters in onDestroy.
 */
package store.blindbox.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import store.blindbox.util.UriUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.daldeno.devbox.core.ext.AndroidExtKt;
import com.yxing.ScanCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.blindbox.R;
import store.blindbox.event.ScanFinishEvent;

public final class
MyScanActivity extends ScanCodeActivity {
  private TextView toolbarRightText;
  private ImageView toolbarBackContent;
  private TextView toolbarTitle;
  /**
   * Request code for the album picker; onActivityResult compares against it to tell album results
   * apart from scan results.
   */
  private final int ALBUM_QUEST_CODE;

  public MyScanActivity() {
    ALBUM_QUEST_CODE = 1001; //打开相册标记

  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_my_scan;
  }

  /**
   * Runs the base setup first, then styles the status bar and wires the toolbar. The toolbar views
   * may be absent from the layout, so each use is null-checked.
   */
  @Override
  public void initData() {
    super.initData();
    ImmersionBar helper = ImmersionBar.with(this);
    helper.statusBarColor(R.color.app_theme_color);
    helper.fitsSystemWindows(true);
    helper.statusBarDarkFont(true, 0.2f);
    helper.init();
    toolbarBackContent = findViewById(R.id.toolbar_back_content);
    toolbarRightText = findViewById(R.id.toolbar_right_text);
    toolbarTitle = findViewById(R.id.toolbar_title);
    if (toolbarRightText != null) {
      toolbarRightText.setVisibility(View.VISIBLE);
    }
    if (toolbarRightText != null) {
      toolbarRightText.setText(getResources().getString(R.string.scan_photo_album));
    }
    if (toolbarTitle != null) {
      toolbarTitle.setText(getResources().getString(R.string.scan_avatar_title_text));
    }
    if (toolbarBackContent != null) {
      // MyScanClickListener action 0 finishes the screen; action 1 opens the album.
      toolbarBackContent.setOnClickListener(new MyScanClickListener(this, 0));
    }
    if (toolbarRightText != null) {
      toolbarRightText.setOnClickListener(new MyScanClickListener(this, 1));
    }
  }

  public static final void finishOnClick(MyScanActivity activity, View view) {
    activity.finish();
  }

  /**
   * Asks for any image from the external images collection; the pick returns to onActivityResult
   * under ALBUM_QUEST_CODE.
   */
  public static final void openAlbum(MyScanActivity activity, View view) {
    Intent intent = new Intent("android.intent.action.PICK", (Uri) null);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    activity.startActivityForResult(intent, activity.ALBUM_QUEST_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and results without data are ignored for both request codes.
    if (resultCode == Activity.RESULT_OK && data != null) {
      // scanned code result
      if (requestCode == 1) {
        Bundle bundle = data.getExtras();
        if (bundle == null) {
          return;
        }

        // For request code 1, the scanned text is read from the "code" extra and only printed to
        // standard output; missing extras end the method early.
        String result = bundle.getString("code");
        System.out.println("----scan :" + result);
      } else if (requestCode == this.ALBUM_QUEST_CODE) {
        // UriUtil resolves the picked Uri to a file path before the path is wrapped in the event.
        ScanFinishEvent event = new ScanFinishEvent(
            UriUtil.getPath(this, data.getData())
        );
        AndroidExtKt.postStickyEvent(event);
        // The screen closes right after posting, so the path is acted on by subscribers elsewhere,
        // not by this screen's later steps.
        finish();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Balances the register call in onStart; EventBus otherwise keeps a reference to the destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The screen starts again after the album picker covered it; it is registered only once.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN,
      sticky = true
  )
  public final void boxOpenMainEvent(ScanFinishEvent event) {
  }
}
