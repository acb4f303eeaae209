/*
 * Checks that WiFiIndicatorManager changes its ImageView's drawable as Robolectric's shadow
 * connectivity and Wi-Fi state change. Disconnected must show wifi_0, connected at RSSI -55 must
 * show wifi_3, and losing the connection must return to wifi_0. The test only starts and stops
 * monitoring. Between changes it advances the main looper by five seconds, so every update after
 * the first must come from work the manager posts to that looper.
 */
package com.example.unitv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import com.example.unitv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WiFiIndicatorManagerTest {
    @Test
    public void indicatorFollowsTheWifiConnection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView indicator = new ImageView(activity);
        WiFiIndicatorManager manager = new WiFiIndicatorManager(activity, indicator);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        setWifi(connectivity, NetworkInfo.State.DISCONNECTED);
        manager.startMonitoring();
        // Checked right after startMonitoring with no looper idle, so the initial icon has to be
        // set when monitoring starts.
        assertEquals(R.drawable.wifi_0, shownResource(indicator));

        setWifi(connectivity, NetworkInfo.State.CONNECTED);
        WifiInfo info = wifi.getConnectionInfo();
        // An RSSI of -55 dBm is the signal level this connected state must show as wifi_3.
        shadowOf(info).setRssi(-55);
        shadowOf(wifi).setConnectionInfo(info);
        // Five seconds of looper time let the manager's posted check run and see the new network
        // state and RSSI.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(R.drawable.wifi_3, shownResource(indicator));

        setWifi(connectivity, NetworkInfo.State.DISCONNECTED);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(R.drawable.wifi_0, shownResource(indicator));
        manager.stopMonitoring();
    }

    private static void setWifi(ConnectivityManager connectivity, NetworkInfo.State state) {
        // Replaces the TYPE_WIFI network info with one that is available and in the given state,
        // with subtype 0 and no detailed state.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private static int shownResource(ImageView view) {
        // Reads the resource id the shown drawable was created from, so assertions compare
        // resource ids rather than drawable instances.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
