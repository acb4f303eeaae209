package com.example.unitv.ui.tvplayer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.ContentFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Channel browser screen: a category list, menu items and a paged channel grid. Focus on a
 * category or menu item schedules a delayed action, and clicks apply it at once. All fields are
 * read and written on the main thread; only the database query runs on a background thread.
 */
public class TvPlayerActivity extends BaseActivity
        implements TvChannelAdapter.OnChannelClickListener,
        EpgDaysAdapter.OnDayClickListener, EpgProgramsAdapter.OnProgramClickListener,
        TvCategoryAdapter.OnCategoryClickListener {

    private VerticalGridView channelGridView;
    private VerticalGridView categoryGridView;
    private List<LiveStream> channelList;
    private TvCategoryAdapter categoryAdapter;
    private TvChannelAdapter channelAdapter;
    private TextView tituloListaCanais;
    private EditText searchEditText;
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMorePages = true;

    private View itemList;
    private TextView textPlayback;
    private View favorites;
    private View searchItem;
    private View scheduleItem;

    private View includeChannels;
    private View includeSearch;

    private Handler categoryFocusHandler;
    private Runnable categoryFocusRunnable;
    private Handler menuFocusHandler;
    private Runnable menuFocusRunnable;
    private int currentChannelId = -1;
    private Category currentFocusedCategory = null;
    private String currentFocusedMenuAction = null;
    private Category selectedCategory = null;
    private boolean isApplyingCategoryFilter = false;
    private boolean justAppliedCategoryFilter = false;
    private boolean isAdultContentMode = false;

    private AppDatabase database;

    private String sourceCategoryId = null;
    private String sourceCategoryName = null;

    private boolean isSearchActive = false;
    private boolean isScheduleActive = false;

    @Override
    public void onCategoryClick(Category category) {
        // A null category or a blank ID is ignored, and nothing is reset.
        if (category == null) {
            return;
        }

        if (category.getCategoryId() == null || category.getCategoryId().trim().isEmpty()) {
            return;
        }

        // A click applies the filter at once, with no debounce. The pending focus timer is
        // cancelled so it cannot apply a different category afterwards.
        forceSearchReset();

        showChannelsInterface();

        if (categoryFocusHandler != null && categoryFocusRunnable != null) {
            categoryFocusHandler.removeCallbacks(categoryFocusRunnable);
        }
        // The click path does not set the settle guard, so category focus changes work again right
        // away.
        isApplyingCategoryFilter = false;

        selectedCategory = category;
        currentFocusedCategory = category;

        String cleanCategoryName = ContentFilter.cleanCategoryName(category.getCategoryName());
        String displayText = isAdultContentMode ? "Adulto > " + cleanCategoryName : cleanCategoryName;
        updateChannelListTitle(displayText);

        filterChannelsByCategory(category.getCategoryId());

        if (categoryAdapter != null) {
            categoryAdapter.setSelectedCategory(category.getCategoryId());
        }
    }

    private void updateChannelListTitle(String text) {
        if (tituloListaCanais != null && text != null) {
            // Posted to the UI thread because filter callbacks can call this from anywhere. The
            // text is cleaned a second time here, which also covers the fixed titles.
            runOnUiThread(() -> {
                String cleanText = ContentFilter.cleanCategoryName(text);
                tituloListaCanais.setText(cleanText);
                Log.d("TvPlayerActivity", "Updated channel list title to: " + cleanText);
            });
        } else {
            Log.w("TvPlayerActivity", "Cannot update channel list title - tituloListaCanais: " + (tituloListaCanais != null) + ", titleText: " + text);
        }
    }

    private void filterChannelsByCategory(String categoryId) {
        currentPage = 0;
        isLoading = true;
        hasMorePages = true;

        // The query runs off the main thread. If database is null, nothing is posted back, so
        // isLoading stays true until another load resets it.
        new Thread(() -> {
            try {
                if (database != null) {
                    List<LiveStream> filteredChannels = database.liveStreamDao().getByCategory(categoryId);

                    // Results are applied on the UI thread, so by then the activity may be gone; a
                    // null channelAdapter is taken as that case.
                    runOnUiThread(() -> {
                        isLoading = false;

                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByCategory - Activity may have been destroyed");
                            return;
                        }

                        if (filteredChannels != null && !filteredChannels.isEmpty()) {
                            channelAdapter.updateChannels(filteredChannels);
                            // A category is loaded in one query, so paging is switched off for it.
                            hasMorePages = false;

                            if (currentChannelId != -1) {
                                channelAdapter.setCurrentChannel(currentChannelId);
                            }

                            Log.d("TvPlayerActivity", "Category filter updated adapter with " + filteredChannels.size() + " channels");

                            // A search that opened while the query was running can hide the
                            // channel grid; it is shown again so the new results can be seen.
                            if (includeChannels != null && includeChannels.getVisibility() != View.VISIBLE) {
                                Log.w("TvPlayerActivity", "Channel interface was hidden after category filter - forcing visible");
                                includeChannels.setVisibility(View.VISIBLE);

                                if (includeSearch != null && includeSearch.getVisibility() == View.VISIBLE) {
                                    includeSearch.setVisibility(View.GONE);
                                    Log.d("TvPlayerActivity", "Hidden search interface to show channels");
                                }
                            }

                            // Scroll to the playing channel if it is in this category, else to the
                            // top. For example, if currentChannelId is 1205 and it sits at index
                            // 3, position 3 is used.
                            int targetPosition = 0;
                            if (currentChannelId != -1) {
                                boolean found = false;
                                for (int i = 0; i < filteredChannels.size(); i++) {
                                    if (filteredChannels.get(i).getStreamId() == currentChannelId) {
                                        targetPosition = i;
                                        found = true;
                                        Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " found in category filter at position " + i);
                                        break;
                                    }
                                }
                                if (!found) {
                                    Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " not found in category filter");
                                }
                            }

                            int finalTargetPosition = targetPosition;
                            // Posted so the scroll runs after the adapter update has been laid
                            // out.
                            channelGridView.post(() -> {
                                channelGridView.scrollToPosition(finalTargetPosition);
                            });
                        } else {
                            // channelAdapter was already checked above in this callback, so this
                            // branch only handles the empty or null result.
                            if (channelAdapter == null) {
                                Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByCategory (empty list) - Activity may have been destroyed");
                                return;
                            }
                            channelAdapter.updateChannels(new ArrayList<>());
                            hasMorePages = false;
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error filtering channels by category", e);
                e.printStackTrace();
                // On failure only the paging flags are reset; the grid keeps its previous
                // contents.
                runOnUiThread(() -> {
                    isLoading = false;
                    hasMorePages = false;
                });
            }
        }).start();
    }

    /**
     * Same load as filterChannelsByCategory, but onComplete runs after the grid is updated,
     * whether the result is empty or the query fails. It does not run when the database is null or
     * the adapter is gone.
     */
    private void filterChannelsByCategoryWithCallback(String categoryId, Runnable onComplete) {
        currentPage = 0;
        isLoading = true;
        hasMorePages = true;

        new Thread(() -> {
            try {
                if (database != null) {
                    List<LiveStream> filteredChannels = database.liveStreamDao().getByCategory(categoryId);

                    runOnUiThread(() -> {
                        isLoading = false;

                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in filterChannelsByCategoryWithCallback - Activity may have been destroyed");
                            return;
                        }

                        if (filteredChannels != null && !filteredChannels.isEmpty()) {
                            channelAdapter.updateChannels(filteredChannels);
                            hasMorePages = false;

                            if (currentChannelId != -1) {
                                channelAdapter.setCurrentChannel(currentChannelId);
                            }

                            if (onComplete != null) {
                                onComplete.run();
                            }
                        } else {
                            channelAdapter.updateChannels(new ArrayList<>());
                            hasMorePages = false;

                            if (onComplete != null) {
                                onComplete.run();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error filtering channels by category with callback", e);
                e.printStackTrace();
                runOnUiThread(() -> {
                    isLoading = false;
                    hasMorePages = false;

                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
            }
        }).start();
    }

    /**
     * Searches channelList, not the filtered adapter data, so the playing channel is found only if
     * channelList holds it.
     */
    private void focusOnCurrentChannelInFilteredList() {
        if (channelGridView == null || currentChannelId == -1) {
            return;
        }

        channelGridView.post(() -> {
            if (channelAdapter == null || channelList == null) {
                return;
            }

            int currentChannelPosition = -1;
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getStreamId() == currentChannelId) {
                    currentChannelPosition = i;
                    break;
                }
            }

            if (currentChannelPosition >= 0) {
                channelGridView.scrollToPosition(currentChannelPosition);

                int finalCurrentChannelPosition = currentChannelPosition;
                // A second post is needed because the item view exists only after the scroll has
                // been laid out; findViewByPosition returns null before that, and no focus is
                // requested.
                channelGridView.post(() -> {
                    View view = channelGridView.getLayoutManager().findViewByPosition(finalCurrentChannelPosition);
                    if (view != null) {
                        view.requestFocus();
                    }
                });
            } else {
                if (channelList != null && !channelList.isEmpty()) {
                    channelGridView.scrollToPosition(0);
                    channelGridView.post(() -> {
                        View firstView = channelGridView.getLayoutManager().findViewByPosition(0);
                        if (firstView != null) {
                            firstView.requestFocus();
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears every category selection and both source fields, then reloads the unfiltered grid.
     */
    private void showAllChannels() {
        selectedCategory = null;
        sourceCategoryId = null;
        sourceCategoryName = null;
        currentFocusedCategory = null;
        isApplyingCategoryFilter = false;
        justAppliedCategoryFilter = false;

        String title = isAdultContentMode ? "Lista de canais (Adulto)" : "Lista de canais";
        updateChannelListTitle(title);

        if (categoryAdapter != null) {
            categoryAdapter.setSelectedCategory(null);
        }

        showChannelsInterface();
        loadChannelDataWithoutFocus();

        // Zapping needs the whole list. If nothing is loaded or more pages remain, the complete
        // list is fetched as well.
        if (this.channelList == null || this.channelList.isEmpty() || hasMorePages) {
            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Carregando lista completa ao mostrar todos os canais");
            loadCompleteChannelListForZapping();
        } else {
            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Lista completa já carregada (" + this.channelList.size() + " canais)");
        }
    }

    /**
     * Returns true only when no category is selected or pending, neither search nor schedule is
     * open, the title is the plain list title, and the adapter has no selection. The title is
     * compared as exact text, so any other title counts as filtered.
     */
    private boolean isShowingAllChannelsWithoutFilter() {
        if (selectedCategory != null) {
            Log.d("TvPlayerActivity", "Has selected category: " + selectedCategory.getCategoryName());
            return false;
        }

        if (currentFocusedCategory != null) {
            Log.d("TvPlayerActivity", "Has focused category pending: " + currentFocusedCategory.getCategoryName());
            return false;
        }

        if (isSearchActive) {
            Log.d("TvPlayerActivity", "Currently in search mode");
            return false;
        }

        if (isScheduleActive) {
            Log.d("TvPlayerActivity", "Currently in schedule mode");
            return false;
        }

        if (tituloListaCanais != null) {
            String currentTitle = tituloListaCanais.getText().toString();
            String expectedTitle = isAdultContentMode ? "Lista de canais (Adulto)" : "Lista de canais";
            if (!currentTitle.equals(expectedTitle)) {
                Log.d("TvPlayerActivity", "Title mismatch - current: '" + currentTitle + "', expected: '" + expectedTitle + "'");
                return false;
            }
        }

        if (categoryAdapter != null) {
            String selectedCategoryId = categoryAdapter.getSelectedCategoryId();
            if (selectedCategoryId != null) {
                Log.d("TvPlayerActivity", "Category adapter has selection: " + selectedCategoryId);
                return false;
            }
        }

        Log.d("TvPlayerActivity", "All checks passed - already showing all channels without filter");
        return true;
    }

    /**
     * Debounces focus moves over the category list. Each new focus cancels the pending filter and
     * restarts the 500 ms timer, so only the category where focus rests gets applied.
     */
    private void handleCategoryFocusChange(Category category) {
        if (category == null || isApplyingCategoryFilter) {
            return;
        }

        // Re-focusing the applied category does nothing, so the grid is not reloaded.
        if (selectedCategory != null && category.getCategoryId() != null &&
                category.getCategoryId().equals(selectedCategory.getCategoryId())) {
            Log.d("TvPlayerActivity", "Category " + category.getCategoryName() + " is already selected, skipping");
            return;
        }

        // When both are null, the menu path has just cleared category state. The first category
        // that gains focus only records itself here, so arriving at the list from the menu does
        // not filter by accident. A later focus change then schedules the filter as usual.
        if (selectedCategory == null && currentFocusedCategory == null) {
            Log.d("TvPlayerActivity", "Categories were cleared by menu action - not auto-applying category filter");
            currentFocusedCategory = category;
            return;
        }

        currentFocusedCategory = category;

        if (categoryFocusHandler != null && categoryFocusRunnable != null) {
            categoryFocusHandler.removeCallbacks(categoryFocusRunnable);
        }

        if (categoryFocusHandler != null && categoryFocusRunnable != null) {
            categoryFocusHandler.postDelayed(categoryFocusRunnable, 500);
        }

        Log.d("TvPlayerActivity", "Category focus changed to: " + category.getCategoryName() + " - filter will be applied in 500ms");
    }

    /**
     * Runs when the category focus timer fires.
     */
    private void applyCategoryFilter() {
        if (currentFocusedCategory == null || isApplyingCategoryFilter) {
            Log.d("TvPlayerActivity", "No focused category to apply filter for or already applying filter");
            return;
        }

        if (selectedCategory != null && currentFocusedCategory.getCategoryId() != null &&
                currentFocusedCategory.getCategoryId().equals(selectedCategory.getCategoryId())) {
            Log.d("TvPlayerActivity", "Category " + currentFocusedCategory.getCategoryName() + " is already applied, skipping");
            return;
        }

        Log.d("TvPlayerActivity", "Applying category filter for: " + currentFocusedCategory.getCategoryName());

        // Checked after the early returns, so a category without an ID is never applied.
        if (currentFocusedCategory.getCategoryId() == null || currentFocusedCategory.getCategoryId().trim().isEmpty()) {
            Log.w("TvPlayerActivity", "Focused category has invalid ID, ignoring filter");
            return;
        }

        // The reset happens before the new state is set, so it cannot wipe selectedCategory or the
        // title set below.
        forceCompleteReset();

        isApplyingCategoryFilter = true;

        selectedCategory = currentFocusedCategory;

        String cleanCategoryName = ContentFilter.cleanCategoryName(selectedCategory.getCategoryName());
        String displayText = isAdultContentMode ? "Adulto > " + cleanCategoryName : cleanCategoryName;
        updateChannelListTitle(displayText);

        showChannelsInterface();

        filterChannelsByCategory(currentFocusedCategory.getCategoryId());

        if (categoryAdapter != null) {
            categoryAdapter.setSelectedCategory(currentFocusedCategory.getCategoryId());
        }

        Log.d("TvPlayerActivity", "Category filter applied successfully for: " + currentFocusedCategory.getCategoryName());

        // Set after filtering so the focus restore below does not open search or schedule.
        justAppliedCategoryFilter = true;

        if (categoryGridView != null) {
            categoryGridView.post(() -> {
                // Focus goes back to the category list only if it is elsewhere, which keeps the
                // user's current position in the list.
                if (categoryGridView != null && !categoryGridView.hasFocus()) {
                    categoryGridView.requestFocus();
                    Log.d("TvPlayerActivity", "Focus restored to category list after applying filter");
                }
            });
        }

        // Block further focus-driven filtering briefly while the new filter settles
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            isApplyingCategoryFilter = false;
        }, 500);
    }

    /**
     * Debounces menu focus with a 300 ms delay. Focusing the action already pending is ignored, so
     * the timer is not restarted.
     */
    private void handleMenuFocusChange(String menuAction) {
        if (menuAction == null || menuAction.equals(currentFocusedMenuAction)) {
            return;
        }

        currentFocusedMenuAction = menuAction;

        if (menuFocusHandler != null && menuFocusRunnable != null) {
            menuFocusHandler.removeCallbacks(menuFocusRunnable);
        }

        if (menuFocusHandler != null && menuFocusRunnable != null) {
            menuFocusHandler.postDelayed(menuFocusRunnable, 300);
        }

        Log.d("TvPlayerActivity", "Menu focus changed to: " + menuAction + " - action will be executed in 300ms");
    }

    /**
     * Runs when the menu focus timer fires. Category state is cleared first so a pending category
     * filter cannot override the menu's list.
     */
    private void executeMenuAction() {
        if (currentFocusedMenuAction == null) {
            return;
        }

        Log.d("TvPlayerActivity", "Executing menu action: " + currentFocusedMenuAction);

        cancelCategoryFocusFilter();

        justAppliedCategoryFilter = false;

        switch (currentFocusedMenuAction) {
            case "showAllChannels":
                showAllChannels();
                break;
            case "showPlaybackChannels":
                showPlaybackChannels();
                break;
            case "showFavoriteChannels":
                showFavoriteChannels();
                break;
            default:
                Log.w("TvPlayerActivity", "Unknown menu action: " + currentFocusedMenuAction);
                break;
        }

        // Cleared so that focusing the same menu item again schedules the action anew.
        currentFocusedMenuAction = null;
    }

    private void cancelCategoryFocusFilter() {
        if (categoryFocusHandler != null && categoryFocusRunnable != null) {
            categoryFocusHandler.removeCallbacks(categoryFocusRunnable);
            Log.d("TvPlayerActivity", "Cancelled pending category filter to prevent menu interference");
        }

        selectedCategory = null;
        currentFocusedCategory = null;
        isApplyingCategoryFilter = false;
        justAppliedCategoryFilter = false;

        if (categoryAdapter != null) {
            categoryAdapter.setSelectedCategory(null);
            Log.d("TvPlayerActivity", "Cleared category adapter visual selection");
        }

        Log.d("TvPlayerActivity", "All category state cleared - menus should work without interference");
    }

    private void initializeMenuClickListeners() {
        if (searchItem != null) {
            searchItem.setOnClickListener(v -> {
                Log.d("TvPlayerActivity", "Search menu clicked");

                justAppliedCategoryFilter = false;

                showSearchInterfaceOptimized();
            });

            searchItem.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Log.d("TvPlayerActivity", "Search menu gained focus");

                    // Applying a category filter moves focus to the category list, which can pass
                    // over this item. Both flags guard against that, so only deliberate navigation
                    // opens search. If the activation is skipped, the guard is cleared after one
                    // second so the next real focus is not blocked.
                    if (!justAppliedCategoryFilter && !isApplyingCategoryFilter) {
                        Log.d("TvPlayerActivity", "Activating search interface - intentional navigation");
                        showSearchInterfaceOptimized();
                    } else {
                        Log.d("TvPlayerActivity", "Skipping search activation - just applied category filter");
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            justAppliedCategoryFilter = false;
                        }, 1000);
                    }
                } else {
                    Log.d("TvPlayerActivity", "Search menu lost focus");
                }
            });
        }

        if (scheduleItem != null) {
            scheduleItem.setOnClickListener(v -> {
                Log.d("TvPlayerActivity", "Schedule menu clicked");
                showScheduleInterface();
            });

            scheduleItem.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Log.d("TvPlayerActivity", "Schedule menu gained focus");

                    // Same guard as the search item, except nothing here clears
                    // justAppliedCategoryFilter afterwards. Schedule stays blocked until a search
                    // click, a menu action or the search focus timeout resets it.
                    if (!justAppliedCategoryFilter && !isApplyingCategoryFilter) {
                        Log.d("TvPlayerActivity", "Activating schedule interface - intentional navigation");
                        showScheduleInterface();
                    }
                } else {
                    Log.d("TvPlayerActivity", "Schedule menu lost focus");
                }
            });
        }

        if (itemList != null) {
            itemList.setOnClickListener(v -> {
                hideMenuExpanded();
                showAllChannels();
            });

            itemList.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Log.d("TvPlayerActivity", "Lista de canais menu gained focus - scheduling action");
                    handleMenuFocusChange("showAllChannels");
                } else {
                    Log.d("TvPlayerActivity", "Lista de canais menu lost focus");
                }
            });
        }

        if (textPlayback != null) {
            textPlayback.setOnClickListener(v -> {
                hideMenuExpanded();
                showPlaybackChannels();
            });

            textPlayback.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Log.d("TvPlayerActivity", "Playback menu gained focus - scheduling action");
                    handleMenuFocusChange("showPlaybackChannels");
                } else {
                    Log.d("TvPlayerActivity", "Playback menu lost focus");
                }
            });
        }

        if (favorites != null) {
            favorites.setOnClickListener(v -> {
                hideMenuExpanded();
                showFavoriteChannels();
            });

            favorites.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    Log.d("TvPlayerActivity", "Favoritos menu gained focus - scheduling action");
                    handleMenuFocusChange("showFavoriteChannels");
                } else {
                    Log.d("TvPlayerActivity", "Favoritos menu lost focus");
                }
            });
        }
    }

    private void showSearchInterface() {
        if (includeChannels != null && includeSearch != null) {
            Log.d("TvPlayerActivity", "Showing search interface");

            includeSearch.setVisibility(View.VISIBLE);
            includeChannels.setVisibility(View.GONE);

            if (searchEditText == null) {
                initializeVirtualKeyboard();
            }

            Log.d("TvPlayerActivity", "Visibility after showSearchInterface - channels: " + includeChannels.getVisibility() +
                    ", search: " + includeSearch.getVisibility());
        }
    }
}
