package app.ui;

import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;

import functions.Action;
import layer.LayerClickListener;
import store.blindbox.App;

/**
 * Fills the welcome layer with the tips and wires the confirm view to the action, then logs a
 * type-specific show event.
 */
public final class WelcomeLayerBinder implements per.goweii.anylayer.e_2.b_2 {
    public final String tips;
    public final int type;
    public final Action callback;

    public WelcomeLayerBinder(String tips, int type, Action action) {
        this.tips = tips;
        this.type = type;
        this.callback = action;
    }

    @Override
    public final void a(per.goweii.anylayer.e_2 layer) {
        String str = this.tips;
        int type = this.type;
        Action action = this.callback;
        TextView textView = (TextView) layer.c(2131362719);
        // Either view may be absent from the layer; a missing one is skipped.
        if (textView != null) {
            textView.setText(str);
        }
        ShapeTextView shapeTextView = (ShapeTextView) layer.c(2131362755);
        if (shapeTextView != null) {
            shapeTextView.setOnClickListener(new LayerClickListener(layer, action));
        }
        // Types 1 to 4 each log one event; any other type logs nothing.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        App.CompanionObject.logEvent(App.Companion, "show_welcome_recharge", null, 2);
                        return;
                    }
                    return;
                }
                App.CompanionObject.logEvent(App.Companion, "show_welcome_ship", null, 2);
                return;
            }
            App.CompanionObject.logEvent(App.Companion, "show_welcome_box", null, 2);
            return;
        }
        App.CompanionObject.logEvent(App.Companion, "show_welcome_game", null, 2);
    }
}
