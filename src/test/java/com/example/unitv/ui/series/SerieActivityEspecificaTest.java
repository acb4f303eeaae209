/*
 * Drives the series flow under Robolectric, from the home screen's series slider through
 * SerieActivityEspecifica to PlayerMovieActivity. setUp starts the test server through
 * StandInSupport, syncs it as the demo account, then builds MainActivity; tearDown destroys that
 * activity before stopping the server. The test captures the intent each slider page starts and
 * builds the series page from the one for series 203. It then checks the page's seasons, episodes,
 * details and playback-settings dialogs and favourite toggle, and builds the player from the
 * intent that a season 2 episode starts. Data arrives from background loads, so each check first
 * waits through StandInSupport.until.
 */
package com.example.unitv.ui.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.model.SeriesInfo;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.ui.player.PlayerMovieActivity;
import com.example.unitv.util.FavoriteManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SerieActivityEspecificaTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        StandInSupport.syncAsDemo(server);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The activity is torn down through the whole lifecycle before the server it loaded from
        // is stopped.
        main.pause().stop().destroy();
        StandInSupport.stop(server);
    }

    @Test
    public void seriesMenuOpensTheSeriesPageWhoseEpisodeOpensThePlayerOnTheStandIn() throws Exception {
        MainActivity home = main.get();
        home.findViewById(R.id.menu_series).requestFocus(); // a TV user moves the focus there, then presses OK
        home.findViewById(R.id.menu_series).performClick();
        // The pager's first child is its inner RecyclerView; waiting for at least two children
        // makes sure both pages read below exist.
        assertTrue(StandInSupport.until(() -> {
            ViewPager2 pager = home.findViewById(R.id.series_slider);
            return pager != null && pager.getAdapter() != null && ((RecyclerView) pager.getChildAt(0)).getChildCount() >= 2;
        }));
        // The two most recent series (203 and 204, same last_modified) fill the first two pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) home.findViewById(R.id.series_slider)).getChildAt(0);
        Intent open = null;
        // The test does not rely on which of the two pages holds series 203, so it clicks both and
        // keeps the intent whose series_id is 203. getNextStartedActivity takes each intent off
        // the queue, so the second pass reads the second page's intent.
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).performClick();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(SerieActivityEspecifica.class.getName(), next.getComponent().getClassName());
            if (next.getIntExtra("series_id", -1) == 203) open = next;
        }
        assertNotNull("one of the first two pages opens series 203", open);

        // Building from the captured intent gives the page the same extras the home screen sent,
        // including series_id 203.
        ActivityController<SerieActivityEspecifica> page = Robolectric.buildActivity(SerieActivityEspecifica.class, open).setup();
        SerieActivityEspecifica serie = page.get();
        RecyclerView episodes = serie.findViewById(R.id.episodes_recycler_view);
        // Waits for the first season's episodes before checking the header: seasons shown as
        // "1-2", season 1 selected, and two episodes.
        assertTrue(StandInSupport.until(() -> episodes.getAdapter().getItemCount() > 0));
        assertEquals("Escritório Maluco", text(serie, R.id.text_serie_title));
        assertEquals("1-2", text(serie, R.id.txt_temporadas));
        assertEquals("Temporada 1", text(serie, R.id.season_selector_text));
        assertEquals(2, episodes.getAdapter().getItemCount());

        // Details modal, playback settings modal and favourites.
        serie.findViewById(R.id.genre_one_serie).performClick();
        DialogFragment details = dialog(serie, "modal_title_details");
        assertEquals("Escritório Maluco", ((TextView) details.getDialog().findViewById(R.id.title_main)).getText().toString());
        assertEquals("Sinopse: O dia a dia de uma repartição caótica.",
                ((TextView) details.getDialog().findViewById(R.id.title_synopsis)).getText().toString());
        details.dismiss();
        // The playback settings work on the page's player: its episode's audio track is listed, a subtitle style is
        // applied to its subtitle view, and "Sair" closes them.
        PlayerView preview = serie.findViewById(R.id.player_view_serie);
        // The settings dialog lists the tracks of the page's own player, so the player must reach
        // STATE_READY before the dialog is opened.
        assertTrue(StandInSupport.until(() -> preview.getPlayer().getPlaybackState() == Player.STATE_READY));
        serie.findViewById(R.id.button_language_serie).performClick();
        DialogFragment settings = dialog(serie, "modal_config_reproducao");
        ViewGroup audio = settings.getDialog().findViewById(R.id.audio_container);
        // The track choices are the audio container's last child; the single track is labelled
        // "Desconhecido".
        RadioGroup tracks = (RadioGroup) audio.getChildAt(audio.getChildCount() - 1);
        assertEquals(1, tracks.getChildCount());
        assertEquals("Desconhecido", ((TextView) tracks.getChildAt(0)).getText().toString());
        settings.getDialog().findViewById(R.id.rb_estilo_aa_yellow).performClick();
        // The applied caption style is read by reflection from the subtitle view's field named
        // style, and its text colour must be yellow.
        CaptionStyleCompat style = ReflectionHelpers.getField(preview.getSubtitleView(), "style");
        assertEquals(Color.YELLOW, style.foregroundColor);
        Button exit = settings.getDialog().findViewById(R.id.btn_hora_legendas2);
        assertEquals("Sair", exit.getText().toString());
        exit.performClick();
        // Dismissal runs through the main looper, so the looper is idled before checking that the
        // tag is gone.
        ShadowLooper.idleMainLooper();
        assertTrue(serie.getSupportFragmentManager().findFragmentByTag("modal_config_reproducao") == null);
        // The favourite state is compared with its value before the click rather than with a fixed
        // value, so the test holds whether or not 203 starts as a favourite. A new FavoriteManager
        // reads the stored state.
        boolean favourite = new FavoriteManager(serie).isSeriesFavorite(203);
        serie.findViewById(R.id.favorites_button).performClick();
        assertNotEquals(favourite, new FavoriteManager(serie).isSeriesFavorite(203));

        // Season 2 holds one episode; it opens the player on its stand-in URL.
        ((ViewGroup) serie.findViewById(R.id.season_options_container)).getChildAt(1).performClick();
        assertEquals("Temporada 2", text(serie, R.id.season_selector_text));
        // Both the adapter count and the laid-out child count must be 1; otherwise getChildAt(0)
        // below could return null.
        assertTrue(StandInSupport.until(() -> episodes.getAdapter().getItemCount() == 1 && episodes.getChildCount() == 1));
        episodes.getChildAt(0).performClick();
        Intent play = Shadows.shadowOf(serie).getNextStartedActivity();
        assertEquals(PlayerMovieActivity.class.getName(), play.getComponent().getClassName());
        // The intent carries the episode object (id 20321) and the series id, so the player can
        // name and load the episode.
        assertEquals(20321, ((SeriesInfo.Episode) play.getSerializableExtra("episode_info")).getId());
        assertEquals(203, play.getIntExtra("series_id", -1));

        ActivityController<PlayerMovieActivity> player = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        // Idling lets the player set its media item before the URI is read.
        ShadowLooper.idleMainLooper();
        PlayerView view = player.get().findViewById(R.id.player_view);
        // The expected URI is the server base, then /series/, then the demo user and password,
        // then the episode id with .mp4.
        assertEquals(server.baseUrl() + "/series/demo/demo123/20321.mp4",
                view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Escritório Maluco - S2E1 - A Mudança", text(player.get(), R.id.textView5));
        player.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    /**
     * Reads the text of the view with the given id; it throws if that view is not a TextView or is
     * missing.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until a fragment with the tag exists, using the tag as the failure message, and then
     * requires its dialog to be showing. Callers can then read views from getDialog() directly.
     */
    private static DialogFragment dialog(SerieActivityEspecifica serie, String tag) throws InterruptedException {
        assertTrue(tag, StandInSupport.until(() -> serie.getSupportFragmentManager().findFragmentByTag(tag) != null));
        DialogFragment dialog = (DialogFragment) serie.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }
}
