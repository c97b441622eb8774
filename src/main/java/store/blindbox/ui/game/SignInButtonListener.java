/*
 * Forwards button clicks to SignInFragment: each of the kinds 0 to 7 goes to onClaimClick, and any
 * other kind goes to onSignInClick. Only the fragment and the clicked view are passed on; the kind
 * number itself never reaches the handler, so onClaimClick receives the same arguments for all
 * eight kinds apart from the view.
 */
package store.blindbox.ui.game;

import android.view.View;

public final class SignInButtonListener implements View.OnClickListener {
    // selects which button handler of SignInFragment onClick forwards to
    public final int kind;
    public final SignInFragment fragment;

    public SignInButtonListener(SignInFragment signInFragment, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so the fragment is stored for every kind.
        switch (kind) {
            default: {
                this.fragment = signInFragment;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 7: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 6: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 5: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 4: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 3: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 2: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 1: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            case 0: {
                SignInFragment.onClaimClick(this.fragment, view);
                break;
            }
            // Reached for any kind outside 0 to 7, for example 8 or -1.
            default: {
                SignInFragment.onSignInClick(this.fragment, view);
            }
        }
    }
}
