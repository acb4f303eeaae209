/*
 * Walks a series episode through PlayerMovieActivity: it opens the episode from
 * SerieActivityEspecifica, plays it on Robolectric's clock, switches episodes from the in-player
 * strip, then stops and restarts the activity. Finally it reopens and completes the first episode.
 * Progress and history are read straight from the AppDatabase DAOs off the main thread, and
 * progress polls until the row has the wanted completed flag. advance and playing both drive the
 * main looper, so the player's timeline and the activity's once-per-second updates move forward
 * together.
 */
package com.example.unitv.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.WatchHistoryEntry;
import com.example.unitv.model.WatchProgress;
import com.example.unitv.ui.series.SerieActivityEspecifica;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerMovieActivityTest {
    private StandInServer server;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        StandInSupport.syncAsDemo(server);
        // The DAOs are read from the database handed out by DatabaseManager for this context.
        db = DatabaseManager.getInstance(StandInSupport.context()).getDatabase();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    @Test
    public void episodeProgressIsSavedOnSwitchAndCloseThenResumedAndCompleted() throws Exception {
        // The series page (as the Séries menu opens it) for series 201; its first episode opens the player.
        ActivityController<SerieActivityEspecifica> page = Robolectric.buildActivity(SerieActivityEspecifica.class,
                new Intent(StandInSupport.context(), SerieActivityEspecifica.class).putExtra("series_id", 201)).setup();
        RecyclerView episodes = page.get().findViewById(R.id.episodes_recycler_view);
        // Series 201 lists two episodes; both rows must be laid out before the first one is
        // clicked.
        assertTrue(StandInSupport.until(() -> episodes.getChildCount() == 2));
        episodes.getChildAt(0).performClick();
        // The started intent is kept and used to build the player below, since Robolectric does
        // not launch started activities by itself.
        Intent play = Shadows.shadowOf(page.get()).getNextStartedActivity();
        // The series page is paused and stopped as it would be behind the player, and is restarted
        // later for the resume step.
        page.pause().stop();

        ActivityController<PlayerMovieActivity> first = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        Player player = playing(first, "20111.mkv");
        advance(player, 60);
        ProgressBar bar = first.get().findViewById(R.id.progressBar_vod);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the bar is redrawn each second
        // 18 instead of 20 leaves room for advance's 2 s tolerance: 58 s of 300 s is about 19 %.
        assertTrue(StandInSupport.until(() -> bar.getProgress() >= 18)); // 60 s of 300 s = 20 %
        // The other episodes of the season are offered; choosing one saves the current one first.
        HorizontalGridView strip = first.get().findViewById(R.id.episodes_btns);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(StandInSupport.until(() -> strip.getChildCount() == 2));
        strip.getChildAt(1).performClick();
        // Clicking the second episode must already have stored the first: at least 55 000 ms,
        // which is 60 s minus slack, out of 300 000 ms, not completed.
        WatchProgress left = progress(20111, false);
        assertTrue(left.getLastWatchedPosition() >= 55_000 && left.getTotalDuration() == 300_000);
        advance(playing(first, "20112.mkv"), 40);
        // Leaving the app releases the player; coming back plays the episode again.
        first.pause().stop().restart().resume();
        advance(playing(first, "20112.mkv"), 40);
        first.pause().stop().destroy();
        // Destroying the player stores the second episode's position; 35 000 leaves 5 s of slack
        // below the 40 s played.
        assertTrue(progress(20112, false).getLastWatchedPosition() >= 35_000);
        boolean recorded = false;
        for (WatchHistoryEntry entry : StandInSupport.offMain(() -> db.watchHistoryDao().getRecentHistory(10))) {
            // History holds the series rather than the episode, with type series and item id 201.
            recorded |= entry.getType().equals("series") && entry.getItemId() == 201;
        }
        assertTrue("series 201 in the watch history", recorded);

        // Back on the series page (its mini player takes up the last episode, 20112), the first episode
        // opens again at its saved position; played to the end it is completed.
        page.restart().resume();
        assertTrue(StandInSupport.until(() -> episodes.getChildCount() == 2));
        episodes.getChildAt(0).performClick();
        ActivityController<PlayerMovieActivity> again = Robolectric.buildActivity(PlayerMovieActivity.class,
                Shadows.shadowOf(page.get()).getNextStartedActivity()).setup();
        Player resumed = playing(again, "20111.mkv");
        // The reopened player must seek to the saved position of at least 55 000 ms instead of
        // starting from zero.
        assertTrue(StandInSupport.until(() -> resumed.getCurrentPosition() >= 55_000));
        // 250 s of clock covers the remaining 300 000 − 55 000 = 245 000 ms with a margin, so
        // playback reaches the end and the row becomes completed.
        ShadowLooper.idleMainLooper(250, TimeUnit.SECONDS);
        assertTrue(progress(20111, true).isCompleted());
        again.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    /** Lets the given seconds of playback pass (the clock is Robolectric's) and waits until the player shows them. */
    private static void advance(Player player, int seconds) throws InterruptedException {
        // Subtracts 2 000 ms of slack: starting from 0, 60 s gives a target of 58 000 ms.
        long target = player.getCurrentPosition() + seconds * 1000L - 2000;
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        assertTrue(StandInSupport.until(() -> player.getCurrentPosition() >= target));
    }

    /** Waits until the activity's player is ready with the given episode file of the stand-in. */
    private Player playing(ActivityController<PlayerMovieActivity> activity, String file) throws InterruptedException {
        Player player = ((PlayerView) activity.get().findViewById(R.id.player_view)).getPlayer();
        String uri = server.baseUrl() + "/series/demo/demo123/" + file;
        // Up to 100 rounds of 100 ms of looper time plus a 20 ms sleep; both the state and the
        // exact URI must match, because the previous episode can still be ready while the switch
        // is under way.
        for (int i = 0; i < 100 && !(player.getPlaybackState() == Player.STATE_READY
                && uri.equals(player.getCurrentMediaItem().localConfiguration.uri.toString())); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Asserting after the loop reports which URI or state was actually found if the wait ran
        // out.
        assertEquals(uri, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        return player;
    }

    private WatchProgress progress(int episodeId, boolean completed) throws Exception {
        // A one-element array lets the lambda hand its result out, since a local variable captured
        // by a lambda must be effectively final.
        WatchProgress[] found = new WatchProgress[1];
        assertTrue(StandInSupport.until(() -> {
            try {
                found[0] = StandInSupport.offMain(() -> db.watchProgressDao().getWatchProgress(episodeId));
            } catch (Exception e) {
                // A failing query is rethrown as an AssertionError, which ends the wait with a
                // test failure.
                throw new AssertionError(e);
            }
            return found[0] != null && found[0].isCompleted() == completed;
        }));
        return found[0];
    }
}
