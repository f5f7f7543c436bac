package com.gb.meltetia.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.server.StandInServer;
import standin.server.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in server (started once, on a free port, with the app's
 * meltetia.server setting pointed at it), requests run in place of the io scheduler so that a
 * screen's data has arrived once the main looper is idle, and the ways a test moves through the
 * app as a user would.
 */
public final class StandIn {

    /** The seeded users (stubs/server/data.json). */
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "zw123456";
    public static final String TOKEN = "seed-token-u10001";
    public static final String USER_NO = "U10001";

    private static StandInServer server;
    private static JsonObject seed;
    private static Application seededFor;

    private StandIn() {
    }

    /**
     * The server, started once. Every test reaches the app through here first, so this is also where
     * utilcode's SPUtils forgets the preferences of the test before: it keeps its instances in a static
     * map, bound to the previous test's application; dropped, they bind to this test's. And the first
     * call of each test puts the server's data back as seeded, so that no test sees what another wrote.
     */
    public static synchronized StandInServer server() {
        try {
            Field instances = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            instances.setAccessible(true);
            ((Map<?, ?>) instances.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            seed = server.state().data.deepCopy();
        }
        if (seededFor != RuntimeEnvironment.getApplication()) {
            seededFor = RuntimeEnvironment.getApplication();
            State state = server.state();
            synchronized (state) {
                for (String key : new ArrayList<>(state.data.keySet())) {
                    state.data.remove(key);
                }
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    state.data.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
        }
        // set on every call: a test class in another Robolectric sandbox has a server of its own
        System.setProperty("meltetia.server", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return server;
    }

    /** The seeded user is logged in, as after a login: the token the app keeps, and past the consent and guide. */
    public static void loggedIn() {
        server();
        TokenUtils.saveToken(TOKEN, USER_NO);
        SPUtils.getInstance().put("isAgree", true);
    }

    /** A user of the test's own, logged in: a copy of the seeded 张伟 under another number and mobile. */
    public static JsonObject loggedInAsCopy(String userNo, String mobile) {
        loggedIn();
        State state = server().state();
        JsonObject user;
        synchronized (state) {
            user = state.userByNo(USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            state.array("users").add(user);
            state.object("tokens").addProperty("token-" + userNo, userNo);
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
        return user;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        server();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity the app last asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !expected.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("the app did not start " + expected.getSimpleName());
        }
        return start(expected, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The first shown view under root whose text is the given text. */
    public static TextView text(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
