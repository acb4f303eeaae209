/*
 * Shows the current Wi-Fi signal strength in an ImageView by polling on a Handler loop. The
 * constructor builds a self-reposting Runnable. That Runnable reads connectivity, turns the RSSI
 * into a level from 0 to 4, swaps in the matching wifi_N drawable and reschedules itself every
 * UPDATE_INTERVAL_MS. startMonitoring starts the loop, and it keeps running until stopMonitoring
 * removes the pending post.
 */
package com.example.unitv.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.ImageView;

import com.example.unitv.R;

public class WiFiIndicatorManager {
    private static final int UPDATE_INTERVAL_MS = 5000; // Atualiza a cada 5 segundos

    private final Context context;
    private final ImageView wifiIndicator;
    private final Handler handler;
    private final Runnable updateRunnable;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;

    public WiFiIndicatorManager(Context context, ImageView wifiIndicator) {
        this.context = context;
        this.wifiIndicator = wifiIndicator;
        // The no-argument Handler binds to the Looper of the constructing thread, so the manager
        // must be created on a thread that has one, typically the UI thread, since the runnable
        // updates the ImageView.
        this.handler = new Handler();

        this.wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        this.updateRunnable = new Runnable() {
            @Override
            public void run() {
                updateWiFiIndicator();
                // Reposting this same runnable after each update is what keeps the poll going;
                // removeCallbacks in stopMonitoring breaks the chain.
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        };
    }

    public void startMonitoring() {
        // Atualiza imediatamente e inicia o monitoramento periódico
        updateWiFiIndicator();
        // post runs the runnable on the handler's next loop pass, which updates again and
        // schedules the 5-second repeats.
        handler.post(updateRunnable);
    }

    public void stopMonitoring() {
        handler.removeCallbacks(updateRunnable);
    }

    private void updateWiFiIndicator() {
        int signalLevel = getWiFiSignalLevel();
        int drawableResource = getWiFiDrawableResource(signalLevel);
        wifiIndicator.setImageResource(drawableResource);
    }

    /**
     * Returns 0 for no Wi-Fi connection, no connection info, a very weak signal or any exception,
     * so the indicator falls back to wifi_0 instead of failing.
     */
    private int getWiFiSignalLevel() {
        try {
            // Verifica se Wi-Fi está conectado
            if (!isWiFiConnected()) {
                return 0; // Sem conexão = nível 0
            }

            // Obtém informações da conexão Wi-Fi
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return 0;
            }

            // Obtém o RSSI (Received Signal Strength Indicator)
            int rssi = wifiInfo.getRssi();

            // Converte RSSI para nível de 0 a 4
            if (rssi >= -50) {
                // Thresholds step by 10 dBm; for example an RSSI of -65 fails the -60 test but
                // passes -70, giving level 2 and drawable wifi_2, while -85 falls through to level
                // 0.
                return 4; // Excelente (wifi_4)
            } else if (rssi >= -60) {
                return 3; // Bom (wifi_3)
            } else if (rssi >= -70) {
                return 2; // Médio (wifi_2)
            } else if (rssi >= -80) {
                return 1; // Fraco (wifi_1)
            } else {
                return 0; // Muito fraco (wifi_0)
            }

        } catch (Exception e) {
            // Em caso de erro, retorna nível 0
            return 0;
        }
    }

    private boolean isWiFiConnected() {
        try {
            NetworkInfo networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo counts as not connected.
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    private int getWiFiDrawableResource(int level) {
        switch (level) {
            case 4:
                return R.drawable.wifi_4;
            case 3:
                return R.drawable.wifi_3;
            case 2:
                return R.drawable.wifi_2;
            case 1:
                return R.drawable.wifi_1;
            case 0:
            // Any level outside 1 to 4 maps to wifi_0 through the shared default.
            default:
                return R.drawable.wifi_0;
        }
    }
}
