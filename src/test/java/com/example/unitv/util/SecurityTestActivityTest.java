/*
 * Builds SecurityTestActivity and reads the first two children of its content root as the title
 * and the result text. It then polls, up to 100 passes of 50 ms plus a looper run, until the
 * result contains "STATUS FINAL". It requires a line reporting the native library as loaded, and
 * an "Info: " line that is not "Info: ERRO".
 */
package com.example.unitv.util;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SecurityTestActivityTest {
    @Test
    public void showsTheSecurityReport() throws Exception {
        SecurityTestActivity activity = Robolectric.buildActivity(SecurityTestActivity.class).setup().get();
        // The activity's own view is the first child of android.R.id.content, and the title and
        // result are that view's first two children.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) root.getChildAt(0);
        TextView result = (TextView) root.getChildAt(1);
        assertTrue(title.getText().toString().contains("Teste de Segurança Nativa"));
        for (int i = 0; i < 100 && !result.getText().toString().contains("STATUS FINAL"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String text = result.getText().toString();
        assertTrue(text, text.contains("Biblioteca Nativa Carregada: SIM"));
        assertTrue(text, text.contains("Info: ") && !text.contains("Info: ERRO"));
    }
}
