// Stand-in for NewbieGuide's view highlight (com.app.hubert.guide, not served here): the area of a view on
// the screen, with a shape, a corner size and a padding.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightView implements HighLight {
    private final View hole;
    private final Shape shape;
    private final int round;
    private final int padding;

    public HighlightView(View hole, Shape shape, int round, int padding) {
        this.hole = hole;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public View getHole() {
        return hole;
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }
}
