package com.example.unitv.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.example.unitv.model.Category;
import com.example.unitv.model.FootballCompetition;
import com.example.unitv.model.FootballGame;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.model.VodStream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private AppDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void channelsFromTheServerArePagedAndFoundByStreamId() {
        db.liveStreamDao().insertAll(parse("["
                + "{\"num\":2,\"name\":\"Jornal\",\"stream_id\":2,\"epg_channel_id\":\"2\",\"category_id\":\"1\",\"tv_archive\":1,\"is_adult\":0},"
                + "{\"num\":1,\"name\":\"Noticias\",\"stream_id\":1,\"epg_channel_id\":\"1\",\"category_id\":\"1\",\"tv_archive\":0,\"is_adult\":0},"
                + "{\"num\":5,\"name\":\"Noite\",\"stream_id\":5,\"epg_channel_id\":\"5\",\"category_id\":\"3\",\"tv_archive\":0,\"is_adult\":1}]",
                new TypeToken<List<LiveStream>>() {}));

        List<LiveStream> page = db.liveStreamDao().getPageNonAdult(10, 0);
        assertEquals(2, page.size());
        assertEquals(1, page.get(0).getStreamId());
        assertEquals(3, db.liveStreamDao().getPage(10, 0).size());
        LiveStream channel = db.liveStreamDao().getChannelById(2);
        assertEquals("Jornal", channel.getName());
        assertEquals(1, channel.getTvArchive());
        assertEquals("Noite", db.liveStreamDao().getByStreamIds(Collections.singletonList(5)).get(0).getName());
    }

    @Test
    public void recentMoviesLeaveAdultCategoriesOut() {
        List<Category> categories = parse("[{\"category_id\":\"10\",\"category_name\":\"Filmes\",\"parent_id\":0},"
                + "{\"category_id\":\"12\",\"category_name\":\"Adultos\",\"parent_id\":0}]", new TypeToken<List<Category>>() {});
        for (Category c : categories) c.setType("vod");
        db.categoryDao().insertAll(categories);
        db.vodStreamDao().insertAll(parse("["
                + "{\"num\":1,\"name\":\"Antigo\",\"stream_id\":101,\"added\":\"1700000000\",\"category_id\":\"10\",\"rating_5based\":4.5,\"container_extension\":\"mp4\"},"
                + "{\"num\":2,\"name\":\"Novo\",\"stream_id\":102,\"added\":\"1740000000\",\"category_id\":\"10\",\"rating_5based\":3,\"container_extension\":\"mkv\"},"
                + "{\"num\":3,\"name\":\"Adulto\",\"stream_id\":103,\"added\":\"1750000000\",\"category_id\":\"12\"}]",
                new TypeToken<List<VodStream>>() {}));

        List<VodStream> recent = db.vodStreamDao().getRecentMoviesNonAdult(10);
        assertEquals(2, recent.size());
        assertEquals("Novo", recent.get(0).getName());
        assertEquals("mp4", db.vodStreamDao().getByStreamId(101).getContainerExtension());
        assertEquals(4.5, db.vodStreamDao().getByStreamId(101).getRating5Based(), 0);
        assertEquals("Adultos", db.categoryDao().getCategoryById("12").getCategoryName());
    }

    @Test
    public void reservationIsReadBackWithItsFields() {
        long start = System.currentTimeMillis() + DAY;
        long id = db.reservationDao().insertReservation(
                new Reservation("7", "Canal 7", start, start + 3600000, "Jornal", "Notícias do dia", "20261214"));

        assertTrue(id > 0);
        assertTrue(db.reservationDao().isReserved("7", start));
        Reservation r = db.reservationDao().getFutureReservations(System.currentTimeMillis()).get(0);
        assertEquals("7", r.getChannelId());
        assertEquals("Canal 7", r.getChannelName());
        assertEquals(start, r.getStartTime());
        assertEquals(start + 3600000, r.getEndTime());
        assertEquals("Jornal", r.getProgramTitle());
        assertEquals("Notícias do dia", r.getProgramDescription());
        assertEquals("20261214", r.getProgramDate());
    }

    @Test
    public void syncedFootballRowsSurviveTheCleanup() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        long now = System.currentTimeMillis();
        String yesterday = iso.format(now - DAY);
        List<FootballGame> games = parse("["
                + "{\"id\":1,\"competitionId\":113,\"startTime\":\"" + yesterday + "\",\"statusText\":\"Finished\","
                + "\"homeCompetitor\":{\"id\":901,\"name\":\"Casa\",\"score\":2},\"awayCompetitor\":{\"id\":902,\"name\":\"Fora\",\"score\":1}},"
                + "{\"id\":2,\"competitionId\":113,\"startTime\":\"" + iso.format(now - 10 * DAY) + "\",\"statusText\":\"Finished\"}]",
                new TypeToken<List<FootballGame>>() {});
        // As SyncFootballWorker copies the competitors into the row.
        FootballGame game = games.get(0);
        game.setHomeTeam(game.getHomeCompetitorApi().getName());
        game.setHomeScore(game.getHomeCompetitorApi().getScore().intValue());
        game.setAwayScore(game.getAwayCompetitorApi().getScore().intValue());
        db.footballCompetitionDao().insertAll(Arrays.asList(new FootballCompetition(113, "Campeonato Nacional", 21, "Brasil")));
        db.footballGameDao().insertAll(games);

        // SyncFootballWorker.cleanupOldData
        long cutoffTime = now - 7 * DAY;
        db.footballCompetitionDao().deleteOldCompetitions(cutoffTime);
        db.footballGameDao().deleteOldGames(cutoffTime);
        db.footballGameDao().deleteOldGamesByDate(cutoffTime);

        assertEquals("Brasil", db.footballCompetitionDao().getCompetitionById(113).getCountryName());
        List<FootballGame> kept = db.footballGameDao().getGamesByCompetition(113);
        assertEquals(1, kept.size());
        assertEquals(now - DAY, kept.get(0).getEventDate(), 1000);
        assertEquals("Casa", kept.get(0).getHomeTeam());
        assertEquals("2-1", db.footballGameDao().getRecentlyEndedGames().get(0).getFinalResult());
    }
}
