/*
 * Checks VodStreamRepository.getVodStreams against a StandInServer that is started before each
 * test and stopped after it. With valid credentials, one call must deliver a non-empty list of
 * category "10" movies on the main looper. An empty server URL and a wrong password must each
 * reach onError. Each callback writes its outcome into an AtomicReference, and
 * StandInSupport.await reads it back, so that reference is the only state the callback and the
 * test share.
 */
package com.example.unitv.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.unitv.StandInSupport;
import com.example.unitv.model.VodStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VodStreamRepositoryTest {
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
    public void returnsTheMoviesOfACategoryOnTheMainThread() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        // Category "10" is requested, and the loop below requires every returned movie to carry
        // that id, so a result that ignored the filter fails.
        new VodStreamRepository(server.baseUrl()).getVodStreams("demo", "demo123", "10",
                new VodStreamRepository.VodStreamCallback() {
                    // Records the looper the success callback runs on, so the last assertion can
                    // prove delivery was posted to the main thread.
                    @Override public void onSuccess(List<VodStream> data) { looper.set(Looper.myLooper()); outcome.set(data); }
                    @Override public void onError(Throwable error) { outcome.set(error); }
                });
        Object result = StandInSupport.await(outcome);
        // The message prints the outcome, so when onError fired instead, the Throwable's text
        // shows in the failure.
        assertTrue(String.valueOf(result), result instanceof List);
        List<?> movies = (List<?>) result;
        assertFalse(movies.isEmpty());
        for (Object movie : movies) assertEquals("10", ((VodStream) movie).getCategoryId());
        assertSame(Looper.getMainLooper(), looper.get());
    }

    @Test
    public void emptyServerAndRefusedLoginGoToOnError() throws Exception {
        // Each row is {base URL, password} with username "demo": first an empty URL, then the live
        // server with a wrong password.
        String[][] cases = {{"", "demo123"}, {server.baseUrl(), "wrong"}};
        for (String[] c : cases) {
            AtomicReference<Throwable> error = new AtomicReference<>();
            new VodStreamRepository(c[0]).getVodStreams("demo", c[1], "", new VodStreamRepository.VodStreamCallback() {
                @Override public void onSuccess(List<VodStream> data) { }
                @Override public void onError(Throwable e) { error.set(e); }
            });
            // The message names the failing row; onSuccess never sets the reference, so a success
            // cannot satisfy this assertion.
            assertNotNull(c[0] + "/" + c[1], StandInSupport.await(error));
        }
    }
}
