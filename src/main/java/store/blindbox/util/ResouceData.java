/*
 * Static lookup tables for award grades, the language picker and a color palette. awardLevelBG,
 * award_dialog_BG, awardNames and awardTagColor are parallel five-entry arrays, running from index
 * 0 for sssr to index 4 for n. One grade index therefore reads the badge drawable, dialog
 * background, name and tag color together, and reordering one array without the others mismatches
 * them.
 */
package store.blindbox.util;

import java.util.ArrayList;

import store.blindbox.R;
import store.blindbox.data.LanguageInfo;

public class ResouceData {

    public static int[] awardLevelBG = {
            R.drawable.sp_sssr_level,
            R.drawable.sp_ssr_level,
            R.drawable.sp_sr_level,
            R.drawable.sp_r_level,
            R.drawable.sp_n_level
    };
    public static int[] award_dialog_BG = {
      R.drawable.bg_dialog_grade_sssr,
      R.drawable.bg_dialog_grade_ssr,
      R.drawable.bg_dialog_grade_sr,
      R.drawable.bg_dialog_grade_r,
      R.drawable.bg_dialog_grade_n,
    };
    public static String[] awardNames =
            {
                    "sssr",
                    "ssr",
                    "sr",
                    "r",
                    "n"
                    };
    /**
     * Colors use the #AARRGGBB form with full alpha.
     */
    public static String[] awardTagColor = {
            "#FFD9380D",
            "#FFDF8B13",
            "#FF9152C2",
            "#FF5BBAE6",
            "#FF7EC488"
    };

    /**
     * Builds a new list on every call, so callers can change it without affecting others. "system"
     * comes first, then zh, en, fil and th, each created with false as its third argument.
     */
    public static ArrayList<LanguageInfo> setLanguageData() {
        ArrayList<LanguageInfo> languageList = new ArrayList<>();
        languageList.add(new LanguageInfo("SystemLocale", "system", false));
        languageList.add(new LanguageInfo("简体中文", "zh", false));
        languageList.add(new LanguageInfo("English", "en", false));
        languageList.add(new LanguageInfo("Filipino", "fil", false));
        languageList.add(new LanguageInfo("ไทย", "th", false));
        return languageList;
    }

    /**
     * Holds 55 entries, and the last five repeat the first five in order, so for i below 5, index
     * i and index i + 50 give the same color.
     */
    public static String[] colors = {
            "#FF7C4CF0",
            "#FFF05151",
            "#FFF08618",
            "#FFF04B89",
            "#FF299EDA",
            "#FF9F4CEB",
            "#FFFFFFFF",
            "#FFBF3FDC",
            "#FF84DC69",
            "#FF57DDB9",
            "#FFD9B433",
            "#FFA54DC2",
            "#FFDD4135",
            "#FF463CA2",
            "#FF279EC5",
            "#FFE88316",
            "#FF2878D2",
            "#FFD62B6F",
            "#FF26B534",
            "#FFEC4EB6",
            "#FFE26000",
            "#FF9FC42F",
            "#FFDF3636",
            "#FF24BCC5",
            "#FF864FC4",
            "#FFEE2AA2",
            "#FF1E8FD7",
            "#FFBCD544",
            "#FF6EBA50",
            "#FF5B34EC",
            "#FFDC6161",
            "#FFFF8123",
            "#FF1E5990",
            "#FF9E1F6F",
            "#FF794BA8",
            "#FF5D8929",
            "#FFD62F2F",
            "#FF1F758A",
            "#FF288D45",
            "#FF331693",
            "#FFA07D19",
            "#FFB14D07",
            "#FF95282C",
            "#FFA0173E",
            "#FF6A248F",
            "#FF4F27C0",
            "#FF1C77B3",
            "#FF219CA6",
            "#FF5C9947",
            "#FF91A43C",
            "#FF7C4CF0",
            "#FFF05151",
            "#FFF08618",
            "#FFF04B89",
            "#FF299EDA",
    };
}
