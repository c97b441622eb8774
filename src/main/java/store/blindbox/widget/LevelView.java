package store.blindbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import store.blindbox.util.ResouceData;

/**
 * Shows an award's level as its badge: level 0 is sssr, then ssr, sr, r and 4 is n
 * (ResouceData.awardLevelBG). A level outside 0..4 shows no badge.
 */
public class LevelView extends AppCompatImageView {
    private int level = -1;

    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLevel(int level) {
        this.level = level;
        if (level >= 0 && level < ResouceData.awardLevelBG.length) {
            setImageResource(ResouceData.awardLevelBG[level]);
            setContentDescription(ResouceData.awardNames[level]);
        } else {
            setImageDrawable(null);
            setContentDescription(null);
        }
    }

    public int getLevel() {
        return level;
    }
}
