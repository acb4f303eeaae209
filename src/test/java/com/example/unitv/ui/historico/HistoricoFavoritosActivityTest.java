/*
 * Seeds watch history and favourites through WatchHistoryManager and FavoriteManager, opens
 * HistoricoFavoritosActivity from MainActivity's icon, and checks the titles the grid lists for
 * each tab in a landscape 1280x800 configuration. The adult favourites tab sits behind a parental
 * PIN modal, which is filled twice. That tab is then cleared through its confirmation dialog, and
 * FavoriteManager is queried to see which of its lists were emptied. Titles are compared as sets,
 * except in the adult tab, which holds a single item.
 */
package com.example.unitv.ui.historico;

import static com.example.unitv.StandInSupport.click;
import static com.example.unitv.StandInSupport.idle;
import static com.example.unitv.StandInSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.WatchHistoryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HistoricoFavoritosActivityTest {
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

    /**
     * Builds an unordered set, so grid assertions do not depend on the order in which rows are
     * laid out.
     */
    private static HashSet<String> set(String... titles) {
        return new HashSet<>(Arrays.asList(titles));
    }

    @Test
    public void listsWatchedTitlesAndFavouritesWithAdultOnesBehindThePin() throws Exception {
        // As the players record a movie, an episode's series and a channel
        WatchHistoryManager history = new WatchHistoryManager(StandInSupport.context());
        history.recordMovie(101);
        history.recordSeries(202);
        history.recordLiveChannel(2);
        // Polls up to 100 times at 20 ms, about 2 s, until three entries can be read off the main
        // thread; if they never appear, the loop ends quietly and the later grid assertions fail
        // instead.
        for (int i = 0; i < 100 && StandInSupport.offMain(() -> history.getRecentHistory(10)).size() < 3; i++) Thread.sleep(20);
        FavoriteManager favorites = new FavoriteManager(StandInSupport.context());
        favorites.toggleVodFavorite(104);
        favorites.toggleSeriesFavorite(201);
        favorites.toggleLiveFavorite(5);

        // The activity is built only after seeding, and click returns the intent started by
        // tapping the history icon, which is then used to build the screen itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = click(main, R.id.filter_icon_home2);
        assertEquals(HistoricoFavoritosActivity.class.getName(), intent.getComponent().getClassName());
        HistoricoFavoritosActivity screen = Robolectric.buildActivity(HistoricoFavoritosActivity.class, intent).setup().get();
        // The 800 ms idle gives the screen's loads time to fill the grid before its rows are read.
        idle(800);
        View grid = screen.findViewById(R.id.history_grid_view);
        TextView count = screen.findViewById(R.id.textView31);
        assertEquals(set("Fuga em Alta Velocidade", "Segredos do Vale"), new HashSet<>(texts(grid, R.id.movie_title)));
        assertEquals("2", count.getText().toString());

        // This tab reuses the same grid view, so the grid and count references taken above still
        // read the new rows.
        screen.findViewById(R.id.textView16_agenda).performClick();
        idle(800);
        assertEquals(set("Casamento Atrapalhado", "Cidade Submersa"), new HashSet<>(texts(grid, R.id.movie_title)));

        // Adult favourites ask for the PIN: the first time it is chosen and repeated
        screen.findViewById(R.id.textView18_agenda).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.modal_parental).getVisibility());
        // Two rounds of the same four digits: per the comment above, the first chooses the PIN and
        // the second repeats it; the boxes editTextText3, 4, 5 and 2 receive 1, 2, 3 and 4 in that
        // order.
        for (int round = 0; round < 2; round++) {
            int[] digits = {R.id.editTextText3, R.id.editTextText4, R.id.editTextText5, R.id.editTextText2};
            for (int d = 0; d < digits.length; d++) ((EditText) screen.findViewById(digits[d])).setText(String.valueOf(d + 1));
            idle(500);
        }
        idle(800);
        // The hidden modal and the changed header together show that the PIN was accepted and the
        // adult list is loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.modal_parental).getVisibility());
        assertEquals("Favoritos Adultos", ((TextView) screen.findViewById(R.id.textView12_agenda)).getText().toString());
        assertEquals(Arrays.asList("Noite Privada"), texts(grid, R.id.movie_title));

        // Clearing this tab removes the adult favourites only; the movie and series of the other tab stay.
        screen.findViewById(R.id.imageView35).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(800);
        // The count TextView taken before the tab switches now reads 0, so the adult tab's grid is
        // empty after the clear.
        assertEquals("0", count.getText().toString());
        // Channel favourites are emptied, while VOD 104 and series 201 survive the clear.
        assertTrue(favorites.getFavoriteChannelIds().isEmpty());
        assertEquals(Arrays.asList(104), favorites.getFavoriteVodIds());
        assertEquals(Arrays.asList(201), favorites.getFavoriteSeriesIds());
    }
}
