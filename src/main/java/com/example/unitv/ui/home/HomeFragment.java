/*
 * Drives a TV home screen that shows a paged vertical list of live channels next to a mini-player
 * playing the selected channel. The list is filled first through HomeContentRepository's cache and
 * falls back to direct paged database queries. It then grows by 50-item pages at either end as
 * focus nears its edges. The last chosen channel id is kept under "last_channel_id" in the
 * "unitv_prefs" SharedPreferences, and that id links list loading, lifecycle callbacks, the
 * full-screen TvPlayerActivity and player creation. An ExoPlayer is built per channel, released on
 * pause or stop depending on API level, and re-prepared with an HLS source after playback errors,
 * while shared flags such as isLoading, isInitializingPlayer and currentlyPlayingChannelId keep
 * loads and player builds from overlapping.
 */
package com.example.unitv.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.PlayerView;

import com.example.unitv.R;
import com.example.unitv.api.ApiManager;
import com.example.unitv.auth.UnifiedAuthenticationManager;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.LiveStream;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.MainActivityCallbacks;
import com.example.unitv.ui.filter.FilterActivity;
import com.example.unitv.ui.historico.HistoricoFavoritosActivity;
import com.example.unitv.ui.search.SearchHomeActivity;
import com.example.unitv.ui.tvplayer.TvPlayerActivity;
import com.example.unitv.util.EpgHelper;
import com.example.unitv.util.GlideRetryHelper;
import com.example.unitv.util.IptvSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List, pagination and player state all live in instance fields that are read and written on the
 * main thread; the worker threads started here only query the database and post their results back
 * through main-looper Handlers.
 */
public class HomeFragment extends Fragment {
    /**
     * Set only by the one-argument constructor and passed through to LiveStreamAdapter; when the
     * fragment is made with the no-argument constructor it stays null.
     */
    private MainActivityCallbacks mainActivityCallbacks;
    private VerticalGridView recyclerCanais;
    /**
     * Asks for more items through the listener built in onCreateView, which exposes isLastPage and
     * a combined loading flag. It is told which stream id to highlight through
     * setCurrentlyPlayingChannel, and -1 clears the highlight.
     */
    private LiveStreamAdapter adapter;

    /**
     * Buffering spinner over the mini-player; the player listener shows it on STATE_BUFFERING and
     * hides it on every other state it handles.
     */
    private ImageView progressLoadingHome;
    /**
     * Spinner for list loading, shown by every initial, target, previous and next page load and
     * hidden by their success and error paths.
     */
    private ImageView loadingListaCanais;
    /**
     * Null whenever no mini-player exists. stopPlayer releases and nulls it, and onStart, onResume
     * and ensurePlayerInitialized use null as the signal that a new player must be built.
     */
    private ExoPlayer player;
    private View menuSuperior;
    // Constantes para paginação
    private static final int PAGE_SIZE = 50;
    /**
     * Size of the first page when loading starts at offset 0 without a usable target channel;
     * loadInitialChannels also compares the loaded count with it to set isLastPage.
     */
    private static final int INITIAL_PAGE_SIZE = 20;
    /**
     * Absolute offset one past the last loaded channel, where loadNextPage asks for its next page;
     * for example, a window loaded from offset 85 with 40 items sets it to 125.
     */
    private int currentOffset = 0;
    /**
     * True while an initial, targeted or next-page load runs. It also makes
     * loadChannelsWithTargetFocus skip itself and makes loadEpgForChannelAsync return without a
     * lookup.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * True while loadPreviousPage is fetching; the adapter listener reports it as loading so no
     * next page starts at the same time.
     */
    private boolean isLoadingPrevious = false;
    /**
     * True once the loaded window starts at absolute offset 0; loadPreviousPage returns
     * immediately while it is set.
     */
    private boolean isFirstPage = false;
    /**
     * Absolute offset of canais.get(0); loadPreviousPage fetches up to PAGE_SIZE channels ending
     * just before it.
     */
    private int currentStartOffset = 0;
    /**
     * Loaded window of channels. It is cleared and refilled in place, each change is followed by a
     * notify call on adapter, and it is searched by stream id to turn a saved channel into a list
     * position.
     */
    private List<LiveStream> canais = new ArrayList<>();
    /**
     * Time of the last started page load in either direction; both loadNextPage and
     * loadPreviousPage re-post themselves when called within PAGINATION_DELAY_MS of it.
     */
    private long lastPageLoadTime = 0;
    private static final int PAGINATION_DELAY_MS = 150; // Delay entre carregamentos
    /**
     * Reported by isFullscreen(); restorePlayerToMini sets it back to false.
     */
    private boolean isFullscreen = false;
    /**
     * Stream id the mini-player was last started for, or -1 for none. A list click compares it
     * with the clicked id to choose between opening full screen and switching channel, and
     * onResume compares it with the saved id to decide whether the player must be rebuilt.
     */
    private int currentlyPlayingChannelId = -1;
    /**
     * Lock held while a player is being built. List clicks are dropped and initializePlayer
     * returns while it is set, and checkAndFixFlags clears it once it is older than 2 seconds or
     * has no start time.
     */
    private boolean isInitializingPlayer = false;

    /**
     * Time of the last accepted list click. It drives the 500 ms click debounce and the deferral
     * in ensurePlayerInitialized, and 0 means no click yet, which turns that deferral off.
     */
    private long lastChannelChangeTime = 0;

    // Debounce da inicialização do player
    private static final long INITIALIZATION_DEBOUNCE_MS = 500;
    /**
     * Set together with isInitializingPlayer and reset to 0 whenever the lock is released;
     * checkAndFixFlags uses it to measure how long the lock has been held.
     */
    private long initializationStartTime = 0;

    private long lastChannelSwitchTime = 0;


    /**
     * Number of retries since the last STATE_READY; retryPlayerWithAlternativeExtension raises it
     * on each error and uses it to choose the delay.
     */
    private int currentRetryCount = 0;
    /**
     * Beyond this many retries the delay grows from 1 s to 5 s.
     */
    private static final int MAX_RETRY_ATTEMPTS = 10;
    /**
     * Flipped on every retry and set back to false when the player reaches STATE_READY.
     */
    private boolean useM3u8Extension = false;
    /**
     * Holds the URL of the most recent retry after its player was re-prepared without an
     * exception.
     */
    private String lastAttemptedUrl = "";
    /**
     * Used only for retry posts, so onDestroy can drop every pending retry with
     * removeCallbacksAndMessages(null) without touching other posted work.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the deferred build in pendingPlayerInit, so ensurePlayerInitialized, onPause and
     * onDestroy can cancel it by reference.
     */
    private Handler playerInitHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingPlayerInit = null;

    private static final long CACHE_INIT_THROTTLE_MS = 2000; // 2 segundos
    /**
     * Static, so the warm-up throttle applies across every instance of this fragment in the
     * process, not just per instance.
     */
    private static long lastCacheInitTime = 0;

    /**
     * The callbacks object is forwarded to LiveStreamAdapter in onCreateView. A fragment restored
     * by the framework goes through the no-argument constructor, so the field is null in that
     * case.
     */
    public HomeFragment(MainActivityCallbacks callbacks) {
        this.mainActivityCallbacks = callbacks;
    }

    /**
     * Needed because the framework creates fragments reflectively through a public no-argument
     * constructor when it restores them.
     */
    public HomeFragment() {
        // Construtor padrão (obrigatório).
    }

    /**
     * Inflates the layout, wires the channel grid to a single-column adapter, attaches click
     * handlers to the player container and to three toolbar icons of the host activity, and then
     * starts the cache-first channel load. The channels arrive asynchronously, so almost all later
     * focus and player work happens in the load callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Configurar o RecyclerView
        recyclerCanais = view.findViewById(R.id.recyclerCanais);
        recyclerCanais.setNumColumns(1); // Uma coluna para lista vertical

        progressLoadingHome = view.findViewById(R.id.progressLoadingHome);
        loadingListaCanais =  view.findViewById(R.id.loadingListaCanais);
        // Inicializar adapter
        adapter = new LiveStreamAdapter(requireContext(), canais, new LiveStreamAdapter.OnRequestNextPageListener() {
            // The adapter uses these three callbacks to decide when to request more. isLoading
            // reports a load in either direction, so no next page is requested while a previous
            // page is being inserted.
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading || isLoadingPrevious;
            }

            @Override
            public void onRequestNextPage() {
                // The same guard is repeated here, so a request that arrives during any load or
                // after the last page does nothing.
                if (!isLoading && !isLastPage && !isLoadingPrevious) {
                    loadNextPage();
                }
            }
        }, new LiveStreamAdapter.OnItemClickListener() {
            // A click opens full screen for the channel already in the mini-player, or switches
            // the mini-player to a new channel. Both paths first save the id and an .m3u8 URL, so
            // lifecycle code and TvPlayerActivity read the same choice.
            @Override
            public void onItemClick(LiveStream canal) {
                // CRITICAL: Validate context first
                Context context = getContext();
                if (context == null) {
                    return;
                }

                // Clicks that arrive during a player build are dropped, not queued.
                if (isInitializingPlayer) {
                    return;
                }

                // Debounce
                long currentTime = System.currentTimeMillis();
                // Example: clicks at t=1000 and t=1300 ms, and the second is dropped; a third
                // click at t=1600 is accepted because it is compared with 1000, the last accepted
                // click, not with 1300.
                if (currentTime - lastChannelChangeTime < 500) {
                    return;
                }
                lastChannelChangeTime = currentTime;

                // CRITICAL: Save channel info FIRST, synchronously
                IptvSettings settings = new IptvSettings(context);
                String server = settings.getServerUrl();
                String user = settings.getUsername();
                String pass = settings.getPassword();
                // Null settings parts become empty strings. With server S, user U, password P and
                // id 42 this gives S/live/U/P/42.m3u8, which is the form handed to full screen,
                // while the mini-player builds a .ts URL itself.
                String fullUrl = (server != null ? server : "")
                        + "/live/" + (user != null ? user : "")
                        + "/" + (pass != null ? pass : "")
                        + "/" + canal.getStreamId() + ".m3u8";

                SharedPreferences prefs = context.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);

                // CRITICAL: Use commit() NOT apply() - synchronous write
                boolean saved = prefs.edit()
                        .putInt("last_channel_id", canal.getStreamId())
                        .putString("last_stream_url", fullUrl)
                        .commit();
                Log.d("HomeFragment", "Saved channel " + canal.getStreamId() + " and URL: " + saved);

                // Branch logic based on same-channel vs new-channel
                if (currentlyPlayingChannelId == canal.getStreamId()) {
                    // SAME CHANNEL - Go to activity immediately
                    stopPlayer();
                    // stopPlayer has just reset currentlyPlayingChannelId to -1, so when this
                    // fragment resumes, onResume sees the saved id as a change and rebuilds the
                    // mini-player for it.
                    Log.d("HomeFragment", "Same channel playing, navigating to TvPlayerActivity with channel: " + canal.getStreamId());

                    Intent intent = new Intent(context, TvPlayerActivity.class);
                    intent.putExtra("stream_url", fullUrl);
                    intent.putExtra("channel_id", canal.getStreamId());
                    startActivity(intent);
                } else {
                    // NEW CHANNEL - Stop then restart with delay
                    Log.d("HomeFragment", "Switching to different channel - from " + currentlyPlayingChannelId + " to " + canal.getStreamId());
                    // Besides releasing the player, stopPlayer clears isInitializingPlayer and
                    // currentlyPlayingChannelId, so the delayed createAndStartPlayer begins from a
                    // cleared state.
                    stopPlayer();

                    // Small delay to ensure player is fully stopped
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        // The context captured at click time is passed on; createAndStartPlayer
                        // checks getContext and getView again and returns early if the fragment
                        // lost its view during the 50 ms.
                        createAndStartPlayer(canal, context);
                    }, 50);
                }
            }
        }, mainActivityCallbacks);

        recyclerCanais.setAdapter(adapter);

        // Posted so it runs after the first layout pass. canais is normally still empty here
        // because loading is asynchronous, and in that case nothing is focused and the load paths
        // set focus later.
        recyclerCanais.post(() -> {
            if (adapter.getItemCount() > 0) {
                View firstChild = recyclerCanais.getLayoutManager().findViewByPosition(0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                }
            }
        });
        // Must follow setAdapter, because the load callbacks notify adapter and scroll
        // recyclerCanais.
        loadInitialChannelsFromCache(recyclerCanais);

        // Configurar o clique no player para ir para tela cheia
        FrameLayout playerContainer = view.findViewById(R.id.playerContainer);

        // Opens full screen for the saved channel when it is in the loaded window; otherwise the
        // intent carries an empty stream_url and no channel_id. The mini-player is stopped first
        // so it does not keep streaming while TvPlayerActivity plays.
        playerContainer.setOnClickListener(v -> {
            Context context = getContext();
            if (context == null) {return;}

            stopPlayer();

            // Check if we have a saved channel
            SharedPreferences prefs = context.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
            int lastChannelId = prefs.getInt("last_channel_id", -1);

            LiveStream canalParaTocar = null;
            String streamUrl = "";

            // Try to find the saved channel
            if (lastChannelId != -1) {
                // Only the loaded window is searched, so a saved channel outside it is handled the
                // same as no saved channel.
                for (LiveStream c : canais) {
                    if (c.getStreamId() == lastChannelId) {
                        canalParaTocar = c;
                        break;
                    }
                }
            }

            // Build the stream URL if we found a channel
            if (canalParaTocar != null) {
                IptvSettings settings = new IptvSettings(context);
                String server = settings.getServerUrl();
                String user = settings.getUsername();
                String pass = settings.getPassword();
                streamUrl = (server != null ? server : "")
                        + "/live/" + (user != null ? user : "")
                        + "/" + (pass != null ? pass : "")
                        + "/" + canalParaTocar.getStreamId() + ".m3u8";
            }
            // If no channel found, streamUrl remains empty and user starts with no channel

            Intent intent = new Intent(context, TvPlayerActivity.class);
            intent.putExtra("stream_url", streamUrl);
            if (canalParaTocar != null) {
                intent.putExtra("channel_id", canalParaTocar.getStreamId());
            }
            startActivity(intent);
        });

        // Botão de lupa (search)
        ImageView searchIcon = requireActivity().findViewById(R.id.search_icon_home);
        // These icons are looked up in the host activity's view tree, not in this fragment's
        // layout, so they may be absent, and each one is checked for null.
        if (searchIcon != null) {
            searchIcon.setOnClickListener(v -> {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, SearchHomeActivity.class);
                startActivity(intent);
            });
        }

        // Botão de filtro
        ImageView filterIcon = requireActivity().findViewById(R.id.filter_icon_home);
        if (filterIcon != null) {
            filterIcon.setOnClickListener(v -> {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, FilterActivity.class);
                startActivity(intent);
            });
        }

        // Botão de historico
        ImageView filterIcon2 = requireActivity().findViewById(R.id.filter_icon_home2);
        if (filterIcon2 != null) {
            filterIcon2.setOnClickListener(v -> {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, HistoricoFavoritosActivity.class);
                startActivity(intent);
            });
        }


        return view;
    }
    /**
     * Called by the host on an up key; true means the key is consumed. It consumes only when the
     * focused row is at adapter position 1 and an earlier page may be loaded, and in that case it
     * starts loadPreviousPage. Every other case returns false so normal focus movement applies.
     */
    public boolean handleUpKeyPressed() {
        Log.d("HomeFragment", "handleUpKeyPressed called - nextFocusUp handles first item navigation");

        // Since nextFocusUp now handles the navigation, we only need to handle pagination
        if (recyclerCanais != null && hasRecyclerViewFocus()) {
            if (recyclerCanais.getLayoutManager() != null) {
                View focusedChild = recyclerCanais.getFocusedChild();
                if (focusedChild != null) {
                    int viewPosition = recyclerCanais.getChildAdapterPosition(focusedChild);

                    // Only handle pagination when at position 1 (which becomes 0 after navigation)
                    if (viewPosition == 1) {
                        Log.d("HomeFragment", "handleUpKeyPressed - position 1, checking if can load previous");
                        // Example: a window starting at offset 85 with no previous load running
                        // gives true. Offset 0 with isFirstPage still false also gives true;
                        // loadPreviousPage then only sets isFirstPage and loads nothing, but the
                        // key is still consumed.
                        boolean canLoad = (currentStartOffset > 0 || !isFirstPage) && !isLoadingPrevious;

                        if (canLoad) {
                            Log.d("HomeFragment", "handleUpKeyPressed - loading previous page from pos 1");
                            // Load previous page - the nextFocusUp will handle focusing position 0 after load
                            loadPreviousPage();
                            return true; // Consume for pagination
                        } else {
                            // At position 1 and can't load - allow RecyclerView to handle (will go to position 0)
                            Log.d("HomeFragment", "handleUpKeyPressed - pos 1, allowing natural navigation to pos 0");
                            return false;
                        }
                    } else if (viewPosition == 0) {
                        return false;
                    }
                }
            }
        }

        // For all other cases, let the system handle naturally
        return false;
    }


    /**
     * Scans only attached child rows, so it reports focus on any visible channel row but not focus
     * on the grid itself.
     */
    private boolean hasRecyclerViewFocus() {
        if (recyclerCanais == null) return false;

        for (int i = 0; i < recyclerCanais.getChildCount(); i++) {
            if (recyclerCanais.getChildAt(i).hasFocus()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Inicializa o cache durante o preload do app
     */
    private void initializeSmartCache() {
        // Runs at most once per CACHE_INIT_THROTTLE_MS across all instances. The repository call
        // areChannelsInCache(0, 1) runs on a new thread so its work stays off the main thread, and
        // its result is ignored; only its timing is logged.
        Context context = getContext();
        if (context == null) return;

        // Throttle para evitar inicializações múltiplas
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCacheInitTime < CACHE_INIT_THROTTLE_MS) {
            Log.d("HomeFragment", "⏭️ Cache initialization throttled (last init " +
                    (currentTime - lastCacheInitTime) + "ms ago)");
            return;
        }
        // Stamped before the thread starts, so a second call within 2 s is skipped even while the
        // first is still running.
        lastCacheInitTime = currentTime;

        HomeContentRepository repository = HomeContentRepository.getInstance(context);

        Log.d("HomeFragment", "🚀 Initializing full cache with ALL channels for faster navigation");

        // Usar thread para não bloquear a UI
        new Thread(() -> {
            try {
                // Log do tempo
                long startTime = System.currentTimeMillis();
                repository.areChannelsInCache(0, 1);
                long endTime = System.currentTimeMillis();

                Log.d("HomeFragment", "✅ Full cache initialization triggered (took " +
                        (endTime - startTime) + "ms)");

            } catch (Exception e) {
                Log.e("HomeFragment", "❌ Error initializing full cache", e);
            }
        }).start();
    }

    /**
     * Adiciona canais ao cache inteligente
     */
    private void addChannelsToSmartCache(List<LiveStream> channels, int offset) {
        // Hands a loaded window to the repository together with its absolute start offset. Null or
        // empty lists, and calls after the fragment lost its context, are ignored.
        Context context = getContext();
        if (context == null || channels == null || channels.isEmpty()) return;

        HomeContentRepository repository = HomeContentRepository.getInstance(context);
        repository.addChannelsToCache(channels, offset);

        Log.d("HomeFragment", "Added " + channels.size() + " channels to full cache starting at position " + offset);
    }


    /**
     * Builds the mini-player for the saved channel when it is in canais, otherwise for
     * canais.get(0). The lock is taken and released inside this call because the build runs
     * synchronously, so it only stops re-entry. It returns early without a context, with no
     * channels, or when a player or a build already exists.
     */
    private void initializePlayer() {
        Context context = getContext();
        if (context == null || canais == null || canais.isEmpty()) return;

        // Prevent re-initialization
        if (player != null || isInitializingPlayer) {
            return;
        }

        isInitializingPlayer = true;
        initializationStartTime = System.currentTimeMillis();

        // getContext was just checked, so requireContext returns here; the application context is
        // what createAndStartPlayer receives for settings, preferences and player construction.
        Context appContext = requireContext().getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
        int lastChannelId = prefs.getInt("last_channel_id", -1);

        LiveStream canalParaTocar = null;

        // Find last played channel
        if (lastChannelId != -1) {
            for (LiveStream c : canais) {
                if (c.getStreamId() == lastChannelId) {
                    canalParaTocar = c;
                    break;
                }
            }
        }

        // Default to first channel
        if (canalParaTocar == null && !canais.isEmpty()) {
            canalParaTocar = canais.get(0);
        }

        // Create the player
        if (canalParaTocar != null) {
            createAndStartPlayer(canalParaTocar, appContext);
        }

        isInitializingPlayer = false;
        initializationStartTime = 0;
    }
    /**
     * Entry point that most load paths use to get a player. It cancels any deferred attempt,
     * returns if a player exists, clears a leftover lock, and then builds at once or defers until
     * INITIALIZATION_DEBOUNCE_MS after the last accepted click. Example: a click at t=1000 and a
     * call at t=1300 give a remaining 200 ms, so initializePlayer runs at about t=1500.
     */
    private void ensurePlayerInitialized() {
        // Cancel any pending initialization
        if (pendingPlayerInit != null) {
            playerInitHandler.removeCallbacks(pendingPlayerInit);
            pendingPlayerInit = null;
        }

        Context context = getContext();
        if (context == null || canais == null || canais.isEmpty()) return;

        // Check if player already exists
        if (player != null) return;

        // Reset a leftover initialization flag
        if (isInitializingPlayer) {
            // Because the lock is cleared here, a call through this method goes ahead even when a
            // stale lock is set, unlike a direct call to initializePlayer.
            isInitializingPlayer = false;
            initializationStartTime = 0;
        }

        // Check debounce with current time
        long currentTime = System.currentTimeMillis();
        // The lastChannelChangeTime > 0 test keeps the deferral off before the first click and
        // after forceStopPlayer or onDestroy reset the time to 0.
        if (currentTime - lastChannelChangeTime < INITIALIZATION_DEBOUNCE_MS &&
                lastChannelChangeTime > 0) {
            // Schedule for later
            final long remainingDebounce = INITIALIZATION_DEBOUNCE_MS - (currentTime - lastChannelChangeTime);
            pendingPlayerInit = () -> {
                initializePlayer();
            };
            // Only one deferred attempt can be pending, because the previous one is removed at the
            // top of this method.
            playerInitHandler.postDelayed(pendingPlayerInit, remainingDebounce);
            return;
        }

        // Safe to initialize now
        initializePlayer();
    }

    /**
     * Tears down any current player and builds one for the given channel. It records the id, saves
     * it to prefs when it differs, highlights it in the adapter, and plays a .ts URL through a
     * progressive source in exoPlayerView, then shows the name, starts the EPG lookup and scrolls
     * the list to the channel. Null arguments return without touching the flags; each other exit
     * clears isInitializingPlayer.
     */
    private void createAndStartPlayer(LiveStream finalCanalParaTocar, Context context) {
        if (finalCanalParaTocar == null || context == null) {
            return;
        }

        // Validate fragment state
        if (getContext() == null) {
            // Reset locks since we're not proceeding
            isInitializingPlayer = false;
            initializationStartTime = 0;
            return;
        }

        if (getView() == null) {
            // Reset locks since we're not proceeding
            isInitializingPlayer = false;
            initializationStartTime = 0;
            return;
        }

        // Clear a leftover initialization lock before starting again
        if (isInitializingPlayer) {
            isInitializingPlayer = false;
            initializationStartTime = 0;
        }

        isInitializingPlayer = true;
        initializationStartTime = System.currentTimeMillis();

        // Always stop existing player first (and don't clear initialization flags yet)
        stopPlayer(false);

        // Update tracking IMMEDIATELY
        currentlyPlayingChannelId = finalCanalParaTocar.getStreamId();
        // This must come after stopPlayer, which resets currentlyPlayingChannelId to -1 and clears
        // the adapter highlight.
        Log.d("HomeFragment", "Setting currentlyPlayingChannelId to: " + currentlyPlayingChannelId + " BEFORE creating player");

        // Build the streaming URL
        IptvSettings settings = new IptvSettings(context);
        String server = settings.getServerUrl();
        String user = settings.getUsername();
        String pass = settings.getPassword();
        // The mini-player starts with the .ts form read by a progressive source; only error
        // retries switch to the .m3u8 form. When the saved id differs, last_stream_url is
        // overwritten with this .ts form.
        String streamUrl = (server != null ? server : "")
                + "/live/" + (user != null ? user : "")
                + "/" + (pass != null ? pass : "")
                + "/" + finalCanalParaTocar.getStreamId() + ".ts";

        // CRITICAL: Get SharedPreferences BEFORE creating player
        SharedPreferences prefs = context.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);

        // Verificar se o canal já está salvo corretamente
        int currentSavedChannelId = prefs.getInt("last_channel_id", -1);

        // PROTEÇÃO: Só salvar o canal se for realmente um canal novo ou se não estiver salvo
        if (currentSavedChannelId != finalCanalParaTocar.getStreamId()) {
            // Writing only on change keeps a URL already saved for this id, such as the .m3u8 form
            // written by a list click moments before, from being replaced by the .ts form.
            boolean saved = prefs.edit()
                    .putInt("last_channel_id", finalCanalParaTocar.getStreamId())
                    .putString("last_stream_url", streamUrl)
                    .commit(); // Use commit() for immediate save
            Log.d("HomeFragment", "NEW CHANNEL: Saved channel " + finalCanalParaTocar.getStreamId() +
                    " and URL before player creation: " + saved + " (was: " + currentSavedChannelId + ")");
        } else {
            Log.d("HomeFragment", "SYNC RECREATION: Not saving channel " + finalCanalParaTocar.getStreamId() +
                    " as it's already saved (preserving TvPlayerActivity selection)");
        }

        // Update adapter with the NEW channel
        if (adapter != null) {
            adapter.setCurrentlyPlayingChannel(currentlyPlayingChannelId);
            Log.d("HomeFragment", "Updated adapter with currentlyPlayingChannelId: " + currentlyPlayingChannelId);
        }

        // Validate view availability
        View view = getView();
        if (view == null) {
            // Reset locks since we're not proceeding
            isInitializingPlayer = false;
            initializationStartTime = 0;
            return;
        }

        // Without exoPlayerView nothing is built and only the lock is released;
        // currentlyPlayingChannelId stays set to the new channel.
        PlayerView playerView = view.findViewById(R.id.exoPlayerView);
        if (playerView != null) {
            // EXTENSION_RENDERER_MODE_PREFER makes the renderers factory try extension decoders
            // ahead of the platform ones when any are present in the build.
            try {
                // Create and configure the player
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context)
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                // Build player
                player = new ExoPlayer.Builder(context, renderersFactory).build();

                // Create media source
                MediaItem mediaItem = MediaItem.fromUri(streamUrl);
                // A fixed user-agent header goes with every request; the retry path builds the
                // same factory, so the first attempt and every retry send the same header.
                DefaultHttpDataSource.Factory dataSourceFactoryCustom = new DefaultHttpDataSource.Factory()
                        .setUserAgent("com.bnii.apq/4.14.4");

                // The progressive source reads the URL as one continuous resource, which matches
                // the .ts form; the HLS source is used only by the retry path.
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactoryCustom)
                        .createMediaSource(mediaItem);

                // Set up player
                player.setMediaSource(mediaSource);
                // prepare followed by setPlayWhenReady(true) starts playback as soon as enough is
                // buffered; attaching the view afterwards is allowed by ExoPlayer.
                player.prepare();
                player.setPlayWhenReady(true);

                // Connect player to view
                playerView.setPlayer(player);
                // The view shows no playback controls; a click on the container opens full screen
                // instead.
                playerView.setUseController(false);

                // Add error handling
                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlayerError(PlaybackException error) {
                        Log.e("ExoPlayer", "Player error: " + error.getMessage());

                        if (finalCanalParaTocar != null) {
                            callChangeChannelApi(finalCanalParaTocar.getStreamId());
                        }

                        // streamUrl is always the original .ts URL, so each retry derives its
                        // .m3u8 URL from it and not from the previous retry's URL.
                        retryPlayerWithAlternativeExtension(finalCanalParaTocar, context, streamUrl);
                    }

                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        if (playbackState == Player.STATE_BUFFERING) {
                            startLoadingAnimation();
                        } else if (playbackState == Player.STATE_READY ||
                                playbackState == Player.STATE_ENDED ||
                                playbackState == Player.STATE_IDLE) {
                            stopLoadingAnimation();

                            // Reset retry count on successful playback
                            if (playbackState == Player.STATE_READY) {
                                // Resetting on READY means that after any successful start, a
                                // later error begins again with 1-second retries instead of the
                                // 5-second phase.
                                currentRetryCount = 0;
                                useM3u8Extension = false;
                            }
                        }
                    }
                });
            } catch (Exception e) {
                isInitializingPlayer = false;
                initializationStartTime = 0;
                return;
            }

            // Update UI elements
            TextView canalNome = view.findViewById(R.id.channelName);
            if (canalNome != null) {
                canalNome.setText(finalCanalParaTocar.getName());
            }

            // Load EPG
            loadEpgForChannelAsync(finalCanalParaTocar);

            // Scroll list
            VerticalGridView recyclerCanais = view.findViewById(R.id.recyclerCanais);
            // indexOf compares with LiveStream.equals; when the object is not in canais the result
            // is -1 and the list is not scrolled.
            int scrollPosition = canais.indexOf(finalCanalParaTocar);
            if (scrollPosition >= 0) {
                recyclerCanais.scrollToPosition(scrollPosition);
                final int pos = scrollPosition;
                // Focus is requested on a later frame, because the row view exists only after
                // scrollToPosition has laid it out.
                recyclerCanais.post(() -> {
                    View focusedView = recyclerCanais.getLayoutManager().findViewByPosition(pos);
                    if (focusedView != null) {
                        focusedView.requestFocus();
                    }
                });
            }
            // Success - clear the locks
            isInitializingPlayer = false;
            initializationStartTime = 0;

        } else {
            // PlayerView not found - reset locks
            isInitializingPlayer = false;
            initializationStartTime = 0;
        }
    }


    /**
     * On API 24 and above the PlayerView is resumed here, matching the release in onStop. A player
     * is built here only when nothing is saved; when an id is saved, the delayed check that
     * onResume posts picks and builds the channel.
     */
    @Override
    public void onStart() {
        super.onStart();
        // SDK_INT > 23 means API 24 and above, where a paused activity can stay visible in
        // multi-window, so playback follows start and stop there instead of resume and pause.
        if (Build.VERSION.SDK_INT > 23) {
            Log.d("HomeFragment", "onStart - player is null: " + (player == null));

            // Resume only the PlayerView, not the player
            View view = getView();
            if (view != null) {
                PlayerView playerView = view.findViewById(R.id.exoPlayerView);
                if (playerView != null) {
                    playerView.onResume();
                }
            }

            // Check if we just navigated to TvPlayerActivity
            if (player == null) {
                SharedPreferences prefs = requireContext().getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
                int lastChannelId = prefs.getInt("last_channel_id", -1);
                Log.d("HomeFragment", "onStart - lastChannelId from prefs: " + lastChannelId);

                if (lastChannelId == -1) {
                    Log.d("HomeFragment", "onStart - No saved channel, initializing player normally");
                    ensurePlayerInitialized();
                } else {
                    Log.d("HomeFragment", "onStart - Found saved channel " + lastChannelId + ", letting onResume handle player initialization");
                    // Let onResume handle this - don't create player here
                }
            }
        }
    }

/**
 * Resumes the PlayerView when needed, then 250 ms later reconciles the mini-player with the saved
 * last_channel_id. It switches or rebuilds the player, reloads the list around the channel when it
 * is missing from canais, or focuses the list when nothing is saved, and 500 ms after that check
 * it builds a player if every branch left it null.
 */
@Override
public void onResume() {
    super.onResume();
    Log.d("HomeFragment", "onResume - START - player is null: " + (player == null));

    // On API 24 and above with a live player, onStart has already resumed the view and this block
    // is skipped; otherwise the view is resumed here.
    if (Build.VERSION.SDK_INT <= 23 || player == null) {
        View view = getView();
        if (view != null) {
            PlayerView playerView = view.findViewById(R.id.exoPlayerView);
            if (playerView != null) {
                playerView.onResume();
            }
        }

        // Don't initialize player here - let the channel sync logic handle it
        Log.d("HomeFragment", "onResume - Player null condition met, but delaying initialization for sync check");
    }

    if (getView() != null) {
        VerticalGridView recyclerView = getView().findViewById(R.id.recyclerCanais);
        if (recyclerView != null) {
            // The fragment may have lost its context or view during the 250 ms wait, which the
            // first statement of the lambda checks.
            recyclerView.postDelayed(() -> {
                if (getContext() == null || getView() == null) return;

                Context context = requireContext();
                SharedPreferences prefs = context.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
                int lastChannelId = prefs.getInt("last_channel_id", -1);
                String lastStreamUrl = prefs.getString("last_stream_url", null);

                Log.d("HomeFragment", "onResume - DELAYED CHECK - lastChannelId from prefs: " + lastChannelId +
                        ", currentlyPlayingChannelId: " + currentlyPlayingChannelId);
                Log.d("HomeFragment", "onResume - lastStreamUrl from prefs: " +
                        (lastStreamUrl != null ? "present" : "null"));
                Log.d("HomeFragment", "onResume - canais list size: " + (canais != null ? canais.size() : "null"));

                if (lastChannelId != -1) {
                    // CRITICAL: Always check if we need to update
                    boolean mustChange = lastChannelId != currentlyPlayingChannelId;

                    if (mustChange) {
                        Log.d("HomeFragment", "FORCE UPDATE: Channel must change from " +
                                currentlyPlayingChannelId + " to " + lastChannelId);
                        // Update the tracking BEFORE creating player
                        currentlyPlayingChannelId = lastChannelId;
                        // Update adapter if exists
                        if (adapter != null) {
                            adapter.setCurrentlyPlayingChannel(lastChannelId);
                        }
                    }

                    // Ensure we have channels loaded
                    boolean needsChannelReload = canais == null || canais.isEmpty();

                    // An empty list hands both list and player to the reload path. The return also
                    // skips the 500 ms fallback, because that fallback is posted later in this
                    // same lambda.
                    if (needsChannelReload) {
                        Log.w("HomeFragment", "No channels loaded, reloading with target focus: " + lastChannelId);
                        loadChannelsWithTargetFocus(lastChannelId, recyclerView);
                        return;
                    }

                    // Find target channel in current list
                    LiveStream targetChannel = null;
                    int targetPosition = -1;
                    for (int i = 0; i < canais.size(); i++) {
                        if (canais.get(i).getStreamId() == lastChannelId) {
                            targetChannel = canais.get(i);
                            targetPosition = i;
                            break;
                        }
                    }

                    if (targetChannel != null) {
                        Log.d("HomeFragment", "Target channel found at position " + targetPosition + ": " + targetChannel.getName());

                        final LiveStream finalTargetChannel = targetChannel;
                        final int finalTargetPosition = targetPosition;

                        // Recreate the player when the channel changed or no player exists
                        if (mustChange || player == null) {
                            // The build runs after 100 ms and, because player is null by then, the
                            // scroll below waits 300 ms. The list scroll therefore comes after
                            // createAndStartPlayer's own scroll and focus.
                            Log.d("HomeFragment", "Recreating mini-player for channel: " + targetChannel.getName() +
                                    " (forceUpdate: " + mustChange + ", player null: " + (player == null) + ")");

                            // Stop existing player
                            stopPlayer();

                            // Create new player with proper context
                            recyclerView.postDelayed(() -> {
                                if (getContext() != null && getView() != null) {
                                    createAndStartPlayer(finalTargetChannel, requireContext());
                                    Log.d("HomeFragment", "Mini-player recreated for channel: " + finalTargetChannel.getName());
                                }
                            }, 100);
                        }

                        // Scroll and focus
                        recyclerView.postDelayed(() -> {
                            Log.d("HomeFragment", "Forcing focus to position " + finalTargetPosition + " for channel " + lastChannelId);
                            recyclerView.scrollToPosition(finalTargetPosition);

                            recyclerView.postDelayed(() -> {
                                // findViewByPosition returns null when the row is not laid out
                                // yet. The single 100 ms retry follows only a failed requestFocus,
                                // not a missing view.
                                View targetView = recyclerView.getLayoutManager().findViewByPosition(finalTargetPosition);
                                if (targetView != null) {
                                    boolean focusSuccess = targetView.requestFocus();
                                    Log.d("HomeFragment", "Focus on position " + finalTargetPosition + " - success: " + focusSuccess);
                                    if (!focusSuccess) {
                                        recyclerView.postDelayed(() -> {
                                            View retryView = recyclerView.getLayoutManager().findViewByPosition(finalTargetPosition);
                                            if (retryView != null) {
                                                retryView.requestFocus();
                                                Log.d("HomeFragment", "Fallback focus attempt on position " + finalTargetPosition);
                                            }
                                        }, 100);
                                    }
                                } else {
                                    Log.w("HomeFragment", "Could not find view at position " + finalTargetPosition);
                                }
                            }, 200);
                        }, mustChange || player == null ? 300 : 100);

                    } else {
                        // A saved channel outside the loaded window triggers a database-driven
                        // reload centred on that channel.
                        Log.w("HomeFragment", "Target channel " + lastChannelId + " not found in current list (" +
                                canais.size() + " channels), reloading");
                        loadChannelsWithTargetFocus(lastChannelId, recyclerView);
                    }
                } else {
                    Log.d("HomeFragment", "No last channel ID found, using default behavior");
                    // With nothing saved, restoreFocusToLastChannel focuses row 0 and
                    // ensurePlayerInitialized builds a player for canais.get(0).
                    if (canais != null && !canais.isEmpty()) {
                        recyclerView.postDelayed(() -> {
                            if (getContext() != null && getView() != null) {
                                restoreFocusToLastChannel(recyclerView);
                                // CRITICAL: Ensure player is initialized when no channel selected
                                if (player == null) {
                                    Log.d("HomeFragment", "No saved channel - ensuring player is initialized");
                                    ensurePlayerInitialized();
                                }
                            }
                        }, 100);
                    }
                }

                // BACKUP: If after all the synchronization logic, player is still null
                recyclerView.postDelayed(() -> {
                    // This runs about 750 ms after onResume, and ensurePlayerInitialized may still
                    // defer further because of the click debounce.
                    if (player == null && getContext() != null && getView() != null) {
                        Log.d("HomeFragment", "FALLBACK: No player after sync logic - creating one now");
                        ensurePlayerInitialized();
                    }
                }, 500);

            }, 250);
        }
    }
}

    /**
     * On API 23 and below the player is released here instead of in onStop. On every API level it
     * then saves the playing id, cancels a deferred build and clears the build lock and both load
     * flags.
     */
    @Override
    public void onPause() {
        super.onPause();

        // For pre-M devices, release player in onPause
        // For M+ devices, player is released in onStop
        if (Build.VERSION.SDK_INT <= 23) {
            View view = getView();
            if (view != null) {
                PlayerView playerView = view.findViewById(R.id.exoPlayerView);
                if (playerView != null) {
                    playerView.onPause();
                }
            }
            releasePlayer();
        }

        // CRITICAL: Save currently playing channel to preferences
        saveCurrentPlayingChannelToPrefs();

        // Clear any pending initialization
        if (playerInitHandler != null && pendingPlayerInit != null) {
            playerInitHandler.removeCallbacks(pendingPlayerInit);
            pendingPlayerInit = null;
        }
        isInitializingPlayer = false;
        initializationStartTime = 0;
        isLoadingPrevious = false;
        isLoading = false;
    }

    /**
     * Counterpart for API 24 and above of the release in onPause; the PlayerView is paused before
     * its player is released and detached.
     */
    @Override
    public void onStop() {
        super.onStop();

        // For M+ devices, release the player in onStop
        if (Build.VERSION.SDK_INT > 23) {
            View view = getView();
            if (view != null) {
                PlayerView playerView = view.findViewById(R.id.exoPlayerView);
                if (playerView != null) {
                    playerView.onPause();
                }
            }
            releasePlayer();
        }
    }


    /**
     * Releases the player through stopPlayer, which also resets the playing id, the highlight and
     * the build lock, and then detaches the PlayerView from it.
     */
    private void releasePlayer() {
        // Stop and release the player first
        stopPlayer();

        // Clear the player from PlayerView
        View view = getView();
        if (view != null) {
            PlayerView playerView = view.findViewById(R.id.exoPlayerView);
            if (playerView != null) {
                playerView.setPlayer(null);
            }
        }
    }

    /**
     * The playing id is saved before stopPlayer resets it to -1; with the calls in the other
     * order, nothing would be written. It then drops pending build and retry posts, empties
     * canais, and resets pagination, retry and debounce state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // CRITICAL: Save currently playing channel before destroying
        saveCurrentPlayingChannelToPrefs();

        // Clean up all resources
        stopPlayer();

        // Clear any pending handlers
        if (playerInitHandler != null && pendingPlayerInit != null) {
            playerInitHandler.removeCallbacks(pendingPlayerInit);
            pendingPlayerInit = null;
        }
        // Drops every pending retry that retryPlayerWithAlternativeExtension posted, so none can
        // touch a player after destruction.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }

        // Clean up adapter reference
        if (adapter != null) {
            adapter.setCurrentlyPlayingChannel(-1);
        }
        // Clear canais list reference
        if (canais != null) {
            // Cleared in place, not replaced, so the list object built into the adapter stays the
            // same one.
            canais.clear();
        }

        // Reset all state variables
        isInitializingPlayer = false;
        initializationStartTime = 0;
        lastChannelChangeTime = 0;
        currentRetryCount = 0;

        // Reset loading states
        isLoadingPrevious = false;
        isLoading = false;
        isFirstPage = false;
        isLastPage = false;
        currentStartOffset = 0;
        currentOffset = 0;

        // Clear Glide retry counters
        GlideRetryHelper.clearRetryCounters();
    }


    // Force stop any initialization and the player
    public void forceStopPlayer() {
        // Stop player and clear locks
        isInitializingPlayer = false;
        // Public hook that clears the build lock, the click debounce and both load flags before
        // stopping the player, so the next click and the next load are accepted at once.
        initializationStartTime = 0;
        lastChannelChangeTime = 0;
        isLoadingPrevious = false;
        isLoading = false;

        stopPlayer();
    }

    /**
     * Rebuilds the mini-player from the saved channel, or the first one, and does nothing while
     * canais is empty. The lock is cleared so initializePlayer is not blocked by a stale flag.
     */
    public void forceStartPlayer() {
        if (canais != null && !canais.isEmpty()) {
            if (player != null) {
                stopPlayer();
            }
            isInitializingPlayer = false;
            initializationStartTime = 0;
            initializePlayer();
        }
    }

    // Check and fix a stuck initialization flag
    public void checkAndFixFlags() {
        // If initialization has been stuck for too long, force stop
        if (isInitializingPlayer) {
            // Example: a lock taken 2500 ms ago is released and a build is attempted again, while
            // one taken 1500 ms ago is kept. A lock with no start time (0) is treated as stale at
            // once.
            long currentTime = System.currentTimeMillis();
            long timeStuck = initializationStartTime > 0 ?
                    (currentTime - initializationStartTime) : 0;

            if (timeStuck > 2000 || initializationStartTime == 0) { // 2 seconds timeout
                isInitializingPlayer = false;
                initializationStartTime = 0;
                ensurePlayerInitialized();
            }
        }
    }

    /**
     * Scrolls to and focuses the saved channel's row, or row 0 when nothing is saved. If the saved
     * id is not in a non-empty canais, it hands over to loadChannelsWithTargetFocus instead. Focus
     * is requested 150 ms after the scroll so the row is laid out, with rows 0 to 2 tried if that
     * row is missing.
     */
    private void restoreFocusToLastChannel(VerticalGridView recyclerView) {
        try {
            // Get the last selected channel ID from SharedPreferences
            SharedPreferences prefs = requireContext().getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
            int lastChannelId = prefs.getInt("last_channel_id", -1);
            Log.d("HomeFragment", "Attempting to restore focus to last channel ID: " + lastChannelId + " among " + canais.size() + " loaded channels");

            int targetPosition = 0; // Default to first position

            if (lastChannelId != -1) {
                // Find the position of the last channel in the current list
                boolean found = false;
                for (int i = 0; i < canais.size(); i++) {
                    if (canais.get(i).getStreamId() == lastChannelId) {
                        targetPosition = i;
                        found = true;
                        Log.d("HomeFragment", "Found last channel at position: " + i);
                        break;
                    }
                }

                if (!found) {
                    Log.w("HomeFragment", "Last channel ID " + lastChannelId + " not found in loaded channels, using position 0");
                    // Channel not found, try to reload channels with target focus
                    if (canais.size() > 0) {
                        Log.d("HomeFragment", "Attempting to reload channels with focus on target channel " + lastChannelId);
                        loadChannelsWithTargetFocus(lastChannelId, recyclerView);
                        return;
                    }
                }
            } else {
                Log.d("HomeFragment", "No last channel ID found, using position 0");
            }

            final int finalTargetPosition = targetPosition;

            // Scroll to the target position
            recyclerView.scrollToPosition(finalTargetPosition);

            // Wait for layout then request focus
            recyclerView.postDelayed(() -> {
                View targetView = recyclerView.getLayoutManager().findViewByPosition(finalTargetPosition);
                if (targetView != null) {
                    // Force focus request
                    targetView.requestFocus();
                    Log.d("HomeFragment", "Successfully restored focus to position " + finalTargetPosition);
                } else {
                    Log.w("HomeFragment", "Could not find view at position " + finalTargetPosition + ", trying first visible item");

                    // Fallback: Try to focus the first visible item
                    for (int i = 0; i < Math.min(3, canais.size()); i++) {
                        targetView = recyclerView.getLayoutManager().findViewByPosition(i);
                        if (targetView != null) {
                            targetView.requestFocus();
                            Log.d("HomeFragment", "Fallback focus to position " + i);
                            break;
                        }
                    }
                }
            }, 150);

        } catch (Exception e) {
            // Any exception, such as requireContext on a detached fragment, falls back to
            // scrolling to and focusing row 0.
            Log.e("HomeFragment", "Error restoring focus to last channel", e);
            // Fallback: just focus on first item
            recyclerView.scrollToPosition(0);
            recyclerView.postDelayed(() -> {
                View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                if (firstView != null) {
                    firstView.requestFocus();
                }
            }, 100);
        }
    }

    /**
     * With ConstraintLayout params, a width and height of 0 mean the container takes the size its
     * constraints allow, inset by the player_margin and player_margin_bottom dimensions. The list
     * and channel name, and the top menu when it is set, are made visible again.
     */
    public void restorePlayerToMini() {
        View view = getView();
        if (view == null) return;

        FrameLayout playerContainer = view.findViewById(R.id.playerContainer);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerContainer.getLayoutParams();

        // Dimensions constrained by the layout, with the mini-player margins
        params.width = 0;
        params.height = 0;
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.player_margin),
                0,
                getResources().getDimensionPixelSize(R.dimen.player_margin),
                getResources().getDimensionPixelSize(R.dimen.player_margin_bottom));

        playerContainer.setLayoutParams(params);

        // Show interface elements
        VerticalGridView recyclerCanais = view.findViewById(R.id.recyclerCanais);
        if (recyclerCanais != null) {
            recyclerCanais.setVisibility(View.VISIBLE);
        }

        if (menuSuperior != null) {
            menuSuperior.setVisibility(View.VISIBLE);
        }

        TextView canalNome = view.findViewById(R.id.channelName);
        if (canalNome != null) {
            canalNome.setVisibility(View.VISIBLE);
        }

        isFullscreen = false;
    }



    // Método para verificar se está em tela cheia
    public boolean isFullscreen() {
        return isFullscreen;
    }

    /**
     * Public entry for returning focus to the list. It runs restoreFocusToLastChannel and then,
     * one frame later, a second pass with a wider fallback: rows up to three positions on either
     * side of the target, then row 0. Both passes can hand over to loadChannelsWithTargetFocus
     * when the saved id is missing, and the second call returns early while the first load still
     * has isLoading set.
     */
    public void focusOnChannelList() {
        View view = getView();
        if (view == null) return;

        VerticalGridView recyclerView = view.findViewById(R.id.recyclerCanais);
        if (recyclerView != null && canais != null && !canais.isEmpty()) {
            // Use the same logic as restoreFocusToLastChannel
            restoreFocusToLastChannel(recyclerView);

            // Additional fallback with post for better reliability
            recyclerView.post(() -> {
                try {
                    SharedPreferences prefs = requireContext().getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
                    int savedLastChannelId = prefs.getInt("last_channel_id", -1);
                    Log.d("HomeFragment", "focusOnChannelList - searching for last channel ID: " + savedLastChannelId);

                    int targetPosition = 0;

                    if (savedLastChannelId != -1) {
                        // Find saved channel position in current list
                        boolean channelFound = false;
                        for (int i = 0; i < canais.size(); i++) {
                            if (canais.get(i).getStreamId() == savedLastChannelId) {
                                targetPosition = i;
                                channelFound = true;
                                Log.d("HomeFragment", "focusOnChannelList - found channel at position: " + i);
                                break;
                            }
                        }
                        if (!channelFound) {
                            Log.w("HomeFragment", "focusOnChannelList - last channel not found, trying to reload with target focus");
                            loadChannelsWithTargetFocus(savedLastChannelId, recyclerView);
                            return;
                        }
                    }

                    recyclerView.scrollToPosition(targetPosition);

                    // Use additional delay to ensure the scroll is complete
                    final int finalTargetPosition = targetPosition;
                    recyclerView.postDelayed(() -> {
                        View targetView = recyclerView.getLayoutManager().findViewByPosition(finalTargetPosition);
                        if (targetView != null) {
                            targetView.requestFocus();
                            Log.d("HomeFragment", "focusOnChannelList - focused on position: " + finalTargetPosition);
                        } else {
                            Log.w("HomeFragment", "focusOnChannelList - view not found at position " + finalTargetPosition + ", trying alternatives");

                            // Fallback: try nearby positions
                            for (int offset = 1; offset <= 3; offset++) {
                                // Example: target 10 tries rows 9, 11, 8, 12, 7 and 13 in that
                                // order, skipping any outside 0 to size minus 1.
                                int[] positionsToTry = {finalTargetPosition - offset, finalTargetPosition + offset};
                                for (int pos : positionsToTry) {
                                    if (pos >= 0 && pos < canais.size()) {
                                        View fallbackView = recyclerView.getLayoutManager().findViewByPosition(pos);
                                        if (fallbackView != null) {
                                            fallbackView.requestFocus();
                                            Log.d("HomeFragment", "focusOnChannelList - alternative focus on position: " + pos);
                                            return;
                                        }
                                    }
                                }
                            }

                            // Ultimate fallback
                            View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                            if (firstView != null) {
                                firstView.requestFocus();
                                Log.d("HomeFragment", "focusOnChannelList - ultimate fallback to first visible item");
                            }
                        }
                    }, 150);

                } catch (Exception e) {
                    Log.e("HomeFragment", "Error in focusOnChannelList", e);
                    // Ultimate fallback
                    recyclerView.postDelayed(() -> {
                        View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                        if (firstView != null) {
                            firstView.requestFocus();
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * Resets pagination to an empty window, starts the throttled cache warm-up, and then loads
     * either a window around the saved channel through loadChannelDirectFromCache or the
     * repository's first pages. isLoading stays true until handleCacheSuccess or handleCacheError
     * clears it, or until loadFromStandardCache hands off to loadChannelsWithTargetFocus.
     */
    private void loadInitialChannelsFromCache(VerticalGridView recyclerView) {
        startLoadingListaCanais();
        isLoading = true;
        currentOffset = 0;
        isLastPage = false;
        isLoadingPrevious = false;
        isFirstPage = false;
        currentStartOffset = 0;

        Log.d("HomeFragment", "🚀 Loading initial channels with FULL CACHE priority");

        Context appContext = requireContext().getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
        int lastChannelId = prefs.getInt("last_channel_id", -1);

        Log.d("HomeFragment", "Target channel ID: " + lastChannelId);

        // Tentar carregar todo o cache primeiro
        initializeSmartCache();

        HomeContentRepository repository = HomeContentRepository.getInstance(appContext);

        if (lastChannelId != -1) {
            // Navegação direta pelo cache
            Log.d("HomeFragment", "🎯 Attempting DIRECT CACHE navigation for channel " + lastChannelId);
            loadChannelDirectFromCache(lastChannelId, recyclerView, repository);
        } else {
            // Carregamento padrão pelo cache
            Log.d("HomeFragment", "📋 No target channel, using standard cache loading");
            loadFromStandardCache(recyclerView, repository, -1);
        }
    }

    // Navegação direta ao cache
    private void loadChannelDirectFromCache(int targetChannelId, VerticalGridView recyclerView,
                                            HomeContentRepository repository) {

        // Dar tempo para cache inicializar
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            // PRIMEIRO: Verificar status do cache
            String cacheStatus = repository.getDynamicCacheInfo();
            // After 100 ms the repository is asked for the saved channel's absolute position, and
            // a 40-item window starting 15 before it is loaded. Example: position 100 gives
            // windowStart 85 with the channel at list index 15, and position 7 gives windowStart 0
            // and index 7. A miss or error at either step falls back to loadFromStandardCache with
            // the same target.
            Log.d("HomeFragment", "🔍 Cache status: " + cacheStatus);

            // SEGUNDO: Tentar encontrar posição na RAM
            repository.getChannelPositionFromCache(targetChannelId, new HomeContentRepository.ChannelPositionCallback() {
                @Override
                public void onPositionFound(int position) {
                    Log.d("HomeFragment", "✅ CACHE HIT: Channel " + targetChannelId +
                            " found at position " + position + " - loading window");

                    // Carregar janela de 40 canais em torno do canal
                    int windowStart = Math.max(0, position - 15);
                    repository.getChannelsWithSmartCache(windowStart, 40, new HomeContentRepository.HomeContentCallback<LiveStream>() {
                        @Override
                        public void onSuccess(List<LiveStream> channels) {
                            handleCacheSuccess(channels, windowStart, position - windowStart, recyclerView, targetChannelId, true);
                        }

                        @Override
                        public void onError(Exception error) {
                            Log.w("HomeFragment", "⚠️ Cache window failed, using fallback", error);
                            loadFromStandardCache(recyclerView, repository, targetChannelId);
                        }
                    });
                }

                @Override
                public void onPositionNotFound() {
                    Log.w("HomeFragment", "❌ CACHE MISS: Channel " + targetChannelId +
                            " not in cache, using standard loading");
                    loadFromStandardCache(recyclerView, repository, targetChannelId);
                }

                @Override
                public void onError(Exception error) {
                    Log.e("HomeFragment", "❌ Cache position lookup failed", error);
                    loadFromStandardCache(recyclerView, repository, targetChannelId);
                }
            });

        }, 100); // Delay mínimo para cache estar pronto
    }

    // Carregamento padrão
    private void loadFromStandardCache(VerticalGridView recyclerView, HomeContentRepository repository, int targetChannelId) {
        // Loads the repository's first pages and looks for the target id in them. With no target
        // (-1) the list is shown from row 0; an empty result or an error goes to handleCacheError.
        Log.d("HomeFragment", "📦 Loading from standard cache (first 100 channels)");

        repository.getChannelsFirstPages(new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override
            public void onSuccess(List<LiveStream> channels) {
                if (channels != null && !channels.isEmpty()) {
                    // Verificar se canal target está na lista
                    int targetInList = 0;
                    boolean foundTarget = false;

                    if (targetChannelId != -1) {
                        for (int i = 0; i < channels.size(); i++) {
                            if (channels.get(i).getStreamId() == targetChannelId) {
                                targetInList = i;
                                foundTarget = true;
                                Log.d("HomeFragment", "✅ Target channel " + targetChannelId +
                                        " found in first 100 at position " + targetInList);
                                break;
                            }
                        }

                        if (!foundTarget) {
                            Log.w("HomeFragment", "🔍 Channel " + targetChannelId +
                                    " not in first 100, trying loadChannelsWithTargetFocus");
                            // Must be cleared first, because loadChannelsWithTargetFocus returns
                            // at once while isLoading is true.
                            isLoading = false;
                            loadChannelsWithTargetFocus(targetChannelId, recyclerView);
                            return;
                        }
                    }

                    // Carregar canais encontrados
                    handleCacheSuccess(channels, 0, targetInList, recyclerView, targetChannelId, foundTarget);
                } else {
                    Log.w("HomeFragment", "❌ Standard cache returned empty");
                    handleCacheError(recyclerView);
                }
            }

            @Override
            public void onError(Exception error) {
                Log.e("HomeFragment", "❌ Standard cache failed", error);
                handleCacheError(recyclerView);
            }
        });
    }

    // Processar sucesso do cache
    private void handleCacheSuccess(List<LiveStream> channels, int startPosition, int targetInList,
                                    VerticalGridView recyclerView, int finalTargetChannelId, boolean fromDirectCache) {

        // Replaces canais with a window that starts at absolute offset startPosition, records it
        // in the repository cache, sets the window bounds, focuses the target row and schedules a
        // player build. isLastPage compares with 40, the window size of the direct-cache path, so
        // a shorter result from the first-pages path is also treated as the end.
        isLoading = false;
        stopLoadingListaCanais();

        // Atualizar lista
        canais.clear();
        canais.addAll(channels);
        adapter.notifyDataSetChanged();

        // Adicionar ao cache inteligente
        addChannelsToSmartCache(channels, startPosition);

        // Atualizar estado da paginação
        currentOffset = startPosition + channels.size();
        currentStartOffset = startPosition;
        isFirstPage = (startPosition == 0);
        isLastPage = channels.size() < 40;

        // Focar no canal target (posição limitada à lista carregada)
        final int finalTargetInList = Math.max(0, Math.min(targetInList, channels.size() - 1));

        // Posicionar e focar
        recyclerView.post(() -> {
            // The target index was clamped to the loaded list: for example, targetInList 15 with
            // 10 channels becomes 9, and a negative index becomes 0.
            recyclerView.scrollToPosition(finalTargetInList);

            recyclerView.postDelayed(() -> {
                View targetView = recyclerView.getLayoutManager().findViewByPosition(finalTargetInList);
                if (targetView != null) {
                    targetView.requestFocus();
                    Log.d("HomeFragment", "🎯 Focused on position " + finalTargetInList +
                            (fromDirectCache ? " (CACHE HIT)" : " (STANDARD)"));
                } else {
                    Log.w("HomeFragment", "⚠️ Could not focus on position " + finalTargetInList);
                    // Fallback: focar no primeiro canal
                    for (int i = 0; i < Math.min(5, channels.size()); i++) {
                        View fallbackView = recyclerView.getLayoutManager().findViewByPosition(i);
                        if (fallbackView != null) {
                            fallbackView.requestFocus();
                            Log.d("HomeFragment", "🔄 Fallback focus on position " + i);
                            break;
                        }
                    }
                }
            }, 100);
        });

        // Marcar canal atual
        if (finalTargetChannelId != -1) {
            // Only the highlight changes here; currentlyPlayingChannelId changes when the player
            // is actually built.
            adapter.setCurrentlyPlayingChannel(finalTargetChannelId);
        }

        // First launch: the first channel's id is saved so that initializePlayer and later resumes
        // treat it as the saved channel.
        if (finalTargetChannelId == -1 && !channels.isEmpty()) {
            // Salvar primeiro canal como padrão
            SharedPreferences prefs = requireContext().getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
            int firstChannelId = channels.get(0).getStreamId();
            prefs.edit().putInt("last_channel_id", firstChannelId).commit();
            Log.d("HomeFragment", "💾 Saved first channel as default: " + firstChannelId);
        }

        // Inicializar player
        if (!isInitializingPlayer) {
            // Posted 50 ms later; ensurePlayerInitialized picks the saved channel or
            // canais.get(0).
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ensurePlayerInitialized();
            }, 50);
        }

        String message = fromDirectCache ?
                "🚀 INSTANT CACHE NAVIGATION: Loaded " + channels.size() +
                        " channels around position " + (startPosition + targetInList) :
                "📦 STANDARD CACHE: Loaded " + channels.size() + " channels from first pages";

        Log.d("HomeFragment", message);
    }

    // Processar erro do cache
    private void handleCacheError(VerticalGridView recyclerView) {
        // Clears the cache-path loading state and falls back to loadInitialChannels, which queries
        // the database directly; the post runs it on a later turn of the main thread.
        isLoading = false;
        stopLoadingListaCanais();

        Log.e("HomeFragment", "❌ All cache methods failed, using original loadInitialChannels");

        // Fallback para carregamento direto do banco
        new Handler(Looper.getMainLooper()).post(() -> {
            loadInitialChannels(recyclerView);
        });
    }

    /**
     * Same as a first attempt, so a target missing from the database falls back to
     * loadInitialChannels.
     */
    private void loadChannelsWithTargetFocus(int targetChannelId, VerticalGridView recyclerView) {
        loadChannelsWithTargetFocus(targetChannelId, recyclerView, false);
    }

    /**
     * On a new thread, looks up the target's absolute position among non-adult channels, then
     * loads a window around it through the repository, replaces canais, marks the target as
     * playing and rebuilds the mini-player for it. Example: position 50 gives startPage 40 and
     * pageSize 25 with the target at index 10; position 3 gives startPage 0 and pageSize 18 with
     * index 3. It skips while isLoading is set or when the target is -1.
     */
    private void loadChannelsWithTargetFocus(int targetChannelId, VerticalGridView recyclerView,
                                             boolean isSecondAttempt) {
        if (isLoading || targetChannelId == -1) {
            Log.d("HomeFragment", "loadChannelsWithTargetFocus skipped - isLoading: " + isLoading +
                    ", targetChannelId: " + targetChannelId);
            return;
        }

        Log.d("HomeFragment", "loadChannelsWithTargetFocus starting search for channel: " +
                targetChannelId + " (isRetry: " + isSecondAttempt + ")");

        startLoadingListaCanais();
        isLoading = true;

        Context appContext = requireContext().getApplicationContext();

        new Thread(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(appContext);
                AppDatabase db = dbManager.getDatabase();

                // A negative position is handled as not found and leads to the fallback branch.
                int channelPosition = db.liveStreamDao().getChannelPositionNonAdult(targetChannelId);
                Log.d("HomeFragment", "loadChannelsWithTargetFocus - Target channel " +
                        targetChannelId + " found at position: " + channelPosition);

                if (channelPosition >= 0) {
                    int startPage = Math.max(0, channelPosition - 10);
                    int pageSize = Math.min((channelPosition + 15) - startPage, 40);

                    HomeContentRepository repository = HomeContentRepository.getInstance(appContext);
                    repository.getChannelsWithSmartCache(startPage, pageSize, new HomeContentRepository.HomeContentCallback<LiveStream>() {
                        @Override
                        public void onSuccess(List<LiveStream> channelsToLoad) {
                            isLoading = false;
                            stopLoadingListaCanais();

                            if (channelsToLoad != null && !channelsToLoad.isEmpty()) {
                                canais.clear();
                                canais.addAll(channelsToLoad);
                                adapter.notifyDataSetChanged();

                                addChannelsToSmartCache(channelsToLoad, startPage);

                                // Advances by the requested pageSize, not by the returned count; a
                                // shorter result sets isLastPage just below.
                                currentOffset = startPage + pageSize;
                                currentStartOffset = startPage;
                                isFirstPage = (startPage == 0);
                                isLastPage = channelsToLoad.size() < pageSize;

                                int targetInList = 0;
                                LiveStream targetChannel = null;

                                for (int i = 0; i < channelsToLoad.size(); i++) {
                                    if (channelsToLoad.get(i).getStreamId() == targetChannelId) {
                                        targetInList = i;
                                        targetChannel = channelsToLoad.get(i);
                                        break;
                                    }
                                }

                                // CRITICAL: Update tracking IMMEDIATELY
                                currentlyPlayingChannelId = targetChannelId;
                                if (adapter != null) {
                                    adapter.setCurrentlyPlayingChannel(targetChannelId);
                                }

                                // If we found the target channel, update mini-player IMMEDIATELY
                                if (targetChannel != null) {
                                    // stopPlayer resets currentlyPlayingChannelId to -1 and
                                    // createAndStartPlayer sets it back to the target; if the view
                                    // is gone, no player is built and the id stays -1.
                                    Log.d("HomeFragment", "Found target channel " + targetChannelId + ", updating mini-player IMMEDIATELY");

                                    // Stop existing player first
                                    stopPlayer();

                                    // Create new player immediately
                                    if (getContext() != null && getView() != null) {
                                        createAndStartPlayer(targetChannel, requireContext());
                                        Log.d("HomeFragment", "SUCCESS: Created mini-player immediately for target channel beyond cache: " +
                                                targetChannel.getName() + " (ID: " + targetChannelId + ")");
                                    }
                                }

                                // Scroll to position
                                recyclerView.scrollToPosition(targetInList);

                                // Focus immediately without delay
                                final int finalTargetInList1 = targetInList;
                                recyclerView.post(() -> {
                                    View targetView = recyclerView.getLayoutManager().findViewByPosition(finalTargetInList1);
                                    if (targetView != null) {
                                        targetView.requestFocus();
                                        Log.d("HomeFragment", "Successfully focused on reloaded target channel at position " + finalTargetInList1 + " (FAST)");
                                    } else {
                                        // Minimal fallback without long delay
                                        recyclerView.postDelayed(() -> {
                                            View retryView = recyclerView.getLayoutManager().findViewByPosition(finalTargetInList1);
                                            if (retryView != null) {
                                                retryView.requestFocus();
                                                Log.d("HomeFragment", "Successfully focused on reloaded target channel at position " + finalTargetInList1 + " (DELAYED)");
                                            }
                                        }, 50);
                                    }
                                });

                                // If no target channel found but we have other channels, initialize player
                                if (!isInitializingPlayer && targetChannel == null) {
                                    // Only when the target is absent from the returned window; the
                                    // player then goes to the saved channel if present, otherwise
                                    // to canais.get(0).
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        ensurePlayerInitialized();
                                    }, 100);
                                }

                                Log.d("HomeFragment", "✅ Reloaded " + channelsToLoad.size() +
                                        " channels with full cache. Target channel " + targetChannelId +
                                        " at position " + targetInList);
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            Log.e("HomeFragment", "Error loading channels with target focus using full cache", error);
                            isLoading = false;
                            stopLoadingListaCanais();
                            // On a repository error the database-driven initial load takes over.
                            loadInitialChannels(recyclerView);
                        }
                    });

                } else {
                    // Target channel not found
                    new Handler(Looper.getMainLooper()).post(() -> {
                        isLoading = false;
                        stopLoadingListaCanais();

                        if (!isSecondAttempt) {
                            // FIRST ATTEMPT FAILED: Fall back to normal loading
                            Log.w("HomeFragment", "Target channel " + targetChannelId +
                                    " not found in database during specific search, falling back to default loading");
                            loadInitialChannels(recyclerView);

                        } else {
                            // SECOND ATTEMPT FAILED: Load channels and initialize player
                            Log.e("HomeFragment", "Target channel " + targetChannelId +
                                    " not found even in retry, loading default first page and initializing player");

                            // Load the default first page
                            Context context = requireContext().getApplicationContext();
                            new Thread(() -> {
                                try {
                                    DatabaseManager dm = DatabaseManager.getInstance(context);
                                    AppDatabase database = dm.getDatabase();
                                    List<LiveStream> channels = database.liveStreamDao().getPageNonAdult(INITIAL_PAGE_SIZE, 0);

                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (channels != null && !channels.isEmpty()) {
                                            canais.clear();
                                            canais.addAll(channels);
                                            adapter.notifyDataSetChanged();

                                            // The offsets describe the first INITIAL_PAGE_SIZE
                                            // channels from offset 0.
                                            currentOffset = INITIAL_PAGE_SIZE;
                                            currentStartOffset = 0;
                                            isFirstPage = true;
                                            isLastPage = channels.size() < INITIAL_PAGE_SIZE;

                                            // Focus on first item
                                            recyclerView.post(() -> {
                                                recyclerView.scrollToPosition(0);
                                                recyclerView.postDelayed(() -> {
                                                    View firstView = recyclerView.getLayoutManager().findViewByPosition(0);
                                                    if (firstView != null) {
                                                        firstView.requestFocus();
                                                    }
                                                }, 100);
                                            });

                                            // Initialize player since no saved channel found
                                            if (!isInitializingPlayer) {
                                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                                    ensurePlayerInitialized();
                                                }, 150);
                                            }

                                            Log.d("HomeFragment", "Loaded default channels as ultimate fallback and initialized player");
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.e("HomeFragment", "Error in ultimate fallback", e);
                                }
                            }).start();
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("HomeFragment", "Error in loadChannelsWithTargetFocus", e);
                // Only the loading state is reset; canais keeps what it already held.
                new Handler(Looper.getMainLooper()).post(() -> {
                    isLoading = false;
                    stopLoadingListaCanais();
                });
            }
        }).start();
    }

    /**
     * Database-only load used when the cache paths fail. On a worker thread it reads the saved id,
     * finds its absolute position and fetches a window starting 15 before it; with nothing saved,
     * or the id not found, it fetches the first INITIAL_PAGE_SIZE channels. The results are
     * applied on the main thread, followed by focus and a player build.
     */
    private void loadInitialChannels(VerticalGridView recyclerView) {
        startLoadingListaCanais();
        isLoading = true;
        currentOffset = 0;
        isLastPage = false;
        isLoadingPrevious = false;
        isFirstPage = false;
        currentStartOffset = 0;

        Context appContext = requireContext().getApplicationContext();

        new Thread(() -> {
            try {
                DatabaseManager dbManager = DatabaseManager.getInstance(appContext);
                AppDatabase db = dbManager.getDatabase();

                List<LiveStream> channels;
                int targetIndexInList = 0;

                // OBTER O ÚLTIMO CANAL SALVO
                SharedPreferences prefs = appContext.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
                int lastChannelId = prefs.getInt("last_channel_id", -1);

                Log.d("HomeFragment", "Loading initial channels with last channel ID: " + lastChannelId);

                if (lastChannelId != -1) {
                    // Tentar carregar página(s) que contenham o último canal
                    int channelPosition = db.liveStreamDao().getChannelPositionNonAdult(lastChannelId);

                    Log.d("HomeFragment", "Last channel " + lastChannelId + " found at position: " + channelPosition);

                    if (channelPosition >= 0) {
                        // Calcular página que contém o canal, com margem para scroll (40 a 80 canais)
                        int startPage = Math.max(0, channelPosition - 15);
                        int endPage = channelPosition + 25;
                        // This is always 40: from position 15 up the span is exactly 40, and below
                        // 15 the span is position plus 25, which is under 40, so the lower bound
                        // of 40 wins. Example: position 100 loads offsets 85 to 124 with the
                        // target at index 15; position 5 loads 0 to 39 with index 5.
                        int pageSize = Math.min(Math.max(endPage - startPage, 40), 80);

                        channels = db.liveStreamDao().getPageNonAdult(pageSize, startPage);
                        // These pagination fields are written on the worker thread, before the
                        // main-thread post that applies the list.
                        currentOffset = startPage + pageSize;
                        currentStartOffset = startPage;
                        targetIndexInList = channelPosition - startPage;
                        isFirstPage = (startPage == 0);

                        Log.d("HomeFragment", "Loading channels from " + startPage + " to " + currentOffset + ", target position in list: " + targetIndexInList);
                    } else {
                        // Canal não encontrado, carregar página normal
                        Log.w("HomeFragment", "Last channel " + lastChannelId + " not found in database, loading default page");
                        channels = db.liveStreamDao().getPageNonAdult(INITIAL_PAGE_SIZE, 0);
                        currentOffset = INITIAL_PAGE_SIZE;
                        currentStartOffset = 0;
                        targetIndexInList = 0;
                        isFirstPage = true;
                    }
                } else {
                    // Primeira vez usando o app, carregar página normal e será salvo o primeiro canal
                    channels = db.liveStreamDao().getPageNonAdult(INITIAL_PAGE_SIZE, 0);
                    currentOffset = INITIAL_PAGE_SIZE;
                    currentStartOffset = 0;
                    targetIndexInList = 0;
                    isFirstPage = true;
                }

                final int finalTargetIndexInList = targetIndexInList;
                final int finalLastChannelId = lastChannelId;

                new Handler(Looper.getMainLooper()).post(() -> {
                    isLoading = false;
                    stopLoadingListaCanais();

                    if (channels != null && !channels.isEmpty()) {
                        canais.clear();
                        canais.addAll(channels);
                        adapter.notifyDataSetChanged();

                        // Update last page status
                        isLastPage = channels.size() < INITIAL_PAGE_SIZE;

                        // Scroll para o último canal selecionado e dar foco
                        recyclerView.post(() -> {
                            // Clamped to the last index. The check below then confirms that the
                            // row holds the saved id, searches the list otherwise, and falls back
                            // to row 0.
                            int safeTargetIndex = Math.min(finalTargetIndexInList, channels.size() - 1);

                            // If we have a specific target channel, verify it's at the expected position
                            if (finalLastChannelId != -1 && safeTargetIndex < channels.size()) {
                                if (channels.get(safeTargetIndex).getStreamId() == finalLastChannelId) {
                                    Log.d("HomeFragment", "Target channel " + finalLastChannelId + " found at correct position " + safeTargetIndex);
                                } else {
                                    // Search for the channel in the loaded list
                                    boolean found = false;
                                    for (int i = 0; i < channels.size(); i++) {
                                        if (channels.get(i).getStreamId() == finalLastChannelId) {
                                            safeTargetIndex = i;
                                            found = true;
                                            Log.d("HomeFragment", "Target channel " + finalLastChannelId + " found at different position " + safeTargetIndex);
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        Log.w("HomeFragment", "Target channel " + finalLastChannelId + " not found in loaded list, using position 0");
                                        safeTargetIndex = 0;
                                    }
                                }
                            }

                            recyclerView.scrollToPosition(safeTargetIndex);
                            final int finalSafeTargetIndex = safeTargetIndex;

                            recyclerView.postDelayed(() -> {
                                View targetView = recyclerView.getLayoutManager().findViewByPosition(finalSafeTargetIndex);
                                if (targetView != null) {
                                    targetView.requestFocus();
                                    Log.d("HomeFragment", "Successfully focused on position " + finalSafeTargetIndex);
                                } else {
                                    Log.w("HomeFragment", "Could not find view at position " + finalSafeTargetIndex + ", trying alternative focus");
                                    // Fallback: focus on any visible item
                                    for (int i = 0; i < Math.min(5, channels.size()); i++) {
                                        View fallbackView = recyclerView.getLayoutManager().findViewByPosition(i);
                                        if (fallbackView != null) {
                                            fallbackView.requestFocus();
                                            Log.d("HomeFragment", "Fallback focus on position " + i);
                                            break;
                                        }
                                    }
                                }
                            }, 100);
                        });

                        // If no last channel, save the first one as default
                        if (finalLastChannelId == -1 && !channels.isEmpty()) {
                            int firstChannelId = channels.get(0).getStreamId();
                            // First launch: the first channel is saved so later loads and resumes
                            // target it.
                            boolean success = prefs.edit().putInt("last_channel_id", firstChannelId).commit();
                            Log.d("HomeFragment", "No last channel found, saved first channel as default: " + firstChannelId + ", success: " + success);
                        }

                        // ALWAYS initialize player after channels are loaded
                        if (!isInitializingPlayer) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                ensurePlayerInitialized();
                            }, 50);
                        }
                    } else {
                        Log.e("HomeFragment", "No channels loaded!");
                    }
                });
            } catch (Exception e) {
                Log.e("HomeFragment", "Error loading initial channels", e);
                new Handler(Looper.getMainLooper()).post(() -> {
                    isLoading = false;
                    stopLoadingListaCanais();
                });
            }
        }).start();
    }

    /**
     * Prepends up to PAGE_SIZE channels ending at currentStartOffset and keeps focus on the same
     * channel by shifting the remembered row by the number inserted. Example: a window starting at
     * 85 with row 1 focused loads offsets 35 to 84 and then focuses row 51; a window starting at
     * 30 loads 30 channels from 0 and sets isFirstPage. A call within PAGINATION_DELAY_MS of the
     * last page load is re-posted for the remaining time.
     */
    private void loadPreviousPage() {
        if (isLoadingPrevious || isFirstPage || isLoading) {
            return;
        }

        // Verificar se realmente há canais anteriores
        if (currentStartOffset <= 0) {
            isFirstPage = true;
            return;
        }

        // Salvar posição atual do foco ANTES de carregar
        View rootView = getView();
        int lastFocusedPosition = -1;
        if (rootView != null) {
            VerticalGridView grid = rootView.findViewById(R.id.recyclerCanais);
            View focusedView = grid.getFocusedChild();
            if (focusedView != null) {
                lastFocusedPosition = grid.getChildAdapterPosition(focusedView);
            }
        }

        // Verificar se faz tempo suficiente desde último carregamento
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPageLoadTime < PAGINATION_DELAY_MS) {
            // The re-posted call runs every guard again and takes the focused row again at that
            // time.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                loadPreviousPage();
            }, PAGINATION_DELAY_MS - (currentTime - lastPageLoadTime));
            return;
        }

        lastPageLoadTime = currentTime;
        isLoadingPrevious = true;
        startLoadingListaCanais();

        Context context = getContext();
        if (context == null) {
            isLoadingPrevious = false;
            return;
        }

        // Calcular offset anterior
        int previousStartOffset = Math.max(0, currentStartOffset - PAGE_SIZE);
        int previousEndOffset = currentStartOffset;
        int previousPageSize = previousEndOffset - previousStartOffset;

        // Se não há canais para carregar, significa que chegamos no início
        if (previousPageSize <= 0) {
            isLoadingPrevious = false;
            isFirstPage = true;
            stopLoadingListaCanais();
            return;
        }

        HomeContentRepository repository = HomeContentRepository.getInstance(context);

        final int finalLastFocusedPosition = lastFocusedPosition;

        repository.getChannelsWithSmartCache(previousStartOffset, previousPageSize, new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override
            public void onSuccess(List<LiveStream> channels) {
                if (channels != null && !channels.isEmpty()) {
                    // Inserir canais no início da lista
                    canais.addAll(0, channels);
                    // Inserting at 0 shifts the existing rows down. currentOffset is unchanged
                    // because the end of the window did not move.
                    adapter.notifyItemRangeInserted(0, channels.size());

                    // Atualizar offset
                    currentStartOffset = previousStartOffset;
                    isFirstPage = (previousStartOffset == 0);

                    // Manter posição do foco
                    VerticalGridView recyclerView = getView() != null ? getView().findViewById(R.id.recyclerCanais) : null;
                    if (recyclerView != null) {
                        // With no focused row (-1) this points at the last inserted row.
                        int targetPosition = finalLastFocusedPosition + channels.size();
                        recyclerView.scrollToPosition(targetPosition);

                        recyclerView.post(() -> {
                            View targetView = recyclerView.getLayoutManager().findViewByPosition(targetPosition);
                            if (targetView != null) {
                                targetView.requestFocus();
                            }
                        });
                    }
                    Log.d("HomeFragment", "✅ Loaded previous page with full cache. " + repository.getDynamicCacheInfo());
                } else {
                    isFirstPage = true;
                }
                isLoadingPrevious = false;
                stopLoadingListaCanais();
            }

            @Override
            public void onError(Exception error) {
                Log.e("HomeFragment", "Error loading previous page with full cache", error);
                isLoadingPrevious = false;
                stopLoadingListaCanais();
            }
        });
    }

    /**
     * Appends the next PAGE_SIZE channels starting at currentOffset; currentOffset always advances
     * by PAGE_SIZE, and a short page marks the end. Focus moves one row down only when the last
     * row had it, so focus continues onto the first new row.
     */
    private void loadNextPage() {
        // Salvar posição atual do foco
        View rootView = getView();
        int lastFocusedPosition = -1;
        if (rootView != null) {
            VerticalGridView grid = rootView.findViewById(R.id.recyclerCanais);
            View focusedView = grid.getFocusedChild();
            if (focusedView != null) {
                lastFocusedPosition = grid.getChildAdapterPosition(focusedView);
            }
        }

        // Verificar se faz tempo suficiente desde último carregamento
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPageLoadTime < PAGINATION_DELAY_MS) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The re-posted call is gated by the same checks as the adapter listener before it
                // runs again.
                if (!isLoading && !isLastPage && !isLoadingPrevious) {
                    loadNextPage();
                }
            }, PAGINATION_DELAY_MS - (currentTime - lastPageLoadTime));
            return;
        }

        lastPageLoadTime = currentTime;
        isLoading = true;
        startLoadingListaCanais();

        Context context = getContext();
        if (context == null) {
            return;
        }

        HomeContentRepository repository = HomeContentRepository.getInstance(context);

        final int finalLastFocusedPosition = lastFocusedPosition;

        repository.getChannelsWithSmartCache(currentOffset, PAGE_SIZE, new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override
            public void onSuccess(List<LiveStream> channels) {
                int previousItemCount = canais.size();
                // Notifying an insert at the old size leaves existing rows and their focus in
                // place.
                canais.addAll(channels);
                adapter.notifyItemRangeInserted(previousItemCount, channels.size());

                stopLoadingListaCanais();
                isLoading = false;

                if (channels.size() < PAGE_SIZE) {
                    isLastPage = true;
                }

                currentOffset += PAGE_SIZE;

                // Manter o foco na posição correta
                if (finalLastFocusedPosition == previousItemCount - 1 && getView() != null) {
                    VerticalGridView recyclerView = getView().findViewById(R.id.recyclerCanais);
                    recyclerView.post(() -> {
                        View targetView = recyclerView.getLayoutManager().findViewByPosition(finalLastFocusedPosition + 1);
                        if (targetView != null) {
                            targetView.requestFocus();
                        }
                    });
                }
                Log.d("HomeFragment", "✅ Loaded next page with full cache. " + repository.getDynamicCacheInfo());
            }

            @Override
            public void onError(Exception error) {
                Log.e("HomeFragment", "Error loading next page with full cache", error);
                stopLoadingListaCanais();
                isLoading = false;
            }
        });
    }

    /**
     * The public form always releases the build lock as well.
     */
    public void stopPlayer() {
        stopPlayer(true);  // Default to clearing flags
    }

    /**
     * Pauses, stops, clears and releases the player, and nulls the field even if one of those
     * calls throws. It then detaches the view, clears the playing id and its highlight, and hides
     * the buffering spinner. createAndStartPlayer passes false so the lock it holds survives the
     * teardown of the previous player.
     */
    private void stopPlayer(boolean resetInitializationFlags) {
        if (player != null) {
            try {
                // First pause the player
                player.setPlayWhenReady(false);

                // Stop playback
                player.stop();

                // Clear media items to release resources
                player.clearMediaItems();

                // Finally release the player
                player.release();
            } catch (Exception e) {
            } finally {
                // Always set to null, even if exception occurs
                player = null;
            }
        }

        // Detach player from PlayerView
        View view = getView();
        if (view != null) {
            PlayerView playerView = view.findViewById(R.id.exoPlayerView);
            if (playerView != null) {
                playerView.setPlayer(null);
            }
        }

        // Reset all player-related state
        currentlyPlayingChannelId = -1;

        if (adapter != null) {
            adapter.setCurrentlyPlayingChannel(-1);
        }

        stopLoadingAnimation();

        // Only reset initialization flags if requested (not during channel switch)
        if (resetInitializationFlags) {
            isInitializingPlayer = false;
            initializationStartTime = 0;
        }
    }

    /**
     * Reads the channel's EPG events on a low-priority thread, picks the first one whose parsed
     * start and stop enclose the current time, and shows it. A blank or missing EPG id clears the
     * views at once; while isLoading is set the method returns and leaves whatever the views
     * showed.
     */
    private void loadEpgForChannelAsync(LiveStream canal) {
        if (canal == null || canal.getEpgChannelId() == null || canal.getEpgChannelId().trim().isEmpty()) {
            updateEpgViews(null);
            return;
        }

        if (isLoading) {
            return;
        }

        Thread epgThread = new Thread(() -> {
            try {
                Context context = getContext();
                if (context == null) {
                    return;
                }

                DatabaseManager dbManager = DatabaseManager.getInstance(context.getApplicationContext());
                AppDatabase appDb = dbManager.getDatabase();

                final long currentTime = System.currentTimeMillis();

                // The id is trimmed before the query.
                List<EpgEvent> events = appDb.epgEventDao().getEventsForChannel(canal.getEpgChannelId().trim());

                EpgEvent currentEvent = null;
                if (events != null && !events.isEmpty()) {
                    // Procurar evento atual
                    for (EpgEvent event : events) {
                        if (event.start != null && event.stop != null) {
                            try {
                                long startTime = EpgHelper.parseEpgTime(event.start);
                                long stopTime = EpgHelper.parseEpgTime(event.stop);

                                // Both bounds are inclusive. Events whose times fail to parse are
                                // skipped, and the search goes on.
                                if (currentTime >= startTime && currentTime <= stopTime) {
                                    currentEvent = event;
                                    break; // Sair imediatamente após encontrar
                                }
                            } catch (Exception parseException) {
                                // Pular eventos com formato inválido
                                continue;
                            }
                        }
                    }
                }

                // Chamada única na UI thread
                final EpgEvent finalCurrentEvent = currentEvent;
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The fragment may have lost its view while the thread ran.
                    if (getContext() != null && getView() != null) {
                        updateEpgViews(finalCurrentEvent);
                    }
                });

            } catch (Exception e) {}
        });

        // Thread de baixa prioridade
        epgThread.setPriority(Thread.MIN_PRIORITY);
        // Naming the thread after the stream id makes each lookup identifiable in thread dumps.
        epgThread.setName("epg-loader-" + canal.getStreamId());
        epgThread.start();
    }

    /**
     * Uses the same current-event search as loadEpgForChannelAsync, but at normal priority, with
     * the untrimmed EPG id, without the isLoading check, and clearing the views after any error.
     */
    private void updateEpgInfoForChannel(LiveStream canal) {
        if (canal == null) {
            updateEpgViews(null);
            return;
        }

        // Load EPG in background thread
        new Thread(() -> {
            try {
                Context context = getContext();
                if (context == null) return;

                DatabaseManager dbManager = DatabaseManager.getInstance(context.getApplicationContext());
                AppDatabase appDb = dbManager.getDatabase();

                EpgEvent currentEvent = null;
                if (canal.getEpgChannelId() != null && !canal.getEpgChannelId().trim().isEmpty()) {
                    List<EpgEvent> events = appDb.epgEventDao().getEventsForChannel(canal.getEpgChannelId());

                    if (events != null && !events.isEmpty()) {
                        long currentTime = System.currentTimeMillis();
                        for (EpgEvent event : events) {
                            if (event.start != null && event.stop != null) {
                                try {
                                    long startTime = EpgHelper.parseEpgTime(event.start);
                                    long stopTime = EpgHelper.parseEpgTime(event.stop);

                                    if (currentTime >= startTime && currentTime <= stopTime) {
                                        currentEvent = event;
                                        break;
                                    }
                                } catch (Exception parseException) {
                                    // Skip this event if time parsing fails
                                    continue;
                                }
                            }
                        }
                    }
                }

                // Update UI on main thread
                EpgEvent finalCurrentEvent = currentEvent;
                new Handler(Looper.getMainLooper()).post(() -> {
                    updateEpgViews(finalCurrentEvent);
                });

            } catch (Exception e) {
                // Handle EPG loading error - set to null if there's an error
                new Handler(Looper.getMainLooper()).post(() -> {
                    updateEpgViews(null);
                });
            }
        }).start();
    }

    /**
     * A null event empties both text views. Otherwise it shows the event's title, or a fixed
     * placeholder label when the title is blank, and the formatted time range.
     */
    private void updateEpgViews(EpgEvent currentEvent) {
        View view = getView();
        if (view == null) return;

        TextView horarioProgAtual = view.findViewById(R.id.horario_prog_atual_home);
        TextView progAtual = view.findViewById(R.id.prog_atual_home);

        if (currentEvent != null) {
            // Set program name
            if (progAtual != null) {
                String title = (currentEvent.title != null && !currentEvent.title.trim().isEmpty())
                        ? currentEvent.title
                        : "Programa atual";
                progAtual.setText(title);
            }

            // Set program time range
            if (horarioProgAtual != null) {
                String timeRange = formatEpgTimeRange(currentEvent.start, currentEvent.stop);
                horarioProgAtual.setText(timeRange);
            }

        } else {
            // No EPG data available - clear the views
            if (progAtual != null) {
                progAtual.setText("");
            }
            if (horarioProgAtual != null) {
                horarioProgAtual.setText("");
            }
        }
    }


    /**
     * Returns "start-stop" only when both times format to something other than the "--:--"
     * placeholder; in any other case, including an exception, it returns an empty string.
     */
    private String formatEpgTimeRange(String startTime, String stopTime) {
        if (startTime == null || stopTime == null) return "";

        try {
            // Use EpgHelper to parse the EPG time format
            String formattedStart = EpgHelper.formatTimeForDisplay(startTime);
            String formattedStop = EpgHelper.formatTimeForDisplay(stopTime);

            if (!"--:--".equals(formattedStart) && !"--:--".equals(formattedStop)) {
                return formattedStart + "-" + formattedStop;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Visible and animating only while the player reports STATE_BUFFERING.
     */
    private void startLoadingAnimation() {
        if (progressLoadingHome != null) {
            progressLoadingHome.setVisibility(View.VISIBLE);
            Drawable d = progressLoadingHome.getDrawable();
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).start();
            }
        }
    }

    private void stopLoadingAnimation() {
        if (progressLoadingHome != null) {
            progressLoadingHome.setVisibility(View.GONE);
            Drawable d = progressLoadingHome.getDrawable();
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).stop();
            }
        }
    }

    /**
     * Shared by every list load; each of their success and error paths hides it again.
     */
    private void startLoadingListaCanais() {
        if (loadingListaCanais != null) {
            loadingListaCanais.setVisibility(View.VISIBLE);
            Drawable d = loadingListaCanais.getDrawable();
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).start();
            }
        }
    }

    private void stopLoadingListaCanais() {
        if (loadingListaCanais != null) {
            loadingListaCanais.setVisibility(View.GONE);
            Drawable d = loadingListaCanais.getDrawable();
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).stop();
            }
        }
    }

    /**
     * Tells the server which stream is being played, using the middleware auth map with an added
     * "stream" entry and the saved credentials. It is sent only when the server URL is non-empty
     * and the username and password are set, and the response, a failure and any exception are all
     * ignored.
     */
    private void callChangeChannelApi(int streamId) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        UnifiedAuthenticationManager authManager = new UnifiedAuthenticationManager(context);
        Map<String, String> authData;

        try {
            authData = authManager.getMiddlewareAuthData();
            authData.put("stream", String.valueOf(streamId));

            IptvSettings settings = new IptvSettings(context);
            String baseUrl = settings.getServerUrl();
            String username = settings.getUsername();
            String password = settings.getPassword();

            if (baseUrl == null || baseUrl.isEmpty() || username == null || password == null) {
                return;
            }

            Call<Void> call = ApiManager.getXtreamApi(baseUrl, context).changeChannel(username, password, authData);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                }
            });

        } catch (Exception e) {
        }
    }

    // Monta a URL de retry com a extensão .m3u8
    private String getUrlWithExtension(String originalUrl, boolean useM3u8) {
        // Strips a trailing .ts (3 characters) or .m3u8 (5 characters) and appends .m3u8. Example:
        // S/live/U/P/42.ts becomes S/live/U/P/42.m3u8; a null or empty input is returned
        // unchanged.
        if (originalUrl == null || originalUrl.isEmpty()) {
            return originalUrl;
        }

        // Remover extensão atual se existir
        String baseUrl = originalUrl;
        if (originalUrl.endsWith(".ts")) {
            baseUrl = originalUrl.substring(0, originalUrl.length() - 3);
        } else if (originalUrl.endsWith(".m3u8")) {
            baseUrl = originalUrl.substring(0, originalUrl.length() - 5);
        }

        // Sempre usa .m3u8
        return baseUrl + ".m3u8";
    }

    // Salvar canal atual nas preferências
    private void saveCurrentPlayingChannelToPrefs() {
        // Writes only the id, not last_stream_url, and only while a channel is playing; commit
        // makes the write synchronous, so it completes before the lifecycle callback returns.
        if (currentlyPlayingChannelId != -1) {
            try {
                Context context = getContext();
                if (context != null) {
                    SharedPreferences prefs = context.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
                    boolean success = prefs.edit()
                            .putInt("last_channel_id", currentlyPlayingChannelId)
                            .commit(); // Use commit() para garantir que seja salvo imediatamente

                    if (success) {
                        Log.d("HomeFragment", "Successfully saved currently playing channel " + currentlyPlayingChannelId + " to preferences");
                    } else {
                        Log.w("HomeFragment", "Failed to save currently playing channel " + currentlyPlayingChannelId + " to preferences");
                    }
                }
            } catch (Exception e) {
                Log.e("HomeFragment", "Error saving currently playing channel to preferences", e);
            }
        }
    }

    /**
     * Schedules one more attempt on the same player with the .m3u8 form of the original URL.
     * Trace: retries 1 to 10 wait 1 s, 11 to 15 wait 5 s, retry 16 resets the count to 0 and waits
     * 5 s, and the next error starts again at 1 s; STATE_READY also resets the count. Each error
     * adds one post, so repeated errors keep retrying until playback succeeds or the player
     * changes.
     */
    private void retryPlayerWithAlternativeExtension(LiveStream canal, Context context, String originalUrl) {
        if (canal == null || context == null || originalUrl == null) {
            return;
        }

        currentRetryCount++;

        // Após muitas tentativas, reduzir a frequência
        long delay = 1000; // Padrão 1 segundo
        if (currentRetryCount > MAX_RETRY_ATTEMPTS) {
            if (currentRetryCount > 15) {
                currentRetryCount = 0; // Reset para ciclar eternamente
            }
            delay = 5000; // 5 segundos após ciclo completo
        }

        // Alternar flag de extensão para esta tentativa
        useM3u8Extension = !useM3u8Extension;
        String retryUrl = getUrlWithExtension(originalUrl, useM3u8Extension);

        Log.d("HomeFragment", "Retrying player (attempt " + currentRetryCount + ") with " +
                ".m3u8" + " extension");

        // The retry reuses the existing player instead of building a new one. If stopPlayer has
        // nulled the player before the delay expires, the retry does nothing. A retry from an old
        // channel is also dropped once the player belongs to another channel.
        retryHandler.postDelayed(() -> {
            if (player != null && currentlyPlayingChannelId == canal.getStreamId()
                    && getContext() != null && getView() != null) {
                try {
                    // Reconfigura o player com nova URL
                    MediaItem mediaItem = MediaItem.fromUri(retryUrl);
                    DefaultHttpDataSource.Factory dataSourceFactoryCustom = new DefaultHttpDataSource.Factory()
                            .setUserAgent("com.bnii.apq/4.14.4");

                    // The retry URL is an ".m3u8" playlist, which only the HLS source reads.
                    BaseMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactoryCustom)
                            .createMediaSource(mediaItem);

                    // setMediaSource replaces the source and prepare restarts loading on the same
                    // player, so the listener from createAndStartPlayer stays attached and reports
                    // the next error or READY.
                    player.setMediaSource(mediaSource);
                    player.prepare();
                    player.setPlayWhenReady(true);

                    lastAttemptedUrl = retryUrl;

                } catch (Exception e) {
                    Log.e("HomeFragment", "Error during player retry", e);
                }
            }
        }, delay);
    }

    public void diagnosePlayerState() {

    }
}
