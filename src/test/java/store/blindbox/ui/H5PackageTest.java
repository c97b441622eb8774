/*
 * Checks that starting the app downloads the H5 package zip from `server` and unpacks it under the
 * external files directory. A web view's request for the pages' host must then be answered from
 * that unpacked copy. A second start with the package already present must request nothing more.
 * requestFromAWebView builds a web screen and hands a GET request made in the test straight to its
 * client's shouldInterceptRequest, so a served file can be read without a network.
 */
package store.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;


/** The splash downloads the server's H5 package with Aria and unpacks it; web views are served from the copy. */
@RunWith(RobolectricTestRunner.class)
public class H5PackageTest extends AppTest {
    /** A web view's request for a file of the pages' host, as the web screen's client answers it. */
    public static WebResourceResponse requestFromAWebView(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).putExtra("webUrl", "index.html");
        WebView web = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get().mAgentWeb.getWebCreator().getWebView();
        // The anonymous WebResourceRequest supplies only what an intercepting client can read: the
        // URL, method GET, no headers, not the main frame, no redirect and no gesture.
        return shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    @Test
    public void theStartUnpacksThePackageWhereWebViewsAreServedFrom() throws Exception {
        // Counted before the start, so the check below holds even when earlier tests already
        // fetched the zip.
        int downloads = server.requestCount("files/h5-web.zip");

        StartFlowTest.startToMain();

        assertTrue(server.requestCount("files/h5-web.zip") > downloads);
        // The unpacked tree is expected under a folder named after the pages' host, with
        // index.html and css/app.css in it.
        File host = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "h5cache.example/web.oversea.app.example");
        assertTrue(new File(host, "index.html").isFile() && new File(host, "css/app.css").isFile());
        WebResourceResponse js = requestFromAWebView("https://web.oversea.app.example/js/app.js");
        assertEquals("application/javascript", js.getMimeType());
        // The body is read as UTF-8 and matched on its opening function, which shows the bytes
        // came from the package's js/app.js.
        assertTrue(new String(js.getData().readAllBytes(), StandardCharsets.UTF_8).startsWith("function taskInit()"));
    }

    @Test
    public void aStartWithThePackageRecordedDownloadsNothing() throws Exception {
        StartFlowTest.startToMain();
        // Taken after a first start has stored the package, and the second start must leave this
        // count unchanged.
        int downloads = server.requestCount("files/h5-web.zip");

        StartFlowTest.startToMain();

        assertEquals(downloads, server.requestCount("files/h5-web.zip"));
    }
}
