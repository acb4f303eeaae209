/*
 * Runs SyncStreamsWorker with the demo login against the test server and reads the synced channels
 * back from the database. It then runs PreloadChannelIconsWorker with empty input and checks that
 * every channel's icon can be read from Glide's cache as a 200 by 200 bitmap. Each worker's doWork
 * runs through StandInSupport.offMain and must return success.
 */
package com.example.unitv.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import com.example.unitv.StandInSupport;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.LiveStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PreloadChannelIconsWorkerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInSupport.start();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    @Test
    public void preloadPutsEveryChannelIconInGlidesCache() throws Exception {
        Context context = StandInSupport.context();
        Data login = new Data.Builder()
                .putString(SyncStreamsWorker.KEY_BASE_URL, server.baseUrl())
                .putString(SyncStreamsWorker.KEY_USERNAME, "demo")
                .putString(SyncStreamsWorker.KEY_PASSWORD, "demo123")
                .build();
        assertEquals(Result.success(), StandInSupport.offMain(StandInSupport.worker(SyncStreamsWorker.class, login)::doWork));
        List<LiveStream> channels = StandInSupport.offMain(
                () -> DatabaseManager.getInstance(context).getDatabase().liveStreamDao().getAllStreams());
        // More than one channel makes the loop below check several icons rather than a single one.
        assertTrue(channels.size() > 1);

        PreloadChannelIconsWorker worker = StandInSupport.worker(PreloadChannelIconsWorker.class, Data.EMPTY);
        assertEquals(Result.success(), StandInSupport.offMain(worker::doWork));

        // preload() only queues the loads: each icon must turn up in Glide's cache, asked with no network.
        for (LiveStream channel : channels) {
            // Each icon URL must point under the server's /images/ path, so the cached image came
            // from this server.
            assertTrue(channel.getStreamIcon(), channel.getStreamIcon().startsWith(server.baseUrl() + "/images/"));
            // The icon is asked for at 200 by 200, and the width check below expects exactly that
            // size.
            Drawable icon = StandInSupport.cachedImage(channel.getStreamIcon(), 200, 200);
            assertTrue(channel.getStreamIcon(), icon instanceof BitmapDrawable);
            assertEquals(200, ((BitmapDrawable) icon).getBitmap().getWidth()); // the stand-in PNG, at the worker's 200x200
        }
    }
}
