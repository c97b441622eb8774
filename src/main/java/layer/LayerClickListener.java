/*
 * One listener can serve any button on a layer; dismiss is always called before the action starts.
 */
package layer;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import per.goweii.anylayer.Layer;

/**
 * Dismisses the layer, then runs the optional action.
 */
public final class LayerClickListener implements View.OnClickListener {
    public final Layer layer;
    public final Function0<Unit> action;

    public LayerClickListener(Layer layer, Function0<Unit> action) {
        this.layer = layer;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        layer.dismiss();
        // A null action means the button only closes the layer, and this check keeps that case
        // from throwing.
        if (action != null) {
            action.invoke();
        }
    }
}
