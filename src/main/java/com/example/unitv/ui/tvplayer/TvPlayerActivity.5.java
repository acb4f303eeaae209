package com.example.unitv.ui.tvplayer;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.unitv.R;
import com.example.unitv.api.ApiManager;
import com.example.unitv.auth.UnifiedAuthenticationManager;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.LiveStream;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.ContentFilter;
import com.example.unitv.util.EpgHelper;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.GlideRetryHelper;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.WatchHistoryManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TvPlayerActivity - Tela principal do player de TV ao vivo
 * 
 * Funcionalidades:
 * - Reproduz streams de TV ao vivo usando ExoPlayer
 * - Exibe lista de categorias e canais
 * - Overlay com informações do canal atual e EPG
 * - Controles com auto-hide
 * - Navegação por categorias e canais
 * - Informações EPG (programa atual/próximo)
 */
public class TvPlayerActivity extends BaseActivity implements TvChannelAdapter.OnChannelClickListener, EpgDaysAdapter.OnDayClickListener, EpgProgramsAdapter.OnProgramClickListener, TvCategoryAdapter.OnCategoryClickListener {
    
    // Database for categories
    private AppDatabase database;
    
    private ExoPlayer player;

    
    // Lista de canais
    private List<LiveStream> channelList;
    
    // Adaptador de canais
    private TvChannelAdapter channelAdapter;
    
    // Categorias
    private List<Category> categoryList;
    private TvCategoryAdapter categoryAdapter;
    
    // Channel tracking and debouncing
    private int currentChannelId = -1; // Track current channel being played
    private long lastChannelSwitchTime = 0; // Debouncing timestamp
    
    // Containers Views
    private View containerLateral;
    private View containerInferior;
    
    // Auto-hide timers
    private Handler autoHideHandler;
    private Runnable autoHideInferiorRunnable;
    
    
    // Favorites manager
    private FavoriteManager favoriteManager;
    
    // Watch history manager
    private WatchHistoryManager historyManager;
    
    
    
    // Current selected category
    private Category currentFocusedCategory = null;
    private Category selectedCategory = null;
    
    // Retry mechanism for stream playback errors
    private int currentRetryCount = 0;
    private boolean useM3u8Extension = false;
    private Handler retryHandler = new Handler(Looper.getMainLooper());
    private int retryChannelId = -1;
    private String retrySessionId = "";
    
    // Content mode and source category
    private boolean isAdultContentMode = false;
    private String sourceCategoryId = null;
    private String sourceCategoryName = null;
    
    // Search / schedule state
    private boolean isSearchActive = false;
    private boolean isScheduleActive = false;

    /**
     * Listener para clique em canais
     * @param channel Item da lista de canais selecionado
     */
    @Override
    public void onChannelClick(LiveStream channel) {
        // CRITICAL: If from search or schedule, force complete reset
        if (isSearchActive || isScheduleActive) {
            Log.d("TvPlayerActivity", "Channel selected from search/schedule - forcing complete reset");
            forceCompleteReset();
        }
        
        // Hide lateral container if visible
        if (containerLateral != null && containerLateral.getVisibility() == View.VISIBLE) {
            hideLateralContainer();
        }
        
        // Atualiza o container inferior antes de mostrá-lo
        if (containerInferior != null) {
            showInferiorContainer();
        }
        
        // Build stream URL
        IptvSettings settings = new IptvSettings(this);
        String baseUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();
        
        // Validate required parameters
        if (baseUrl == null || username == null || password == null || 
            baseUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e("TvPlayerActivity", "Cannot switch channel: missing credentials");
            return;
        }
        
        String baseStreamUrl = baseUrl + "/live/" + username + "/" + password + "/" + channel.getStreamId();
        String streamUrl = buildStreamUrlWithPreferredExtension(baseStreamUrl, channel.getStreamId());
        
        // Update current channel tracking
        int previousChannelId = currentChannelId;
        currentChannelId = channel.getStreamId();
        Log.d("TvPlayerActivity", "onChannelClick - Channel change: " + previousChannelId + " -> " + currentChannelId + " (" + channel.getName() + ")");
        
        // CRITICAL: Save channel info to SharedPreferences IMMEDIATELY when user selects channel
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        boolean saved = prefs.edit()
                .putInt("last_channel_id", channel.getStreamId())
                .putString("last_stream_url", streamUrl)
                .commit(); // Use commit() instead of apply() to ensure synchronous write
        
        Log.d("TvPlayerActivity", "onChannelClick - CRITICAL SAVE: channel " + channel.getStreamId() + " (" + channel.getName() + ") and URL to prefs: " + saved);
        
        // Verify the save was successful
        int verifyChannelId = prefs.getInt("last_channel_id", -1);
        String verifyUrl = prefs.getString("last_stream_url", null);
        Log.d("TvPlayerActivity", "onChannelClick - IMMEDIATE VERIFICATION: channelId=" + verifyChannelId + ", url=" + (verifyUrl != null ? "present" : "null"));
        
        // Verificação adicional com delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            SharedPreferences delayedPrefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
            int delayedChannelId = delayedPrefs.getInt("last_channel_id", -1);
            String delayedUrl = delayedPrefs.getString("last_stream_url", null);
            Log.d("TvPlayerActivity", "onChannelClick - DELAYED VERIFICATION (100ms): channelId=" + delayedChannelId + ", url=" + (delayedUrl != null ? "present" : "null"));
        }, 100);
        
        // Atualiza highlight do canal na lista
        if (channelAdapter != null) {
            // Highlight moves to the new channel before the debounce check, so a rapid second
            // click still updates the list even if playback does not switch.
            channelAdapter.setCurrentChannel(currentChannelId);
        }
        
        // Switch to channel (includes debouncing)
        switchToChannel(streamUrl, channel);
    }
    
    /**
     * Switches to a different channel with proper cleanup and new stream startup
     * Includes 1-second debouncing to prevent accidental double channel switches
     */
    private void switchToChannel(String streamUrl, LiveStream channel) {
        // Cancel any pending retry callbacks
        cancelPendingRetries("Channel switch initiated");
        
        // Generate new retry session ID for this channel
        retrySessionId = generateRetrySessionId(channel.getStreamId());
        retryChannelId = channel.getStreamId();
        
        long currentTime = System.currentTimeMillis();
        
        // Debouncing: ignore channel switches within 1 second
        if (currentTime - lastChannelSwitchTime < 1000) {
            // Still update information but don't execute the switch
            updateChannelInfo(channel);
            return;
        }
        
        lastChannelSwitchTime = currentTime;
        

           
            // Track channel watch in history
            if (historyManager != null && channel != null) {
                // History is recorded only for switches that pass the debounce.
                historyManager.recordLiveChannel(channel.getStreamId());
            }
        
        // Show loading feedback immediately
        showLoadingProgress();
        
        // Update container inferior information immediately
        updateChannelInfo(channel);
        
        // Call changeChannel API THEN start stream
        callChangeChannelApiBeforeStream(channel.getStreamId(), streamUrl, channel);
    }
    
    /**
     * Calls changeChannel API and waits for response before starting stream
     */
    private void callChangeChannelApiBeforeStream(int channelId, String streamUrl, LiveStream channel) {
        // A -1 streamId skips the API call and plays directly.
        if (channelId == -1) {
            Log.e("TvPlayerActivity", "Cannot call changeChannel: invalid streamId");
            startStreamAfterChannelChange(streamUrl, channel);
            return;
        }
        
        // Prepare API call data
        UnifiedAuthenticationManager authManager = new UnifiedAuthenticationManager(this);
        
        try {
            // Get basic fields for middleware auth
            Map<String, String> fields = authManager.getMiddlewareAuthData();
            // Adds the stream ID to the map from getMiddlewareAuthData(); a throw there is caught
            // below and the stream starts anyway.
            fields.put("stream", String.valueOf(channelId));
            
            // Get Xtream credentials from settings
            IptvSettings settings = new IptvSettings(this);
            String serverUrl = settings.getServerUrl();
            String username = settings.getUsername();
            String password = settings.getPassword();
            
            // Unlike onChannelClick, empty username or password are not rejected here; only a null
            // or empty server URL is.
            if (serverUrl == null || serverUrl.isEmpty() || username == null || password == null) {
                Log.e("TvPlayerActivity", "Server URL or credentials not configured, starting stream without changeChannel API call.");
                startStreamAfterChannelChange(streamUrl, channel);
                return;
            }
            
            // Call changeChannel API
            Call<Void> call = ApiManager.getXtreamApi(serverUrl, this).changeChannel(username, password, fields);
            
            // Callbacks run asynchronously; a later click can start its stream before this one
            // finishes, and whichever response arrives last wins the player.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Log.d("TvPlayerActivity", "changeChannel API success for stream " + channelId + ", starting stream now");
                        startStreamAfterChannelChange(streamUrl, channel);
                    } else {
                        Log.w("TvPlayerActivity", "changeChannel API failed for stream " + channelId + ": " + response.code() + ", starting stream anyway");
                        startStreamAfterChannelChange(streamUrl, channel);
                    }
                }
                
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.w("TvPlayerActivity", "changeChannel API call failed for stream " + channelId + ", starting stream anyway", t);
                    startStreamAfterChannelChange(streamUrl, channel);
                }
            });
            
        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Failed to prepare data for changeChannel API call, starting stream anyway", e);
            startStreamAfterChannelChange(streamUrl, channel);
        }
    }
    
    /**
     * Starts the stream after changeChannel API call is complete
     */
    private void startStreamAfterChannelChange(String streamUrl, LiveStream channel) {
        // With no player or an empty URL nothing happens, and no retry is scheduled.
        if (player != null && streamUrl != null && !streamUrl.isEmpty()) {
            try {
                // Stop current media immediately and clear queue
                if (player.isPlaying()) {
                    player.pause(); // Pause first
                }
                // The queue is cleared so playSimpleStream starts the new item alone instead of
                // appending after the old channel.
                player.clearMediaItems(); // Clear current queue
                
                // Reset retry state for new channel
                currentRetryCount = 0;
                useM3u8Extension = false;
                
                // Apply new media item and start immediately
                playSimpleStream(streamUrl);
                
            } catch (Exception e) {
                String baseMessage = "Error starting stream after changeChannel: " + e.getMessage();
                
                // Add stream URL if available (credentials masked)
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    baseMessage += " | Stream URL: " + streamUrl.replaceAll("/live/[^/]+/[^/]+/", "/live/***/***/");
                }
                
                // Add channel details if available
                if (channel != null) {
                    baseMessage += " | Channel: " + channel.getName() + " (ID: " + channel.getStreamId() + ")";
                }
                
                Log.e("TvPlayerActivity", baseMessage, e);
                e.printStackTrace();
                
                // Trigger retry on channel switch exception
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    Log.w("TvPlayerActivity", "Starting retry system after stream start exception. URL: " + streamUrl.replaceAll("/live/[^/]+/[^/]+/", "/live/***/***/"));
                    // A start exception enters the same retry path as a playback error, trying the
                    // alternative extension on this URL.
                    retryPlayerWithAlternativeExtension(streamUrl);
                }
            }
        }
    }
    
    
    /**
     * Extracts quality information from channel name
     * @param channelName Channel name
     * @return Quality string (FHD, HD, etc.) or empty string
     */
    private String extractQualityInfo(String channelName) {
        if (channelName == null) return "";
        
        String upperName = channelName.toUpperCase();
        
        // Order matters: "FHD" contains "HD", so FHD is tested first. Matching is plain substring,
        // e.g. "SDTV" or "HDMI NEWS" also match.
        if (upperName.contains("FHD") || upperName.contains("1080")) {
            return "FHD";
        } else if (upperName.contains("HD") || upperName.contains("720")) {
            return "HD";
        } else if (upperName.contains("SD") || upperName.contains("480")) {
            return "SD";
        }
        
        return "";
    }
    
    /**
     * Cancels any pending retry callbacks
     */
    private void cancelPendingRetries(String reason) {
        if (retryHandler != null) {
            // A null token removes every pending callback on retryHandler, not just retries for
            // one channel.
            retryHandler.removeCallbacksAndMessages(null);
        }
        currentRetryCount = 0;
        useM3u8Extension = false;
    }
    
    /**
     * Generates a new retry session ID for tracking attempts across channel changes
     */
    private String generateRetrySessionId(int channelId) {
        // Example: channel 42 gives "ch42_" plus the current epoch millis, so two switches to the
        // same channel get different IDs.
        return "ch" + channelId + "_" + System.currentTimeMillis();
    }
    
    /**
     * Atualiza informações do canal no container inferior
     */
    private void updateChannelInfo(LiveStream channel) {
        // Requires containerInferior and channel to be non-null; neither is checked here.
        View channelLogo = containerInferior.findViewById(R.id.channel_logo_tv);
        View channelNumber = containerInferior.findViewById(R.id.channel_number);
        View channelName = containerInferior.findViewById(R.id.channel_name);
        View txtHd = containerInferior.findViewById(R.id.txt_hd);
        
        if (channelNumber instanceof TextView) {
            ((TextView) channelNumber).setText(String.valueOf(channel.getNum()));
        }
        if (channelName instanceof TextView) {
            ((TextView) channelName).setText(channel.getName().toUpperCase());
        }
        // Extract favorite icon (imageView30) into a variable so it can be reused below
        ImageView nextProgramIcon = (ImageView) containerInferior.findViewById(R.id.imageView30);

        if (txtHd instanceof TextView) {
            String hdInfo = extractQualityInfo(channel.getName());
            ((TextView) txtHd).setText(hdInfo);
        }
        

        // Same quality text written a second time; the result is identical.
        if (txtHd instanceof TextView) {
            String hdInfo = extractQualityInfo(channel.getName());
            ((TextView) txtHd).setText(hdInfo);
        }
        // Load channel icon with retry system
        if (channelLogo instanceof ImageView) {
            // A null or blank icon URL uses the default icon directly instead of a Glide load.
            if (channel.getStreamIcon() != null && !channel.getStreamIcon().trim().isEmpty()) {
                GlideRetryHelper.loadChannelIconWithPlaceholder(
                    this, 
                    channel.getStreamIcon(), 
                    (ImageView) channelLogo,
                    null, // No retry callback for this use case
                    R.drawable.live_channel_default_icon
                );
            } else {
                ((ImageView) channelLogo).setImageResource(R.drawable.live_channel_default_icon);
            }
        }
        
        
        // Update favorite icon and button visibility based on favorite status
        if (nextProgramIcon != null && favoriteManager != null) {
            boolean isFavorite = favoriteManager.isLiveFavorite(channel.getStreamId());
            nextProgramIcon.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
            updateFavoriteButtonState(isFavorite);
            Log.d("TvPlayerActivity", "Updated favorite icon and button for channel " + channel.getName() + " - favorite: " + isFavorite);
        }
        
        // Fetch EPG data for current and next programs
        updateEpgInfoForChannel(channel);
    }
    
    /**
     * Updates EPG information (current and next program) for the given channel
     */
    private void updateEpgInfoForChannel(LiveStream channel) {
        // Without a database the EPG views keep whatever the previous channel showed.
        if (channel == null || database == null) return;
        
        // Load EPG data in background thread
        new Thread(() -> {
            try {
                EpgEvent currentEvent = null;
                EpgEvent nextEvent = null;
                
                // Try to find current program by epg_channel_id
                if (channel.getEpgChannelId() != null && !channel.getEpgChannelId().trim().isEmpty()) {
                    List<EpgEvent> events = database.epgEventDao().getEventsForChannel(channel.getEpgChannelId());
                    
                    if (events != null && !events.isEmpty()) {
                        long currentTime = System.currentTimeMillis();
                        
                        // Find current and next programs
                        for (int i = 0; i < events.size(); i++) {
                            EpgEvent event = events.get(i);
                            
                            if (event.start == null || event.stop == null) continue;
                            
                            try {
                                long startTime = EpgHelper.parseEpgTime(event.start);
                                long stopTime = EpgHelper.parseEpgTime(event.stop);
                                
                                // Both bounds are inclusive, so at an exact boundary the earlier
                                // program counts as current.
                                if (currentTime >= startTime && currentTime <= stopTime) {
                                    currentEvent = event;
                                    // Get next event
                                    if (i + 1 < events.size()) {
                                        nextEvent = events.get(i + 1);
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        
                        // If no current found, find next upcoming
                        if (currentEvent == null) {
                            for (EpgEvent event : events) {
                                if (event.start == null) continue;
                                
                                try {
                                    long startTime = EpgHelper.parseEpgTime(event.start);
                                    if (currentTime < startTime) {
                                        nextEvent = event;
                                        break;
                                    }
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                
                // Update UI on main thread
                final EpgEvent finalCurrent = currentEvent;
                final EpgEvent finalNext = nextEvent;
                runOnUiThread(() -> updateEpgViews(finalCurrent, finalNext));
                
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error loading EPG information for channel", e);
                // Any failure clears both slots to placeholders rather than leaving stale data.
                runOnUiThread(() -> updateEpgViews(null, null));
            }
        }).start();
    }
    
    /**
     * Updates the EPG information views with the given program data
     */
    private void updateEpgViews(EpgEvent currentEvent, EpgEvent nextEvent) {
        TextView currentProgramTitle = containerInferior.findViewById(R.id.atual_program_title);
        TextView currentProgramTime = containerInferior.findViewById(R.id.atual_program_time);
        TextView nextProgramTitle = containerInferior.findViewById(R.id.proximo_program_title);
        TextView nextProgramTime = containerInferior.findViewById(R.id.proximo_program_time);
        TextView data = containerInferior.findViewById(R.id.data);
        TextView data4 = containerInferior.findViewById(R.id.data4);
        ProgressBar progressBar = containerInferior.findViewById(R.id.progressBar);
        
        // Update date display (today's date)
        if (data != null) {
            // The date always shows today, even when the displayed program started yesterday.
            String todayDate = EpgHelper.getTodayDateAmericanFormat();
            data.setText(todayDate);
        }
        
        // Update current program views and progress bar
        if (currentEvent != null) {
            if (currentProgramTitle != null) {
                currentProgramTitle.setText(currentEvent.title != null ? currentEvent.title : "Programa atual");
            }
            if (currentProgramTime != null) {
                // Time format (start-finish)
                String timeRange = formatEpgTimeRange(currentEvent.start, currentEvent.stop);
                currentProgramTime.setText(timeRange);
            }
            // Update data4 with the time range format
            if (data4 != null) {
                String dataTimeRange = EpgHelper.formatTimeRangeForData4(currentEvent.start, currentEvent.stop);
                data4.setText(dataTimeRange);
            }
            // Update progress bar with current program progress
            if (progressBar != null) {
                // The progress is computed once per refresh and does not advance until the overlay
                // is updated again.
                int progress = EpgHelper.calculateCurrentEventProgress(currentEvent);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentProgramTitle != null) {
                currentProgramTitle.setText("Nenhum programa");
            }
            if (currentProgramTime != null) {
                currentProgramTime.setText("--:--");
            }
            // Reset data4 with empty time range format
            if (data4 != null) {
                data4.setText("--:--");
            }
            // Reset progress bar
            if (progressBar != null) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            }
        }
        
        // Update next program views
        if (nextEvent != null) {
            if (nextProgramTitle != null) {
                nextProgramTitle.setText(nextEvent.title != null ? nextEvent.title : "Próximo programa");
            }
            if (nextProgramTime != null) {
                String timeRange = formatEpgTimeRange(nextEvent.start, nextEvent.stop);
                nextProgramTime.setText(timeRange);
            }
        } else {
            if (nextProgramTitle != null) {
                nextProgramTitle.setText("Nenhum programa");
            }
            if (nextProgramTime != null) {
                nextProgramTime.setText("--:--");
            }
        }
    }
    
    /**
     * Formats the EPG time range in the format: "(start-finish)"
     * @param startTime Start time in EPG format
     * @param stopTime Stop time in EPG format
     * @return Formatted time range string or placeholder if invalid
     */
    private String formatEpgTimeRange(String startTime, String stopTime) {
        // Either bound missing or unparseable yields "--:--" instead of a half-filled range.
        if (startTime == null || stopTime == null) {
            return "--:--";
        }
        
        try {
            String formattedStart = EpgHelper.formatTimeForDisplay(startTime);
            String formattedStop = EpgHelper.formatTimeForDisplay(stopTime);
            return "(" + formattedStart + "-" + formattedStop + ")";
        } catch (Exception e) {
            return "--:--";
        }
    }
    
    /**
     * Mostra o container inferior com animação
     */
    private void showInferiorContainer() {
        // Atualiza as informações do canal atual antes de mostrar
        if (channelList != null && !channelList.isEmpty() && currentChannelId != -1) {
            // Encontra o canal atual na lista
            for (LiveStream channel : channelList) {
                if (channel.getStreamId() == currentChannelId) {
                    updateChannelInfo(channel);
                    Log.d("TvPlayerActivity", "Updated inferior container with current channel: " + channel.getName());
                    break;
                }
            }
        } else {
            Log.d("TvPlayerActivity", "Could not update inferior container - channelList: " + 
                  (channelList != null ? channelList.size() + " items" : "null") + 
                  ", currentChannelId: " + currentChannelId);
        }
        
        // Always restart timer for standard 8-second behavior
        autoHideHandler.removeCallbacks(autoHideInferiorRunnable);
        
        if (containerInferior.getVisibility() != View.VISIBLE) {
            containerInferior.setVisibility(View.VISIBLE);
            
            // Enable control buttons focus when container becomes visible
            enableControlButtonsFocus(true);
            
            // Inicia timer de auto-hide para container inferior (8 segundos padrão)
            autoHideHandler.postDelayed(autoHideInferiorRunnable, 8000);
            
            // Animação de fade-in
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(200);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            
            containerInferior.startAnimation(fadeIn);
        } else {
            // Container já visível - apenas reinicia timer
            autoHideHandler.postDelayed(autoHideInferiorRunnable, 8000);
        }
    }
    
    /**
     * Esconde o container inferior com animação
     */
    private void hideInferiorContainer() {
        if (containerInferior.getVisibility() == View.VISIBLE) {
            // Disable control buttons focus before hiding container
            enableControlButtonsFocus(false);
            
            // Animação de fade-out
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(200);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility changes only after the 200 ms fade; the view stays VISIBLE, and
                    // focusable-off, during it.
                    containerInferior.setVisibility(View.GONE);
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            
            containerInferior.startAnimation(fadeOut);
        }
    }
    
    
    /**
     * Esconde os controles (container lateral)
     */
    private void hideControls() {
        hideLateralContainer();
    }
    
    /**
     * Load live categories from database
     */
    private void loadLiveCategories() {
        // Simple validation - if database is null, we're not ready
        if (database == null) {
            return;
        }
        
        // Load categories from database in background thread
        new Thread(() -> {
            try {
                // Runs off the main thread; categoryList and the adapter are touched only inside
                // runOnUiThread below.
                List<Category> dbCategories = database.categoryDao().getByType("live");
                
                // Apply single-level filter - only adult status
                List<Category> filteredCategories = new ArrayList<>();
                
                // isAdultContentMode is read from the worker thread when it runs, not when the
                // load was requested.
                if (isAdultContentMode) {
                    // Adult mode: show ALL categories
                    filteredCategories.addAll(dbCategories);
                } else {
                    // Clean mode: show only NON-ADULT categories
                    for (Category category : dbCategories) {
                        // A category passes only if its lowercased name contains none of the
                        // keywords below; substring matching also hides names that merely contain
                        // them.
                        if (!isAdultCategory(category.getCategoryName())) {
                            filteredCategories.add(category);
                        }
                    }
                }
                
                // Update UI on main thread
                runOnUiThread(() -> {
                    categoryList.clear();
                    categoryList.addAll(filteredCategories);
                    categoryAdapter.notifyDataSetChanged();
                    
                    // After loading categories, check if we need to auto-select a category from source intent
                    if (sourceCategoryId != null && sourceCategoryName != null) {
                        autoSelectSourceCategory();
                    }
                });
                
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error loading categories from database", e);
                runOnUiThread(() -> {
                });
            }
        }).start();
    }
    
    /**
     * Checks if a category is adult content based on name - SINGLE LEVEL CHECK
     */
    private boolean isAdultCategory(String categoryName) {
        if (categoryName == null) return false;
        
        // Keywords for adult content detection
        String name = categoryName.toLowerCase().trim();
        
        return name.contains("adulto") || 
               name.contains("adult") || 
               name.contains("xxx") || 
               name.contains("+18") || 
               name.contains("porno") || 
               name.contains("porn") || 
               name.contains("sexy") || 
               name.contains("playboy") || 
               name.contains("gay") || 
               name.contains("lésbica") || 
               name.contains("lesbian") || 
               name.contains("transsexual") || 
               name.contains("sexual") || 
               name.contains("sex") || 
               name.contains("brasileirinhas") || 
               name.contains("mofos") || 
               name.contains("hustler") || 
               name.contains("brazzers") || 
               name.contains("sex prive") || 
               name.contains("venus") || 
               name.contains("sexy hot") || 
               name.contains("sextreme") || 
               name.contains("sexprive") || 
               name.contains("anal") || 
               name.contains("buceta") || 
               name.contains("erotic");
    }
    
    /**
     * Auto-selects the source category if provided via intent
     */
    private void autoSelectSourceCategory() {
        if (sourceCategoryId != null && categoryList != null) {
            
            // Find category by ID
            Category targetCategory = null;
            for (Category category : categoryList) {
                String categoryId = category.getCategoryId();
                
                // Try multiple comparison methods
                boolean directMatch = sourceCategoryId.equals(categoryId);
                // A null categoryId is compared against the literal "null", so a source ID "null"
                // would match a category without an ID.
                boolean stringMatch = sourceCategoryId.toString().equals(categoryId != null ? categoryId.toString() : "null");
                boolean numericMatch = false;
                
                try {
                    if (categoryId != null) {
                        // Numeric comparison lets "07" match "7"; non-numeric IDs fall back to the
                        // string tests.
                        int sourceNum = Integer.parseInt(sourceCategoryId);
                        int categoryNum = Integer.parseInt(categoryId);
                        numericMatch = sourceNum == categoryNum;
                    }
                } catch (NumberFormatException e) {
                    // String conversion failed
                }
                
                if (directMatch || stringMatch || numericMatch) {
                    targetCategory = category;
                    break;
                }
            }
            
            if (targetCategory != null) {
                // Simulate category click logic
                selectedCategory = targetCategory;
                currentFocusedCategory = targetCategory;
                
                // Update UI with clean category name only
                String cleanCategoryName = ContentFilter.cleanCategoryName(targetCategory.getCategoryName());
                // The "Adulto > " prefix marks the adult list in the title.
                updateChannelListTitle((isAdultContentMode ? "Adulto > " : "") + cleanCategoryName);
                
                // Update adapter selection
                if (categoryAdapter != null) {
                    categoryAdapter.setSelectedCategory(targetCategory.getCategoryId());
                }
                
                // Filter and focus on current channel if available
                filterChannelsByCategoryWithCallback(targetCategory.getCategoryId(), () -> {
                    // After filtering is complete, try to focus on current channel
                    if (currentChannelId != -1) {
                        Log.d("TvPlayerActivity", "autoSelectSourceCategory - attempting to focus on current channel: " + currentChannelId);
                        focusOnCurrentChannelInFilteredList();
                    }
                });
            } else {
                // Fallback to "All" category (no category selected)
                updateChannelListTitle(isAdultContentMode ? "Lista de canais (Adulto)" : "Lista de canais");
                loadChannelDataNormalOptimized();
            }
        }
    }
    
}
