/*
 * Runs under Robolectric against a StandInServer started and prepared before each test and stopped
 * after it. It checks that HomeContentRepository answers two getChannelsFirstPages callers when
 * the second asks while the first is still loading, and that both receive the same four channels.
 */
package com.example.unitv.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.unitv.StandInSupport;
import com.example.unitv.model.LiveStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeContentRepositoryTest {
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
    public void aSecondRequestForTheChannelsWhileTheFirstLoadsIsAnsweredToo() throws Exception {
        // The home and TV screens both ask for the first channel pages; the second asks while the first loads.
        HomeContentRepository repository = HomeContentRepository.getInstance(StandInSupport.context());
        // AtomicReference holds each callback's result so the test can read it after the callbacks
        // run.
        AtomicReference<List<LiveStream>> first = new AtomicReference<>();
        AtomicReference<List<LiveStream>> second = new AtomicReference<>();
        repository.getChannelsFirstPages(into(first));
        repository.getChannelsFirstPages(into(second));
        // await blocks until the first callback has set its list.
        assertEquals(4, StandInSupport.await(first).size()); // the family channels
        StandInSupport.idle(300); // the second request waits 100 ms at a time for the first
        assertNotNull("the second caller is answered", second.get());
        assertEquals(4, second.get().size());
    }

    private static HomeContentRepository.HomeContentCallback<LiveStream> into(AtomicReference<List<LiveStream>> result) {
        return new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override public void onSuccess(List<LiveStream> data) { result.set(data); }
            // Any reported error is thrown as an AssertionError instead of being stored, so no
            // error result reaches the assertions.
            @Override public void onError(Exception e) { throw new AssertionError(e); }
        };
    }
}
