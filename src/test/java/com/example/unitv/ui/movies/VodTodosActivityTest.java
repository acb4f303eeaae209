/*
 * Checks the "see all" screen, VodTodosActivity, for movies and for kids content at a fixed
 * 1280x800 landscape size, after syncing the demo account from a StandInServer. The seeAll helper
 * focuses a menu in MainActivity, clicks its see-all control and checks the intent's content type.
 * It then builds the screen from that intent and idles while the screen loads. The movie test
 * checks the categories, a first page of eight titles, filtering by Comédia and opening a movie.
 * The kids test checks mixed movie and series titles and that a series opens
 * SerieActivityEspecifica.
 */
package com.example.unitv.ui.movies;

import static com.example.unitv.StandInSupport.click;
import static com.example.unitv.StandInSupport.idle;
import static com.example.unitv.StandInSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.ui.series.SerieActivityEspecifica;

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

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class VodTodosActivityTest {
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        StandInSupport.syncAsDemo(server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    /** Opens "see all" from a menu fragment and waits for the categories and the first page. */
    private VodTodosActivity seeAll(int menuId, int seeAllId, String contentType) throws Exception {
        // The menu is selected by focus, as a remote would do it, and one second of idle lets the
        // matching fragment appear before its see-all view is clicked.
        main.findViewById(menuId).requestFocus();
        idle(1000);
        Intent intent = click(main, seeAllId);
        assertEquals(VodTodosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(contentType, intent.getStringExtra(VodTodosActivity.EXTRA_CONTENT_TYPE));
        VodTodosActivity screen = Robolectric.buildActivity(VodTodosActivity.class, intent).setup().get();
        // Two and a half seconds of idle for the category list and the first results page to load.
        idle(2500);
        return screen;
    }

    @Test
    public void moviesOfTheChosenCategoryAreListedAndOpenTheirScreen() throws Exception {
        VodTodosActivity screen = seeAll(R.id.menu_filmes, R.id.filter_todos_movies, "vod");
        View categories = screen.findViewById(R.id.categories_list_container);
        View pages = screen.findViewById(R.id.category_results_container);
        assertEquals(new HashSet<>(Arrays.asList("Todos", "Ação", "Comédia", "Infantil")),
                new HashSet<>(texts(categories, R.id.txt_category_name)));
        // Eight titles and the page label "1/1" mean the whole catalogue fits on one page.
        assertEquals(8, texts(pages, R.id.movie_title).size());
        assertEquals("1/1", ((TextView) screen.findViewById(R.id.textView11)).getText().toString());

        ViewGroup list = (ViewGroup) categories;
        // Clicks only the row whose name text contains Comédia; the other category rows are left
        // alone.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.txt_category_name).contains("Comédia")) list.getChildAt(i).performClick();
        }
        idle(600);
        // The textView12 breadcrumb joins the section name and the chosen category.
        assertEquals("Filmes > Comédia", ((TextView) screen.findViewById(R.id.textView12)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Casamento Atrapalhado", "Férias em Família")),
                new HashSet<>(texts(pages, R.id.movie_title)));

        ((ViewGroup) pages.findViewById(R.id.page_grid_view)).getChildAt(0).performClick();
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivityEspecifica.class.getName(), open.getComponent().getClassName());
        // The first grid item may be either Comédia movie, 104 or 105, because the set comparison
        // above fixes no order.
        assertTrue(Arrays.asList(104, 105).contains(open.getIntExtra("stream_id", -1)));
    }

    @Test
    public void kidsListsTheMoviesAndSeriesOfTheKidsCategories() throws Exception {
        // kids_poster_2 serves as the kids see-all control here, and it must send the content type
        // "kids".
        VodTodosActivity screen = seeAll(R.id.menu_kids, R.id.kids_poster_2, "kids");
        View pages = screen.findViewById(R.id.category_results_container);
        assertEquals(new HashSet<>(Arrays.asList("O Dragão Azul", "Aventuras no Pomar", "Pequenos Exploradores",
                "Turma do Quintal")), new HashSet<>(texts(pages, R.id.movie_title)));
        ViewGroup grid = pages.findViewById(R.id.page_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Turma do Quintal is a series, so it must open SerieActivityEspecifica with series_id
            // 204 instead of a stream_id.
            if (texts(grid.getChildAt(i), R.id.movie_title).contains("Turma do Quintal")) grid.getChildAt(i).performClick();
        }
        Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SerieActivityEspecifica.class.getName(), open.getComponent().getClassName());
        assertEquals(204, open.getIntExtra("series_id", -1));
    }
}
