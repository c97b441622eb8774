// Stand-in for com.app.hubert.guide.model.HighlightOptions (NewbieGuide 2.x): options of one highlighted view.
package com.app.hubert.guide.model;

public class HighlightOptions {
    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public HighlightOptions build() {
            return options;
        }
    }
}
