package store.blindbox.ui.game;

import android.view.View;

import dialog.Dialog2;

import java.util.List;

import functions.Consumer;

import app.binding.BoxDialogBinding;

import preconditions.Checks;

/**
 * Two unrelated click handlers share three untyped fields. What each field holds depends on kind.
 */
public final class GameDialogClickListener implements View.OnClickListener {
    // 0: guide click in MoreGameActivity, 1: confirm click of the number dialog
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public GameDialogClickListener(com.app.hubert.guide.core.a_2 guide, MoreGameActivity moreGameActivity, List list) {
        this.kind = 0;
        this.target = guide;
        this.owner = moreGameActivity;
        this.extra = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                Consumer consumer = (Consumer) this.target;
                BoxDialogBinding boxDialogBinding = (BoxDialogBinding) this.owner;
                Dialog2 dialog2 = (Dialog2) this.extra;
                Checks.checkParameterNotNull(boxDialogBinding, "$this_apply");
                Checks.checkParameterNotNull(dialog2, "$this_show");
                if (consumer != null) {
                    // parseInt throws on empty or non-numeric input. dismiss is then skipped and
                    // the dialog stays open. With a null consumer the value is dropped, but the
                    // dialog still closes.
                    consumer.invoke(Integer.parseInt(boxDialogBinding.inputText.getText().toString()));
                }
                dialog2.dismiss();
                return;
            }
            default:
                MoreGameActivity.showGuide$lambda$9$lambda$4((com.app.hubert.guide.core.a_2) this.target, (MoreGameActivity) this.owner, (List) this.extra, view);
                return;
        }
    }

    /**
     * kind 1: target is the consumer, owner the dialog binding, extra the dialog.
     */
    public GameDialogClickListener(Consumer consumer, BoxDialogBinding boxDialogBinding, Dialog2 dialog2) {
        this.kind = 1;
        this.target = consumer;
        this.owner = boxDialogBinding;
        this.extra = dialog2;
    }
}
