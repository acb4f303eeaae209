/*
 * Drives the app's start end to end. The splash's login panel is typed on its on-screen keys, the
 * login goes to a StandInServer, and the test then checks the saved settings, the WorkManager jobs
 * enqueued for the sync, the movie posters in Glide's cache and the main screen's channel list. A
 * second launch, with the last sync time zeroed, must store the app's own API URL as the server
 * and finish two guide syncs with success. A separate test covers empty fields and a refused
 * password, which must leave the panel showing with a toast and start nothing.
 */
package com.example.unitv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.example.unitv.LaunchApp;
import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.worker.PreloadChannelIconsWorker;
import com.example.unitv.worker.SyncEpgWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The start: the launcher's login panel, the middleware login, the sync, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StandInServer server;

    @Before
    public void startStandIn() {
        server = StandInSupport.start();
    }

    @After
    public void stopStandIn() {
        StandInSupport.stop(server);
    }

    @Test
    public void loginFromTheLauncherSyncsAndOpensTheChannelsThenASecondStartSyncsAgain() throws Exception {
        Activity splash = LaunchApp.launchFromLauncher();
        assertTrue(splash instanceof SplashActivity);
        // Username and password are entered in two rounds, each round followed by a press of the
        // authenticate button.
        type(splash, "TVBOX");
        splash.findViewById(R.id.btn_authenticate).performClick();
        type(splash, "1234");
        splash.findViewById(R.id.btn_authenticate).performClick();

        Intent next = null;
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds, running main-looper tasks
        // each round so the login and sync callbacks can post the start of MainActivity.
        for (int i = 0; i < 600 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("MainActivity after login and sync", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        IptvSettings settings = new IptvSettings(splash);
        assertEquals(server.baseUrl(), settings.getServerUrl());
        assertEquals("TVBOX", settings.getUsername());
        WorkManager work = WorkManager.getInstance(splash);
        // Each sync is unique work and must have exactly one work entry, so an enqueue that kept
        // an older copy alongside a new one fails here.
        assertEquals(1, work.getWorkInfosForUniqueWork("SyncStreamsWorker").get().size());
        assertEquals(1, work.getWorkInfosForUniqueWork("SyncFootballWorker").get().size());
        // The icon preload is looked up by its worker's class-name tag, not by a unique-work name.
        assertEquals(1, work.getWorkInfosByTag(PreloadChannelIconsWorker.class.getName()).get().size());
        // The fragment-image preload runs after the stream sync: the movies' posters are in Glide's cache.
        assertTrue(StandInSupport.cachedImage(server.baseUrl() + "/images/movie101.png", 300, 450) instanceof BitmapDrawable);

        // MainActivity is built from the captured intent, so it receives whatever extras the
        // splash put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue("the server's four family channels are listed", StandInSupport.until(() -> {
            RecyclerView channels = main.findViewById(R.id.recyclerCanais);
            return channels != null && channels.getAdapter() != null && channels.getAdapter().getItemCount() == 4;
        }));

        // A second start a day later: the splash stores the app's own API URL as the server, and the background
        // sync and the streams reach the server there.
        splash.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE).edit().putLong("last_sync_time", 0).commit();
        Activity again = LaunchApp.launchFromLauncher();
        // peek leaves the intent queued; this only checks that the second launch moved on from the
        // splash.
        assertTrue(StandInSupport.until(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null));
        String api = new IptvSettings(again).getServerUrl();
        assertEquals(new IptvSettings(again).getApiUrlFromNative(), api);
        // Waits until two EPG jobs tagged with SyncEpgWorker's class name have ended, then
        // requires both to be SUCCEEDED rather than FAILED or CANCELLED.
        assertTrue(StandInSupport.until(() -> finishedGuideSyncs(work).size() == 2));
        assertEquals(Arrays.asList(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), finishedGuideSyncs(work));
        // A live stream path under the stored API URL must answer HTTP 200, which shows streams
        // are reachable at that address.
        HttpURLConnection stream = (HttpURLConnection) new URL(api + "/live/TVBOX/1234/1.ts").openConnection();
        assertEquals(200, stream.getResponseCode());
    }

    /** The states of the guide syncs that have ended. */
    private static List<WorkInfo.State> finishedGuideSyncs(WorkManager work) {
        // Only ended jobs are collected, so the count grows as jobs finish. The future's get
        // throws checked exceptions, and these are rethrown as AssertionError so the until lambda
        // can call this method.
        List<WorkInfo.State> states = new ArrayList<>();
        try {
            for (WorkInfo info : work.getWorkInfosByTag(SyncEpgWorker.class.getName()).get()) {
                if (info.getState().isFinished()) states.add(info.getState());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return states;
    }

    @Test
    public void emptyFieldsAndARefusedLoginStayOnThePanel() throws Exception {
        Activity splash = LaunchApp.launchFromLauncher();
        View authenticate = splash.findViewById(R.id.btn_authenticate);
        // Cancel first, then two presses with nothing typed; the toast checked next must be the
        // empty-fields message.
        splash.findViewById(R.id.btn_cancel).performClick();
        authenticate.performClick();
        authenticate.performClick();
        assertEquals("Por favor, preencha os campos de login", ShadowToast.getTextOfLatestToast());

        splash.findViewById(R.id.btn_cancel).performClick();
        // The username is valid but the password 9999 is refused by the server, which must produce
        // the failure toast.
        type(splash, "TVBOX");
        authenticate.performClick();
        type(splash, "9999");
        authenticate.performClick();
        // The boolean result is ignored; if the toast never arrives, the exact-text assertion
        // below fails instead.
        StandInSupport.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Falha"));
        assertEquals("Falha na autenticação: Usuário ou senha inválidos", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.authentication_panel).getVisibility());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    /** Types on the panel's on-screen keyboard, key by key. */
    private static void type(Activity splash, String text) {
        // Digits map to keys by word and letters by lower case, each with the suffix _btn_splash;
        // for example 'T' becomes t_btn_splash and '1' becomes one_btn_splash.
        String[] digits = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (char c : text.toCharArray()) {
            String key = Character.isDigit(c) ? digits[c - '0'] : String.valueOf(Character.toLowerCase(c));
            int id = splash.getResources().getIdentifier(key + "_btn_splash", "id", splash.getPackageName());
            splash.findViewById(id).performClick();
        }
    }
}
