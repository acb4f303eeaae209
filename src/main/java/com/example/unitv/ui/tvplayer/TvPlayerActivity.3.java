package com.example.unitv.ui.tvplayer;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Category;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.EpgHelper;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.PlaybackHelper;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvPlayerActivity extends BaseActivity implements TvChannelAdapter.OnChannelClickListener, EpgDaysAdapter.OnDayClickListener, EpgProgramsAdapter.OnProgramClickListener, TvCategoryAdapter.OnCategoryClickListener {
    
    // Lista de canais
    private VerticalGridView channelGridView;
    private TvChannelAdapter channelAdapter;
    private EpgScheduleAdapter epgScheduleAdapter;
    private List<LiveStream> channelList;
    private AppDatabase database;
    
    // Pagination
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    
    // Views de EPG
    private VerticalGridView epgDaysGridView;
    private EpgDaysAdapter epgDaysAdapter;
    private VerticalGridView epgProgramsGridView;
    private EpgProgramsAdapter epgProgramsAdapter;
    private TextView epgChannelTitle;
    private LiveStream currentFocusedChannel;

    
    // Lista de categorias
    private VerticalGridView categoryGridView;
    private TvCategoryAdapter categoryAdapter;
    private List<Category> categoryList;

    // Current channel info
    private int currentChannelId = -1;

    // Category filter state guard
    private boolean isApplyingCategoryFilter = false;
    
    // Container do menu inferior para controle de visibilidade
    private View containerInferior;
    private View includeChannels;

    // Arrays para controlar botões do menu inferior
    private ImageView[] controlButtons;
    private int currentControlButtonIndex = -1; // -1 = nenhum botão focado

    private FavoriteManager favoriteManager;

    private Handler autoHideHandler;
    private Runnable autoHideInferiorRunnable;

    // Interface para callback após carregamento de canais
    private interface ChannelLoadCompleteHandler {
        void onChannelsLoaded(List<LiveStream> channels);
    }


    
    private void initializeChannelList() {
        database = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
        
        // CORREÇÃO: Verificar se includeChannels está inicializado antes de usar
        if (includeChannels != null) {
            // CORREÇÃO CRÍTICA: Usar o ID correto do include_list_canais_fullscreen.xml
            channelGridView = includeChannels.findViewById(R.id.recycler_lista_canais_fullscreen);
            
            if (channelGridView == null) {
                Log.e("TvPlayerActivity", "ERRO CRÍTICO: Não foi possível encontrar channelGridView dentro de includeChannels");
            } else {
                Log.d("TvPlayerActivity", "channelGridView encontrado e configurado corretamente");
            }
        } else {
            Log.e("TvPlayerActivity", "ERRO CRÍTICO: includeChannels é null durante inicialização");
        }
        
        channelList = new ArrayList<>();
        channelAdapter = new TvChannelAdapter(this, channelList, this, database.epgEventDao());
        // Inicializar adapter de EPG
        epgScheduleAdapter = new EpgScheduleAdapter(this, new EpgScheduleAdapter.OnReservationClickListener() {
            @Override
            public void onReservationClick(Reservation reservation) {
                showRemovalModal(reservation);
            }
            
            @Override
            public void onReservationRemove(Reservation reservation) {
                showRemovalModal(reservation);
            }
        });
        
        if (channelGridView != null) {
            channelGridView.setAdapter(channelAdapter);
            channelGridView.setNumColumns(1);
            
            // CONFIGURAÇÕES ESPECÍFICAS PARA CORRIGIR FOCO
            channelGridView.setVerticalSpacing(0);
            channelGridView.setItemSpacing(0);
            channelGridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ALIGNED);
            channelGridView.setItemAnimator(null);
            channelGridView.setHasFixedSize(true);
            
            // GARANTIR que o VerticalGridView seja focável
            channelGridView.setFocusable(true);
            channelGridView.setFocusableInTouchMode(true);
            
            // Listener para detectar quando um item ganha foco E carregar mais dados
            channelGridView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent,
                                                    RecyclerView.ViewHolder child,
                                                    int position,
                                                    int subposition) {
                    // Recolher o menu expandido sempre que há movimento nos canais
                    if (!isApplyingCategoryFilter && channelGridView.hasFocus()) {
                        hideMenuExpanded();
                    }
                    // Paging prefetch: once focus is within the last five rows and no fetch is in
                    // flight, the next page loads, so the user rarely reaches the end of the list.
                    // With 100 channels loaded, focusing position 95 triggers the load. The
                    // isLoading flag stops repeated selections from starting more than one
                    // request.
                    if (position >= channelList.size() - 5 && hasMorePages && !isLoading) {
                        loadNextPageOfChannels();
                    }
                    
                    // Atualizar EPG baseado no canal selecionado pelo foco
                    if (position >= 0 && position < channelList.size()) {
                        LiveStream focusedChannel = channelList.get(position);
                        updateEpgDaysForChannel(focusedChannel);
                    }
                }
            });
            
        }
    }
    
    private void initializeEpgDays() {
        epgDaysGridView = findViewById(R.id.recycler_days_epg);
        
        if (epgDaysGridView != null) {
            epgDaysAdapter = new EpgDaysAdapter(this, this);
            epgDaysGridView.setAdapter(epgDaysAdapter);
            
            // Configurar layout vertical
            epgDaysGridView.setNumColumns(1);
            epgDaysGridView.setVerticalSpacing(8);
            epgDaysGridView.setItemSpacing(8);
            epgDaysGridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ALIGNED);
            epgDaysGridView.setItemAnimator(null);
            epgDaysGridView.setHasFixedSize(true);
            
            // GARANTIR que seja focável
            epgDaysGridView.setFocusable(true);
            epgDaysGridView.setFocusableInTouchMode(true);
        }
    }
    
    private void initializeEpgPrograms() {
        epgProgramsGridView = findViewById(R.id.recycler_epg_programs);
        epgChannelTitle = findViewById(R.id.titulo_lista_epg);
        
        if (epgProgramsGridView != null) {
            epgProgramsAdapter = new EpgProgramsAdapter(this, this);
            epgProgramsGridView.setAdapter(epgProgramsAdapter);
            
            // Configurar layout vertical
            epgProgramsGridView.setNumColumns(1);
            epgProgramsGridView.setVerticalSpacing(0);
            epgProgramsGridView.setItemSpacing(0);
            epgProgramsGridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ALIGNED);
            epgProgramsGridView.setItemAnimator(null);
            epgProgramsGridView.setHasFixedSize(true);
            
            // GARANTIR que seja focável
            epgProgramsGridView.setFocusable(true);
            epgProgramsGridView.setFocusableInTouchMode(true);
            

            
            // Listener para detectar quando um programa ganha foco e sincronizar a data selecionada
            epgProgramsGridView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent,
                                                    RecyclerView.ViewHolder child,
                                                    int position,
                                                    int subposition) {
                    if (epgProgramsAdapter != null && position >= 0 && position < epgProgramsAdapter.getItemCount()) {
                        String programDate = epgProgramsAdapter.getSelectedProgramDate(position);
                        if (programDate != null && epgDaysAdapter != null) {
                            String currentSelectedDate = epgDaysAdapter.getSelectedDate();
                            // When focus moves through programs across a date boundary, the day
                            // selector follows the focused program. The equality check avoids
                            // rebinding the days list on every step within the same day.
                            if (!programDate.equals(currentSelectedDate)) {
                                // Sincronizar o seletor de data com o programa selecionado
                                epgDaysAdapter.setSelectedDate(programDate);
                                

                            }
                        }
                    }
                }
            });
        }
        
        // Inicializar título
        if (epgChannelTitle != null) {
            // A placeholder title is shown until the first focus on a channel fills in the EPG
            // header.
            epgChannelTitle.setText("Selecione um canal");
        }
    }
    
    private void initializeCategoryList() {
        categoryGridView = findViewById(R.id.category_list);
        
        if (categoryGridView != null) {
            categoryList = new ArrayList<>();
            
            categoryAdapter = new TvCategoryAdapter(this, categoryList, this);
            categoryGridView.setAdapter(categoryAdapter);
            
            // Configurar layout vertical
            categoryGridView.setNumColumns(1);
            categoryGridView.setVerticalSpacing(0);
            categoryGridView.setItemSpacing(0);
            categoryGridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ALIGNED);
            categoryGridView.setItemAnimator(null);
            categoryGridView.setHasFixedSize(true);
            
            // GARANTIR que seja focável
            categoryGridView.setFocusable(true);
            categoryGridView.setFocusableInTouchMode(true);
            
            // Listener para detectar quando uma categoria ganha foco
            categoryGridView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    // Não reagir ao foco enquanto um filtro de categoria está sendo aplicado
                    if (position >= 0 && position < categoryList.size() && !isApplyingCategoryFilter) {
                        Category focusedCategory = categoryList.get(position);
                        handleCategoryFocusChange(focusedCategory);
                    }
                }
            });
            
            // Carregar categorias iniciais para canais live
            loadLiveCategories();
        }
    }

    private void initializeControlButtons() {
        // Inicializar array com todos os botões do menu inferior
        controlButtons = new ImageView[]{
            findViewById(R.id.btn_hd_icon), // HD/Trailer - índice 0
            findViewById(R.id.btn_back), // Voltar - índice 1
            findViewById(R.id.btn_screen_size), // Tamanho da tela - índice 2
            findViewById(R.id.btn_fav), // Favoritos - índice 3
            findViewById(R.id.btn_change), // Trocar TV/App - índice 4
            findViewById(R.id.btn_lock), // Bloquear - índice 5
            findViewById(R.id.btn_coments) // Comentários - índice 6
        };

        // Configurar listeners de foco para cada botão
        for (int i = 0; i < controlButtons.length; i++) {
            if (controlButtons[i] != null) {
                final int index = i;
                controlButtons[i].setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        currentControlButtonIndex = index;

                        // Cancelar timer de auto-hide quando navegando pelos botões
                        cancelInferiorAutoHideTimer();
                    } else {
                        // Manter estado de favorito ao perder foco
                        if (index == 3 && currentChannelId != -1) {
                            boolean isFavorite = favoriteManager.isLiveFavorite(currentChannelId);
                            updateFavoriteButtonState(isFavorite);
                        }
                        // Restart timer if no other control button has focus
                        restartInferiorAutoHideTimerIfNeeded();
                    }
                });

                // Inicialmente botões não são focáveis (serão ativados quando necessário)
                controlButtons[i].setFocusable(false);
                controlButtons[i].setFocusableInTouchMode(false);
            }
        }

        // Configurar listeners de clique para botões funcionais
        setupControlButtonClickListeners();
    }

    private void setupControlButtonClickListeners() {
        // Configurar listener para botão de favorito
        if (controlButtons[3] != null) {
            controlButtons[3].setOnClickListener(v -> {
                toggleChannelFavorite();
            });
        }
    }

    private void toggleChannelFavorite() {
        // -1 means no channel is playing, so there is no id to store as a favourite.
        if (currentChannelId == -1) {
            Log.w("TvPlayerActivity", "Cannot toggle favorite - no current channel");
            return;
        }

        // Cancel auto-hide timer while processing
        autoHideHandler.removeCallbacks(autoHideInferiorRunnable);

        // Toggle favorite state
        boolean isNowFavorite = favoriteManager.toggleLiveFavorite(currentChannelId);

        // Update favorite button visual state
        updateFavoriteButtonState(isNowFavorite);

        // Notify adapter to update its display
        if (channelAdapter != null) {
            // The channel list adapter is told too, so the favourite mark on the row matches the
            // button.
            channelAdapter.updateChannelFavoriteStatus(currentChannelId);
        }

        // Also update the imageView30 overlay visibility
        ImageView overlayImageView30 = containerInferior.findViewById(R.id.imageView30);
        if (overlayImageView30 != null) {
            overlayImageView30.setVisibility(isNowFavorite ? View.VISIBLE : View.GONE);
            Log.d("TvPlayerActivity", "Toggled favorite for channel " + currentChannelId + " - favorite: " + isNowFavorite);
        }

        // Restart auto-hide timer
        autoHideHandler.postDelayed(autoHideInferiorRunnable, 8000);

        Log.d("TvPlayerActivity", "Channel " + currentChannelId + " favorite status toggled to: " + isNowFavorite);
    }

    private void updateFavoriteButtonState(boolean isFavorite) {
        if (controlButtons[3] != null) {
            if (isFavorite) {
                // Amarelo para favoritos
                controlButtons[3].setColorFilter(0xFFFFD600, PorterDuff.Mode.SRC_ATOP);
            } else {
                // Sem filtro de cor para não favoritos (cor padrão do ícone)
                controlButtons[3].clearColorFilter();
            }
        }
    }

    private boolean handleInferiorControlsNavigation() {
        if (controlButtons == null || containerInferior.getVisibility() != View.VISIBLE) {
            return false;
        }

        // Ativar navegação por D-pad para todos os botões
        for (ImageView btn : controlButtons) {
            if (btn != null) {
                btn.setFocusable(true);
                btn.setFocusableInTouchMode(true);
            }
        }

        int nextIndex;
        // -1 means no button has focus yet, so the first press goes to index 0. Each later press
        // moves right by one, and false at the last index hands the key back to the caller.
        if (currentControlButtonIndex == -1) {
            // Primeiro acesso - ir para o primeiro botão
            nextIndex = 0;
        } else {
            // Navegar para o próximo botão
            nextIndex = currentControlButtonIndex + 1;
            if (nextIndex >= controlButtons.length) {
                // Chegou ao fim
                return false;
            }
        }

        // A missing button at the target index ends navigation and returns false; it is not
        // skipped over.
        if (controlButtons[nextIndex] != null) {
            controlButtons[nextIndex].requestFocus();
            return true;
        }

        return false;
    }

    private boolean handleInferiorControlsLeftNavigation() {
        if (controlButtons == null || containerInferior.getVisibility() != View.VISIBLE) {
            return false;
        }

        // Left from index 0, or with no button focused (-1), returns false so the caller handles
        // the key.
        if (currentControlButtonIndex > 0) {
            // Navegar para o botão anterior
            int prevIndex = currentControlButtonIndex - 1;
            if (controlButtons[prevIndex] != null) {
                controlButtons[prevIndex].requestFocus();
                return true;
            }
        }

        return false;
    }

    private void cancelInferiorAutoHideTimer() {
        if (autoHideHandler != null) {
            autoHideHandler.removeCallbacks(autoHideInferiorRunnable);
        }
    }

    private void restartInferiorAutoHideTimerIfNeeded() {
        if (containerInferior.getVisibility() == View.VISIBLE && !hasAnyControlButtonFocus()) {
            // Inicia contagem para ocultar menu inferior após 8 segundos
            if (autoHideHandler != null) {
                // postDelayed does not drop an earlier pending post of the same runnable. Repeated
                // focus losses can queue several hide callbacks unless cancelInferiorAutoHideTimer
                // runs between them.
                autoHideHandler.postDelayed(autoHideInferiorRunnable, 8000);
            }
        }
    }

    private boolean hasAnyControlButtonFocus() {
        if (controlButtons == null) return false;

        // Check all control buttons except the back button (index 1)
        for (int i = 0; i < controlButtons.length; i++) {
            // The back button (index 1) does not count as holding focus. With only back focused,
            // the hide timer still restarts.
            if (i == 1) continue; // Skip back button

            if (controlButtons[i] != null && controlButtons[i].hasFocus()) {
                return true;
            }
        }

        return false;
    }

    private void enableControlButtonsFocus(boolean enable) {
        if (controlButtons == null) return;

        for (ImageView btn : controlButtons) {
            if (btn != null) {
                btn.setFocusable(enable);
                btn.setFocusableInTouchMode(enable);
                // Não forçar request focus aqui, apenas definir capacidade de foco
                if (!enable) {
                    btn.clearFocus();
                }
            }
        }

        // Resetting the index to -1 makes the next right press start again at the first button.
        if (!enable) {
            currentControlButtonIndex = -1;
        }
    }
    

    
    // MÉTODOS DE EPG
    
    private void updateEpgDaysForChannel(final LiveStream channel) {
        if (channel == null || epgDaysAdapter == null) return;
        
        // Verificar se o canal mudou
        if (currentFocusedChannel != null && currentFocusedChannel.getStreamId() == channel.getStreamId()) return;
        currentFocusedChannel = channel;
        
        // Atualizar título da seção EPG com nome do canal
        if (epgChannelTitle != null) {
            runOnUiThread(() -> {
                epgChannelTitle.setText(channel.getName().toUpperCase());
            });
        }
        
        // Carregar eventos em background
        new Thread(() -> {
            try {
                if (database != null && channel.getEpgChannelId() != null && !channel.getEpgChannelId().trim().isEmpty()) {
                    String epgChannelId = channel.getEpgChannelId();
                    List<EpgEvent> events = database.epgEventDao().getEventsForChannel(epgChannelId);
                    
                    // Atualizar UI na thread principal
                    runOnUiThread(() -> {
                        epgDaysAdapter.updateDates(events);
                        
                        // Atualizar também o adapter de programas com os eventos
                        if (epgProgramsAdapter != null) {
                            // Auto-selecionar o dia de hoje
                            String todayDate = EpgHelper.getTodayDateString();
                            // The selected day is set before updateEpgEvents so the programs
                            // adapter filters on today's date. When a channel changes, the
                            // programs list always resets to today, whatever day was chosen
                            // before.
                            epgDaysAdapter.setSelectedDate(todayDate);
                            
                            // Atualizar programas com o dia de hoje selecionado e definir o canal atual
                            epgProgramsAdapter.setCurrentChannel(channel);
                            epgProgramsAdapter.updateEpgEvents(events, todayDate);
                            
                            // Auto-scroll para a atração atual se houver eventos
                            epgProgramsAdapter.scrollToCurrentProgram(epgProgramsGridView);
                        }
                    });
                } else {
                    // Canal sem ID EPG válido
                    runOnUiThread(() -> {
                        // A channel with a null or blank EPG id clears both the days list and the
                        // programs list, so the previous channel's schedule is never left on
                        // screen.
                        epgDaysAdapter.updateDates(null);
                        if (epgProgramsAdapter != null) {
                            epgProgramsAdapter.updateEpgEvents(null, null);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    // On a query failure only the days list is cleared. The programs list keeps
                    // whatever it showed before.
                    epgDaysAdapter.updateDates(null);
                });
            }
        }).start();
    }
    
    // Implementação dos callbacks do EpgDaysAdapter
    @Override
    public void onDayClick(String date) {
        // Atualizar seleção visual
        if (epgDaysAdapter != null) {
            epgDaysAdapter.setSelectedDate(date);
        }
        
        // Carregar programas para os eventos EPG
        if (epgProgramsAdapter != null && currentFocusedChannel != null) {
            // Carregar eventos EPG e atualizar programas
            new Thread(() -> {
                try {
                    // currentFocusedChannel is read again on the worker thread and later inside
                    // the UI lambda. If focus moves to another channel during the query, the
                    // events of one channel can be shown under another.
                    if (database != null && currentFocusedChannel.getEpgChannelId() != null && !currentFocusedChannel.getEpgChannelId().trim().isEmpty()) {
                        String epgChannelId = currentFocusedChannel.getEpgChannelId();
                        List<EpgEvent> events = database.epgEventDao().getEventsForChannel(epgChannelId);
                        runOnUiThread(() -> {
                            epgProgramsAdapter.setCurrentChannel(currentFocusedChannel);
                            epgProgramsAdapter.updateEpgEvents(events, date);
                            
                            // Auto-scroll para a atração atual se for a data de hoje
                            if (date.equals(EpgHelper.getTodayDateString())) {
                                epgProgramsAdapter.scrollToCurrentProgram(epgProgramsGridView);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }
    
    // Implementação do callback do EpgProgramsAdapter
    @Override
    public void onProgramClick(EpgEvent event) {
        if (event == null || currentFocusedChannel == null) return;
        
        // Verificar se o programa está disponível para reprodução
        if (PlaybackHelper.hasPlaybackAvailable(event, currentFocusedChannel)) {
            // Converter a string da data do EPG para Date
            Date eventDate = EpgHelper.parseEpgDate(event.start);
            if (eventDate != null) {
                // Iniciar reprodução com a data correta
                String playbackUrl = PlaybackHelper.generatePlaybackUrl(this, String.valueOf(currentFocusedChannel.getStreamId()), eventDate);
                if (playbackUrl != null && !playbackUrl.isEmpty()) {
                    // Atualizar canal atual mesmo durante reprodução EPG
                    this.currentChannelId = currentFocusedChannel.getStreamId();

                    // The chosen channel is stored under "last_channel_id" before playback
                    // switches, so the id is saved even though the URL is for a past program
                    // rather than the live stream.
                    SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
                    prefs.edit().putInt("last_channel_id", this.currentChannelId).apply();

                    // Usar switchToChannel para garantir atualização completa do estado
                    switchToChannel(playbackUrl, currentFocusedChannel);
                    

                    hideControls();
                    
                }
            }
        }
    }
    
    private void focusOnEpgPrograms() {
        // Nothing is focused when there are no programs, so focus stays where it was rather than
        // moving to an empty grid.
        if (epgProgramsGridView != null && epgProgramsAdapter != null && epgProgramsAdapter.getItemCount() > 0) {
            epgProgramsGridView.post(() -> {
                epgProgramsGridView.requestFocus();
                
                int currentProgramPosition = epgProgramsAdapter.getCurrentProgramPosition();
                
                // A negative position means no program is airing now; the grid keeps focus but
                // does not scroll.
                if (currentProgramPosition >= 0) {
                    epgProgramsGridView.scrollToPosition(currentProgramPosition);
                    
                    // The second post waits for the layout that scrollToPosition triggers before
                    // the row view is looked up to take focus.
                    epgProgramsGridView.post(() -> {
                        View programView = epgProgramsGridView.getLayoutManager().findViewByPosition(currentProgramPosition);
                        if (programView != null) {
                            programView.requestFocus();
                        }
                    });
                }
            });
        }
    }

    private void loadChannelData() {
        // CORREÇÃO CRÍTICA: Garantir foco no canal correto ANTES do carregamento completo
        if (currentChannelId != -1) {
            Log.d("TvPlayerActivity", "CORREÇÃO FOCO: Carregando dados com foco no canal " + currentChannelId);
            // A known channel id takes the path that focuses that channel; otherwise only the
            // first page loads, with no focus target.
            loadChannelDataWithFocusOptimized(currentChannelId);
        } else {
            Log.d("TvPlayerActivity", "Carregamento padrão - sem canal específico");
            loadChannelDataInstant();
        }

        // Carregar lista completa de canais em background para zapping
        loadCompleteChannelListForZapping();
    }

    /**
     * Carrega a primeira página de canais e chama o handler após o carregamento
     */

    private void loadChannelDataWithFocusHandling(ChannelLoadCompleteHandler onComplete) {
        // Paging state is reset before the request. isLoading is set early so the prefetch
        // listener does not start page 1 while page 0 is still loading.
        isLoading = true;
        currentPage = 0;
        hasMorePages = true;
        
        HomeContentRepository repository = HomeContentRepository.getInstance(this);
        
        repository.getChannelsFirstPages(new HomeContentRepository.HomeContentCallback<LiveStream>() {
            @Override
            public void onSuccess(List<LiveStream> channels) {
                isLoading = false;

                // When channels is null, isLoading is already cleared but onComplete is never
                // called, so focus handling is skipped.
                if (channelAdapter != null && channels != null) {
                    // PASSO 1: Carregar dados na lista
                    channelAdapter.updateChannels(channels);
                    // A first page of at least 100 items is taken as a sign that more pages may
                    // exist. A result of exactly 100 leads to one extra fetch that returns empty.
                    hasMorePages = channels.size() >= 100;
                    // The next page to fetch is 1, because page 0 was just applied.
                    currentPage = 1;

                    // PASSO 2: Definir canal atual se conhecido
                    if (currentChannelId != -1) {
                        // The current channel is marked in the adapter before the focus callback
                        // runs, so the highlight is in place when focus arrives.
                        channelAdapter.setCurrentChannel(currentChannelId);
                    }

                    // PASSO 3: Callback com handling do foco
                    if (onComplete != null) {
                        onComplete.onChannelsLoaded(channels);
                    }
                }
            }
            
            @Override
            public void onError(Exception e) {
                // isLoading is cleared before the fallback runs so the prefetch listener is not
                // stuck waiting on a load that failed.
                isLoading = false;
                // Usar fallback de emergência
                loadChannelDataEmergencyFallback();
            }
        });
    }

    private void loadChannelDataInstant() {
        loadChannelDataWithFocusHandling(channels -> {
            // Foco será definido diretamente no adapter via setCurrentChannel
            if (currentChannelId != -1) {
                focusOnCurrentChannelInstant();
            }
        });

    }


    private void focusOnCurrentChannelInstant() {
        if (channelGridView == null || channelList.isEmpty() || currentChannelId == -1) {
            return;
        }

        // Encontrar índice do canal atual
        int channelIndex = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).getStreamId() == currentChannelId) {
                channelIndex = i;
                break;
            }
        }

        // Scroll e foco no canal atual
        channelGridView.scrollToPosition(channelIndex);
        final int finalChannelIndex = channelIndex;

        channelGridView.post(() -> {
            View targetView = channelGridView.getLayoutManager().findViewByPosition(finalChannelIndex);
            if (targetView != null) {
                targetView.requestFocus();
            } else {
                // If the row still has no view, the grid itself takes focus so D-pad input is not
                // lost.
                channelGridView.requestFocus();
            }

            // Update favorite button state for current channel
            if (favoriteManager != null) {
                boolean isFavorite = favoriteManager.isLiveFavorite(currentChannelId);
                updateFavoriteButtonState(isFavorite);
            }
        });
    }
}
