/*
 * Runs the app end to end under Robolectric against FakeServer and SharedBroker, and prints what
 * it finds rather than asserting. Control follows the started intents from SplashActivity,
 * building each next activity until MainActivity or a screen that starts nothing. It then checks
 * the unpacked H5 package and a web view request, captures the reached screen's text and image,
 * waits for MQTT subscriptions, and starts once more against the same server. The server is
 * stopped in a finally block, even when a step throws.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.FakeServer;
import store.blindbox.SharedBroker;
import store.blindbox.ui.H5PackageTest;
import store.blindbox.ui.MainActivity;
import store.blindbox.ui.SplashActivity;
import store.blindbox.ui.StartFlowTest;

/**
 * The start command (README), not part of the test run: it starts the server stand-in and the MQTT broker, runs
 * the app under Robolectric from its launcher, SplashActivity, through the H5 package download and sign-in into
 * the screen it reaches, prints what a web view is served from the unpacked package, that screen's visible texts,
 * writes a PNG of it to target/start-screen.png, prints what the app's MQTT client did on the broker, and starts
 * once more (the package is not downloaded again).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        FakeServer server = FakeServer.start();
        // Set before the first activity is built, so the app's API calls go to the fake server.
        System.setProperty("blindbox.api.baseUrl", server.baseUrl());
        SharedBroker.start(server);
        // A fixed ANDROID_ID, so every run reads the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        StartFlowTest.grantsAndSpace();
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Ends at MainActivity or at a screen that starts no intent, so screen is always the
            // last activity reached.
            for (Intent next; !(screen instanceof MainActivity) && (next = StartFlowTest.nextStarted(screen)) != null; ) {
                // Each step builds the activity class named by the intent's component, with that
                // intent.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            File host = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "h5cache.example/web.oversea.app.example");
            try (Stream<Path> files = Files.walk(host.toPath())) {
                // The request count is read on the same server the second start uses, so the two
                // printed counts can be compared.
                System.out.println("H5 PACKAGE: " + server.requestCount("files/h5-web.zip") + " requests for files/h5-web.zip (size, then bytes); unpacked "
                        + files.filter(Files::isRegularFile).map(p -> host.toPath().relativize(p).toString()).sorted().collect(Collectors.toList()) + " in " + host);
            }
            WebResourceResponse js = H5PackageTest.requestFromAWebView("https://web.oversea.app.example/js/app.js");
            System.out.println("SERVED https://web.oversea.app.example/js/app.js: " + js.getMimeType() + ", first bytes: "
                    + new String(js.getData().readNBytes(24), StandardCharsets.UTF_8));
            String shown = StartFlowTest.shownOnceItHas(screen, "Box");
            System.out.println("SCREEN: " + screen.getClass().getName());
            System.out.println("SHOWS: " + shown);
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("PNG: target/start-screen.png");
            // Polls at most 200 times with 25 ms sleeps, about five seconds, until the broker has
            // seen two subscribe entries; after that it prints whatever it has.
            for (int i = 0; i < 200 && SharedBroker.seen("subscribe ").size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            System.out.println("MQTT: broker " + System.getProperty("blindbox.mqtt.serverUri") + ", " + SharedBroker.seen("connect ") + " " + SharedBroker.seen("subscribe "));
            // Only the intent SplashActivity starts is read; the chain is not followed this time.
            Intent second = StartFlowTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
            System.out.println("SECOND START: " + (second == null ? null : second.getComponent().getClassName()) + ", requests for files/h5-web.zip still "
                    + server.requestCount("files/h5-web.zip"));
        } finally {
            // Runs even when a step above throws, so the server is always stopped.
            server.stop();
        }
    }
}
