package com.ralrarix.halobus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.zenderen.android.util.EncryptHelper;
import com.zenderen.secret.Secret;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Plays the JS side and the device for the tests: launches the app from its launcher intent, starts
 * the server stand-in on the address in the settings, answers JS callbacks and reads JS events.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Launches MainActivity from the launcher intent, resumed. */
    public static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    public static ReactApplicationContext reactContext() {
        return (ReactApplicationContext) MainApplication.getInstance().getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
    }

    /** The server stand-in at the address of the setting server_url, with the app's sign secret. */
    public static AppServer startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int port = android.net.Uri.parse(context.getString(R.string.server_url)).getPort();
        String secret = EncryptHelper.AesHelper.decrypt(Secret.getHttpSignSecret(),
                EncryptHelper.AesHelper.getKey(Secret.getSecretKey()));
        return new AppServer(port, secret).start();
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The arguments of each JS event of that name, in order. */
    public static List<Object> events(ReactContext context, String name) {
        List<Object> events = new ArrayList<>();
        for (List<Object> call : context.getJSCalls()) {
            if ("emit".equals(call.get(1)) && name.equals(call.get(2))) {
                events.add(call.get(3));
            }
        }
        return events;
    }

    /** A JS callback: records each answer. */
    public static final class Answer implements Callback {
        public final List<Object[]> answers = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            answers.add(args);
        }

        public boolean answered() {
            return !answers.isEmpty();
        }

        public Object first() {
            return answers.get(0)[0];
        }
    }
}
