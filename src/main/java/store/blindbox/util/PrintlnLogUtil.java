/*
 * Eager singleton: the static initializer builds the only instance, the private constructor stops
 * other code from making more, and callers reach i through INSTANCE.
 */
package store.blindbox.util;

import android.text.TextUtils;

import kotlin.text.StringsKt;

public final class PrintlnLogUtil {
    public static final PrintlnLogUtil INSTANCE;

    // Only inspects the configured host; no log output is produced.
    public final void i(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Both checks read a constant string, so their outcome never depends on content.
        if (!StringsKt.startsWith("https://host.example/", "https://test", false)) {
            StringsKt.contains("https://host.example/", "dev", false);
        }
    }

    private PrintlnLogUtil() {
    }

    static {
        PrintlnLogUtil printlnLogUtil = new PrintlnLogUtil();
        INSTANCE = printlnLogUtil;
    }

}
