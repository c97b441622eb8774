/*
 * Wraps one step of the open-box award animation as a Runnable, so the step can be handed over and
 * run later against a given OpenBoxAnim. The op fixed at construction picks the step: values 0 to
 * 8 each call one static method on OpenBoxAnim$startOpenAwardAnim$1, passing the stored
 * OpenBoxAnim. Any other value, negative ones included, reaches growBoxX$lambda20, so one class
 * stands for ten different steps.
 */
package store.blindbox.ui.home;

public final class OpenBoxAwardRunnable implements Runnable {

    // Selects which award-animation step this runnable performs
    public final int op;

    /**
     * The animation object is held until run is called, so a pending runnable keeps it reachable.
     */
    public final OpenBoxAnim openBoxAnim;

    public OpenBoxAwardRunnable(OpenBoxAnim openBoxAnim, int i) {
        op = i;
        this.openBoxAnim = openBoxAnim;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For example, new OpenBoxAwardRunnable(anim, 4) runs moveBoxDown$lambda15(anim), while 9
        // and 42 both fall to the default branch.
        switch (op) {
            case 0: {
                OpenBoxAnim$startOpenAwardAnim$1.showResultViews$lambda11(openBoxAnim);
                return;
            }
            case 1: {
                OpenBoxAnim$startOpenAwardAnim$1.shrinkBox$lambda12(openBoxAnim);
                return;
            }
            case 2: {
                OpenBoxAnim$startOpenAwardAnim$1.resetButtonY$lambda13(openBoxAnim);
                return;
            }
            case 3: {
                OpenBoxAnim$startOpenAwardAnim$1.enlargeButtonX$lambda14(openBoxAnim);
                return;
            }
            case 4: {
                OpenBoxAnim$startOpenAwardAnim$1.moveBoxDown$lambda15(openBoxAnim);
                return;
            }
            case 5: {
                OpenBoxAnim$startOpenAwardAnim$1.showBox$lambda16(openBoxAnim);
                return;
            }
            case 6: {
                OpenBoxAnim$startOpenAwardAnim$1.raiseBox$lambda17(openBoxAnim);
                return;
            }
            case 7: {
                OpenBoxAnim$startOpenAwardAnim$1.growBoxY$lambda18(openBoxAnim);
                return;
            }
            case 8: {
                OpenBoxAnim$startOpenAwardAnim$1.resetButtonScaleX$lambda19(openBoxAnim);
                return;
            }
            default: {
                OpenBoxAnim$startOpenAwardAnim$1.growBoxX$lambda20(openBoxAnim);
                return;
            }
        }
    }
}
