/*
 * Answers https requests for non-HTML web assets from local copies in a cache folder under the
 * app's external files directory. The result is a WebResourceResponse whose MIME type is chosen by
 * file suffix, or null when no local response is made.
 */
package store.blindbox.util.webViewUtil;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import store.blindbox.App;

public final class WebResourceResponseUtil {
    public static final WebResourceResponseUtil INSTANCE = new WebResourceResponseUtil();

    private WebResourceResponseUtil() {
    }

    // Serves non-HTML https resources from their local copy in the external files dir.
    public final WebResourceResponse getWebResourceResponse(String url) {
        try {
            boolean isH5Resource = url.startsWith("https://") && !url.endsWith(".html");
            if (isH5Resource) {
                File addr = App.Companion.getContext().getExternalFilesDir("");
                String webFilePath = addr + "/h5cache.example/" + url.replace("https://", "");
                File temp = new File(webFilePath);
                // A missing local file throws FileNotFoundException. The catch below prints it,
                // and the method returns null.
                InputStream inputStream = new FileInputStream(temp);
                // The suffix runs from the last dot to the end of the URL. A URL such as x.js?v=1
                // yields ".js?v=1", which matches no case, so the stream is closed and null is
                // returned.
                String suffix = url.substring(url.lastIndexOf("."), url.length());
                switch (suffix) {
                    case ".js":
                        // The open stream passes to the response, which reads the file body from
                        // it.
                        return new WebResourceResponse("application/javascript", "utf-8", inputStream);
                    case ".css":
                        return new WebResourceResponse("text/css", "utf-8", inputStream);
                    case ".gif":
                        return new WebResourceResponse("image/gif", "utf-8", inputStream);
                    case ".html":
                        return new WebResourceResponse("text/html", "utf-8", inputStream);

                    case ".jpg":
                        return new WebResourceResponse("image/jpg", "utf-8", inputStream);
                    case ".png":
                        return new WebResourceResponse("image/png", "utf-8", inputStream);
                    case ".mp3":
                        return new WebResourceResponse("audio/mpeg", "utf-8", inputStream);
                    case ".json":
                        return new WebResourceResponse("application/json", "utf-8", inputStream);
                }
                // Reached only for suffixes not listed above. The stream is closed here because no
                // response takes it.
                inputStream.close();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
