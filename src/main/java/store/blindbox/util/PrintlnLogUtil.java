package store.blindbox.util;

import android.text.TextUtils;

import wb.i_2;
import wb.m_2;

/**
 * Reached through INSTANCE; the private constructor keeps that the only instance.
 */
public final class PrintlnLogUtil {
    public static final PrintlnLogUtil INSTANCE;

    // Only inspects the configured host; no log output is produced.
    public final void i(String content) {
        // Empty or null content returns before the host check runs.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!i_2.X("https://host.example/", "https://test", false, 2)) {
            m_2.a0("https://host.example/", "dev", false, 2);
        }
    }

    private PrintlnLogUtil() {
    }

    static {
        PrintlnLogUtil printlnLogUtil = new PrintlnLogUtil();
        INSTANCE = printlnLogUtil;
    }

}
