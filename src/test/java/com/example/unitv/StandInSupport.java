package com.example.unitv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.worker.SyncStreamsWorker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared by the network tests: starts the stand-in in-process and points the app at it through the
 * settings it reads (JVM proxy for middleware.example, unitv.football.url, unitv.update.url), builds
 * workers directly, runs Room work off the main thread and waits for callbacks.
 */
public final class StandInSupport {
    private StandInSupport() {
    }

    public static StandInServer start() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.baseUrl()).getPort()));
        System.setProperty("unitv.football.url", server.baseUrl() + "/");
        System.setProperty("unitv.update.url", server.baseUrl());
        return server;
    }

    /** Stops the stand-in; the settings keep pointing at its closed port, so late work stays on this machine. */
    public static void stop(StandInServer server) {
        if (server != null) server.stop();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A worker as WorkManager would build it, with the given input. */
    public static <W extends ListenableWorker> W worker(Class<W> type, Data input) throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        return type.getConstructor(Context.class, WorkerParameters.class).newInstance(context(), params);
    }

    /** Room refuses the main thread, which is the test thread under Robolectric. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Fills the database as the sync does (SyncStreamsWorker as demo) and points the settings at the stand-in. */
    public static void syncAsDemo(StandInServer server) throws Exception {
        Data login = new Data.Builder().putString(SyncStreamsWorker.KEY_BASE_URL, server.baseUrl())
                .putString(SyncStreamsWorker.KEY_USERNAME, "demo").putString(SyncStreamsWorker.KEY_PASSWORD, "demo123").build();
        SyncStreamsWorker sync = worker(SyncStreamsWorker.class, login);
        if (!ListenableWorker.Result.success().equals(offMain(sync::doWork))) throw new AssertionError("sync failed");
        IptvSettings settings = new IptvSettings(context());
        settings.setServerUrl(server.baseUrl());
        settings.setUsername("demo");
        settings.setPassword("demo123");
    }

    /** The image Glide has cached for the URL at this size, asked with no network; waits up to 5 s for it. */
    public static Drawable cachedImage(String url, int width, int height) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            try {
                return offMain(() -> Glide.with(context()).load(url).override(width, height).onlyRetrieveFromCache(true)
                        .submit().get(5, TimeUnit.SECONDS));
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        return null;
    }

    /** Waits up to 10 s for the condition, running the main looper meanwhile. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }

    /** Waits up to 10 s for a value, running the main looper meanwhile. */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        until(() -> ref.get() != null);
        return ref.get();
    }

    /** Runs the main looper for about ms, moving its clock too (debounces, delayed posts, loads). */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 25) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    /** Clicks a view of the activity as the user does; returns the intent of the activity it started. */
    public static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the shown TextViews with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
