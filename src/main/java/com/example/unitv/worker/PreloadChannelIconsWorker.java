/*
 * Warms the image cache with every live channel's icon in the background. It reads all streams
 * from the database and asks Glide to preload each non-blank icon URL at 200x200, logging progress
 * as it goes. Cancellation is checked before each channel, and an error on one channel is logged
 * and skipped.
 */
package com.example.unitv.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.LiveStream;

import java.util.List;

public class PreloadChannelIconsWorker extends Worker {

    /**
     * This counts started preloads, not channels: a channel with a blank icon does not advance it,
     * so a progress line appears after the 20th, 40th and later icon requests.
     */
    private static final int BATCH_SIZE = 20; // Шаг логирования прогресса
    private static final String TAG = "PreloadChannelIconsWorker";

    public PreloadChannelIconsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Log.d(TAG, "Starting channel icon preloading...");

            // Получаем доступ к базе данных
            AppDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
            
            // Получаем все каналы
            List<LiveStream> allChannels = db.liveStreamDao().getAllStreams();
            
            // An empty or null list is a normal outcome, not an error, so the work still reports
            // success.
            if (allChannels == null || allChannels.isEmpty()) {
                Log.d(TAG, "No channels found for icon preloading");
                return Result.success();
            }

            Log.d(TAG, "Found " + allChannels.size() + " channels for icon preloading");

            // Инициализируем Glide
            RequestManager glideManager = Glide.with(getApplicationContext());

            int preloadedCount = 0;
            int batchCount = 0;

            for (int i = 0; i < allChannels.size(); i++) {
                // Проверяем, не был ли воркер отменен
                if (isStopped()) {
                    Log.d(TAG, "Worker was cancelled, stopping icon preloading");
                    return Result.failure();
                }

                LiveStream channel = allChannels.get(i);
                String iconUrl = channel.getStreamIcon();

                // Null and whitespace-only icon URLs are skipped without being counted.
                if (iconUrl != null && !iconUrl.trim().isEmpty()) {
                    try {
                        // Предзагружаем иконку
                        glideManager
                                .load(iconUrl)
                                .override(200, 200)
                                .preload();

                        preloadedCount++;
                        batchCount++;

                        // Логируем прогресс каждые 20 иконок
                        if (batchCount >= BATCH_SIZE) {
                            Log.d(TAG, "Preloaded " + preloadedCount + " of " + allChannels.size() + " icons...");
                            batchCount = 0;
                        }

                    } catch (Exception e) {
                        Log.w(TAG, "Failed to preload icon for channel: " + channel.getName() + " - " + e.getMessage());
                        // Продолжаем с следующим каналом
                    }
                }
            }

            Log.d(TAG, "Icon preloading completed. Successfully preloaded " + preloadedCount + " icons");
            return Result.success();

        } catch (Exception e) {
            Log.e(TAG, "Error during icon preloading", e);
            return Result.failure();
        }
    }
}
