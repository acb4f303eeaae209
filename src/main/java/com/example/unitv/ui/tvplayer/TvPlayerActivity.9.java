package com.example.unitv.ui.tvplayer;

import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.FavoriteManager;
import java.util.ArrayList;
import java.util.List;

/**
 * TV Player Activity for Android TV
 */
public class TvPlayerActivity extends BaseActivity implements TvChannelAdapter.OnChannelClickListener, EpgDaysAdapter.OnDayClickListener, EpgProgramsAdapter.OnProgramClickListener, TvCategoryAdapter.OnCategoryClickListener {
    
    // Player components
    private PlayerView playerView;
    private ExoPlayer player;
    
    // Channel list components
    private VerticalGridView channelGridView;
    private TvChannelAdapter channelAdapter;
    
    // UI components
    private View progressContainer;
    private ImageView loadingImageView;
    private AnimationDrawable loadingAnimation;
    private TextView textView15;
    private View containerLateral;
    
    // Bandwidth display components
    private TextView bandwidthTextView;
    private Handler bandwidthHandler;
    
    // Data management
    private int currentPage = 0;
    
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    /**
     * A value of -1 means no channel is playing. While it is -1, the filter methods skip both
     * marking and scrolling to a current channel.
     */
    private int currentChannelId = -1; // Track currently playing channel
    
    // Category management
    private TvCategoryAdapter categoryAdapter;
    
    private Category currentFocusedCategory = null; // Track focused category (visual feedback)
    private Category selectedCategory = null; // Track selected category (for filtering)
    /**
     * This flag and justAppliedCategoryFilter are both reset to false whenever favorites are
     * shown.
     */
    private boolean isApplyingCategoryFilter = false; // Set while a category filter is being applied
    private boolean justAppliedCategoryFilter = false; // Set right after a category filter was applied
    
    private boolean isAdultContentMode = false; // Track if we're in adult content mode
    
    // Source category tracking for back navigation
    private String sourceCategoryId = null; // ID of category we came from
    private String sourceCategoryName = null; // Name of category we came from
    
    // Database
    private AppDatabase database;
    
    // Favorites management
    private FavoriteManager favoriteManager;
    
    private long currentBandwidth = 0;
    private boolean isBuffering = false;
    /**
     * When this is 0 or less, the display falls back to currentBandwidth.
     */
    private long realTimeBandwidth = 0; // Store real-time bandwidth
    
    /**
     * This variant disables pagination before the query starts. It only scrolls when the current
     * channel appears in the result, so if the channel is absent the list keeps its scroll
     * position.
     */
    private void filterChannelsByPlaybackInstant() {
        currentPage = 0;
        // isLoading and hasMorePages are set on the calling thread before the worker starts. They
        // are only written back on the UI thread through runOnUiThread.
        isLoading = true;
        hasMorePages = false;
        
        new Thread(() -> {
            try {
                if (database != null) {
                    List<LiveStream> playbackChannels;
                    
                    if (isAdultContentMode) {
                        // In adult mode, get only playback channels with all adult content
                        playbackChannels = database.liveStreamDao().getByPlayback();
                    } else {
                        // In regular mode, get only playback channels without adult content
                        playbackChannels = database.liveStreamDao().getByPlaybackNonAdult();
                    }
                    
                    runOnUiThread(() -> {
                        isLoading = false;
                        
                        if (channelAdapter != null) {
                            if (playbackChannels != null && !playbackChannels.isEmpty()) {
                                // Update adapter with playback channels
                                channelAdapter.updateChannels(playbackChannels);
                                
                                // Mark current channel
                                if (currentChannelId != -1) {
                                    channelAdapter.setCurrentChannel(currentChannelId);
                                    
                                    // Scroll to current channel if found
                                    for (int i = 0; i < playbackChannels.size(); i++) {
                                        if (playbackChannels.get(i).getStreamId() == currentChannelId) {
                                            final int pos = i;
                                            // The scroll is posted so that it runs after the grid
                                            // has processed the adapter update. If it ran
                                            // immediately, the position could be applied against
                                            // the old item set.
                                            channelGridView.post(() -> channelGridView.scrollToPosition(pos));
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // Empty list - show no channels
                                channelAdapter.updateChannels(new ArrayList<>());
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "❌ Instant playback filter failed", e);
                runOnUiThread(() -> isLoading = false);
            }
        }).start();
    }
    
    /**
     * Unlike the instant variant, hasMorePages starts as true and is cleared only after results
     * arrive. If the current channel is not found, or no channel is playing, the list scrolls to
     * position 0.
     */
    private void filterChannelsByPlayback() {
        currentPage = 0;
        isLoading = true;
        hasMorePages = true;
        
        new Thread(() -> {
            try {
                if (database != null) {
                    List<LiveStream> playbackChannels;
                    
                    if (isAdultContentMode) {
                        // In adult mode, get only playback channels with all adult content
                        playbackChannels = database.liveStreamDao().getByPlayback();
                    } else {
                        // In regular mode, get only playback channels without adult content
                        playbackChannels = database.liveStreamDao().getByPlaybackNonAdult();
                    }
                    
                    runOnUiThread(() -> {
                        isLoading = false;
                        
                        // The adapter is null-checked on the UI thread because the activity may
                        // have been torn down while the query ran.
                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByPlayback - Activity may have been destroyed");
                            return;
                        }
                        if (playbackChannels != null && !playbackChannels.isEmpty()) {
                            // Update adapter with playback channels
                            channelAdapter.updateChannels(playbackChannels);
                            // Filtered results are a complete set, so pagination must not append
                            // further pages to them.
                            hasMorePages = false; // Disable pagination after loading filtered results
                            
                            // Mark current channel
                            if (currentChannelId != -1) {
                                channelAdapter.setCurrentChannel(currentChannelId);
                            }
                            
                            String mode = isAdultContentMode ? " (adult mode)" : " (regular mode)";
                            Log.d("TvPlayerActivity", "Loaded " + playbackChannels.size() + " playback channels" + mode);
                            
                            // Mark current channel AFTER updating adapter and find the best scroll position
                            int channelPositionToScroll = 0;
                            if (currentChannelId != -1) {
                                // setCurrentChannel is called again here after the adapter update.
                                // This matches the earlier call and has no effect on the scroll
                                // position chosen below.
                                channelAdapter.setCurrentChannel(currentChannelId);
                                
                                // Find and log the exact position of the current channel
                                boolean found = false;
                                for (int i = 0; i < playbackChannels.size(); i++) {
                                    if (playbackChannels.get(i).getStreamId() == currentChannelId) {
                                        channelPositionToScroll = i;
                                        found = true;
                                        Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " found in playback channels at position " + i);
                                        break;
                                    }
                                }
                                if (!found) {
                                    Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " not found in playback channels");
                                }
                            }
                            
                            // Scroll to position AFTER setting current channel
                            final int finalChannelPosition = channelPositionToScroll;
                            channelGridView.post(() -> {
                                channelGridView.scrollToPosition(finalChannelPosition);
                            });
                        } else {
                            String mode = isAdultContentMode ? " (adult mode)" : " (regular mode)";
                            Log.d("TvPlayerActivity", "No playback channels found" + mode);
                            // Still update adapter with empty list to clear previous channels
                            if (channelAdapter == null) {
                                Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByPlayback (empty list) - Activity may have been destroyed");
                                return;
                            }
                            // An empty list is still pushed to the adapter so that channels from
                            // the previous filter do not stay on screen.
                            channelAdapter.updateChannels(new ArrayList<>());
                            hasMorePages = false;
                        }
                    });
                } else {
                    Log.e("TvPlayerActivity", "Database is null when trying to filter playback channels");
                    runOnUiThread(() -> isLoading = false);
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error filtering playback channels", e);
                runOnUiThread(() -> isLoading = false);
            }
        }).start();
    }
    
    /**
     * Clears every piece of category state, including the back-navigation source, before switching
     * to favorites. This prevents a stale category from being highlighted or restored later.
     */
    private void showFavoriteChannels() {
        // Deselect any selected category
        selectedCategory = null;
        sourceCategoryId = null;
        sourceCategoryName = null;
        currentFocusedCategory = null;
        isApplyingCategoryFilter = false;
        justAppliedCategoryFilter = false;
        
        // Update channel list title
        String title = isAdultContentMode ? "Adulto > " + "Favoritos" : "Favoritos";
        // In adult mode the title is prefixed with the adult section label, which gives "Adulto >
        // Favoritos".
        updateChannelListTitle(title);
        
        // Remove category highlights
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedCategory(null);
        }
        
        // Switch to regular vertical mode for favorites
        showChannelsInterface();
        
        // Filter channels by favorites
        filterChannelsByFavoritesInstant();
    }
    
    /**
     * The favorite IDs and the database lookup both run on one worker thread. An empty or null ID
     * list skips the query and clears the list.
     */
    private void filterChannelsByFavoritesInstant() {
        currentPage = 0;
        isLoading = true;
        hasMorePages = false;
        
        new Thread(() -> {
            try {
                if (database != null && favoriteManager != null) {
                    // Get favorite channel IDs
                    List<Integer> favoriteIds = favoriteManager.getFavoriteChannelIds();
                    
                    if (favoriteIds != null && !favoriteIds.isEmpty()) {
                        // Get favorite channels from database
                        List<LiveStream> favoriteChannels = database.liveStreamDao().getByStreamIds(favoriteIds);
                        
                        runOnUiThread(() -> {
                            isLoading = false;
                            
                            if (channelAdapter != null) {
                                if (favoriteChannels != null && !favoriteChannels.isEmpty()) {
                                    channelAdapter.updateChannels(favoriteChannels);
                                    
                                    if (currentChannelId != -1) {
                                        channelAdapter.setCurrentChannel(currentChannelId);
                                        
                                        for (int i = 0; i < favoriteChannels.size(); i++) {
                                            if (favoriteChannels.get(i).getStreamId() == currentChannelId) {
                                                final int pos = i;
                                                channelGridView.post(() -> channelGridView.scrollToPosition(pos));
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    channelAdapter.updateChannels(new ArrayList<>());
                                }
                            }
                        });
                    } else {
                        // No favorites, show empty list
                        runOnUiThread(() -> {
                            isLoading = false;
                            if (channelAdapter != null) {
                                channelAdapter.updateChannels(new ArrayList<>());
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "❌ Instant favorites filter failed", e);
                runOnUiThread(() -> isLoading = false);
            }
        }).start();
    }
    
    /**
     * The favorite IDs are read on one worker, checked on the UI thread, and then queried on a
     * second worker. This keeps the database lookup off the main thread while the emptiness check
     * happens on the UI thread.
     */
    private void filterChannelsByFavorites() {
        currentPage = 0;
        isLoading = true;
        hasMorePages = true;
        
        new Thread(() -> {
            try {
                if (database != null && favoriteManager != null) {
                    // Get favorite channel IDs
                    List<Integer> favoriteIds = favoriteManager.getFavoriteChannelIds();
                    
                    runOnUiThread(() -> {
                        // isLoading is cleared as soon as the IDs are known, before the channel
                        // query has finished.
                        isLoading = false;
                        
                        if (favoriteIds != null && !favoriteIds.isEmpty()) {
                            // Get favorite channels from database
                            new Thread(() -> {
                                try {
                                    // This runs on the nested worker thread. Both a success and an
                                    // exception end with the adapter updated on the UI thread, and
                                    // both end with pagination disabled.
                                    List<LiveStream> favoriteChannels = database.liveStreamDao().getByStreamIds(favoriteIds);
                                    
                                    runOnUiThread(() -> {
                                        if (channelAdapter == null) {
                                            Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByFavorites - Activity may have been destroyed");
                                            return;
                                        }
                                        if (favoriteChannels != null && !favoriteChannels.isEmpty()) {
                                            // Update adapter with favorite channels
                                            channelAdapter.updateChannels(favoriteChannels);
                                            hasMorePages = false; // Disable pagination after loading filtered results
                                            
                                            // Mark current channel
                                            if (currentChannelId != -1) {
                                                channelAdapter.setCurrentChannel(currentChannelId);
                                            }
                                            
                                            // Find the channel position to scroll to
                                            int channelPositionToScroll = 0;
                                            if (currentChannelId != -1) {
                                                boolean found = false;
                                                for (int i = 0; i < favoriteChannels.size(); i++) {
                                                    if (favoriteChannels.get(i).getStreamId() == currentChannelId) {
                                                        channelPositionToScroll = i;
                                                        found = true;
                                                        Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " found in favorite channels at position " + i);
                                                        break;
                                                    }
                                                }
                                                if (!found) {
                                                    Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " not found in favorite channels");
                                                }
                                            }
                                            
                                            // Scroll to position AFTER setting current channel
                                            final int finalChannelPosition = channelPositionToScroll;
                                            channelGridView.post(() -> {
                                                channelGridView.scrollToPosition(finalChannelPosition);
                                            });
                                        } else {
                                            // Empty favorites - show no channels
                                            if (channelAdapter == null) {
                                                Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByFavorites (empty list) - Activity may have been destroyed");
                                                return;
                                            }
                                            channelAdapter.updateChannels(new ArrayList<>());
                                            hasMorePages = false;
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.e("TvPlayerActivity", "Error loading favorite channels from database", e);
                                    runOnUiThread(() -> {
                                        if (channelAdapter == null) {
                                            Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByFavorites error handler - Activity may have been destroyed");
                                            return;
                                        }
                                        // When loading fails, the list is cleared rather than left
                                        // showing whatever was there before.
                                        channelAdapter.updateChannels(new ArrayList<>());
                                        hasMorePages = false;
                                    });
                                }
                            }).start();
                        } else {
                            // No favorites, show empty list
                            if (channelAdapter == null) {
                                Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByFavorites (no favorites) - Activity may have been destroyed");
                                return;
                            }
                            channelAdapter.updateChannels(new ArrayList<>());
                            hasMorePages = false;
                        }
                    });
                } else {
                    Log.e("TvPlayerActivity", "Database or FavoriteManager is null when trying to filter favorite channels");
                    runOnUiThread(() -> isLoading = false);
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error filtering favorite channels", e);
                runOnUiThread(() -> isLoading = false);
            }
        }).start();
    }
    
    // ========================================================================================
    // BANDWIDTH DISPLAY METHODS
    // ========================================================================================
    
    /**
     * Update bandwidth display in the UI
     */
    private void updateBandwidthDisplay() {
        // A null bandwidthHandler means UI updates are switched off. Every display method in this
        // section returns without effect in that case.
        if (bandwidthHandler != null) {
            bandwidthHandler.post(() -> {
                // currentBandwidth is in bits per second. formatBandwidth divides by 8 to get
                // bytes per second.
                String bandwidthText = formatBandwidth(currentBandwidth);
                
                // Update main bandwidth display
                if (bandwidthTextView != null) {
                    bandwidthTextView.setText(bandwidthText);
                }
                
                // Update bitrate badge text only while it and the side container are visible
                if (textView15 != null && textView15.getVisibility() == View.VISIBLE && 
                    containerLateral != null && containerLateral.getVisibility() == View.VISIBLE) {
                    // The badge is written only while both it and the side container are visible,
                    // so hidden views are left untouched.
                    textView15.setText(" " + bandwidthText); // Add space before for better readability
                }
            });
        }
    }
    
    /**
     * Update bandwidth display with real-time bandwidth
     */
    private void updateRealTimeBandwidthDisplay() {
        if (bandwidthHandler != null) {
            bandwidthHandler.post(() -> {
                // Show real-time bandwidth if available, otherwise fall back to current bandwidth
                long displayBandwidth = realTimeBandwidth > 0 ? realTimeBandwidth : currentBandwidth;
                String bandwidthText = formatBandwidth(displayBandwidth);
                
                // Update main bandwidth display
                if (bandwidthTextView != null) {
                    bandwidthTextView.setText(bandwidthText);
                }
                
                // Update bitrate badge text only while it and the side container are visible
                if (textView15 != null && textView15.getVisibility() == View.VISIBLE && 
                    containerLateral != null && containerLateral.getVisibility() == View.VISIBLE) {
                    textView15.setText(" " + bandwidthText); // Add space before for better readability
                }
            });
        }
    }
    
    /**
     * Format bandwidth value as readable string (B/s, KB/s, MB/s, GB/s)
     */
    private String formatBandwidth(long bitsPerSecond) {
        // Zero and negative values never show as "0 B/s". They always show the fixed "1 MB/s"
        // text.
        if (bitsPerSecond <= 0) {
            return "1 MB/s"; // Fixed fallback when no estimate is available
        }
        
        // Convert bits per second to bytes per second
        double bytesPerSecond = bitsPerSecond / 8.0;
        
        // Convert to more readable units
        if (bytesPerSecond < 1024) {
            return String.format("%.0f B/s", bytesPerSecond);
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format("%.1f KB/s", bytesPerSecond / 1024);
        } else if (bytesPerSecond < 1024 * 1024 * 1024) {
            return String.format("%.1f MB/s", bytesPerSecond / (1024 * 1024));
        } else {
            // The integer product 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int,
            // so the division here is exact.
            return String.format("%.2f GB/s", bytesPerSecond / (1024 * 1024 * 1024));
        }
    }
    
    private void updateLoadingState() {
        // Safety check - don't update if handler is disabled
        if (bandwidthHandler == null) {
            return;
        }
        
        // isBuffering alone decides visibility here, whereas updateLoadingStateIntelligent reads
        // the player state.
        if (isBuffering) {
            showLoadingProgress();
        } else {
            hideLoadingProgress();
        }
    }
    
    /**
     * Updated loading state method that uses ExoPlayer state for more accurate detection
     */
    private void updateLoadingStateIntelligent() {
        // Safety check - don't update if handler is disabled
        if (bandwidthHandler == null) {
            return;
        }
        
        if (player != null) {
            int playbackState = player.getPlaybackState();
            
            // STATE_BUFFERING has no case in this switch, so during buffering the indicator keeps
            // whatever visibility it already had.
            switch (playbackState) {
                case Player.STATE_READY:
                    // Player has content ready and is playing - hide loading
                    hideLoadingProgress();
                    break;
                case Player.STATE_IDLE:
                case Player.STATE_ENDED:
                    // Player stopped - show loading
                    showLoadingProgress();
                    break;
            }
        } else {
            // No player - show loading
            showLoadingProgress();
        }
    }
    
    
    private void showLoadingProgress() {
        // All view changes are posted through bandwidthHandler. The views are null-checked again
        // inside the posted block because they may change before it runs.
        if (progressContainer != null && bandwidthHandler != null) {
            bandwidthHandler.post(() -> {
                if (progressContainer != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
                if (loadingImageView != null) {
                    // Ensure the ImageView is visible before starting animation
                    loadingImageView.setVisibility(View.VISIBLE);
                    if (loadingImageView.getDrawable() instanceof AnimationDrawable) {
                        // The drawable is kept in loadingAnimation so that hideLoadingProgress and
                        // releasePlayer can stop the same instance that was started.
                        loadingAnimation = (AnimationDrawable) loadingImageView.getDrawable();
                        loadingAnimation.start();
                    }
                }
                // Show bandwidth text when loading
                if (bandwidthTextView != null) {
                    bandwidthTextView.setVisibility(View.VISIBLE);
                }
            });
        }
        
    }
    
    private void hideLoadingProgress() {
        
        if (progressContainer != null && bandwidthHandler != null) {
            bandwidthHandler.post(() -> {
                // First stop the animation if it's running
                if (loadingAnimation != null && loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
                
                // Hide the progress container and animation
                if (progressContainer != null) {
                    progressContainer.setVisibility(View.GONE);
                }
                if (loadingImageView != null) {
                    loadingImageView.setVisibility(View.GONE);
                }
                
                // Hide bandwidth text when not loading
                if (bandwidthTextView != null) {
                    bandwidthTextView.setVisibility(View.GONE);
                }
            });
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Above API 23 the player lives from onStart to onStop, so it keeps playing while the
        // activity is visible but not focused, for example in multi-window. At or below API 23 the
        // same work is done in onResume and onPause instead.
        if (Build.VERSION.SDK_INT > 23) {
            if (player == null) {
                initializeOptimizedExoPlayer();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // At or below API 23 this is where the player is created. Above API 23 it also acts as a
        // fallback when onStart did not leave a player, because the player == null check
        // re-creates it here.
        if (Build.VERSION.SDK_INT <= 23 || player == null) {
            if (player == null) {
                initializeOptimizedExoPlayer();
            }
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        // At or below API 23 the player is released here, which mirrors its creation in onResume.
        // Above API 23, release waits until onStop.
        if (Build.VERSION.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
        
        // CRITICAL: Always save current channel when pausing
        Log.d("TvPlayerActivity", "onPause - About to save current channel: " + currentChannelId);
        // The current channel is saved on every API level, not only where the player is released
        // in onPause. A currentChannelId of -1 means no channel is playing.
        saveCurrentChannelToPrefs();
        
        // Verify it was saved
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        int verifyId = prefs.getInt("last_channel_id", -1);
        Log.d("TvPlayerActivity", "onPause - Verified saved channel ID: " + verifyId);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        if (Build.VERSION.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }
    
    /**
     * Tears the player down completely so that onStart or onResume will build a fresh one. Both
     * callers expect player to be null afterwards, because that null check is the only signal they
     * use to decide whether to call initializeOptimizedExoPlayer.
     */
    private void releasePlayer() {
        // Cancel any pending retries before releasing player
        cancelPendingRetries("Player being released");
        
        // Stop loading animation if running
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        
        // The order is stop, then clear media items, then release. The player field is set to null
        // on success and also in the catch block, so a failed release still lets the next
        // lifecycle callback create a new instance instead of reusing a broken one.
        if (player != null) {
            try {
                player.stop(); // Ensure player is stopped first
                player.clearMediaItems(); // Clear all media items
                player.release();
                player = null;
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error releasing ExoPlayer", e);
                player = null; // Force null even if release fails
            }
        }
        
        // Clear player view
        if (playerView != null) {
            // Detaches the view from the released player so it no longer holds a reference to it.
            playerView.setPlayer(null);
        }
    }
}
