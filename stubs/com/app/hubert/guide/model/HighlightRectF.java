// Stand-in for NewbieGuide's rectangle highlight (com.app.hubert.guide, not served here): a fixed area with a
// shape and a corner size.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighlightRectF implements HighLight {
    private final RectF rectF;
    private final Shape shape;
    private final int round;

    public HighlightRectF(RectF rectF, Shape shape, int round) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
    }

    public RectF getRectF() {
        return rectF;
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
