/*
 * Drives the filter screen under Robolectric in a 1280x800 landscape configuration, against a
 * server that setUp starts and syncs as the demo account before any activity is built. The first
 * test reaches FilterActivity through the home screen's filter icon. It then picks genres and
 * types with choose, and after each pick waits with idle before reading the titles back with
 * texts. The second test passes the type in the launch intent instead. Title checks compare sets
 * where the order on screen is not asserted, and lists where it is.
 */
package com.example.unitv.ui.filter;

import static com.example.unitv.StandInSupport.click;
import static com.example.unitv.StandInSupport.idle;
import static com.example.unitv.StandInSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.ui.movies.MovieActivityEspecifica;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class FilterActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        // The sync has to finish before an activity is built, because the screens list what is
        // already stored rather than fetching it themselves.
        StandInSupport.syncAsDemo(server);
    }

    @After
    public void tearDown() {
        // Runs in @After, so the server is stopped even when an assertion fails, and the next test
        // starts with a fresh one.
        StandInSupport.stop(server);
    }

    /**
     * Clicks the option text of each child of row whose option text contains option, so a pick can
     * match more than one child; if nothing matches, nothing is clicked and the later assertions
     * fail.
     */
    private static void choose(View row, String option) {
        ViewGroup options = (ViewGroup) row;
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i), R.id.filter_option_text).contains(option)) {
                options.getChildAt(i).findViewById(R.id.filter_option_text).performClick();
            }
        }
    }

    private static HashSet<String> set(String... titles) {
        return new HashSet<>(Arrays.asList(titles));
    }

    @Test
    public void showsTheStoredTitlesOfTheChosenTypeAndGenre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = click(main, R.id.filter_icon_home);
        // Clicking the icon only records the intent, so the test builds FilterActivity from that
        // same intent to follow the real path into the screen.
        assertEquals(FilterActivity.class.getName(), intent.getComponent().getClassName());
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        idle(1200);
        View genres = screen.findViewById(R.id.genero_grid_view);
        View results = screen.findViewById(R.id.filter_results_container);
        assertEquals(Arrays.asList("Todos", "Ação", "Comédia", "Infantil"), texts(genres, R.id.filter_option_text));
        // Before any pick, all eight stored titles are listed.
        assertEquals(8, texts(results, R.id.movie_title).size());

        choose(genres, "Comédia");
        // Each pick is followed by idle so the reloaded results are in place before texts reads
        // them.
        idle(1000);
        assertEquals(set("Casamento Atrapalhado", "Férias em Família"), new HashSet<>(texts(results, R.id.movie_title)));

        choose(screen.findViewById(R.id.tipo_grid_view), "Séries");
        idle(1200);
        assertEquals(Arrays.asList("Todos", "Drama", "Comédia", "Infantil"), texts(genres, R.id.filter_option_text));
        choose(genres, "Drama");
        idle(1000);
        assertEquals(set("Cidade Submersa", "Segredos do Vale"), new HashSet<>(texts(results, R.id.movie_title)));

        choose(screen.findViewById(R.id.tipo_grid_view), "Kids");
        idle(1200);
        List<String> kids = texts(results, R.id.movie_title);
        assertEquals(set("O Dragão Azul", "Aventuras no Pomar", "Pequenos Exploradores"), new HashSet<>(kids));
        ((ViewGroup) results).getChildAt(kids.indexOf("Aventuras no Pomar")).performClick();
        // Robolectric records the intent that the row click started without launching the screen,
        // so it can be inspected here.
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivityEspecifica.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing stream_id fail instead of matching by chance.
        assertEquals(107, open.getIntExtra("stream_id", -1));
    }

    @Test
    public void aTypePassedInTheIntentListsItsOwnGenres() throws Exception {
        Intent intent = new Intent(StandInSupport.context(), FilterActivity.class).putExtra(FilterActivity.EXTRA_TIPO, "Séries");
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        idle(1200);
        assertEquals(Arrays.asList("Todos", "Drama", "Comédia", "Infantil"),
                texts(screen.findViewById(R.id.genero_grid_view), R.id.filter_option_text));
    }
}
