package store.blindbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import api.BlindboxApi;
import app.api.ApiFactory;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.FakeServer;
import store.blindbox.net.response.BaseResponse;
import store.blindbox.net.response.BasicInfo;
import store.blindbox.net.response.Resp;

/** The application start, the API client with its headers, and the response cache, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {
    static FakeServer server;

    @BeforeClass
    public static void startServer() {
        server = FakeServer.start();
        System.setProperty("blindbox.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A device has an ANDROID_ID; Robolectric's has none until it is given one. */
    static void deviceHasAnAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Before
    public void device() {
        deviceHasAnAndroidId();
    }

    @Test
    public void theManifestsApplicationStartsWhole() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.Companion.getContext());
        assertNotNull(App.responseDao);
        assertNotNull(ApiFactory.defaultClient);
    }

    @Test
    public void aResponseWithAnExpiryIsStoredInTheCache() {
        Resp<BasicInfo> info = ApiFactory.create(BlindboxApi.class).getBasicInfo().subscribeOn(Schedulers.io()).blockingGet();

        BaseResponse cached = Single.fromCallable(() -> App.responseDao.getBaseResponseByKey("null")).subscribeOn(Schedulers.io()).blockingGet();
        assertNotNull(info.getResult());
        assertNotNull(cached);
        assertTrue(cached.getExpiration() > System.currentTimeMillis());
    }
}
