package com.example.unitv.ui.tvplayer;

import android.util.Log;
import android.view.View;
import androidx.leanback.widget.VerticalGridView;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.FavoriteManager;
import java.util.List;

public class TvPlayerActivity extends BaseActivity implements TvChannelAdapter.OnChannelClickListener,
        EpgDaysAdapter.OnDayClickListener, EpgProgramsAdapter.OnProgramClickListener,
        TvCategoryAdapter.OnCategoryClickListener {

    private TvChannelAdapter channelAdapter;
    
    private VerticalGridView channelGridView;

    private List<LiveStream> channelList;
    
    private AppDatabase database;
    private FavoriteManager favoriteManager;
    
    // Variáveis para paginação
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    
    // ID do canal atual selecionado
    private int currentChannelId = -1;

    private Category selectedCategory = null;

    private boolean isAdultContentMode = false;

    private boolean isSearchActive = false;
    private boolean isScheduleActive = false;

    private void loadChannelDataWithoutFocus() {
        loadChannelDataWithFocusHandling(channels -> {
            channelList.clear();
            channelList.addAll(channels);
            
            // Only scrolling happens here, without requestFocus, so the channel list does not take
            // focus away from the view that holds it.
            if (currentChannelId != -1) {
                for (int i = 0; i < channels.size(); i++) {
                    if (((LiveStream) channels.get(i)).getStreamId() == currentChannelId) {
                        final int targetPosition = i;
                        // The scroll is posted so it runs after the list change has been handed to
                        // the grid.
                        channelGridView.post(() -> channelGridView.scrollToPosition(targetPosition));
                        break;
                    }
                }
            }
            
            Log.d("TvPlayerActivity", "Channel data loaded without focus transfer: " + channels.size() + " channels");
        });
    }

    
    private void loadChannelDataEmergencyFallback() {
        new Thread(() -> {
            try {
                // The field is copied into a local once, so the null check and the query use the
                // same reference.
                AppDatabase database = this.database;
                if (database != null) {
                    List<LiveStream> quickChannels = isAdultContentMode ?
                        database.liveStreamDao().getPage(50, 0) : 
                        database.liveStreamDao().getPageNonAdult(50, 0);
                        
                    runOnUiThread(() -> {
                        // If the result is empty or null, nothing changes, and failures in the try
                        // block are dropped with no log.
                        if (channelAdapter != null && quickChannels != null && !quickChannels.isEmpty()) {
                            channelAdapter.updateChannels(quickChannels);
                            // The threshold of 50 matches the page size requested here. With
                            // currentPage at 1, the next page request starts at offset 20.
                            hasMorePages = quickChannels.size() >= 50;
                            currentPage = 1;
                            
                            if (currentChannelId != -1) {
                                channelAdapter.setCurrentChannel(currentChannelId);
                                focusOnCurrentChannelInstant();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Falhas são ignoradas silenciosamente
            }
        }).start();
    }
    
    /**
     * Carrega a primeira página de canais usando o cache do repositório
     */
    private void loadChannelDataNormalOptimized() {
        currentPage = 0;
        isLoading = true;
        hasMorePages = true;
        
        Log.d("TvPlayerActivity", "Loading channels with optimized cache" + (isAdultContentMode ? " (adult mode)" : " (regular mode)"));

        HomeContentRepository.getInstance(this).getChannelsFirstPages(new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override
            public void onSuccess(List<LiveStream> channels) {
                // isLoading is cleared before the adapter check, so a destroyed activity does not
                // leave paging stuck.
                isLoading = false;
                
                if (channelAdapter == null) {
                    Log.w("TvPlayerActivity", "channelAdapter is null - Activity may have been destroyed");
                    return;
                }
                
                if (channels != null && !channels.isEmpty()) {
                    // Se o canal atual não estiver no cache, usar acesso direto ao banco
                    if (currentChannelId != -1) {
                        boolean hasCurrentChannel = false;
                        for (LiveStream channel : channels) {
                            if (channel.getStreamId() == currentChannelId) {
                                hasCurrentChannel = true;
                                Log.d("TvPlayerActivity", "Current channel " + currentChannelId + " found in cache");
                                break;
                            }
                        }
                        
                        // The current channel is missing from the cached first page, so the cached
                        // list is dropped and the direct database page is loaded instead. That
                        // page does not search for the channel either, so the channel can still be
                        // missing after this.
                        if (!hasCurrentChannel) {
                            Log.w("TvPlayerActivity", "Current channel " + currentChannelId + " not in cache, using fallback");
                            loadChannelDataFallback();
                            return;
                        }
                    }
                    
                    channelAdapter.updateChannels(channels);
                    // The first page from the cache is taken as complete when it holds 100
                    // channels. Later pages are fetched 20 at a time from offset currentPage * 20,
                    // so once currentPage is 1 the next request starts at offset 20 and not after
                    // the 100 rows already shown.
                    hasMorePages = channels.size() >= 100; // Detectar se há mais páginas baseado no tamanho
                    currentPage = 1;
                    
                    if (currentChannelId != -1) {
                        channelAdapter.setCurrentChannel(currentChannelId);
                        focusOnCurrentChannelOptimized();
                    }
                } else {
                    // An empty cache result stops paging. No fallback is tried in this case,
                    // unlike in onError.
                    hasMorePages = false;
                    Log.w("TvPlayerActivity", "Cache returned empty channel list");
                }
            }

            @Override
            public void onError(Exception error) {
                Log.e("TvPlayerActivity", "Cache failed, using fallback database access", error);
                isLoading = false;
                // FALLBACK: Usar acesso direto ao banco
                loadChannelDataFallback();
            }
        });
    }
    
    /**
     * Carregamento da primeira página com foco no canal indicado
     */
    private void loadChannelDataWithFocusOptimized(int targetChannelId) {
        Log.d("TvPlayerActivity", "loadChannelDataWithFocusOptimized for channel: " + targetChannelId);
        
        currentPage = 0;
        isLoading = true;
        hasMorePages = true;

        HomeContentRepository.getInstance(this).getChannelsFirstPages(new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override
            public void onSuccess(List<LiveStream> channels) {
                isLoading = false;
                
                if (channelAdapter == null) {
                    Log.w("TvPlayerActivity", "channelAdapter is null - Activity destroyed");
                    return;
                }
                
                if (channels != null && !channels.isEmpty()) {
                    // Verificar se canal alvo está no cache
                    boolean hasTargetChannel = false;
                    for (LiveStream channel : channels) {
                        if (channel.getStreamId() == targetChannelId) {
                            hasTargetChannel = true;
                            break;
                        }
                    }
                    
                    if (hasTargetChannel) {
                        channelAdapter.updateChannels(channels);
                        // This highlights currentChannelId, not targetChannelId. The two differ
                        // whenever a caller passes some other id.
                        channelAdapter.setCurrentChannel(currentChannelId);
                        hasMorePages = channels.size() >= 100; // Detectar se há mais páginas baseado no tamanho
                        currentPage = 1;
                        focusOnCurrentChannelOptimized();
                    } else {
                        Log.w("TvPlayerActivity", "Target channel " + targetChannelId + " not in cache, using specific window load");
                        loadChannelDataWithFocusFallback(targetChannelId);
                    }
                } else {
                    // An empty cache result leaves the list unchanged and sets no focus.
                    hasMorePages = false;
                    Log.w("TvPlayerActivity", "Cache returned empty for focus load");
                }
            }

            @Override
            public void onError(Exception error) {
                Log.e("TvPlayerActivity", "Cache with focus failed, using fallback", error);
                isLoading = false;
                loadChannelDataWithFocusFallback(targetChannelId);
            }
        });
    }

    
    
    /**
     * Rola até o canal atual (ou o primeiro item) e dá foco a ele
     */
    private void focusOnCurrentChannelOptimized() {
        // channelList is dereferenced without a null check, so it must be created before this is
        // called.
        if (channelGridView == null || channelList.isEmpty()) {
            Log.w("TvPlayerActivity", "Cannot focus - missing gridView or empty list");
            return;
        }
        
        // If the current channel is not in channelList, the position stays 0 and the first item
        // gets focus.
        int targetPosition = 0;
        if (currentChannelId != -1) {
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getStreamId() == currentChannelId) {
                    targetPosition = i;
                    break;
                }
            }
        } // Se currentChannelId == -1, targetPosition permanece 0 (primeiro item)
        
        channelGridView.scrollToPosition(targetPosition);
        
        final int finalPosition = targetPosition;
        // The scroll happens right away, and the focus step is posted so the layout can bind the
        // target row first. If the row is still not laid out, focus falls back to the grid itself.
        channelGridView.post(() -> {
            View targetView = channelGridView.getLayoutManager().findViewByPosition(finalPosition);
            if (targetView != null) {
                targetView.requestFocus();
            } else {
                channelGridView.requestFocus();
            }
            
            if (currentChannelId != -1) {
                updateFavoriteButtonState(favoriteManager.isLiveFavorite(currentChannelId));
            }
        });
    }
    
    /**
     * Fallback com acesso direto ao banco para carregamento normal
     */
    private void loadChannelDataFallback() {
        Log.d("TvPlayerActivity", "Using fallback database access");
        
        new Thread(() -> {
            try {
                AppDatabase database = this.database;
                if (database != null) {
                    List<LiveStream> channels = isAdultContentMode ?
                        database.liveStreamDao().getPage(20, 0) : 
                        database.liveStreamDao().getPageNonAdult(20, 0);
                    
                    runOnUiThread(() -> {
                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in fallback");
                            return;
                        }
                        
                        if (channels != null && !channels.isEmpty()) {
                            channelAdapter.updateChannels(channels);
                            // A page of 20 that comes back full means more rows may exist. Exactly
                            // 20 remaining rows still leaves one extra request, which comes back
                            // empty and then clears hasMorePages.
                            hasMorePages = channels.size() >= 20;
                            currentPage = 1;
                            
                            if (currentChannelId != -1) {
                                channelAdapter.setCurrentChannel(currentChannelId);
                                focusOnCurrentChannelOptimized();
                            }
                        } else {
                            hasMorePages = false;
                            Log.w("TvPlayerActivity", "Fallback returned empty channel list");
                        }
                    });
                }
            } catch (Exception e) {
                // On failure paging is turned off and isLoading is cleared. The list keeps
                // whatever it showed before.
                Log.e("TvPlayerActivity", "Error in fallback database access", e);
                runOnUiThread(() -> {
                    hasMorePages = false;
                    isLoading = false;
                });
            }
        }).start();
    }
    
    /**
     * Fallback com acesso direto ao banco, carregando uma janela de canais em torno do canal alvo
     */
    private void loadChannelDataWithFocusFallback(int targetChannelId) {
        Log.d("TvPlayerActivity", "Using focus fallback for channel: " + targetChannelId);
        
        new Thread(() -> {
            try {
                AppDatabase database = this.database;
                if (database != null) {
                    int channelPosition;
                    if (isAdultContentMode) {
                        channelPosition = database.liveStreamDao().getChannelPosition(targetChannelId);
                    } else {
                        channelPosition = database.liveStreamDao().getChannelPositionNonAdult(targetChannelId);
                    }
                    
                    if (channelPosition >= 0) {
                        // Janela de até 40 canais: 10 antes e 15 depois do canal alvo
                        int offset = Math.max(0, channelPosition - 10);
                        // Worked numbers for the window: target at position 30 gives offset 20 and
                        // limit min(30+15-20, 40) = 25, covering positions 20 to 44. Target at
                        // position 4 gives offset 0 and limit 19, so fewer than 10 channels can
                        // precede it. Since at most 10 come before and 15 after, limit never
                        // exceeds 26, and the cap of 40 never applies.
                        int limit = Math.min(channelPosition + 15 - offset, 40);
                        
                        List<LiveStream> windowChannels;
                        if (isAdultContentMode) {
                            windowChannels = this.database.liveStreamDao().getPage(limit, offset);
                        } else {
                            windowChannels = this.database.liveStreamDao().getPageNonAdult(limit, offset);
                        }
                        
                        // A full window is read as a sign that more rows follow. Only the window
                        // is loaded, yet currentPage is set to 1, so the next page request asks
                        // for offset 20 and not for the rows after the window.
                        final boolean moreAvailable = windowChannels != null && windowChannels.size() >= limit;
                        
                        runOnUiThread(() -> {
                            if (channelAdapter == null) {
                                Log.w("TvPlayerActivity", "channelAdapter is null in focus fallback");
                                return;
                            }
                            
                            if (windowChannels != null && !windowChannels.isEmpty()) {
                                channelAdapter.updateChannels(windowChannels);
                                channelAdapter.setCurrentChannel(currentChannelId);
                                hasMorePages = moreAvailable;
                                currentPage = 1;
                                focusOnCurrentChannelOptimized();
                            } else {
                                hasMorePages = false;
                                Log.w("TvPlayerActivity", "Focus fallback returned empty");
                            }
                        });
                    } else {
                        Log.w("TvPlayerActivity", "Target channel not found, using normal fallback");
                        // A negative position means the target is not in the filtered set for the
                        // current mode. In that case the plain first page is loaded with no
                        // window.
                        runOnUiThread(() -> loadChannelDataFallback());
                    }
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error in focus fallback", e);
                // Any failure in the window load falls back to the plain first page, which starts
                // its own thread.
                runOnUiThread(() -> loadChannelDataFallback());
            }
        }).start();
    }

    
    /**
     * Carrega a lista completa de canais em background para permitir zapping ilimitado
     */
    private void loadCompleteChannelListForZapping() {
        Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: *** INICIANDO CARREGAMENTO COMPLETO DE CANAIS PARA ZAPPING ILIMITADO ***");
        Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Situação atual - channelList: " + (channelList != null ? channelList.size() + " canais" : "null") + ", hasMorePages: " + hasMorePages);
        
        new Thread(() -> {
            try {
                AppDatabase database = this.database;
                if (database != null) {
                    List<LiveStream> allChannels;
                    
                    // Carregar lista completa sem limite
                    if (isAdultContentMode) {
                        allChannels = database.liveStreamDao().getAllStreams();
                        Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Carregando todos os canais (modo adulto)");
                    } else {
                        allChannels = database.liveStreamDao().getAllChannels();
                        Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Carregando todos os canais (modo família)");
                    }
                    
                    if (allChannels != null && !allChannels.isEmpty()) {
                        // The filter check runs on the UI thread when the result arrives, not when
                        // loading starts. A category, search or schedule opened in the meantime
                        // therefore stops the full list from replacing the filtered view.
                        runOnUiThread(() -> {
                            // Só aplicar se não há filtros ativos
                            if (channelAdapter != null && selectedCategory == null && 
                                !isSearchActive && !isScheduleActive) {
                                
                                // Atualizar lista interna para zapping ilimitado
                                channelList.clear();
                                channelList.addAll(allChannels);
                                
                                channelAdapter.updateChannels(allChannels);
                                
                                // The list now holds every channel for the mode, so paging stops.
                                hasMorePages = false; // Já temos todos os canais
                                
                                // Destacar o canal atual
                                if (currentChannelId != -1) {
                                    channelAdapter.setCurrentChannel(currentChannelId);
                                }
                                
                                Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Lista completa carregada - " + allChannels.size() + " canais disponíveis para zapping ilimitado");
                            } else {
                                Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Não aplicando lista completa - filtros ativos ou adapter null");
                            }
                        });
                    } else {
                        Log.w("TvPlayerActivity", "CORREÇÃO ZAPPING: Nenhum canal encontrado na base de dados");
                    }
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "CORREÇÃO ZAPPING: Erro ao carregar lista completa", e);
            }
        }).start();
    }

    /**
     * Verifica se precisa carregar lista completa para zapping.
     * Carrega a lista completa se:
     * - Lista atual está vazia OU
     * - hasMorePages é true (ainda há páginas para carregar) OU
     * - Lista atual tem menos de 100 canais
     */
    private void ensureCompleteChannelListForZapping() {
        // Só aplicar se não há filtros ativos
        if (selectedCategory != null || isSearchActive || isScheduleActive) {
            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Pulando verificação - filtros ativos");
            return;
        }
        
        boolean needsCompleteList = false;
        String reason = "";
        
        // If any filter is active, the full list is not loaded. Otherwise it is reloaded when the
        // list is empty, when paging reports more rows, or when fewer than 100 channels are held.
        // A complete catalogue of under 100 channels is reloaded every time this method is called.
        if (channelList == null || channelList.isEmpty()) {
            needsCompleteList = true;
            reason = "lista vazia";
        } else if (hasMorePages) {
            // Ainda há páginas para carregar, provavelmente não é a lista completa
            needsCompleteList = true;
            reason = "ainda há páginas para carregar (" + channelList.size() + " canais carregados)";
        } else if (channelList.size() < 100) {
            // Lista pequena, provavelmente do cache limitado
            needsCompleteList = true;
            reason = "possível cache limitado (" + channelList.size() + " canais)";
        }
        
        if (needsCompleteList) {
            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Iniciando carregamento de lista completa - " + reason);
            loadCompleteChannelListForZapping();
        } else {
            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Lista completa já disponível (" + channelList.size() + " canais, hasMorePages=" + hasMorePages + ")");
        }
    }

    /**
     * Carrega a próxima página de canais (20 por página) usando o cache do repositório
     */
    private void loadNextPageOfChannels() {
        // The isLoading guard keeps a second request from starting while one is in flight. Every
        // path below resets isLoading: success, error, the fallback, and the fallback's catch
        // block.
        if (isLoading || !hasMorePages) {
            return;
        }
        
        isLoading = true;
        // Offset example: after the first load sets currentPage to 1, the next request starts at
        // 20, then 40, and so on.
        int offset = currentPage * 20;
        
        Log.d("TvPlayerActivity", "Loading next page with smart cache - offset: " + offset + ", limit: 20");

        HomeContentRepository.getInstance(this).getChannelsWithSmartCache(
            offset,
            20,
            new HomeContentRepository.HomeContentCallback<LiveStream>() {
                @Override
                public void onSuccess(List<LiveStream> newChannels) {
                    isLoading = false;

                    if (channelAdapter == null) {
                        Log.w("TvPlayerActivity", "channelAdapter is null in loadNextPageOfChannels - Activity may have been destroyed");
                        return;
                    }

                    if (newChannels != null && !newChannels.isEmpty()) {
                        // New pages are appended to the adapter only. channelList is not changed
                        // here.
                        channelAdapter.appendChannels(newChannels);
                        hasMorePages = newChannels.size() >= 20;
                        currentPage++;
                        
                    } else {
                        hasMorePages = false;
                        Log.d("TvPlayerActivity", "No more channels available from smart cache");
                    }
                }

                @Override
                public void onError(Exception error) {
                    Log.e("TvPlayerActivity", "Smart cache failed for next page, using fallback", error);
                    isLoading = false;
                    
                    // FALLBACK: Usar acesso direto ao banco
                    loadNextPageOfChannelsFallback();
                }
            }
        );
    }

    /**
     * Fallback com acesso direto ao banco para a próxima página
     */
    private void loadNextPageOfChannelsFallback() {
        Log.d("TvPlayerActivity", "Using fallback database access for next page");
        
        new Thread(() -> {
            try {
                AppDatabase database = this.database;
                if (database != null) {
                    List<LiveStream> newChannels = isAdultContentMode ?
                        database.liveStreamDao().getPage(20, currentPage * 20) : 
                        database.liveStreamDao().getPageNonAdult(20, currentPage * 20);
                    
                    runOnUiThread(() -> {
                        isLoading = false;
                        
                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in loadNextPageOfChannelsFallback - Activity may have been destroyed");
                            return;
                        }
                        
                        if (newChannels != null && !newChannels.isEmpty()) {
                            channelAdapter.appendChannels(newChannels);
                            hasMorePages = newChannels.size() >= 20;
                            currentPage++;
                            
                        } else {
                            hasMorePages = false;
                            Log.d("TvPlayerActivity", "No more channels available from fallback");
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error in fallback database access for next page", e);
                runOnUiThread(() -> {
                    isLoading = false;
                    // A failed fallback disables further paging until a first-page load sets
                    // hasMorePages back to true.
                    hasMorePages = false;
                });
            }
        }).start();
    }

    
    private void focusOnCurrentChannel() {
        if (channelGridView == null || channelList.isEmpty()) {
            Log.w("TvPlayerActivity", "Cannot focus on current channel - channelGridView: " + 
                  (channelGridView != null) + ", channelList size: " + (channelList != null ? channelList.size() : "null"));
            return;
        }
        
        // Buscar o canal atual na lista atualizada
        int targetPosition = 0;
        boolean foundChannel = false;
        
        if (currentChannelId != -1) {
            Log.d("TvPlayerActivity", "Looking for current channel " + currentChannelId + " in list of " + channelList.size() + " channels");
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getStreamId() == currentChannelId) {
                    targetPosition = i;
                    foundChannel = true;
                    Log.d("TvPlayerActivity", "Found current channel " + currentChannelId + " at position " + i);
                    break;
                }
            }
            
            if (!foundChannel) {
                Log.w("TvPlayerActivity", "Current channel " + currentChannelId + " not found in channel list of " + channelList.size() + " items");
                
                // Se canal alvo não está na lista atual, forçar carregamento
                if (channelList.size() > 0) {
                    Log.d("TvPlayerActivity", "Attempting to reload channels with focus on target channel " + currentChannelId);
                    loadChannelDataWithFocusOptimized(currentChannelId);
                    return; // Sair aqui para evitar dupla execução
                }
            }
        } else {
            Log.d("TvPlayerActivity", "No current channel ID set, focusing on first item");
        }
        
        // Atualizar o adapter para destacar o canal atual
        if (channelAdapter != null && currentChannelId != -1) {
            channelAdapter.setCurrentChannel(currentChannelId);
            Log.d("TvPlayerActivity", "Updated adapter to highlight channel " + currentChannelId);
        }
        
        final boolean finalFoundChannel = foundChannel;
        final int finalTargetPosition = targetPosition;
        // There are two nested posts. The first lets the grid apply the new data before scrolling.
        // The second waits for the scrolled layout so that findViewByPosition can return the row.
        channelGridView.post(() -> {
            // Scroll para a posição do canal
            channelGridView.scrollToPosition(finalTargetPosition);
            
            // Aguardar a view estar completamente pronta para focar
            channelGridView.post(() -> {
                View targetView = channelGridView.getLayoutManager().findViewByPosition(finalTargetPosition);
                if (targetView != null) {
                    targetView.requestFocus();
                    Log.d("TvPlayerActivity", "Successfully focused on channel at position " + finalTargetPosition + 
                          (finalFoundChannel ? " (target channel)" : " (fallback)"));
                } else {
                    // Fallback: focar no grid e deixar o sistema resolver
                    channelGridView.requestFocus();
                    Log.d("TvPlayerActivity", "Could not find view at position " + finalTargetPosition + ", focused on grid view instead");
                }
                
                // Verificar favorito do canal focado usando ID real
                if (currentChannelId != -1) {
                    updateFavoriteButtonState(favoriteManager.isLiveFavorite(currentChannelId));
                }
            });
        });
    }
}
