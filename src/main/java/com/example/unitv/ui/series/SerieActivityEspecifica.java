/*
 * Shows one series' detail screen and plays a muted-control preview of one of its episodes.
 * onCreate reads the series id from the intent and the server settings, then loadSeriesInfo
 * fetches the series; populateSeriesInfo fills the header, and populateSeasons builds the season
 * dropdown and hands off to loadEpisodesForSelectedSeason, which on its first run calls
 * autoPlayEpisode and then playEpisode. The fields currentSeriesInfo, availableSeasonNumbers,
 * selectedSeasonIndex and currentPlayingEpisode are shared by these steps, and the season index
 * and last played episode are kept per series in the "unitv_prefs" SharedPreferences. A paged grid
 * of other series is read from the local database on a background thread, and episode clicks or
 * the fullscreen button hand playback to PlayerMovieActivity.
 */
package com.example.unitv.ui.series;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Series;
import com.example.unitv.model.SeriesInfo;
import com.example.unitv.model.WatchProgress;
import com.example.unitv.repository.SeriesInfoRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.player.PlayerMovieActivity;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.IptvSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Acts as its own listener for the related-series grid (clicks and paging) and for the episode
 * list, and supplies its preview player to the playback-settings modal through the PlayerProvider
 * methods at the end of the class.
 */
public class SerieActivityEspecifica extends BaseActivity implements SeriesHorizontalAdapter.OnSeriesClickListener,
        SeriesHorizontalAdapter.OnLoadMoreListener, EpisodesAdapter.OnEpisodeClickListener,
        ModalConfigReproducaoFragment.PlayerProvider {
    
    private static final String TAG = "SerieActivityEspecifica";
    /**
     * Rows per page of related series; the database offset is currentPage * PAGE_SIZE, so the
     * third page (currentPage 2) starts at row 40.
     */
    private static final int PAGE_SIZE = 20;
    
    // UI Elements
    private ConstraintLayout rootLayout;
    /**
     * View references are filled once by initializeUIElements; most uses check for null before
     * touching them.
     */
    private TextView serieTitleText, serieRankText, serieSubtitleText;
    private TextView genreOneText, genreTwoText, genreThreeText;
    private TextView directorNameText, cast1Text, cast2Text, cast3Text;
    private TextView sinopseText;
    private TextView txtTemporadas;
    private TextView seasonSelectorText;
    private ImageView seasonSelectorArrow;
    private LinearLayout seasonSelectorMain;
    private LinearLayout seasonOptionsContainer;
    private HorizontalGridView relatedSeriesGrid;
    private RecyclerView episodesRecyclerView;
    private PlayerView playerView;
    private ImageView loadingAnimationView;
    
    // Data
    private SeriesInfoRepository seriesInfoRepository;
    /**
     * Assigned only by populateSeasons once at least one season is found; while it is null,
     * episode loading, fullscreen and the details modal all return early.
     */
    private SeriesInfo currentSeriesInfo;
    private AppDatabase database;
    private FavoriteManager favoriteManager;
    private SeriesHorizontalAdapter relatedSeriesAdapter;
    private EpisodesAdapter episodesAdapter;
    /**
     * Recreated by initializeExoPlayer and set to null by releasePlayer; the lifecycle methods and
     * playEpisode rely on that null check to decide whether to build a new player.
     */
    private ExoPlayer player;
    /**
     * Episode loaded into the preview player; it drives the list highlight, the fullscreen
     * hand-off and the progress restore, and releasePlayer clears it.
     */
    private SeriesInfo.Episode currentPlayingEpisode;
    
    // State
    private int seriesId = -1;
    /**
     * Labels such as "Temporada 3", kept at the same index as availableSeasonNumbers and as the
     * child views of seasonOptionsContainer.
     */
    private List<String> seasonOptions = new ArrayList<>();
    /**
     * Position in the sorted season list, not a season number: with seasons {2, 5}, index 1 means
     * season 5.
     */
    private int selectedSeasonIndex = 0;
    private boolean isDropdownOpen = false;
    /**
     * Makes the first completed episode load start a preview; later season changes only refresh
     * the list.
     */
    private boolean hasAutoPlayedInitialEpisode = false;
    /**
     * Number of related-series pages already loaded; it is incremented only after a non-empty page
     * arrives.
     */
    private int currentPage = 0;
    /**
     * Guards against overlapping background queries; it is set before the thread starts and
     * cleared on the UI thread.
     */
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    /**
     * Ascending season numbers taken from the TreeSet in populateSeasons; selectedSeasonIndex
     * indexes into this list.
     */
    private List<Integer> availableSeasonNumbers; // List of actual season numbers
    /**
     * Reset by playEpisode and set once the saved position has been handled, because STATE_READY
     * fires again after every seek or rebuffer.
     */
    private boolean hasLoadedPositionForCurrentEpisode = false; // Track if position loaded for current episode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database is assigned before initializeRelatedSeries and the player before the series
        // request starts, because the first page query and the first autoplay both need them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serie_especifica);

        // Initialize UI elements
        initializeUIElements();

        // Show loading animation immediately
        showLoadingAnimation();

        // Initialize managers
        favoriteManager = new FavoriteManager(this);

        // Initialize database
        database = DatabaseManager.getInstance(this).getDatabase();

        // Initialize related series grid
        initializeRelatedSeries();

        // Initialize episodes grid
        initializeEpisodes();

        // Initialize ExoPlayer
        initializeExoPlayer();

        // Get IPTV settings
        IptvSettings iptvSettings = new IptvSettings(this);
        String serverUrl = iptvSettings.getServerUrl();
        String username = iptvSettings.getUsername();
        String password = iptvSettings.getPassword();

        // Handle null values
        if (serverUrl == null) {
            // Nulls become empty strings so the isEmpty check below and the repository request
            // need no separate null handling.
            serverUrl = "";
        }
        if (username == null) {
            username = "";
        }
        if (password == null) {
            password = "";
        }

        // Initialize repository with the server URL
        if (!serverUrl.isEmpty()) {
            // With no server URL the repository stays null, so no request is sent and the loading
            // overlay is hidden in the branch below.
            seriesInfoRepository = new SeriesInfoRepository(serverUrl);
        }

        // Get series_id from intent
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("series_id")) {
            seriesId = intent.getIntExtra("series_id", -1);
            // Both an id and a repository are required; otherwise the overlay started above would
            // stay on screen with nothing to end it, so it is hidden here.
            if (seriesId != -1 && seriesInfoRepository != null) {
                loadSeriesInfo(username, password, seriesId);
            } else {
                // Hide loading animation if no series ID or repository
                hideLoadingAnimation();
                Log.w(TAG, "No series ID or repository available - hiding loading animation");
            }
        } else {
            // Hide loading animation if no series ID provided
            hideLoadingAnimation();
            Log.w(TAG, "No series ID provided - hiding loading animation");
        }

        // Initialize season selector
        initializeSeasonSelector();

        // Initialize language button
        LinearLayout btnLanguage = findViewById(R.id.button_language_serie);
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                // The modal is given this activity as its PlayerProvider, so it reads the
                // preview's player, track selector and subtitle view through the overrides at the
                // end of the class.
                ModalConfigReproducaoFragment modalConfig = new ModalConfigReproducaoFragment();
                modalConfig.setPlayerProvider(SerieActivityEspecifica.this);
                modalConfig.show(fm, "modal_config_reproducao");
            }
        });

        // Initialize resolution button
        LinearLayout btnResolution = findViewById(R.id.resolution_button_serie);
        btnResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                ModalResolucaoFragment modalResolucao = new ModalResolucaoFragment();
                modalResolucao.show(fm, "modal_resolucao");
            }
        });

        // Make series details clickable for modal
        int[] clickableIds = {
            R.id.sinopse_txtl_serie,
            R.id.cast1l_serie,
            R.id.director_namel_serie,
            R.id.genre_one_serie
        };
        
        // Each of these detail views opens the same details modal; ids missing from the layout are
        // skipped instead of failing.
        for (int id : clickableIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSeriesDetailsModal();
                    }
                });
            }
        }

        // Initialize favorites button
        LinearLayout favoritesButton = findViewById(R.id.favorites_button);
        // The icon is looked up once and captured by the click listener, so toggling and the
        // initial state update the same view.
        ImageView favoritesIcon = favoritesButton.findViewById(R.id.favorites_icon);
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSeriesFavorite(favoritesIcon);
            }
        });
        // Shows the stored favorite state at creation time; with seriesId -1 the icon is left as
        // the layout defines it.
        updateSeriesFavoriteState(favoritesIcon);

        // Fullscreen button
        LinearLayout fullscreenButton = findViewById(R.id.button_fullscreen_serie);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFullscreenPlayer();
            }
        });
    }

    private void toggleSeriesFavorite(ImageView icon) {
        // Without a series id there is nothing to store, so the click is ignored.
        if (seriesId == -1) {
            Log.w(TAG, "No series selected for favoriting");
            return;
        }
        // FavoriteManager returns the state after the toggle, and the icon is redrawn from that
        // value rather than from its previous look.
        boolean isFavorite = favoriteManager.toggleSeriesFavorite(seriesId);
        updateSeriesFavoriteIconState(icon, isFavorite);
        Log.d(TAG, "Series " + seriesId + (isFavorite ? " added to favorites" : " removed from favorites"));
    }

    private void updateSeriesFavoriteIconState(ImageView icon, boolean isFavorite) {
        if (icon != null) {
            icon.setImageResource(R.drawable.ic_favorite);
            // The same drawable is used for both states; only the colour filter and the selected
            // flag tell favorite from not favorite.
            icon.setColorFilter(isFavorite ? 0xFFFFD600 : 0xFFFFFFFF);
            icon.setSelected(isFavorite);
        }
    }

    private void updateSeriesFavoriteState(ImageView icon) {
        if (seriesId != -1) {
            // The icon is only refreshed when a series id exists; otherwise its layout state stays
            // as it is.
            boolean isFavorite = favoriteManager.isSeriesFavorite(seriesId);
            updateSeriesFavoriteIconState(icon, isFavorite);
        }
    }
    
    /**
     * Initialize all UI element references
     */
    private void initializeUIElements() {
        // Root layout
        rootLayout = findViewById(R.id.root_layout_serie);
        
        // Header elements
        serieTitleText = findViewById(R.id.text_serie_title);
        serieRankText = findViewById(R.id.text_serie_rank);
        serieSubtitleText = findViewById(R.id.text_serie_subtitle);
        
        // Genre elements
        genreOneText = findViewById(R.id.genre_one_serie);
        genreTwoText = findViewById(R.id.genre_two_serie);
        genreThreeText = findViewById(R.id.genre_three_serie);
        
        // Director and cast elements
        directorNameText = findViewById(R.id.director_namel_serie);
        cast1Text = findViewById(R.id.cast1l_serie);
        cast2Text = findViewById(R.id.cast2l_serie);
        cast3Text = findViewById(R.id.cast3l_serie);
        cast3Text = findViewById(R.id.cast3l_serie);
        
        // Description
        sinopseText = findViewById(R.id.sinopse_txtl_serie);

        // Season range text
        txtTemporadas = findViewById(R.id.txt_temporadas);

        // Season selector elements
        seasonSelectorMain = findViewById(R.id.season_selector_main);
        seasonSelectorText = findViewById(R.id.season_selector_text);
        seasonSelectorArrow = findViewById(R.id.season_selector_arrow);
        seasonOptionsContainer = findViewById(R.id.season_options_container);
        
        // Grids
        relatedSeriesGrid = findViewById(R.id.related_series_grid);
        episodesRecyclerView = findViewById(R.id.episodes_recycler_view);
        
        // Player
        playerView = findViewById(R.id.player_view_serie);
        
        // Loading animation
        loadingAnimationView = findViewById(R.id.loading_animation_movie2);
    }
    
    /**
     * Load series information from IPTV API
     */
    private void loadSeriesInfo(String username, String password, int seriesId) {
        // Both callback paths switch to the UI thread with runOnUiThread before touching views, so
        // the repository may deliver its result on any thread.
        Log.d(TAG, "Loading series info for Series ID: " + seriesId);

        // Show loading animation
        showLoadingAnimation();

        seriesInfoRepository.getSeriesInfo(username, password, seriesId, new SeriesInfoRepository.SeriesInfoCallback() {
            @Override
            public void onSuccess(SeriesInfo seriesInfo) {
                runOnUiThread(() -> {
                    // Hide loading animation when all data is ready
                    hideLoadingAnimation();
                    // Hands the whole result to populateSeriesInfo, which also builds the seasons
                    // and can start the first preview.
                    populateSeriesInfo(seriesInfo);
                });
            }
            
            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "Error loading series info", error);
                runOnUiThread(() -> {
                    // Hide loading animation on error
                    hideLoadingAnimation();
                    // Show error state in UI
                    if (serieTitleText != null) {
                        // On failure only the title shows an error; the rest of the screen keeps
                        // its layout defaults and no season data is set.
                        serieTitleText.setText("Erro ao carregar série");
                    }
                });
            }
        });
    }
    
    /**
     * Populate series information in UI elements
     */
    private void populateSeriesInfo(SeriesInfo seriesInfo) {
        // A missing info block stops everything below, including seasons and episodes, so
        // currentSeriesInfo stays null.
        if (seriesInfo == null || seriesInfo.getInfo() == null) {
            Log.w(TAG, "Series info is null");
            return;
        }
        
        SeriesInfo.Info info = seriesInfo.getInfo();
        
        // Series title
        if (serieTitleText != null && info.getName() != null) {
            serieTitleText.setText(info.getName());
        }
        
        // Series rating
        if (serieRankText != null) {
            // The 5-based numeric rating wins when positive and is shown with one decimal in the
            // default locale (3.75 shows as "3.8" where the point is the separator); otherwise the
            // raw rating string is used, and with neither the view keeps its layout text.
            if (info.getRating5Based() > 0) {
                serieRankText.setText(String.format("%.1f", info.getRating5Based()));
            } else if (info.getRating() != null && !info.getRating().isEmpty()) {
                serieRankText.setText(info.getRating());
            }
        }
        
        // Series subtitle (year and genre)
        if (serieSubtitleText != null) {
            // Built from the formatted release date and the first genre, joined by " | " only when
            // both exist: "2019-03-05" with "Drama, Crime" gives "05/03/2019 | Drama".
            StringBuilder subtitle = new StringBuilder();
            
            // Add formatted date if available
            if (info.getReleaseDate() != null && !info.getReleaseDate().isEmpty()) {
                String formattedDate = formatDateToBrazilian(info.getReleaseDate());
                subtitle.append(formattedDate);
            }
            
            // Add first genre if available
            if (info.getGenre() != null && !info.getGenre().isEmpty()) {
                if (subtitle.length() > 0) {
                    subtitle.append(" | ");
                }
                String[] genres = info.getGenre().split(",");
                subtitle.append(genres[0].trim());
            }
            
            if (subtitle.length() > 0) {
                serieSubtitleText.setText(subtitle.toString());
            }
        }
        
        // Genres
        if (genreOneText != null && genreTwoText != null && genreThreeText != null
                && info.getGenre() != null && !info.getGenre().isEmpty()) {
            // At most the first three comma-separated genres are shown and any others are dropped;
            // a blank slot hides its view, so "Action, ,Comedy" shows "Action", hides the second
            // view and shows "Comedy" in the third.
            String[] genres = info.getGenre().split(",");
            
            // Set first genre
            if (genres.length > 0 && !genres[0].trim().isEmpty()) {
                genreOneText.setText(genres[0].trim());
                genreOneText.setVisibility(View.VISIBLE);
            } else {
                genreOneText.setVisibility(View.GONE);
            }
            
            // Set second genre
            if (genres.length > 1 && !genres[1].trim().isEmpty()) {
                genreTwoText.setText(genres[1].trim());
                genreTwoText.setVisibility(View.VISIBLE);
            } else {
                genreTwoText.setVisibility(View.GONE);
            }
            
            // Set third genre
            if (genres.length > 2 && !genres[2].trim().isEmpty()) {
                genreThreeText.setText(genres[2].trim());
                genreThreeText.setVisibility(View.VISIBLE);
            } else {
                genreThreeText.setVisibility(View.GONE);
            }
        } else {
            // With no genre string, all three genre views are hidden instead of keeping
            // placeholder text.
            if (genreOneText != null) {
                genreOneText.setVisibility(View.GONE);
            }
            if (genreTwoText != null) {
                genreTwoText.setVisibility(View.GONE);
            }
            if (genreThreeText != null) {
                genreThreeText.setVisibility(View.GONE);
            }
        }
        
        // Director
        if (directorNameText != null && info.getDirector() != null && !info.getDirector().isEmpty()) {
            // Only the first name of a comma-separated director list is shown; an empty director
            // leaves the view's previous text as it is.
            String[] directors = info.getDirector().split(","); // Split by comma if multiple directors
            directorNameText.setText(directors[0].trim()); // Show first director
        }
        
        // Cast
        if (cast1Text != null && cast2Text != null && cast3Text != null
                && info.getCast() != null && !info.getCast().isEmpty()) {
            // Same rule as the genres: up to three trimmed names, blank or missing slots hidden,
            // everything after the third ignored.
            String[] cast = info.getCast().split(",");
            
            // Set first cast member
            if (cast.length > 0 && !cast[0].trim().isEmpty()) {
                cast1Text.setText(cast[0].trim());
                cast1Text.setVisibility(View.VISIBLE);
            } else {
                cast1Text.setVisibility(View.GONE);
            }
            
            // Set second cast member
            if (cast.length > 1 && !cast[1].trim().isEmpty()) {
                cast2Text.setText(cast[1].trim());
                cast2Text.setVisibility(View.VISIBLE);
            } else {
                cast2Text.setVisibility(View.GONE);
            }
            
            // Set third cast member
            if (cast.length > 2 && !cast[2].trim().isEmpty()) {
                cast3Text.setText(cast[2].trim());
                cast3Text.setVisibility(View.VISIBLE);
            } else {
                cast3Text.setVisibility(View.GONE);
            }
        } else {
            if (cast1Text != null) {
                cast1Text.setVisibility(View.GONE);
            }
            if (cast2Text != null) {
                cast2Text.setVisibility(View.GONE);
            }
            if (cast3Text != null) {
                cast3Text.setVisibility(View.GONE);
            }
        }
        
        // Synopsis
        if (sinopseText != null && info.getPlot() != null && !info.getPlot().isEmpty()) {
            // An empty plot leaves the synopsis view unchanged.
            sinopseText.setText(info.getPlot());
        }

        // Populate seasons and episodes
        populateSeasons(seriesInfo);

        // Load background image from backdrop_path
        loadBackgroundImage(info);

        Log.d(TAG, "Series info populated successfully");

        // Hide loading animation when all data is populated
        hideLoadingAnimation();
    }

    /**
     * Load background image from backdrop_path array
     */
    private void loadBackgroundImage(SeriesInfo.Info info) {
        // Only the first backdrop URL is used; with none, the root keeps its layout background.
        if (rootLayout == null) {
            Log.w(TAG, "Root layout not found");
            return;
        }

        // Check if backdrop paths are available
        String[] backdropPaths = info.getBackdropPath();
        if (backdropPaths != null && backdropPaths.length > 0 &&
            backdropPaths[0] != null && !backdropPaths[0].isEmpty()) {

            String backdropUrl = backdropPaths[0]; // Use first backdrop image
            Log.d(TAG, "Loading background image from: " + backdropUrl);

            // Glide.with(this) ties the request to this activity's lifecycle, and the custom
            // target applies the loaded drawable as the root background instead of to an
            // ImageView.
            Glide.with(this)
                .load(backdropUrl)
                .placeholder(R.drawable.bg_head_placehoder)
                .error(R.drawable.bg_head_placehoder)
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        rootLayout.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Keep current background
                    }
                });
        } else {
            Log.d(TAG, "No backdrop_path available, keeping default background");
        }
    }

    /**
     * Format date to Brazilian format (dd/MM/yyyy)
     * Input: "yyyy-MM-dd", "yyyy/MM/dd", "dd-MM-yyyy" or "dd/MM/yyyy"
     * Output: "dd/MM/yyyy"
     */
    private String formatDateToBrazilian(String inputDate) {
        // Null or empty input is returned unchanged, so callers can pass the raw field straight
        // through.
        if (inputDate == null || inputDate.isEmpty()) {
            return inputDate;
        }
        
        try {
            // Possible input formats
            SimpleDateFormat[] inputFormats = {
                new SimpleDateFormat("yyyy-MM-dd", Locale.US),
                new SimpleDateFormat("yyyy/MM/dd", Locale.US),
                new SimpleDateFormat("dd-MM-yyyy", Locale.US),
                new SimpleDateFormat("dd/MM/yyyy", Locale.US)
            };
            
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
            
            // Try each input format until one works
            for (SimpleDateFormat inputFormat : inputFormats) {
                try {
                    // Strict, so a day-first date is not read as year-first with rolled-over fields
                    inputFormat.setLenient(false);
                    // DateFormat.parse(String) only needs a leading match, so text after the date,
                    // as in "2019-03-05 10:00", is ignored.
                    java.util.Date date = inputFormat.parse(inputDate);
                    return outputFormat.format(date);
                } catch (ParseException e) {
                    // Try next format
                    continue;
                }
            }
            
            // If no format worked, return original date
            return inputDate;
            
        } catch (Exception e) {
            // Any unexpected runtime failure also falls back to the original string, so the
            // subtitle still shows something.
            Log.w(TAG, "Error formatting date: " + inputDate, e);
            return inputDate;
        }
    }

    /**
     * Initialize season selector with click listener
     */
    private void initializeSeasonSelector() {
        // Without these two views the selector cannot work, so no listeners are attached.
        if (seasonSelectorMain == null || seasonSelectorText == null) {
            return;
        }
        
        // Set default text
        seasonSelectorText.setText("Carregando...");
        
        // Set click listener
        seasonSelectorMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSeasonDropdown();
            }
        });
        
        // Set focus listener
        seasonSelectorMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d(TAG, "Season selector focused");
                } else {
                    Log.d(TAG, "Season selector lost focus");
                    // Close dropdown when losing focus only if not focusing on dropdown options
                    if (isDropdownOpen) {
                        // Add small delay to check if focus moved to dropdown options
                        seasonSelectorMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isDropdownOpen && !isSeasonSelectorFocused()) {
                                    hideSeasonDropdown();
                                }
                            }
                        }, 100);
                    }
                }
            }
        });
        
        // Set key listener for navigation
        seasonSelectorMain.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so the key-up of the same press does not toggle the
                // list a second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            toggleSeasonDropdown();
                            return true;
                        case KeyEvent.KEYCODE_BACK:
                            // Back is consumed only while the list is open; otherwise false is
                            // returned so the activity's normal back handling runs.
                            if (isDropdownOpen) {
                                hideSeasonDropdown();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }
    
    /**
     * Toggle season dropdown visibility
     */
    private void toggleSeasonDropdown() {
        // Keeps isDropdownOpen and the container's visibility in step by always going through the
        // show and hide methods.
        if (seasonOptionsContainer == null) {
            return;
        }
        
        if (isDropdownOpen) {
            hideSeasonDropdown();
        } else {
            showSeasonDropdown();
        }
    }
    
    /**
     * Show season dropdown as an overlay positioned below the selector
     */
    private void showSeasonDropdown() {
        // Before populateSeasons has run there are no options, so opening does nothing.
        if (seasonOptionsContainer == null || seasonOptions.isEmpty()) {
            return;
        }

        // Ensure the container has valid layout and parent
        if (seasonSelectorMain == null) {
            return;
        }

        // Position the dropdown overlay
        positionDropdownOverlay();

        seasonOptionsContainer.setVisibility(View.VISIBLE);
        isDropdownOpen = true;

        // Animate arrow rotation
        if (seasonSelectorArrow != null) {
            seasonSelectorArrow.setRotation(180f);
        }

        // Focus on selected option when opening
        if (selectedSeasonIndex >= 0 && selectedSeasonIndex < seasonOptionsContainer.getChildCount()) {
            View selectedOption = seasonOptionsContainer.getChildAt(selectedSeasonIndex);
            if (selectedOption != null) {
                selectedOption.requestFocus();
            }
        }

        Log.d(TAG, "Season dropdown opened as overlay");
    }

    /**
     * Position the dropdown overlay below the season selector
     */
    private void positionDropdownOverlay() {
        // The container's translation is set to the selector's window position minus its parent's,
        // plus the selector's height, so the list starts just under the selector: selector at
        // (300, 500), parent at (0, 100) and height 60 give a translation of (300, 460).
        if (seasonOptionsContainer == null || seasonSelectorMain == null) {
            return;
        }

        // Get the selector position on screen
        seasonSelectorMain.post(new Runnable() {
            // Posting defers the measurement until the selector has been laid out, when
            // getLocationInWindow and getHeight return real values.
            @Override
            public void run() {
                int[] location = new int[2];
                seasonSelectorMain.getLocationInWindow(location);

                // Get parent view coordinates
                View parent = (View) ((seasonOptionsContainer.getParent() instanceof View) ?
                              seasonOptionsContainer.getParent() : null);

                // If the container's parent is not a View, no offset is applied and the list stays
                // where the layout put it.
                if (parent != null) {
                    int[] parentLocation = new int[2];
                    parent.getLocationInWindow(parentLocation);

                    // Calculate relative position
                    float x = location[0] - parentLocation[0];
                    float y = location[1] - parentLocation[1] + seasonSelectorMain.getHeight();

                    // Set the overlay position
                    seasonOptionsContainer.setTranslationX(x);
                    seasonOptionsContainer.setTranslationY(y);
                }
            }
        });
    }

    /**
     * Hide season dropdown
     */
    private void hideSeasonDropdown() {
        if (seasonOptionsContainer == null) {
            return;
        }

        // Visibility and the flag change together, so the focus and key listeners see a consistent
        // state.
        seasonOptionsContainer.setVisibility(View.GONE);
        isDropdownOpen = false;

        // Animate arrow rotation back
        if (seasonSelectorArrow != null) {
            seasonSelectorArrow.setRotation(0f);
        }

        // Return focus to main selector
        if (seasonSelectorMain != null) {
            // Handing focus back to the selector keeps directional navigation from ending on a
            // hidden option.
            seasonSelectorMain.requestFocus();
        }

        Log.d(TAG, "Season dropdown closed");
    }

    @Override
    public void onBackPressed() {
        // The system back press closes an open season list first and only leaves the screen when
        // the list is closed.
        if (isDropdownOpen) {
            hideSeasonDropdown();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Check if the season selector or dropdown options have focus
     */
    private boolean isSeasonSelectorFocused() {
        // With no focused view, the dropdown counts as unfocused and may be closed by the delayed
        // check.
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return false;
        }

        // Check if focus is on main selector
        if (currentFocus == seasonSelectorMain) {
            return true;
        }

        // Check if focus is on any dropdown option
        if (seasonOptionsContainer != null && seasonOptionsContainer.getVisibility() == View.VISIBLE) {
            // Options only count while the list is visible, matching the delayed check that
            // decides whether to close it.
            for (int i = 0; i < seasonOptionsContainer.getChildCount(); i++) {
                if (currentFocus == seasonOptionsContainer.getChildAt(i)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Add season option using the custom layout
     */
    private void addSeasonOption(String seasonName, int position) {
        // position and seasonName are captured by the listeners, so each option always selects its
        // own index and label.
        if (seasonOptionsContainer == null) {
            return;
        }

        // Inflate the season option layout
        TextView seasonOption = (TextView) LayoutInflater.from(this)
            .inflate(R.layout.season_option_item, seasonOptionsContainer, false);

        seasonOption.setText(seasonName);
        
        // Set click listener
        seasonOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSeasonOption(position, seasonName);
            }
        });

        // Set focus listener
        seasonOption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d(TAG, "Season option focused: " + seasonName);
                }
            }
        });

        // Set key listener for navigation
        seasonOption.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            selectSeasonOption(position, seasonName);
                            return true;
                        // Back inside an open list always closes it and is consumed, so focus
                        // returns to the selector instead of leaving the screen.
                        case KeyEvent.KEYCODE_BACK:
                            hideSeasonDropdown();
                            return true;
                    }
                }
                return false;
            }
        });

        // Add to container
        seasonOptionsContainer.addView(seasonOption);
    }
    
    /**
     * Select a season option and update the UI
     */
    private void selectSeasonOption(int position, String seasonName) {
        // The index is set first because saveSelectedSeason and loadEpisodesForSelectedSeason both
        // read the selected season from state.
        selectedSeasonIndex = position;
        
        // Update selected text
        if (seasonSelectorText != null) {
            seasonSelectorText.setText(seasonName);
        }
        
        // Close dropdown
        hideSeasonDropdown();
        
        Log.d(TAG, "Selected season: " + seasonName + " at position: " + position);
        
        // Save selected season to SharedPreferences
        saveSelectedSeason(position);
        
        // Load episodes for selected season
        loadEpisodesForSelectedSeason();
    }
    
    /**
     * Populate seasons from series info episodes
     */
    private void populateSeasons(SeriesInfo seriesInfo) {
        // Season numbers are taken from every episode's own season field across all map entries,
        // not from the map keys, and the TreeSet removes repeats and sorts them: entries with
        // seasons 3, 1 and 1 give {1, 3}.
        if (seriesInfo == null || seriesInfo.getEpisodes() == null) {
            Log.w(TAG, "No episodes data available");
            return;
        }
        
        Map<String, List<SeriesInfo.Episode>> episodes = seriesInfo.getEpisodes();
        Set<Integer> availableSeasons = new TreeSet<>(); // TreeSet ordena automaticamente
        
        // Extract available seasons from episodes data
        for (Map.Entry<String, List<SeriesInfo.Episode>> entry : episodes.entrySet()) {
            List<SeriesInfo.Episode> seasonEpisodes = entry.getValue();
            if (seasonEpisodes != null && !seasonEpisodes.isEmpty()) {
                for (SeriesInfo.Episode episode : seasonEpisodes) {
                    if (episode != null) {
                        availableSeasons.add(episode.getSeason());
                    }
                }
            }
        }
        
        // With no episodes at all the method stops before currentSeriesInfo is set, so the episode
        // list, fullscreen and details modal stay inactive.
        if (availableSeasons.isEmpty()) {
            Log.w(TAG, "No seasons found with episodes");
            return;
        }
        
        // Update season selector with available seasons
        updateSeasonSelector(availableSeasons);
        
        // Update season range text
        updateSeasonRange(availableSeasons);
        
        // Store series info for episode loading
        this.currentSeriesInfo = seriesInfo;
        this.availableSeasonNumbers = new ArrayList<>(availableSeasons);
        
        // Load episodes for the selected season
        loadEpisodesForSelectedSeason();
    }
    
    /**
     * Update season selector with available season numbers
     */
    private void updateSeasonSelector(Set<Integer> availableSeasons) {
        // Old option views and labels are removed first, so a second population does not duplicate
        // the list.
        if (seasonSelectorText == null || seasonOptionsContainer == null || availableSeasons.isEmpty()) {
            return;
        }
        
        // Clear existing options
        seasonOptionsContainer.removeAllViews();
        seasonOptions.clear();
        
        // Convert to list and sort
        List<Integer> seasonList = new ArrayList<>(availableSeasons);
        Collections.sort(seasonList);
        
        // Add each available season
        for (int i = 0; i < seasonList.size(); i++) {
            // Each label is "Temporada" plus the season number, and its index i is what
            // selectSeasonOption later stores.
            String seasonName = "Temporada " + seasonList.get(i);
            seasonOptions.add(seasonName);
            addSeasonOption(seasonName, i);
        }
        
        // Set default selection
        if (!seasonOptions.isEmpty()) {
            // Try to load previously selected season
            int savedSeasonIndex = loadSelectedSeason();
            // The stored value is an index, not a season number, so it is only range-checked: a
            // saved 1 with seasons {1, 2} selects season 2, and an index at or beyond the list
            // size falls back to the first season.
            if (savedSeasonIndex >= 0 && savedSeasonIndex < seasonOptions.size()) {
                selectedSeasonIndex = savedSeasonIndex;
            } else {
                selectedSeasonIndex = 0; // Default to first season
            }
            
            seasonSelectorText.setText(seasonOptions.get(selectedSeasonIndex));
        }
        
        Log.d(TAG, "Updated custom season selector with " + seasonOptions.size() + " seasons");
    }
    
    /**
     * Update season range text (e.g., "4-6")
     */
    private void updateSeasonRange(Set<Integer> availableSeasons) {
        // Shows the lowest and highest season numbers, or a single number when they are equal: {4,
        // 5, 6} gives "4-6", {2} gives "2", and {1, 3} also gives "1-3".
        if (txtTemporadas == null || availableSeasons.isEmpty()) {
            return;
        }
        
        int startSeason = Collections.min(availableSeasons);
        int endSeason = Collections.max(availableSeasons);
        
        String rangeText;
        if (startSeason == endSeason) {
            rangeText = String.valueOf(startSeason);
        } else {
            rangeText = startSeason + "-" + endSeason;
        }
        
        txtTemporadas.setText(rangeText);
        Log.d(TAG, "Updated season range to: " + rangeText);
    }
    
    /**
     * Initialize related series grid
     */
    private void initializeRelatedSeries() {
        // Without the grid view no adapter is created, and loadRelatedSeries is never reached.
        if (relatedSeriesGrid == null) {
            return;
        }
        
        // Create adapter
        relatedSeriesAdapter = new SeriesHorizontalAdapter(this);
        // This activity is both the click and the load-more listener, so onSeriesClick and
        // onLoadMore below are driven by the adapter.
        relatedSeriesAdapter.setOnSeriesClickListener(this);
        relatedSeriesAdapter.setOnLoadMoreListener(this);
        
        // Set adapter to horizontal grid
        relatedSeriesGrid.setAdapter(relatedSeriesAdapter);
        relatedSeriesGrid.setItemAnimator(null);
        relatedSeriesGrid.setHasFixedSize(true);
        relatedSeriesGrid.setFocusable(true);
        relatedSeriesGrid.setFocusableInTouchMode(true);
        
        // Load initial series
        loadRelatedSeries();
    }
    
    /**
     * Load related series from database
     */
    private void loadRelatedSeries() {
        // The isLoading flag prevents a second query from starting while one is still running,
        // which would request the same offset twice.
        if (isLoading) {
            return;
        }
        
        isLoading = true;
        relatedSeriesAdapter.setLoading(true);
        
        new Thread(() -> {
            try {
                if (database != null) {
                    // Runs off the main thread; page 1 starts at offset 20, page 2 at 40, and so
                    // on.
                    final List<Series> randomSeries = database.seriesDao().getRandomSeriesNonAdult(PAGE_SIZE, currentPage * PAGE_SIZE);
                    
                    runOnUiThread(() -> {
                        isLoading = false;
                        relatedSeriesAdapter.setLoading(false);
                        
                        if (randomSeries != null && !randomSeries.isEmpty()) {
                            // Page 0 replaces the adapter's contents and later pages are appended.
                            if (currentPage == 0) {
                                relatedSeriesAdapter.updateSeries(randomSeries);
                            } else {
                                relatedSeriesAdapter.appendSeries(randomSeries);
                            }
                            
                            currentPage++;
                            
                            // Check if we have more pages
                            if (randomSeries.size() < PAGE_SIZE) {
                                hasMorePages = false;
                                relatedSeriesAdapter.setHasMorePages(false);
                            }
                        } else {
                            hasMorePages = false;
                            relatedSeriesAdapter.setHasMorePages(false);
                        }
                    });
                }
            } catch (Exception e) {
                // A failed query ends paging for this screen, so onLoadMore no longer starts new
                // queries.
                runOnUiThread(() -> {
                    isLoading = false;
                    relatedSeriesAdapter.setLoading(false);
                    hasMorePages = false;
                    relatedSeriesAdapter.setHasMorePages(false);
                });
            }
        }).start();
    }
    
    @Override
    public void onSeriesClick(Series series) {
        // Open another series
        Intent intent = new Intent(this, SerieActivityEspecifica.class);
        // Opens a new instance of this screen for the other series and finishes this one, so back
        // does not return to the previous series.
        intent.putExtra("series_id", series.getSeriesId());
        startActivity(intent);
        finish(); // Close current activity
    }
    
    @Override
    public void onLoadMore() {
        // Both flags are checked here as well as inside loadRelatedSeries, so late scroll events
        // after the last page do nothing.
        if (hasMorePages && !isLoading) {
            loadRelatedSeries();
        }
    }
    
    // ========== Lifecycle Methods ==========
    
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Above API 23 the player lives from onStart to onStop; at 23 and below it is tied to
            // onResume and onPause instead.
            if (Build.VERSION.SDK_INT > 23) {
                if (player == null) {
                    Log.d(TAG, "🔄 onStart: Initializing ExoPlayer for series");
                    initializeExoPlayer();
                }
                if (playerView != null) {
                    playerView.onResume();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "❌ Exception in onStart: " + e.getMessage(), e);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Check for a new current watching episode
            syncWithCurrentWatchingEpisode();

            // At API 23 and below this is the normal start point; on newer versions it only
            // recreates a player that onStart failed to build.
            if (Build.VERSION.SDK_INT <= 23 || player == null) {
                if (player == null) {
                    Log.d(TAG, "🔄 onResume: Initializing ExoPlayer for series");
                    initializeExoPlayer();
                }
                if (playerView != null) {
                    playerView.onResume();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "❌ Exception in onResume: " + e.getMessage(), e);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Releasing here matches creating the player in onResume on API 23 and below.
            if (Build.VERSION.SDK_INT <= 23) {
                if (playerView != null) {
                    playerView.onPause();
                }
                releasePlayer();
            }
        } catch (Exception e) {
            Log.e(TAG, "❌ Exception in onPause: " + e.getMessage(), e);
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Releasing here matches creating the player in onStart above API 23.
            if (Build.VERSION.SDK_INT > 23) {
                if (playerView != null) {
                    playerView.onPause();
                }
                releasePlayer();
            }
        } catch (Exception e) {
            Log.e(TAG, "❌ Exception in onStop: " + e.getMessage(), e);
        }
    }
    
    private void releasePlayer() {
        // Hide loading animation
        hideLoadingAnimation();

        // Clear current playing episode
        currentPlayingEpisode = null;
        if (episodesAdapter != null) {
            episodesAdapter.setCurrentPlayingEpisode(null);
        }

        if (player != null) {
            try {
                Log.d(TAG, "🔄 Releasing ExoPlayer for series");
                player.release();
                Log.d(TAG, "✅ ExoPlayer released successfully");
            } catch (Exception e) {
                Log.e(TAG, "❌ Exception releasing ExoPlayer: " + e.getMessage(), e);
            } finally {
                // The field is nulled in finally so a failed release still leads to a fresh player
                // on the next start.
                player = null;
            }
        }
        if (playerView != null) {
            try {
                // Detaching the view keeps it from holding the released player.
                playerView.setPlayer(null);
            } catch (Exception e) {
                Log.e(TAG, "❌ Exception clearing PlayerView: " + e.getMessage(), e);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is normally already null after onStop or onPause, so this mainly detaches the
        // view and lets the adapter drop its images.
        releasePlayer();
        if (relatedSeriesAdapter != null) {
            relatedSeriesAdapter.clearImages();
        }
    }

    // ========== Loading Animation Methods ==========

    /**
     * Show loading animation overlay
     */
    private void showLoadingAnimation() {
        if (loadingAnimationView != null) {
            loadingAnimationView.setVisibility(View.VISIBLE);
            // bringToFront draws the overlay above its siblings, including the player view.
            loadingAnimationView.bringToFront();

            // Start animation when showing
            Drawable drawable = loadingAnimationView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                // Starting only when not running means repeated BUFFERING events do not restart
                // the animation from its first frame.
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
            Log.d(TAG, "🔄 Loading animation shown and started for data loading");
        }
    }

    /**
     * Hide loading animation overlay
     */
    private void hideLoadingAnimation() {
        if (loadingAnimationView != null) {
            // Stop animation before hiding
            Drawable drawable = loadingAnimationView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                // The animation is stopped before hiding so it does not keep running on an
                // invisible view.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
            loadingAnimationView.setVisibility(View.GONE);
            Log.d(TAG, "✅ Loading animation hidden and stopped");
        }
    }

    // ========== ExoPlayer Initialization Methods ==========

    /**
     * Initialize ExoPlayer with error handling
     */
    private void initializeExoPlayer() {
        try {
            if (playerView == null) {
                Log.e(TAG, "❌ PlayerView is null - cannot initialize ExoPlayer");
                return;
            }

            // Any previous player is released first so two players never hold decoders or remain
            // attached at the same time.
            if (player != null) {
                Log.d(TAG, "🔄 Releasing existing player before creating new one");
                try {
                    player.release();
                } catch (Exception e) {
                    Log.e(TAG, "Exception releasing existing player: " + e.getMessage());
                }
                player = null;
            }

            // Create ExoPlayer instance with error handling
            player = new ExoPlayer.Builder(this).build();
            if (player == null) {
                Log.e(TAG, "❌ Failed to create ExoPlayer instance");
                return;
            }

            // Configure PlayerView
            playerView.setKeepContentOnPlayerReset(true);
            playerView.setPlayer(player);
            playerView.setUseController(false); // Hide all controls

            // Add player state change listener for loading animation
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Buffering shows the overlay and ready hides it; ready also triggers the
                    // progress restore, whose flag keeps later ready events from seeking again.
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            // Show loading animation during buffering
                            showLoadingAnimation();
                            break;
                        case Player.STATE_READY:
                            // Hide loading animation when ready to play
                            hideLoadingAnimation();
                            // Load and resume watch progress when player is ready
                            loadAndResumeWatchProgress();
                            break;
                        case Player.STATE_ENDED:
                        case Player.STATE_IDLE:
                            hideLoadingAnimation();
                            break;
                    }
                }
            });

            Log.d(TAG, "✅ ExoPlayer initialized successfully for series playback");

        } catch (Exception e) {
            // On a setup failure the half-built player is released and nulled, so playEpisode's
            // null check can try again later.
            Log.e(TAG, "❌ Exception during ExoPlayer initialization: " + e.getMessage(), e);
            if (player != null) {
                try {
                    player.release();
                } catch (Exception releaseException) {
                    Log.e(TAG, "Exception releasing failed player: " + releaseException.getMessage());
                }
                player = null;
            }
        }
    }

    /**
     * Load watch progress for current episode and resume playback position
     */
    private void loadAndResumeWatchProgress() {
        if (player == null || currentPlayingEpisode == null) {
            Log.d(TAG, "Cannot load watch progress - player or episode is null");
            return;
        }

        // Avoid loading position multiple times for same episode
        if (hasLoadedPositionForCurrentEpisode) {
            Log.d(TAG, "Position already loaded for current episode");
            return;
        }

        int episodeId = currentPlayingEpisode.getId();
        // Ids of zero or below are skipped without setting the flag, so the check runs again on
        // the next ready state.
        if (episodeId <= 0) {
            return;
        }

        new Thread(() -> {
            try {
                if (database != null) {
                    // The database lookup runs on a new thread to keep it off the main thread.
                    WatchProgress progress = database.watchProgressDao().getWatchProgress(episodeId);

                    if (progress != null && progress.getLastWatchedPosition() > 0) {
                        // Only resume if not completed and position > 30 seconds
                        boolean shouldResume = !progress.isCompleted() && progress.getLastWatchedPosition() > 30000;

                        if (shouldResume) {
                            // The seek is posted back to the UI thread because ExoPlayer must be
                            // called from the thread it was built on, and the player is checked
                            // again since it may have been released meanwhile.
                            runOnUiThread(() -> {
                                if (player != null) {
                                    player.seekTo(progress.getLastWatchedPosition());
                                    hasLoadedPositionForCurrentEpisode = true;

                                    Log.d(TAG, "Mini player resumed at saved position: " +
                                          formatTime(progress.getLastWatchedPosition()));
                                }
                            });
                        } else {
                            hasLoadedPositionForCurrentEpisode = true;
                        }
                    } else {
                        hasLoadedPositionForCurrentEpisode = true;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error loading watch progress for mini player: " + e.getMessage());
                // Even on error the flag is set, so a failing lookup is not retried on every ready
                // state.
                hasLoadedPositionForCurrentEpisode = true; // Mark as processed even on error
            }
        }).start();
    }

    /**
     * Format time in milliseconds to readable format (MM:SS or HH:MM:SS)
     */
    private String formatTime(long timeMs) {
        // Whole units are taken by integer division and then reduced to their remainders: 3 725
        // 000 ms gives 3725 s, 62 min and 1 h, shown as "01:02:05"; under an hour only minutes and
        // seconds are shown.
        long seconds = timeMs / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Play selected episode
     */
    private void playEpisode(SeriesInfo.Episode episode) {
        if (episode == null) {
            Log.w(TAG, "Cannot play episode: episode is null");
            return;
        }

        // Ensure player is available
        if (player == null) {
            // The player can be null after a lifecycle release, so it is rebuilt on demand before
            // playback.
            Log.w(TAG, "Player is null - attempting to initialize");
            try {
                initializeExoPlayer();
                if (player == null) {
                    Log.e(TAG, "❌ Failed to initialize player for episode playback");
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "❌ Exception initializing player for episode: " + e.getMessage(), e);
                return;
            }
        }

        // The URL is built before any state changes, so a missing credential leaves the previous
        // episode, highlight and flag untouched.
        String episodeUrl = generateEpisodeStreamUrl(episode);
        if (episodeUrl == null || episodeUrl.isEmpty()) {
            Log.e(TAG, "Cannot play episode: failed to generate stream URL");
            return;
        }

        // Set current playing episode for visual feedback
        currentPlayingEpisode = episode;
        // Clearing the flag lets the next STATE_READY look up this episode's saved position.
        hasLoadedPositionForCurrentEpisode = false; // Reset flag for new episode

        // Update episodes adapter to show current playing episode
        if (episodesAdapter != null) {
            episodesAdapter.setCurrentPlayingEpisode(episode);
        }

        // Show loading animation while preparing episode
        showLoadingAnimation();

        // Save this episode as the last played one
        saveLastPlayedEpisode(episode);

        Log.d(TAG, "Playing episode: " + episode.getTitle() +
              " (S" + episode.getSeason() + "E" + episode.getEpisodeNum() + ")");
        Log.d(TAG, "Stream URL generated for episode id: " + episode.getId());

        try {
            // Additional safety check before setting media item
            if (player == null) {
                Log.e(TAG, "❌ Player became null before playback setup");
                hideLoadingAnimation();
                return;
            }

            // Create media item and play
            MediaItem mediaItem = MediaItem.fromUri(episodeUrl);
            // setMediaItem replaces whatever was loaded, prepare starts loading, and playWhenReady
            // starts playback as soon as enough is buffered.
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);

            Log.d(TAG, "✅ Episode playback started successfully");

        } catch (Exception e) {
            Log.e(TAG, "❌ Exception starting episode playback: " + e.getMessage(), e);
            hideLoadingAnimation();
        }
    }

    /**
     * Generate stream URL for episode
     */
    private String generateEpisodeStreamUrl(SeriesInfo.Episode episode) {
        // Settings are read again at play time rather than reusing the values from onCreate; any
        // missing or empty value returns null, which playEpisode treats as cannot play.
        IptvSettings iptvSettings = new IptvSettings(this);
        String serverUrl = iptvSettings.getServerUrl();
        String username = iptvSettings.getUsername();
        String password = iptvSettings.getPassword();

        if (serverUrl == null || username == null || password == null ||
            serverUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e(TAG, "Missing IPTV credentials for episode streaming");
            return null;
        }

        // Remove trailing slash from server URL if present
        String baseUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;

        // Generate stream URL: /series/username/password/episode_id.extension
        String extension = episode.getContainerExtension();
        if (extension == null || extension.isEmpty()) {
            // Default to mkv
            extension = "mkv";
        }
        // Result has the form base/series/user/password/id.extension: base "B/", user "U",
        // password "P", id 123 and extension "mp4" give "B/series/U/P/123.mp4"; a missing
        // extension becomes "mkv".
        return baseUrl + "/series/" + username + "/" + password + "/" + episode.getId() + "." + extension;
    }

    /**
     * Save last played episode info to SharedPreferences
     */
    private void saveLastPlayedEpisode(SeriesInfo.Episode episode) {
        // Keys carry the series id, so for series 42 the id is stored under
        // "series_42_last_episode_id"; apply writes asynchronously.
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Save last played episode info
        editor.putInt("series_" + seriesId + "_last_episode_id", episode.getId());
        editor.putInt("series_" + seriesId + "_last_episode_season", episode.getSeason());
        editor.putInt("series_" + seriesId + "_last_episode_num", episode.getEpisodeNum());
        editor.apply();

        Log.d(TAG, "Saved last played episode: S" + episode.getSeason() + "E" + episode.getEpisodeNum() +
              " for series: " + seriesId);
    }

    /**
     * Get last played episode info from SharedPreferences
     */
    private SeriesInfo.Episode getLastPlayedEpisode() {
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);

        int lastEpisodeId = prefs.getInt("series_" + seriesId + "_last_episode_id", -1);
        int lastSeason = prefs.getInt("series_" + seriesId + "_last_episode_season", -1);
        int lastEpisodeNum = prefs.getInt("series_" + seriesId + "_last_episode_num", -1);

        // All three values must be present, though only the id is used to find the episode.
        if (lastEpisodeId == -1 || lastSeason == -1 || lastEpisodeNum == -1) {
            return null;
        }

        // Find the episode in current series info
        if (currentSeriesInfo != null && currentSeriesInfo.getEpisodes() != null) {
            // The saved id is matched against episodes from every season in the current data; if
            // the series no longer lists it, null is returned and the caller falls back.
            for (Map.Entry<String, List<SeriesInfo.Episode>> entry : currentSeriesInfo.getEpisodes().entrySet()) {
                List<SeriesInfo.Episode> episodes = entry.getValue();
                if (episodes != null) {
                    for (SeriesInfo.Episode episode : episodes) {
                        if (episode != null && episode.getId() == lastEpisodeId) {
                            Log.d(TAG, "Found last played episode: S" + episode.getSeason() + "E" + episode.getEpisodeNum());
                            return episode;
                        }
                    }
                }
            }
        }

        Log.d(TAG, "Last played episode not found in current series data");
        return null;
    }

    /**
     * Get first episode of currently selected season
     */
    private SeriesInfo.Episode getFirstEpisodeOfSelectedSeason() {
        // Uses the same season filter as loadEpisodesForSelectedSeason and returns the lowest
        // episode number: episodes numbered 3, 1 and 2 give episode 1.
        if (currentSeriesInfo == null || availableSeasonNumbers == null ||
            selectedSeasonIndex < 0 || selectedSeasonIndex >= availableSeasonNumbers.size()) {
            return null;
        }

        int selectedSeason = availableSeasonNumbers.get(selectedSeasonIndex);
        Map<String, List<SeriesInfo.Episode>> episodes = currentSeriesInfo.getEpisodes();

        if (episodes == null) {
            return null;
        }

        // Collect all episodes from selected season
        List<SeriesInfo.Episode> seasonEpisodes = new ArrayList<>();
        for (Map.Entry<String, List<SeriesInfo.Episode>> entry : episodes.entrySet()) {
            List<SeriesInfo.Episode> episodeList = entry.getValue();
            if (episodeList != null) {
                for (SeriesInfo.Episode episode : episodeList) {
                    if (episode != null && episode.getSeason() == selectedSeason) {
                        seasonEpisodes.add(episode);
                    }
                }
            }
        }

        if (seasonEpisodes.isEmpty()) {
            return null;
        }

        // Sort by episode number and return first one
        seasonEpisodes.sort((ep1, ep2) -> Integer.compare(ep1.getEpisodeNum(), ep2.getEpisodeNum()));
        SeriesInfo.Episode firstEpisode = seasonEpisodes.get(0);

        Log.d(TAG, "First episode of season " + selectedSeason + ": S" + firstEpisode.getSeason() +
              "E" + firstEpisode.getEpisodeNum());
        return firstEpisode;
    }

    /**
     * Open fullscreen player with current episode
     */
    private void openFullscreenPlayer() {
        // Both an episode and the series data are required because the full player receives both
        // as extras.
        if (currentPlayingEpisode == null) {
            Log.w(TAG, "No episode currently playing to open in fullscreen");
            return;
        }

        if (currentSeriesInfo == null) {
            Log.w(TAG, "No series info available for fullscreen player");
            return;
        }

        Log.d(TAG, "Opening fullscreen player for episode: " + currentPlayingEpisode.getTitle() +
              " (S" + currentPlayingEpisode.getSeason() + "E" + currentPlayingEpisode.getEpisodeNum() + ")");

        Intent intent = new Intent(this, PlayerMovieActivity.class);

        // Pass series info and current episode to continue playback
        intent.putExtra("series_info", currentSeriesInfo);
        intent.putExtra("episode_info", currentPlayingEpisode);
        intent.putExtra("series_id", seriesId);

        // Pass current playback position if available
        if (player != null && player.isPlaying()) {
            long currentPosition = player.getCurrentPosition();
            intent.putExtra("start_position", currentPosition);
            Log.d(TAG, "Passing current playback position: " + currentPosition + "ms");
        }

        startActivity(intent);
    }

    /**
     * Auto-play the current watching episode, else the last played one,
     * else the first episode of the selected season
     */
    private void autoPlayEpisode() {
        // Order of preference: a recent watching entry, then the last played episode, then the
        // first episode of the selected season; with none of them, nothing plays.
        SeriesInfo.Episode episodeToPlay = getCurrentWatchingEpisode(); // Prioriza episódio sendo assistido

        if (episodeToPlay != null) {
            Log.d(TAG, "Auto-playing current watching episode");
            // Update season selector to match current episode
            updateSeasonToCurrentEpisode(episodeToPlay);
            // Ensure episodes are loaded for the correct season
            if (availableSeasonNumbers != null && selectedSeasonIndex >= 0 &&
                selectedSeasonIndex < availableSeasonNumbers.size()) {
                int selectedSeason = availableSeasonNumbers.get(selectedSeasonIndex);
                if (selectedSeason != episodeToPlay.getSeason()) {
                    // Need to load episodes for correct season first, then play
                    loadEpisodesForSelectedSeason();
                    return; // Will be called again after episodes load
                }
            }
        } else {
            // Fallback to last played episode if no current watching
            episodeToPlay = getLastPlayedEpisode();
            if (episodeToPlay != null) {
                Log.d(TAG, "Auto-playing last played episode");
            } else {
                // Fallback to first episode of selected season
                episodeToPlay = getFirstEpisodeOfSelectedSeason();
                if (episodeToPlay != null) {
                    Log.d(TAG, "Auto-playing first episode of selected season");
                }
            }
        }

        if (episodeToPlay != null) {
            playEpisode(episodeToPlay);
        } else {
            Log.w(TAG, "No episode available for auto-play");
        }
    }

    // ========== Episodes Methods ==========

    /**
     * Initialize episodes RecyclerView
     */
    private void initializeEpisodes() {
        // Without the list view no adapter is created, and loadEpisodesForSelectedSeason then
        // skips both the list update and autoplay.
        if (episodesRecyclerView == null) {
            return;
        }

        // Create adapter
        episodesAdapter = new EpisodesAdapter(this);
        episodesAdapter.setOnEpisodeClickListener(this);

        // Set layout manager for horizontal scroll
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodesRecyclerView.setLayoutManager(layoutManager);

        // Set adapter
        episodesRecyclerView.setAdapter(episodesAdapter);
        episodesRecyclerView.setHasFixedSize(true);
        episodesRecyclerView.setFocusable(true);
        episodesRecyclerView.setFocusableInTouchMode(true);

        Log.d(TAG, "Episodes RecyclerView initialized");
    }

    /**
     * Load episodes for the currently selected season
     */
    private void loadEpisodesForSelectedSeason() {
        // The index must fall inside availableSeasonNumbers; this also makes the method a no-op
        // before populateSeasons has run.
        if (currentSeriesInfo == null || availableSeasonNumbers == null ||
            selectedSeasonIndex < 0 || selectedSeasonIndex >= availableSeasonNumbers.size()) {
            Log.w(TAG, "Cannot load episodes: invalid season selection");
            return;
        }
        
        int selectedSeason = availableSeasonNumbers.get(selectedSeasonIndex);
        Map<String, List<SeriesInfo.Episode>> episodes = currentSeriesInfo.getEpisodes();
        
        if (episodes == null) {
            Log.w(TAG, "No episodes data available");
            return;
        }
        
        // Find episodes for selected season
        List<SeriesInfo.Episode> seasonEpisodes = new ArrayList<>();
        
        // Episodes are gathered from every map entry by their own season field and then ordered by
        // episode number, so list order does not depend on map order.
        for (Map.Entry<String, List<SeriesInfo.Episode>> entry : episodes.entrySet()) {
            List<SeriesInfo.Episode> episodeList = entry.getValue();
            if (episodeList != null) {
                for (SeriesInfo.Episode episode : episodeList) {
                    if (episode != null && episode.getSeason() == selectedSeason) {
                        seasonEpisodes.add(episode);
                    }
                }
            }
        }
        
        // Sort episodes by episode number
        seasonEpisodes.sort((ep1, ep2) -> Integer.compare(ep1.getEpisodeNum(), ep2.getEpisodeNum()));
        
        // Update adapter
        if (episodesAdapter != null) {
            episodesAdapter.updateEpisodes(seasonEpisodes);

            // Set current watching episode as current playing if it matches selected season
            SeriesInfo.Episode currentWatchingEpisode = getCurrentWatchingEpisode();
            // Highlight order: a recent watching entry in this season first, otherwise whatever
            // the preview is playing.
            if (currentWatchingEpisode != null && currentWatchingEpisode.getSeason() == selectedSeason) {
                episodesAdapter.setCurrentPlayingEpisode(currentWatchingEpisode);
                Log.d(TAG, "Highlighted current watching episode in list: S" + currentWatchingEpisode.getSeason() + "E" + currentWatchingEpisode.getEpisodeNum());
            } else if (currentPlayingEpisode != null) {
                episodesAdapter.setCurrentPlayingEpisode(currentPlayingEpisode);
            }

            Log.d(TAG, "Loaded " + seasonEpisodes.size() + " episodes for season " + selectedSeason);

            // Auto-play an episode on first load only
            if (!hasAutoPlayedInitialEpisode) {
                autoPlayEpisode();
                hasAutoPlayedInitialEpisode = true;
            }
        }
    }
    
    /**
     * Save selected season to SharedPreferences
     */
    private void saveSelectedSeason(int seasonIndex) {
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores an index into the sorted season list under a key that includes the series id, so
        // each series keeps its own choice.
        editor.putInt("series_" + seriesId + "_selected_season", seasonIndex);
        editor.apply();
        Log.d(TAG, "Saved selected season index: " + seasonIndex + " for series: " + seriesId);
    }

    /**
     * Load selected season from SharedPreferences
     */
    private int loadSelectedSeason() {
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        // A missing key gives 0, the first season; updateSeasonSelector range-checks whatever
        // comes back.
        int savedIndex = prefs.getInt("series_" + seriesId + "_selected_season", 0);
        Log.d(TAG, "Loaded selected season index: " + savedIndex + " for series: " + seriesId);
        return savedIndex;
    }

    /**
     * Get current watching episode info from SharedPreferences
     */
    private SeriesInfo.Episode getCurrentWatchingEpisode() {
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);

        int currentEpisodeId = prefs.getInt("current_series_" + seriesId + "_episode_id", -1);
        int currentSeason = prefs.getInt("current_series_" + seriesId + "_season", -1);
        int currentEpisodeNum = prefs.getInt("current_series_" + seriesId + "_episode_num", -1);
        long timestamp = prefs.getLong("current_series_" + seriesId + "_timestamp", 0);

        // All three values must be present; only the id is used to find the episode.
        if (currentEpisodeId == -1 || currentSeason == -1 || currentEpisodeNum == -1) {
            Log.d(TAG, "No current watching episode found for series: " + seriesId);
            return null;
        }

        // Ignore entries older than 7 days
        long currentTime = System.currentTimeMillis();
        // Whole days since the stored time, with 86 400 000 ms per day: 7.9 days rounds down to 7
        // and is kept, 8 days is ignored, and a missing timestamp of 0 is always too old.
        long daysDifference = (currentTime - timestamp) / (1000 * 60 * 60 * 24);
        if (daysDifference > 7) {
            Log.d(TAG, "Current watching episode too old (" + daysDifference + " days), ignoring");
            return null;
        }

        // Find the episode in current series info
        if (currentSeriesInfo != null && currentSeriesInfo.getEpisodes() != null) {
            for (Map.Entry<String, List<SeriesInfo.Episode>> entry : currentSeriesInfo.getEpisodes().entrySet()) {
                List<SeriesInfo.Episode> episodes = entry.getValue();
                if (episodes != null) {
                    for (SeriesInfo.Episode episode : episodes) {
                        if (episode != null && episode.getId() == currentEpisodeId) {
                            Log.d(TAG, "Found current watching episode: S" + episode.getSeason() + "E" + episode.getEpisodeNum());
                            return episode;
                        }
                    }
                }
            }
        }

        Log.d(TAG, "Current watching episode not found in current series data");
        return null;
    }

    /**
     * Update season selector to match the season of current watching episode
     */
    private void updateSeasonToCurrentEpisode(SeriesInfo.Episode currentEpisode) {
        if (currentEpisode == null || availableSeasonNumbers == null) {
            return;
        }

        int currentEpisodeSeason = currentEpisode.getSeason();

        // Find the season index that matches current episode
        for (int i = 0; i < availableSeasonNumbers.size(); i++) {
            // The Integer from the list is unboxed for the comparison, so season numbers are
            // compared by value.
            if (availableSeasonNumbers.get(i) == currentEpisodeSeason) {
                // Nothing is saved or redrawn when the season is already selected.
                if (selectedSeasonIndex != i) {
                    selectedSeasonIndex = i;

                    // Update season selector display
                    if (seasonSelectorText != null && seasonOptions.size() > i) {
                        seasonSelectorText.setText(seasonOptions.get(i));
                    }

                    // Save the selected season
                    saveSelectedSeason(i);

                    Log.d(TAG, "Updated season selector to match current episode: season " + currentEpisodeSeason + " (index " + i + ")");
                }
                break;
            }
        }
    }

    /**
     * Sync with the current watching episode stored in SharedPreferences
     */
    private void syncWithCurrentWatchingEpisode() {
        // On the first onResume the series is usually still loading, so nothing happens until the
        // data is present.
        if (currentSeriesInfo == null) {
            Log.d(TAG, "No series info available for sync");
            return;
        }

        SeriesInfo.Episode currentWatchingEpisode = getCurrentWatchingEpisode();
        if (currentWatchingEpisode == null) {
            Log.d(TAG, "No current watching episode to sync");
            return;
        }

        Log.d(TAG, "Syncing with current watching episode: S" + currentWatchingEpisode.getSeason() + "E" + currentWatchingEpisode.getEpisodeNum());

        // Update season selector if needed
        boolean needsReload = false;
        if (availableSeasonNumbers != null && selectedSeasonIndex >= 0 &&
            selectedSeasonIndex < availableSeasonNumbers.size()) {
            int currentSelectedSeason = availableSeasonNumbers.get(selectedSeasonIndex);
            // When the watching entry's season differs, the selector moves and the list is
            // rebuilt; otherwise only the highlight changes.
            if (currentSelectedSeason != currentWatchingEpisode.getSeason()) {
                updateSeasonToCurrentEpisode(currentWatchingEpisode);
                needsReload = true;
            }
        }

        // Reload episodes if season changed
        if (needsReload) {
            loadEpisodesForSelectedSeason();
        } else {
            // Just update highlighting if season didn't change
            if (episodesAdapter != null) {
                episodesAdapter.setCurrentPlayingEpisode(currentWatchingEpisode);
            }
        }

        // Update currently playing episode and resume mini player
        if (currentPlayingEpisode == null || currentPlayingEpisode.getId() != currentWatchingEpisode.getId()) {
            currentPlayingEpisode = currentWatchingEpisode;

            // Resume playing the current watching episode in the mini player
            playEpisode(currentWatchingEpisode);
            Log.d(TAG, "Updated current playing episode and resumed mini player");
        }
    }

    @Override
    public void onEpisodeClick(SeriesInfo.Episode episode) {
        // A click always hands playback to PlayerMovieActivity; the preview itself does not
        // change.
        Log.d(TAG, "Episode clicked: Season " + episode.getSeason() + ", Episode " + episode.getEpisodeNum());

        if (episode.getTitle() != null) {
            Log.d(TAG, "Episode title: " + episode.getTitle());
        }

        // Open PlayerMovieActivity for episode playback
        Intent intent = new Intent(this, PlayerMovieActivity.class);

        // Pass series info and selected episode
        intent.putExtra("series_info", currentSeriesInfo);
        intent.putExtra("episode_info", episode);
        intent.putExtra("series_id", seriesId);

        // Pass current playback position if available and same episode
        if (player != null && player.isPlaying() && currentPlayingEpisode != null &&
            currentPlayingEpisode.getId() == episode.getId()) {
            long currentPosition = player.getCurrentPosition();
            intent.putExtra("start_position", currentPosition);
            Log.d(TAG, "Passing current playback position for same episode: " + currentPosition + "ms");
        }

        startActivity(intent);
    }

    /**
     * Show series details modal with current series information
     */
    private void showSeriesDetailsModal() {
        // Needs the series data from populateSeasons, not just the header fields.
        if (currentSeriesInfo == null || currentSeriesInfo.getInfo() == null) {
            Log.w(TAG, "No series info available for details modal");
            return;
        }

        SeriesInfo.Info info = currentSeriesInfo.getInfo();

        // Extract data from current series info
        String title = info.getName() != null ? info.getName() : "";
        String releaseDate = info.getReleaseDate() != null ? info.getReleaseDate() : "";
        String genres = info.getGenre() != null ? info.getGenre() : "";
        String rating = "";
        if (info.getRating5Based() > 0) {
            rating = String.format("%.1f", info.getRating5Based());
        } else if (info.getRating() != null && !info.getRating().isEmpty()) {
            rating = info.getRating();
        }
        String director = info.getDirector() != null ? info.getDirector() : "";
        String cast = info.getCast() != null ? info.getCast() : "";
        String synopsis = info.getPlot() != null ? info.getPlot() : "";

        // Create and show the modal with series data
        FragmentManager fm = getSupportFragmentManager();
        ModalTitleDetailsFragment modalDetails = ModalTitleDetailsFragment.newInstanceForSeries(
            title, releaseDate, genres, rating, director, cast, synopsis
        );
        modalDetails.show(fm, "modal_title_details");

        Log.d(TAG, "Showing series details modal for: " + title);
    }

    // The playback-settings modal's player: the preview's own, its track selector and subtitle view
    @Override
    public ExoPlayer getPlayer() {
        // May return null between releasePlayer and the next initialization.
        return player;
    }

    @Override
    public DefaultTrackSelector getTrackSelector() {
        // ExoPlayer.Builder creates a DefaultTrackSelector unless another is supplied, and
        // initializeExoPlayer supplies none, which is what this cast relies on.
        return player != null ? (DefaultTrackSelector) player.getTrackSelector() : null;
    }

    @Override
    public SubtitleView getSubtitleView() {
        // Null when the layout has no player view, so callers must handle a missing subtitle view.
        return playerView != null ? playerView.getSubtitleView() : null;
    }
}
