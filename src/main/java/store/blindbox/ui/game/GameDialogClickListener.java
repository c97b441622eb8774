/*
 * Serves two click handlers, chosen by constructor. Kind 0 forwards a guide click, together with
 * its Controller, MoreGameActivity and list, to MoreGameActivity.Companion.onGuideEnterClick. Kind
 * 1 parses the number shown in the dialog's count text, hands it to the given Function1 when that
 * is not null, and closes the dialog.
 */
package store.blindbox.ui.game;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.hubert.guide.core.Controller;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.binding.BoxDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GameDialogClickListener implements View.OnClickListener {
    // 0: guide click in MoreGameActivity, 1: confirm click of the number dialog
    public final int kind;
    /**
     * These three fields change meaning with kind: target is the guide Controller or the consumer,
     * owner is the activity or the dialog binding, and extra is the list or the dialog.
     */
    public final Object owner;
    public final Object target;
    public final Object extra;

    public GameDialogClickListener(Controller guide, MoreGameActivity moreGameActivity, List list) {
        this.kind = 0;
        this.target = guide;
        this.owner = moreGameActivity;
        this.extra = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                Function1 consumer = (Function1) this.target;
                BoxDialogBinding boxDialogBinding = (BoxDialogBinding) this.owner;
                MaterialDialog dialog2 = (MaterialDialog) this.extra;
                // The binding and the dialog must be non-null before the count is read; only the
                // consumer may be null.
                Intrinsics.checkNotNullParameter(boxDialogBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(dialog2, "$this_show");
                if (consumer != null) {
                    // The count text is written only by the dialog's counter, as a whole number.
                    // With a null consumer the value is dropped, but the dialog still closes.
                    consumer.invoke(Integer.parseInt(boxDialogBinding.countText.getText().toString()));
                }
                dialog2.dismiss();
                return;
            }
            default:
                // The default branch takes any kind other than 1, not only kind 0.
                MoreGameActivity.Companion.onGuideEnterClick((Controller) this.target, (MoreGameActivity) this.owner, (List) this.extra, view);
                return;
        }
    }

    public GameDialogClickListener(Function1 consumer, BoxDialogBinding boxDialogBinding, MaterialDialog dialog2) {
        this.kind = 1;
        this.target = consumer;
        this.owner = boxDialogBinding;
        this.extra = dialog2;
    }
}
