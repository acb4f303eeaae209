/*
 * Checks that HistoricoFavoritosActivity shows adult favourites only after the saved parental PIN
 * is entered. The test saves PIN "1234", marks VOD 900 as a favourite, and stores it under
 * category 99 "Adultos" before building the activity. A wrong PIN must leave the modal visible
 * with "Senha incorreta:" and the header on "Histórico". The right PIN must hide the modal, switch
 * the header to "Favoritos Adultos" and count one item.
 */
package com.example.unitv.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Category;
import com.example.unitv.model.VodStream;
import com.example.unitv.ui.historico.HistoricoFavoritosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlManagerTest {
    @Test
    public void onlyTheRightPinShowsAdultFavourites() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ParentalControlManager(context).saveParentalPin("1234");
        new FavoriteManager(context).toggleVodFavorite(900);
        Category adult = new Category();
        adult.setCategoryId("99");
        adult.setCategoryName("Adultos");
        adult.setType("vod");
        VodStream movie = new VodStream();
        movie.setStreamId(900);
        movie.setName("Filme adulto");
        movie.setCategoryId("99");
        AppDatabase db = DatabaseManager.getInstance(context).getDatabase();
        // The inserts run on a separate thread, and join makes them finish before the activity is
        // built and reads the database.
        Thread insert = new Thread(() -> {
            db.categoryDao().insertAll(Collections.singletonList(adult));
            db.vodStreamDao().insertAll(Collections.singletonList(movie));
        });
        insert.start();
        insert.join();

        HistoricoFavoritosActivity activity = Robolectric.buildActivity(HistoricoFavoritosActivity.class).setup().get();
        TextView header = activity.findViewById(R.id.textView12_agenda);
        TextView count = activity.findViewById(R.id.textView31);
        // This click leads to the parental modal that the PIN entries below answer.
        activity.findViewById(R.id.textView18_agenda).performClick();

        enterPin(activity, "0000");
        idle(20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.modal_parental).getVisibility());
        assertEquals("Senha incorreta:", ((TextView) activity.findViewById(R.id.textView30)).getText().toString());
        assertEquals("Histórico", header.getText().toString());

        enterPin(activity, "1234");
        // Polls up to 100 times, each 50 ms plus a looper pass, while the adult favourites load.
        for (int i = 0; i < 100 && !"Favoritos Adultos".contentEquals(header.getText()); i++) {
            idle(1);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.modal_parental).getVisibility());
        assertEquals("Favoritos Adultos", header.getText().toString());
        assertEquals("1", count.getText().toString());
    }

    private static void enterPin(HistoricoFavoritosActivity activity, String pin) {
        // Puts one character of the PIN into each of the four fields in this array order, then
        // confirms. A PIN shorter than four characters makes substring throw.
        int[] fields = {R.id.editTextText3, R.id.editTextText4, R.id.editTextText5, R.id.editTextText2};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(pin.substring(i, i + 1));
        }
        activity.findViewById(R.id.btn_sim_modal_parental).performClick();
    }

    private static void idle(int times) throws InterruptedException {
        // Each pass sleeps 50 ms so background work can post, then runs the main looper's pending
        // tasks.
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
