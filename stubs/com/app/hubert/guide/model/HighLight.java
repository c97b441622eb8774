// Stand-in for NewbieGuide's highlight (com.app.hubert.guide, not served here): an area of the guide with a
// shape.
package com.app.hubert.guide.model;

public interface HighLight {
    Shape getShape();

    int getRound();

    enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }
}
