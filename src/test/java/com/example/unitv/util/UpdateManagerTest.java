/*
 * Exercises MainActivity's update check against the StandInServer, whose record gives versionCode
 * 200, by setting the installed version code in Robolectric's PackageManager and reading the
 * UpdateManager log tag. With equal versions no dialog appears. With 20, the prompt shows, and its
 * update button opens a progress dialog and queues a DownloadManager request. The test writes the
 * served file to that request's destination and broadcasts completion, and the package check
 * rejects the file without starting an installer. A third start checks that a failed download
 * closes the progress dialog; log lines serve as sync points because the check runs on its own
 * thread.
 */
package com.example.unitv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** MainActivity's update check against the stand-in, whose record says versionCode 200. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StandInSupport.start();
        context = StandInSupport.context();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    @Test
    public void updateOfferedOnlyWhenInstalledVersionDiffers() throws Exception {
        // Installed 200, as the server: no prompt.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).setLongVersionCode(200);
        MainActivity same = startMain();
        assertTrue(waitForLog("versão 200"));
        assertTrue(waitForLog("Nenhuma atualização disponível"));
        assertFalse(updateLog().contains("Erro")); // the stand-in answered
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Finishing here does not clear ShadowLog, so later waitForLog calls can also match lines
        // written during this first start.
        same.finish();

        // Installed 20 (the manifest's): the prompt names the server's version.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).setLongVersionCode(20);
        MainActivity main = startMain();
        // The result is not asserted; the call only waits until the prompt's cancel listener is
        // set, after which the latest dialog is that prompt.
        waitForLog("Configurado listener do botão CANCELAR");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(((TextView) prompt.findViewById(R.id.update_message)).getText().toString().endsWith("Versão: 200"));

        // "Atualizar": the progress dialog, and the download of the stand-in's file into the app's files.
        prompt.findViewById(R.id.btn_update).performClick();
        ShadowLooper.idleMainLooper();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.download_progress));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first request on this DownloadManager, queued by the button click above.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertEquals(server.baseUrl() + "/downloads/unitv-update.apk", shadow.getUri().toString());

        // Robolectric's DownloadManager fetches nothing: play its part, then report completion.
        File file = new File(shadow.getDestination().getPath());
        // Fetches the file over HTTP from the same URI the app queued and writes it to the path
        // the request points to.
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries download id 0L, and the progress dialog closing below shows the
        // app handled it as its own download.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        // The stand-in's file is placeholder bytes, not this app signed by the same key: the check refuses it.
        assertTrue(waitForLog("APK baixado não corresponde ao pacote/assinatura do app instalado"));
        // After the rejection no install activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // At the next start the offered download fails: the progress dialog, which can't be cancelled, closes.
        main.finish();
        MainActivity next = startMain();
        // Waits until the newest dialog is showing and holds btn_update, which means it is the new
        // prompt and not the earlier progress dialog.
        assertTrue(StandInSupport.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        ShadowLooper.idleMainLooper();
        Dialog failing = ShadowDialog.getLatestDialog();
        assertTrue(failing.isShowing());
        ShadowDownloadManager nextDownloads = shadowOf((DownloadManager) next.getSystemService(Context.DOWNLOAD_SERVICE));
        // Marks the newest request as failed; the progress dialog must notice this within the 1 s
        // of looper time idled next.
        shadowOf(nextDownloads.getRequest(nextDownloads.getRequestCount() - 1)).setStatus(DownloadManager.STATUS_FAILED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(failing.isShowing());
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns without waiting for the check's own thread; callers synchronise through
        // waitForLog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // MainActivity starts the check 3 s after onCreate
        return activity;
    }

    /** Waits up to 10 s for an UpdateManager log line (the check runs on its own thread). */
    private static boolean waitForLog(String text) throws InterruptedException {
        // 400 rounds with a 25 ms sleep give about 10 s; idling the main looper each round lets
        // callbacks posted from the check's thread run.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (updateLog().contains(text)) return true;
            Thread.sleep(25);
        }
        return false;
    }

    private static String updateLog() {
        StringBuilder log = new StringBuilder();
        // Joins every UpdateManager message logged since the test began, one per line, so a match
        // may come from an earlier activity's check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UpdateManager")) log.append(item.msg).append('\n');
        return log.toString();
    }
}
