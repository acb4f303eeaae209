package com.example.unitv.ui.tvplayer;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.ReservationManager;
import com.example.unitv.util.WatchHistoryManager;
import java.util.List;

/**
 * Activity para reprodução de TV ao vivo com experiência similar à guia (TV Guide)
 * Implementa interface completa de TV com navegação lateral, controles e guia EPG
 */
public class TvPlayerActivity extends BaseActivity implements 
        TvChannelAdapter.OnChannelClickListener,
        EpgDaysAdapter.OnDayClickListener,
        EpgProgramsAdapter.OnProgramClickListener,
        TvCategoryAdapter.OnCategoryClickListener {

    // ExoPlayer
    private ExoPlayer player;
    private PlayerView playerView;
    
    // Layout Components
    private View tvControlsView;
    private View containerLateral;
    private View containerInferior;
    
    // Menu expandido
    private View menuExpanded;
    
    // Menu items
    private TextView textPlayback;  // TextView "Playback" (canais)
    private View itemList;          // LinearLayout da lista de categorias
    private View favorites;         // LinearLayout dos favoritos  
    private View searchItem;        // LinearLayout da busca
    private View scheduleItem;      // LinearLayout da programação/reservas
    
    // Favoritos
    private FavoriteManager favoriteManager;
    
    // Histórico de visualização
    private WatchHistoryManager historyManager;
    
    // Sistema de Reservas de Notificação
    private ReservationManager reservationManager;
    
    // Modal de Remoção de Reserva
    private View modalRemoveReservation;
    private TextView btnConfirmarModalRemoval;
    private TextView btnCancelarModalRemoval;
    private TextView textModalTitle;
    private TextView textModalMessage;
    private Reservation pendingRemovalReservation;
    
    // Modal de Notificação de Programa
    private View modalNotificationReservation;
    private TextView btnSimNotification;
    private TextView btnNaoNotification;
    private TextView textNotificationTitle;
    private TextView textNotificationMessage;
    private Reservation pendingNotificationReservation;
    
    // Sistema de Notificações Agendadas
    private Handler notificationHandler;
    private Runnable notificationRunnable;
    
    // Flag para testar funcionamento do sistema de reservas
    private static final boolean ENABLE_TEST_NOTIFICATION_MODAL = false;
    
    // Listas em VerticalGridView
    private VerticalGridView channelGridView;
    private VerticalGridView epgDaysGridView;
    private VerticalGridView epgProgramsGridView;
    private VerticalGridView categoryGridView;
    
    // Adapters
    private TvChannelAdapter channelAdapter;
    private EpgDaysAdapter epgDaysAdapter;
    private EpgProgramsAdapter epgProgramsAdapter;
    private EpgScheduleAdapter epgScheduleAdapter;
    private TvCategoryAdapter categoryAdapter;
    
    // Data
    private List<LiveStream> channelList;
    private List<Category> categoryList;
    private AppDatabase database;
    
    // State
    private boolean controlesVisiveis = false;
    private int currentPage = 0;
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    private int currentChannelId = -1;
    private static final int CHANNELS_PAGE_SIZE = 20;
    /**
     * More channels load when the focused item is within 5 of the end of the loaded list. Pages
     * hold 20 channels.
     */
    private static final int LOAD_MORE_THRESHOLD = 5; // Carregar mais quando restarem 5 itens
    
    // Anti-spam para mudança de canais
    private long lastChannelSwitchTime = 0L;
    /**
     * Channel switches closer than 1000 ms apart are meant to be ignored.
     */
    private static final long CHANNEL_SWITCH_COOLDOWN_MS = 1000L; // 1 segundo de cooldown
    
    // Navigation state
    private LiveStream currentFocusedChannel = null;
    private Category currentFocusedCategory = null;
    private String currentFocusedMenuAction = null;
    
    // Retry system for play failures
    private int currentRetryCount = 0;
    private static final int MAX_RETRY_ATTEMPTS = 10;
    /**
     * This chooses between ".m3u8" (true) and ".ts" (false) for the next retry attempt.
     */
    private boolean useM3u8Extension = false; // false = .ts, true = .m3u8
    private String lastAttemptedUrl = "";
    
    // Preferências de extensão por canal
    private static final String PREFS_CHANNEL_EXTENSIONS = "channel_extensions";
    private static final String PREFS_DEFAULT_EXTENSION = "default_extension";
    
    // Resilient retry system
    private android.os.Handler retryHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private int retryChannelId = -1;
    /**
     * A new id per play session lets a pending retry tell whether it still belongs to the current
     * play.
     */
    private String retrySessionId = ""; // Unique identifier for each play session
    
    // Adult content mode (for new flow from main screen buttons)
    private boolean isAdultContentMode = false;
    
    // Category from MainActivity
    private String sourceCategoryId = null;
    private String sourceCategoryName = null;
    
    // ✅ THROTTLE MANUAL para otimização de recursos
    private Handler categoryFocusHandler;
    private Runnable categoryFocusRunnable;
    private static final long CATEGORY_FOCUS_COOLDOWN_MS = 500; // 500ms cooldown para mudanças de categoria
    
    // Menu focus handler com delay para evitar navegação acidental
    private Handler menuFocusHandler;
    private Runnable menuFocusRunnable;
    private static final long MENU_FOCUS_COOLDOWN_MS = 300; // 300ms
    
    // Search input handler com delay para otimização
    private Handler searchHandler;
    private Runnable searchRunnable;
    private static final long SEARCH_DEBOUNCE_DELAY_MS = 300; // 300ms
    
    // Auto-hide inferior handler para alterar foco automaticamente
    private Handler autoHideHandler;
    private Runnable autoHideRunnable;
    private Runnable autoHideInferiorRunnable;
    /**
     * Controls auto-hide after 8000 ms without input.
     */
    private static final long AUTO_HIDE_DELAY_MS = 8000; // 8 segundos
    private static final int ANIMATION_DURATION_MS = 200; // Duração das animações
    
    // Control Buttons - Navegação horizontal
    private ImageView[] controlButtons;
    private int currentControlButtonIndex = -1; // -1 = nenhum botão selecionado
    private Handler countdownHandler;
    private Runnable countdownRunnable;
    /**
     * Countdown start value in seconds for the notification modal.
     */
    private int remainingSeconds = 15;
    
    // 🚀 OTIMIZAÇÃO: Progress Bar com ImageView animado
    private View progressContainer;
    private AnimationDrawable loadingAnimation;
    private ImageView loadingImageView;
    
    // 🚀 OTIMIZAÇÃO: Bandwidth Display
    private TextView bandwidthTextView;
    private Handler bandwidthHandler;
    private long currentBandwidth = 0;
    private boolean isBuffering = false;
    private long realTimeBandwidth = 0;
    private RealTimeTransferListener transferListener;
    
    // Clock and Date components
    private TextClock textClock;
    private TextView textView15;
    
    // Search components
    private EditText searchEditText;
    
    // Flag para impedir resets prematuros de categoria após seleção
    private boolean justAppliedCategoryFilter = false;
    
    // Campos para o layout com título e ícone
    private TextView tituloListaCanais;
    private ImageView imageView24;
    private View includeChannels;
    private View includeSearch;  // Container separado para busca
    
    // EPG Layout components
    private View epgContainer;
    private TextView epgChannelTitle;
    
    // Busca avançada com debounce
    private Thread currentSearchThread;
    
    // Campos para preservar estado de filtro de categoria
    private boolean isApplyingCategoryFilter = false;
    private Category selectedCategory = null;
    private String currentSearchQuery = "";
    private boolean isSearchActive = false;
    
    // Evita valores inválidos quando EditText programático dispara o listener
    private boolean isUpdatingSearchTextProgrammatically = false;
    
    private boolean isScheduleActive = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_tv_player);
        
        // Get adult content flag from intent
        isAdultContentMode = getIntent().getBooleanExtra("is_adult_content", false);
        
        // Get category from MainActivity
        sourceCategoryId = getIntent().getStringExtra("source_category_id");
        sourceCategoryName = getIntent().getStringExtra("source_category_name");
        
        // Initialize views
        playerView = findViewById(R.id.exoPlayerView);
        tvControlsView = findViewById(R.id.tv_controls_view);
        containerLateral = findViewById(R.id.container_lateral);
        containerInferior = findViewById(R.id.container_inferior);
        epgContainer = findViewById(R.id.epg_container);
        
        // Menu expandido
        menuExpanded = findViewById(R.id.menu_expanded);
        
        // Menu items
        textPlayback = findViewById(R.id.text_playback);  // TextView
        itemList = findViewById(R.id.item_list);          // LinearLayout
        favorites = findViewById(R.id.favorites);         // LinearLayout
        searchItem = findViewById(R.id.search);           // LinearLayout
        scheduleItem = findViewById(R.id.schedule);       // LinearLayout
        
        // Inicializar containers de lista de canais e busca separados
        includeChannels = findViewById(R.id.include_channels);
        includeSearch = findViewById(R.id.include_search);
        
        // Definir estado inicial: mostrar lista de canais, ocultar busca
        if (includeChannels != null && includeSearch != null) {
            // Channels and search share space, and only one of them is visible at a time.
            includeChannels.setVisibility(View.VISIBLE);
            includeSearch.setVisibility(View.GONE);
        }
        
        // Configurar a interface de busca
        if (includeSearch != null) {
            optimizeSearchInterface();
        }
        
        // Initialize History Manager
        historyManager = new WatchHistoryManager(this);
        
        // 🚀 Initialize progress container
        progressContainer = findViewById(R.id.progress_container);
        bandwidthTextView = findViewById(R.id.textView28);
        
        // Inicializar ImageView para animação
        loadingImageView = findViewById(R.id.imageView29);
        
        // Inicializar Handler para monitoramento de bandwidth
        bandwidthHandler = new Handler(Looper.getMainLooper());
        
        // Inicializar TransferListener para banda em tempo real
        transferListener = new RealTimeTransferListener();
        
        // Initialize clock and date components
        textClock = findViewById(R.id.textClock);
        textView15 = findViewById(R.id.textView15);
        
        // Ocultar relógio e data para começar no visual limpo
        if (textClock != null) {
            textClock.setVisibility(View.GONE);
        }
        if (textView15 != null) {
            textView15.setVisibility(View.GONE);
        }
        
        // Initialize Managers
        favoriteManager = new FavoriteManager(this);
        reservationManager = new ReservationManager(this);
        
        // Limpar reservas expiradas automaticamente
        reservationManager.removeExpiredReservations(System.currentTimeMillis());
        
        // Initialize modal components
        initializeRemovalModal();  // Sistema de remoção de reservas
        initializeNotificationModal();  // Sistema de notificações agendadas
        
        // Garantir que o menu seja ocultado inicialmente
        if (menuExpanded != null) {
            menuExpanded.setVisibility(View.GONE);
        }
        
        // Inicializar componentes do layout com título e ícone
        if (includeChannels != null) {
            tituloListaCanais = includeChannels.findViewById(R.id.titulo_lista_canais);
            imageView24 = includeChannels.findViewById(R.id.imageView24);
            
            // Atualizar título baseado no modo adulto
            if (tituloListaCanais != null) {
                tituloListaCanais.setText(isAdultContentMode ? "Lista de canais (Adulto)" : "Lista de canais");
            }
        }
        
        // Inicializar listas
        initializeChannelList();
        initializeEpgDays();
        initializeEpgPrograms();
        initializeCategoryList();
        initializeControlButtons();  // Inicializar botões de controle
        initializeMenuClickListeners();
        
        // Initialize virtual keyboard
        initializeVirtualKeyboard();
        
        // Initialize auto-hide handler e throttle handlers
        autoHideHandler = new Handler(Looper.getMainLooper());
        searchHandler = new Handler(Looper.getMainLooper());
        autoHideRunnable = this::hideControls;
        autoHideInferiorRunnable = this::hideInferiorContainer;
        
        // Initialize throttle handlers
        categoryFocusHandler = new Handler(Looper.getMainLooper());
        categoryFocusRunnable = this::applyCategoryFilter;
        menuFocusHandler = new Handler(Looper.getMainLooper());
        menuFocusRunnable = this::executeMenuAction;
        
        // Initialize notification handlers
        notificationHandler = new Handler(Looper.getMainLooper());
        countdownHandler = new Handler(Looper.getMainLooper());
        
        // ✅ Initialize player
        initializeOptimizedExoPlayer();
        
        // Play stream
        String streamUrl = getIntent().getStringExtra("stream_url");
        currentChannelId = getIntent().getIntExtra("channel_id", -1);
        
        // Estratégia de backup via SharedPreferences se canal não foi passado
        if (currentChannelId == -1) {
            SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
            currentChannelId = prefs.getInt("last_channel_id", -1);
        }
        
        // Se temos channel_id mas não stream_url, usar URL salva
        if ((streamUrl == null || streamUrl.isEmpty()) && currentChannelId != -1) {
            String savedStreamUrl = getSharedPreferences("unitv_prefs", MODE_PRIVATE).getString("last_stream_url", null);
            if (savedStreamUrl != null && !savedStreamUrl.isEmpty()) {
                streamUrl = savedStreamUrl;
            }
        }
        
        // Without any URL nothing plays, but channel data still loads below.
        if (streamUrl != null && !streamUrl.isEmpty()) {
            // 🚀 Mostrar indicador de carregamento inicial
            showLoadingProgress();
            playSimpleStream(streamUrl);
        }
        
        // Load channel data
        loadChannelData();
        
        // Inicializar estado do botão de favorito com o canal atual
        if (currentChannelId != -1) {
            // The favorite button is set from stored state only when a channel id is known.
            boolean isFavorite = favoriteManager.isLiveFavorite(currentChannelId);
            updateFavoriteButtonState(isFavorite);
        }
    }
    
    /**
     * Inicializa o player e registra os listeners de estado, erro e desempenho
     */
    private void initializeOptimizedExoPlayer() {
        try {
            player = new ExoPlayer.Builder(this).build();
            
            // Manter o último quadro quando o player for reiniciado
            playerView.setKeepContentOnPlayerReset(true);
            
            playerView.setPlayer(player);
            playerView.setUseController(false);
            
            // Listener de estado e erros do player
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    handlePlaybackStateChange(playbackState);
                }
                
                @Override
                public void onPlayerError(PlaybackException error) {
                    Log.e("TvPlayerActivity", "Player error: " + error.getMessage());
                    // Tenta novamente com extensão alternativa
                    retryPlayerWithAlternativeExtension(lastAttemptedUrl);
                }
            });
            
            // Adicionar AnalyticsListener para monitoramento de performance
            player.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
                    // bitrateEstimate is in bits per second. It is stored and shown on every
                    // estimate.
                    currentBandwidth = bitrateEstimate;
                    updateBandwidthDisplay();
                }
                
                @Override
                public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
                    // This parameter shadows the isLoading field, so only isBuffering changes
                    // here. The paging flag is untouched.
                    isBuffering = isLoading;
                    updateLoadingStateIntelligent();
                }
            });
            
        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Error initializing ExoPlayer", e);
        }
    }
    
    /**
     * Reproduz stream de forma simples e direta
     */
    private void playSimpleStream(String streamUrl) {
        // Null or empty URLs and a missing player are ignored, and lastAttemptedUrl is left as it
        // was.
        if (player != null && streamUrl != null && !streamUrl.isEmpty()) {
            try {
                // DataSource básico
                DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                        .setUserAgent("me.jessyan.autosize/1.2.1")
                        .setConnectTimeoutMs(10000)
                        .setReadTimeoutMs(10000)
                        .setAllowCrossProtocolRedirects(true);
                
                // MediaItem + Source baseado no tipo
                MediaItem mediaItem = MediaItem.fromUri(streamUrl);
                BaseMediaSource mediaSource;
                
                // Any URL containing "m3u8" anywhere, not only as a suffix, is loaded as HLS.
                // Everything else, such as a ".ts" URL, goes through the progressive source.
                if (streamUrl.contains("m3u8")) {
                    mediaSource = new HlsMediaSource.Factory(factory).createMediaSource(mediaItem);
                } else {
                    mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);
                }
                
                // Play
                player.setMediaSource(mediaSource);
                player.prepare();
                player.setPlayWhenReady(true);
                
                // Track current URL
                lastAttemptedUrl = streamUrl;
                
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error playing simple stream" + (streamUrl != null && !streamUrl.isEmpty() ? " | Stream URL: " + streamUrl : ""), e);
            }
        }
    }
    
    /**
     * Configura AdaptiveLoadControl otimizado para 4K/alta qualidade
     */
    private androidx.media3.exoplayer.DefaultLoadControl.Builder createAdaptiveLoadControl() {
        // Verificar memória disponível para ajustar buffers
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        
        // availMem is in bytes. For example, 1610612736 bytes / 1048576 = 1536 MB, which takes the
        // high-memory branch.
        long availableMemoryMB = memoryInfo.availMem / (1024 * 1024);
        
        // Configurações baseadas na memória disponível
        int minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs;
        int targetBufferBytes;
        
        // The comparison is strict, so exactly 1024 MB gets the conservative buffers.
        if (availableMemoryMB > 1024) { // Mais de 1GB disponível
            // Configuração agressiva para 4K
            minBufferMs = 3000;
            maxBufferMs = 15000;
            bufferForPlaybackMs = 1500;
            bufferForPlaybackAfterRebufferMs = 3000;
            // 2 * 1024 * 1024 = 2097152 bytes.
            targetBufferBytes = 2 * 1024 * 1024; // 2MB
            Log.d("TvPlayerActivity", "High memory device detected (" + availableMemoryMB + "MB) - using 4K optimized buffers");
        } else {
            // Configuração conservadora para dispositivos com menos memória
            minBufferMs = 1500;
            maxBufferMs = 6000;
            bufferForPlaybackMs = 1000;
            bufferForPlaybackAfterRebufferMs = 2000;
            // 512 * 1024 = 524288 bytes.
            targetBufferBytes = 512 * 1024; // 512KB
            Log.d("TvPlayerActivity", "Low memory device detected (" + availableMemoryMB + "MB) - using conservative buffers");
        }
        
        return new androidx.media3.exoplayer.DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .setTargetBufferBytes(targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBackBuffer(30000, true); // Back buffer de 30 segundos
    }
    
    /**
     * Configura seleção de tracks adaptativa para melhor qualidade
     */
    private androidx.media3.exoplayer.trackselection.DefaultTrackSelector createAdaptiveTrackSelector() {
        DefaultTrackSelector.Parameters.Builder builder = new DefaultTrackSelector.Parameters.Builder(this);
        
        // Verificar capacidade do dispositivo
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        
        long availableMemoryMB = memoryInfo.availMem / (1024 * 1024);
        
        // This must use the same 1024 MB threshold as the load control so buffers and track limits
        // describe one device class.
        if (availableMemoryMB > 1024) {
            // Configuração para dispositivos potentes (4K capable)
            builder
                .clearVideoSizeConstraints() // Sem limite de resolução (permite 4K)
                .setMaxVideoBitrate(50000000) // 50 Mbps para 4K
                .setMinVideoBitrate(1000000)
                .setExceedVideoConstraintsIfNecessary(true)
                .setForceHighestSupportedBitrate(false) // ABR sempre ativo
                .setTunnelingEnabled(false);
            
            Log.d("TvPlayerActivity", "4K track selector configured - max bitrate: 50 Mbps");
        } else {
            // Configuração para dispositivos menos potentes
            builder
                .setMaxVideoSize(1920, 1080) // Limitar a 1080p
                .setMaxVideoBitrate(15000000) // 15 Mbps máximo
                .setMinVideoBitrate(500000)
                .setExceedVideoConstraintsIfNecessary(false)
                .setForceHighestSupportedBitrate(false)
                .setTunnelingEnabled(false);
            
            Log.d("TvPlayerActivity", "Conservative track selector configured - max resolution: 1920x1080, max bitrate: 15 Mbps");
        }
        
        // Configurações para ambos os casos
        builder
            .setMaxAudioBitrate(320000) // 320 kbps máximo
            .setMaxAudioChannelCount(6); // Até 5.1 surround
        
        // The parameters take effect only once they are set on this selector. The builder alone
        // changes nothing.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(builder);
        
        return trackSelector;
    }
    
    // ✅ Método utilitário para obter extensão preferida do canal
    private boolean getPreferredExtensionForChannel(int channelId) {
        SharedPreferences prefs = getSharedPreferences(PREFS_CHANNEL_EXTENSIONS, MODE_PRIVATE);
        boolean defaultExtension = prefs.getBoolean(PREFS_DEFAULT_EXTENSION, false);
        // The per-channel key is "channel_<id>". A channel with no stored value falls back to the
        // global default, which is false when nothing has been saved.
        return prefs.getBoolean("channel_" + channelId, defaultExtension);
    }
    
    // ✅ Método utilitário para salvar extensão preferida do canal
    private void savePreferredExtensionForChannel(int channelId, boolean useM3u8) {
        SharedPreferences prefs = getSharedPreferences(PREFS_CHANNEL_EXTENSIONS, MODE_PRIVATE);
        // apply() writes asynchronously. A read right after this in the same process still sees
        // the new value through the shared in-memory preferences.
        prefs.edit().putBoolean("channel_" + channelId, useM3u8).apply();
        Log.d("TvPlayerActivity", "Saved preferred extension for channel " + channelId + ": " + ".m3u8");
    }
    
    // ✅ Método utilitário para adaptar preferência baseado no sucesso
    private void updateDefaultExtensionPreference(boolean successfulExtension) {
        SharedPreferences prefs = getSharedPreferences(PREFS_CHANNEL_EXTENSIONS, MODE_PRIVATE);
        prefs.edit().putBoolean(PREFS_DEFAULT_EXTENSION, successfulExtension).apply();
        Log.d("TvPlayerActivity", "Updated default extension preference to: " + ".m3u8");
    }
    
    // ✅ Método utilitário para construir URL com extensão correta
    private String buildStreamUrlWithPreferredExtension(String baseUrl, int channelId) {
        // Null or empty input is returned unchanged, without a lookup or an extension.
        if (baseUrl == null || baseUrl.isEmpty()) return baseUrl;
        
        // Remove extensões existentes
        String cleanUrl = baseUrl;
        if (cleanUrl.endsWith(".ts")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 3);
        } else if (cleanUrl.endsWith(".m3u8")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 5);
        }
        
        // Adiciona .m3u8 como padrão
        boolean preferredM3u8 = getPreferredExtensionForChannel(channelId);
        cleanUrl += preferredM3u8 ? ".m3u8" : ".m3u8"; // AJUSTE: Sempre força .m3u8
        
        Log.d("TvPlayerActivity", "Built URL for channel " + channelId + " with preferred extension " + ".m3u8" + ": " + cleanUrl);
        return cleanUrl;
    }
    
    /**
     * Trata mudanças de estado do player de forma inteligente
     */
    private void handlePlaybackStateChange(int playbackState) {
        switch (playbackState) {
            // IDLE also occurs after an error or before prepare, so the loading indicator shows
            // during retries.
            case Player.STATE_IDLE:
                showLoadingProgress();
                Log.d("TvPlayerActivity", "Player idle");
                break;
            case Player.STATE_BUFFERING:
                updateLoadingStateIntelligent();
                Log.d("TvPlayerActivity", "Buffering");
                break;
            case Player.STATE_READY:
                hideLoadingProgress();
                // Clearing the counter on READY means MAX_RETRY_ATTEMPTS limits consecutive
                // failures only. A channel that plays once gets a fresh budget.
                currentRetryCount = 0; // Reset retry count on success
                Log.d("TvPlayerActivity", "Playback ready");
                break;
            case Player.STATE_ENDED:
                Log.w("TvPlayerActivity", "Stream ended - channel: " + currentChannelId);
                break;
            default:
                Log.d("TvPlayerActivity", "Unknown playback state: " + playbackState);
        }
    }
    
    /**
     * Fallback para inicialização básica do player
     */
    private void initializeBasicExoPlayer() {
        try {
            player = new ExoPlayer.Builder(this).build();
            
            // Manter o último quadro quando o player for reiniciado
            playerView.setKeepContentOnPlayerReset(true);
            
            playerView.setPlayer(player);
            playerView.setUseController(false);
        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Failed to initialize basic ExoPlayer", e);
        }
    }
    
    /**
     * Verifica se o stream é potencialmente 4K pela URL, pela banda ou pelo nome do canal
     */
    private boolean isPotential4KStream(String url) {
        // A null URL is never treated as 4K, and no bandwidth or channel check runs in that case.
        if (url == null) return false;
        
        // Lower-casing makes "4K", "UHD" and "Ultra" match in any case.
        String urlLower = url.toLowerCase();
        
        // Check URL patterns
        boolean hasUrlIndicators = urlLower.contains("4k") || 
                                 urlLower.contains("uhd") ||
                                 urlLower.contains("2160") ||
                                 urlLower.contains("3840") ||
                                 urlLower.contains("ultra");
        
        // Check high bandwidth indicates potential 4K
        boolean highBandwidth = currentBandwidth > 15000000 || realTimeBandwidth > 15000000; // > 15 Mbps
        
        // Check channel name patterns
        boolean hasChannelIndicators = false;
        // This is a linear scan that stops at the first channel with a matching stream id. When
        // nothing matches, the name check stays false.
        if (channelList != null && currentChannelId != -1) {
            for (LiveStream channel : channelList) {
                if (channel.getStreamId() == currentChannelId) {
                    String channelName = channel.getName().toLowerCase();
                    hasChannelIndicators = channelName.contains("4k") || 
                                         channelName.contains("uhd") ||
                                         channelName.contains("ultra");
                    break;
                }
            }
        }
        
        boolean isPotential4K = hasUrlIndicators || highBandwidth || hasChannelIndicators;
        
        if (isPotential4K) {
            Log.d("TvPlayerActivity", "Potential 4K stream detected - URL: " + hasUrlIndicators + 
                  ", bandwidth: " + highBandwidth + " (" + formatBandwidth(Math.max(currentBandwidth, realTimeBandwidth)) + "), channel: " + hasChannelIndicators);
        }
        
        return isPotential4K;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Trata as teclas do controle remoto
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // OK is handled here only while the lateral menu is hidden. With the menu shown,
                // the event falls through to super so the focused list item receives it.
                if (containerLateral.getVisibility() != View.VISIBLE) {
                    // Priorizar controles inferiores ao OK
                    if (containerInferior.getVisibility() == View.VISIBLE && currentControlButtonIndex != -1) {
                        // Se controles inferiores visíveis e botão está em foco, ativar botão
                        return handleControlButtonActivation();
                    } else if (containerLateral.getVisibility() == View.VISIBLE) {
                        // Menú lateral visível não deve capturar OK para player
                    } else {
                        // Se nenhum painel está visível, handle EPG navigation ou show controls
                        handleEnterPress();
                        // Returning true consumes OK, so no focused view also reacts to it.
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                // MENU is always consumed and always opens the bottom container, whatever panel is
                // visible.
                showInferiorContainer();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Redirecionar navegação vertical apenas se menú lateral não está visível
                if (containerLateral.getVisibility() != View.VISIBLE) {
                    // Up/down is taken over whenever the lateral menu is hidden, so channel
                    // zapping works without a focused view.
                    handleUpDownPress(event.getKeyCode());
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Se menú lateral visível, verificar navegação da lista de categorias
                    if (handleCategoryUpNavigation()) {
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Navegação horizontal entre menus
                // Se menú lateral está visível, processar navegação lateral
                if (containerLateral.getVisibility() == View.VISIBLE) {
                    // If a lateral or bottom handler returns false, the key falls through to super
                    // and default focus search applies.
                    if (handleLateralNavigation(event.getKeyCode())) {
                        return true;
                    }
                } else if (containerInferior.getVisibility() == View.VISIBLE) {
                    // Se controles inferiores estão visíveis, processar navegação horizontal específica
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (handleInferiorControlsNavigation()) {
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (handleInferiorControlsLeftNavigation()) {
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                
                // Se nenhum layout está visível, vai para MainActivity
                if (containerLateral.getVisibility() == View.GONE && containerInferior.getVisibility() == View.GONE) {
                    Intent intent = new Intent(TvPlayerActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and removes
                    // activities above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // finish() ends this activity so back from the main screen does not return to
                    // the player.
                    finish();
                    return true;
                }
                // Caso contrário, fecha os layouts abertos
                return handleBackEscKeyPress();
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
