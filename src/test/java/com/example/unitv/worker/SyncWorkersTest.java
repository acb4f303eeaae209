/*
 * Calls each sync worker's doWork directly under Robolectric, against a server started per test,
 * then queries the database from DatabaseManager to check what the worker stored. Every doWork
 * call and every DAO query goes through StandInSupport.offMain rather than the test thread. The
 * login Data serves both the streams and EPG workers, while the football worker gets no input at
 * all.
 */
package com.example.unitv.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import com.example.unitv.StandInSupport;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.FootballGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkersTest {
    private StandInServer server;
    private AppDatabase db;

    @Before
    public void setUp() {
        server = StandInSupport.start();
        // This is the same database instance the workers write to, so their rows are visible here.
        db = DatabaseManager.getInstance(StandInSupport.context()).getDatabase();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    /**
     * Built fresh for each call, so a test can change one value without affecting later calls.
     */
    private Data login() {
        return new Data.Builder()
                .putString(SyncStreamsWorker.KEY_BASE_URL, server.baseUrl())
                .putString(SyncStreamsWorker.KEY_USERNAME, "demo")
                .putString(SyncStreamsWorker.KEY_PASSWORD, "demo123")
                .build();
    }

    @Test
    public void streamsWorkerFillsTheDatabase() throws Exception {
        SyncStreamsWorker worker = StandInSupport.worker(SyncStreamsWorker.class, login());
        assertEquals(Result.success(), StandInSupport.offMain(worker::doWork));

        assertFalse(StandInSupport.offMain(() -> db.liveStreamDao().getAllChannels()).isEmpty());
        assertFalse(StandInSupport.offMain(() -> db.vodStreamDao().getAll()).isEmpty());
        assertFalse(StandInSupport.offMain(() -> db.seriesDao().getAll()).isEmpty());
        // The type is passed as the assertion message, so a failure names the category type that
        // came back empty.
        for (String type : new String[] {"live", "vod", "series"}) {
            assertFalse(type, StandInSupport.offMain(() -> db.categoryDao().getByType(type)).isEmpty());
        }
    }

    @Test
    public void epgAndFootballWorkersStoreGuideAndGames() throws Exception {
        SyncEpgWorker epg = StandInSupport.worker(SyncEpgWorker.class, login());
        assertEquals(Result.success(), StandInSupport.offMain(epg::doWork));
        List<EpgEvent> guide = StandInSupport.offMain(() -> db.epgEventDao().getEventsForChannel("1"));
        assertFalse(guide.isEmpty());
        // Only the first event is checked for a title and start; the loop below covers the
        // ordering.
        assertTrue(guide.get(0).title != null && guide.get(0).start != null);
        for (int i = 1; i < guide.size(); i++) {
            // The strict less-than also rejects two events with the same start time.
            assertTrue("the channel's guide in start order", guide.get(i - 1).start.compareTo(guide.get(i).start) < 0);
        }

        // putAll copies the working login, then the later putString replaces only the password, so
        // the request differs from the first one only in its password.
        Data refused = new Data.Builder().putAll(login()).putString(SyncEpgWorker.KEY_PASSWORD, "wrong").build();
        SyncEpgWorker failing = StandInSupport.worker(SyncEpgWorker.class, refused);
        assertEquals(Result.failure(), StandInSupport.offMain(failing::doWork));
        // The count is compared with the one taken before the failing run, so the refused download
        // must leave channel 1's stored events in place.
        assertEquals("a failed download keeps the stored guide", guide.size(),
                StandInSupport.offMain(() -> db.epgEventDao().getEventsForChannel("1")).size());

        // Data.EMPTY shows this worker runs and stores games without any login values.
        SyncFootballWorker football = StandInSupport.worker(SyncFootballWorker.class, Data.EMPTY);
        assertEquals(Result.success(), StandInSupport.offMain(football::doWork));
        assertFalse(StandInSupport.offMain(() -> db.footballCompetitionDao().getAllCompetitions()).isEmpty());
        List<FootballGame> games = StandInSupport.offMain(() -> db.footballGameDao().getAllGames());
        assertFalse(games.isEmpty());
        assertTrue(games.get(0).getHomeTeam() != null && games.get(0).getAwayTeam() != null);
    }
}
