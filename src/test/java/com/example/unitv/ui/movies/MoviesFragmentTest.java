/*
 * Syncs the demo account from a StandInServer, opens MainActivity and uses its Filmes menu. The
 * movie slider must hold five pages. Clicking two slider pages and the first right-hand poster
 * must each start MovieActivityEspecifica with a stream id found in the local vod table, giving
 * three different ids in all. The activity controller is kept so tearDown can take it through
 * pause, stop and destroy before the server stops.
 */
package com.example.unitv.ui.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.VodStream;
import com.example.unitv.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        // The sync fills the database before MainActivity exists, so the movies fragment reads
        // rows that are already stored.
        StandInSupport.syncAsDemo(server);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        StandInSupport.stop(server);
    }

    @Test
    public void filmesMenuShowsStoredMoviesAndEachOpensItsMoviePage() throws Exception {
        MainActivity activity = main.get();
        activity.findViewById(R.id.menu_filmes).requestFocus(); // a TV user moves the focus there, then presses OK
        activity.findViewById(R.id.menu_filmes).performClick();
        assertTrue(StandInSupport.until(() -> {
            ViewPager2 pager = activity.findViewById(R.id.movie_slider);
            // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and at least two
            // pages must be laid out before the clicks below.
            return pager != null && pager.getAdapter() != null && ((RecyclerView) pager.getChildAt(0)).getChildCount() >= 2;
        }));
        ViewPager2 slider = activity.findViewById(R.id.movie_slider);
        assertEquals(5, slider.getAdapter().getItemCount());

        Set<Integer> stored = new HashSet<>();
        // The DAO is read through offMain, away from the main thread; the result is the set of ids
        // a click is allowed to open.
        for (VodStream movie : StandInSupport.offMain(() -> DatabaseManager.getInstance(activity).getDatabase().vodStreamDao().getAll())) {
            stored.add(movie.getStreamId());
        }
        RecyclerView pages = (RecyclerView) slider.getChildAt(0);
        Set<Integer> opened = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Iterations 0 and 1 click the first two laid-out slider pages, and iteration 2 clicks
            // the poster_right_1_movies view.
            if (i < 2) pages.getChildAt(i).performClick();
            else activity.findViewById(R.id.poster_right_1_movies).performClick();
            // Each click's intent is consumed here, so the next iteration reads only the intent
            // its own click started.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(MovieActivityEspecifica.class.getName(), next.getComponent().getClassName());
            int streamId = next.getIntExtra("stream_id", -1);
            assertTrue(stored + " has " + streamId, stored.contains(streamId));
            opened.add(streamId);
        }
        assertEquals("two slider pages and the first poster open three different movies", 3, opened.size());
    }
}
