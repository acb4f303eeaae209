package com.example.unitv.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import com.example.unitv.LaunchApp;
import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.worker.SyncStreamsWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmpTest {
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(25); } }

    @Test
    public void explore() throws Exception {
        System.setProperty("standin.data", "/tmp/sdata");
        StandInServer server = StandInSupport.start();
        Data in = new Data.Builder().putString(SyncStreamsWorker.KEY_BASE_URL, server.baseUrl())
                .putString(SyncStreamsWorker.KEY_USERNAME, "demo").putString(SyncStreamsWorker.KEY_PASSWORD, "demo123").build();
        SyncStreamsWorker w = StandInSupport.worker(SyncStreamsWorker.class, in);
        System.out.println("SYNC " + StandInSupport.offMain(w::doWork));
        IptvSettings s = new IptvSettings(StandInSupport.context());
        s.setServerUrl(server.baseUrl()); s.setUsername("demo"); s.setPassword("demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        main.findViewById(R.id.menu_series).performClick();
        idle(40);
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView rv = (RecyclerView) ((android.view.ViewGroup) f.getView().findViewById(R.id.series_slider)).getChildAt(0);
        System.out.println("CHILDREN " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        Activity serie = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(80);
        System.out.println("=== SERIE SCREEN");
        System.out.print(LaunchApp.visibleTexts(serie.getWindow().getDecorView()));
        RecyclerView eps = serie.findViewById(R.id.episodes_recycler_view);
        System.out.println("EPISODES " + (eps.getAdapter() == null ? -1 : eps.getAdapter().getItemCount()) + " children " + eps.getChildCount());
        Intent started = Shadows.shadowOf(serie).getNextStartedActivity();
        System.out.println("AUTO NEXT " + started);
        for (int id : new int[]{R.id.genre_one_serie, R.id.button_language_serie, R.id.resolution_button_serie, R.id.favorites_button}) {
            System.out.println("CLICK " + serie.getResources().getResourceEntryName(id));
            serie.findViewById(id).performClick();
            idle(20);
            for (Fragment fr : ((androidx.fragment.app.FragmentActivity) serie).getSupportFragmentManager().getFragments()) {
                System.out.println(" FRAG " + fr + " shown=" + (fr.getView() != null));
                if (fr instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) fr).getDialog() != null) {
                    System.out.print(LaunchApp.visibleTexts(((androidx.fragment.app.DialogFragment) fr).getDialog().getWindow().getDecorView()));
                    ((androidx.fragment.app.DialogFragment) fr).dismiss(); idle(5);
                }
            }
        }
        System.out.println("FAV " + new com.example.unitv.util.FavoriteManager(serie).isSeriesFavorite(203));
        if (eps.getChildCount() > 1) eps.getChildAt(1).performClick();
        Intent play = Shadows.shadowOf(serie).getNextStartedActivity();
        System.out.println("PLAY " + play + " " + (play == null ? null : play.getExtras()));
        if (play != null) {
            org.robolectric.android.controller.ActivityController<? extends Activity> pc = Robolectric.buildActivity(Class.forName(play.getComponent().getClassName()).asSubclass(Activity.class), play).setup();
            idle(80);
            for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
            System.out.println("=== PLAYER SCREEN");
            System.out.print(LaunchApp.visibleTexts(pc.get().getWindow().getDecorView()));
            pc.pause().stop().destroy();
            idle(40);
            System.out.println("WP " + StandInSupport.offMain(() -> com.example.unitv.db.DatabaseManager.getInstance(main).getDatabase().watchProgressDao().getWatchProgress(20312)));
        }
        Intent mi = new Intent(main, com.example.unitv.ui.player.PlayerMovieActivity.class).putExtra("stream_id", 102);
        org.robolectric.android.controller.ActivityController<? extends Activity> mc = Robolectric.buildActivity(com.example.unitv.ui.player.PlayerMovieActivity.class, mi).setup();
        idle(80);
        System.out.println("=== MOVIE PLAYER SCREEN");
        System.out.print(LaunchApp.visibleTexts(mc.get().getWindow().getDecorView()));
        mc.pause().stop().destroy();
        server.stop();
    }
}
