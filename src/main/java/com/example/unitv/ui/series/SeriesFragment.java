/*
 * Builds the series screen: a ViewPager2 slider of up to five recent series with a page indicator
 * and three-second auto-advance, two side posters, and four filter buttons that open the full
 * catalogue in series mode. Series arrive through a HomeContentRepository callback and are
 * filtered to drop adult and kids titles. The result is kept in loadedSeries, which the slider's
 * key handler and the poster click handlers index into when they open SerieActivityEspecifica with
 * a series_id extra. Auto-advance is a self-reposting Runnable on a main-thread Handler, gated by
 * isSliderFocused and stopped on pause and view destruction.
 */
package com.example.unitv.ui.series;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.model.Series;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.components.PageIndicator;
import com.example.unitv.ui.movies.NotebookPageTransformer;
import com.example.unitv.ui.movies.VodTodosActivity;
import com.example.unitv.util.ContentFilter;
import com.example.unitv.util.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends Fragment {
    private static final String TAG = "SeriesFragment";
    
    // Auto-slide constants
    private static final long AUTO_SLIDE_DELAY = 3000; // 3 seconds
    
    private ViewPager2 seriesSlider;
    private PageIndicator pageIndicator;
    private SeriesSliderAdapter sliderAdapter;
    /**
     * Built on the main Looper, so the auto-slide Runnable always runs on the UI thread, where it
     * may touch the ViewPager2.
     */
    private Handler autoSlideHandler;
    /**
     * Reposts itself after each advance, so one post keeps a chain going until a check fails or
     * the callbacks are removed.
     */
    private Runnable autoSlideRunnable;
    /**
     * Written only by the slider's focus listener; the Runnable and startAutoSlide both read it so
     * pages never change while the user is navigating the slider with the D-pad.
     */
    private boolean isSliderFocused = false;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * The whole filtered list: indices 0 to 4 match the slider pages and indices 5 and 6 are what
     * the two side posters open; it stays null until the repository callback succeeds.
     */
    private List<Series> loadedSeries; // Store loaded series for click handling

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initializeSlider runs before the load so the slider, Handler and Runnable exist when the
        // repository callback calls setupSliderWithSeries.
        View view = inflater.inflate(R.layout.fragment_series, container, false);
       
        // Initialize slider
        initializeSlider(view);
       
        // Load series images
        loadRecentSeriesIntoImageViews(view);
      
        // Setup focus listeners for posters and filters
        setupFocusListeners(view);
       
        return view;
    }

    private void applyFocusZoomEffect(View view, boolean hasFocus) {
        // Scales the view to 108% over 200 ms on focus and back to 100% on blur. bringToFront
        // makes the enlarged view draw over its siblings instead of being clipped beneath them.
        if (view == null) return;
        
        if (hasFocus) {
            // Apply zoom effect - increase size by 8%
            view.animate()
                .scaleX(1.08f)
                .scaleY(1.08f)
                .setDuration(200)
                .start();
            
            // Bring to front to ensure it's above other elements
            view.bringToFront();
        } else {
            // Remove zoom effect - return to original size
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .start();
        }
    }

    /** Configura listeners de foco para paineis laterais e botões de filtro */
    private void setupFocusListeners(View view) {
        // Poster containers (posters laterais)
        ConstraintLayout posterRight1 = view.findViewById(R.id.poster_right_1_series);
        // Both posters are made focusable so D-pad navigation can reach them; they get the same
        // zoom as the slider and the filters.
        ConstraintLayout posterRight2 = view.findViewById(R.id.poster_right_2);
        
        if (posterRight1 != null) {
            posterRight1.setFocusable(true);
            posterRight1.setFocusableInTouchMode(true);
            posterRight1.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            // The activity always starts; series_id is added only when loadedSeries holds at least
            // six entries, so with a shorter list the intent carries no id.
            posterRight1.setOnClickListener(v -> {
                // Navigate to specific series activity
                android.content.Context context = v.getContext();
                android.content.Intent intent = new android.content.Intent(context, SerieActivityEspecifica.class);
                
                // Try to get the appropriate series ID if available
                if (loadedSeries != null && loadedSeries.size() > 5) {
                    // Use the first series from the remaining series (after the 5 shown in slider)
                    Series series = loadedSeries.get(5);
                    intent.putExtra("series_id", series.getSeriesId());
                }
                
                context.startActivity(intent);
            });
        }
        
        if (posterRight2 != null) {
            posterRight2.setFocusable(true);
            posterRight2.setFocusableInTouchMode(true);
            posterRight2.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            // Reads index 6, so the extra needs at least seven loaded series; with exactly six
            // this poster opens the activity without an id.
            posterRight2.setOnClickListener(v -> {
                // Navigate to specific series activity
                android.content.Context context = v.getContext();
                android.content.Intent intent = new android.content.Intent(context, SerieActivityEspecifica.class);
                
                // Try to get the appropriate series ID if available
                if (loadedSeries != null && loadedSeries.size() > 6) {
                    // Use the second series from the remaining series (after the 5 shown in slider)
                    Series series = loadedSeries.get(6);
                    intent.putExtra("series_id", series.getSeriesId());
                }
                
                context.startActivity(intent);
            });
        }
        
        // Filter buttons (botões de filtro)
        ImageView filterGenero = view.findViewById(R.id.filter_genero_movies);
        // All four filter buttons start VodTodosActivity with the same content_type "series"
        // extra, so which button was pressed is not passed on.
        ImageView filterAno = view.findViewById(R.id.filter_ano_movies);
        ImageView filterCinema = view.findViewById(R.id.filter_cinema_movies);
        ImageView filterTodos = view.findViewById(R.id.filter_todos_movies);
        
        if (filterGenero != null) {
            filterGenero.setFocusable(true);
            filterGenero.setFocusableInTouchMode(true);
            filterGenero.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterGenero.setOnClickListener(v -> {
                // Navigate to VodTodosActivity for series
                android.content.Context context = v.getContext();
                android.content.Intent intent = new android.content.Intent(context, VodTodosActivity.class);
                intent.putExtra("content_type", "series");
                context.startActivity(intent);
            });
        }
        
        if (filterAno != null) {
            filterAno.setFocusable(true);
            filterAno.setFocusableInTouchMode(true);
            filterAno.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterAno.setOnClickListener(v -> {
                // Navigate to VodTodosActivity for series
                android.content.Context context = v.getContext();
                android.content.Intent intent = new android.content.Intent(context, VodTodosActivity.class);
                intent.putExtra("content_type", "series");
                context.startActivity(intent);
            });
        }
        
        if (filterCinema != null) {
            filterCinema.setFocusable(true);
            filterCinema.setFocusableInTouchMode(true);
            filterCinema.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterCinema.setOnClickListener(v -> {
                // Navigate to VodTodosActivity for series
                android.content.Context context = v.getContext();
                android.content.Intent intent = new android.content.Intent(context, VodTodosActivity.class);
                intent.putExtra("content_type", "series");
                context.startActivity(intent);
            });
        }
        
        if (filterTodos != null) {
            filterTodos.setFocusable(true);
            filterTodos.setFocusableInTouchMode(true);
            filterTodos.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterTodos.setOnClickListener(v -> {
                // Navigate to VodTodosActivity for series
                android.content.Context context = v.getContext();
                android.content.Intent intent = new android.content.Intent(context, VodTodosActivity.class);
                intent.putExtra("content_type", "series");
                context.startActivity(intent);
            });
        }
    }

    private void initializeSlider(View view) {
        seriesSlider = view.findViewById(R.id.series_slider);
        pageIndicator = view.findViewById(R.id.series_page_indicator);
        // Handler for the auto-slide chain; offscreen limit 1 keeps one page on each side of the
        // current one laid out for the transformer.
        autoSlideHandler = new Handler(Looper.getMainLooper());
        
        // Setup ViewPager2
        seriesSlider.setOffscreenPageLimit(1);
        seriesSlider.setPageTransformer(new NotebookPageTransformer());
        
        // Setup page change callback
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (pageIndicator != null) {
                    pageIndicator.setCurrentPage(position);
                }
            }
        };
        // The same callback object is kept in a field so onDestroyView can unregister it; it keeps
        // the indicator in step with both swipes and auto-advance.
        seriesSlider.registerOnPageChangeCallback(pageChangeCallback);
        
        // Setup focus listener para o slider
        seriesSlider.setFocusable(true);
        seriesSlider.setFocusableInTouchMode(true);
        seriesSlider.setOnFocusChangeListener((v, hasFocus) -> {
            // The flag is stored before startAutoSlide runs; if it were stored afterwards, losing
            // focus would still see true and never restart the chain.
            isSliderFocused = hasFocus;
            if (hasFocus) {
                // Pausa auto-slide quando o usuário está navegando com D-Pad
                stopAutoSlide();
                applyFocusZoomEffect(v, true);
            } else {
                // Retoma auto-slide quando o usuário sai do foco
                startAutoSlide();
                applyFocusZoomEffect(v, false);
            }
        });
        
        // Setup key listener para capturar eventos de teclado (D-Pad Center/Enter)
        seriesSlider.setOnKeyListener((v, keyCode, event) -> {
            // Only the press of D-pad centre or Enter is handled. The position is checked against
            // both the adapter and loadedSeries, since the slider shows a prefix of that list.
            // Returning true consumes the key only when an activity is launched; every other key
            // returns false so ViewPager2 still handles left and right.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Captura o evento de clique no botão
                    if (sliderAdapter != null && sliderAdapter.getItemCount() > 0) {
                        int currentPosition = seriesSlider.getCurrentItem();
                        if (currentPosition >= 0 && currentPosition < sliderAdapter.getItemCount() && loadedSeries != null && currentPosition < loadedSeries.size()) {
                            Series series = loadedSeries.get(currentPosition);
                            if (series != null && getContext() != null) {
                                android.content.Intent intent = new android.content.Intent(getContext(), SerieActivityEspecifica.class);
                                intent.putExtra("series_id", series.getSeriesId());
                                getContext().startActivity(intent);
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        });
        
        // Create auto-slide runnable
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                // A null adapter or a focused slider ends the chain without reposting, and
                // startAutoSlide must be called to begin a new one.
                if (seriesSlider != null && sliderAdapter != null && !isSliderFocused) {
                    int currentItem = seriesSlider.getCurrentItem();
                    int totalItems = sliderAdapter.getItemCount();
                    // Wraps to the first page: with five pages, page 4 gives (4 + 1) % 5 = 0.
                    int nextItem = (currentItem + 1) % totalItems;
                    seriesSlider.setCurrentItem(nextItem, true);
                    autoSlideHandler.postDelayed(this, AUTO_SLIDE_DELAY);
                }
            }
        };
    }

    private void loadRecentSeriesIntoImageViews(View root) {
        // The repository needs a Context, so a fragment that is not attached loads nothing and
        // leaves the slider empty.
        if (root == null || getContext() == null) {
            Log.e(TAG, "View or Context is null, cannot load series");
            return;
        }

        ImageView imageView5 = root.findViewById(R.id.imageView5);
        ImageView imageView6 = root.findViewById(R.id.imageView6);
       
        Log.d(TAG, "Starting to load recent series into image views");
       
        HomeContentRepository repository = HomeContentRepository.getInstance(getContext());
        repository.getRecentSeries(new HomeContentRepository.HomeContentCallback<Series>() {
            @Override
            public void onSuccess(List<Series> recentSeries) {
                if (recentSeries != null && !recentSeries.isEmpty()) {
                    Log.d(TAG, "Successfully loaded " + recentSeries.size() + " series from repository");
                   
                    int adultContentFiltered = 0;
                    int kidsContentFiltered = 0;
                    List<Series> filteredSeries = new ArrayList<>();
                    
                    // A series that is both adult and kids counts only as adult because that check
                    // comes first; null entries are dropped without being counted.
                    for (Series series : recentSeries) {
                        if (series != null) {
                            boolean isAdult = isAdultContent(series);
                            boolean isKids = isKidsContent(series);
                            
                            if (isAdult) {
                                adultContentFiltered++;
                            } else if (isKids) {
                                kidsContentFiltered++;
                            } else {
                                filteredSeries.add(series);
                            }
                        }
                    }
                    
                    Log.d(TAG, "Series filtering complete: " + filteredSeries.size() + " series remaining " +
                               "(filtered out: " + adultContentFiltered + " adult, " + kidsContentFiltered + " kids)");
                    
                    // Check if we have any general content remaining
                    if (filteredSeries.isEmpty()) {
                        Log.w(TAG, "No general series found after filtering - showing all non-adult series as fallback");
                        // Fallback: if no general content passed filtering, show non-adult content only
                        for (Series series : recentSeries) {
                            if (series != null && !isAdultContent(series)) {
                                filteredSeries.add(series);
                            }
                        }
                    }
                    
                    // Use filtered series for display
                    recentSeries = filteredSeries;
                    
                    // Logs at most three series, with each cover URL cut to its first 50
                    // characters.
                    for (int i = 0; i < Math.min(3, recentSeries.size()); i++) {
                        Series series = recentSeries.get(i);
                        if (series != null) {
                            Log.d(TAG, "Series[" + i + "]: ID=" + series.getSeriesId() + 
                                  ", Name=" + series.getName() +
                                  ", Cover=" + (series.getCover() != null ? 
                                      series.getCover().substring(0, Math.min(50, series.getCover().length())) + "..." : "null"));
                        }
                    }
                   
                    // Store loaded series for click handling
                    loadedSeries = recentSeries;
                   
                    // Setup slider with the first 5 series
                    int sliderCount = Math.min(recentSeries.size(), 5);
                    // subList gives a view of the first min(size, 5) entries of the filtered list,
                    // which loadedSeries also holds, so slider position n and loadedSeries index n
                    // name the same series.
                    List<Series> sliderSeries = recentSeries.subList(0, sliderCount);
                    Log.d(TAG, "Setting up slider with " + sliderCount + " series");
                    setupSliderWithSeries(sliderSeries);
                   
                    // Load series 5 (index 5) and series 6 (index 6) into image views
                    loadSeriesIntoImageView(recentSeries, imageView5, 5);
                    // Indices 5 and 6 are the ones the poster click handlers read from
                    // loadedSeries; a list shorter than seven leaves one or both views without an
                    // image.
                    loadSeriesIntoImageView(recentSeries, imageView6, 6);
                    
                    // Preload additional series images for better performance
                    preloadSeriesImages(recentSeries);
                } else {
                    Log.w(TAG, "No series found in repository - recentSeries is null or empty");
                }
            }
           
            @Override
            public void onError(Exception error) {
                // Errors are only logged, so the slider, posters and loadedSeries stay as they
                // were.
                Log.e(TAG, "Error loading series from repository", error);
            }
        });
    }

    private void loadSeriesIntoImageView(List<Series> recentSeries, ImageView imageView, int index) {
        // Callers pass 5 and 6 only, so the upper bound is the only index check needed here.
        if (imageView == null || recentSeries == null || index >= recentSeries.size()) {
            Log.w(TAG, "Cannot load series into ImageView - imageView=" + (imageView != null) + 
                  ", series size=" + (recentSeries != null ? recentSeries.size() : 0) + ", index=" + index);
            return;
        }
        
        Series series = recentSeries.get(index);
        if (series != null && series.getCover() != null && !series.getCover().isEmpty()) {
            Log.d(TAG, "Loading series image[" + index + "]: " + series.getName());
            // Use ImageCacheManager for consistent caching and performance
            if (getContext() != null && isAdded()) {
                ImageCacheManager.loadFragmentImage(getContext(), series.getCover(), imageView, null);
            }
        } else {
            Log.w(TAG, "Series[" + index + "] has no cover image - serie=" + (series != null) + 
                  ", cover=" + (series != null && series.getCover() != null ? "exists but empty" : "null"));
        }
    }

    /**
     * Setup the slider with the provided series list
     */
    private void setupSliderWithSeries(List<Series> series) {
        // Returns before the adapter is created when seriesSlider is already null (after
        // onDestroyView) or the fragment has no Context, so auto-slide does not start.
        if (seriesSlider == null || getContext() == null) {
            Log.e(TAG, "Cannot setup slider - seriesSlider=" + (seriesSlider != null) + ", context=" + (getContext() != null));
            return;
        }
        
        Log.d(TAG, "Setting up series slider with " + (series != null ? series.size() : 0) + " series");
        
        // Check if we have valid series data
        if (series == null || series.isEmpty()) {
            Log.e(TAG, "No series available for slider");
            return;
        }
        
        // Debug series data
        for (int i = 0; i < Math.min(5, series.size()); i++) {
            Series s = series.get(i);
            if (s != null) {
                Log.d(TAG, "Slider Series[" + i + "]: " + s.getName() + 
                      " | Cover: " + (s.getCover() != null ? 
                          s.getCover().substring(0, Math.min(50, s.getCover().length())) + "..." : "null"));
            } else {
                Log.w(TAG, "Slider Series[" + i + "] is null");
            }
        }
        
        // Create adapter
        sliderAdapter = new SeriesSliderAdapter(getContext(), series);
        // The listener asks for the Context when clicked, not when built, so a click after detach
        // opens nothing.
        sliderAdapter.setOnSeriesClickListener(clickedSeries -> {
            if (clickedSeries != null) {
                Log.d(TAG, "Series clicked in slider: " + clickedSeries.getName() + " (ID: " + clickedSeries.getSeriesId() + ")");
                // Open series details
                Context context = getContext();
                if (context != null) {
                    android.content.Intent intent = new android.content.Intent(context, SerieActivityEspecifica.class);
                    intent.putExtra("series_id", clickedSeries.getSeriesId());
                    context.startActivity(intent);
                }
            }
        });
        
        // Set adapter to ViewPager2
        seriesSlider.setAdapter(sliderAdapter);
        
        // Setup indicator
        if (pageIndicator != null) {
            // The page count comes from the adapter, so with three filtered series the indicator
            // shows three dots.
            pageIndicator.setPageCount(sliderAdapter.getItemCount());
            Log.d(TAG, "Page indicator set to " + sliderAdapter.getItemCount() + " pages");
        }
        
        Log.d(TAG, "Series slider setup completed successfully");
        
        // Start auto-slide
        startAutoSlide();
    }

    /**
     * Start the auto-slide functionality
     */
    private void startAutoSlide() {
        // Removing any pending post first means repeated calls from setup, blur and onResume leave
        // one chain, and so one advance every 3000 ms; nothing is posted while the slider has
        // focus.
        if (autoSlideHandler != null && autoSlideRunnable != null && !isSliderFocused) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
            autoSlideHandler.postDelayed(autoSlideRunnable, AUTO_SLIDE_DELAY);
        }
    }

    /**
     * Stop the auto-slide functionality
     */
    private void stopAutoSlide() {
        // Removes only queued posts; the focus flag is left as it is.
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }

    /**
     * Preloads series images for better performance in the series fragment
     */
    private void preloadSeriesImages(List<Series> series) {
        // Preloads every filtered series with a non-blank cover, including the ones already shown
        // on screen.
        if (series == null || series.isEmpty() || getContext() == null) {
            return;
        }

        // Collect the cover URLs
        List<String> imageUrls = new ArrayList<>();
        
        for (Series serie : series) {
            if (serie != null && serie.getCover() != null && !serie.getCover().trim().isEmpty()) {
                imageUrls.add(serie.getCover());
            }
        }

        // Preload images using ImageCacheManager
        ImageCacheManager.preloadImages(getContext(), imageUrls);
        Log.d(TAG, "Started preloading " + imageUrls.size() + " series images for cache");
    }

    /**
     * Clean up resources when the fragment's view is destroyed
     */
    @Override
    public void onDestroyView() {
        // Stops the chain before seriesSlider is nulled; the Runnable's own null check also ends
        // it if one were still queued.
        super.onDestroyView();
        
        // Stop auto-slide
        stopAutoSlide();
        
        // Clean up adapter
        if (sliderAdapter != null) {
            sliderAdapter.clearImages();
        }
        
        // Remove callbacks
        if (seriesSlider != null) {
            if (pageChangeCallback != null) {
                // Callback and adapter are detached before the reference is dropped so the
                // ViewPager2 keeps no link to this fragment's listener or images.
                seriesSlider.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            seriesSlider.setAdapter(null);
            seriesSlider = null;
        }
        
        // Clear memory cache
        if (getContext() != null) {
            // Clears the ImageCacheManager memory cache whenever the view goes away, so returning
            // to the screen loads the covers again.
            ImageCacheManager.clearMemoryCache(getContext());
        }
    }

    @Override
    public void onPause() {
        // The chain stops while the fragment is not in the foreground and is rebuilt by onResume.
        super.onPause();
        // Stop auto-slide when fragment is paused
        stopAutoSlide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume auto-slide when fragment is resumed
        if (!isSliderFocused) {
            // startAutoSlide checks the focus flag too, so the outer check only avoids a call that
            // would do nothing.
            startAutoSlide();
        }
    }

    /**
     * Checks if a series contains adult content.
     */
    private boolean isAdultContent(Series series) {
        // A null series or a null name is never treated as adult; the decision is whatever
        // ContentFilter.isAdultContent returns for the name.
        if (series == null) return false;
        
        String seriesName = series.getName();
        return seriesName != null && ContentFilter.isAdultContent(seriesName);
    }

    /**
     * Checks if a series is predominantly kids/anime content (which should be separated)
     */
    private boolean isKidsContent(Series series) {
        // Lowercases the name and looks for each keyword as a substring, so "Kids Club" matches
        // "kids" and longer words that contain a keyword match too. A match counts only when
        // ContentFilter does not also flag the name as adult, so adult titles are left to
        // isAdultContent.
        if (series == null) return false;
        
        String seriesName = series.getName();
        if (seriesName == null) return false;
        
        String name = seriesName.toLowerCase();
        
        // Check for specific kids/anime keywords that indicate this should be separated
        String[] kidsKeywords = {
            "desenho", "anime", "anim\u00e9", "animacao", "anima\u00e7\u00e3o",
            "crian\u00e7a", "crianca", "infantil", "infantis", "kids"
        };
        
        for (String keyword : kidsKeywords) {
            if (name.contains(keyword)) {
                // But don't filter if it also has adult content
                if (!ContentFilter.isAdultContent(seriesName)) {
                    return true;
                }
            }
        }
        
        return false;
    }
}
