/*
 * Preloads a small set of images for three content sections in the background. It reads up to ten
 * recent non-adult movies, ten recent non-adult series and ten kids movies from the database,
 * collects their non-blank image URLs and hands each list to ImageCacheManager.preloadImages. The
 * sections run one after another in that fixed order, with a cancellation check between them. Each
 * section catches its own errors, so a failing section is logged and the next one still runs.
 */
package com.example.unitv.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.util.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

public class PreloadFragmentImagesWorker extends Worker {

    /**
     * This is passed as the row limit to each of the three DAO queries, so a run hands over at
     * most ten URLs per section and thirty in total.
     */
    private static final int MAX_IMAGES_PER_FRAGMENT = 10; // Загружаем первые 10 изображений для каждого фрагмента
    private static final String TAG = "PreloadFragmentImagesWorker";

    public PreloadFragmentImagesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Log.d(TAG, "Starting fragment images preloading...");

            // Получаем доступ к базе данных
            AppDatabase db = DatabaseManager.getInstance(getApplicationContext()).getDatabase();

            // Предзагружаем изображения для всех фрагментов
            preloadMoviesImages(db);
            // Each preload step swallows its own exceptions, so only these checks and the outer
            // catch can turn the run into failure; a section that errors still leads to success.
            if (isStopped()) {
                Log.d(TAG, "Worker was cancelled during movies preload");
                return Result.failure();
            }

            preloadSeriesImages(db);
            if (isStopped()) {
                Log.d(TAG, "Worker was cancelled during series preload");
                return Result.failure();
            }

            // No cancellation check follows this last step, so the result is success once it
            // returns.
            preloadKidsImages(db);

            Log.d(TAG, "Fragment images preloading completed successfully");
            return Result.success();

        } catch (Exception e) {
            Log.e(TAG, "Error during fragment images preloading", e);
            return Result.failure();
        }
    }

    private void preloadMoviesImages(AppDatabase db) {
        try {
            Log.d(TAG, "Preloading movies images...");
            
            List<VodStream> movies = db.vodStreamDao().getRecentMoviesNonAdult(MAX_IMAGES_PER_FRAGMENT);
            // A null or empty result skips only this section; the later sections still run.
            if (movies == null || movies.isEmpty()) {
                Log.d(TAG, "No movies found for preloading");
                return;
            }

            List<String> imageUrls = new ArrayList<>();
            // Null rows and null or whitespace-only icons are dropped, so the list can be shorter
            // than the query result; the logged count is the number of URLs handed over.
            for (VodStream movie : movies) {
                if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().trim().isEmpty()) {
                    imageUrls.add(movie.getStreamIcon());
                }
            }

            // An empty URL list skips the cache call entirely.
            if (!imageUrls.isEmpty()) {
                ImageCacheManager.preloadImages(getApplicationContext(), imageUrls);
                Log.d(TAG, "Preloaded " + imageUrls.size() + " movies images");
            }

        } catch (Exception e) {
            Log.w(TAG, "Error preloading movies images", e);
        }
    }

    private void preloadSeriesImages(AppDatabase db) {
        try {
            Log.d(TAG, "Preloading series images...");
            
            List<Series> series = db.seriesDao().getRecentSeriesNonAdult(MAX_IMAGES_PER_FRAGMENT);
            if (series == null || series.isEmpty()) {
                Log.d(TAG, "No series found for preloading");
                return;
            }

            List<String> imageUrls = new ArrayList<>();
            // Series use the cover field instead of a stream icon; the filtering otherwise matches
            // the movies step.
            for (Series serie : series) {
                if (serie != null && serie.getCover() != null && !serie.getCover().trim().isEmpty()) {
                    imageUrls.add(serie.getCover());
                }
            }

            if (!imageUrls.isEmpty()) {
                ImageCacheManager.preloadImages(getApplicationContext(), imageUrls);
                Log.d(TAG, "Preloaded " + imageUrls.size() + " series images");
            }

        } catch (Exception e) {
            Log.w(TAG, "Error preloading series images", e);
        }
    }

    private void preloadKidsImages(AppDatabase db) {
        try {
            Log.d(TAG, "Preloading kids images...");
            
            // Kids movies come from a separate query on the same DAO as movies and are filtered
            // the same way by stream icon.
            List<VodStream> kidsMovies = db.vodStreamDao().getKidsMovies(MAX_IMAGES_PER_FRAGMENT);
            if (kidsMovies == null || kidsMovies.isEmpty()) {
                Log.d(TAG, "No kids movies found for preloading");
                return;
            }

            List<String> imageUrls = new ArrayList<>();
            for (VodStream movie : kidsMovies) {
                if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().trim().isEmpty()) {
                    imageUrls.add(movie.getStreamIcon());
                }
            }

            if (!imageUrls.isEmpty()) {
                ImageCacheManager.preloadImages(getApplicationContext(), imageUrls);
                Log.d(TAG, "Preloaded " + imageUrls.size() + " kids images");
            }

        } catch (Exception e) {
            Log.w(TAG, "Error preloading kids images", e);
        }
    }
}
