/*
 * Plays a movie or a series episode full screen with ExoPlayer, driven by D-pad keys. onCreate
 * reads the intent, loads titles and artwork from the API or the local database, builds the
 * player, and for movies starts playback only after the container extension lookup ends. Movies
 * try two /movie/ URLs in turn; episodes use one /series/ URL and advance to the next episode when
 * one ends. A one-second timer refreshes the labels and saves progress at most every five seconds,
 * skipped while the seek and switch flags are up.
 */
package com.example.unitv.ui.player;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.AspectRatioOption;
import com.example.unitv.model.ResolutionOption;
import com.example.unitv.model.SeriesInfo;
import com.example.unitv.model.VodInfo;
import com.example.unitv.model.VodStream;
import com.example.unitv.model.WatchProgress;
import com.example.unitv.repository.VodInfoRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.WatchHistoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * PlayerMovieActivity - Handles movie and series episode playback
 * 
 * Features:
 * - Movie playback via /movie/ endpoints
 * - Series episode playback via /series/ endpoints
 * - Fallback between movie URL formats
 * - Watch progress tracking
 * - Episode progress tracking for series with last episode saving
 * - Auto-play next episode functionality
 * - Enhanced seek step functionality (10s/60s)
 */
public class PlayerMovieActivity extends BaseActivity {

    private static final String TAG = "PlayerMovieActivity";
    private static final long SEEK_INCREMENT_MS = 10 * 1000; // 10 seconds
    private static final long SEEK_INCREMENT_LARGE_MS = 60 * 1000; // 60 seconds (1 minute)
    private static final int CONSECUTIVE_SEEKS_THRESHOLD = 5; // Number of quick consecutive seeks before switching to large steps
    private static final long SEEK_INCREMENT_RESET_MS = 15 * 1000; // 15 seconds

    /**
     * Null after releasePlayer or after a failed rebuild; many methods check it for null first,
     * and onStart or onResume build a new one when it is null.
     */
    private ExoPlayer player;
    private PlayerView playerView;
    private ImageView moviePoster;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private TextView movieNameText;
    private ProgressBar progressBar;
    private View controlsContainer;
    private View optionsContainer;
    private View progressContainer;
    private TextView bandwidthTextView;
    private ImageView loadingImageView;
    private AnimationDrawable loadingAnimation;
    private Handler bandwidthHandler;


    // Configuration options
    private HorizontalGridView resolutionGridView;
    private HorizontalGridView aspectRatioGridView;
    private TextView selectEpisodeLabel;
    private HorizontalGridView episodesGridView;
    private ResolutionAdapter resolutionAdapter;
    private AspectRatioAdapter aspectRatioAdapter;
    private EpisodeAdapter episodeAdapter;

    /**
     * Stays -1 until the intent supplies an id, and onCreate finishes the activity if it is still
     * -1. For series it holds the current episode's id and changes on every episode switch, so
     * progress rows are keyed per episode.
     */
    private int streamId = -1;
    /**
     * Set in onCreate before initializeViews reads it; it chooses the /series/ or /movie/ URL
     * scheme, the visibility of the episode row and whether playback advances on STATE_ENDED.
     */
    private boolean isSeries = false;
    /**
     * Passed to the history manager and used to build the SharedPreferences keys in
     * saveCurrentSeriesEpisode, which writes nothing while it is not positive.
     */
    private int seriesId = -1;
    private long startPosition = -1; // Position to start from (from mini player)

    /**
     * Set only by a successful API lookup. While it is null, loadVodStreamInfo may fill the title
     * from the database row.
     */
    private VodInfo currentVodInfo;
    /**
     * Database row for the movie; its container extension becomes part of the first movie URL, so
     * it is read before startMoviePlayback builds the URLs.
     */
    private VodStream currentVodStream;
    private SeriesInfo currentSeriesInfo;
    /**
     * Replaced on manual selection and on auto-advance; streamId is always updated alongside it.
     */
    private SeriesInfo.Episode currentEpisode;
    private VodInfoRepository vodInfoRepository;
    private DatabaseManager databaseManager;

    // Handler for auto-hiding controls
    private Handler controlsHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 8 s ahead by scheduleControlsHiding and removed when playback pauses, so the bar
     * hides 8 s after the last scheduling unless playback stops first.
     */
    private Runnable hideControlsRunnable = () -> {
        if (controlsContainer != null) {
            Log.d(TAG, "Hiding controls container");
            controlsContainer.setVisibility(View.GONE);
        }
    };


    /**
     * Count quick presses in one direction; each press zeroes the opposite counter, and
     * resetSeekRunnable zeroes both 2 s after the last press.
     */
    private int consecutiveLeftSeeks = 0;
    private int consecutiveRightSeeks = 0;
    private Handler resetSeekHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 2000 ms after each seek press, replacing the previous post, so only a gap of 2 s
     * between presses restarts the step size.
     */
    private Runnable resetSeekRunnable = () -> {
        consecutiveLeftSeeks = 0;
        consecutiveRightSeeks = 0;
    };

    /**
     * Latest bitrate estimate from the analytics listener, in bits per second; formatBandwidth
     * divides it by 8 to show bytes.
     */
    private long currentBandwidth = 0;
    private boolean isBuffering = false;
    /**
     * True while a one-shot listener from tryPlayMovieWithUrl is attached; it keeps the permanent
     * error listener from starting a second, generic retry, and is cleared on STATE_READY.
     */
    private boolean movieUrlFallbackActive = false;
    private Handler progressHandler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock time of the last timed save; starting at 0 makes the first eligible tick save at
     * once.
     */
    private long lastProgressSaveTime = 0;

    /**
     * Raised by left and right seeks and cleared 1 s after the last one; while it is up, saving is
     * skipped and the first-READY resume waits.
     */
    private boolean isManualSeekInProgress = false;
    /**
     * Raised for seeks, play/pause toggles and episode switches; while it is up, saveWatchProgress
     * returns without writing, so a position taken mid-change is never stored.
     */
    private boolean shouldPauseAutoSave = false;
    /**
     * Carries the delayed flag resets. Key handlers clear all its messages before posting, so only
     * the most recent reset survives.
     */
    private Handler manualSeekHandler = new Handler(Looper.getMainLooper());

    /**
     * Records the opened movie or series once, in onCreate.
     */
    private WatchHistoryManager historyManager;

    /**
     * Re-posts itself every 1000 ms until its callbacks are removed; with the 5000 ms gate a save
     * happens about every fifth tick while neither flag is up.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();

            if (!isManualSeekInProgress && !shouldPauseAutoSave) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastProgressSaveTime >= 5000) { // 5 seconds
                    saveWatchProgress();
                    lastProgressSaveTime = currentTime;
                }
            }

            progressHandler.postDelayed(this, 1000); // Update every second
        }
    };
    /**
     * Steps run in a fixed order: intent extras set isSeries and streamId before initializeViews
     * reads isSeries, the repository and database exist before the info loaders use them, and the
     * player is built before playback starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_vod);

        Intent intent = getIntent();
        if (intent != null) {
            // A positive value is a position in milliseconds handed over by the caller;
            // loadAndResumeWatchProgress prefers it over stored progress.
            startPosition = intent.getLongExtra("start_position", -1);
            if (startPosition > 0) {
                Log.d(TAG, "Received start position from mini player: " + startPosition + "ms");
            }

            // Series mode needs both serialized extras, and the episode's own id becomes streamId.
            // With only one of them, the intent is treated as a movie if it carries stream_id.
            if (intent.hasExtra("series_info") && intent.hasExtra("episode_info")) {
                isSeries = true;
                currentSeriesInfo = (SeriesInfo) intent.getSerializableExtra("series_info");
                currentEpisode = (SeriesInfo.Episode) intent.getSerializableExtra("episode_info");
                seriesId = intent.getIntExtra("series_id", -1);
                if (currentEpisode != null) {
                    streamId = currentEpisode.getId();
                }
            } else {
                if (intent.hasExtra("stream_id")) {
                    isSeries = false;
                    streamId = intent.getIntExtra("stream_id", -1);
                }
            }
        }

        // Covers a missing intent, missing extras and a series episode that arrived as null.
        if (streamId == -1) {
            Log.e(TAG, "No valid content ID provided");
            finish();
            return;
        }

        historyManager = new WatchHistoryManager(this);

        // For series, both the series in history and the current episode in preferences are
        // recorded before playback starts.
        if (isSeries) {
            historyManager.recordSeries(seriesId);
            if (currentEpisode != null) {
                saveCurrentSeriesEpisode();
            }
        } else {
            historyManager.recordMovie(streamId);
        }

        initializeViews();
        setupVodInfoRepository();
        setupDatabase();

        // Content-specific info loading
        if (isSeries) {
            loadSeriesInfo();
        } else {
            // The database read and the API call both run; when both have a name, whichever UI
            // update lands later sets the title, while the API path skips empty fields.
            loadMovieInfoFromDatabase();
            loadMovieInfo();
        }

        initializePlayer();

        // Movies wait for the VodStream row so the first URL can carry its extension, and
        // onVodStreamLoaded then starts playback. Episodes already carry their extension and start
        // at once.
        if (!isSeries) {
            loadVodStreamInfo();
        } else {
            onVodStreamLoaded();
        }
    }

    /**
     * Looks up views, sets the initial visibility from isSeries and wires the option grids; any
     * view not found is skipped by the null checks.
     */
    private void initializeViews() {
        playerView = findViewById(R.id.player_view);

        // UI elements
        moviePoster = findViewById(R.id.imageView9);
        currentTimeText = findViewById(R.id.textView2);
        totalTimeText = findViewById(R.id.textView3);
        movieNameText = findViewById(R.id.textView5);
        progressBar = findViewById(R.id.progressBar_vod);
        controlsContainer = findViewById(R.id.playercontrols_container_series);
        optionsContainer = findViewById(R.id.options_container);
        progressContainer = findViewById(R.id.progress_container);
        bandwidthTextView = findViewById(R.id.textView28);
        loadingImageView = findViewById(R.id.imageView29);

        bandwidthHandler = new Handler(Looper.getMainLooper());

        // Configuration option GridViews
        resolutionGridView = findViewById(R.id.resolucao_btns);
        aspectRatioGridView = findViewById(R.id.proporcao_btns);
        selectEpisodeLabel = findViewById(R.id.select_epsode_label);
        episodesGridView = findViewById(R.id.episodes_btns);

        if (isSeries) {
            if (selectEpisodeLabel != null) {
                selectEpisodeLabel.setVisibility(View.VISIBLE);
            }
            if (episodesGridView != null) {
                episodesGridView.setVisibility(View.VISIBLE);
            }
        } else {
            if (selectEpisodeLabel != null) {
                selectEpisodeLabel.setVisibility(View.GONE);
            }
            if (episodesGridView != null) {
                episodesGridView.setVisibility(View.GONE);
            }
        }

        // The control bar starts visible and the options panel hidden; onKeyDown swaps them on up
        // and down.
        if (controlsContainer != null) {
            controlsContainer.setVisibility(View.VISIBLE);
        }
        if (optionsContainer != null) {
            optionsContainer.setVisibility(View.GONE);
        }

        View languageModal = findViewById(R.id.modal_idiomas_bg);
        View languageButton = findViewById(R.id.config_language_btn);

        // The language modal opened here is closed by onBackPressed.
        if (languageButton != null && languageModal != null) {
            languageButton.setOnClickListener(v -> {
                languageModal.setVisibility(View.VISIBLE);
            });
        }

        initializeConfigurationOptions();

        if (isSeries) {
            initializeEpisodeSelection();
        }
    }

    // ================== CONFIGURATION OPTIONS ==================

    private void initializeConfigurationOptions() {
        // Both grids get the same setup: one row 84 pixels high, 16 pixels of spacing, aligned
        // focus scrolling and no item animation. The saved preference is restored after the click
        // listener is set.
        if (resolutionGridView != null) {
            resolutionAdapter = new ResolutionAdapter(this);
            resolutionGridView.setAdapter(resolutionAdapter);
            resolutionGridView.setNumRows(1);
            resolutionGridView.setRowHeight(84);
            resolutionGridView.setItemSpacing(16);
            resolutionGridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
            resolutionGridView.setItemAnimator(null);
            resolutionGridView.setHasFixedSize(true);
            resolutionGridView.setFocusable(true);

            List<ResolutionOption> resolutions = createResolutionOptions();
            resolutionAdapter.updateResolutions(resolutions);

            resolutionAdapter.setOnResolutionClickListener(this::onResolutionSelected);

            // onCreate reaches this before initializePlayer, so the apply step inside returns at
            // its player null check and only the selection flag and adapter change.
            restoreResolutionPreference(resolutions);
        }

        if (aspectRatioGridView != null) {
            aspectRatioAdapter = new AspectRatioAdapter(this);
            aspectRatioGridView.setAdapter(aspectRatioAdapter);
            aspectRatioGridView.setNumRows(1);
            aspectRatioGridView.setRowHeight(84);
            aspectRatioGridView.setItemSpacing(16);
            aspectRatioGridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
            aspectRatioGridView.setItemAnimator(null);
            aspectRatioGridView.setHasFixedSize(true);
            aspectRatioGridView.setFocusable(true);

            List<AspectRatioOption> aspectRatios = createAspectRatioOptions();
            aspectRatioAdapter.updateAspectRatios(aspectRatios);

            aspectRatioAdapter.setOnAspectRatioClickListener(this::onAspectRatioSelected);

            // The aspect ratio apply step needs only playerView, so here it does set the resize
            // mode and stores the preference again.
            restoreAspectRatioPreference(aspectRatios);
        }
    }

    /**
     * Display names double as stored preference values, so renaming one makes a saved choice match
     * nothing and the list stays as built. The second argument is the track index that
     * applyResolutionToPlayer logs.
     */
    private List<ResolutionOption> createResolutionOptions() {
        List<ResolutionOption> resolutions = new ArrayList<>();
        resolutions.add(new ResolutionOption("Auto", -1, true));
        resolutions.add(new ResolutionOption("1080p", 0, false));
        resolutions.add(new ResolutionOption("720p", 1, false));
        return resolutions;
    }

    /**
     * The second argument is the type applyAspectRatioToPlayer switches on: 0 to 3 map to fit,
     * fixed width, fixed height and fill.
     */
    private List<AspectRatioOption> createAspectRatioOptions() {
        List<AspectRatioOption> aspectRatios = new ArrayList<>();
        aspectRatios.add(new AspectRatioOption("Auto", 0, true));
        aspectRatios.add(new AspectRatioOption("16:9", 1, false));
        aspectRatios.add(new AspectRatioOption("4:3", 2, false));
        aspectRatios.add(new AspectRatioOption("Preencher", 3, false));
        return aspectRatios;
    }

    /**
     * Adapter click callbacks; each hands the chosen option to its apply method, which also stores
     * it in preferences.
     */
    private void onResolutionSelected(ResolutionOption resolution) {
        Log.d(TAG, "Resolution selected: " + resolution.getDisplayName());
        applyResolutionToPlayer(resolution);
    }
    private void onAspectRatioSelected(AspectRatioOption aspectRatio) {
        Log.d(TAG, "Aspect ratio selected: " + aspectRatio.getDisplayName());
        applyAspectRatioToPlayer(aspectRatio);
    }
    /**
     * This only pauses, stores the preference, and resumes after 2 s. The track index is logged
     * but not applied to the player. If playback was not running, the view is not hidden.
     */
    private void applyResolutionToPlayer(ResolutionOption resolution) {
        if (player == null) return;

        try {
            // Store current playback state
            boolean wasPlaying = player.isPlaying();

            // Hide video surface and pause playback
            if (wasPlaying) {
                playerView.setVisibility(View.INVISIBLE);
                player.pause();
                Log.d(TAG, "Video paused for resolution change");
            }

            // Apply resolution settings
            Log.d(TAG, "Applying resolution: " + resolution.getDisplayName() +
                    " (track: " + resolution.getTrackIndex() + ")");

            // Store preference
            getSharedPreferences("unitv_prefs", MODE_PRIVATE)
                    .edit()
                    .putString("preferred_resolution", resolution.getDisplayName())
                    .apply();

            // Resume playback and show video after delay
            if (wasPlaying) {
                // A new Handler is used per call; the resume is skipped if player is null when the
                // 2 s have passed.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (player != null) {
                        playerView.setVisibility(View.VISIBLE);
                        player.play();
                        Log.d(TAG, "Video resumed after resolution change");
                    }
                }, 2000); // 2 second delay
            }

        } catch (Exception e) {
            Log.e(TAG, "Error applying resolution: " + e.getMessage());
        }
    }

    /**
     * Maps the option type to a PlayerView resize mode: fit keeps the whole picture inside the
     * view, fixed width and fixed height keep one side and derive the other from the video's
     * aspect ratio, and fill stretches to the view. Unknown types fall back to fit.
     */
    private void applyAspectRatioToPlayer(AspectRatioOption aspectRatio) {
        if (playerView == null) return;

        try {
            switch (aspectRatio.getAspectRatioType()) {
                case 0: // Auto
                    playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    break;
                case 1: // 16:9
                    playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    break;
                case 2: // 4:3
                    playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    break;
                case 3: // Fill
                    playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    break;
                default:
                    playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    break;
            }

            Log.d(TAG, "Applied aspect ratio: " + aspectRatio.getDisplayName());

            getSharedPreferences("unitv_prefs", MODE_PRIVATE)
                    .edit()
                    .putString("preferred_aspect_ratio", aspectRatio.getDisplayName())
                    .apply();

        } catch (Exception e) {
            Log.e(TAG, "Error applying aspect ratio: " + e.getMessage());
        }
    }

    /**
     * Compares the stored display name, default "Auto", with each option and stops at the first
     * match; the adapter is refreshed afterwards so the selection flag shows.
     */
    private void restoreResolutionPreference(List<ResolutionOption> resolutions) {
        String savedResolution = getSharedPreferences("unitv_prefs", MODE_PRIVATE)
                .getString("preferred_resolution", "Auto");

        // Find and apply saved resolution
        for (ResolutionOption resolution : resolutions) {
            if (resolution.getDisplayName().equals(savedResolution)) {
                resolution.setSelected(true);
                applyResolutionToPlayer(resolution);
                break;
            }
        }

        if (resolutionAdapter != null) {
            resolutionAdapter.updateResolutions(resolutions);
        }
    }
    /**
     * Same matching as for resolution, keyed by preferred_aspect_ratio.
     */
    private void restoreAspectRatioPreference(List<AspectRatioOption> aspectRatios) {
        String savedAspectRatio = getSharedPreferences("unitv_prefs", MODE_PRIVATE)
                .getString("preferred_aspect_ratio", "Auto");

        for (AspectRatioOption aspectRatio : aspectRatios) {
            if (aspectRatio.getDisplayName().equals(savedAspectRatio)) {
                aspectRatio.setSelected(true);
                applyAspectRatioToPlayer(aspectRatio);
                break;
            }
        }

        if (aspectRatioAdapter != null) {
            aspectRatioAdapter.updateAspectRatios(aspectRatios);
        }
    }

    /**
     * Called only for series. The row is filled from the current episode's season, so
     * currentSeriesInfo and currentEpisode must be set before initializeViews runs.
     */
    private void initializeEpisodeSelection() {
        if (episodesGridView != null) {
            episodeAdapter = new EpisodeAdapter(this);
            episodesGridView.setAdapter(episodeAdapter);
            episodesGridView.setNumRows(1);
            episodesGridView.setRowHeight(84);
            episodesGridView.setItemSpacing(16);
            episodesGridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);
            episodesGridView.setItemAnimator(null);
            episodesGridView.setHasFixedSize(true);
            episodesGridView.setFocusable(true);

            episodeAdapter.setOnEpisodeClickListener(this::onEpisodeSelected);

            loadEpisodesForCurrentSeason();
        }
    }

    /**
     * Creates the API repository only when a server URL is configured; otherwise it stays null and
     * loadMovieInfo goes to the database instead.
     */
    private void setupVodInfoRepository() {
        IptvSettings settings = new IptvSettings(this);
        String baseUrl = settings.getServerUrl();

        Log.d(TAG, "Setting up VodInfoRepository - baseUrl: " + (baseUrl != null ? baseUrl : "null"));

        if (baseUrl != null && !baseUrl.isEmpty()) {
            vodInfoRepository = new VodInfoRepository(baseUrl);
            Log.d(TAG, "VodInfoRepository created successfully");
        } else {
            Log.e(TAG, "Cannot create VodInfoRepository - baseUrl is null or empty");
        }
    }

    // ================ SERIES SPECIFIC ================

    private void loadSeriesInfo() {
        // Series data arrives in the intent, so nothing is fetched; this only fills the labels.
        if (currentSeriesInfo != null && currentEpisode != null) {
            populateSeriesInfo(currentSeriesInfo, currentEpisode);
        }
    }


    /**
     * Writes title, backdrop and duration for one episode. Example: series name "Show", season 2,
     * episode 5, title "Pilot" gives "Show - S2E5 - Pilot"; an empty episode title drops the last
     * part, and a null series name becomes "Série".
     */
    private void populateSeriesInfo(SeriesInfo seriesInfo, SeriesInfo.Episode episode) {
        if (seriesInfo == null || seriesInfo.getInfo() == null || episode == null) {
            return;
        }

        SeriesInfo.Info info = seriesInfo.getInfo();

        if (movieNameText != null) {
            String title = (info.getName() != null ? info.getName() : "Série") +
                    " - S" + episode.getSeason() + "E" + episode.getEpisodeNum();

            if (episode.getTitle() != null && !episode.getTitle().isEmpty()) {
                title += " - " + episode.getTitle();
            }

            movieNameText.setText(title);
        }

        // Series poster image
        if (moviePoster != null && info.getBackdropPath() != null && info.getBackdropPath().length > 0) {
            Glide.with(this)
                    .load(info.getBackdropPath()[0])
                    .into(moviePoster);
        }

        // Episode duration
        if (totalTimeText != null && episode.getInfo() != null && episode.getInfo().getDuration() != null) {
            // The duration goes through formatDuration, so a plain count of seconds is shown as
            // clock time.
            totalTimeText.setText(formatDuration(episode.getInfo().getDuration()));
        }
    }

    /**
     * Season keys are strings, so the current season number is converted with String.valueOf
     * before the lookup.
     */
    private void loadEpisodesForCurrentSeason() {
        if (currentSeriesInfo == null || currentEpisode == null) {
            Log.w(TAG, "Cannot load episodes - missing series info or current episode");
            return;
        }

        if (episodeAdapter == null) {
            Log.w(TAG, "Cannot load episodes - episode adapter is null");
            return;
        }

        int currentSeason = currentEpisode.getSeason();
        String seasonKey = String.valueOf(currentSeason);

        // Get episodes for current season
        if (currentSeriesInfo.getEpisodes() != null &&
                currentSeriesInfo.getEpisodes().containsKey(seasonKey)) {

            List<SeriesInfo.Episode> episodes = currentSeriesInfo.getEpisodes().get(seasonKey);

            if (episodes != null && !episodes.isEmpty()) {
                // Sorts in place, which also reorders the list held in currentSeriesInfo that
                // findNextEpisode reads.
                episodes.sort((e1, e2) -> Integer.compare(e1.getEpisodeNum(), e2.getEpisodeNum()));

                episodeAdapter.updateEpisodes(episodes);

                // Highlights the playing episode by its id.
                episodeAdapter.setCurrentEpisode(currentEpisode.getId());

                Log.d(TAG, "Loaded " + episodes.size() + " episodes for season " + currentSeason);
            } else {
                Log.w(TAG, "No episodes found for season " + currentSeason);
            }
        } else {
            Log.w(TAG, "Season " + currentSeason + " not found in series episodes");
        }
    }

    private void onEpisodeSelected(SeriesInfo.Episode episode) {
        if (episode == null) {
            Log.w(TAG, "Episode selected is null");
            return;
        }

        Log.d(TAG, "Episode selected: S" + episode.getSeason() + "E" + episode.getEpisodeNum());

        // The old episode's position is saved first (the save skips while the flag is up). The
        // flag is raised before streamId changes, so the one-second progress timer cannot write
        // the old episode's position under the new id. It is cleared 2 s after the switch.
        saveWatchProgress();
        shouldPauseAutoSave = true;

        currentEpisode = episode;
        // From here on streamId names the new episode, so later saves are written under its id.
        streamId = episode.getId();

        if (optionsContainer != null) {
            optionsContainer.setVisibility(View.GONE);
        }

        if (controlsContainer != null) {
            controlsContainer.setVisibility(View.VISIBLE);
        }

        // Labels, highlight and playback all follow the new episode.
        populateSeriesInfo(currentSeriesInfo, currentEpisode);

        // Update episode adapter to show new current episode
        if (episodeAdapter != null) {
            episodeAdapter.setCurrentEpisode(currentEpisode.getId());
        }

        // Start playing the episode
        startSeriesPlayback();

        // Posted on manualSeekHandler, so a seek or play/pause key within the 2 s removes it and
        // posts its own shorter reset.
        manualSeekHandler.postDelayed(() -> {
            shouldPauseAutoSave = false;
            Log.d(TAG, "Auto-save resumed after episode switch");
        }, 2000);
    }

    // ================ PLAYER SPECIFIC ================

    private void setupDatabase() {
        databaseManager = DatabaseManager.getInstance(this);
    }

    /**
     * Reads the VodStream row on a new thread. The finally step always calls onVodStreamLoaded on
     * the UI thread, so playback starts whether the row is found, missing or the read throws;
     * without a row the movie URLs carry no extension.
     */
    private void loadVodStreamInfo() {
        if (databaseManager == null || streamId <= 0) {
            Log.w(TAG, "Cannot load VodStream info - missing database or invalid streamId");
            onVodStreamLoaded();
            return;
        }

        new Thread(() -> {
            try {
                VodStream vodStream = databaseManager.getDatabase().vodStreamDao().getByStreamId(streamId);

                if (vodStream != null) {
                    currentVodStream = vodStream;

                    Log.d(TAG, "Loaded VodStream with containerExtension: " + vodStream.getContainerExtension());

                    // Uses the database title and poster only if the API info has not arrived yet.
                    if (currentVodInfo == null) {
                        runOnUiThread(() -> populateMovieInfoFromVodStream(vodStream));
                    }
                } else {
                    Log.w(TAG, "No VodStream found for streamId: " + streamId);
                }

            } catch (Exception e) {
                Log.e(TAG, "Error loading VodStream info: " + e.getMessage());
            } finally {
                runOnUiThread(() -> onVodStreamLoaded());
            }
        }).start();
    }

    /**
     * Single entry point once the lookup is over; series reach it directly from onCreate without
     * any lookup.
     */
    private void onVodStreamLoaded() {
        Log.d(TAG, "VodStream loading complete, starting playback");
        startPlayback();
    }

    /**
     * Needs a repository plus a non-empty username and password; each missing piece, and an API
     * error, leads to the database lookup instead. The log only shows whether a password is set.
     */
    private void loadMovieInfo() {
        if (vodInfoRepository == null) {
            Log.e(TAG, "VodInfoRepository is null - trying to load basic info from database");
            // Try to load from database as fallback
            loadMovieInfoFromDatabase();
            return;
        }

        IptvSettings settings = new IptvSettings(this);
        String username = settings.getUsername();
        String password = settings.getPassword();

        Log.d(TAG, "Loading movie info - username: " + (username != null ? username : "null") +
                ", password: " + (password != null && !password.isEmpty() ? "***" : "null/empty"));

        if (username != null && password != null && !username.isEmpty() && !password.isEmpty()) {
            vodInfoRepository.getVodInfo(username, password, streamId, new VodInfoRepository.VodInfoCallback() {
                @Override
                public void onSuccess(VodInfo vodInfo) {
                    // Stored before the UI update, so updateProgress keeps an API duration in the
                    // total-time label whenever one is present.
                    currentVodInfo = vodInfo;
                    runOnUiThread(() -> populateMovieInfo(vodInfo));
                }

                @Override
                public void onError(Throwable error) {
                    Log.e(TAG, "Error loading movie info from API: " + error.getMessage());
                    // Fallback to database
                    loadMovieInfoFromDatabase();
                }
            });
        } else {
            Log.e(TAG, "Missing username/password - trying to load basic info from database");
            loadMovieInfoFromDatabase();
        }
    }

    /**
     * Load basic movie info from VodStream database as fallback
     */
    private void loadMovieInfoFromDatabase() {
        // Ends in one of three UI updates: the row's name and icon, or the placeholder title when
        // the row is missing or the read throws.
        if (databaseManager == null) {
            Log.e(TAG, "DatabaseManager is null - cannot load movie info from database");
            populateBasicMovieInfo();
            return;
        }

        new Thread(() -> {
            try {
                // Try to get basic VodStream info
                VodStream vodStream = databaseManager.getDatabase().vodStreamDao().getByStreamId(streamId);

                if (vodStream != null) {
                    Log.d(TAG, "Found VodStream in database: " + vodStream.getName());
                    runOnUiThread(() -> populateMovieInfoFromVodStream(vodStream));
                } else {
                    Log.w(TAG, "No VodStream found in database for streamId: " + streamId);
                    runOnUiThread(() -> populateBasicMovieInfo());
                }

            } catch (Exception e) {
                Log.e(TAG, "Error loading movie info from database: " + e.getMessage());
                runOnUiThread(() -> populateBasicMovieInfo());
            }
        }).start();
    }

    /**
     * Sets name and icon from the database row, leaving a label as it is when its field is null
     * or, for the icon, empty.
     */
    private void populateMovieInfoFromVodStream(VodStream vodStream) {
        if (vodStream == null) return;

        if (movieNameText != null && vodStream.getName() != null) {
            movieNameText.setText(vodStream.getName());
            Log.d(TAG, "Set movie name from database: " + vodStream.getName());
        }

        if (moviePoster != null && vodStream.getStreamIcon() != null && !vodStream.getStreamIcon().isEmpty()) {
            Glide.with(this)
                    .load(vodStream.getStreamIcon())
                    .into(moviePoster);
            Log.d(TAG, "Loading movie poster from database: " + vodStream.getStreamIcon());
        }
    }


    /**
     * Populate basic movie info when no data is available
     */
    private void populateBasicMovieInfo() {
        if (movieNameText != null) {
            // Example: stream 123 is shown as "Filme - ID 123".
            movieNameText.setText("Filme - ID " + streamId);
            Log.d(TAG, "Set basic movie title: Filme - ID " + streamId);
        }
    }

    /**
     * Only non-empty API fields replace what is on screen, so a title or poster set from the
     * database survives a sparse API reply.
     */
    private void populateMovieInfo(VodInfo vodInfo) {
        if (vodInfo == null || vodInfo.getInfo() == null) {
            Log.w(TAG, "VodInfo is null or has no info - keeping existing movie data");
            return;
        }

        VodInfo.Info info = vodInfo.getInfo();

        // Atualizar nome do filme apenas se não estiver vazio
        if (movieNameText != null && info.getName() != null && !info.getName().isEmpty()) {
            movieNameText.setText(info.getName());
            Log.d(TAG, "Updated movie name from API: " + info.getName());
        }

        // Carregar poster do filme
        if (moviePoster != null && info.getMovieImage() != null && !info.getMovieImage().isEmpty()) {
            Glide.with(this)
                    .load(info.getMovieImage())
                    .into(moviePoster);
            Log.d(TAG, "Updated movie poster from API: " + info.getMovieImage());
        }

        // Atualizar duração
        if (totalTimeText != null && info.getDuration() != null && !info.getDuration().isEmpty()) {
            totalTimeText.setText(formatDuration(info.getDuration()));
            Log.d(TAG, "Updated movie duration from API: " + info.getDuration());
        }
    }


    /**
     * Builds the player with a custom buffer policy and renderers factory and binds it to the
     * view; any failure, including running out of memory, switches to the smaller emergency
     * settings. Listeners are added afterwards in both cases.
     */
    private void initializePlayer() {
        try {
            // Buffering keeps at least 15 s and stops at 30 s; playback starts once 5 s are
            // buffered, or 8 s after a stall. With time prioritized, reaching the 2 MB byte target
            // does not stop buffering short of those durations. The last 5 s are kept behind the
            // playhead, counted from a keyframe.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                            15_000,  // Min buffer: 15s
                            30_000,  // Max buffer: 30s
                            5_000,   // Playback buffer: 5s
                            8_000    // Playback buffer after rebuffer: 8s
                    )
                    .setTargetBufferBytes(2 * 1024 * 1024) // 2MB target buffer
                    .setPrioritizeTimeOverSizeThresholds(true) // Prioritize time over size
                    .setBackBuffer(5_000, true) // Retain 5s of backbuffer
                    .build();

            // Extension decoders are off, decoder fallback lets a failed decoder initialization
            // try the next available decoder, and float audio output is off.
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                    .setEnableDecoderFallback(true)
                    .setEnableAudioFloatOutput(false);

            player = new ExoPlayer.Builder(this)
                    .setRenderersFactory(renderersFactory)
                    .setLoadControl(loadControl)
                    .setSeekBackIncrementMs(SEEK_INCREMENT_MS)
                    .setSeekForwardIncrementMs(SEEK_INCREMENT_MS)
                    .build();

            if (playerView != null) {
                playerView.setPlayer(player);
                // The built-in controller is off; the activity shows its own control bar instead.
                playerView.setUseController(false);
                playerView.setControllerShowTimeoutMs(3000);
                playerView.setControllerHideOnTouch(true);
                // The last frame stays on screen while the player is reset or replaced.
                playerView.setKeepContentOnPlayerReset(true);
                playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }

            Log.d(TAG, "ExoPlayer initialized with LoadControl-only optimizations");

        } catch (OutOfMemoryError e) {
            Log.e(TAG, "OOM during player initialization, trying emergency fallback", e);
            initializePlayerEmergencyMode();
        } catch (Exception e) {
            Log.e(TAG, "Error initializing player: " + e.getMessage(), e);
            initializePlayerEmergencyMode();
        }

        // Runs after either branch and reads player, so it relies on one of them having set the
        // field.
        addPlayerListeners();
    }

    /**
     * Attaches the analytics and playback listeners to the current player; it is called once per
     * player instance, from initializePlayer and from memory recovery.
     */
    private void addPlayerListeners() {
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs,
                                            long totalBytesLoaded, long bitrateEstimate) {
                // bitrateEstimate is in bits per second.
                currentBandwidth = bitrateEstimate;
                updateBandwidthDisplay();
            }
        });

        // This is a one-element array so the anonymous listener can change it. It is fresh for
        // each player the listeners are added to, so the saved position is applied once per player
        // instance, on its first STATE_READY.
        final boolean[] initialPositionLoaded = {false};

        // Listeners do player
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d(TAG, "onPlaybackStateChanged: playbackState=" + playbackState +
                        ", isPlaying=" + player.isPlaying());

                if (playbackState == Player.STATE_BUFFERING && !player.isPlaying()) {
                    isBuffering = true;
                    showLoadingProgress();
                } else if (playbackState == Player.STATE_READY) {
                    isBuffering = false;
                    hideLoadingProgress();
                    // startProgressUpdates removes any pending tick before posting, so repeated
                    // READY states keep a single one-second loop.
                    startProgressUpdates();

                    // Skipped while a D-pad seek is running so a stored position does not override
                    // the user's seek; the flag then stays false and the next READY tries again.
                    if (!initialPositionLoaded[0] && !isManualSeekInProgress) {
                        loadAndResumeWatchProgress();
                        initialPositionLoaded[0] = true;
                    }

                    if (player.isPlaying()) {
                        Log.d(TAG, "Player is ready and playing, scheduling controls hiding");
                        scheduleControlsHiding();
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    isBuffering = false;
                    hideLoadingProgress();
                    markAsCompleted();
                    if (isSeries) {
                        playNextEpisode();
                    }
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(TAG, "onIsPlayingChanged: isPlaying=" + isPlaying);
                if (isPlaying) {
                    isBuffering = false;
                    hideLoadingProgress();
                    scheduleControlsHiding();
                } else {
                    Log.d(TAG, "Cancelling controls hiding (paused)");
                    // Pausing keeps the control bar up until playback resumes.
                    controlsHandler.removeCallbacks(hideControlsRunnable);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(TAG, "Player error: " + error.getMessage());

                // Walks the whole cause chain, matching either an OutOfMemoryError instance or any
                // cause whose message names it.
                boolean isMemoryError = false;
                Throwable cause = error.getCause();
                while (cause != null) {
                    if (cause instanceof OutOfMemoryError ||
                            (cause.getMessage() != null && cause.getMessage().contains("OutOfMemoryError"))) {
                        isMemoryError = true;
                        break;
                    }
                    cause = cause.getCause();
                }

                if (isMemoryError) {
                    Log.w(TAG, "Detected memory error during playback, attempting recovery");
                    handleMemoryErrorRecovery();
                } else if (!movieUrlFallbackActive) {
                    handleGenericPlayerError(error);
                }
            }
        });
    }
    /**
     * Same structure as initializePlayer with smaller buffers: 10 s minimum, 18 s maximum, 4 s to
     * start, 6 s after a stall, a 1.5 MB target and 3 s kept behind. It runs gc and sleeps 100 ms
     * on the calling thread first and adds no listeners itself; if it throws, the player field
     * keeps its previous value.
     */
    private void initializePlayerEmergencyMode() {
        Log.w(TAG, "Initializing player in emergency mode (minimal buffer settings)");

        try {
            System.gc();

            Thread.sleep(100);

            DefaultLoadControl emergencyLoadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                            10_000,  // Min buffer: 10s
                            18_000,  // Max buffer: 18s
                            4_000,   // Playback buffer: 4s
                            6_000    // Playback buffer after rebuffer: 6s
                    )
                    // Ultra-conservative buffer sizes
                    .setTargetBufferBytes(1536 * 1024) // 1.5MB only
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .setBackBuffer(3_000, true) // Minimal backbuffer
                    .build();

            DefaultRenderersFactory emergencyRenderersFactory = new DefaultRenderersFactory(this)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                    .setEnableDecoderFallback(true)
                    .setEnableAudioFloatOutput(false);

            player = new ExoPlayer.Builder(this)
                    .setRenderersFactory(emergencyRenderersFactory)
                    .setLoadControl(emergencyLoadControl)
                    .build();

            if (playerView != null) {
                playerView.setPlayer(player);
                playerView.setUseController(false);
                playerView.setControllerShowTimeoutMs(1000);
                playerView.setKeepContentOnPlayerReset(true);
                playerView.setResizeMode(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }

            Log.d(TAG, "Emergency mode player initialized successfully with minimal buffer settings");

        } catch (Exception finalException) {
            Log.e(TAG, "Emergency player initialization also failed: " + finalException.getMessage(), finalException);

            runOnUiThread(() -> {
                Log.e(TAG, "Player initialization completely failed - device may be too low on memory");
            });
        }
    }



    /**
     * Shared by the first start, lifecycle rebuilds and both error retries; it chooses the scheme
     * from isSeries and loads the current streamId again from its first URL.
     */
    private void startPlayback() {
        if (isSeries) {
            startSeriesPlayback();
        } else {
            startMoviePlayback();
        }
    }

    /**
     * Starts at the first URL and lets tryPlayMovieWithUrl move to the second. A null array means
     * missing credentials or a non-positive id.
     */
    private void startMoviePlayback() {
        String[] movieUrls = buildAllMovieUrls(streamId);

        if (movieUrls == null || movieUrls.length == 0) {
            Log.e(TAG, "Could not build any movie URLs - missing credentials");
            return;
        }

        // Try each URL format
        tryPlayMovieWithUrl(movieUrls, 0);
    }

    /**
     * Needs currentEpisode; the URL is logged with the password masked.
     */
    private void startSeriesPlayback() {
        if (currentEpisode == null) {
            Log.e(TAG, "Cannot start series playback - no current episode");
            return;
        }

        // Generate episode stream URL
        String episodeUrl = generateEpisodeStreamUrl(currentEpisode);

        if (episodeUrl == null || episodeUrl.isEmpty()) {
            Log.e(TAG, "Could not generate episode stream URL");
            return;
        }

        Log.d(TAG, "Playing episode: " + maskCredentials(episodeUrl));

        // Start playing episode
        playEpisodeWithUrl(episodeUrl);
    }

    /**
     * Returns null if any setting is missing. Example: a server URL ending in a slash, user u,
     * password p and episode 55 with no extension gives the server URL without its one trailing
     * slash plus /series/u/p/55.mkv.
     */
    private String generateEpisodeStreamUrl(SeriesInfo.Episode episode) {
        IptvSettings settings = new IptvSettings(this);
        String baseUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();

        if (baseUrl == null || username == null || password == null ||
                baseUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e(TAG, "Missing IPTV credentials for episode streaming");
            return null;
        }

        // Ensure baseUrl doesn't end with slash
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }

        // Build episode URL with /series/ endpoint
        String extension = episode.getContainerExtension();
        if (extension == null || extension.isEmpty()) {
            extension = "mkv"; // Default fallback
        }

        return baseUrl + "/series/" + username + "/" + password + "/" +
                episode.getId() + "." + extension;
    }

    // Hides the account password in stream URLs before they are logged
    private String maskCredentials(String url) {
        // Replaces every occurrence of the password text, so matching text elsewhere in the URL is
        // masked as well; with no password set the URL is returned unchanged.
        String password = new IptvSettings(this).getPassword();
        if (url == null || password == null || password.isEmpty()) {
            return url;
        }
        return url.replace(password, "***");
    }

    /**
     * Loads one episode URL as a progressive stream. seekTo(0) acts on the item loaded before;
     * setMediaSource with no start position then starts the new item from its default position.
     */
    private void playEpisodeWithUrl(String episodeUrl) {
        if (player == null) {
            Log.e(TAG, "Cannot play episode - player is null");
            return;
        }

        try {
            showLoadingProgress();

            // Reset player position to start for new episode
            player.seekTo(0);

            // HTTP source with a fixed User-Agent, 15 s connect and 30 s read timeouts, and
            // redirects allowed between http and https.
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent("me.jessyan.autosize/1.2.1")
                    .setConnectTimeoutMs(15000)
                    .setReadTimeoutMs(30000)
                    .setAllowCrossProtocolRedirects(true);

            MediaItem mediaItem = MediaItem.fromUri(episodeUrl);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);
            player.prepare();
            player.play();

            Log.d(TAG, "Started playing episode: " + maskCredentials(episodeUrl));

        } catch (Exception e) {
            Log.e(TAG, "Error playing episode: " + e.getMessage());
        }
    }

    /**
     * Null settings become empty strings so one emptiness check covers both cases. Example: stream
     * 123 whose row has extension mp4 gives a URL ending /movie/user/pass/123.mp4 followed by one
     * ending /123; with no row or extension both entries are the same URL.
     */
    private String[] buildAllMovieUrls(int streamId) {
        IptvSettings settings = new IptvSettings(this);
        String baseUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();

        if (baseUrl == null) baseUrl = "";
        if (username == null) username = "";
        if (password == null) password = "";

        if (baseUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e(TAG, "Missing credentials - baseUrl empty: " + baseUrl.isEmpty() +
                    ", username empty: " + username.isEmpty() + ", password empty: " + password.isEmpty());
            return null;
        }

        if (streamId <= 0) {
            Log.e(TAG, "Invalid streamId: " + streamId);
            return null;
        }

        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }

        // Obter extensão do arquivo da base de dados
        String extension = "";
        if (currentVodStream != null && currentVodStream.getContainerExtension() != null &&
                !currentVodStream.getContainerExtension().isEmpty()) {
            extension = "." + currentVodStream.getContainerExtension();
            Log.d(TAG, "Using containerExtension: " + currentVodStream.getContainerExtension());
        }

        String[] urlFormats = new String[]{
                baseUrl + "/movie/" + username + "/" + password + "/" + streamId + extension,
                baseUrl + "/movie/" + username + "/" + password + "/" + streamId
        };

        Log.d(TAG, "Built " + urlFormats.length + " URL formats for streamId: " + streamId);
        for (int i = 0; i < urlFormats.length; i++) {
            // The password is replaced before each URL is logged.
            Log.d(TAG, "URL " + (i + 1) + ": " + urlFormats[i].replace(password, "***"));
        }

        // Return all URLs
        return urlFormats;
    }

    /**
     * Each attempt adds its own one-shot listener. On error it removes itself, waits 1 s, then
     * tries the next URL. After the last URL it retries that same last URL again. On STATE_READY
     * it removes itself, so later errors no longer advance the index. The permanent listener from
     * initializePlayer also gets every error, but skips handleGenericPlayerError while this
     * fallback is active.
     */
    private void tryPlayMovieWithUrl(String[] movieUrls, int urlIndex) {
        if (urlIndex >= movieUrls.length) {
            Log.e(TAG, "No more URL formats to try");
            return;
        }

        String currentUrl = movieUrls[urlIndex];
        Log.d(TAG, "Trying URL format " + (urlIndex + 1) + ": " + maskCredentials(currentUrl));

        // Show loading progress
        showLoadingProgress();

        // Add player error listener for fallback
        movieUrlFallbackActive = true;
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(TAG, "Player error with URL format " + (urlIndex + 1) + ": " + error.getMessage());

                // Remove current listener
                player.removeListener(this);
                // The delayed retry runs only if this same player is still current, so a release
                // or rebuild in the meantime ends the chain.
                ExoPlayer failedPlayer = player;

                // Try next URL format after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (player != failedPlayer) return;
                    // Example with two URLs: a failure on index 0 moves to index 1, and a failure
                    // on index 1 tries index 1 again after another second, for as long as errors
                    // keep arriving.
                    if (urlIndex + 1 < movieUrls.length) {
                        Log.d(TAG, "Trying fallback URL format " + (urlIndex + 2) + "...");
                        tryPlayMovieWithUrl(movieUrls, urlIndex + 1);
                    } else {
                        // Last attempt - try again with same URL
                        Log.d(TAG, "Retrying last URL format...");
                        tryPlayMovieWithUrl(movieUrls, urlIndex);
                    }
                }, 1000); // 1 second delay
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_READY) {
                    Log.d(TAG, "Playback started successfully with URL format " + (urlIndex + 1));
                    player.removeListener(this); // Remove error listener once success
                    movieUrlFallbackActive = false;
                }
            }
        });

        // Create new MediaItem with current URL
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("me.jessyan.autosize/1.2.1")
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(30000)
                .setAllowCrossProtocolRedirects(true);

        // Setting a new source replaces whatever the failed attempt had loaded, and prepare is
        // called again because an error leaves the player idle.
        MediaItem mediaItem = MediaItem.fromUri(currentUrl);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(mediaItem);

        // Set media and prepare
        player.setMediaSource(mediaSource);
        player.prepare();
        player.play();
    }

    private void startProgressUpdates() {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    /**
     * Restarts the 8 s countdown on every call; a hidden bar is not scheduled, and onKeyDown
     * schedules again when it shows the bar.
     */
    private void scheduleControlsHiding() {
        controlsHandler.removeCallbacks(hideControlsRunnable);

        // Only schedule hiding if controls are currently visible
        if (controlsContainer != null && controlsContainer.getVisibility() == View.VISIBLE) {
            Log.d(TAG, "Scheduling controls hiding in 8 seconds");
            controlsHandler.postDelayed(hideControlsRunnable, 8000);
        }
    }

    /**
     * Example: position 1,800,000 ms of 5,400,000 ms shows 30:00 and a progress of 33. Percent and
     * total time are skipped while the duration is not positive, which includes an unknown
     * duration.
     */
    private void updateProgress() {
        if (player == null) return;

        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();

        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(currentPosition));
        }

        if (progressBar != null && duration > 0) {
            // Multiplying before dividing keeps the integer percent exact to the unit, and long
            // arithmetic keeps position times 100 from overflowing.
            int progress = (int) ((currentPosition * 100) / duration);
            progressBar.setProgress(progress);
        }

        // Whenever currentVodInfo carries an API duration, the label keeps the text set from it
        // instead of the player's value.
        if (totalTimeText != null && duration > 0) {
            // Check if we have better duration info from API
            boolean useApiDuration = false;
            if (isSeries && currentVodInfo != null && currentVodInfo.getInfo() != null &&
                    currentVodInfo.getInfo().getDuration() != null) {
                useApiDuration = true;
            } else if (!isSeries && currentVodInfo != null && currentVodInfo.getInfo() != null &&
                    currentVodInfo.getInfo().getDuration() != null) {
                useApiDuration = true;
            }

            // Only update if no better duration from API
            if (!useApiDuration) {
                totalTimeText.setText(formatTime(duration));
            }
        }
    }

    /**
     * Truncates to whole seconds and drops the hour field below one hour. Example: 3,725,000 ms is
     * 3725 s, 62 min and 1 h, giving "01:02:05"; 125,000 ms gives "02:05".
     */
    private String formatTime(long timeMs) {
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
     * Accepts clock text, returned unchanged, or a whole number of seconds. Example: "5400"
     * becomes 5,400,000 ms and "01:30:00"; text that is neither comes back as is. A null argument
     * is not handled, so callers check for null first.
     */
    private String formatDuration(String duration) {
        // Convert duration from API to readable format
        if (duration.contains(":")) {
            return duration; // Already formatted
        }

        try {
            long seconds = Long.parseLong(duration);
            return formatTime(seconds * 1000L);
        } catch (NumberFormatException e) {
            return duration;
        }
    }

    // ================ KEY EVENT HANDLING ================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys act only while a player exists. Returning true consumes the key; breaking out of
        // the switch hands it to the default handling.
        if (player == null) return super.onKeyDown(keyCode, event);

        switch (keyCode) {
            // Up or down with the control bar showing swaps it for the options panel; with the bar
            // hidden they fall through.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (controlsContainer != null && controlsContainer.getVisibility() == View.VISIBLE) {
                    if (optionsContainer != null) {
                        optionsContainer.setVisibility(View.VISIBLE);
                        controlsContainer.setVisibility(View.GONE);
                    }
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // While the options panel is open, left and right go to the default handling
                // instead of seeking.
                if (optionsContainer != null && optionsContainer.getVisibility() == View.VISIBLE) {
                    break;
                }

                // Both flags go up before the seek so the progress timer does not save a position
                // mid-change.
                isManualSeekInProgress = true;
                shouldPauseAutoSave = true;
                consecutiveRightSeeks = 0;

                // The threshold counts presses: presses one to four move 10 s each and the fifth
                // onward 60 s, so five quick presses move 100 s. A 2 s gap between presses
                // restarts the count.
                consecutiveLeftSeeks++;
                long seekAmount = consecutiveLeftSeeks >= CONSECUTIVE_SEEKS_THRESHOLD ?
                        SEEK_INCREMENT_LARGE_MS : SEEK_INCREMENT_MS;

                long currentPosition = player.getCurrentPosition();
                // Clamped at 0 so rewinding near the start lands on the beginning.
                player.seekTo(Math.max(0, currentPosition - seekAmount));

                resetSeekHandler.removeCallbacks(resetSeekRunnable);
                resetSeekHandler.postDelayed(resetSeekRunnable, 2000);

                // Clearing every message also drops a pending reset from an episode switch or
                // play/pause; this 1 s reset then clears both flags.
                manualSeekHandler.removeCallbacksAndMessages(null);
                manualSeekHandler.postDelayed(() -> {
                    isManualSeekInProgress = false;
                    shouldPauseAutoSave = false;
                    Log.d(TAG, "Manual seek completed (rewind)");
                }, 1000);

                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (optionsContainer != null && optionsContainer.getVisibility() == View.VISIBLE) {
                    break;
                }

                isManualSeekInProgress = true;
                shouldPauseAutoSave = true;
                consecutiveLeftSeeks = 0;

                consecutiveRightSeeks++;
                seekAmount = consecutiveRightSeeks >= CONSECUTIVE_SEEKS_THRESHOLD ?
                        SEEK_INCREMENT_LARGE_MS : SEEK_INCREMENT_MS;

                currentPosition = player.getCurrentPosition();
                long duration = player.getDuration();
                // Forward seeks are clamped to the reported duration.
                player.seekTo(Math.min(duration, currentPosition + seekAmount));

                resetSeekHandler.removeCallbacks(resetSeekRunnable);
                resetSeekHandler.postDelayed(resetSeekRunnable, 2000);

                manualSeekHandler.removeCallbacksAndMessages(null);
                manualSeekHandler.postDelayed(() -> {
                    isManualSeekInProgress = false;
                    shouldPauseAutoSave = false;
                    Log.d(TAG, "Manual seek completed (forward)");
                }, 1000);

                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // The first press on a hidden bar only shows it; presses while it is visible
                // toggle between play and pause.
                if (controlsContainer != null && controlsContainer.getVisibility() != View.VISIBLE) {
                    controlsContainer.setVisibility(View.VISIBLE);
                    scheduleControlsHiding();
                    return true;
                } else {
                    // The save pause here lasts 500 ms, shorter than the 1 s used after seeks.
                    shouldPauseAutoSave = true;
                    if (player.isPlaying()) {
                        player.pause();
                        Log.d(TAG, "Video paused by user");
                    } else {
                        player.play();
                        Log.d(TAG, "Video resumed by user");
                    }

                    manualSeekHandler.removeCallbacksAndMessages(null);
                    manualSeekHandler.postDelayed(() -> {
                        shouldPauseAutoSave = false;
                        Log.d(TAG, "Auto-save resumed after play/pause");
                    }, 500);

                    return true;
                }

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back closes the options panel first, then the control bar; only with both hidden
                // does the key reach the default handling.
                if (optionsContainer != null && optionsContainer.getVisibility() == View.VISIBLE) {
                    optionsContainer.setVisibility(View.GONE);
                    return true;
                }
                if (controlsContainer != null && controlsContainer.getVisibility() == View.VISIBLE) {
                    controlsContainer.setVisibility(View.GONE);
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the topmost overlay in order: language modal, options panel, control bar; only with
     * all three hidden does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        // Handle back button for modal
        View languageModal = findViewById(R.id.modal_idiomas_bg);
        if (languageModal != null && languageModal.getVisibility() == View.VISIBLE) {
            languageModal.setVisibility(View.GONE);
        } else if (optionsContainer != null && optionsContainer.getVisibility() == View.VISIBLE) {
            optionsContainer.setVisibility(View.GONE);
        } else if (controlsContainer != null && controlsContainer.getVisibility() == View.VISIBLE) {
            controlsContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    // ================ WATCH PROGRESS MANAGEMENT ================

    /**
     * Load and resume watch progress in the background
     */
    private void loadAndResumeWatchProgress() {
        // streamId is captured first so the lookup and seek use the id that was current when the
        // player became ready.
        int currentStreamId = streamId;
        if (databaseManager == null || currentStreamId <= 0) return;

        // Check if we have a start position from mini player
        if (startPosition > 0) {
            // A positive handed-in position wins over the database. It is never cleared, so each
            // new player instance, such as the one built after onStop and onStart, seeks to it
            // again on its first READY.
            runOnUiThread(() -> {
                if (player != null) {
                    player.seekTo(startPosition);
                    Log.d(TAG, "Resumed playback from mini player position: " + formatTime(startPosition));
                }
            });
            return;
        }

        // Load saved progress from database
        new Thread(() -> {
            try {
                WatchProgress watchProgress = databaseManager.getDatabase()
                        .watchProgressDao()
                        .getWatchProgress(currentStreamId);

                // Resumes only unfinished rows past 30 s. Example: a row at 25,000 ms starts from
                // the beginning, while one at 95,000 ms seeks there.
                if (watchProgress != null && watchProgress.getLastWatchedPosition() > 0 &&
                        !watchProgress.isCompleted() &&
                        watchProgress.getLastWatchedPosition() > 30000) { // Only resume if > 30s

                    runOnUiThread(() -> {
                        if (player != null) {
                            player.seekTo(watchProgress.getLastWatchedPosition());
                            Log.d(TAG, "Resumed playback at saved position: " +
                                    formatTime(watchProgress.getLastWatchedPosition()));
                        }
                    });
                }

            } catch (Exception e) {
                Log.e(TAG, "Error loading watch progress: " + e.getMessage());
            }
        }).start();
    }

    /**
     * Save current watch progress to the database
     */
    private void saveWatchProgress() {
        // Reads position and duration on the calling thread, where ExoPlayer may be read, and
        // writes the row on a new thread.
        if (databaseManager == null || player == null) return;

        // While either flag is up the call returns at once, and that includes the call from
        // releasePlayer.
        if (isManualSeekInProgress || shouldPauseAutoSave) {
            Log.d(TAG, "Skipping progress save - manual operation in progress");
            return;
        }

        int currentStreamId = streamId;
        if (currentStreamId <= 0) return;

        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();

        // Nothing is written before playback has a position and a known duration.
        if (currentPosition <= 0 || duration <= 0) {
            return; // Invalid position data
        }

        // Within the last 2 minutes counts as completed
        if (currentPosition >= (duration - 120000L)) {
            // Example: a duration of 5,400,000 ms gives a cutoff of 5,280,000 ms, so a position of
            // 5,300,000 ms is stored as completed rather than as progress.
            markAsCompleted();
            return;
        }

        new Thread(() -> {
            try {
                WatchProgress watchProgress = new WatchProgress(
                        currentStreamId,
                        currentPosition,
                        duration,
                        System.currentTimeMillis(),
                        false
                );

                databaseManager.getDatabase()
                        .watchProgressDao()
                        .insertOrUpdate(watchProgress);

                // For series, each timed save also refreshes the current-episode pointer in
                // preferences.
                if (isSeries && currentEpisode != null) {
                    saveCurrentSeriesEpisode();
                }

                // Logs only when the position lies within the first second of a 30 s block, so
                // only some saves are logged.
                if (currentPosition % 30000 < 1000) {
                    Log.d(TAG, "Progress saved: " + formatTime(currentPosition) + "/" +
                            formatTime(duration));
                }

            } catch (Exception e) {
                Log.e(TAG, "Error saving watch progress: " + e.getMessage());
            }
        }).start();
    }

    /**
     * Mark content as completed
     */
    private void markAsCompleted() {
        // Writes a row whose position equals its duration with the completed flag set, so
        // loadAndResumeWatchProgress passes over it later. With no player the duration written is
        // 0.
        if (databaseManager == null) return;

        int currentStreamId = streamId;
        if (currentStreamId <= 0) return;

        // ExoPlayer may only be read on the main thread, so the duration is taken before the
        // background thread starts.
        long duration = player != null ? player.getDuration() : 0;

        new Thread(() -> {
            try {
                WatchProgress watchProgress = new WatchProgress(
                        currentStreamId,
                        duration, // Mark as fully watched
                        duration,
                        System.currentTimeMillis(),
                        true // completed = true
                );

                databaseManager.getDatabase()
                        .watchProgressDao()
                        .insertOrUpdate(watchProgress);

                Log.d(TAG, "Content marked as completed: " + currentStreamId);

            } catch (Exception e) {
                Log.e(TAG, "Error marking as completed: " + e.getMessage());
            }
        }).start();
    }

    // ================ SERIES SPECIFIC MANAGEMENT ================

    /**
     * Save current series and episode ID to SharedPreferences
     */
    private void saveCurrentSeriesEpisode() {
        // Example: series 42 at episode id 901, season 1, number 3 writes
        // current_series_42_episode_id as 901, _season as 1, _episode_num as 3 and a _timestamp,
        // all in one apply.
        if (seriesId <= 0 || currentEpisode == null) return;

        getSharedPreferences("unitv_prefs", MODE_PRIVATE)
                .edit()
                .putInt("current_series_" + seriesId + "_episode_id", currentEpisode.getId())
                .putInt("current_series_" + seriesId + "_season", currentEpisode.getSeason())
                .putInt("current_series_" + seriesId + "_episode_num", currentEpisode.getEpisodeNum())
                .putLong("current_series_" + seriesId + "_timestamp", System.currentTimeMillis())
                .apply();
    }

    /**
     * Mark current episode as completed
     */
    private void markEpisodeCompleted() {
        // Writes both the database completion row and a per-episode preference flag; for episode
        // id 901 the key is episode_901_completed.
        if (!isSeries || currentEpisode == null) return;

        markAsCompleted();

        getSharedPreferences("unitv_prefs", MODE_PRIVATE)
                .edit()
                .putBoolean("episode_" + currentEpisode.getId() + "_completed", true)
                .apply();

        Log.d(TAG, "Episode marked as completed: S" + currentEpisode.getSeason() +
                "E" + currentEpisode.getEpisodeNum());
    }

    /**
     * Play the next episode automatically
     */
    private void playNextEpisode() {
        // Completes the current episode, finds the next one, and when the season changes refreshes
        // the episode row first. currentEpisode and streamId change before playback starts so
        // later saves use the new id.
        if (!isSeries || currentSeriesInfo == null || currentEpisode == null) {
            Log.d(TAG, "Cannot play next episode - not a series or missing data");
            return;
        }

        markEpisodeCompleted();

        SeriesInfo.Episode nextEpisode = findNextEpisode();

        if (nextEpisode != null) {
            Log.d(TAG, "Auto-playing next episode: S" + nextEpisode.getSeason() +
                    "E" + nextEpisode.getEpisodeNum());

            // The episode row shows one season at a time, so a season change reloads it.
            if (nextEpisode.getSeason() != currentEpisode.getSeason()) {
                Log.d(TAG, "Moving to next season: " + nextEpisode.getSeason());
                loadEpisodesForSeason(nextEpisode.getSeason());
            }

            currentEpisode = nextEpisode;
            streamId = nextEpisode.getId();

            saveCurrentSeriesEpisode();

            // Called from the playback listener on the main thread, so runOnUiThread runs the
            // block immediately.
            runOnUiThread(() -> {
                populateSeriesInfo(currentSeriesInfo, currentEpisode);

                if (episodeAdapter != null) {
                    episodeAdapter.setCurrentEpisode(currentEpisode.getId());
                }

                startSeriesPlayback();
            });

        } else {
            // After the last episode of the last season playback simply stays ended.
            Log.d(TAG, "No next episode found - end of series");
        }
    }

    /**
     * Find the next episode to play
     */
    private SeriesInfo.Episode findNextEpisode() {
        // Looks for the lowest-numbered episode above the current one in its season, then for the
        // first episode of the next higher season. Sorting reorders the season lists inside
        // currentSeriesInfo.
        if (currentSeriesInfo == null || currentEpisode == null || currentSeriesInfo.getEpisodes() == null) {
            return null;
        }

        int currentSeason = currentEpisode.getSeason();
        int currentEpisodeNum = currentEpisode.getEpisodeNum();

        // Try to find next episode in current season
        String currentSeasonKey = String.valueOf(currentSeason);
        List<SeriesInfo.Episode> currentSeasonEpisodes = currentSeriesInfo.getEpisodes().get(currentSeasonKey);

        if (currentSeasonEpisodes != null) {
            // Sort episodes by episode number
            currentSeasonEpisodes.sort((e1, e2) -> Integer.compare(e1.getEpisodeNum(), e2.getEpisodeNum()));

            // Find next episode in same season
            for (SeriesInfo.Episode episode : currentSeasonEpisodes) {
                // Numbers need not be consecutive: after episode 3 in a season holding 1, 3 and 7,
                // episode 7 comes next.
                if (episode.getEpisodeNum() > currentEpisodeNum) {
                    return episode;
                }
            }
        }

        // If no more episodes in current season, try next season
        int nextSeason = findNextSeason(currentSeason);
        if (nextSeason > 0) {
            String nextSeasonKey = String.valueOf(nextSeason);
            List<SeriesInfo.Episode> nextSeasonEpisodes = currentSeriesInfo.getEpisodes().get(nextSeasonKey);

            if (nextSeasonEpisodes != null && !nextSeasonEpisodes.isEmpty()) {
                // Sort and return first episode of next season
                nextSeasonEpisodes.sort((e1, e2) -> Integer.compare(e1.getEpisodeNum(), e2.getEpisodeNum()));
                return nextSeasonEpisodes.get(0);
            }
        }

        return null;
    }

    /**
     * Find the next season number
     */
    private int findNextSeason(int currentSeason) {
        // Season keys are parsed and sorted as numbers, so keys "1", "2" and "10" give 10 after 2,
        // where a string sort would put "10" before "2". Non-numeric keys are logged and skipped,
        // and -1 means no higher season.
        if (currentSeriesInfo == null || currentSeriesInfo.getEpisodes() == null) {
            return -1;
        }

        // Get all season keys and sort them
        List<Integer> seasonNumbers = new ArrayList<>();
        for (String seasonKey : currentSeriesInfo.getEpisodes().keySet()) {
            try {
                seasonNumbers.add(Integer.parseInt(seasonKey));
            } catch (NumberFormatException e) {
                Log.w(TAG, "Invalid season key: " + seasonKey);
            }
        }

        seasonNumbers.sort(Integer::compareTo);

        // Find next season
        for (int season : seasonNumbers) {
            if (season > currentSeason) {
                return season;
            }
        }

        return -1; // No next season found
    }

    /**
     * Load episodes for a specific season and update UI
     */
    private void loadEpisodesForSeason(int seasonNumber) {
        // Same lookup and in-place sort as loadEpisodesForCurrentSeason, without setting the
        // highlighted episode; playNextEpisode sets that afterwards.
        if (currentSeriesInfo == null || episodeAdapter == null) {
            Log.w(TAG, "Cannot load episodes for season " + seasonNumber + " - missing data");
            return;
        }

        String seasonKey = String.valueOf(seasonNumber);
        if (currentSeriesInfo.getEpisodes() != null && currentSeriesInfo.getEpisodes().containsKey(seasonKey)) {
            List<SeriesInfo.Episode> episodes = currentSeriesInfo.getEpisodes().get(seasonKey);

            if (episodes != null && !episodes.isEmpty()) {
                // Sort episodes by episode number
                episodes.sort((e1, e2) -> Integer.compare(e1.getEpisodeNum(), e2.getEpisodeNum()));

                runOnUiThread(() -> {
                    episodeAdapter.updateEpisodes(episodes);
                    Log.d(TAG, "Updated episode list for season " + seasonNumber + " with " + episodes.size() + " episodes");
                });
            } else {
                Log.w(TAG, "No episodes found for season " + seasonNumber);
            }
        } else {
            Log.w(TAG, "Season " + seasonNumber + " not found in series episodes");
        }
    }

    // ================ BANDWIDTH AND LOADING DISPLAY ================

    private void updateBandwidthDisplay() {
        // Posts to the main-thread handler, and the text is computed when the post runs, from the
        // latest estimate at that moment.
        if (bandwidthTextView != null) {
            bandwidthHandler.post(() -> {
                String bandwidthText = formatBandwidth(currentBandwidth);
                bandwidthTextView.setText(bandwidthText);
            });
        }
    }

    private String formatBandwidth(long bandwidthBps) {
        // A non-positive estimate, including the initial 0, shows a fixed placeholder rather than
        // a measured value.
        if (bandwidthBps <= 0) {
            return "1 MB/s";
        }

        // Example: 16,000,000 bits per second is 2,000,000 bytes, between 1 MiB and 1 GiB, so
        // 2,000,000 / 1,048,576 shows "1.9 MB/s". Units step by 1024.
        double bytesPerSecond = bandwidthBps / 8.0;

        if (bytesPerSecond < 1024) {
            return String.format("%.0f B/s", bytesPerSecond);
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format("%.1f KB/s", bytesPerSecond / 1024);
        } else if (bytesPerSecond < 1024 * 1024 * 1024) {
            return String.format("%.1f MB/s", bytesPerSecond / (1024 * 1024));
        } else {
            return String.format("%.2f GB/s", bytesPerSecond / (1024 * 1024 * 1024));
        }
    }

    /**
     * Posted through bandwidthHandler, so releasePlayer's clearing of that handler also drops any
     * pending show or hide. The drawable starts only if the image holds an AnimationDrawable, and
     * the reference is kept so hideLoadingProgress can stop it.
     */
    private void showLoadingProgress() {
        if (progressContainer != null) {
            bandwidthHandler.post(() -> {
                progressContainer.setVisibility(View.VISIBLE);

                // Start loading animation
                if (loadingImageView != null) {
                    loadingImageView.setVisibility(View.VISIBLE);
                    if (loadingImageView.getDrawable() instanceof AnimationDrawable) {
                        loadingAnimation = (AnimationDrawable) loadingImageView.getDrawable();
                        loadingAnimation.start();
                    }
                }

                if (bandwidthTextView != null) {
                    bandwidthTextView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Stops the kept animation before hiding its view and the bandwidth text.
     */
    private void hideLoadingProgress() {
        if (progressContainer != null) {
            bandwidthHandler.post(() -> {
                // Stop loading animation
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }

                progressContainer.setVisibility(View.GONE);

                if (loadingImageView != null) {
                    loadingImageView.setVisibility(View.GONE);
                }

                if (bandwidthTextView != null) {
                    bandwidthTextView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Handle crashes caused by memory errors with more aggressive recovery strategies
     */
    private void handleMemoryErrorRecovery() {
        // Captures the position, releases the player, rebuilds it with emergency settings and
        // listeners, then after 1 s reloads the content and seeks back. The gc call and 200 ms
        // sleep run on the calling thread. Since the listener set is new, its first READY may also
        // apply the handed-in or stored position.
        Log.w(TAG, "Starting memory error recovery process");

        try {
            // Step 1: Remember current position
            long currentPosition = 0;
            if (player != null) {
                currentPosition = player.getCurrentPosition();
            }

            // Step 2: Release current player and force GC
            if (player != null) {
                player.release();
                player = null;
                System.gc();
                Thread.sleep(200); // Allow GC to complete
            }

            // Step 3: Show loading and reinitialize with emergency settings
            showLoadingProgress();

            final long finalPosition = currentPosition;
            // Step 4: Use emergency player initialization
            initializePlayerEmergencyMode();
            // Listeners are added here because the emergency builder does not add them.
            if (player != null) {
                addPlayerListeners();
            }

            // Step 5: Resume playback after a delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (player != null) {
                    startPlayback();
                    if (finalPosition > 0) {
                        player.seekTo(finalPosition);
                    }
                    Log.d(TAG, "Memory error recovery completed, resumed at position: " + formatTime(finalPosition));
                } else {
                    Log.e(TAG, "Recovery failed - player is still null");
                }
            }, 1000); // 1 second

        } catch (Exception recoveryException) {
            // Falls back to the generic retry, which schedules nothing if the player is null by
            // then.
            Log.e(TAG, "Memory error recovery failed: " + recoveryException.getMessage(), recoveryException);

            // Last resort: generic retry
            handleGenericPlayerError(null);
        }
    }

    /**
     * Handle other types of player errors
     */
    private void handleGenericPlayerError(PlaybackException error) {
        // Shows the spinner and, 2 s later, reloads through startPlayback and seeks to the
        // position captured now; with no player nothing is scheduled.
        Log.w(TAG, "Handling generic player error");

        try {
            // Try simple retry first
            if (player != null) {
                long currentPosition = player.getCurrentPosition();

                showLoadingProgress();

                // Simple retry with same settings
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // After 2 s the retry reloads the current content and then seeks to the
                    // position captured at the time of the error.
                    try {
                        if (player != null) {
                            // startPlayback sets a new source from its default position, so the
                            // seek that follows lands on the new item.
                            startPlayback();
                            player.seekTo(currentPosition);
                            Log.d(TAG, "Generic error recovery attempt completed");
                        }
                    } catch (Exception retryException) {
                        Log.e(TAG, "Retry failed: " + retryException.getMessage());
                    }
                }, 2000);
            }

        } catch (Exception recoveryException) {
            Log.e(TAG, "Generic error handling failed: " + recoveryException.getMessage(), recoveryException);
        }
    }

    // ================ LIFECYCLE MANAGEMENT ================

    @Override
    protected void onStart() {
        // Ownership depends on the API level: above 23 the player is built in onStart and released
        // in onStop, at 23 and below in onResume and onPause. onCreate has already built it, so on
        // the first start this branch only resumes the view.
        super.onStart();
        if (Build.VERSION.SDK_INT > 23) {
            if (player == null) {
                initializePlayer();
                startPlayback();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On levels above 23 the body runs only when onStart left no player.
        if (Build.VERSION.SDK_INT <= 23 || player == null) {
            if (player == null) {
                initializePlayer();
                startPlayback();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The episode pointer is saved on every pause, whatever the API level.
        if (isSeries && currentEpisode != null) {
            saveCurrentSeriesEpisode();
        }

        if (Build.VERSION.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            // releasePlayer saves progress before the player goes away.
            releasePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isSeries && currentEpisode != null) {
            saveCurrentSeriesEpisode();
        }

        if (Build.VERSION.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onStop or onPause has already released the player, this call finds none and saves
        // nothing.
        releasePlayer();

        // Drops the references to adapters, content data and views held by the destroyed activity.
        try {
            if (resolutionAdapter != null) {
                resolutionAdapter = null;
            }
            if (aspectRatioAdapter != null) {
                aspectRatioAdapter = null;
            }
            if (episodeAdapter != null) {
                episodeAdapter = null;
            }

            // Clear content objects
            currentVodInfo = null;
            currentVodStream = null;
            currentSeriesInfo = null;
            currentEpisode = null;
            vodInfoRepository = null;
            databaseManager = null;

            // Clear UI references
            playerView = null;
            moviePoster = null;
            currentTimeText = null;
            totalTimeText = null;
            movieNameText = null;
            progressBar = null;
            controlsContainer = null;
            optionsContainer = null;
            progressContainer = null;
            bandwidthTextView = null;
            loadingImageView = null;
            resolutionGridView = null;
            aspectRatioGridView = null;
            selectEpisodeLabel = null;
            episodesGridView = null;

            // Final memory cleanup
            System.gc();

            Log.d(TAG, "PlayerMovieActivity cleanup completed");
        } catch (Exception e) {
            Log.w(TAG, "Error during aggressive cleanup: " + e.getMessage());
        }
    }

    /**
     * Order matters: progress is saved while the player still exists, then timers and pending
     * posts are removed so none runs against a released player, then the player is released and
     * unbound from the view.
     */
    private void releasePlayer() {
        Log.d(TAG, "PlayerMovieActivity releasePlayer - starting cleanup");

        // Save watch progress before cleanup
        saveWatchProgress();

        // Remove all handler callbacks
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
        if (resetSeekHandler != null) {
            resetSeekHandler.removeCallbacks(resetSeekRunnable);
        }
        if (controlsHandler != null) {
            controlsHandler.removeCallbacks(hideControlsRunnable);
        }
        if (manualSeekHandler != null) {
            manualSeekHandler.removeCallbacksAndMessages(null);
        }

        // Stop and release loading animation
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }

        if (bandwidthHandler != null) {
            bandwidthHandler.removeCallbacksAndMessages(null);
        }

        // Release player completely
        if (player != null) {
            // The finally step nulls the field even if release throws, which lets onStart or
            // onResume build a new player.
            try {
                player.release();
            } catch (Exception e) {
                Log.w(TAG, "Error releasing player: " + e.getMessage());
            } finally {
                player = null;
            }
        }

        // Clear player view
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    private void updateLoadingState() {}
}
