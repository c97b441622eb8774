/*
 * Single no-argument callback, onResumeGame, with no result value.
 */
package store.blindbox.ui.nav.viewImp;

public interface GameResumeInterface {
    void onResumeGame();
}
