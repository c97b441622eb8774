/*
 * Robolectric tests of the application's startup, of the API client that ApiFactory builds and the
 * session headers it sends, of how server error codes turn into EventBus events, finished
 * activities or a MainActivity restart, and of the response cache. They all run against the
 * process-wide FakeServer that SharedServer hands out. Each test starts with no user in UserObject
 * and a set ANDROID_ID. signIn logs in through loginWithFirebase and stores the returned user, so
 * later calls carry that session. failWith makes the server refuse the next account/getSelfInfo
 * call with a chosen code and returns the ApiException, which the error-code tests check along
 * with sticky events and subscriber posts.
 */
package store.blindbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import java.util.ArrayList;
import java.util.List;
import api.AccountApi;
import app.api.ApiException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import store.blindbox.data.User;
import store.blindbox.event.APiDialogEvent;
import store.blindbox.event.RefreshHomeEvent;
import store.blindbox.event.RefreshPageEvent;
import store.blindbox.net.request.FireBaseLogin;
import store.blindbox.net.request.SelfInfo;
import store.blindbox.ui.MainActivity;
import store.blindbox.ui.ObservableWrapper;

import api.BlindboxApi;
import app.api.ApiFactory;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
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
    /**
     * Set once per class in startServer, and it is the same instance that SharedServer gives every
     * other test class.
     */
    static FakeServer server;

    /**
     * This runs before any test in the class, so signIn and failWith always have a server to
     * reach.
     */
    @BeforeClass
    public static void startServer() {
        server = SharedServer.get();
    }

    /** A device has an ANDROID_ID; Robolectric's has none until it is given one. */
    static void deviceHasAnAndroidId() {
        // Written through the application's own content resolver, so the app's reads of
        // Settings.Secure see this id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Before
    public void device() {
        // UserObject is a process-wide singleton, so a session left by an earlier test would
        // otherwise carry into this test's request headers.
        UserObject.INSTANCE.setUser(null);
        deviceHasAnAndroidId();
    }

    static User signIn(String firebaseUid) {
        // The last FireBaseLogin argument is a JSON string carrying the uid. firebase-uid-1 signs
        // in as u1001, as the session-token assertion below checks.
        User user = ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).loginWithFirebase(
                new FireBaseLogin("", "", "", "", "id-token", "google", "{\"uid\":\"" + firebaseUid + "\"}"))).blockingGet();
        // Storing the user is what gives later calls their session. With no user, getSelfInfo is
        // refused with code 1, as the no-session test shows.
        UserObject.INSTANCE.setUser(user);
        return user;
    }

    /** Runs a call that the server answers with the given error code and returns what it threw. */
    static ApiException failWith(int code) {
        // Makes the server refuse the next account/getSelfInfo call with this code and the message
        // "refused " plus the code. For example, code 3 gives "refused 3", which is read back as
        // the exception message.
        server.failNext("account/getSelfInfo", code, "refused " + code);
        try {
            // An error response surfaces as an ApiException from blockingGet. Any other exception
            // type is not caught and propagates out of failWith unchanged.
            ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getSelfInfo(new SelfInfo())).blockingGet();
        } catch (ApiException e) {
            return e;
        }
        // Reached only if the call returned normally, so a code the client treats as success fails
        // the test here instead of returning null.
        throw new AssertionError("code " + code + " did not fail");
    }

    @Test
    public void theManifestsApplicationStartsWhole() {
        // Robolectric creates the application class declared in the manifest, and this cast fails
        // if that class is not App.
        App app = (App) RuntimeEnvironment.getApplication();
        // assertSame checks identity, so the companion's context must be this exact instance, not
        // just an equal one.
        assertSame(app, App.Companion.getContext());
        assertNotNull(App.responseDao);
        assertNotNull(ApiFactory.defaultClient);
    }

    @Test
    public void selfInfoComesBackForTheSignedInSessionsHeaders() {
        User user = signIn("firebase-uid-1");
        // The token must be the one the server issued for u1001, which ties firebase-uid-1 to that
        // account.
        assertEquals(server.sessionToken("u1001"), user.getSessionToken());

        // With the signed-in user stored, the server answers with that user's own record, whose id
        // and coin balance are compared with the server's.
        User self = ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getSelfInfo(new SelfInfo())).blockingGet();

        assertEquals("u1001", self.getObjectId());
        assertEquals(server.coinBalance("u1001").longValue(), self.getFireCoinBalance());
    }

    @Test
    public void withoutASessionTheRefusalPostsTheLoginDialogEvent() {
        // Cleared again on purpose. Old sticky events are removed too, so the assertion below only
        // sees what this call posts.
        UserObject.INSTANCE.setUser(null);
        EventBus.getDefault().removeAllStickyEvents();

        try {
            ObservableWrapper.wrap(ApiFactory.create(AccountApi.class).getSelfInfo(new SelfInfo())).blockingGet();
            throw new AssertionError("a call without a session went through");
        } catch (ApiException e) {
            assertEquals(1, e.code);
        }
        // getStickyEvent returns null if no APiDialogEvent was posted, and this line would then
        // throw a NullPointerException. Type 1 is the dialog expected for a call without a
        // session.
        assertEquals(1, EventBus.getDefault().getStickyEvent(APiDialogEvent.class).getType());
    }

    public static class PageRefreshes {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(RefreshPageEvent e) {
            posted.add(e);
        }

        @Subscribe
        public void on(RefreshHomeEvent e) {
            posted.add(e);
        }
    }

    @Test
    public void errorCodesPostTheirEventsAndAlwaysEndInApiException() {
        signIn("firebase-uid-1");
        // Clears stale sticky dialog events, so the null check made after code 3 reflects only
        // this test.
        EventBus.getDefault().removeAllStickyEvents();
        PageRefreshes subscriber = new PageRefreshes();
        List<Object> posted = subscriber.posted;
        // Registered before the failing calls and unregistered in finally, because the default
        // EventBus outlives the test.
        EventBus.getDefault().register(subscriber);
        try {
            // Code 3 keeps the server's message and posts neither a refresh event nor a sticky
            // dialog event.
            ApiException three = failWith(3);
            assertEquals("refused 3", three.getMessage());
            assertTrue(posted.isEmpty());
            assertNull(EventBus.getDefault().getStickyEvent(APiDialogEvent.class));

            assertEquals(5, failWith(5).code);
            // Code 5 leaves a sticky APiDialogEvent of type 2.
            assertEquals(2, EventBus.getDefault().getStickyEvent(APiDialogEvent.class).getType());

            assertEquals(201, failWith(201).code);
            // Code 201 adds exactly one event to a list that was empty until now.
            assertEquals(1, posted.size());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void errorCodesCloseScreensOrRestartMain() {
        signIn("firebase-uid-1");
        PageRefreshes subscriber = new PageRefreshes();
        EventBus.getDefault().register(subscriber);
        try {
            // Three plain activities are set up in order, so third is the newest. Each code below
            // is checked against this stack as it shrinks.
            Activity first = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            ActivityController<Activity> third = Robolectric.buildActivity(Activity.class).setup();

            // Code 202 finishes only the newest activity and posts nothing.
            assertEquals(202, failWith(202).code);
            assertTrue(third.get().isFinishing());
            assertFalse(second.get().isFinishing());
            assertTrue(subscriber.posted.isEmpty());
            // Destroying the finished activity leaves second as the newest live one before 203 is
            // tried.
            third.destroy();

            // Code 203 finishes the next activity down and posts a RefreshPageEvent, which is
            // removed so later emptiness checks start clean.
            assertEquals(203, failWith(203).code);
            assertTrue(second.get().isFinishing());
            assertFalse(first.isFinishing());
            assertTrue(subscriber.posted.remove(0) instanceof RefreshPageEvent);
            second.destroy();

            // A ListActivity now sits above first. Code 206 is expected to finish first but not
            // this newer activity of another class.
            Activity top = Robolectric.buildActivity(ListActivity.class).setup().get();
            assertEquals(206, failWith(206).code);
            assertTrue(first.isFinishing());
            assertFalse(top.isFinishing());
            assertTrue(subscriber.posted.isEmpty());

            // A plain Activity is added above the ListActivity. Code 207 is expected to finish the
            // ListActivity and post a RefreshHomeEvent.
            Robolectric.buildActivity(Activity.class).setup();
            assertEquals(207, failWith(207).code);
            assertTrue(top.isFinishing());
            assertTrue(subscriber.posted.remove(0) instanceof RefreshHomeEvent);

            assertEquals(204, failWith(204).code);
            // getNextStartedActivity pops the recorded start, so the check for 205 sees only the
            // intent that 205 produced. Code 204 starts MainActivity without posting an event.
            assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(subscriber.posted.isEmpty());

            assertEquals(205, failWith(205).code);
            assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(subscriber.posted.remove(0) instanceof RefreshHomeEvent);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void aResponseWithAnExpiryIsStoredInTheCache() {
        signIn("firebase-uid-1");
        // subscribeOn(Schedulers.io()) runs the request off the test thread, and blockingGet waits
        // for its Resp.
        Resp<BasicInfo> info = ApiFactory.create(BlindboxApi.class).getBasicInfo().subscribeOn(Schedulers.io()).blockingGet();

        // The cache key is the user id, the base URL and the endpoint path joined with no
        // separator, for example "u1001" + baseUrl + "unauth/getBasicInfo". The lookup also runs
        // on an io thread.
        BaseResponse cached = Single.fromCallable(() -> App.responseDao.getBaseResponseByKey("u1001" + server.baseUrl() + "unauth/getBasicInfo")).subscribeOn(Schedulers.io()).blockingGet();
        assertNotNull(info.getResult());
        assertNotNull(cached);
        // An expiration later than now shows that the entry was stored with an expiry still in
        // force.
        assertTrue(cached.getExpiration() > System.currentTimeMillis());
    }
}
