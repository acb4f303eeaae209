package com.example.unitv.ui.filter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Category;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.movies.MovieActivityEspecifica;
import com.example.unitv.ui.series.SerieActivityEspecifica;
import com.example.unitv.util.GlideRetryHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterActivity extends BaseActivity {
    
    /**
     * Keys used for the type the caller may pass in and for the three selections sent back in the
     * result; only EXTRA_TIPO is read on the way in.
     */
    public static final String EXTRA_TIPO = "extra_tipo";
    public static final String EXTRA_GENERO = "extra_genero";
    public static final String EXTRA_ANO = "extra_ano";
    
    private HorizontalGridView tipoGridView;
    private HorizontalGridView generoGridView;
    private HorizontalGridView anoGridView;
    private VerticalGridView resultsGridView;
    
    private FilterOptionAdapter tipoAdapter;
    private FilterOptionAdapter generoAdapter;
    private FilterOptionAdapter anoAdapter;
    private FilterResultsAdapter resultsAdapter;
    
    private List<String> tipoOptions;
    private List<String> generoOptions;
    private List<String> anoOptions;
    
    private String selectedTipo = "Filmes";
    private String selectedGenero = "Todos";
    private String selectedAno = "Todos";
    
    private View progressContainer;
    private ImageView loadingImageView;
    private AnimationDrawable loadingAnimation;
    
    private View filtersContainer;
    /**
     * Starts true because onCreate shows the container. handleUpNavigation and
     * handleRightNavigation only move focus out of the results grid while this is true.
     */
    private boolean filtersVisible = true;
    private int lastScrollY = 0;
    // Number of columns in the results grid
    private static final int COLUMNS = 7;

    private TextView noResultsTextView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        
        // setupAdapters and the focus post below both use these views, so they are looked up
        // first.
        initViews();
        
        // The option lists must exist before the Intent check, which validates the requested type
        // against tipoOptions.
        initData();
        
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_TIPO)) {
            String preSelectedTipo = intent.getStringExtra(EXTRA_TIPO);
            // A type not in tipoOptions is ignored and the default Filmes is kept. For example, an
            // extra of "Kids" is accepted but "Kid" is not.
            if (preSelectedTipo != null && tipoOptions.contains(preSelectedTipo)) {
                selectedTipo = preSelectedTipo;
                android.util.Log.d("FilterActivity", "Pre-selected tipo from Intent: " + selectedTipo);
            }
        }
        
        // This runs before the adapters exist. For Kids it only swaps generoOptions, which
        // setupAdapters then reads. For other types the worker posts its update to the UI thread.
        // That post can only run after onCreate returns, and by then generoAdapter has been
        // created.
        updateGeneroOptions(selectedTipo);
        
        setupAdapters();
        
        if (filtersContainer != null) {
            filtersContainer.setVisibility(View.VISIBLE);
        }
        
        // Posted so that focus and selection are applied after the grid has its adapter. The
        // fallback to position 0 covers a type missing from the list.
        tipoGridView.post(() -> {
            tipoGridView.requestFocus();
            
            int initialPosition = tipoOptions.indexOf(selectedTipo);
            if (initialPosition >= 0) {
                tipoGridView.setSelectedPosition(initialPosition);
            } else {
                tipoGridView.setSelectedPosition(0);
            }
        });
    }
    
    private void initViews() {
        tipoGridView = findViewById(R.id.tipo_grid_view);
        generoGridView = findViewById(R.id.genero_grid_view);
        anoGridView = findViewById(R.id.ano_grid_view);
        resultsGridView = findViewById(R.id.filter_results_container);
        
        progressContainer = findViewById(R.id.progress_container);
        loadingImageView = findViewById(R.id.loading_animation);
        
        filtersContainer = findViewById(R.id.filters_container);

        noResultsTextView = findViewById(R.id.no_results);
        if (noResultsTextView != null) {
            noResultsTextView.setVisibility(View.GONE);
        }
    }
    
    private void initData() {
        tipoOptions = new ArrayList<>();
        tipoOptions.add("Filmes");
        tipoOptions.add("S\u00e9ries");
        tipoOptions.add("Kids");
        
        anoOptions = new ArrayList<>();
        anoOptions.add("Todos");
        Calendar calendario = Calendar.getInstance();
        int anoAtual = calendario.get(Calendar.YEAR);
        int anoInicial = 1900;
        for (int ano = anoAtual; ano >= anoInicial; ano--) {
            anoOptions.add(String.valueOf(ano));
        }
        
        generoOptions = new ArrayList<>();
        generoOptions.add("Todos");
    }
    
    private void updateGeneroOptions(String tipo) {
        List<String> newGeneroOptions = new ArrayList<>();
        newGeneroOptions.add("Todos");
        
        if ("Kids".equals(tipo)) {
            generoOptions = newGeneroOptions;
            selectedGenero = "Todos";
            if (generoAdapter != null) {
                generoAdapter.updateOptions(newGeneroOptions, selectedGenero);
            }
        } else {
            new Thread(() -> {
                try {
                    AppDatabase db = DatabaseManager.getInstance(this).getDatabase();
                    String categoryType;

                    switch (tipo) {
                        case "Filmes":
                            categoryType = "vod";
                            break;
                        case "S\u00e9ries":
                            categoryType = "series";
                            break;
                        default:
                            categoryType = null;
                            break;
                    }
                    
                    if (categoryType != null) {
                        List<Category> categories = db.categoryDao().getByType(categoryType);
                        for (Category category : categories) {
                            String categoryName = category.getCategoryName();
                            
                            // Null or blank names are skipped before cleaning.
                            if (categoryName == null || categoryName.trim().isEmpty()) {
                                continue;
                            }
                            
                            // Options are shown with cleaned names, so applyFilters must clean
                            // category names the same way to map a genre back to its id. Several
                            // categories that clean to the same name appear as duplicate options.
                            String cleanedName = cleanCategoryName(categoryName);
                            
                            if (!isAdultCategory(cleanedName)) {
                                newGeneroOptions.add(cleanedName);
                            }
                        }
                    }
                    
                    runOnUiThread(() -> {
                        generoOptions = newGeneroOptions;
                        selectedGenero = "Todos";

                        if (generoAdapter != null) {
                            generoAdapter.updateOptions(newGeneroOptions, selectedGenero);
                        }
                    });
                    
                } catch (Exception e) {
                    runOnUiThread(() -> {
                        generoOptions = newGeneroOptions;
                        selectedGenero = "Todos";

                        if (generoAdapter != null) {
                            generoAdapter.updateOptions(newGeneroOptions, selectedGenero);
                        }
                    });
                }
            }).start();
        }
    }
    
    /**
     * Removes every bracketed lang tag anywhere in the name and trims what is left. For example,
     * "Drama [lang=xx]" becomes "Drama". A name made only of a tag becomes empty, and null stays
     * null.
     */
    private String cleanCategoryName(String originalName) {
        if (originalName == null) return null;
        
        // Strip "[lang=...]" tags from the category name
        String cleaned = originalName.replaceAll("\\[lang=[^\\]]*\\]", "");
        
        cleaned = cleaned.trim();
        
        return cleaned;
    }
    
    /**
     * Case-insensitive substring test against a fixed keyword list. A match anywhere excludes the
     * category, even inside a longer word: "Sexta Feira" lowercases to "sexta feira", which
     * contains "sex", so it is dropped. Null counts as not adult.
     */
    private boolean isAdultCategory(String categoryName) {
        if (categoryName == null) return false;

        String lowerCategory = categoryName.toLowerCase();

        String[] adultKeywords = {
            "adulto", "adult", "xxx", "+18", "porno", "porn", "sexy",
            "playboy", "gay", "l\u00e9sbica", "lesbica", "lesbian", "transsexual",
            "sexual", "sex", "brasileirinhas", "mofos", "hustler",
            "brazzers", "sex prive", "venus", "sexy hot",
            "sextreme", "sexprive", "anal", "buceta", "erotic"
        };

        for (String keyword : adultKeywords) {
            if (lowerCategory.contains(keyword)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Wraps the three option lists and an empty result list in adapters, wires each click to
     * update its selection and requery, then runs the first query. Later genre changes replace the
     * genre list through updateOptions rather than editing it.
     */
    private void setupAdapters() {
        setupHorizontalGridView(tipoGridView);
        setupHorizontalGridView(generoGridView);
        setupHorizontalGridView(anoGridView);
        setupVerticalGridView(resultsGridView);
        
        tipoAdapter = new FilterOptionAdapter(tipoOptions, selectedTipo, new FilterOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String option) {
                selectedTipo = option;
                updateGeneroOptions(option);
                tipoAdapter.setSelectedOption(option);
                applyFilters();
            }
        });
        tipoGridView.setAdapter(tipoAdapter);
        
        generoAdapter = new FilterOptionAdapter(generoOptions, selectedGenero, new FilterOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String option) {
                // Only the genre changes here; the type and year selections are kept.
                selectedGenero = option;
                generoAdapter.setSelectedOption(option);
                applyFilters();
            }
        });
        generoGridView.setAdapter(generoAdapter);
        
        anoAdapter = new FilterOptionAdapter(anoOptions, selectedAno, new FilterOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String option) {
                selectedAno = option;
                anoAdapter.setSelectedOption(option);
                applyFilters();
            }
        });
        anoGridView.setAdapter(anoAdapter);
        
        // Results start empty and are filled later by the asynchronous applyFilters.
        resultsAdapter = new FilterResultsAdapter(new ArrayList<>(), new FilterResultsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterResultItem item) {
                openContentDetails(item);
            }
        });
        resultsGridView.setAdapter(resultsAdapter);
        
        // First query, using the defaults or the type passed in the Intent.
        applyFilters();
    }
    
    /**
     * Shared layout for the option rows. The focused item is kept 10% in from the start edge, and
     * both-edge alignment keeps the row's ends flush. Scrolling follows focus one item at a time,
     * with 20 px between items.
     */
    private void setupHorizontalGridView(HorizontalGridView gridView) {
        gridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
        gridView.setWindowAlignmentOffsetPercent(10f);
        gridView.setItemAlignmentOffsetPercent(0f);
        gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
        gridView.setItemSpacing(20);
        gridView.setFocusSearchDisabled(false);
        gridView.setHasFixedSize(false);
    }
    
    private void setupVerticalGridView(VerticalGridView gridView) {
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE);
        gridView.setWindowAlignmentOffsetPercent(10f);
        gridView.setItemAlignmentOffsetPercent(0f);
        gridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ITEM);
        gridView.setItemSpacing(20);
        gridView.setFocusSearchDisabled(false);
        gridView.setHasFixedSize(false);
        
        // Any vertical scroll of the results brings the filters back if they were hidden.
        gridView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            private int totalScrollY = 0;
            
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                
                checkSecondRowVisibility(gridView);
            }
        });
    }

    /**
     * Keys on the results grid are checked first so that up and right can jump to the year row; if
     * those helpers return false, the key falls through. Enter and center only get here when no
     * option or result view consumed them, because those views' key listeners see them first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        android.util.Log.d("FilterActivity", "onKeyDown called - KeyCode: " + keyCode + ", Event: " + event);
        
        View focusedView = getCurrentFocus();
        if (focusedView == resultsGridView || (resultsGridView != null && resultsGridView.hasFocus())) {
            android.util.Log.d("FilterActivity", "Grid has focus - checking navigation");
            
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                android.util.Log.d("FilterActivity", "DPAD_UP detected");
                if (handleUpNavigation(resultsGridView)) {
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                android.util.Log.d("FilterActivity", "DPAD_RIGHT detected");
                if (handleRightNavigation(resultsGridView)) {
                    return true;
                }
            }
        }
        
        // Back does not cancel. Like enter, it returns the current selections with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnFilterResults();
            return true;
        }
        
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            returnFilterResults();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    private void returnFilterResults() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_TIPO, selectedTipo);
        returnIntent.putExtra(EXTRA_GENERO, selectedGenero);
        returnIntent.putExtra(EXTRA_ANO, selectedAno);
        
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    
    public String getSelectedTipo() {
        return selectedTipo;
    }
    
    public String getSelectedGenero() {
        return selectedGenero;
    }
    
    public String getSelectedAno() {
        return selectedAno;
    }
    
    /**
     * Sets the frame animation afresh on each call and keeps it in loadingAnimation so that
     * hideLoading and onDestroy can stop it. The cast requires the loading_animation resource to
     * be an animation drawable.
     */
    private void showLoading() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
            if (loadingImageView != null) {
                loadingImageView.setImageResource(R.drawable.loading_animation);
                AnimationDrawable drawable = (AnimationDrawable) loadingImageView.getDrawable();
                if (drawable != null) {
                    loadingAnimation = drawable;
                    loadingAnimation.start();
                }
            }
        }
    }
    
    /**
     * Hides the overlay and stops the animation only if it is still running.
     */
    private void hideLoading() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }
    
    /**
     * Each call starts its own thread, which waits 500 ms and then reads the database. It builds
     * FilterResultItem rows from selectedTipo, selectedGenero and selectedAno as they stand at
     * that moment and posts them to the UI thread. Calls do not cancel one another, so the last
     * thread to finish decides what the grid shows. Any exception clears the grid and shows the
     * no-results label.
     */
    private void applyFilters() {
        showLoading();
        new Thread(() -> {
            try {
                Thread.sleep(500);
                
                List<FilterResultItem> results = new ArrayList<>();
                AppDatabase db = DatabaseManager.getInstance(this).getDatabase();
                
                // Movies start from all non-adult streams, are narrowed by genre category id, then
                // by the year in the title.
                if ("Filmes".equals(selectedTipo)) {
                    List<VodStream> movies = db.vodStreamDao().getAllNonAdult();
                    
                    // The genre is turned into the id of the first vod category whose cleaned name
                    // equals it. If no category matches, the result is empty rather than
                    // unfiltered.
                    if (!"Todos".equals(selectedGenero)) {
                        List<Category> vodCategories = db.categoryDao().getByType("vod");
                        String selectedCategoryId = null;
                        
                        for (Category category : vodCategories) {
                            String cleanedName = cleanCategoryName(category.getCategoryName());
                            if (selectedGenero.equals(cleanedName)) {
                                selectedCategoryId = category.getCategoryId();
                                break;
                            }
                        }
                        
                        if (selectedCategoryId != null) {
                            List<VodStream> filteredMovies = new ArrayList<>();
                            for (VodStream movie : movies) {
                                if (selectedCategoryId.equals(movie.getCategoryId())) {
                                    filteredMovies.add(movie);
                                }
                            }
                            movies = filteredMovies;
                        } else {
                            movies = new ArrayList<>();
                        }
                    }
                    
                    for (VodStream movie : movies) {
                        if (shouldIncludeByYear(movie.getName(), selectedAno)) {
                            results.add(new FilterResultItem(movie));
                        }
                    }
                    
                } else if ("S\u00e9ries".equals(selectedTipo)) {
                    // Series go through the same steps, using series categories.
                    List<Series> series = db.seriesDao().getAllNonAdult();
                    
                    if (!"Todos".equals(selectedGenero)) {
                        List<Category> seriesCategories = db.categoryDao().getByType("series");
                        String selectedCategoryId = null;
                        
                        for (Category category : seriesCategories) {
                            String cleanedName = cleanCategoryName(category.getCategoryName());
                            if (selectedGenero.equals(cleanedName)) {
                                selectedCategoryId = category.getCategoryId();
                                break;
                            }
                        }
                        
                        if (selectedCategoryId != null) {
                            List<Series> filteredSeries = new ArrayList<>();
                            for (Series s : series) {
                                if (selectedCategoryId.equals(s.getCategoryId())) {
                                    filteredSeries.add(s);
                                }
                            }
                            series = filteredSeries;
                        } else {
                            series = new ArrayList<>();
                        }
                    }
                    
                    for (Series s : series) {
                        if (shouldIncludeByYear(s.getName(), selectedAno)) {
                            results.add(new FilterResultItem(s));
                        }
                    }
                    
                } else if ("Kids".equals(selectedTipo)) {
                    // Kids ignores the genre and applies only the year test. Its items are movies,
                    // so they open the movie screen.
                    List<VodStream> kidsMovies = db.vodStreamDao().getKidsMovies(1000);
                    
                    for (VodStream movie : kidsMovies) {
                        if (shouldIncludeByYear(movie.getName(), selectedAno)) {
                            results.add(new FilterResultItem(movie));
                        }
                    }
                }
                
                // Views may only be touched on the main thread. The no-results label is shown
                // exactly when the list is empty.
                runOnUiThread(() -> {
                    hideLoading();
                    if (resultsAdapter != null) {
                        resultsAdapter.updateResults(results);
                    }
                    if (noResultsTextView != null) {
                        if (results.isEmpty()) {
                            noResultsTextView.setVisibility(View.VISIBLE);
                        } else {
                            noResultsTextView.setVisibility(View.GONE);
                        }
                    }
                });
                
            } catch (Exception e) {
                runOnUiThread(() -> {
                    hideLoading();
                    if (resultsAdapter != null) {
                        resultsAdapter.updateResults(new ArrayList<>());
                    }
                    if (noResultsTextView != null) {
                        noResultsTextView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }
    
    private boolean shouldIncludeByYear(String name, String selectedAno) {
        if ("Todos".equals(selectedAno)) {
            return true;
        }
        
        if (name == null) {
            return true;
        }
        
        return name.contains(selectedAno);
    }
    
    /**
     * VOD items open the movie screen with stream_id; all other items open the series screen with
     * series_id. The id comes from FilterResultItem, which copied it from the stream or series.
     */
    private void openContentDetails(FilterResultItem item) {
        Intent intent;
        if (item.getType() == FilterResultItem.Type.VOD_STREAM) {
            intent = new Intent(this, MovieActivityEspecifica.class);
            intent.putExtra("stream_id", item.getId());
        } else {
            intent = new Intent(this, SerieActivityEspecifica.class);
            intent.putExtra("series_id", item.getId());
        }
        startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        // Stops the loading animation if it is still running when the screen closes.
        super.onDestroy();
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }
    
    /**
     * Called on every scroll of the results. It can only show the filters and does nothing when
     * they are already visible.
     */
    private void checkSecondRowVisibility(VerticalGridView gridView) {
        if (filtersContainer != null && !filtersVisible) {
            showFilters();
        }
    }
    
    /**
     * The flag is cleared before the 300 ms slide-up, so repeated calls do nothing. When the slide
     * ends, the container is set GONE and its translation reset to 0, so showFilters starts from a
     * known state.
     */
    private void hideFilters() {
        if (filtersContainer != null && filtersVisible) {
            filtersVisible = false;
            
            clearFilterNavigation();
            
            filtersContainer.animate()
                .translationY(-filtersContainer.getHeight())
                .setDuration(300)
                .withEndAction(() -> {
                    filtersContainer.setVisibility(View.GONE);
                    filtersContainer.setTranslationY(0);
                })
                .start();
        }
    }
    
    /**
     * Makes the container visible one height above its place and slides it down over 300 ms. Focus
     * links are set only after the slide ends.
     */
    private void showFilters() {
        if (filtersContainer != null && !filtersVisible) {
            filtersVisible = true;
            filtersContainer.setVisibility(View.VISIBLE);
            filtersContainer.setTranslationY(-filtersContainer.getHeight());
            
            filtersContainer.animate()
                .translationY(0)
                .setDuration(300)
                .withEndAction(() -> {
                    setupFilterNavigation();
                })
                .start();
        }
    }
    
    /**
     * Chains focus down from tipo to genero to ano to the results grid, and up in reverse, by view
     * id.
     */
    private void setupFilterNavigation() {
        if (tipoGridView != null) {
            tipoGridView.setNextFocusDownId(R.id.genero_grid_view);
        }
        
        if (generoGridView != null) {
            generoGridView.setNextFocusUpId(R.id.tipo_grid_view);
            generoGridView.setNextFocusDownId(R.id.ano_grid_view);
        }
        
        if (anoGridView != null) {
            anoGridView.setNextFocusUpId(R.id.genero_grid_view);
            anoGridView.setNextFocusDownId(R.id.filter_results_container);
        }
    }
    
    private void clearFilterNavigation() {
    }
    
    /**
     * Returns true only when it moves focus to the year grid, which needs the selected result to
     * be in row 0. The row is position / COLUMNS: position 5 gives row 0 and jumps, while position
     * 9 gives row 1 and the key falls through. A position of -1 means nothing is selected.
     */
    private boolean handleUpNavigation(VerticalGridView gridView) {
        if (!filtersVisible) {
            android.util.Log.d("FilterActivity", "Filters not visible - ignoring DPAD_UP");
            return false;
        }
        
        try {
            int currentPosition = gridView.getSelectedPosition();
            android.util.Log.d("FilterActivity", "DPAD_UP - Position: " + currentPosition + ", FiltersVisible: " + filtersVisible);
            
            if (currentPosition != -1) {
                int currentRow = currentPosition / COLUMNS;
                android.util.Log.d("FilterActivity", "Current row: " + currentRow);
                
                if (currentRow == 0) {
                    if (anoGridView != null && anoGridView.getVisibility() == View.VISIBLE) {
                        android.util.Log.d("FilterActivity", "Navigating to filters!");
                        anoGridView.requestFocus();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("FilterActivity", "Error in handleUpNavigation: " + e.getMessage());
        }
        return false;
    }
    
    /**
     * Jumps to the year grid only from position COLUMNS − 1, which is index 6, the last cell of
     * the first row. Every other position, including the ends of later rows, returns false.
     */
    private boolean handleRightNavigation(VerticalGridView gridView) {
        if (!filtersVisible) {
            android.util.Log.d("FilterActivity", "Filters not visible - ignoring DPAD_RIGHT");
            return false;
        }
        
        try {
            int currentPosition = gridView.getSelectedPosition();
            android.util.Log.d("FilterActivity", "DPAD_RIGHT - Position: " + currentPosition);
            
            if (currentPosition != -1) {
                if (currentPosition == COLUMNS - 1) {
                    android.util.Log.d("FilterActivity", "Last item of first row - navigating to filters!");
                    if (anoGridView != null && anoGridView.getVisibility() == View.VISIBLE) {
                        anoGridView.requestFocus();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("FilterActivity", "Error in handleRightNavigation: " + e.getMessage());
        }
        return false;
    }

    /**
     * Adapter for one row of text options with one marked as selected. The selected look comes
     * from setSelected on each text view, so a change in selection needs a full rebind; both
     * setters trigger it with notifyDataSetChanged.
     */
    public static class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.ViewHolder> {
        
        private List<String> options;
        private String selectedOption;
        private OnItemClickListener clickListener;
        
        public interface OnItemClickListener {
            void onItemClick(String option);
        }
        
        public FilterOptionAdapter(List<String> options, String selectedOption, OnItemClickListener clickListener) {
            this.options = options != null ? options : new ArrayList<>();
            // Null becomes an empty string, which matches no option, so nothing is shown as
            // selected.
            this.selectedOption = selectedOption != null ? selectedOption : "";
            this.clickListener = clickListener;
        }
        
        public void setSelectedOption(String option) {
            this.selectedOption = option;
            notifyDataSetChanged();
        }
        
        public void updateOptions(List<String> newOptions, String newSelectedOption) {
            this.options = newOptions != null ? newOptions : new ArrayList<>();
            this.selectedOption = newSelectedOption != null ? newSelectedOption : "";
            notifyDataSetChanged();
        }
        
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_option, parent, false);
            return new ViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Positions beyond the list show a loading label instead.
            if (options != null && position < options.size()) {
                String option = options.get(position);
                holder.textView.setText(option);
                holder.textView.setFocusable(true);
                holder.textView.setClickable(true);

                holder.textView.setSelected(option.equals(selectedOption));
                
                // Redraws the text when it gains focus so its focused look appears at once.
                holder.textView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        v.invalidate();
                    }
                });
                
                // Listeners are rebound on every bind and capture this position's option, so a
                // recycled view reports the text it now shows.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FilterOptionAdapter.this.clickListener != null) {
                            FilterOptionAdapter.this.clickListener.onItemClick(option);
                        }
                    }
                };
                
                holder.textView.setOnClickListener(clickListener);
                
                // Center and enter on key down are reported like a click and consumed here. This
                // keeps them from reaching the activity's onKeyDown, which would close the screen.
                holder.textView.setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (FilterOptionAdapter.this.clickListener != null) {
                                FilterOptionAdapter.this.clickListener.onItemClick(option);
                            }
                            return true;
                        }
                    }
                    return false;
                });
            } else {
                holder.textView.setText("Carregando...");
            }
        }
        
        @Override
        public int getItemCount() {
            return options != null ? options.size() : 0;
        }
        
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.filter_option_text);
            }
        }
    }

    /**
     * Grid of poster cards whose list is replaced as a whole by updateResults.
     */
    public static class FilterResultsAdapter extends RecyclerView.Adapter<FilterResultsAdapter.ViewHolder> {
        
        private List<FilterResultItem> results;
        private OnItemClickListener clickListener;
        
        public interface OnItemClickListener {
            void onItemClick(FilterResultItem item);
        }
        
        public FilterResultsAdapter(List<FilterResultItem> results, OnItemClickListener clickListener) {
            this.results = results != null ? results : new ArrayList<>();
            this.clickListener = clickListener;
        }
        
        public void updateResults(List<FilterResultItem> newResults) {
            this.results = newResults != null ? newResults : new ArrayList<>();
            notifyDataSetChanged();
        }
        
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_movie_horizontal, parent, false);
            return new ViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (results != null && position < results.size()) {
                FilterResultItem item = results.get(position);
                
                holder.titleTextView.setText(item.getTitle());
                // The rating is shown with one decimal only when it is positive; for example, 3.75
                // displays as 3.8, with the separator following the default locale. Zero or a
                // negative value hides the rating container.
                if (item.getRating() > 0) {
                    holder.ratingTextView.setText(String.format("%.1f", item.getRating()));
                    holder.ratingContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.ratingContainer.setVisibility(View.GONE);
                }
                
                // A null or empty URL falls back to the platform gallery icon without calling the
                // loader.
                if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                    GlideRetryHelper.loadMoviePoster(
                        holder.posterImageView.getContext(),
                        item.getImageUrl(),
                        holder.posterImageView,
                        null
                    );
                } else {
                    holder.posterImageView.setImageResource(android.R.drawable.ic_menu_gallery);
                }
                
                holder.itemView.setFocusable(true);
                holder.itemView.setClickable(true);
                
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FilterResultsAdapter.this.clickListener != null) {
                            FilterResultsAdapter.this.clickListener.onItemClick(item);
                        }
                    }
                };
                
                holder.itemView.setOnClickListener(clickListener);
                
                // Same key handling as the option rows: center or enter opens the item and is
                // consumed.
                holder.itemView.setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                            if (FilterResultsAdapter.this.clickListener != null) {
                                FilterResultsAdapter.this.clickListener.onItemClick(item);
                            }
                            return true;
                        }
                    }
                    return false;
                });
            }
        }
        
        @Override
        public int getItemCount() {
            return results != null ? results.size() : 0;
        }
        
        public static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView posterImageView;
            TextView titleTextView;
            TextView ratingTextView;
            View ratingContainer;
            
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                posterImageView = itemView.findViewById(R.id.movie_poster);
                titleTextView = itemView.findViewById(R.id.movie_title);
                ratingTextView = itemView.findViewById(R.id.movie_rating);
                ratingContainer = itemView.findViewById(R.id.rating_container);
            }
        }
    }
    
    /**
     * Wraps a movie or a series in one shape for the results grid. It copies id, title, image URL
     * and 5-based rating from the source when built and keeps the source for asVodStream and
     * asSeries.
     */
    public static class FilterResultItem {
        public enum Type {
            VOD_STREAM,
            SERIES
        }
        
        private Type type;
        private int id;
        private String title;
        private String imageUrl;
        private double rating;
        /**
         * Source object, typed by the type field; the two accessors below cast it back.
         */
        private Object originalItem;
        
        public FilterResultItem(VodStream vodStream) {
            this.type = Type.VOD_STREAM;
            this.id = vodStream.getStreamId();
            this.title = vodStream.getName();
            this.imageUrl = vodStream.getStreamIcon();
            this.rating = vodStream.getRating5Based();
            this.originalItem = vodStream;
        }
        
        public FilterResultItem(Series series) {
            this.type = Type.SERIES;
            this.id = series.getSeriesId();
            this.title = series.getName();
            this.imageUrl = series.getCover();
            this.rating = series.getRating5Based();
            this.originalItem = series;
        }
        
        public Type getType() { return type; }
        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getImageUrl() { return imageUrl; }
        public double getRating() { return rating; }
        
        /**
         * Returns the source only when the type matches and null otherwise, so the cast cannot
         * fail.
         */
        public VodStream asVodStream() {
            return type == Type.VOD_STREAM ? (VodStream) originalItem : null;
        }
        
        public Series asSeries() {
            return type == Type.SERIES ? (Series) originalItem : null;
        }
    }
}
