package com.example.unitv.ui.tvplayer;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.example.unitv.R;
import com.example.unitv.api.ApiManager;
import com.example.unitv.auth.UnifiedAuthenticationManager;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.GlideRetryHelper;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.ReservationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen live TV player that also hosts the channel and category lists, the EPG panels,
 * search, and the reservation modals. It implements the list click listeners so that every adapter
 * reports back to this activity.
 */
public class TvPlayerActivity extends BaseActivity implements TvChannelAdapter.OnChannelClickListener, EpgDaysAdapter.OnDayClickListener, EpgProgramsAdapter.OnProgramClickListener, TvCategoryAdapter.OnCategoryClickListener {
    private List<LiveStream> channelList;
    private List<Category> categoryList;
    private TvChannelAdapter channelAdapter;
    private TvCategoryAdapter categoryAdapter;
    private ExoPlayer player;
    /**
     * -1 means no channel is playing. callChangeChannelApi and saveCurrentChannelToPrefs both
     * treat it as "nothing to do".
     */
    private int currentChannelId = -1;
    private View tvControlsView, containerLateral, containerInferior, menuExpanded;
    private Handler autoHideHandler;
    private Runnable autoHideRunnable;
    private Runnable autoHideInferiorRunnable;
    private Handler categoryFocusHandler;
    private Runnable categoryFocusRunnable;
    private Handler menuFocusHandler;
    private Runnable menuFocusRunnable;
    private Category currentFocusedCategory = null;
    /**
     * Counts alternative-extension retries. retryPlayerWithAlternativeExtension resets it to 0
     * once it passes 15.
     */
    private int currentRetryCount = 0;
    private boolean useM3u8Extension = false;
    private String lastAttemptedUrl = "";
    /**
     * Created eagerly. onDestroy nulls it, and queued retry lambdas check for null so that they
     * stop running afterwards.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Together with retrySessionId, this identifies the playback attempt that a queued retry
     * belongs to. A retry whose snapshot no longer matches these fields is dropped.
     */
    private int retryChannelId = -1;
    private String retrySessionId = "";
    private Category selectedCategory = null;
    private boolean isApplyingCategoryFilter = false;
    
    // EPG related variables
    private TextView textPlayback, textModalTitle, textModalMessage, btnCancelarModalRemoval, btnConfirmarModalRemoval, textNotificationTitle, textNotificationMessage, btnNaoNotification, btnSimNotification, textView15;
    private View modalRemoveReservation, modalNotificationReservation, itemList, favorites;
    private VerticalGridView channelGridView; // Sidebar schedule list
    private EpgDaysAdapter epgDaysAdapter;
    private EpgProgramsAdapter epgProgramsAdapter;
    private EpgScheduleAdapter epgScheduleAdapter;
    private View includeChannels, includeSearch, epgContainer;
    private TextClock textClock;

    // Search functionality variables
    private Handler searchHandler;
    private Runnable searchRunnable;
    private Thread currentSearchThread;

    // Notification system variables
    private Handler notificationHandler;
    private Runnable notificationRunnable;

    // Countdown timer variables
    private Handler countdownHandler;
    private Runnable countdownRunnable;

    // Bandwidth monitoring variables
    private Handler bandwidthHandler;
    private RealTimeTransferListener transferListener;
    private long realTimeBandwidth = 0L;

    // Database instance
    private AppDatabase database;

    // Reservation manager for modal operations
    private ReservationManager reservationManager;

    // Modal state tracking
    private Reservation pendingRemovalReservation;
    private boolean isScheduleActive = false;


    @Override
    protected void onDestroy() {
        // releasePlayer runs before the channel is saved. saveCurrentChannelToPrefs only reads
        // currentChannelId, which is not reset here, so the last channel is still written.
        super.onDestroy();

        // Release ExoPlayer
        releasePlayer();

        // Save current channel to SharedPreferences when activity is destroyed
        saveCurrentChannelToPrefs();

        // Reset all state variables to clear any persisted filter states
        selectedCategory = null;
        currentFocusedCategory = null;
        isApplyingCategoryFilter = false;

        // Reset interface state to default (channels view)
        if (includeChannels != null && includeSearch != null) {
            // Both include views must exist before the interface is reset. They can be missing if
            // the layout was never fully bound.
            showChannelsInterface();
        }

        // Clear all pending retry operations and cleanup
        cancelPendingRetries("Activity destroyed");

        // Clear handlers and callbacks to prevent memory leaks
        if (autoHideHandler != null) {
            autoHideHandler.removeCallbacks(autoHideRunnable);
            autoHideHandler.removeCallbacks(autoHideInferiorRunnable);
            autoHideHandler.removeCallbacksAndMessages(null);
        }
        if (categoryFocusHandler != null) {
            categoryFocusHandler.removeCallbacks(categoryFocusRunnable);
        }

        if (menuFocusHandler != null) {
            menuFocusHandler.removeCallbacks(menuFocusRunnable);
            menuFocusHandler = null;
            menuFocusRunnable = null;
        }
        
        // Cleanup search handlers and runnables
        if (searchHandler != null) {
            searchHandler.removeCallbacks(searchRunnable);
            searchHandler = null;
            searchRunnable = null;
        }

        if (notificationHandler != null) {
            notificationHandler.removeCallbacks(notificationRunnable);
            notificationHandler = null;
            notificationRunnable = null;
        }

        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
            countdownRunnable = null;
        }

        // Cleanup search threads
        if (currentSearchThread != null && currentSearchThread.isAlive()) {
            currentSearchThread.interrupt();
            currentSearchThread = null;
        }

        // Clear required variables
        if (retryHandler != null) {
            // Clearing this makes any retry already posted exit at its null check instead of
            // touching the released player.
            retryHandler = null;
        }

        // Cleanup bandwidth monitoring
        if (bandwidthHandler != null) {
            bandwidthHandler.removeCallbacksAndMessages(null);
            bandwidthHandler = null;
        }

        // Clear all data lists to free memory
        if (channelList != null) {
            channelList.clear();
            channelList = null;
        }
        if (categoryList != null) {
            categoryList.clear();
            categoryList = null;
        }

        // Null out adapters to free their underlying collections
        channelAdapter = null;
        categoryAdapter = null;
        epgDaysAdapter = null;
        epgProgramsAdapter = null;
        epgScheduleAdapter = null;

        // Release transfer listener reference
        transferListener = null;
        // The bandwidth figure is zeroed together with its listener so that no stale reading
        // survives.
        realTimeBandwidth = 0;

        // Clear all view references to free memory
        tvControlsView = null;
        containerLateral = null;
        containerInferior = null;
        epgContainer = null;
        menuExpanded = null;
        textPlayback = null;
        itemList = null;
        favorites = null;
        textClock = null;
        textView15 = null;
        // Retry counters are global to GlideRetryHelper, so they are cleared when the player
        // screen goes away.
        GlideRetryHelper.clearRetryCounters();
    }

    /**
     * Calls the changeChannel API endpoint
     */
    private void callChangeChannelApi(int streamId) {
        // Rejects the "no channel" marker before building any request.
        if (streamId == -1) {
             Log.e("TvPlayerActivity", "Cannot call changeChannel: invalid streamId");
             return;
        }

        UnifiedAuthenticationManager authManager = new UnifiedAuthenticationManager(this);
        try {
            // The auth map is extended in place with the stream id. Any exception while building
            // it or the request is caught below and only logged.
            Map<String, String> params = authManager.getMiddlewareAuthData();

            // Add the stream parameter
            params.put("stream", String.valueOf(streamId));

            // Get server URL from settings
            IptvSettings settings = new IptvSettings(this);
            String baseUrl = settings.getServerUrl();
            String username = settings.getUsername();
            String password = settings.getPassword();

            // Only a null username or password stops the call. Empty credentials still go through,
            // while the server URL must also be non-empty.
            if (baseUrl == null || baseUrl.isEmpty() || username == null || password == null) {
                Log.e("TvPlayerActivity", "Server URL or credentials not configured, cannot call changeChannel API.");
                return;
            }

            Call<Void> call = ApiManager.getXtreamApi(baseUrl, this)
                            .changeChannel(username, password, params);

            // The call is asynchronous and fire-and-forget. Failures are logged only and never
            // affect playback.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (!response.isSuccessful()) {
                        Log.e("TvPlayerActivity", "changeChannel API call failed for stream " + streamId + ": " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("TvPlayerActivity", "changeChannel API call failed for stream " + streamId, t);
                }
            });

        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Failed to prepare data for changeChannel API call", e);
        }
    }

    /**
     * Returns the URL with a .m3u8 extension, replacing an existing one
     * @param baseUrl The stream URL
     * @param isM3u8 Requested extension flag (not used)
     */
    private String getUrlWithExtension(String baseUrl, boolean isM3u8) {
        // Null or empty input is returned unchanged, so callers receive no extension on an empty
        // URL.
        if (baseUrl == null || baseUrl.isEmpty()) {
            return baseUrl;
        }

        // Remove existing extension
        String cleanUrl = baseUrl;
        if (cleanUrl.endsWith(".m3u8")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 5);
        } else if (cleanUrl.endsWith(".m3u8")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 5);
        }
        
        return cleanUrl + ".m3u8";
    }

    // Save current channel to SharedPreferences
    private void saveCurrentChannelToPrefs() {
        if (currentChannelId != -1) {
            try {
                SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
                // commit() writes synchronously and returns success. It is used here because this
                // runs while the activity is being destroyed.
                boolean saved = prefs.edit()
                    .putInt("last_channel_id", currentChannelId)
                    .commit(); // Use commit() instead of apply() for immediate write
                
                Log.d("TvPlayerActivity", "saveCurrentChannelToPrefs - Saved channel " + currentChannelId + ": " + saved);
                
                // Verify the save worked
                int verification = prefs.getInt("last_channel_id", -1);
                Log.d("TvPlayerActivity", "saveCurrentChannelToPrefs - Verification: " + verification);
                
                if (!saved) {
                    Log.e("TvPlayerActivity", "Failed to save current channel " + currentChannelId + " to preferences");
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error saving current channel " + currentChannelId + " to preferences", e);
            }
        } else {
            Log.d("TvPlayerActivity", "saveCurrentChannelToPrefs - No valid channel to save (currentChannelId: " + currentChannelId + ")");
        }
    }

    /**
     * Schedules one delayed replay of the stream with a rebuilt URL. The retry is tied to the
     * current session and channel, and its delay grows with the number of attempts.
     */
    private void retryPlayerWithAlternativeExtension(String originalUrl) {
        if (originalUrl == null || originalUrl.isEmpty()) {
            return;
        }

        // Snapshots the session and channel now. The delayed lambda compares them again later to
        // detect that the user has changed channel in the meantime.
        String sessionToUse = retrySessionId;
        int channelToUse = retryChannelId;
        
        Log.w("TvPlayerActivity", "Starting retry with alternative extension. Original URL: " + originalUrl +
              " | Channel ID: " + channelToUse + " | Session: " + sessionToUse);

        currentRetryCount++;
        
        // Attempts 1 to 10 wait 1 second and later attempts wait 5 seconds. For example, attempt
        // 11 waits 5000 ms.
        long delay = (currentRetryCount <= 10)
            ? 1000L
            : 5000L;
            
        // After attempt 16 (which still waits 5 s), the counter drops to 0. The next call
        // therefore counts as the first retry again and re-reads the channel's preferred
        // extension.
        if (currentRetryCount > 15) {
            currentRetryCount = 0;
        }

        boolean nextExtension;

        // On the first retry the flag starts from the opposite of the channel's stored preference.
        // Later retries just toggle the current flag.
        if (currentRetryCount == 1 && channelToUse != -1) {
            boolean preferredExtension = getPreferredExtensionForChannel(channelToUse);
            nextExtension = !preferredExtension;
            useM3u8Extension = nextExtension;
            Log.d("TvPlayerActivity", "First retry for channel " + channelToUse + " - preferred: " + 
                  ".m3u8" + ", trying: " + 
                  ".m3u8");
        } else {
            nextExtension = !useM3u8Extension;
            useM3u8Extension = nextExtension;
        }

        String finalUrl = getUrlWithExtension(originalUrl, nextExtension);

        Log.i("TvPlayerActivity", "Retry attempt " + currentRetryCount + " with " + 
              ".m3u8" + " extension. New URL: " + finalUrl);

        if (retryHandler != null) {
            final String urlToUse = finalUrl;
            final String sessionCheck = sessionToUse;
            final int channelCheck = channelToUse;
            final long delayToUse = delay;
            
            retryHandler.postDelayed(() -> {
                // Drops this retry when a newer session or a different channel has started since
                // it was queued. This prevents an old stream from replacing the current one.
                if (!sessionCheck.equals(retrySessionId) || channelCheck != retryChannelId) {
                    return;
                }
                
                // Any one of these being null means onDestroy has run or the player is gone, so
                // the retry is abandoned silently.
                if (retryHandler == null || bandwidthHandler == null || player == null) {
                    return;
                }
                
                try {
                    // Short timeouts of 3 s to connect and 6 s to read keep each failed attempt
                    // close to the retry delay.
                    DefaultHttpDataSource.Factory baseDataSourceFactory = new DefaultHttpDataSource.Factory()
                        .setUserAgent("me.jessyan.autosize/1.2.1")
                        .setConnectTimeoutMs(3000)
                        .setReadTimeoutMs(6000);
                    
                    DefaultDataSource.Factory dataSourceFactory =
                        new DefaultDataSource.Factory(this, baseDataSourceFactory);
                    
                    MediaItem mediaItem = MediaItem.fromUri(urlToUse);

                    BaseMediaSource mediaSource;
                    // The source type is chosen from the URL text. HLS is used when ".m3u8"
                    // appears anywhere in it, otherwise a progressive source is used.
                    if (urlToUse.contains(".m3u8")) {
                        mediaSource =
                            new HlsMediaSource.Factory(dataSourceFactory)
                                .setAllowChunklessPreparation(true)
                                .createMediaSource(mediaItem);
                        Log.d("TvPlayerActivity", "Retry using HLS media source for .m3u8: " + urlToUse);
                    } else {
                        mediaSource =
                            new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(mediaItem);
                        Log.d("TvPlayerActivity", "Retry using Progressive media source for non-HLS: " + urlToUse);
                    }

                    // Clears the old items first so the player holds only the new source before
                    // prepare.
                    player.clearMediaItems();
                    player.setMediaSource(mediaSource);
                    player.prepare();
                    player.setPlayWhenReady(true);

                    // Recorded only when setup did not throw, so it reflects the URL actually
                    // handed to the player.
                    lastAttemptedUrl = urlToUse;
                    
                } catch (Exception error) {
                    String logMessage = "Error during optimized player retry for channel " + channelCheck;
                    if (urlToUse != null && !urlToUse.isEmpty()) {
                        logMessage += " | Retry URL: " + urlToUse;
                    }
                    if (originalUrl != null && !originalUrl.isEmpty()) {
                        logMessage += " | Original URL: " + originalUrl;
                    }
                    Log.e("TvPlayerActivity", logMessage, error);
                    
                    // Re-retries from a failure only while fewer than 13 attempts have been made
                    // and the session and channel are still current. This bounds the recursion
                    // started from inside the posted lambda.
                    if (currentRetryCount < 13 && 
                        sessionCheck.equals(retrySessionId) && 
                        channelCheck == retryChannelId && 
                        originalUrl != null && !originalUrl.isEmpty()) {
                            Log.w("TvPlayerActivity", "Retrying again with longer delay. URL: " + originalUrl);
                            retryPlayerWithAlternativeExtension(originalUrl);
                    }
                }
            }, delayToUse);
        }
    }
    
    /**
     * Initializes the removal modal components
     */
    private void initializeRemovalModal() {
        // Find modal layout
        modalRemoveReservation = findViewById(R.id.modal_remove_reservation);
        
        // Initialize TextViews
        textModalTitle = findViewById(R.id.text_modal_title);
        textModalMessage = findViewById(R.id.text_modal_message);
        
        // Initialize Buttons
        btnCancelarModalRemoval = findViewById(R.id.btn_cancelar_modal_removal);
        btnConfirmarModalRemoval = findViewById(R.id.btn_confirmar_modal_removal);
        
        // Hide modal initially
        if (modalRemoveReservation != null) {
            // Starts hidden so it neither covers the player nor takes D-pad focus until a
            // reservation is chosen.
            modalRemoveReservation.setVisibility(View.GONE);
        }
        
        // Set up button click handlers
        if (btnCancelarModalRemoval != null) {
            btnCancelarModalRemoval.setOnClickListener(v -> hideRemovalModal());
            btnCancelarModalRemoval.setFocusable(true);
        }
        
        if (btnConfirmarModalRemoval != null) {
            btnConfirmarModalRemoval.setOnClickListener(v -> confirmRemoveReservation());
            btnConfirmarModalRemoval.setFocusable(true);
        }
    }
    
    /**
     * Public method to show removal modal
     */
    public void showRemovalModal(Reservation reservation) {
        // Both the modal view and a reservation are required. Otherwise nothing is shown and
        // pendingRemovalReservation keeps its previous value.
        if (modalRemoveReservation != null && reservation != null) {
            pendingRemovalReservation = reservation;
            
            // Configure modal content
            String programTitle = reservation.getProgramTitle();
            // Times are shown as 24-hour HH:mm in the device locale. Start and end are epoch
            // milliseconds.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String startTime = timeFormat.format(new Date(reservation.getStartTime()));
            String endTime = timeFormat.format(new Date(reservation.getEndTime()));
            
            // Set custom message
            String message = String.format("Deseja remover o lembrete \"%s\" das %s-%s?", 
                programTitle, startTime, endTime);
            if (textModalMessage != null) {
                textModalMessage.setText(message);
            }
            
            // Show modal
            modalRemoveReservation.setVisibility(View.VISIBLE);
            modalRemoveReservation.bringToFront();
            
            // Set focus to cancel button immediately and ensure it gets focus with retry
            if (btnCancelarModalRemoval != null) {
                // Focus is requested after the modal has been laid out. A second attempt 100 ms
                // later covers TV devices where the first request is ignored.
                btnCancelarModalRemoval.post(() -> {
                    // Ensure the button can receive focus in TV mode
                    btnCancelarModalRemoval.setFocusable(true);
                    btnCancelarModalRemoval.setFocusableInTouchMode(true);
                    
                    btnCancelarModalRemoval.requestFocus();
                    
                    // Retry focus if it doesn't work the first time in TV mode
                    btnCancelarModalRemoval.postDelayed(() -> {
                        if (!btnCancelarModalRemoval.hasFocus()) {
                            btnCancelarModalRemoval.requestFocus();
                            Log.d("TvPlayerActivity", "Retry focus on cancel button");
                        }
                    }, 100);
                });
            }
            
            Log.d("TvPlayerActivity", "Showing removal modal for: " + programTitle);
        } else {
            Log.e("TvPlayerActivity", "Cannot show removal modal: modal or reservation is null");
        }
    }
    
    /**
     * Hide the removal modal
     */
    private void hideRemovalModal() {
        if (modalRemoveReservation != null) {
            modalRemoveReservation.setVisibility(View.GONE);
        }
        
        // Clear pending reservation
        pendingRemovalReservation = null;
        
        // Restore focus to the schedule list if it's active
        if (isScheduleActive && channelGridView != null) {
            // Posted so the grid regains focus after the modal has gone, returning D-pad
            // navigation to the schedule list.
            channelGridView.post(() -> {
                channelGridView.requestFocus();
                Log.d("TvPlayerActivity", "Focus restored to schedule list after modal close");
            });
        }
        
        Log.d("TvPlayerActivity", "Removal modal hidden");
    }
    
    /**
     * Confirm and execute the reservation removal
     */
    private void confirmRemoveReservation() {
        // Copied into a local because hideRemovalModal nulls the field, possibly before the
        // background thread reads it.
        Reservation reservationToRemove = pendingRemovalReservation;
        if (reservationToRemove != null && reservationManager != null) {
            // Execute removal in background thread
            new Thread(() -> {
                try {
                    // Delete through the database by channel and start time
                    if (database != null && database.reservationDao() != null) {
                        // Deletes every row matching this channel and start time, so deletedRows
                        // can exceed 1.
                        int deletedRows = database.reservationDao().deleteByChannelAndTime(
                            reservationToRemove.getChannelId(), 
                            reservationToRemove.getStartTime());
                        
                        // Adapter and view changes must run on the main thread, so the result is
                        // posted back.
                        runOnUiThread(() -> {
                            Log.d("TvPlayerActivity", "Reservation removed successfully: " + 
                                reservationToRemove.getProgramTitle() + 
                                " (" + deletedRows + " records deleted)");
                            
                            // Remove the item from the adapter immediately for visual feedback
                            if (isScheduleActive && epgScheduleAdapter != null) {
                                epgScheduleAdapter.removeReservation(reservationToRemove);
                            }
                            
                            // Hide modal after confirmation
                            hideRemovalModal();
                        });
                    }
                } catch (Exception e) {
                    Log.e("TvPlayerActivity", "Error removing reservation", e);
                    // The modal is closed on error as well, so the user is never left stuck in it.
                    runOnUiThread(() -> {
                        // Hide modal even on error
                        hideRemovalModal();
                    });
                }
            }).start();
        } else {
            Log.w("TvPlayerActivity", "Cannot confirm removal: no pending reservation or reservation manager");
            hideRemovalModal();
        }
    }

    /**
     * Initializes the notification modal components
     */
    private void initializeNotificationModal() {
        // Find modal layout
        modalNotificationReservation = findViewById(R.id.modal_notification_reservation);
        
        // Initialize TextViews
        textNotificationTitle = findViewById(R.id.text_notification_title);
        textNotificationMessage = findViewById(R.id.text_notification_message);
        
        // Initialize Buttons
        btnNaoNotification = findViewById(R.id.btn_nao_notification);
        btnSimNotification = findViewById(R.id.btn_sim_notification);
        
        // Hide modal initially
        if (modalNotificationReservation != null) {
            // Hidden until a reservation comes due.
            modalNotificationReservation.setVisibility(View.GONE);
        }
        
        // Set up button click handlers
        if (btnNaoNotification != null) {
            btnNaoNotification.setOnClickListener(v -> hideNotificationModal());
            btnNaoNotification.setFocusable(true);
        }
        
        if (btnSimNotification != null) {
            btnSimNotification.setOnClickListener(v -> switchToReservationChannel());
            btnSimNotification.setFocusable(true);
        }
        
        // Start the notification monitoring
        startReservationMonitoring();
    }
    
    /**
     * Starts monitoring reservations for notifications
     */
    private void startReservationMonitoring() {
        // Needs reservationManager and notificationHandler to exist before this call. If either is
        // null, monitoring never starts and is not retried.
        if (reservationManager != null && notificationHandler != null) {
            notificationRunnable = new Runnable() {
                @Override
                public void run() {
                    // Get current time + 15 seconds
                    long currentTime = System.currentTimeMillis();
                    // The window is 10 to 20 seconds ahead. For example, at now = 100000 the query
                    // covers 110000 to 120000.
                    long targetTime = currentTime + 15000; // 15 seconds from now
                    
                    // Check for reservations that start around this time (±5 seconds)
                    long timeWindowStart = targetTime - 5000; // 5 seconds before
                    long timeWindowEnd = targetTime + 5000;   // 5 seconds after
                    
                    reservationManager.getReservationsInTimeWindow(timeWindowStart, timeWindowEnd, 
                        new ReservationManager.ReservationCallback<List<Reservation>>() {
                            @Override
                            public void onSuccess(List<Reservation> result) {
                                if (result != null && !result.isEmpty()) {
                                    // Found a reservation to notify about
                                    Reservation reservation = result.get(0);
                                    
                                    // Notify only if the reservation starts within the next 20 seconds
                                    long timeDiff = reservation.getStartTime() - currentTime;
                                    // Accepts a start time at most 20 s ahead and still in the
                                    // future, measured from the time captured before the query.
                                    boolean shouldHaveAppearedRecently = timeDiff <= 20000 && timeDiff > 0;
                                    
                                    if (shouldHaveAppearedRecently) {
                                        showNotificationModal(reservation);
                                        // No reschedule here. Polling stops while the modal is up
                                        // and only resumes if something posts notificationRunnable
                                        // again.
                                        return; // Stop checking, let the modal show
                                    }
                                }
                                
                                // Continue checking every 30 seconds
                                if (notificationHandler != null && notificationRunnable != null) {
                                    // Polls every 30 s. The null checks stop the loop once
                                    // onDestroy has cleared the handler or runnable.
                                    notificationHandler.postDelayed(notificationRunnable, 30000);
                                }
                            }

                            @Override
                            public void onError(Exception error) {
                                Log.e("TvPlayerActivity", "Error checking reservations for notification", error);
                                // Continue checking after error
                                if (notificationHandler != null && notificationRunnable != null) {
                                    notificationHandler.postDelayed(notificationRunnable, 30000);
                                }
                            }
                        });
                }
            };
            
            // Start monitoring after 5 seconds
            notificationHandler.postDelayed(notificationRunnable, 5000);
        }
    }

}
