package com.example.unitv.ui.tvplayer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.IptvSettings;
import java.util.List;

public class TvPlayerActivity extends BaseActivity implements TvChannelAdapter.OnChannelClickListener, 
                                                           EpgDaysAdapter.OnDayClickListener, 
                                                           EpgProgramsAdapter.OnProgramClickListener,
                                                           TvCategoryAdapter.OnCategoryClickListener {
    
    // UI components
    private View containerLateral;
    private View containerInferior;
    private View epgContainer;
    private VerticalGridView channelGridView;
    private VerticalGridView categoryGridView;
    private VerticalGridView epgDaysGridView;
    private VerticalGridView epgProgramsGridView;
    private TvChannelAdapter channelAdapter;
    private TvCategoryAdapter categoryAdapter;
    private EpgDaysAdapter epgDaysAdapter;
    private EpgProgramsAdapter epgProgramsAdapter;
    // Modals
    private View modalRemoveReservation;
    private View modalNotificationReservation;
    
    private Handler autoHideHandler;
    private Runnable autoHideRunnable;
    private Runnable autoHideInferiorRunnable;

    // State variables
    private boolean controlesVisiveis = false;

    private List<LiveStream> channelList;
    private List<Category> categoryList;

    private boolean isLoading = false;

    private boolean hasMorePages = true;

    private int currentChannelId = -1;

    private Category selectedCategory = null;
    private ImageView[] controlButtons;

    private int currentControlButtonIndex = -1;
    
    // Views do menu lateral
    private View includeChannels;
    private View includeSearch;
    private View itemList;
    private View searchItem;
    private View favorites;
    private ImageView imageView24;
    private TextClock textClock;
    private TextView textView15;
    private TextView textPlayback;
    private View menuExpanded;
    private boolean isSearchActive = false;
    private boolean isScheduleActive = false;

    /**
     * Manipula o pressionamento da tecla ENTER
     * Abre o menu lateral se estiver fechado
     */
    private void handleEnterPress() {
        // Cancel any pending auto-hide of inferior container
        autoHideHandler.removeCallbacks(autoHideInferiorRunnable);

        if (containerLateral.getVisibility() != View.VISIBLE) {
            // Esconder controles inferiores se estiverem visíveis
            if (containerInferior.getVisibility() == View.VISIBLE) {
                hideInferiorContainer();
            }
            // Lista lateral está fechada - abrir
            showLateralContainer();
        }
    }

    /**
     * Only index 3 (favorites) is acted on here. Any other index, or a missing array, returns
     * false so the caller can handle the key.
     */
    private boolean handleControlButtonActivation() {
        if (controlButtons == null || currentControlButtonIndex < 0 || currentControlButtonIndex >= controlButtons.length) {
            return false;
        }
        switch (currentControlButtonIndex) {
            case 3: // Botão de favoritos
                toggleChannelFavorite();
                return true;
            default:
                return false;
        }
    }

    /**
     * Order of dismissal: the notification modal, then the removal modal, then search or schedule,
     * then a category filter, then the side list, then the info bar. Each press undoes only one
     * level.
     */
    private boolean handleBackEscKeyPress() {
        // Verificar se os modais estão visíveis e fechá-los primeiro
        if (modalNotificationReservation != null && modalNotificationReservation.getVisibility() == View.VISIBLE) {
            hideNotificationModal();
            return true;
        }
        if (modalRemoveReservation != null && modalRemoveReservation.getVisibility() == View.VISIBLE) {
            hideRemovalModal();
            return true;
        }

        // BACK pressionado dentro da lista lateral EXPANDIDA
        if (containerLateral.getVisibility() == View.VISIBLE) {
            // Se estamos na página de pesquisa ou de agendamento, voltar para lista de canais
            if (isSearchActive || isScheduleActive) {
                // Search returns to the channel list only when its view is actually visible.
                // Otherwise the press falls through to the category and close checks below.
                if (isSearchActive && includeSearch != null && includeSearch.getVisibility() == View.VISIBLE) {
                    showChannelsInterfaceOptimized();
                    return true; // Backpressed consumido com sucesso
                }
                // The schedule is stopped before the channel list is shown.
                if (isScheduleActive) {
                    stopSchedule();
                    showChannelsInterfaceOptimized();
                    return true; // Backpressed consumido com sucesso
                }
            }
            // Se estamos mostrando uma lista de categoria, voltar para "todos os canais"
            if (selectedCategory != null) {
                showAllChannels();
                return true; // Backpressed consumido com sucesso
            }
            // Caso contrário, fechar a lista lateral completamente
            hideLateralContainer();
            return true; // Backpressed consumido com sucesso
        }
        // BACK com o container inferior visível: escondê-lo
        if (containerInferior.getVisibility() == View.VISIBLE) {
            hideInferiorContainer();
            return true; // Backpressed consumido com sucesso
        }

        return false; // Backpressed não foi tratado
    }

    /**
     * Manipula o pressionamento de teclas PARA CIMA/BAIXO
     * Com zapping infinito (volta ao primeiro canal quando chega no último e vice-versa)
     */
    private void handleUpDownPress(int keyCode) {
        // Verificar se a lista lateral está visível - se estiver, deixar o sistema gerenciar a navegação
        if (containerLateral.getVisibility() == View.VISIBLE) {
            // Lista lateral está aberta - não interceptar, deixar o sistema gerenciar
            return;
        }
        
        // Auto-carregar canais se necessário antes de fazer zapping
        ensureCompleteChannelListForZapping();
        
        boolean channelSwitched = false;
        
        // UP moves forward in the list (next channel) and DOWN moves back, which is the reverse of
        // the list's visual direction.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Tecla PARA CIMA - mudar para o próximo canal
            channelSwitched = switchToNextChannel();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Tecla PARA BAIXO - mudar para o canal anterior
            channelSwitched = switchToPreviousChannel();
        }
        
        // Mostrar container inferior com informações do canal
        showInferiorContainer();
        
        // Feedback adicional para mudanças de limite (quando não há canais para trocar)
        if (!channelSwitched) {
            showChannelBoundaryFeedback();
        }
    }
    
    /**
     * Muda para o canal anterior com zapping infinito
     * @return true se o canal foi mudado, false caso contrário
     */
    private boolean switchToPreviousChannel() {
        if (channelList == null || channelList.isEmpty()) {
            return false;
        }
        
        // Se há menos de 2 canais, não faz sentido mudar
        if (channelList.size() <= 1) {
            return false;
        }

        int currentIndex = getCurrentChannelIndex();
        int previousIndex;
        
        // Zapping infinito: se estiver no primeiro canal, vai para o último
        if (currentIndex <= 0) {
            previousIndex = channelList.size() - 1; // Vai para o último canal
            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Zapping infinito para trás - foi para o último canal (" + previousIndex + ")");
        } else {
            previousIndex = currentIndex - 1; // Canal anterior normal
        }
        
        Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Mudando para canal anterior - " + channelList.get(previousIndex).getName() + " (posição " + previousIndex + ")");
        switchToChannelByIndex(previousIndex);
        return true;
    }
    
    /**
     * Muda para o próximo canal a partir do canal ATUAL com zapping infinito
     * Sempre usa o canal atual como base, não a posição do foco
     * @return true se o canal foi mudado, false caso contrário
     */
    private boolean switchToNextChannel() {
        if (channelList == null || channelList.isEmpty()) {
            return false;
        }
        
        // Se há menos de 2 canais, não faz sentido mudar
        if (channelList.size() <= 1) {
            return false;
        }

        // Wrap-around uses the index of the channel actually playing, not the focused row, so
        // moving focus in the list never shifts where zapping continues from.
        int currentIndex = getCurrentChannelIndex(); // Sempre baseado no canal atual
        int nextIndex = currentIndex + 1;
        
        // Zapping infinito: se estiver no último canal, vai para o primeiro
        if (!hasMorePages) {
            // Todos os canais carregados - zapping infinito simples
            if (nextIndex >= channelList.size()) {
                nextIndex = 0; // Volta para o primeiro canal
                switchToChannelByIndex(nextIndex);
                Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Zapping infinito - voltou para o primeiro canal");
                return true;
            }
        } else {
            // Ainda há páginas para carregar - carregar a próxima perto do fim
            if (nextIndex >= channelList.size() - 5 && hasMorePages && !isLoading) {
                loadNextPageOfChannels();
            }
            
            // Verificar se chegou ao fim da lista atual
            if (nextIndex >= channelList.size()) {
                // Past the end while more pages exist and no load is running, the key press is
                // ignored and returns false. If a load is still running, it wraps to the first
                // channel instead of waiting.
                if (hasMorePages && !isLoading) {
                    // Aguardar o carregamento - não fazer nada por enquanto
                    return false;
                } else {
                    // Zapping infinito: volta para o primeiro canal
                    nextIndex = 0; // Volta para o primeiro canal
                    switchToChannelByIndex(nextIndex);
                    return true;
                }
            }
        }
        
        // Se chegou até aqui, mudar para o próximo canal
        switchToChannelByIndex(nextIndex);
        return true;
    }
    
    /**
     * Obtém o índice do canal atual baseado no currentChannelId
     * Sempre usa o canal ATUAL (não a posição do foco)
     * @return índice do canal atual ou 0 se não encontrado
     */
    private int getCurrentChannelIndex() {
        // A currentChannelId of -1 means nothing has been played yet. Zapping then starts from the
        // first channel, so UP goes to index 1.
        if (channelList == null || channelList.isEmpty() || currentChannelId == -1) {
            return 0; // Retorna primeiro canal como padrão
        }
        
        // currentChannelId representa o canal atual sendo assistido
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).getStreamId() == currentChannelId) {
                return i;
            }
        }
        
        // Index 0 is also returned when the playing channel is absent from the current list, for
        // example under a category filter, so zapping then continues from the top of that list.
        return 0; // Canal atual não encontrado na lista, retorna primeiro
    }
    
    /**
     * Muda para um canal específico pelo índice
     * @param channelIndex Índice do canal na lista
     */
    private void switchToChannelByIndex(int channelIndex) {
        if (channelList == null || channelIndex < 0 || channelIndex >= channelList.size()) {
            return;
        }
        
        LiveStream channel = channelList.get(channelIndex);
        
        // Obter configurações e URL do canal
        IptvSettings settings = new IptvSettings(this);
        String serverUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();
        
        // Without full credentials no URL can be built, so the channel is not switched and
        // currentChannelId stays unchanged.
        if (serverUrl == null || username == null || password == null || 
            serverUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            return;
        }
        
        // Construir URL do stream usando o método que respeita a preferência
        String baseUrl = serverUrl + "/live/" + username + "/" + password + "/" + channel.getStreamId();
        String streamUrl = buildStreamUrlWithPreferredExtension(baseUrl, channel.getStreamId());
        
        // Atualizar o ID do canal atual
        currentChannelId = channel.getStreamId();
        
        // commit() força escrita síncrona no disco
        boolean saved = getSharedPreferences("unitv_prefs", MODE_PRIVATE)
            .edit()
            .putInt("last_channel_id", channel.getStreamId())
            .putString("last_stream_url", streamUrl)
            .commit();

        Log.d("TvPlayerActivity", "Saved channel " + channel.getStreamId() + " and URL to prefs: " + saved);
        
        // Atualizar adapter da lista de canais para manter o canal atual visível
        if (channelAdapter != null) {
            channelAdapter.setCurrentChannel(currentChannelId);
        }
        
        switchToChannel(streamUrl, channel);
        
        // Mostrar container inferior
        showInferiorContainer();
    }
    
    /**
     * Mostra feedback visual quando tentar ir além dos limites da lista
     */
    private void showChannelBoundaryFeedback() {
        // Container piscar rapidamente para indicar limite
        if (containerInferior.getVisibility() == View.VISIBLE) {
            // Efeito visual simples - container "vibra"
            containerInferior.animate()
                    .alpha(0.5f)
                    .setDuration(100)
                    .withEndAction(() -> {
                        containerInferior.animate()
                                .alpha(1.0f)
                                .setDuration(100)
                                .start();
                    })
                    .start();
        }
    }

    /**
     * Manipula a navegação lateral quando a lista lateral está aberta
     * DIREITA: CASA 1 → CASA 2 → CASA 3 (recolhe o menu de categorias se estiver expandido)
     * ESQUERDA: CASA 3 → CASA 2 → CASA 1 → Expandir menu categorias
     */
    private boolean handleLateralNavigation(int keyCode) {
        if (channelGridView == null || epgDaysGridView == null || epgProgramsGridView == null) {
            return false;
        }

        // Verificar em qual coluna está o foco ATUAL
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return false; // sem foco específico, deixar sistema padrão navegar
        }

        int currentColumn = getCurrentFocusedList(currentFocus);
        if (currentColumn == -1) {
            return false; // não conseguimos determinar coluna, deixar sistema padrão
        }

        // Calcular próxima coluna
        int nextColumn = -1;

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) { // DIREITA
            View currentMenuFocus = getCurrentFocus();
            if (currentMenuFocus != null && isMenuItemFocused(currentMenuFocus)) {
                // Se estiver focado em um item do menu e não em busca, mostrar lista de canais
                if (!isSearchActive) {
                    showChannelsInterfaceOptimized();
                }
            }

            // Menu de categorias expandido: recolher
            if (menuExpanded != null && menuExpanded.getVisibility() == View.VISIBLE) {
                hideMenuExpanded();
                return true;
            }
            if (currentColumn == 0) {
                nextColumn = 1; // Ir para CASA 2
            } else if (currentColumn == 1) {
                nextColumn = 2; // Ir para CASA 3
            }
            // Se já estamos na CASA 3 (coluna 2), não avançar mais (deixar sistema padrão)

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) { // ESQUERDA
            // ESQUERDA: CASA 3 → CASA 2 → CASA 1 → Expandir menu categorias
            if (currentColumn == 2) {
                nextColumn = 1; // Ir para CASA 2
            } else if (currentColumn == 1) {
                nextColumn = 0; // Ir para CASA 1
            } else if (currentColumn == 0) {
                showMenuExpanded(); // EXPANDIR menu categorias
                return true;
            }
        }

        // Se chegamos aqui, realizar a mudança
        if (nextColumn != -1) {
            // Lógica de visibilidade mutuamente exclusiva
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && currentColumn == 0) {
                // Indo da CASA 1 para CASA 2: mostrar EPG container
                showEpgContainer();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && currentColumn == 1) {
                // Indo da CASA 2 para CASA 1: esconder EPG container
                hideEpgContainer();
            }
            
            // Adiar a mudança de foco para dar tempo do container aparecer/desaparecer
            final int finalNextColumn = nextColumn;
            // The 50 ms delay gives the visibility change a layout pass before focus moves.
            // Without it, focus could be requested on a view that is not yet laid out.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                transferFocusToList(finalNextColumn);
            }, 50); // 50ms de delay
            return true;
        }

        return false;
    }

    /**
     * Retorna a coluna atual em que está o foco
     * @return 0, 1, 2, 3 para listas específicas ou -1 se não conseguir determinar
     */
    private int getCurrentFocusedList(View currentFocus) {
        // Como podem ser views aninhadas, verificamos pela hierarquia
        if (isViewInsideParent(currentFocus, channelGridView)) {
            return 0; // CASA 1: Canais
        }
        if (isViewInsideParent(currentFocus, epgDaysGridView)) {
            return 1; // CASA 2: Dias EPG
        }
        if (isViewInsideParent(currentFocus, epgProgramsGridView)) {
            return 2; // CASA 3: Programas EPG
        }
        if (isViewInsideParent(currentFocus, categoryGridView)) {
            return 3; // Categorias do menu
        }

        // Verificar comparação direta
        if (currentFocus == channelGridView) {
            return 0;
        }
        if (currentFocus == epgDaysGridView) {
            return 1;
        }
        if (currentFocus == epgProgramsGridView) {
            return 2;
        }
        if (currentFocus == categoryGridView) {
            return 3;
        }

        return -1; // Não conseguiu determinar
    }

    /**
     * Verifica se uma view está contida dentro de um parent (seguindo a hierarquia)
     */
    private boolean isViewInsideParent(View view, View parent) {
        if (view == null || parent == null) {
            return false;
        }

        View current = view;
        while (current != null) {
            if (current == parent) {
                return true;
            }
            // The walk stops at the first parent that is not a View, such as the view root, so it
            // ends at the top of the window.
            if (!(current.getParent() instanceof View)) {
                break;
            }
            current = (View) current.getParent();
        }

        return false;
    }

    private boolean isMenuItemFocused(View focusedView) {
        if (focusedView == null) return false;
        return (focusedView == searchItem) ||
               (focusedView == itemList) ||
               (focusedView == textPlayback) ||
               (focusedView == favorites);
    }

    /**
     * Transfere o foco para a lista de destino
     */
    private boolean transferFocusToList(int targetList) {
        // Ensure includeChannels and includeSearch are visible as a pair
        if (targetList == 0) {
            if (isSearchActive) {
                if (includeChannels != null && includeSearch != null) {
                    includeSearch.setVisibility(View.VISIBLE);
                    includeChannels.setVisibility(View.VISIBLE);
                    Log.d("TvPlayerActivity", "Transfer focus during search - both visible: channels=" + includeChannels.getVisibility() + ", search=" + includeSearch.getVisibility());
                }
            } else {
                showChannelsInterfaceOptimized();
            }
        }
        switch (targetList) {
            case 0: // CASA 1: Canais
                return focusOnChannelsList();
            case 1: // CASA 2: Dias EPG
                return focusOnEpgDaysList();
            case 2: // CASA 3: Programas EPG
                return focusOnEpgProgramsList();
            default:
                return false;
        }
    }

    private boolean handleCategoryUpNavigation() {
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return false; // sem foco, deixar sistema padrão navegar
        }

        int currentColumn = getCurrentFocusedList(currentFocus);
        // This handles only UP on the first category row, sending focus to textPlayback. Every
        // other case returns false so the grid scrolls normally.
        if (currentColumn != 3) { // 3 = lista de categorias
            return false; // Não estamos na lista de categorias
        }

        // Verificar se estamos no PRIMEIRO item da lista de categorias
        if (categoryGridView != null && categoryAdapter != null) {
            int currentSelectedPosition = categoryGridView.getSelectedPosition();

            if (currentSelectedPosition == 0 && textPlayback != null) {
                // Focar no textPlayback
                textPlayback.post(() -> textPlayback.requestFocus());
                return true;
            }
        }

        return false; // Deixar sistema padrão navegar (para outros itens)
    }

    private boolean focusOnChannelsList() {
        // channelList is dereferenced without a null check, so this must only run after the list
        // has been assigned.
        if (channelGridView != null && !channelList.isEmpty()) {
            // Ensure includeSearch is visible if isSearchActive
            if (isSearchActive && includeSearch != null && includeChannels != null) {
                includeSearch.setVisibility(View.VISIBLE);
                includeChannels.setVisibility(View.VISIBLE);
                Log.d("TvPlayerActivity", "Focus on channels list - search active, both visible: channels=" + includeChannels.getVisibility() + ", search=" + includeSearch.getVisibility());
            }
            channelGridView.post(() -> {
                channelGridView.requestFocus();
                focusOnCurrentChannel();
            });
            return true;
        }
        return false;
    }

    private boolean focusOnEpgDaysList() {
        if (epgDaysGridView != null && epgDaysAdapter != null && epgDaysAdapter.getItemCount() > 0) {
            // The first post waits for layout, and the inner post waits for the scroll to finish
            // so the row's view exists before it is focused. If the row is still not bound, focus
            // stays on the grid.
            epgDaysGridView.post(() -> {
                epgDaysGridView.requestFocus();
                // Preserve the selected position instead of always going to the first item
                int selectedPosition = epgDaysAdapter.getSelectedPosition();
                if (selectedPosition >= 0 && selectedPosition < epgDaysAdapter.getItemCount()) {
                    epgDaysGridView.scrollToPosition(selectedPosition);
                    // Focus on the previously selected day
                    epgDaysGridView.post(() -> {
                        View dayView = epgDaysGridView.getLayoutManager().findViewByPosition(selectedPosition);
                        if (dayView != null) {
                            dayView.requestFocus();
                        }
                    });
                }
            });
            return true;
        }
        // Foco na lista mesmo se estiver vazia para permitir entrada na coluna
        if (epgDaysGridView != null) {
            epgDaysGridView.post(() -> epgDaysGridView.requestFocus());
            return true;
        }
        return false;
    }

    private boolean focusOnEpgProgramsList() {
        if (epgProgramsGridView != null && epgProgramsAdapter != null && epgProgramsAdapter.getItemCount() > 0) {
            epgProgramsGridView.post(() -> {
                epgProgramsGridView.requestFocus();
                // Preserve the current program position
                int selectedPosition = epgProgramsAdapter.getCurrentProgramPosition();
                if (selectedPosition >= 0 && selectedPosition < epgProgramsAdapter.getItemCount()) {
                    epgProgramsGridView.scrollToPosition(selectedPosition);
                    // Focus on the selected program
                    epgProgramsGridView.post(() -> {
                        View programView = epgProgramsGridView.getLayoutManager().findViewByPosition(selectedPosition);
                        if (programView != null) {
                            programView.requestFocus();
                        }
                    });
                } else {
                    // Fallback to first item if no selection
                    epgProgramsGridView.post(() -> {
                        View firstView = epgProgramsGridView.getLayoutManager().findViewByPosition(0);
                        if (firstView != null) {
                            firstView.requestFocus();
                        }
                    });
                }
            });
            return true;
        }
        // Foco na lista mesmo se estiver vazia para permitir entrada na coluna
        if (epgProgramsGridView != null) {
            epgProgramsGridView.post(() -> epgProgramsGridView.requestFocus());
            return true;
        }
        return false;
    }

    /**
     * MOSTRA o container lateral EXPANDIDO
     */
    private void showLateralContainer() {
        // This runs only when the side list is closed, so repeated ENTER presses do not reset
        // search or move focus again.
        if (containerLateral.getVisibility() != View.VISIBLE) {
            // The pending auto-hide is cancelled so the list does not close while it is being
            // opened.
            autoHideHandler.removeCallbacks(autoHideRunnable);
            containerLateral.setVisibility(View.VISIBLE);
            controlesVisiveis = true;
            hideEpgContainer();
            hideMenuExpanded();
            
            // Ensure includeSearch and includeChannels are synchronized before loading
            ensureIncludeVisibility();
            forceSearchReset();
            showChannelsInterface();

            // AUTO-FOCO NO CANAL ATUAL ao abrir lista lateral
            // (apenas sem categoria, busca ou agendamento ativos)
            if (currentChannelId != -1 && selectedCategory == null && !isSearchActive && !isScheduleActive) {
                // Usar post para focar depois do layout da lista
                if (channelGridView != null) {
                    // The post runs after the list is laid out. The adapter is told the current
                    // channel before focusing, so the highlighted row matches the focused one.
                    channelGridView.post(() -> {
                        if (channelAdapter != null && channelList != null && !channelList.isEmpty()) {
                            // Primeiro definir o canal atual no adapter
                            channelAdapter.setCurrentChannel(currentChannelId);
                            // Depois focar no canal
                            focusOnCurrentChannelOptimized();
                            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Focado no canal atual " + currentChannelId + " após abrir lista lateral");
                        } else {
                            Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Lista de canais não está pronta para foco");
                        }
                    });
                }
            } else {
                Log.d("TvPlayerActivity", "CORREÇÃO ZAPPING: Não focando - currentChannelId: " + currentChannelId + 
                      ", selectedCategory: " + (selectedCategory != null ? selectedCategory.getCategoryName() : "null") + 
                      ", isSearchActive: " + isSearchActive + ", isScheduleActive: " + isScheduleActive);
            }

            // Restaurar visibilidade dos elementos que podem estar ocultos
            if (imageView24 != null) {
                imageView24.setVisibility(View.VISIBLE);
            }

            if (textClock != null) {
                textClock.setVisibility(View.VISIBLE);
            }

            if (textView15 != null) {
                textView15.setVisibility(View.VISIBLE);
                // Atualizar exibição da velocidade imediatamente ao abrir menu
                updateBandwidthDisplay();
            }

            debugIncludeVisibility("end of showLateralContainer");
        }
    }

    /**
     * ESCONDE o container lateral
     */
    private void hideLateralContainer() {
        if (containerLateral.getVisibility() == View.VISIBLE) {
            autoHideHandler.removeCallbacks(autoHideRunnable);
            containerLateral.setVisibility(View.GONE);
            controlesVisiveis = false;
            hideEpgContainer();
            hideMenuExpanded();
            
            // Esconder relógio e velocidade internet ao recolher sidebar
            if (textClock != null) {
                textClock.setVisibility(View.GONE);
            }
            
            if (textView15 != null) {
                textView15.setVisibility(View.GONE);
            }
            
            // Hide inferior container together with lateral container
            AlphaAnimation inferiorAnimation = new AlphaAnimation(1f, 0f);
            inferiorAnimation.setDuration(200);
            
            inferiorAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    containerInferior.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            
            containerInferior.startAnimation(inferiorAnimation);
        }
    }


    /**
     * MOSTRA o EpgContainer
     */
    private void showEpgContainer() {
        if (epgContainer != null && epgContainer.getVisibility() != View.VISIBLE) {
            epgContainer.setVisibility(View.VISIBLE);
            
            // Esconder imageView24 quando EPG estiver visível
            if (imageView24 != null) {
                imageView24.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ESCONDE o EpgContainer
     */
    private void hideEpgContainer() {
        if (epgContainer != null && epgContainer.getVisibility() != View.GONE) {
            epgContainer.setVisibility(View.GONE);
            
            // Mostrar imageView24 novamente quando EPG for ocultado
            if (imageView24 != null) {
                imageView24.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showMenuExpanded() {
        
        // DEBUG: Check visibility before modifying
        debugIncludeVisibility("before showMenuExpanded");
        
        if (menuExpanded != null && menuExpanded.getVisibility() != View.VISIBLE) {
            menuExpanded.setVisibility(View.VISIBLE);
            // Only show channels interface if we're not in search mode
            if (!isSearchActive) {
                showChannelsInterface();
            }

            // A selected category is marked in the adapter and focused after a scroll. If the
            // category is not found or its row is not bound, the grid itself takes focus.
            if (selectedCategory != null && categoryGridView != null && categoryAdapter != null) {
                // Se há uma categoria selecionada, marcá-la e focar nela na lista
                categoryAdapter.setSelectedCategory(selectedCategory.getCategoryId());
                categoryGridView.post(() -> {
                    categoryGridView.requestFocus();
                    // Scroll para a posição da categoria selecionada
                    int selectedPosition = findCategoryPosition(selectedCategory.getCategoryId());
                    if (selectedPosition >= 0) {
                        categoryGridView.scrollToPosition(selectedPosition);
                        // Focar no item
                        categoryGridView.post(() -> {
                            View categoryView = categoryGridView.getLayoutManager().findViewByPosition(selectedPosition);
                            if (categoryView != null) {
                                categoryView.requestFocus();
                            } else {
                                // Fallback para a lista
                                categoryGridView.requestFocus();
                            }
                        });
                    } else {
                        categoryGridView.requestFocus();
                    }
                });
            } else {
                // Se não há categoria selecionada, focar no item
                if (itemList != null) {
                    itemList.post(() -> itemList.requestFocus());
                }
            }
        }
        
        // DEBUG: Check visibility after modifying
        debugIncludeVisibility("after showMenuExpanded");
    }

    private void hideMenuExpanded() {
        if (menuExpanded != null && menuExpanded.getVisibility() != View.GONE) {
            menuExpanded.setVisibility(View.GONE);
        }
    }


    private int findCategoryPosition(String categoryId) {
        // Null, blank or unknown ids return -1, and the caller then focuses the grid instead of a
        // row.
        if (categoryList == null || categoryId == null || categoryId.trim().isEmpty()) {
            return -1;
        }

        for (int i = 0; i < categoryList.size(); i++) {
            Category category = categoryList.get(i);
            if (category != null && categoryId.equals(category.getCategoryId())) {
                return i;
            }
        }
        return -1;
    }
}
