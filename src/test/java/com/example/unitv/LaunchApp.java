package com.example.unitv;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Starts the program (README): the stand-in server, then the app in Robolectric, its host here, from the
 * manifest's launcher intent, with the settings that point it at the stand-in; prints the screen it shows.
 * Not a test (surefire's default includes skip it): run it with {@code mvn -B -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInSupport.start();
        Activity screen = launchFromLauncher();
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.print(visibleTexts(screen.getWindow().getDecorView()));
        server.stop();
    }

    /**
     * Launches the activity that the manifest's launcher intent resolves to, as Android does, after starting
     * the content providers the manifest declares (Android starts them with the app; Robolectric does not).
     */
    public static Activity launchFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startManifestProviders(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts each content provider the manifest declares, as Android does when the app's process starts. */
    public static void startManifestProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            ContentProviderClient running = context.getContentResolver().acquireContentProviderClient(provider.authority);
            if (running != null) {
                running.close();
            } else {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }

    /** The texts a person sees: every shown TextView's text, and an empty field's hint. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(view instanceof EditText ? "[field] " : "").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
