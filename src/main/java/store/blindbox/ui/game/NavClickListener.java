/*
 * Forwards clicks on empty-state views to the static onEmptyClick of SignInFragment, GameCenterNav
 * or RepositoryNav, chosen by kind. The three shared instances cover kinds 0, 1 and 2. The
 * listener holds no other state, so one instance can serve many views.
 */
package store.blindbox.ui.game;

import android.view.View;

import store.blindbox.ui.nav.GameCenterNav;
import store.blindbox.ui.nav.RepositoryNav;

public final class NavClickListener implements View.OnClickListener {
    public static final NavClickListener SIGN_IN = new NavClickListener(0);
    public static final NavClickListener GAME_CENTER = new NavClickListener(1);
    public static final NavClickListener REPOSITORY = new NavClickListener(2);
    public final int kind;

    public NavClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SignInFragment.onEmptyClick(view);
                return;
            case 1:
                GameCenterNav.onEmptyClick(view);
                return;
            // Any kind other than 0 or 1 lands here.
            default:
                RepositoryNav.onEmptyClick(view);
                return;
        }
    }
}
