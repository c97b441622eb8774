package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.FakeServer;
import store.blindbox.SharedBroker;
import store.blindbox.ui.MainActivity;
import store.blindbox.ui.SplashActivity;
import store.blindbox.ui.StartFlowTest;

/**
 * The start command (README), not part of the test run: it starts the server stand-in and the MQTT broker, runs the app
 * under Robolectric from its launcher, SplashActivity, through sign-in into the screen it reaches, prints
 * that screen's visible texts and writes a PNG of it to target/start-screen.png, then what the app's MQTT client did on the broker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        FakeServer server = FakeServer.start();
        System.setProperty("blindbox.api.baseUrl", server.baseUrl());
        SharedBroker.start(server);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (Intent next; !(screen instanceof MainActivity) && (next = StartFlowTest.nextStarted(screen)) != null; ) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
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
            for (int i = 0; i < 200 && SharedBroker.seen("subscribe ").size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            System.out.println("MQTT: broker " + System.getProperty("blindbox.mqtt.serverUri") + ", " + SharedBroker.seen("connect ") + " " + SharedBroker.seen("subscribe "));
        } finally {
            server.stop();
        }
    }
}
