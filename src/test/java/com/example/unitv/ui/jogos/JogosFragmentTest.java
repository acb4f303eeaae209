/*
 * Checks that JogosFragment lists football games stored in the database, grouped under date header
 * rows. Three games on 14 and 15 December 2026 are inserted on a worker thread. The fragment is
 * then added to a bare FragmentActivity, and the main looper is polled until the grid shows five
 * rows. Each row is read either as a header date or as a game line, and the sequence is compared
 * with the expected one.
 */
package com.example.unitv.ui.jogos;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.FootballGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JogosFragmentTest {
    @Test
    public void listsStoredGamesUnderTheirDates() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<FootballGame> games = Arrays.asList(
                game(1, "Flamengo", "Palmeiras", 14, 20, 2, 1, "Finished"),
                game(2, "Santos", "Grêmio", 14, 22, -1, -1, "Scheduled"),
                game(3, "Bahia", "Vasco", 15, 16, -1, -1, "Scheduled"));
        // The insert runs on its own thread and is joined before the fragment is added, so the
        // rows exist for its first query. Room rejects database work on the main thread by
        // default.
        Thread insert = new Thread(() -> DatabaseManager.getInstance(activity).getDatabase().footballGameDao().insertAll(games));
        insert.start();
        insert.join();

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JogosFragment()).commitNow();
        RecyclerView grid = activity.findViewById(R.id.gamesGridView);
        // Up to 100 rounds of 50 ms, about five seconds, waiting for two date headers plus three
        // games.
        for (int i = 0; i < 100 && grid.getChildCount() < 5; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // A row containing textView22 is a date header; any other row is read as home team,
            // score, away team and kick-off time.
            TextView date = row.findViewById(R.id.textView22);
            rows.add(date != null ? date.getText().toString()
                    : ((TextView) row.findViewById(R.id.textView19)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textView23)).getText() + " "
                    + ((TextView) row.findViewById(R.id.time2_label)).getText() + " "
                    + ((TextView) row.findViewById(R.id.hora_do_jogo)).getText());
        }
        // A finished game shows its score, as in "2 x 1"; games with -1 scores show only "x" in
        // that slot, as in "Santos x Grêmio 22:00".
        assertEquals(Arrays.asList("14/12/2026", "Flamengo 2 x 1 Palmeiras 20:00", "Santos x Grêmio 22:00",
                "15/12/2026", "Bahia x Vasco 16:00"), rows);
    }

    private static FootballGame game(int id, String home, String away, int day, int hour,
                                     int homeScore, int awayScore, String status) {
        Calendar start = Calendar.getInstance();
        // clear() drops the current time's seconds and milliseconds, so each game starts exactly
        // on the hour in the default time zone; for example, day 14 and hour 20 give 14/12/2026
        // 20:00.
        start.clear();
        start.set(2026, Calendar.DECEMBER, day, hour, 0);
        FootballGame game = new FootballGame();
        game.setId(id);
        game.setHomeTeam(home);
        game.setAwayTeam(away);
        game.setHomeScore(homeScore);
        game.setAwayScore(awayScore);
        game.setEventStatus(status);
        game.setEventDate(start.getTimeInMillis());
        return game;
    }
}
