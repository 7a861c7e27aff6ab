package com.nornelia.wytgold.gx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nornelia.wytgold.gx.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app runs under Robolectric against the stand-in back end, reached
 * through the hosts file and trust store that surefire's argLine names. Each test class runs in
 * a fresh JVM (surefire reuseForks=false), so the app's statics and the server start clean.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both sides: Conscrypt's EC parameters break SunJSSE in one JVM
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("stub.tickMillis", "0");
        StubServer.start();
    }

    /**
     * Runs the main looper (and its clock) until the condition holds; network replies arrive on
     * OkHttp's threads and are posted to the main looper.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the app started last, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }
}
