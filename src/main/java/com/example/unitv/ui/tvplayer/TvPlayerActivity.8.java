package com.example.unitv.ui.tvplayer;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.leanback.widget.VerticalGridView;

import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.ReservationManager;

import java.util.ArrayList;
import java.util.List;

public class TvPlayerActivity extends BaseActivity implements
        TvChannelAdapter.OnChannelClickListener,
        EpgDaysAdapter.OnDayClickListener,
        EpgProgramsAdapter.OnProgramClickListener,
        TvCategoryAdapter.OnCategoryClickListener {

    // Database
    private AppDatabase database;

    // Managers
    private ReservationManager reservationManager;

    // Adapters
    private TvCategoryAdapter categoryAdapter;
    private TvChannelAdapter channelAdapter;

    private int currentChannelId = -1;

    private Category currentFocusedCategory = null; // Category currently having focus
    private Category selectedCategory = null; // Category that actually filtered the channels (after click)
    private boolean isApplyingCategoryFilter = false;
    private boolean justAppliedCategoryFilter = false;
    private boolean isAdultContentMode = false;
    private String sourceCategoryId = null;
    private String sourceCategoryName = null;

    // Search
    private boolean isSearchActive = false;
    private String currentSearchQuery = "";
    private Handler searchHandler;
    private Runnable searchRunnable;
    private Thread currentSearchThread; // Reference to current search thread for immediate cancellation
    private boolean isUpdatingSearchTextProgrammatically = false;

    // Schedule mode
    private boolean isScheduleActive = false;

    // EPG
    private EpgScheduleAdapter epgScheduleAdapter;

    // Interface elements
    private View includeChannels, includeSearch;
    private EditText searchEditText;
    private VerticalGridView channelGridView;

    /**
     * Safe to run more than once, because setOnClickListener replaces any earlier listener. The
     * search view must be present, or nothing is set up. Note that each run also adds another
     * TextWatcher.
     */
    private void initializeVirtualKeyboard() {
        // Initialize search EditText if not already initialized
        if (includeSearch != null && searchEditText == null) {
            searchEditText = includeSearch.findViewById(R.id.editTextText_tv);
        }

        if (includeSearch == null || searchEditText == null) {
            return; // Cannot initialize without required views
        }

        // Initialize numpad buttons (0-9)
        setupLetterButton(R.id.zero_btn_tv, "0");
        setupLetterButton(R.id.one_btn_tv, "1");
        setupLetterButton(R.id.two_btn_tv, "2");
        setupLetterButton(R.id.three_btn_tv, "3");
        setupLetterButton(R.id.four_btn_tv, "4");
        setupLetterButton(R.id.five_btn_tv, "5");
        setupLetterButton(R.id.six_btn_tv, "6");
        setupLetterButton(R.id.seven_btn_tv, "7");
        setupLetterButton(R.id.eight_btn_tv, "8");
        setupLetterButton(R.id.nine_btn_tv, "9");

        // Initialize letter buttons (A-Z)
        setupLetterButton(R.id.a_btn_tv, "A");
        setupLetterButton(R.id.b_btn_tv, "B");
        setupLetterButton(R.id.c_btn_tv, "C");
        setupLetterButton(R.id.d_btn_tv, "D");
        setupLetterButton(R.id.e_btn_tv, "E");
        setupLetterButton(R.id.f_btn_tv, "F");
        setupLetterButton(R.id.g_btn_tv, "G");
        setupLetterButton(R.id.h_btn_tv, "H");
        setupLetterButton(R.id.i_btn_tv, "I");
        setupLetterButton(R.id.j_btn_tv, "J");
        setupLetterButton(R.id.k_btn_tv, "K");
        setupLetterButton(R.id.l_btn_tv, "L");
        setupLetterButton(R.id.m_btn_tv, "M");
        setupLetterButton(R.id.n_btn_tv, "N");
        setupLetterButton(R.id.o_btn_tv, "O");
        setupLetterButton(R.id.p_btn_tv, "P");
        setupLetterButton(R.id.q_btn_tv, "Q");
        setupLetterButton(R.id.r_btn_tv, "R");
        setupLetterButton(R.id.s_btn_tv, "S");
        setupLetterButton(R.id.t_btn_tv, "T");
        setupLetterButton(R.id.u_btn_tv, "U");
        setupLetterButton(R.id.v_btn_tv, "V");
        setupLetterButton(R.id.w_btn_tv, "W");
        setupLetterButton(R.id.x_btn_tv, "X");
        setupLetterButton(R.id.y_btn_tv, "Y");
        setupLetterButton(R.id.z_btn_tv, "Z");

        // Initialize special buttons
        setupSpecialButton(R.id.space_btn_tv, " ");  // Space button
        // null means backspace and an empty string means clear all. setupSpecialButton tells them
        // apart by this difference.
        setupSpecialButton(R.id.backspace_btn_tv, null);  // Backspace (no text to insert)
        setupSpecialButton(R.id.trash_btn_tv, "");     // Clear all (empty text to insert)

        // Set up real-time search text observation
        setupSearchTextListener();

    }

    private void setupLetterButton(int buttonId, String letter) {
        if (includeSearch == null) return;

        View button = includeSearch.findViewById(buttonId);
        if (button == null) return;

        button.setOnClickListener(v -> {
            if (searchEditText != null && letter != null) {
                appendTextToEditText(letter);
            }
        });


    }

    private void setupSpecialButton(int buttonId, String specialText) {
        if (includeSearch == null) return;

        View button = includeSearch.findViewById(buttonId);
        if (button == null) return;

        button.setOnClickListener(v -> {
            if (searchEditText != null) {
                if (specialText == null) {
                    // Backspace button - remove character before cursor
                    backspaceEditText();
                } else if (specialText.isEmpty()) {
                    // Clear all button
                    clearEditText();
                } else {
                    // Regular special button (like space)
                    appendTextToEditText(specialText);
                }
            }
        });


    }

    private void appendTextToEditText(String text) {
        if (searchEditText == null || text == null) return;

        try {
            // Get current cursor position
            int cursorPosition = searchEditText.getSelectionStart();
            // A negative selection means no cursor, so text goes at the end. For "AB" with no
            // cursor, inserting "C" gives "ABC" and the cursor sits at 3.
            if (cursorPosition < 0) {
                // If no valid cursor position, append to end
                cursorPosition = searchEditText.getText().length();
            }

            // Get current text
            String currentText = searchEditText.getText().toString();

            // Insert text at cursor position
            String newText = currentText.substring(0, cursorPosition) + text + currentText.substring(cursorPosition);
            // setText fires the TextWatcher and may trigger a search. The cursor is then moved
            // right after the inserted text.
            searchEditText.setText(newText);

            // Move cursor to after the inserted text
            int newCursorPosition = cursorPosition + text.length();
            if (newCursorPosition <= newText.length()) {
                searchEditText.setSelection(newCursorPosition);
            }

            Log.d("TvPlayerActivity", "Appended '" + text + "' to search text. New text: '" + newText + "'");

        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Error appending text to EditText", e);
        }
    }

    private void backspaceEditText() {
        if (searchEditText == null) return;

        try {
            // Get current cursor position
            int cursorPosition = searchEditText.getSelectionStart();
            if (cursorPosition < 0) {
                // If no valid cursor position, work at end
                cursorPosition = searchEditText.getText().length();
            }

            // Get current text
            String currentText = searchEditText.getText().toString();

            // Only remove if there's text and cursor is not at start
            if (currentText.length() > 0 && cursorPosition > 0) {
                // Remove character before cursor
                String newText = currentText.substring(0, cursorPosition - 1) + currentText.substring(cursorPosition);
                searchEditText.setText(newText);

                // Move cursor back one position
                int newCursorPosition = cursorPosition - 1;
                if (newCursorPosition >= 0 && newCursorPosition <= newText.length()) {
                    searchEditText.setSelection(newCursorPosition);
                }

                Log.d("TvPlayerActivity", "Backspace applied. New text: '" + newText + "'");
            }

        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Error applying backspace to EditText", e);
        }
    }

    private void clearEditText() {
        if (searchEditText == null) return;

        try {
            searchEditText.setText("");
            searchEditText.setSelection(0);

            Log.d("TvPlayerActivity", "Search text cleared");

        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Error clearing EditText", e);
        }
    }

    /**
     * Clear search text without triggering TextWatcher (to avoid redundant updateChannels calls)
     */
    private void clearSearchTextSilently() {
        // The flag is reset in finally, so an error during setText cannot leave the TextWatcher
        // muted.
        if (searchEditText == null) return;

        try {
            // Temporarily disable TextWatcher by using a flag
            isUpdatingSearchTextProgrammatically = true;

            searchEditText.setText("");
            searchEditText.setSelection(0);

            Log.d("TvPlayerActivity", "Search text cleared silently (without triggering TextWatcher)");

        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Error clearing EditText silently", e);
        } finally {
            isUpdatingSearchTextProgrammatically = false;
        }
    }

    /**
     * Clear all search state and force the channels interface visible
     */
    private void forceSearchReset() {
        Log.d("TvPlayerActivity", "Force search reset - clearing all search state");

        // Cancel any ongoing search thread
        if (currentSearchThread != null && currentSearchThread.isAlive()) {
            currentSearchThread.interrupt();
            Log.d("TvPlayerActivity", "Cancelled search thread during force reset");
        }

        // Cancel any pending debounced search
        if (searchHandler != null && searchRunnable != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }

        isSearchActive = false;
        currentSearchQuery = "";

        // Clears quietly so no empty-text search runs and hides the grid after this method has
        // just chosen what is visible.
        clearSearchTextSilently();
        stopSearch();

        if (includeChannels != null && includeSearch != null) {
            includeChannels.setVisibility(View.VISIBLE);
            includeSearch.setVisibility(View.GONE);
            Log.d("TvPlayerActivity", "Force search reset - channels interface forced visible, search hidden");
        }

        Log.d("TvPlayerActivity", "Force search reset completed");
    }

    /**
     * Clear both search and schedule states
     */
    private void forceCompleteReset() {
        Log.d("TvPlayerActivity", "Force complete reset - clearing all special states");

        // Search is reset before schedule mode is stopped.
        forceSearchReset();
        stopSchedule();

        Log.d("TvPlayerActivity", "Force complete reset completed");
    }

    /**
     * Setup TextWatcher for real-time search text observation with debounced search
     */
    private void setupSearchTextListener() {
        if (searchEditText == null) return;

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not used - afterTextChanged is more appropriate
            }

            // Every edit lands here: keypad taps, backspace, clear and direct typing. A
            // programmatic clear is skipped through the flag, so it cannot cause a search. Text is
            // trimmed, so spaces alone count as empty.
            @Override
            public void afterTextChanged(Editable s) {
                // Skip if we're updating the text programmatically
                if (isUpdatingSearchTextProgrammatically) {
                    Log.d("TvPlayerActivity", "Ignoring programmatic text change");
                    return;
                }

                String searchText = s.toString().trim();
                Log.d("TvPlayerActivity", "Search text changed: '" + searchText + "' - scheduling debounced search");

                // Cancel any existing search runnable
                if (searchHandler != null && searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }

                // Create new search runnable
                searchRunnable = () -> {
                    Log.d("TvPlayerActivity", "Executing debounced search for: '" + searchText + "'");
                    if (!searchText.isEmpty()) {
                        startSearch(searchText);
                    } else {
                        clearSearchButKeepInterfacesVisible();
                    }
                };

                // Schedule search with delay for debounce
                if (searchHandler != null) {
                    // A non-empty query waits 300 ms, so typing "ABC" quickly runs one search for
                    // "ABC" and not three. Empty text runs at once, which hides the grid with no
                    // delay. If searchHandler is null, nothing is posted or run.
                    if (!searchText.isEmpty()) {
                        // Delay for typing (300ms)
                        searchHandler.postDelayed(searchRunnable, 300);
                    } else {
                        // Immediate for empty search
                        searchRunnable.run();
                    }
                }
            }
        });
    }

    /**
     * Start search with the given query, sorting results by channel number
     */
    private void startSearch(String searchQuery) {
        if (searchQuery == null || searchQuery.trim().isEmpty()) {
            return;
        }

        // Prevent redundant searches for the same query
        if (searchQuery.equals(currentSearchQuery) && isSearchActive) {
            if (currentSearchThread == null || !currentSearchThread.isAlive()) {
                Log.d("TvPlayerActivity", "Search for '" + searchQuery + "' already completed, skipping");
                return;
            }
        }

        Log.d("TvPlayerActivity", "Starting search for: '" + searchQuery + "' (previous: '" + currentSearchQuery + "')");

        // Cancel any existing search thread
        if (currentSearchThread != null && currentSearchThread.isAlive()) {
            currentSearchThread.interrupt();
            Log.d("TvPlayerActivity", "Cancelled previous search thread for '" + currentSearchQuery + "'");
        }

        // Update search query
        currentSearchQuery = searchQuery;

        // Set search as active
        isSearchActive = true;

        // Initialize full keyboard if needed
        if (searchEditText != null && includeSearch != null && includeSearch.findViewById(R.id.a_btn_tv) != null) {
            // Check if keys are already set up by checking if first button has listener
            View firstButton = includeSearch.findViewById(R.id.a_btn_tv);
            // Only starts the keyboard setup when the A key has no click listener yet, so this
            // call runs once and later searches skip it. The worker thread hands straight back to
            // the UI thread, so all view work still happens on the main thread.
            if (!firstButton.hasOnClickListeners()) {
                new Thread(() -> {
                    try {
                        runOnUiThread(() -> {
                            initializeVirtualKeyboard();
                        });
                    } catch (Exception e) {
                        Log.w("TvPlayerActivity", "Could not complete full keyboard initialization", e);
                    }
                }).start();
            }
        }

        // Ensure both interfaces are visible for search results
        if (includeChannels != null && includeSearch != null) {
            includeSearch.setVisibility(View.VISIBLE);
            includeChannels.setVisibility(View.VISIBLE);

            Log.d("TvPlayerActivity", "Search active - both interfaces visible: channels=" +
                    includeChannels.getVisibility() + ", search=" +
                    includeSearch.getVisibility());
        }

        // Start new search thread
        currentSearchThread = new Thread(() -> {
            try {
                // Check if thread was interrupted before starting expensive operation
                if (Thread.currentThread().isInterrupted()) {
                    Log.d("TvPlayerActivity", "Search thread interrupted before database query");
                    return;
                }

                // Search using non-adult channels only
                if (database != null) {
                    // Matches anywhere in the text. For "globo" the pattern is "%globo%". Only the
                    // query is lowercased here, so whether case is ignored depends on the DAO
                    // query.
                    String wildcardQuery = "%" + searchQuery.toLowerCase() + "%";
                    List<LiveStream> filteredChannels = database.liveStreamDao().searchChannelsNonAdult(wildcardQuery);

                    // Check if thread was interrupted after expensive operation
                    if (Thread.currentThread().isInterrupted()) {
                        Log.d("TvPlayerActivity", "Search thread interrupted after database query");
                        return;
                    }

                    // Sort channels by channel number
                    if (filteredChannels != null && !filteredChannels.isEmpty()) {
                        try {
                            // Sorts in place by getNum() in ascending order. If sorting fails, the
                            // unsorted list is still shown.
                            filteredChannels.sort((first, second) -> {
                                int numFirst = first.getNum();
                                int numSecond = second.getNum();
                                return Integer.compare(numFirst, numSecond);
                            });
                            Log.d("TvPlayerActivity", "Search results sorted by channel number (" + filteredChannels.size() + " channels)");
                        } catch (Exception e) {
                            Log.w("TvPlayerActivity", "Error sorting search results by channel number", e);
                            // Continue with unsorted results
                        }
                    }

                    runOnUiThread(() -> {
                        // Ensure we're using the correct GridView reference
                        ensureCorrectChannelGridViewReference();

                        // Safety check
                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in search results");
                            return;
                        }

                        if (filteredChannels != null && !filteredChannels.isEmpty()) {
                            Log.d("TvPlayerActivity", "Search found " + filteredChannels.size() + " channels for: '" + searchQuery + "'");

                            // Update adapter with filtered results
                            channelAdapter.updateChannels(filteredChannels);

                            // Force adapter update on the correct GridView
                            forceAdapterUpdateOnCorrectGridView();

                            // Ensure both interfaces remain visible after updating search results
                            if (includeChannels != null && includeSearch != null) {
                                includeSearch.setVisibility(View.VISIBLE);
                                includeChannels.setVisibility(View.VISIBLE);

                                Log.d("TvPlayerActivity", "After updating search results - both visible: channels=" +
                                        includeChannels.getVisibility() + ", search=" +
                                        includeSearch.getVisibility());
                            }

                            // Update title with search results
                            updateChannelListTitle("Busca: \"" + searchQuery + "\" (" + filteredChannels.size() + " canais)");

                            // Highlight current playing channel if in filtered list
                            if (currentChannelId != -1) {
                                channelAdapter.setCurrentChannel(currentChannelId);
                            }

                            // Debug the search results display
                            debugSearchResultsDisplay(filteredChannels.size());

                        } else {
                            Log.d("TvPlayerActivity", "No channels found for search: '" + searchQuery + "'");

                            // Clear adapter when no results
                            channelAdapter.updateChannels(new ArrayList<>());

                            // Force adapter update on the correct GridView even when empty
                            forceAdapterUpdateOnCorrectGridView();

                            // Ensure both interfaces remain visible even with no results
                            if (includeChannels != null && includeSearch != null) {
                                includeSearch.setVisibility(View.VISIBLE);
                                includeChannels.setVisibility(View.VISIBLE);

                                Log.d("TvPlayerActivity", "After empty search results - both visible: channels=" +
                                        includeChannels.getVisibility() + ", search=" +
                                        includeSearch.getVisibility());
                            }

                            // Update title for no results
                            updateChannelListTitle("Busca: \"" + searchQuery + "\" (nenhum canal encontrado)");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error performing search", e);
                runOnUiThread(() -> {
                    // Safety check for null adapter
                    if (channelAdapter != null) {
                        // Clear adapter on error
                        channelAdapter.updateChannels(new ArrayList<>());

                        // Force adapter update on the correct GridView even on error
                        forceAdapterUpdateOnCorrectGridView();

                        // Ensure both interfaces remain visible even on error
                        if (includeChannels != null && includeSearch != null) {
                            includeSearch.setVisibility(View.VISIBLE);
                            includeChannels.setVisibility(View.VISIBLE);

                            Log.d("TvPlayerActivity", "After search error - both visible: channels=" +
                                    includeChannels.getVisibility() + ", search=" +
                                    includeSearch.getVisibility());
                        }

                        // Show error title
                        updateChannelListTitle("Erro na busca");
                    }
                });
            }
        });

        currentSearchThread.start();
    }

    /**
     * Stop search and reset the channel list title
     */
    private void stopSearch() {
        Log.d("TvPlayerActivity", "Stopping search - isActive: " + isSearchActive);

        boolean wasSearchActive = isSearchActive;
        isSearchActive = false;
        currentSearchQuery = "";

        // Only reset the title if search was actually active
        if (wasSearchActive) {
            updateChannelListTitle("Lista de canais");
        }
    }

    /**
     * Show schedule interface with future reservations
     */
    private void showScheduleInterface() {
        Log.d("TvPlayerActivity", "Showing schedule interface with future reservations");

        // Reset any search state first
        forceSearchReset();

        // Cancel any category focus timers to prevent conflicts
        cancelCategoryFocusFilter();

        // Ensure channels interface is visible (scheduled interface is displayed in GridView of channels)
        // Do this AFTER force reset to ensure interface is ready
        showChannelsInterface();

        // Set schedule as active to prevent interference from category focus changes
        isScheduleActive = true;

        // Update channel list title for schedule mode
        updateChannelListTitle("Agendamentos futuros");

        // Load future reservations asynchronously and display in GridView of channels
        if (reservationManager != null && channelGridView != null) {
            // Now is taken when the call starts, so a reservation that begins during the load
            // still counts.
            reservationManager.getFutureReservations(System.currentTimeMillis(), new ReservationManager.ReservationCallback<List<Reservation>>() {
                @Override
                public void onSuccess(List<Reservation> reservations) {
                    runOnUiThread(() -> {
                        // Double-check we're still in schedule mode before updating UI
                        if (epgScheduleAdapter != null && channelGridView != null && isScheduleActive) {
                            // Update the adapter with the reservations data
                            epgScheduleAdapter.updateReservations(reservations);

                            // Set the adapter on the existing ChannelGridView
                            channelGridView.setAdapter(epgScheduleAdapter);

                            // Null reservations are logged as 0.
                            Log.d("TvPlayerActivity", "Schedule interface loaded with " + (reservations != null ? reservations.size() : 0) + " future reservations");
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    Log.e("TvPlayerActivity", "Error loading future reservations", e);
                    runOnUiThread(() -> {
                        // Still show empty state and update title - but only if still in schedule mode
                        if (epgScheduleAdapter != null && channelGridView != null && isScheduleActive) {
                            epgScheduleAdapter.updateReservations(new ArrayList<>());
                            channelGridView.setAdapter(epgScheduleAdapter);
                            updateChannelListTitle("Agendamentos futuros (erro ao carregar)");
                        }
                    });
                }
            });
        }
    }

    /**
     * Stop schedule and restore channel adapter
     */
    private void stopSchedule() {
        Log.d("TvPlayerActivity", "Stopping schedule - isActive: " + isScheduleActive);

        // The old value is kept so the adapter swap and title reset happen only when leaving an
        // active schedule. A second call changes nothing.
        boolean wasScheduleActive = isScheduleActive;
        isScheduleActive = false;

        // Only clean up if schedule was actually active
        if (wasScheduleActive) {
            // Switch back to channel adapter if needed
            if (channelGridView != null && channelAdapter != null) {
                channelGridView.setAdapter(channelAdapter);
                updateChannelListTitle("Lista de canais");

                Log.d("TvPlayerActivity", "Switched back to channel adapter");
            }
        }
    }

    /**
     * Clear search but keep the search interface visible (channels hidden until text is typed)
     */
    private void clearSearchButKeepInterfacesVisible() {
        Log.d("TvPlayerActivity", "Clearing search - hiding channels list until text is typed");

        // Cancel any ongoing search thread
        if (currentSearchThread != null && currentSearchThread.isAlive()) {
            currentSearchThread.interrupt();
            Log.d("TvPlayerActivity", "Cancelled search thread during clear");
        }

        // Set search as active to show search interface
        isSearchActive = true;
        currentSearchQuery = "";

        // Show only keyboard, hide channels grid until something is typed
        if (includeChannels != null && includeSearch != null) {
            includeSearch.setVisibility(View.VISIBLE); // Keep keyboard visible
            includeChannels.setVisibility(View.GONE);  // Hide channels grid

            Log.d("TvPlayerActivity", "After clearing search - only search visible: channels=" +
                    includeChannels.getVisibility() + ", search=" +
                    includeSearch.getVisibility());
        }
    }

    /**
     * Pre-layout the search interface so it opens without delay
     */
    private void optimizeSearchInterface() {
        if (includeSearch != null) {
            Log.d("TvPlayerActivity", "Aggressively pre-optimizing search interface for instant access");

            try {
                // Pre-layout the search interface to eliminate first-load delay
                includeSearch.setVisibility(View.INVISIBLE); // Hidden but measured
                // UNSPECIFIED lets the panel measure at its natural size with no parent limits.
                includeSearch.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                includeSearch.requestLayout();

                // Pre-initialize the virtual keyboard now (instead of on first search)
                if (searchEditText == null) {
                    initializeVirtualKeyboardLightweight(); // Use lightweight version for pre-optimization
                }

                // Set back to GONE (normal state when not searching)
                includeSearch.setVisibility(View.GONE);

                Log.d("TvPlayerActivity", "Search interface aggressively pre-optimized - ready for instant activation");
            } catch (Exception e) {
                Log.w("TvPlayerActivity", "Aggressive search interface optimization failed (non-critical)", e);

                // Fallback to at least initialize the keyboard
                if (searchEditText == null) {
                    initializeVirtualKeyboard();
                }
            }
        }
    }

    /**
     * Show playback channels
     */
    private void showPlaybackChannels() {
        // Clear category selection since we're not filtering by category
        selectedCategory = null;
        sourceCategoryId = null;
        sourceCategoryName = null;

        // Reset focus tracking since we're not in category navigation
        currentFocusedCategory = null;
        isApplyingCategoryFilter = false;
        justAppliedCategoryFilter = false;

        // Update channel list title with "Adulto" prefix if in adult mode
        String adultPrefix = isAdultContentMode ? "Adulto > " : "";
        updateChannelListTitle(adultPrefix + "Playback");

        // Update category adapter to remove selection highlight
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedCategory(null);
        }

        // Ensure channels interface is visible
        showChannelsInterface();

        // Filter and show playback channels instantly
        filterChannelsByPlaybackInstant();
    }
}
