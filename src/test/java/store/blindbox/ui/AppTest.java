package store.blindbox.ui;

import android.provider.Settings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import server.FakeServer;
import store.blindbox.SharedServer;
import store.blindbox.UserObject;
import store.blindbox.push.MqttManager;

/** What each screen test starts from: the shared server stand-in and a device with no one signed in, nor an MQTT client. */
public abstract class AppTest {
    static FakeServer server;

    @BeforeClass
    public static void startServer() {
        server = SharedServer.get();
    }

    @Before
    public void device() {
        UserObject.INSTANCE.setUser(null);
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        StartFlowTest.grantsAndSpace();
        try {
            MqttManager.Companion.getInstance().onDestroy(); // an MQTT client another test left, signed in as its user
        } catch (NullPointerException none) {
        }
    }
}
