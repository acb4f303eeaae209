package com.example.unitv.ui.tvplayer;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;

import com.example.unitv.R;
import com.example.unitv.model.LiveStream;
import com.example.unitv.ui.BaseActivity;
import java.util.List;

/**
 * Screen for live channels that switches between a channel grid (includeChannels) and a search
 * panel (includeSearch). Every visibility method here is a no-op when either include is null, so
 * they are safe to call before the views are bound.
 */
public class TvPlayerActivity extends BaseActivity implements
        TvChannelAdapter.OnChannelClickListener,
        EpgDaysAdapter.OnDayClickListener,
        EpgProgramsAdapter.OnProgramClickListener,
        TvCategoryAdapter.OnCategoryClickListener {

    /**
     * Can be replaced by ensureCorrectChannelGridViewReference() with the grid found inside
     * includeChannels, so code that cached the old instance may point at a detached view.
     */
    private VerticalGridView channelGridView; // Main channel list
    private List<LiveStream> channelList;

    private View includeChannels;
    private View includeSearch;
    private EditText searchEditText;
    private TextView tituloListaCanais;
    private TvChannelAdapter channelAdapter;

    // Track search state
    private boolean isSearchActive = false;

    /**
     * Unlike showChannelsInterface(), this always hides the channel grid while search is shown,
     * whatever isSearchActive holds. It does nothing when the search panel is already VISIBLE, so
     * a repeated call never re-hides channels or re-runs the keyboard setup.
     */
    private void showSearchInterfaceOptimized() {
        if (includeChannels != null && includeSearch != null) {
            Log.d("TvPlayerActivity", "Showing search interface (optimized - fast mode)");

            // ULTRA OPTIMIZATION: Only change visibility, NO heavy initialization here
            boolean needsVisibilityChange = includeSearch.getVisibility() != View.VISIBLE;

            if (needsVisibilityChange) {
                // Just toggle visibility props - NO component initialization needed
                includeSearch.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE, so the hidden grid takes no layout space while the
                // search panel is up.
                includeChannels.setVisibility(View.GONE);

                // EXTRA LIGHTWEIGHT initialization - only essential for search to work
                if (searchEditText == null) {
                    // Lookup and listener setup run at most once, because they are guarded on
                    // searchEditText being null. If the EditText id is missing from the layout,
                    // the field stays null and the lookup is tried again on the next show.
                    initializeVirtualKeyboardLightweight();
                }

                Log.d("TvPlayerActivity", "Visibility after showSearchInterfaceOptimized - channels: " +
                      includeChannels.getVisibility() + ", search: " + includeSearch.getVisibility());
            } else {
                Log.d("TvPlayerActivity", "Search interface already visible - skipping visibility change");
            }
        }
    }

    /**
     * Shows the channels interface
     */
    private void showChannelsInterface() {
        // The outcome depends on isSearchActive. When false, only channels are shown. When true,
        // both panels stay visible side by side. Set the flag before calling this method, or the
        // wrong panel will be hidden.
        if (includeChannels != null && includeSearch != null) {
            Log.d("TvPlayerActivity", "Showing channels interface - searchActive: " + isSearchActive);

            // CORREÇÃO BUSCA: Garantir que channelGridView global aponte para o correto
            ensureCorrectChannelGridViewReference();

            // Show search interface only if search is active
            // If search is not active, show channels only
            if (!isSearchActive) {
                // Make sure both interfaces are properly set
                includeChannels.setVisibility(View.VISIBLE);
                includeSearch.setVisibility(View.GONE);
                Log.d("TvPlayerActivity", "Search NOT active - forced channels visible, search hidden");
            } else {
                Log.d("TvPlayerActivity", "Search is active - keeping both interfaces visible");
                // If search is active, we keep both visible
                includeChannels.setVisibility(View.VISIBLE);
                includeSearch.setVisibility(View.VISIBLE);
            }

            // ULTRA OPTIMIZATION: Only run debug when really needed
            boolean needsDebug = (includeChannels.getVisibility() != View.VISIBLE) ||
                               (channelAdapter == null || channelAdapter.getItemCount() == 0) ||
                               (channelGridView != null && channelGridView.getVisibility() != View.VISIBLE);

            // The repair pass runs only when the grid is hidden, the adapter is missing or empty,
            // or the grid itself is hidden. An empty adapter alone is enough to trigger it, so an
            // empty channel list goes through the full debug path on every call.
            if (needsDebug) {
                Log.d("TvPlayerActivity", "Channels interface needs debug - includeChannels visible: " + (includeChannels.getVisibility() == View.VISIBLE) +
                      ", adapter: " + (channelAdapter != null) + ", items: " + (channelAdapter != null ? channelAdapter.getItemCount() : 0) +
                      ", gridView visible: " + (channelGridView != null && channelGridView.getVisibility() == View.VISIBLE));
                debugChannelsInterfaceComponents();
            } else {
                Log.d("TvPlayerActivity", "Channels interface already working correctly - skipping debug");
            }

            // EXTRA FIX: Check the layout if we have data
            if (channelAdapter != null && channelAdapter.getItemCount() > 0 &&
                channelGridView != null) {
                // A width of 0 means the grid has not been measured yet. The posted check runs
                // after the next layout pass and only logs; it does not change any state.
                if (channelGridView.getWidth() == 0) { // Layout not ready yet
                    Log.d("TvPlayerActivity", "- EXTRA FIX: Layout not ready, gentle UI initialization");
                    channelGridView.post(() -> {
                        // Just check the layout, no aggressive intervention
                        if (channelGridView != null && channelGridView.getWidth() > 0) {
                            Log.d("TvPlayerActivity", "- Layout ready after post, no action needed");
                        }
                    });
                }
            }

            Log.d("TvPlayerActivity", "Visibility after showChannelsInterface - channels: " + includeChannels.getVisibility() +
                  ", search: " + includeSearch.getVisibility() + ", searchActive: " + isSearchActive);
        } else {
            Log.w("TvPlayerActivity", "showChannelsInterface called but includes are null - channels: " +
                  (includeChannels != null) + ", search: " + (includeSearch != null));
        }
    }

   /**
    * Shows the channels interface, changing visibility only when needed
    */
    private void showChannelsInterfaceOptimized() {
        // Does nothing when the current state already matches isSearchActive, so it is cheap to
        // call repeatedly. When a change is needed, it is deferred through post().
        if (includeChannels != null && includeSearch != null) {
            // Check what needs to be fixed and only apply fixes if needed
            boolean channelsNeedsFix = !isSearchActive && includeChannels.getVisibility() != View.VISIBLE;
            boolean searchNeedsFix = isSearchActive && (includeChannels.getVisibility() != View.VISIBLE ||
                                                       includeSearch.getVisibility() != View.VISIBLE);

            if (channelsNeedsFix || searchNeedsFix) {
                Log.d("TvPlayerActivity", "Showing channels interface (optimized)");

                // Apply the visibility change in a posted task
                includeChannels.post(() -> {
                    if (includeChannels != null && includeSearch != null) {
                        // isSearchActive is read again inside the posted task, not captured, so a
                        // flag change between post and run decides the final layout.
                        if (!isSearchActive) {
                            includeChannels.setVisibility(View.VISIBLE);
                            includeSearch.setVisibility(View.GONE);
                            Log.d("TvPlayerActivity", "Search NOT active (optimized) - forced channels only");
                        } else {
                            Log.d("TvPlayerActivity", "Search is active (optimized) - keeping both interfaces visible");
                            includeChannels.setVisibility(View.VISIBLE);
                            includeSearch.setVisibility(View.VISIBLE);
                        }

                        Log.d("TvPlayerActivity", "Visibility after showChannelsInterfaceOptimized - channels: " + includeChannels.getVisibility() +
                              ", search: " + includeSearch.getVisibility() + ", searchActive: " + isSearchActive);
                    }
                });
            }
            else {
                Log.d("TvPlayerActivity", "Channels interface already in correct state - skipping visibility change");
            }
        } else {
            Log.w("TvPlayerActivity", "showChannelsInterfaceOptimized called but includes are null - channels: " +
                  (includeChannels != null) + ", search: " + (includeSearch != null));
        }
    }

    /**
     * CORREÇÃO BUSCA: Garante que o channelGridView global aponte para o correto dentro de includeChannels
     */
    private void ensureCorrectChannelGridViewReference() {
        // Returns before lookup if includeChannels is null. In that case channelGridView is left
        // unchanged.
        if (includeChannels == null) {
            Log.e("TvPlayerActivity", "ensureCorrectChannelGridViewReference: includeChannels is null");
            return;
        }

        // Tentar encontrar o channelGridView correto dentro de includeChannels
        VerticalGridView correctChannelGridView = includeChannels.findViewById(R.id.recycler_lista_canais_fullscreen);

        if (correctChannelGridView != null) {
            // Verificar se a instância atual é diferente da correta
            boolean isCorrectId = (correctChannelGridView == this.channelGridView);

            // Identity check (==), not equality. Any other instance, even one carrying the same
            // id, is replaced.
            if (!isCorrectId) {
                Log.w("TvPlayerActivity", "CORREÇÃO BUSCA: channelGridView global estava incorreto, corrigindo referência");
                this.channelGridView = correctChannelGridView;

                // TAMBÉM configurar o adapter no recyclerview correto se necessário
                if (channelAdapter != null) {
                    // The adapter is attached only when the reference is swapped. When the
                    // reference was already correct, the attached adapter is not re-checked here.
                    correctChannelGridView.setAdapter(channelAdapter);
                    Log.d("TvPlayerActivity", "CORREÇÃO BUSCA: Adapter aplicado ao channelGridView correto");
                }
            } else {
                Log.d("TvPlayerActivity", "CORREÇÃO BUSCA: channelGridView global está correto");
            }
        } else {
            Log.e("TvPlayerActivity", "CORREÇÃO BUSCA: Não foi possível encontrar channelGridView dentro de includeChannels");
        }
    }

    /**
     * CORREÇÃO BUSCA: Força atualização do adapter após mudanças no layout
     */
    private void forceAdapterUpdateOnCorrectGridView() {
        // Re-attaches the adapter only if a different one is set, then always calls
        // notifyDataSetChanged(). Every call therefore rebinds all visible rows, even when nothing
        // changed.
        if (channelGridView != null && channelAdapter != null) {
            // Garantir que o adapter está configurado
            if (channelGridView.getAdapter() != channelAdapter) {
                Log.w("TvPlayerActivity", "CORREÇÃO BUSCA: Adapter não estava configurado, aplicando agora");
                channelGridView.setAdapter(channelAdapter);
            }

            // Forçar notifyDataSetChanged
            channelAdapter.notifyDataSetChanged();

            // Forçar refresh do layout
            channelGridView.post(() -> {
                if (channelGridView != null) {
                    channelGridView.requestLayout();
                    Log.d("TvPlayerActivity", "CORREÇÃO BUSCA: Layout refresh solicitado para channelGridView");
                }
            });
        } else {
            Log.w("TvPlayerActivity", "forceAdapterUpdateOnCorrectGridView: channelGridView ou channelAdapter is null");
        }
    }

    /**
     * DEBUG BUSCA: Verifica se a lista do recyclerview está visível e populada após busca
     */
    private void debugSearchResultsDisplay(int expectedResults) {
        // Despite its name, this method changes state: it can re-attach the adapter and scroll to
        // the top. expectedResults is only logged and is never compared with the adapter count.
        if (channelGridView != null && channelAdapter != null) {
            Log.d("TvPlayerActivity", "DEBUG BUSCA: Verificando exibição dos resultados:");
            Log.d("TvPlayerActivity", "- Resultados encontrados: " + expectedResults);
            Log.d("TvPlayerActivity", "- Adapter item count: " + channelAdapter.getItemCount());
            Log.d("TvPlayerActivity", "- channelGridView visibility: " + channelGridView.getVisibility());
            Log.d("TvPlayerActivity", "- channelGridView child count: " + channelGridView.getChildCount());
            Log.d("TvPlayerActivity", "- includeChannels visibility: " + (includeChannels != null ? includeChannels.getVisibility() : "null"));

            // Verificar se o adapter está realmente conectado ao recyclerview correto
            boolean adapterIsCorrect = (channelGridView.getAdapter() == channelAdapter);
            Log.d("TvPlayerActivity", "- channelGridView tem adapter correto: " + adapterIsCorrect);

            if (!adapterIsCorrect) {
                Log.e("TvPlayerActivity", "DEBUG BUSCA: PROBLEMA ENCONTRADO - channelGridView não tem o adapter correto!");
                Log.e("TvPlayerActivity", "- Aplicando adapter correto agora...");
                channelGridView.setAdapter(channelAdapter);
            }

            // Se tem dados mas nenhum item exibido, rolar para a posição 0
            if (channelGridView.getChildCount() == 0 && channelAdapter.getItemCount() > 0) {
                Log.w("TvPlayerActivity", "DEBUG BUSCA: Lista tem dados mas não está exibindo - forçando scroll para posição 0");
                channelGridView.post(() -> {
                    // Catches any exception from the scroll and logs it, so a scroll failure never
                    // escapes the posted task.
                    try {
                        channelGridView.scrollToPosition(0);
                        Log.d("TvPlayerActivity", "DEBUG BUSCA: Scroll para posição 0 executado");
                    } catch (Exception e) {
                        Log.e("TvPlayerActivity", "DEBUG BUSCA: Erro ao fazer scroll para posição 0", e);
                    }
                });
            }
        } else {
            Log.e("TvPlayerActivity", "DEBUG BUSCA: channelGridView ou channelAdapter is null");
        }
    }

    /**
     * Debug method to check channels interface components and make hidden ones visible
     */
    private void debugChannelsInterfaceComponents() {
        // Goes beyond logging: it un-hides the grid, the title and every direct child of
        // includeChannels, re-enables the grid, makes it focusable and refreshes the adapter.
        // Children hidden on purpose are made visible too.
        if (includeChannels == null) {
            Log.e("TvPlayerActivity", "DEBUG: includeChannels is null!");
            return;
        }

        Log.d("TvPlayerActivity", "DEBUG Channels Interface Components:");
        Log.d("TvPlayerActivity", "- includeChannels visibility: " + includeChannels.getVisibility());

        // CORREÇÃO BUSCA: Garantir que estamos usando a referência correta
        ensureCorrectChannelGridViewReference();

        // Check channelGridView específico de includeChannels
        VerticalGridView channelGridViewFromInclude = includeChannels.findViewById(R.id.recycler_lista_canais_fullscreen);
        Log.d("TvPlayerActivity", "- channelGridView found from includeChannels: " + (channelGridViewFromInclude != null ? "YES" : "NO"));
        if (channelGridViewFromInclude != null) {
            Log.d("TvPlayerActivity", "- CORRECT channelGridView visibility: " + channelGridViewFromInclude.getVisibility());
            Log.d("TvPlayerActivity", "- CORRECT channelGridView adapter: " + (channelGridViewFromInclude.getAdapter() != null ? "present" : "null"));
            // This is expected to be true, because ensureCorrectChannelGridViewReference() has
            // just run. False here means the lookup returned null.
            Log.d("TvPlayerActivity", "- Is same instance as global channelGridView: " + (channelGridViewFromInclude == channelGridView));

            // CORREÇÃO BUSCA: Verificar se global channelGridView foi corrigido
            if (channelGridViewFromInclude != channelGridView) {
                Log.e("TvPlayerActivity", "PROBLEM: Global channelGridView is DIFFERENT from the one in includeChannels!");
                Log.e("TvPlayerActivity", "- This should have been fixed by ensureCorrectChannelGridViewReference()");
            }
        } else {
            Log.e("TvPlayerActivity", "CRITICAL: Cannot find channelGridView inside includeChannels!");
        }

        // Check global channelGridView reference
        if (channelGridView != null) {
            Log.d("TvPlayerActivity", "- channelGridView visibility: " + channelGridView.getVisibility());
            Log.d("TvPlayerActivity", "- channelGridView adapter: " + (channelGridView.getAdapter() != null ? "present" : "null"));

            // Verify channelGridView is within includeChannels
            boolean isInside = false;
            ViewParent parent = channelGridView.getParent();
            // Walks up the parent chain until it reaches includeChannels or the root, where
            // getParent() returns null.
            while (parent != null) {
                if (parent == includeChannels) {
                    isInside = true;
                    break;
                }
                parent = parent.getParent();
            }
            Log.d("TvPlayerActivity", "- channelGridView is inside includeChannels: " + isInside);

            // Additional debug info
            Log.d("TvPlayerActivity", "- channelGridView direct parent: " + (channelGridView.getParent() != null ? channelGridView.getParent().getClass().getSimpleName() : "null"));
            Log.d("TvPlayerActivity", "- channelGridView width: " + channelGridView.getWidth() + ", height: " + channelGridView.getHeight());
            Log.d("TvPlayerActivity", "- includeChannels width: " + includeChannels.getWidth() + ", height: " + includeChannels.getHeight());

            // Check focus and interaction states
            if (channelGridView.getVisibility() != View.VISIBLE) {
                Log.w("TvPlayerActivity", "- FIXING: channelGridView was hidden, making it visible");
                channelGridView.setVisibility(View.VISIBLE);
            }
            if (!channelGridView.isEnabled()) {
                Log.w("TvPlayerActivity", "- FIXING: channelGridView was disabled, enabling it");
                channelGridView.setEnabled(true);
            }
            if (!channelGridView.isFocusable()) {
                Log.w("TvPlayerActivity", "- FIXING: channelGridView was not focusable, making it focusable");
                // Focusable in touch mode is set along with focusable, so the grid can also take
                // focus when the device is in touch mode.
                channelGridView.setFocusable(true);
                channelGridView.setFocusableInTouchMode(true);
            }

            // CRITICAL FIX: Force refresh the adapter if the list has items
            if (channelAdapter != null) {
                Log.d("TvPlayerActivity", "- channelAdapter item count: " + channelAdapter.getItemCount());
                Log.d("TvPlayerActivity", "- channelList size: " + (channelList != null ? channelList.size() : "null"));

                if (channelAdapter.getItemCount() > 0) {
                    Log.d("TvPlayerActivity", "- Adapter has " + channelAdapter.getItemCount() + " items");

                    // Force adapter notification (only once)
                    channelAdapter.notifyDataSetChanged();
                    Log.d("TvPlayerActivity", "- Forced adapter refresh");
                }
                else {
                    Log.w("TvPlayerActivity", "- Adapter has no items!");
                }
            } else {
                Log.e("TvPlayerActivity", "- channelAdapter is null!");
            }
        } else {
            Log.e("TvPlayerActivity", "- channelGridView is null!");
        }

        // Check title
        if (tituloListaCanais != null) {
            Log.d("TvPlayerActivity", "- title visibility: " + tituloListaCanais.getVisibility());
            Log.d("TvPlayerActivity", "- title text: '" + tituloListaCanais.getText().toString() + "'");
            if (tituloListaCanais.getVisibility() != View.VISIBLE) {
                Log.w("TvPlayerActivity", "- FIXING: title was hidden, making it visible");
                tituloListaCanais.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e("TvPlayerActivity", "- tituloListaCanais is null!");
        }

        // Check include children
        if (includeChannels instanceof ViewGroup) {
            ViewGroup includeGroup = (ViewGroup) includeChannels;
            int childCount = includeGroup.getChildCount();
            Log.d("TvPlayerActivity", "- includeChannels child count: " + childCount);
            // Only direct children are touched; nested views keep their visibility.
            for (int i = 0; i < childCount; i++) {
                View child = includeGroup.getChildAt(i);
                Log.d("TvPlayerActivity", "- child " + i + ": " + child.getClass().getSimpleName() + ", visibility: " + child.getVisibility());

                // Fix any hidden children
                if (child.getVisibility() != View.VISIBLE) {
                    Log.w("TvPlayerActivity", "- FIXING: child " + i + " (" + child.getClass().getSimpleName() + ") was hidden, making it visible");
                    child.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Log.d("TvPlayerActivity", "- includeChannels is not a ViewGroup, cannot check children");
        }

        // Force layout refresh
        includeChannels.requestLayout();
        if (channelGridView != null) {
            channelGridView.requestLayout();

            // GENTLE POST-FIX: Only if list empty and has data
            if (channelAdapter != null && channelAdapter.getItemCount() > 0 &&
                channelGridView.getChildCount() == 0) {
                Log.d("TvPlayerActivity", "- FIXING: List has data but no visible children, gentle scroll to position 0");
                // Posted so the scroll runs after the requestLayout above has been queued.
                channelGridView.post(() -> {
                    try {
                        channelGridView.scrollToPosition(0);
                        Log.d("TvPlayerActivity", "- FIXING: Gentle scroll completed");
                    } catch (Exception e) {
                        Log.w("TvPlayerActivity", "Could not scroll to position 0", e);
                    }
                });
            } else if (channelAdapter != null && channelAdapter.getItemCount() > 0) {
                // List already visible - no intervention
                Log.d("TvPlayerActivity", "- List already showing correctly with " + channelGridView.getChildCount() + " visible children - no fix needed");
            }
        }

        Log.d("TvPlayerActivity", "- Requested layout refresh for channels interface");
    }

    /**
     * Checks the visibility of both includes and shows the channels include if both are hidden
     */
    private void debugIncludeVisibility(String context) {
        // The context string is only written to the log.
        if (includeChannels != null && includeSearch != null) {
            int channelsVisibility = includeChannels.getVisibility();
            int searchVisibility = includeSearch.getVisibility();

            Log.d("TvPlayerActivity", "Include visibility check (" + context + ") - " +
                  "channels: " + channelsVisibility + ", search: " + searchVisibility);

            // If both are hidden (an error), try to restore to safe state, favoring channels
            if (channelsVisibility != View.VISIBLE && searchVisibility != View.VISIBLE) {
                Log.e("TvPlayerActivity", "PROBLEM: Both includes are hidden! This should never happen");
                // Restore to avoid stuck state
                includeChannels.setVisibility(View.VISIBLE);
                Log.w("TvPlayerActivity", "Forced channels interface visible as fallback");
            }
        } else {
            Log.w("TvPlayerActivity", "Include visibility check (" + context + ") - includes are null");
        }
    }

    /**
     * Shows the channels interface when both includes are hidden
     */
    private void ensureIncludeVisibility() {
        // Unlike debugIncludeVisibility(), this also forces search to GONE, leaving a
        // channels-only state. It logs nothing when the includes are null.
        if (includeChannels != null && includeSearch != null) {
            boolean channelsVisible = includeChannels.getVisibility() == View.VISIBLE;
            boolean searchVisible = includeSearch.getVisibility() == View.VISIBLE;

            // EMERGENCY check: if both are gone, favor channels interface
            if (!channelsVisible && !searchVisible) {
                Log.e("TvPlayerActivity", "Emergency fix: Both includes were hidden, showing channels interface");
                includeChannels.setVisibility(View.VISIBLE);
                includeSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Repeated calls are harmless: the body runs only while searchEditText is still null and
     * includeSearch is bound.
     */
    private void initializeVirtualKeyboardLightweight() {
        // ULTRA LIGHTWEIGHT: Only the most essential operations for search to work
        if (includeSearch != null && searchEditText == null) {
            // Find EditText - ESSENTIAL for typing search
            searchEditText = includeSearch.findViewById(R.id.editTextText_tv);

            // If the view with this id is missing from includeSearch, no listener is attached and
            // search input is never handled.
            if (searchEditText != null) {
                // Setup basic text listener - ESSENTIAL for search functioning
                setupSearchTextListener();

                Log.d("TvPlayerActivity", "Virtual keyboard lightweight initialization completed - EditText ready");
            }
        }
    }

}
