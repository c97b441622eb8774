/*
 * Routes a click to one of two SignInFragment handlers from showAwardsDialog, passing on the
 * layer, the fragment and the list stored at construction. Kind 0 selects the $lambda$8 handler,
 * and every other kind selects $lambda$4.
 */
package store.blindbox.ui.game;

import android.view.View;

import java.util.List;

import per.goweii.anylayer.e_2;

public final class SignInClickListener implements View.OnClickListener {
    // selects which award dialog handler onClick forwards to
    public final int kind;
    public final e_2 layer;
    public final SignInFragment fragment;
    /**
     * This raw List is handed through unchanged, and the handlers decide its element type.
     */
    public final List items;

    public SignInClickListener(e_2 layer, SignInFragment signInFragment, List list, int kind) {
        this.kind = kind;
        this.layer = layer;
        this.fragment = signInFragment;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SignInFragment.showAwardsDialog$lambda$10$lambda$9$lambda$8(this.layer, this.fragment, this.items, view);
                return;
            default:
                SignInFragment.showAwardsDialog$lambda$10$lambda$9$lambda$4(this.layer, this.fragment, this.items, view);
                return;
        }
    }
}
