/*
 * Checks that FavoriteManager keeps favourites across instances: a second manager on the same
 * context reads what the first stored. Each toggle returns true when it adds the id and false when
 * it removes it.
 */
package com.example.unitv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {
    @Test
    public void favouritesSurviveANewManager() {
        Context context = RuntimeEnvironment.getApplication();
        FavoriteManager first = new FavoriteManager(context);
        assertTrue(first.toggleVodFavorite(101));
        assertTrue(first.toggleSeriesFavorite(7));
        assertTrue(first.toggleLiveFavorite(5));
        // The second toggle of channel 5 removes it, so the new manager must find no channel
        // favourites.
        assertFalse(first.toggleLiveFavorite(5));

        FavoriteManager second = new FavoriteManager(context);
        assertTrue(second.isVodFavorite(101));
        assertEquals(Collections.singletonList(7), second.getFavoriteSeriesIds());
        assertTrue(second.getFavoriteChannelIds().isEmpty());
    }
}
