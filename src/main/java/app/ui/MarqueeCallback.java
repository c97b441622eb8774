/*
 * Holds a MarqueePopup as a MarqueeTextView listener and declares no methods of its own.
 */
package app.ui;

import store.blindbox.widget.Marquee.MarqueeTextView;
import store.blindbox.widget.MarqueePopup;

public class MarqueeCallback implements MarqueeTextView.MarqueeListener {
    public final MarqueePopup popup;

    public MarqueeCallback(MarqueePopup popup) {
        this.popup = popup;
    }

}
