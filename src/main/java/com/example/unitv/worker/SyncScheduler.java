/*
 * Registers and cancels the app's periodic background syncs with WorkManager under fixed unique
 * names, so each sync has at most one schedule at a time.
 */
package com.example.unitv.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class SyncScheduler {

    /**
     * Периодическая синхронизация потоков раз в 5 часов
     */
    public static void scheduleStreamsSync(Context ctx,
                                           String baseUrl,
                                           String username,
                                           String password) {
        // These are the same key strings as SyncEpgWorker's constants; WorkManager persists the
        // credentials together with the work request.
        Data input = new Data.Builder()
                .putString("BASE_URL", baseUrl)
                .putString("USERNAME", username)
                .putString("PASSWORD", password)
                .build();

        // Каждые 5 часов
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(
                SyncStreamsWorker.class, 
                5, TimeUnit.HOURS)
                .setInputData(input)
                .build();

        // REPLACE cancels any existing schedule with this name and enqueues the new one, so each
        // call restarts the five-hour period with the new credentials.
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                "SyncStreamsWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                req);
    }
    
    /**
     * Периодическая синхронизация футбольных данных каждые 4 часа
     */
    public static void scheduleFootballSync(Context ctx) {
        // No input data or constraints are set, so the work is eligible to run every four hours
        // regardless of network state.
        PeriodicWorkRequest req = new PeriodicWorkRequest.Builder(
                SyncFootballWorker.class, 
                4, TimeUnit.HOURS)
                .build();
                
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork(
                "SyncFootballWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                req);
    }
    
    /**
     * Отменить периодическую синхронизацию футбола
     */
    public static void cancelFootballSync(Context ctx) {
        // This cancels by the same unique name used when scheduling, and does nothing if no such
        // work exists.
        WorkManager.getInstance(ctx).cancelUniqueWork("SyncFootballWorker");
    }
}
