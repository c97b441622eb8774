/*
 * Binds the invite screen to typed fields. bind takes a view tree the caller has already inflated
 * and finds the close image, title, QR image, invite code text, and share and save buttons by id.
 * It then builds the binding around the root cast to LinearLayout. The first id not found stops
 * binding with a NullPointerException that names it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.blindbox.R;

/**
 * Invite screen: title, close image, QR image, invite code and the share and save buttons.
 */
public final class ActivityInviteBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView titleText;
    public final ImageView qrImage;
    public final TextView inviteCodeText;
    public final TextView shareButton;
    public final TextView saveButton;
    public ActivityInviteBinding(LinearLayout root, ImageView closeButton, TextView titleText, ImageView qrImage, TextView inviteCodeText, TextView shareButton, TextView saveButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.qrImage = qrImage;
        this.inviteCodeText = inviteCodeText;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
    }
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    /**
     * Looks up the views in constructor order and throws NullPointerException naming the first
     * id not found.
     */
    public static ActivityInviteBinding bind(View view) {
        // id of the view being looked up, reported when it is missing
        int id;
        // Lookups follow constructor order and break to the throw on the first null. If qr_image
        // is absent, only close_button and invite_title_text were found and the message ends in
        // id/qr_image.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) break missingId;
            id = R.id.invite_title_text;
            // The titleText field comes from invite_title_text.
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;
            id = R.id.qr_image;
            ImageView qrImage = ViewBindings.findChildViewById(view, id);
            if (qrImage == null) break missingId;
            id = R.id.invite_code_text;
            TextView inviteCodeText = ViewBindings.findChildViewById(view, id);
            if (inviteCodeText == null) break missingId;
            id = R.id.share_button;
            // The share and save views are typed as TextView, so a Button in the layout also
            // passes, since Button extends TextView.
            TextView shareButton = ViewBindings.findChildViewById(view, id);
            if (shareButton == null) break missingId;
            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) break missingId;
            return new ActivityInviteBinding((LinearLayout) view, closeButton, titleText, qrImage, inviteCodeText, shareButton, saveButton);
        }
        // getResourceName turns the held id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
