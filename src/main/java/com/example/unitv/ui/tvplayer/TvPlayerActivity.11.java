package com.example.unitv.ui.tvplayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.util.IptvSettings;
import java.util.List;

/**
 * Activity para reprodução de TV ao vivo
 */
public class TvPlayerActivity extends BaseActivity implements 
        TvChannelAdapter.OnChannelClickListener,
        EpgDaysAdapter.OnDayClickListener,
        EpgProgramsAdapter.OnProgramClickListener,
        TvCategoryAdapter.OnCategoryClickListener {

    
    private int currentChannelId = -1;
    private List<LiveStream> channelList; // Lista atual de canais
    
    // Sistema de notificação de agendamentos
    private View modalNotificationReservation;
    private TextView textNotificationMessage;
    private TextView btnNaoNotification;
    private Reservation pendingNotificationReservation;
    private Handler countdownHandler;
    private Runnable countdownRunnable;
    private int remainingSeconds = 15;
    private Handler notificationHandler;
    private Runnable notificationRunnable;

    // Real-time bandwidth monitoring
    private Handler bandwidthHandler;
    private long realTimeBandwidth = 0L;
    
    /**
     * TransferListener personalizado para captura em tempo real
     */
    private class RealTimeTransferListener implements TransferListener {
        private long totalBytes = 0;
        private long startTimeMs = System.currentTimeMillis();
        private long lastUpdateTimeMs = System.currentTimeMillis();
        private static final long UPDATE_INTERVAL_MS = 1000; // Atualiza a cada 1 segundo
        private static final long RESET_INTERVAL_MS = 5000; // Reset se ficou mais de 5 segundos sem transferências
        
        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            long currentTime = System.currentTimeMillis();
            
            // Se ficou muito tempo sem transferências, reset os contadores
            if (currentTime - lastUpdateTimeMs > RESET_INTERVAL_MS) {
                resetCounters();
            }
        }
        
        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            // Atualiza o tempo da última atividade
            lastUpdateTimeMs = System.currentTimeMillis();
        }
        
        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            // Bytes served from a cache or other local source are skipped, so the figure reflects
            // only network traffic.
            if (!isNetwork) return; // Só mede tráfego da rede
            
            totalBytes += bytesTransferred;
            long nowMs = System.currentTimeMillis();
            long elapsedMs = nowMs - startTimeMs;
            
            // Atualiza a cada 1 segundo
            if (elapsedMs >= UPDATE_INTERVAL_MS) {
                double elapsedSeconds = elapsedMs / 1000.0;
                // Average network throughput in bits per second over the current window; for
                // example, 250000 bytes in 1250 ms gives 250000 * 8 / 1.25 = 1600000 bps.
                // elapsedMs is at least UPDATE_INTERVAL_MS here, so the division never hits zero.
                double bitrate = (totalBytes * 8.0) / elapsedSeconds; // bits por segundo
                
                // Written from the transfer thread and read on the handler thread; the field is a
                // plain long, so the reader has no visibility guarantee.
                realTimeBandwidth = Math.round(bitrate);
                
                // Thread-safe UI updates para bandwidth
                if (bandwidthHandler != null && !isFinishing() && !isDestroyed()) {
                    // The listener is not called on the UI thread, so display updates must go
                    // through the handler. The inner null check covers the handler being cleared
                    // between posting and running.
                    bandwidthHandler.post(() -> {
                        if (bandwidthHandler != null) {
                            updateRealTimeBandwidthDisplay();
                        }
                    });
                }
                
                // Reset para próximo ciclo
                resetCounters();
            }
            
            // Atualiza o tempo da última atividade
            lastUpdateTimeMs = nowMs;
        }
        
        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            // Quando uma transferência acaba, atualiza o timestamp
            lastUpdateTimeMs = System.currentTimeMillis();
        }
        
        /**
         * Reseta os contadores para o próximo ciclo de medição
         */
        private void resetCounters() {
            totalBytes = 0;
            startTimeMs = System.currentTimeMillis();
        }
        
        public long getCurrentBandwidth() {
            return realTimeBandwidth;
        }
    }
    
    /**
     * Mostra modal de notificação para agendamento prestes a começar
     */
    public void showNotificationModal(Reservation reservation) {
        if (modalNotificationReservation == null || reservation == null) {
            Log.e("TvPlayerActivity", "Cannot show notification modal: modal or reservation is null");
            return;
        }
        
        pendingNotificationReservation = reservation;
        
        // Calcular tempo restante REAL baseado no tempo atual
        long currentTime = System.currentTimeMillis();
        long timeUntilStart = reservation.getStartTime() - currentTime;
        // Integer division truncates toward zero; a start time already past, or less than a second
        // away, still yields 1, so the countdown always shows at least one tick before switching.
        // For example, 14600 ms left gives 14 seconds.
        remainingSeconds = Math.max(1, (int) (timeUntilStart / 1000)); // Mínimo 1 segundo
        
        String channelName = reservation.getChannelName();
        String programTitle = reservation.getProgramTitle();
        
        // Mostrar modal e garantir que fique no topo da hierarquia
        modalNotificationReservation.setVisibility(View.VISIBLE);
        modalNotificationReservation.bringToFront();
        
        // Iniciar countdown
        startCountdown();
        
        // Dar foco ao botão "Não" depois que a view estiver pronta
        if (btnNaoNotification != null) {
            // Focus is requested only after the view has been laid out. The delayed check retries
            // once, because the first request can be lost while the modal is still being brought
            // to the front.
            btnNaoNotification.post(() -> {
                btnNaoNotification.setFocusable(true);
                btnNaoNotification.setFocusableInTouchMode(true);
                btnNaoNotification.requestFocus();
                
                // Verificar se o foco realmente foi dado
                btnNaoNotification.postDelayed(() -> {
                    if (!btnNaoNotification.hasFocus()) {
                        btnNaoNotification.requestFocus();
                        Log.d("TvPlayerActivity", "Retry focus on 'N\u00e3o' button");
                    }
                }, 100);
            });
        }
        
        Log.d("TvPlayerActivity", "Showing notification modal for: " + programTitle + " on " + channelName);
    }
    
    /**
     * Inicia o countdown até o início do agendamento
     */
    private void startCountdown() {
        if (countdownHandler == null || pendingNotificationReservation == null) {
            return;
        }
        
        // Each tick shows the current value and then decrements it, so a start of 15 displays 15
        // down to 1 and switches on the tick where the count reaches 0.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Verificar se ainda temos uma reserva pendente e se o modal está visível
                if (pendingNotificationReservation == null || modalNotificationReservation == null || 
                    modalNotificationReservation.getVisibility() != View.VISIBLE) {
                    return;
                }
                
                // Atualizar mensagem com tempo restante
                updateNotificationMessage();
                
                remainingSeconds--;
                
                if (remainingSeconds <= 0) {
                    // Tempo esgotado, mudar para o canal da reserva
                    switchToReservationChannel();
                } else {
                    // Continuar countdown
                    if (countdownHandler != null) {
                        countdownHandler.postDelayed(this, 1000); // 1 segundo
                    }
                }
            }
        };
        
        // Iniciar primeira execução
        updateNotificationMessage();
        if (countdownHandler != null) {
            // The first message is shown right away; the first decrement happens one second later.
            countdownHandler.postDelayed(countdownRunnable, 1000);
        }
    }
    
    /**
     * Atualiza a mensagem da notificação com o tempo restante
     */
    private void updateNotificationMessage() {
        if (textNotificationMessage == null || pendingNotificationReservation == null) {
            return;
        }
        
        String message = String.format(
            "O agendamento \"%s\" (%s) vai come\u00e7ar em %d segundos. Deseja mudar de canal?",
            pendingNotificationReservation.getProgramTitle(),
            pendingNotificationReservation.getChannelName(),
            remainingSeconds
        );
        
        textNotificationMessage.setText(message);
    }
    
    /**
     * Esconde o modal de notificação
     */
    private void hideNotificationModal() {
        if (modalNotificationReservation != null) {
            modalNotificationReservation.setVisibility(View.GONE);
        }
        
        if (countdownHandler != null && countdownRunnable != null) {
            // Cancels any pending tick, so no channel switch fires after the user dismisses the
            // modal.
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        
        // Cleared after the modal is hidden, so a tick that runs anyway sees null and returns.
        pendingNotificationReservation = null;
        
        // Reativar monitoramento de agendamentos
        if (notificationHandler != null && notificationRunnable != null) {
            // Monitoring resumes 30 seconds after every hide, whether the user dismissed the modal
            // or the channel switched. Each call posts one more delayed run of the same runnable.
            notificationHandler.postDelayed(notificationRunnable, 30000); // 30 segundos
        }
        
        Log.d("TvPlayerActivity", "Notification modal hidden - resuming monitoring");
    }
    
    /**
     * Muda para o canal do agendamento prestes a começar
     */
    private void switchToReservationChannel() {
        if (pendingNotificationReservation == null) {
            hideNotificationModal();
            return;
        }
        
        String channelIdStr = pendingNotificationReservation.getChannelId();
        int channelId;
        
        try {
            // Reservation IDs are stored as strings, but stream IDs are ints; a non-numeric ID
            // abandons the switch and only hides the modal.
            channelId = Integer.parseInt(channelIdStr);
        } catch (NumberFormatException e) {
            Log.e("TvPlayerActivity", "Invalid channel ID format: " + channelIdStr);
            hideNotificationModal();
            return;
        }
        
        // Encontrar o canal na lista atual
        LiveStream reservationChannel = null;
        if (channelList != null) {
            // A linear search over the loaded list, keeping the first channel whose stream ID
            // matches.
            for (LiveStream channel : channelList) {
                if (channel.getStreamId() == channelId) {
                    reservationChannel = channel;
                    break;
                }
            }
        }
        
        if (reservationChannel != null) {
            Log.d("TvPlayerActivity", "Switching to reservation channel: " + reservationChannel.getName());
            
            // Mudar para o canal do agendamento
            onChannelClick(reservationChannel);
            
            // Esconder modal após mudar de canal
            hideNotificationModal();
        } else {
            Log.w("TvPlayerActivity", "Reservation channel not found in current list: " + channelId);
            
            // Tentar mudar para o canal usando uma URL direta
            IptvSettings settings = new IptvSettings(this);
            String serverUrl = settings.getServerUrl();
            String username = settings.getUsername();
            String password = settings.getPassword();
            
            if (serverUrl != null && username != null && password != null) {
                // Builds the stream path from the saved credentials when the channel is not in the
                // current list, so the reservation can still play. The extension is chosen by
                // buildStreamUrlWithPreferredExtension.
                String baseUrl = serverUrl + "/live/" + username + "/" + password + "/" + channelId;
                String streamUrl = buildStreamUrlWithPreferredExtension(baseUrl, channelId);
                    
                    currentChannelId = channelId;
                    // commit() writes synchronously, so the last channel is stored before playback
                    // starts.
                    getSharedPreferences("unitv_prefs", MODE_PRIVATE).edit().putInt("last_channel_id", channelId).commit();
                    
                    playSimpleStream(streamUrl);
                    
                    // Mostrar container inferior
                    showInferiorContainer();
                    
                    Log.d("TvPlayerActivity", "Switched to reservation channel via direct URL: " + channelId);
            }
            
            // Runs whether or not the direct-URL switch happened, so the modal never stays open
            // after the countdown ends.
            hideNotificationModal();
        }
    }
    
    /**
     * Método de teste para verificar o funcionamento do modal (remove em produção)
     */
    private void testNotificationModal() {
        // Shows the modal five seconds after being called, with a reservation starting 15 seconds
        // later, so the countdown starts at about 15.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            Log.d("TvPlayerActivity", "\ud83e\uddea TESTE: Simulando agendamento prestes a come\u00e7ar");
            
            // Criar reserva de teste
            Reservation testReservation = new Reservation();
            testReservation.setChannelId("123");
            testReservation.setChannelName("Canal Teste");
            testReservation.setProgramTitle("Programa de Teste");
            testReservation.setProgramDescription("Descri\u00e7\u00e3o do programa de teste");
            long now = System.currentTimeMillis();
            testReservation.setStartTime(now + 15000); // 15 segundos
            testReservation.setEndTime(now + 3600000); // 1 hora
            
            Log.d("TvPlayerActivity", "\ud83e\uddea TESTE: Mostrando modal de notifica\u00e7\u00e3o");
            showNotificationModal(testReservation);
        }, 5000); // Aguardar 5 segundos
    }
    
    /**
     * Controla a visibilidade de um ViewGroup e todos os seus filhos para focusable
     */
    private void setViewGroupFocusable(ViewGroup viewGroup, boolean focusable) {
        if (viewGroup == null) {
            return;
        }
        
        try {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child != null) {
                    child.setFocusable(focusable);
                    child.setFocusableInTouchMode(focusable);
                    // Como fallback adicional, também controla o enabled
                    child.setEnabled(focusable);
                    
                    // Recursão para ViewGroups aninhados
                    if (child instanceof ViewGroup) {
                        // Recursion covers the whole subtree, so nested containers are switched
                        // along with direct children.
                        setViewGroupFocusable((ViewGroup) child, focusable);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while walking the tree is logged and the rest of the walk is abandoned,
            // leaving children already changed as they are.
            Log.w("TvPlayerActivity", "Error setting ViewGroup focusable state", e);
        }
    }
    
    /**
     * Interface para callback quando carregamento de canais for concluído
     */
    private interface ChannelLoadCompleteHandler {
        void onChannelsLoaded(List<LiveStream> channels);
    }
}
