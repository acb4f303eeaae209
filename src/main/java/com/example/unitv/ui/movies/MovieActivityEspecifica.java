/*
 * Shows one movie's detail screen and a silent preview of it. onCreate reads the stream_id extra
 * and the IPTV credentials, and a background read of the stored VodStream then fills the title and
 * rating and starts the embedded ExoPlayer. After that, VodInfoRepository fills the subtitle,
 * genre and cast chips, director, plot and background. A separate paged database query fills the
 * related-movies row, with isLoading, currentPage and hasMorePages shared by loadRelatedMovies and
 * the adapter's load-more callback. The player is built and released around onStart/onStop or
 * onResume/onPause depending on API level, and it is lent to the playback-settings modal.
 */
package com.example.unitv.ui.movies;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.VodInfo;
import com.example.unitv.model.VodStream;
import com.example.unitv.model.WatchProgress;
import com.example.unitv.repository.VodInfoRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.player.PlayerMovieActivity;
import com.example.unitv.ui.series.ModalConfigReproducaoFragment;
import com.example.unitv.ui.series.ModalResolucaoFragment;
import com.example.unitv.ui.series.ModalTitleDetailsFragment;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.IptvSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Movie detail screen, the counterpart of SerieActivityEspecifica: the stored VodStream first
 * (title, rating, mini player), then get_vod_info for the details.
 */
public class MovieActivityEspecifica extends BaseActivity implements MovieHorizontalAdapter.OnMovieClickListener,
        MovieHorizontalAdapter.OnLoadMoreListener, ModalConfigReproducaoFragment.PlayerProvider {

    private static final String TAG = "MovieActivityEspecifica";
    /**
     * Rows per related-movies page and the offset step between pages: page 0 reads from offset 0,
     * page 2 from offset 40; a page shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 20;

    // UI Elements
    private ConstraintLayout rootLayout;
    private TextView movieTitleText, movieRankText, movieSubtitleText;
    /**
     * Three fixed chip slots filled in order by fillSlots; the cast slots below work the same way.
     */
    private TextView[] genreTexts;
    private TextView[] castTexts;
    private TextView directorNameText;
    private TextView sinopseText;
    private HorizontalGridView relatedMoviesGrid;
    private PlayerView playerView;
    private ImageView loadingAnimationView;

    // Data
    private VodInfoRepository vodInfoRepository;
    /**
     * Set only when get_vod_info returns usable info; while null, the details modal does nothing.
     */
    private VodInfo currentVodInfo;
    /**
     * Stays null when the stream is not in the database; then no preview plays and onResume never
     * restarts one.
     */
    private VodStream currentVodStream;
    private AppDatabase database;
    private FavoriteManager favoriteManager;
    private MovieHorizontalAdapter relatedMoviesAdapter;
    /**
     * Null after releasePlayer; the lifecycle methods or playMovie build a new one when needed.
     */
    private ExoPlayer player;

    // State
    private int streamId = -1;
    /**
     * Never null after onCreate, since a missing setting becomes "", so later code only checks
     * isEmpty.
     */
    private String serverUrl;
    private String username;
    private String password;
    /**
     * Set by playMovie and cleared by releasePlayer; onResume uses it to tell whether the preview
     * has to be started again on a rebuilt player.
     */
    private boolean isPlayingMovie = false;
    private int currentPage = 0;
    private boolean isLoading = false;
    /**
     * Once false it stays false for this screen, so onLoadMore stops asking for pages.
     */
    private boolean hasMorePages = true;
    /**
     * Reset for every playMovie, so the saved position is applied once per playback even though
     * STATE_READY fires again after each buffering.
     */
    private boolean hasLoadedPosition = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_especifica);

        // Views are looked up first because the loading animation and the related-movies grid are
        // used right after.
        initializeUIElements();
        showLoadingAnimation();

        favoriteManager = new FavoriteManager(this);
        // The database has to exist before initializeRelatedMovies, which queries it straight
        // away.
        database = DatabaseManager.getInstance(this).getDatabase();

        initializeRelatedMovies();
        // Built here so onStart finds a player and does not build a second one.
        initializeExoPlayer();

        // Get IPTV settings; a missing server leaves the repository null and nothing is asked
        IptvSettings iptvSettings = new IptvSettings(this);
        // A blank server URL also leaves vodInfoRepository null, which loadVodInfo treats as
        // nothing to fetch.
        serverUrl = iptvSettings.getServerUrl() != null ? iptvSettings.getServerUrl() : "";
        username = iptvSettings.getUsername() != null ? iptvSettings.getUsername() : "";
        password = iptvSettings.getPassword() != null ? iptvSettings.getPassword() : "";
        if (!serverUrl.isEmpty()) {
            vodInfoRepository = new VodInfoRepository(serverUrl);
        }

        // -1 is the "no movie" sentinel, as series_id is on the series screen: nothing is loaded
        // and the screen stays empty.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("stream_id")) {
            streamId = intent.getIntExtra("stream_id", -1);
        }
        if (streamId != -1) {
            loadMovieFromDatabase();
        } else {
            hideLoadingAnimation();
            Log.w(TAG, "No stream ID provided - hiding loading animation");
        }

        // The settings modal gets this activity as PlayerProvider, so it works on the preview's
        // own player.
        findViewById(R.id.button_language_movie).setOnClickListener(v -> {
            ModalConfigReproducaoFragment modalConfig = new ModalConfigReproducaoFragment();
            modalConfig.setPlayerProvider(this);
            modalConfig.show(getSupportFragmentManager(), "modal_config_reproducao");
        });
        findViewById(R.id.resolution_button_movie).setOnClickListener(v ->
                new ModalResolucaoFragment().show(getSupportFragmentManager(), "modal_resolucao"));

        // Movie details are clickable for the modal
        int[] clickableIds = {R.id.sinopse_txtl_movie, R.id.cast1l_movie, R.id.director_namel_movie, R.id.genre_one_movie};
        for (int id : clickableIds) {
            // Each of these views opens the same details modal, which stays silent until details
            // have arrived.
            findViewById(id).setOnClickListener(v -> showMovieDetailsModal());
        }

        LinearLayout favoritesButton = findViewById(R.id.favorites_button_movies);
        ImageView favoritesIcon = favoritesButton.findViewById(R.id.favorites_icon);
        favoritesButton.setOnClickListener(v -> toggleMovieFavorite(favoritesIcon));
        // The saved favorite state is read only for a real id; otherwise the icon keeps its layout
        // look.
        if (streamId != -1) {
            updateFavoriteIconState(favoritesIcon, favoriteManager.isVodFavorite(streamId));
        }

        findViewById(R.id.button_fullscreen_movie).setOnClickListener(v -> openFullscreenPlayer());
    }

    private void initializeUIElements() {
        rootLayout = findViewById(R.id.main_root_layout);
        movieTitleText = findViewById(R.id.text_movie_title);
        movieRankText = findViewById(R.id.text_movie_rank);
        movieSubtitleText = findViewById(R.id.text_movie_subtitle);
        genreTexts = new TextView[]{findViewById(R.id.genre_one_movie),
                findViewById(R.id.genre_two_movie), findViewById(R.id.genre_three_movie)};
        directorNameText = findViewById(R.id.director_namel_movie);
        castTexts = new TextView[]{findViewById(R.id.cast1l_movie),
                findViewById(R.id.cast2l_movie), findViewById(R.id.cast3l_movie)};
        sinopseText = findViewById(R.id.sinopse_txtl_movie);
        relatedMoviesGrid = findViewById(R.id.related_movies_grid);
        playerView = findViewById(R.id.exoPlayerView);
        loadingAnimationView = findViewById(R.id.loading_animation_movie);
    }

    private void toggleMovieFavorite(ImageView icon) {
        if (streamId != -1) {
            // toggleVodFavorite's boolean result is used directly as the new icon state.
            updateFavoriteIconState(icon, favoriteManager.toggleVodFavorite(streamId));
        }
    }

    /**
     * The drawable is always the same; only the tint and the selected state show whether the movie
     * is a favorite, with white for a non-favorite.
     */
    private void updateFavoriteIconState(ImageView icon, boolean isFavorite) {
        if (icon != null) {
            icon.setImageResource(R.drawable.ic_favorite);
            icon.setColorFilter(isFavorite ? 0xFFFFD600 : 0xFFFFFFFF);
            icon.setSelected(isFavorite);
        }
    }

    // ========== Movie Info ==========

    /**
     * The stored VodStream gives the title, the rating and the container extension the mini
     * player needs; get_vod_info is asked afterwards, so its details always land last.
     */
    private void loadMovieFromDatabase() {
        new Thread(() -> {
            // The database read runs off the UI thread, and every view change below is posted back
            // with runOnUiThread.
            final VodStream stored = database.vodStreamDao().getByStreamId(streamId);
            runOnUiThread(() -> {
                if (stored != null) {
                    currentVodStream = stored;
                    // currentVodStream is set before playMovie because playMovie reads its
                    // container extension.
                    populateFromVodStream(stored);
                    playMovie();
                }
                // Runs whether or not a row was found, so an unknown id can still get its details
                // from the server.
                loadVodInfo();
            });
        }).start();
    }

    private void populateFromVodStream(VodStream vodStream) {
        if (vodStream.getName() != null) {
            movieTitleText.setText(vodStream.getName());
        }
        // A rating of 0 or less keeps the layout's default text; 3.46 shows as 3.5, written with
        // the default locale's decimal sign.
        if (vodStream.getRating5Based() > 0) {
            movieRankText.setText(String.format("%.1f", vodStream.getRating5Based()));
        }
    }

    private void loadVodInfo() {
        // No repository means no server was set, and no answer will ever come, so the animation is
        // hidden here.
        if (vodInfoRepository == null) {
            hideLoadingAnimation();
            return;
        }
        // Both callbacks switch to the UI thread before touching views or the animation.
        vodInfoRepository.getVodInfo(username, password, streamId, new VodInfoRepository.VodInfoCallback() {
            @Override
            public void onSuccess(VodInfo vodInfo) {
                runOnUiThread(() -> {
                    hideLoadingAnimation();
                    populateMovieInfo(vodInfo);
                });
            }

            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "Error loading movie info", error);
                runOnUiThread(() -> {
                    hideLoadingAnimation();
                    // When stored data is already on screen, a failed request keeps it and shows
                    // no error.
                    if (currentVodStream == null) {
                        movieTitleText.setText("Erro ao carregar filme");
                    }
                });
            }
        });
    }

    private void populateMovieInfo(VodInfo vodInfo) {
        // Nothing changes and currentVodInfo stays null, so the screen keeps the stored-data view.
        if (vodInfo == null || vodInfo.getInfo() == null) {
            return;
        }
        currentVodInfo = vodInfo;
        VodInfo.Info info = vodInfo.getInfo();

        if (info.getName() != null && !info.getName().isEmpty()) {
            movieTitleText.setText(info.getName());
        }
        // The stored 5-based rating stays when there is one, as on the series screen
        if ((currentVodStream == null || currentVodStream.getRating5Based() <= 0)
                && info.getRating() != null && !info.getRating().isEmpty()) {
            movieRankText.setText(info.getRating());
        }

        // Subtitle: "dd/MM/yyyy | first genre"
        StringBuilder subtitle = new StringBuilder();
        if (info.getReleaseDate() != null && !info.getReleaseDate().isEmpty()) {
            subtitle.append(formatDateToBrazilian(info.getReleaseDate()));
        }
        if (info.getGenre() != null && !info.getGenre().isEmpty()) {
            if (subtitle.length() > 0) {
                subtitle.append(" | ");
            }
            subtitle.append(info.getGenre().split(",")[0].trim());
        }
        if (subtitle.length() > 0) {
            movieSubtitleText.setText(subtitle.toString());
        }

        // The same genre string feeds both the subtitle's first genre and the three chips.
        fillSlots(genreTexts, info.getGenre());
        fillSlots(castTexts, info.getCast());

        if (info.getDirector() != null && !info.getDirector().isEmpty()) {
            // Only the first name of a comma-separated director list is shown.
            directorNameText.setText(info.getDirector().split(",")[0].trim());
        }
        if (info.getPlot() != null && !info.getPlot().isEmpty()) {
            sinopseText.setText(info.getPlot());
        }

        // The background is requested last, after all text is set.
        loadBackgroundImage(info.getMovieImage());
    }

    /**
     * Puts the first comma-separated entries into the slots; a blank or missing entry hides its
     * slot, as the genre and cast chips do on the series screen.
     */
    private void fillSlots(TextView[] slots, String commaList) {
        // "A, ,B,C,D" gives slots "A", hidden and "B"; entries past the slot count are dropped,
        // and a null or empty list hides every slot.
        String[] values = commaList != null && !commaList.isEmpty() ? commaList.split(",") : new String[0];
        for (int i = 0; i < slots.length; i++) {
            if (i < values.length && !values[i].trim().isEmpty()) {
                slots[i].setText(values[i].trim());
                slots[i].setVisibility(View.VISIBLE);
            } else {
                slots[i].setVisibility(View.GONE);
            }
        }
    }

    private void loadBackgroundImage(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return; // No movie_image: keep the default background
        }
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.bg_head_placehoder)
            .error(R.drawable.bg_head_placehoder)
            .centerCrop()
            .into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The loaded image becomes the whole root layout's background rather than an
                    // ImageView's content.
                    rootLayout.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Keep current background
                }
            });
    }

    /**
     * "yyyy-MM-dd", "yyyy/MM/dd", "dd-MM-yyyy" or "dd/MM/yyyy" to "dd/MM/yyyy"; anything else is
     * returned unchanged.
     */
    private String formatDateToBrazilian(String inputDate) {
        // Patterns are tried in order: "2021/03/15" fails the first because '-' does not match
        // '/', then matches the second and gives "15/03/2021".
        String[] patterns = {"yyyy-MM-dd", "yyyy/MM/dd", "dd-MM-yyyy", "dd/MM/yyyy"};
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
        for (String pattern : patterns) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(pattern, Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as month 13, so such input
                // falls through to the next pattern.
                inputFormat.setLenient(false);
                // parse reads only a matching prefix, so "2021-03-15T10:00" still becomes
                // "15/03/2021".
                return outputFormat.format(inputFormat.parse(inputDate));
            } catch (ParseException e) {
                // Try next format
            }
        }
        // Text that fits no pattern, such as "March 2021", is shown as it came.
        return inputDate;
    }

    private void showMovieDetailsModal() {
        if (currentVodInfo == null || currentVodInfo.getInfo() == null) {
            Log.w(TAG, "No movie info available for details modal");
            return;
        }
        VodInfo.Info info = currentVodInfo.getInfo();
        ModalTitleDetailsFragment modalDetails = ModalTitleDetailsFragment.newInstanceForMovie(
            valueOrEmpty(info.getName()), valueOrEmpty(info.getReleaseDate()), valueOrEmpty(info.getGenre()),
            movieRankText.getText().toString(), valueOrEmpty(info.getDirector()), valueOrEmpty(info.getCast()),
            valueOrEmpty(info.getPlot()), valueOrEmpty(info.getCountry())
        );
        modalDetails.show(getSupportFragmentManager(), "modal_title_details");
    }

    private static String valueOrEmpty(String value) {
        return value != null ? value : "";
    }

    // ========== Related Movies ==========

    private void initializeRelatedMovies() {
        relatedMoviesAdapter = new MovieHorizontalAdapter(this);
        relatedMoviesAdapter.setOnMovieClickListener(this);
        relatedMoviesAdapter.setOnLoadMoreListener(this);

        relatedMoviesGrid.setAdapter(relatedMoviesAdapter);
        // Focus and click handling are set on the grid so the row can be reached with a remote.
        relatedMoviesGrid.setItemAnimator(null);
        relatedMoviesGrid.setHasFixedSize(true);
        relatedMoviesGrid.setFocusable(true);
        relatedMoviesGrid.setFocusableInTouchMode(true);

        // The related row loads at startup from the database, independently of which movie is
        // shown.
        loadRelatedMovies();
    }

    private void loadRelatedMovies() {
        // isLoading guards against a second page request while one is in flight
        if (isLoading) {
            return;
        }
        // Set on the UI thread before the worker starts, and cleared only in the posted results,
        // so every flag change happens on the UI thread.
        isLoading = true;
        relatedMoviesAdapter.setLoading(true);

        new Thread(() -> {
            try {
                // The offset comes from currentPage: page 0 starts at row 0 and page 1 at row 20.
                final List<VodStream> randomMovies = database.vodStreamDao().getRandomVodsNonAdult(PAGE_SIZE, currentPage * PAGE_SIZE);
                runOnUiThread(() -> {
                    isLoading = false;
                    relatedMoviesAdapter.setLoading(false);
                    if (randomMovies != null && !randomMovies.isEmpty()) {
                        // The first page replaces the adapter's list and later pages are appended.
                        if (currentPage == 0) {
                            relatedMoviesAdapter.updateMovies(randomMovies);
                        } else {
                            relatedMoviesAdapter.appendMovies(randomMovies);
                        }
                        // The page counter moves only after a non-empty result, so an empty or
                        // failed page is never skipped over.
                        currentPage++;
                        // A page of 13 rows is still shown, but because it is short of 20, no
                        // further pages are asked for.
                        if (randomMovies.size() < PAGE_SIZE) {
                            hasMorePages = false;
                            relatedMoviesAdapter.setHasMorePages(false);
                        }
                    } else {
                        hasMorePages = false;
                        relatedMoviesAdapter.setHasMorePages(false);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    isLoading = false;
                    relatedMoviesAdapter.setLoading(false);
                    hasMorePages = false;
                    relatedMoviesAdapter.setHasMorePages(false);
                });
            }
        }).start();
    }

    @Override
    public void onMovieClick(VodStream movie) {
        // Opens a new copy of this same screen for the chosen movie.
        Intent intent = new Intent(this, MovieActivityEspecifica.class);
        intent.putExtra("stream_id", movie.getStreamId());
        startActivity(intent);
        // Jumping between related movies does not stack detail screens
        finish();
    }

    @Override
    public void onLoadMore() {
        // The adapter may ask repeatedly while scrolling; both flags must allow a new request.
        if (hasMorePages && !isLoading) {
            loadRelatedMovies();
        }
    }

    // ========== Lifecycle Methods ==========

    @Override
    protected void onStart() {
        super.onStart();
        // On API 24 and above the player lives from onStart to onStop; on 23 and lower from
        // onResume to onPause.
        if (Build.VERSION.SDK_INT > 23) {
            if (player == null) {
                initializeExoPlayer();
            }
            playerView.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 24 and above onStart has already built the player, so there this runs only if
        // player is still null.
        if (Build.VERSION.SDK_INT <= 23 || player == null) {
            if (player == null) {
                initializeExoPlayer();
            }
            playerView.onResume();
        }
        // After a stop the player was rebuilt empty, so the movie is started again
        if (currentVodStream != null && !isPlayingMovie) {
            playMovie();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= 23) {
            playerView.onPause();
            releasePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            playerView.onPause();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        // isPlayingMovie is cleared so onResume knows to start the movie again on the next player.
        hideLoadingAnimation();
        isPlayingMovie = false;
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                Log.e(TAG, "Exception releasing ExoPlayer: " + e.getMessage(), e);
            } finally {
                // Cleared in finally, so even a failed release leads to a fresh player next time.
                player = null;
            }
        }
        // Detaching is done even when no player existed, so repeated calls from onStop and
        // onDestroy are harmless.
        playerView.setPlayer(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // The adapter's images are cleared only when the screen is destroyed.
        relatedMoviesAdapter.clearImages();
    }

    // ========== Loading Animation Methods ==========

    private void showLoadingAnimation() {
        loadingAnimationView.setVisibility(View.VISIBLE);
        // Brought to the front so the animation shows above the player view.
        loadingAnimationView.bringToFront();
        Drawable drawable = loadingAnimationView.getDrawable();
        // Started only if not already running, so repeated buffering events do not restart it.
        if (drawable instanceof AnimationDrawable && !((AnimationDrawable) drawable).isRunning()) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void hideLoadingAnimation() {
        Drawable drawable = loadingAnimationView.getDrawable();
        if (drawable instanceof AnimationDrawable && ((AnimationDrawable) drawable).isRunning()) {
            ((AnimationDrawable) drawable).stop();
        }
        loadingAnimationView.setVisibility(View.GONE);
    }

    // ========== Mini Player ==========

    private void initializeExoPlayer() {
        // Any earlier player is released first, so two players never run at once.
        if (player != null) {
            player.release();
            player = null;
        }
        player = new ExoPlayer.Builder(this).build();
        // The last frame stays visible while the player is reset or its media is replaced.
        playerView.setKeepContentOnPlayerReset(true);
        playerView.setPlayer(player);
        playerView.setUseController(false); // Hide all controls

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        showLoadingAnimation();
                        break;
                    case Player.STATE_READY:
                        hideLoadingAnimation();
                        // READY fires after every buffering, and loadAndResumeWatchProgress
                        // returns early once the position has been looked up.
                        loadAndResumeWatchProgress();
                        break;
                    case Player.STATE_ENDED:
                    case Player.STATE_IDLE:
                        hideLoadingAnimation();
                        break;
                }
            }
        });
    }

    /**
     * Plays server/movie/user/pass/streamId.ext in the mini player; without credentials nothing
     * plays.
     */
    private void playMovie() {
        // Missing settings were turned into "" in onCreate, so isEmpty covers both the unset and
        // the blank case.
        if (serverUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e(TAG, "Missing IPTV credentials for movie streaming");
            return;
        }
        if (player == null) {
            initializeExoPlayer();
        }
        // A trailing slash is dropped so the path has single slashes; stream 42 with extension mkv
        // ends in /42.mkv, and with no extension it ends in /42.
        String baseUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
        // currentVodStream must be non-null here; both callers check it before calling.
        String extension = currentVodStream.getContainerExtension();
        String movieUrl = baseUrl + "/movie/" + username + "/" + password + "/" + streamId
                + (extension != null && !extension.isEmpty() ? "." + extension : "");

        isPlayingMovie = true;
        // Cleared so the new playback may seek to its saved position once.
        hasLoadedPosition = false;
        showLoadingAnimation();
        player.setMediaItem(MediaItem.fromUri(movieUrl));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Resumes from the saved WatchProgress when not completed and past 30 s, once per playback.
     */
    private void loadAndResumeWatchProgress() {
        if (player == null || hasLoadedPosition) {
            return;
        }
        // Set before the worker starts, so another READY during the query cannot start a second
        // lookup.
        hasLoadedPosition = true;
        new Thread(() -> {
            try {
                WatchProgress progress = database.watchProgressDao().getWatchProgress(streamId);
                // A saved position of 25000 ms plays from the start, while 90000 ms seeks to 1:30;
                // completed movies always play from the start.
                if (progress != null && !progress.isCompleted() && progress.getLastWatchedPosition() > 30000) {
                    runOnUiThread(() -> {
                        // The player may have been released while the query ran, hence the second
                        // null check.
                        if (player != null) {
                            player.seekTo(progress.getLastWatchedPosition());
                        }
                    });
                }
            } catch (Exception e) {
                Log.e(TAG, "Error loading watch progress for mini player: " + e.getMessage());
            }
        }).start();
    }

    private void openFullscreenPlayer() {
        if (streamId == -1) {
            Log.w(TAG, "No movie to open in fullscreen");
            return;
        }
        Intent intent = new Intent(this, PlayerMovieActivity.class);
        intent.putExtra("stream_id", streamId);
        // The position is sent only while the mini player is actually playing
        if (player != null && player.isPlaying()) {
            intent.putExtra("start_position", player.getCurrentPosition());
        }
        startActivity(intent);
    }

    // The playback-settings modal's player: the preview's own, its track selector and subtitle view
    @Override
    public ExoPlayer getPlayer() {
        return player;
    }

    @Override
    public DefaultTrackSelector getTrackSelector() {
        // The default ExoPlayer.Builder uses a DefaultTrackSelector, which this cast relies on.
        return player != null ? (DefaultTrackSelector) player.getTrackSelector() : null;
    }

    @Override
    public SubtitleView getSubtitleView() {
        return playerView != null ? playerView.getSubtitleView() : null;
    }
}
