/*
 * Click listener for the minus and plus controls of a quantity counter. Type 0 decrements and any
 * other type increments the Ref.IntRef, within 1 to 100, and then writes the value into the
 * binding's countText. Changes go into the IntRef passed in, so any holder of that reference sees
 * them.
 */
package app.ui;

import android.view.View;

import app.binding.BoxDialogBinding;
import kotlin.jvm.internal.Ref;

public final class CounterClickListener implements View.OnClickListener {
    public final int type;
    public final Ref.IntRef counter;
    public final BoxDialogBinding binding;

    public CounterClickListener(Ref.IntRef counter, BoxDialogBinding boxDialogBinding, int type) {
        this.type = type;
        this.counter = counter;
        this.binding = boxDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // decrement, never below 1
                Ref.IntRef counter = this.counter;
                BoxDialogBinding boxDialogBinding = this.binding;
                int current = counter.element;
                if (current > 1) {
                    counter.element = current - 1;
                }
                // The text is rewritten even when the value does not change; for example, clicking
                // minus at 1 leaves 1 and still sets "1".
                boxDialogBinding.countText.setText(String.valueOf(counter.element));
                return;
            }
            default: {
                // increment, never above 100
                Ref.IntRef counter = this.counter;
                BoxDialogBinding boxDialogBinding = this.binding;
                int current = counter.element;
                if (current < 100) {
                    counter.element = current + 1;
                }
                boxDialogBinding.countText.setText(String.valueOf(counter.element));
                return;
            }
        }
    }
}
