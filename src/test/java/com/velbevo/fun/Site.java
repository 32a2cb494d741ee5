package com.velbevo.fun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stub.FunSite;

/**
 * Starts the stand-in picture site (stubs/site) once per test JVM, on the port that the proxy
 * setting names, and waits for the app's callbacks on the paused main looper.
 */
public class Site {

    /** Kept in the system properties, which every Robolectric sandbox shares. */
    private static final String KEY = "stub.site.stop";

    public static void up() throws IOException {
        if (!System.getProperties().containsKey(KEY)) {
            com.sun.net.httpserver.HttpServer server = FunSite.start(Integer.getInteger("http.proxyPort"));
            System.getProperties().put(KEY, (Runnable) () -> server.stop(0));
        }
    }

    public static void down() {
        Runnable stop = (Runnable) System.getProperties().remove(KEY);
        if (stop != null) {
            stop.run();
        }
    }

    /** The live worker threads of every Volley request queue. */
    public static Set<Thread> volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith("com.android.volley.")).collect(Collectors.toSet());
    }

    /** Lets the main looper run, time moving, until the condition holds or ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        return condition.getAsBoolean();
    }
}
