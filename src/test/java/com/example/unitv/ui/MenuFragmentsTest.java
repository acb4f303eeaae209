/*
 * Drives MainActivity's Destaques, Kids and Explorar menu items against a StandInServer loaded
 * with the demo sync, and checks that the tiles each fragment shows start the right detail
 * activity with a stored id. Each step clicks the menu item, then polls until the fragment's last
 * slot has a Glide target tag, or until the Kids slider has laid out two pages. It then hands the
 * tile views to opened, which clicks them and collects the ids from the started intents. A fresh
 * server and activity are built for each test and torn down in reverse order.
 */
package com.example.unitv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.ui.movies.MovieActivityEspecifica;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandInServer;

/** Destaques, Kids and Explorar: each menu item shows stored items, and each item opens its own page. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentsTest {
    /**
     * Glide keeps its request target under this view tag, so a non-null tag means the fragment has
     * at least begun loading that image; show polls on it.
     */
    private static final int GLIDE_TARGET = com.bumptech.glide.R.id.glide_custom_view_target_tag;
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The server is started and synced before the activity is built, so MainActivity's first
        // loads already read the synced data.
        server = StandInSupport.start();
        StandInSupport.syncAsDemo(server);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the server stops, so the activity goes away before the
        // server it was loading from.
        main.pause().stop().destroy();
        StandInSupport.stop(server);
    }

    @Test
    public void destaquesKidsAndExplorarListStoredItemsThatOpenTheirPages() throws Exception {
        MainActivity activity = main.get();
        // Destaques: four movies in the four slots (the stand-in has eight non-adult movies).
        show(R.id.menu_destaques, R.id.imageView4);
        // Four distinct ids from four slots means no two slots opened the same movie, and every id
        // must also be one of the eight stored movie ids.
        assertEquals(4, opened(MovieActivityEspecifica.class, "stream_id", Arrays.asList(101, 102, 103, 104, 105, 106, 107, 108),
                R.id.highlight_left, R.id.highlight_center, R.id.highlight_top_right, R.id.highlight_bottom_right));

        // Kids: the three movies of the Infantil category in the slider.
        activity.findViewById(R.id.menu_kids).requestFocus(); // a TV user moves the focus there, then presses OK
        activity.findViewById(R.id.menu_kids).performClick();
        // Waits for the ViewPager2's inner RecyclerView to hold two children, because the clicks
        // below use children 0 and 1; a set adapter alone does not mean pages are laid out.
        assertTrue(StandInSupport.until(() -> {
            ViewPager2 pager = activity.findViewById(R.id.kids_slider);
            return pager != null && pager.getAdapter() != null && ((RecyclerView) pager.getChildAt(0)).getChildCount() >= 2;
        }));
        ViewPager2 kids = activity.findViewById(R.id.kids_slider);
        assertEquals(3, kids.getAdapter().getItemCount());
        RecyclerView pages = (RecyclerView) kids.getChildAt(0);
        // Only laid-out pages can be clicked, so two distinct ids are expected even though the
        // adapter holds three items.
        assertEquals(2, opened(MovieActivityEspecifica.class, "stream_id", Arrays.asList(106, 107, 108),
                pages.getChildAt(0), pages.getChildAt(1)));

        // Explorar: three of the four stored series.
        show(R.id.menu_explorar, R.id.imageView);
        assertEquals(3, opened(SerieActivityEspecifica.class, "series_id", Arrays.asList(201, 202, 203, 204),
                R.id.explorar_left_1, R.id.explorar_right_1, R.id.explorar_left_333));

        // Kids again: the repository answers from its cache at once, and the slider and the view-all tile are set.
        activity.findViewById(R.id.menu_kids).requestFocus();
        activity.findViewById(R.id.menu_kids).performClick();
        // A single idle instead of polling: on the repeat visit the slider must be filled from the
        // cache without waiting on the network.
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.kids_slider)).getAdapter().getItemCount());
        ImageView viewAll = activity.findViewById(R.id.kids_image_2);
        // getCreatedFromResId shows the view-all tile's drawable was inflated from the btn_kids
        // resource.
        assertEquals(R.drawable.btn_kids, Shadows.shadowOf(viewAll.getDrawable()).getCreatedFromResId());
    }

    /** Clicks the menu item and waits until the fragment has started loading its last slot's image. */
    private void show(int menuId, int lastSlotImage) throws InterruptedException {
        MainActivity activity = main.get();
        activity.findViewById(menuId).requestFocus(); // a TV user moves the focus there, then presses OK
        activity.findViewById(menuId).performClick();
        assertTrue(StandInSupport.until(() -> {
            View image = activity.findViewById(R.id.fragmentContainer).findViewById(lastSlotImage);
            return image != null && image.getTag(GLIDE_TARGET) != null;
        }));
    }

    /**
     * Looks the ids up in the whole activity, so each id must be on screen and unique at that
     * moment; a missing id yields null and the click in the other overload throws a
     * NullPointerException.
     */
    private int opened(Class<?> page, String extra, List<Integer> stored, int... viewIds) {
        View[] views = new View[viewIds.length];
        for (int i = 0; i < viewIds.length; i++) views[i] = main.get().findViewById(viewIds[i]);
        return opened(page, extra, stored, views);
    }

    /** Clicks each view and returns how many different stored ids the started pages got. */
    private int opened(Class<?> page, String extra, List<Integer> stored, View... views) {
        // A set counts each id once: if the slots opened 101, 102, 101 and 103, the result is 3,
        // not 4.
        Set<Integer> ids = new HashSet<>();
        for (View view : views) {
            view.performClick();
            // getNextStartedActivity takes the intent off the queue, so each click's intent is
            // read exactly once; if a click starts nothing, next is null and the following line
            // throws.
            Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
            assertEquals(page.getName(), next.getComponent().getClassName());
            // The default -1 is in none of the stored lists, so a missing extra fails the
            // assertion below.
            int id = next.getIntExtra(extra, -1);
            assertTrue(stored + " has " + id, stored.contains(id));
            ids.add(id);
        }
        return ids.size();
    }
}
