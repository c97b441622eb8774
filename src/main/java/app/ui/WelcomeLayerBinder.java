/*
 * Binds a welcome layer: it puts the tips text into tv_tips, wires tv_confirm to a
 * LayerClickListener carrying the layer and the action, and then records one tracking event chosen
 * by type. Each view is looked up in the layer and skipped if it is absent.
 */
package app.ui;

import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layer.LayerClickListener;
import per.goweii.anylayer.Layer;
import store.blindbox.App;
import store.blindbox.R;

public final class WelcomeLayerBinder implements Layer.DataBinder {
    public final String tips;
    public final int type;
    public final Function0<Unit> callback;

    public WelcomeLayerBinder(String tips, int type, Function0<Unit> action) {
        this.tips = tips;
        this.type = type;
        this.callback = action;
    }

    @Override
    public final void bindData(Layer layer) {
        String str = this.tips;
        int type = this.type;
        Function0<Unit> action = this.callback;
        TextView textView = (TextView) layer.getView(R.id.tv_tips);
        if (textView != null) {
            textView.setText(str);
        }
        ShapeTextView shapeTextView = (ShapeTextView) layer.getView(R.id.tv_confirm);
        if (shapeTextView != null) {
            shapeTextView.setOnClickListener(new LayerClickListener(layer, action));
        }
        // The nested checks send type 1 to the game event, 2 to the box event, 3 to the ship event
        // and 4 to the recharge event; any other type records nothing.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        App.Companion.trackEventDefault(App.Companion, "show_welcome_recharge", null, 2);
                        return;
                    }
                    return;
                }
                App.Companion.trackEventDefault(App.Companion, "show_welcome_ship", null, 2);
                return;
            }
            App.Companion.trackEventDefault(App.Companion, "show_welcome_box", null, 2);
            return;
        }
        App.Companion.trackEventDefault(App.Companion, "show_welcome_game", null, 2);
    }
}
