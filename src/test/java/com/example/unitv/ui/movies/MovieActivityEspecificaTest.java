/*
 * Opens MovieActivityEspecifica for movie 101, which is stored locally with only its id, name and
 * mp4 extension, while the settings point at a StandInServer. The synopsis, which is not in the
 * stored row, must appear on the page, and the embedded preview player must reach the ready state.
 * The playback-settings modal must then list one audio track, and the fullscreen button must start
 * PlayerMovieActivity with the same stream id.
 */
package com.example.unitv.ui.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.VodStream;
import com.example.unitv.ui.player.PlayerMovieActivity;
import com.example.unitv.util.IptvSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityEspecificaTest {
    /**
     * Port 0 lets the server take any free port, and baseUrl() reports the one chosen; each test
     * instance starts its own server here, and stopServer closes it.
     */
    private final StandInServer server = StandInServer.start(0);

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsAStoredMovieAndOpensTheFullscreenPlayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IptvSettings settings = new IptvSettings(context);
        // Settings are written before the activity is built, so requests made as it loads use this
        // server and the demo account.
        settings.setServerUrl(server.baseUrl());
        settings.setUsername("demo");
        settings.setPassword("demo123");
        VodStream movie = new VodStream();
        movie.setStreamId(101);
        movie.setName("Fuga em Alta Velocidade");
        movie.setContainerExtension("mp4");
        // The Room insert runs off the main thread and is joined, so the movie row exists before
        // the activity looks up stream_id 101.
        Thread insert = new Thread(() -> DatabaseManager.getInstance(context).getDatabase()
                .vodStreamDao().insertAll(Collections.singletonList(movie)));
        insert.start();
        insert.join();

        Intent intent = new Intent(context, MovieActivityEspecifica.class).putExtra("stream_id", 101);
        MovieActivityEspecifica activity = Robolectric.buildActivity(MovieActivityEspecifica.class, intent).setup().get();
        TextView synopsis = activity.findViewById(R.id.sinopse_txtl_movie);
        String plot = "Um motorista precisa atravessar o país em uma noite.";
        // Polls up to 200 times, about ten seconds; contentEquals is used because getText returns
        // a CharSequence, not a String.
        for (int i = 0; i < 200 && !plot.contentEquals(synopsis.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(plot, synopsis.getText().toString());
        assertEquals("Fuga em Alta Velocidade", ((TextView) activity.findViewById(R.id.text_movie_title)).getText().toString());

        // The playback settings work on the page's preview: they list the playing movie's audio track.
        PlayerView preview = activity.findViewById(R.id.exoPlayerView);
        // The preview must be ready before the settings modal opens, because the modal reads its
        // track list from the playing movie.
        assertTrue(StandInSupport.until(() -> preview.getPlayer() != null && preview.getPlayer().getPlaybackState() == Player.STATE_READY));
        activity.findViewById(R.id.button_language_movie).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment modal = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("modal_config_reproducao");
        ViewGroup audio = modal.getDialog().findViewById(R.id.audio_container);
        // The audio container's last child holds the track rows, and it must contain exactly one,
        // the movie's single audio track.
        assertEquals(1, ((ViewGroup) audio.getChildAt(audio.getChildCount() - 1)).getChildCount());
        modal.dismiss();

        activity.findViewById(R.id.button_fullscreen_movie).performClick();
        // getNextStartedActivity consumes the intent Robolectric recorded for the fullscreen
        // click.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerMovieActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("stream_id", -1));
    }
}
