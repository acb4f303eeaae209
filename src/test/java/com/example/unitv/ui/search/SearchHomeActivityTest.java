/*
 * Drives SearchHomeActivity, opened from MainActivity's search icon after the demo sync, and runs
 * three queries in turn on the same screen. Each query is typed on the on-screen keyboard after
 * the trash button clears the field. The result titles must match exactly and in order. The first
 * result must then open the screen for its kind, a live channel, a movie or a series, with its id
 * in the matching extra.
 */
package com.example.unitv.ui.search;

import static com.example.unitv.StandInSupport.click;
import static com.example.unitv.StandInSupport.idle;
import static com.example.unitv.StandInSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.ui.movies.MovieActivityEspecifica;
import com.example.unitv.ui.series.SerieActivityEspecifica;
import com.example.unitv.ui.tvplayer.TvPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SearchHomeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        StandInSupport.syncAsDemo(server);
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    @Test
    public void partOfANameFindsOnlyThatTitleAndOpensItsScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search icon's intent is captured, and the search screen is then built from it with
        // Robolectric.
        Intent intent = click(main, R.id.search_icon_home);
        assertEquals(SearchHomeActivity.class.getName(), intent.getComponent().getClassName());
        SearchHomeActivity screen = Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
        // query, titles found, screen opened by the first result, its extra and id
        Object[][] cases = {
                {"canal", Arrays.asList("Canal Notícias 24h", "Canal Reservado"), TvPlayerActivity.class, "channel_id", 1},
                {"pomar", Arrays.asList("Aventuras no Pomar"), MovieActivityEspecifica.class, "stream_id", 107},
                {"vale", Arrays.asList("Segredos do Vale"), SerieActivityEspecifica.class, "series_id", 202}};
        for (Object[] c : cases) {
            // Clearing first means each query is typed into an empty field instead of being
            // appended to the previous one.
            screen.findViewById(R.id.trash_btn).performClick();
            for (char key : ((String) c[0]).toCharArray()) {
                // Each character maps to a key id of the form "<char>_btn", for example 'c' to
                // c_btn; the queries use only lower-case letters.
                screen.findViewById(screen.getResources().getIdentifier(key + "_btn", "id", screen.getPackageName())).performClick();
            }
            // One second of idle lets the search run and its results be laid out.
            idle(1000);
            ViewGroup results = screen.findViewById(R.id.results_container);
            // List equality checks order and exclusivity, so "canal" must give Canal Notícias 24h
            // before Canal Reservado and nothing else.
            assertEquals(c[1], texts(results, R.id.movie_title));
            results.getChildAt(0).performClick();
            Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), open.getComponent().getClassName());
            // c[4] is a boxed Integer compared with the int extra through autoboxing; -1 comes
            // back when the expected extra is missing.
            assertEquals(c[4], open.getIntExtra((String) c[3], -1));
        }
    }
}
