/*
 * Tests the live TV screen against a database filled by running SyncStreamsWorker and
 * SyncEpgWorker with the demo login, with IptvSettings pointed at the same server. Each test opens
 * the activity through open, which passes stream_url and channel_id extras and then advances the
 * main looper with idle. List rows are read through row, which creates and binds a holder from the
 * adapter directly, so channelNames covers every item and not only those laid out. The tests cover
 * category filtering, byte measuring, the .ts to .m3u8 retry, keyboard search, storing a
 * reservation from the EPG and the reservation notification.
 */
package com.example.unitv.ui.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import com.example.unitv.R;
import com.example.unitv.StandInSupport;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Reservation;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.worker.SyncEpgWorker;
import com.example.unitv.worker.SyncStreamsWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The live TV screen over a database filled by the sync from the stand-in (channels 3 "Esporte
 * Total" and 4 "Arena Futebol" are category 2 "Esportes").
 */
@RunWith(RobolectricTestRunner.class)
public class TvPlayerActivityTest {
    private StandInServer server;
    /**
     * The database the tests read and write reservations through.
     */
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        server = StandInSupport.start();
        Data login = new Data.Builder()
                .putString(SyncStreamsWorker.KEY_BASE_URL, server.baseUrl())
                .putString(SyncStreamsWorker.KEY_USERNAME, "demo")
                .putString(SyncStreamsWorker.KEY_PASSWORD, "demo123").build();
        // Each worker runs to completion off the main thread before the next starts, streams
        // before EPG, and both finish before any activity is built.
        StandInSupport.offMain(StandInSupport.worker(SyncStreamsWorker.class, login)::doWork);
        StandInSupport.offMain(StandInSupport.worker(SyncEpgWorker.class, login)::doWork);
        IptvSettings settings = new IptvSettings(StandInSupport.context());
        settings.setServerUrl(server.baseUrl());
        settings.setUsername("demo");
        settings.setPassword("demo123");
        db = DatabaseManager.getInstance(StandInSupport.context()).getDatabase();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    /** Opened as HomeFragment opens it from a channel. */
    private TvPlayerActivity open(int channelId) throws Exception {
        // The default file is the channel id with .m3u8; channel 3 gives "3.m3u8".
        return open(channelId, channelId + ".m3u8");
    }

    /** Opened on the channel with the given stream file of the stand-in. */
    private TvPlayerActivity open(int channelId, String file) throws Exception {
        // For channel 3 the URL is the server base followed by /live/demo/demo123/3.m3u8.
        Intent intent = new Intent(StandInSupport.context(), TvPlayerActivity.class)
                .putExtra("stream_url", server.baseUrl() + "/live/demo/demo123/" + file)
                .putExtra("channel_id", channelId);
        TvPlayerActivity activity = Robolectric.buildActivity(TvPlayerActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** Advances the main looper's clock while background queries finish. */
    private static void idle(int ms) throws InterruptedException {
        // Runs ms/100 steps. Each step advances the main looper's clock by 100 ms and sleeps 10 ms
        // of real time, so background threads can post results. For 1000 that is 10 steps; values
        // under 100 run none.
        for (int i = 0; i < ms / 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** A row of the list as the adapter binds it. */
    private static View row(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The holder is created and bound apart from the list, so any position can be read even if
        // not laid out. The returned view is not the one on screen.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> channelNames(TvPlayerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_lista_canais_fullscreen);
        List<String> names = new ArrayList<>();
        // Names come from each item's txt_programa text, in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.txt_programa));
        return names;
    }

    @Test
    public void opensOnTheChannelAndFiltersByCategory() throws Exception {
        TvPlayerActivity activity = open(3);
        assertEquals("ESPORTE TOTAL", text(activity.findViewById(R.id.epg_container), R.id.titulo_lista_epg));
        // The MENU key press brings up the lower container, whose channel name is then checked.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals("ESPORTE TOTAL", text(activity.findViewById(R.id.container_inferior), R.id.channel_name));
        // The full list, with no PIN entered, holds the family channels only.
        assertEquals(Arrays.asList("Canal Notícias 24h", "Jornal Regional", "Esporte Total", "Arena Futebol"),
                channelNames(activity));

        RecyclerView categories = activity.findViewById(R.id.category_list);
        assertEquals("Esportes", text(row(categories, 1), R.id.txt_category_name));
        // Category row 1 is "Esportes"; clicking it filters the channel list, which is given 500
        // ms to reload.
        row(categories, 1).performClick();
        idle(500);
        assertEquals(Arrays.asList("Esporte Total", "Arena Futebol"), channelNames(activity));
        assertEquals("Esportes", text(activity.findViewById(R.id.include_channels), R.id.titulo_lista_canais));
    }

    @Test
    public void theStreamsBytesAreMeasuredAndAFailedTsStreamIsRetriedAsM3u8() throws Exception {
        TvPlayerActivity watching = open(3); // the real-time bandwidth listener sees the bytes the player loads
        // Polls realTimeBandwidth by reflection, up to 50 steps of 100 ms, until the player's
        // loading has been counted.
        for (int i = 0; i < 50 && (long) ReflectionHelpers.getField(watching, "realTimeBandwidth") == 0; i++) idle(100);
        assertTrue("real-time bandwidth measured", (long) ReflectionHelpers.getField(watching, "realTimeBandwidth") > 0);

        // "99.ts" is the missing stream; the loop waits up to 50 steps for the player's current
        // item to change to the same path ending in .m3u8.
        TvPlayerActivity failing = open(3, "99.ts"); // a stream the server doesn't have
        Player player = ((PlayerView) failing.findViewById(R.id.exoPlayerView)).getPlayer();
        String retry = server.baseUrl() + "/live/demo/demo123/99.m3u8";
        for (int i = 0; i < 50 && !retry.equals(player.getCurrentMediaItem().localConfiguration.uri.toString()); i++) idle(100);
        assertEquals(retry, player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void keyboardSearchFindsAChannelByPartOfItsName() throws Exception {
        TvPlayerActivity activity = open(3);
        activity.findViewById(R.id.search).performClick();
        // The keys spell "aren", and of the channel names only "Arena Futebol" contains it.
        for (int key : new int[] {R.id.a_btn_tv, R.id.r_btn_tv, R.id.e_btn_tv, R.id.n_btn_tv}) {
            activity.findViewById(key).performClick();
        }
        idle(1000);
        assertEquals(Arrays.asList("Arena Futebol"), channelNames(activity));
    }

    @Test
    public void programmeReservedFromTheEpgIsStored() throws Exception {
        TvPlayerActivity activity = open(3);
        RecyclerView days = activity.findViewById(R.id.recycler_days_epg);
        // The first programme of that day is bound and its title is read before the click, so it
        // can be compared with the stored reservation.
        row(days, days.getAdapter().getItemCount() - 1).performClick(); // the last day: all to come
        idle(500);
        View programme = row(activity.findViewById(R.id.recycler_epg_programs), 0);
        String title = text(programme, R.id.txt_programa);
        programme.performClick();
        idle(500);

        // The DAO is queried off the main thread. Exactly one reservation for channel "3" must
        // exist, with the clicked title and a start in the future.
        List<Reservation> stored = StandInSupport.offMain(() -> db.reservationDao().getReservationsByChannel("3"));
        assertEquals(1, stored.size());
        assertEquals(title, stored.get(0).getProgramTitle());
        assertEquals("Esporte Total", stored.get(0).getChannelName());
        assertTrue(stored.get(0).getStartTime() > System.currentTimeMillis());
    }

    @Test
    public void reservationNotifiesAtItsStartAndConfirmingSwitchesChannel() throws Exception {
        // Three reservations relative to now: one ended an hour ago, one started ten minutes ago
        // and is still airing, and one starts in 15 seconds. The last should raise the
        // notification, and the first must be listed as expired.
        long now = System.currentTimeMillis();
        Reservation past = new Reservation("1", "Canal Notícias 24h", now - 7200000, now - 3600000, "Bom Dia Notícias", "", "d");
        Reservation airing = new Reservation("2", "Jornal Regional", now - 600000, now + 3000000, "Praça Local", "", "d");
        Reservation next = new Reservation("4", "Arena Futebol", now + 15000, now + 3600000, "Arena Debate", "", "d");
        StandInSupport.offMain(() -> {
            db.reservationDao().insertAll(Arrays.asList(past, airing, next));
            return null;
        });

        TvPlayerActivity activity = open(3);
        View modal = activity.findViewById(R.id.modal_notification_reservation);
        // Polls up to 100 steps, each advancing the looper's clock by 1 s in ten 100 ms slices,
        // until the modal is shown for the reservation starting soon.
        for (int i = 0; i < 100 && modal.getVisibility() != View.VISIBLE; i++) idle(100);
        assertEquals(View.VISIBLE, modal.getVisibility());
        String message = text(modal, R.id.text_notification_message);
        assertTrue(message, message.contains("\"Arena Debate\" (Arena Futebol) vai começar em"));
        List<Reservation> expired = StandInSupport.offMain(() -> db.reservationDao().getAllExpiredReservations());
        assertEquals("Bom Dia Notícias", expired.get(0).getProgramTitle());

        // Confirming hides the modal, switches to channel 4 and stores 4 as last_channel_id in the
        // unitv_prefs preferences.
        activity.findViewById(R.id.btn_sim_notification).performClick();
        idle(500);
        assertEquals(View.GONE, modal.getVisibility());
        assertEquals("ARENA FUTEBOL", text(activity.findViewById(R.id.container_inferior), R.id.channel_name));
        assertEquals(4, activity.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE).getInt("last_channel_id", -1));
    }
}
