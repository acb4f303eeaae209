package com.example.unitv.ui.tvplayer;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.api.ApiManager;
import com.example.unitv.auth.UnifiedAuthenticationManager;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Category;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Reservation;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.util.ContentFilter;
import com.example.unitv.util.EpgHelper;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.GlideRetryHelper;
import com.example.unitv.util.IptvSettings;
import com.example.unitv.util.PlaybackHelper;
import com.example.unitv.util.ReservationManager;
import com.example.unitv.util.WatchHistoryManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity para reprodução de TV ao vivo com experiência similar à guia (TV Guide)
 * Implementa interface completa de TV com navegação lateral, controles e guia EPG
 *
 * TvPlayerActivity - Tela principal do player de TV ao vivo
 * 
 * Funcionalidades:
 * - Reproduz streams de TV ao vivo usando ExoPlayer
 * - Exibe lista de categorias e canais
 * - Overlay com informações do canal atual e EPG
 * - Controles com auto-hide
 * - Navegação por categorias e canais
 * - Informações EPG (programa atual/próximo)
 *
 * Channel browser screen: a category list, menu items and a paged channel grid. Focus on a
 * category or menu item schedules a delayed action, and clicks apply it at once. All fields are
 * read and written on the main thread; only the database query runs on a background thread.
 *
 * Screen for live channels that switches between a channel grid (includeChannels) and a search
 * panel (includeSearch). Every visibility method here is a no-op when either include is null, so
 * they are safe to call before the views are bound.
 *
 * TV Player Activity for Android TV
 *
 * Full-screen live TV player that also hosts the channel and category lists, the EPG panels,
 * search, and the reservation modals. It implements the list click listeners so that every adapter
 * reports back to this activity.
 *
 * Activity para reprodução de TV ao vivo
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
    /**
     * Can be replaced by ensureCorrectChannelGridViewReference() with the grid found inside
     * includeChannels, so code that cached the old instance may point at a detached view.
     */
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
    /**
     * A value of -1 means no channel is playing. While it is -1, the filter methods skip both
     * marking and scrolling to a current channel. callChangeChannelApi and
     * saveCurrentChannelToPrefs both treat it as "nothing to do".
     */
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
    /**
     * Counts alternative-extension retries. retryPlayerWithAlternativeExtension resets it to 0
     * once it passes 15.
     */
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
    /**
     * Created eagerly. onDestroy nulls it, and queued retry lambdas check for null so that they
     * stop running afterwards.
     */
    private android.os.Handler retryHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Together with retrySessionId, this identifies the playback attempt that a queued retry
     * belongs to. A retry whose snapshot no longer matches these fields is dropped.
     */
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
    /**
     * When this is 0 or less, the display falls back to currentBandwidth.
     */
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
    /**
     * This flag and justAppliedCategoryFilter are both reset to false whenever favorites are
     * shown.
     */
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
        
        // Initialize notification handlers (before initializeNotificationModal starts the monitoring)
        notificationHandler = new Handler(Looper.getMainLooper());
        countdownHandler = new Handler(Looper.getMainLooper());
        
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
                        .setTransferListener(transferListener)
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
            if (nextIndex >= channelList.size() - LOAD_MORE_THRESHOLD && hasMorePages && !isLoading) {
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
                    if (position >= channelList.size() - LOAD_MORE_THRESHOLD && hasMorePages && !isLoading) {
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
        autoHideHandler.postDelayed(autoHideInferiorRunnable, AUTO_HIDE_DELAY_MS);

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
                autoHideHandler.postDelayed(autoHideInferiorRunnable, AUTO_HIDE_DELAY_MS);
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
                        database.liveStreamDao().getPage(CHANNELS_PAGE_SIZE, 0) : 
                        database.liveStreamDao().getPageNonAdult(CHANNELS_PAGE_SIZE, 0);
                    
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
                            hasMorePages = channels.size() >= CHANNELS_PAGE_SIZE;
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
                        allChannels = database.liveStreamDao().getByPlaybackNonAdult();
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
        int offset = currentPage * CHANNELS_PAGE_SIZE;
        
        Log.d("TvPlayerActivity", "Loading next page with smart cache - offset: " + offset + ", limit: 20");

        HomeContentRepository.getInstance(this).getChannelsWithSmartCache(
            offset,
            CHANNELS_PAGE_SIZE,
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
                        hasMorePages = newChannels.size() >= CHANNELS_PAGE_SIZE;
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
                        database.liveStreamDao().getPage(CHANNELS_PAGE_SIZE, currentPage * CHANNELS_PAGE_SIZE) : 
                        database.liveStreamDao().getPageNonAdult(CHANNELS_PAGE_SIZE, currentPage * CHANNELS_PAGE_SIZE);
                    
                    runOnUiThread(() -> {
                        isLoading = false;
                        
                        if (channelAdapter == null) {
                            Log.w("TvPlayerActivity", "channelAdapter is null in loadNextPageOfChannelsFallback - Activity may have been destroyed");
                            return;
                        }
                        
                        if (newChannels != null && !newChannels.isEmpty()) {
                            channelAdapter.appendChannels(newChannels);
                            hasMorePages = newChannels.size() >= CHANNELS_PAGE_SIZE;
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

    /**
     * Listener para clique em canais
     * @param channel Item da lista de canais selecionado
     */
    @Override
    public void onChannelClick(LiveStream channel) {
        // CRITICAL: If from search or schedule, force complete reset
        if (isSearchActive || isScheduleActive) {
            Log.d("TvPlayerActivity", "Channel selected from search/schedule - forcing complete reset");
            forceCompleteReset();
        }
        
        // Hide lateral container if visible
        if (containerLateral != null && containerLateral.getVisibility() == View.VISIBLE) {
            hideLateralContainer();
        }
        
        // Atualiza o container inferior antes de mostrá-lo
        if (containerInferior != null) {
            showInferiorContainer();
        }
        
        // Build stream URL
        IptvSettings settings = new IptvSettings(this);
        String baseUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();
        
        // Validate required parameters
        if (baseUrl == null || username == null || password == null || 
            baseUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e("TvPlayerActivity", "Cannot switch channel: missing credentials");
            return;
        }
        
        String baseStreamUrl = baseUrl + "/live/" + username + "/" + password + "/" + channel.getStreamId();
        String streamUrl = buildStreamUrlWithPreferredExtension(baseStreamUrl, channel.getStreamId());
        
        // Update current channel tracking
        int previousChannelId = currentChannelId;
        currentChannelId = channel.getStreamId();
        Log.d("TvPlayerActivity", "onChannelClick - Channel change: " + previousChannelId + " -> " + currentChannelId + " (" + channel.getName() + ")");
        
        // CRITICAL: Save channel info to SharedPreferences IMMEDIATELY when user selects channel
        SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        boolean saved = prefs.edit()
                .putInt("last_channel_id", channel.getStreamId())
                .putString("last_stream_url", streamUrl)
                .commit(); // Use commit() instead of apply() to ensure synchronous write
        
        Log.d("TvPlayerActivity", "onChannelClick - CRITICAL SAVE: channel " + channel.getStreamId() + " (" + channel.getName() + ") and URL to prefs: " + saved);
        
        // Verify the save was successful
        int verifyChannelId = prefs.getInt("last_channel_id", -1);
        String verifyUrl = prefs.getString("last_stream_url", null);
        Log.d("TvPlayerActivity", "onChannelClick - IMMEDIATE VERIFICATION: channelId=" + verifyChannelId + ", url=" + (verifyUrl != null ? "present" : "null"));
        
        // Verificação adicional com delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            SharedPreferences delayedPrefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
            int delayedChannelId = delayedPrefs.getInt("last_channel_id", -1);
            String delayedUrl = delayedPrefs.getString("last_stream_url", null);
            Log.d("TvPlayerActivity", "onChannelClick - DELAYED VERIFICATION (100ms): channelId=" + delayedChannelId + ", url=" + (delayedUrl != null ? "present" : "null"));
        }, 100);
        
        // Atualiza highlight do canal na lista
        if (channelAdapter != null) {
            // Highlight moves to the new channel before the debounce check, so a rapid second
            // click still updates the list even if playback does not switch.
            channelAdapter.setCurrentChannel(currentChannelId);
        }
        
        // Switch to channel (includes debouncing)
        switchToChannel(streamUrl, channel);
    }
    
    /**
     * Switches to a different channel with proper cleanup and new stream startup
     * Includes 1-second debouncing to prevent accidental double channel switches
     */
    private void switchToChannel(String streamUrl, LiveStream channel) {
        // Cancel any pending retry callbacks
        cancelPendingRetries("Channel switch initiated");
        
        // Generate new retry session ID for this channel
        retrySessionId = generateRetrySessionId(channel.getStreamId());
        retryChannelId = channel.getStreamId();
        
        long currentTime = System.currentTimeMillis();
        
        // Debouncing: ignore channel switches within 1 second
        if (currentTime - lastChannelSwitchTime < CHANNEL_SWITCH_COOLDOWN_MS) {
            // Still update information but don't execute the switch
            updateChannelInfo(channel);
            return;
        }
        
        lastChannelSwitchTime = currentTime;
        

           
            // Track channel watch in history
            if (historyManager != null && channel != null) {
                // History is recorded only for switches that pass the debounce.
                historyManager.recordLiveChannel(channel.getStreamId());
            }
        
        // Show loading feedback immediately
        showLoadingProgress();
        
        // Update container inferior information immediately
        updateChannelInfo(channel);
        
        // Call changeChannel API THEN start stream
        callChangeChannelApiBeforeStream(channel.getStreamId(), streamUrl, channel);
    }
    
    /**
     * Calls changeChannel API and waits for response before starting stream
     */
    private void callChangeChannelApiBeforeStream(int channelId, String streamUrl, LiveStream channel) {
        // A -1 streamId skips the API call and plays directly.
        if (channelId == -1) {
            Log.e("TvPlayerActivity", "Cannot call changeChannel: invalid streamId");
            startStreamAfterChannelChange(streamUrl, channel);
            return;
        }
        
        // Prepare API call data
        UnifiedAuthenticationManager authManager = new UnifiedAuthenticationManager(this);
        
        try {
            // Get basic fields for middleware auth
            Map<String, String> fields = authManager.getMiddlewareAuthData();
            // Adds the stream ID to the map from getMiddlewareAuthData(); a throw there is caught
            // below and the stream starts anyway.
            fields.put("stream", String.valueOf(channelId));
            
            // Get Xtream credentials from settings
            IptvSettings settings = new IptvSettings(this);
            String serverUrl = settings.getServerUrl();
            String username = settings.getUsername();
            String password = settings.getPassword();
            
            // Unlike onChannelClick, empty username or password are not rejected here; only a null
            // or empty server URL is.
            if (serverUrl == null || serverUrl.isEmpty() || username == null || password == null) {
                Log.e("TvPlayerActivity", "Server URL or credentials not configured, starting stream without changeChannel API call.");
                startStreamAfterChannelChange(streamUrl, channel);
                return;
            }
            
            // Call changeChannel API
            Call<Void> call = ApiManager.getXtreamApi(serverUrl, this).changeChannel(username, password, fields);
            
            // Callbacks run asynchronously; a later click can start its stream before this one
            // finishes, and whichever response arrives last wins the player.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Log.d("TvPlayerActivity", "changeChannel API success for stream " + channelId + ", starting stream now");
                        startStreamAfterChannelChange(streamUrl, channel);
                    } else {
                        Log.w("TvPlayerActivity", "changeChannel API failed for stream " + channelId + ": " + response.code() + ", starting stream anyway");
                        startStreamAfterChannelChange(streamUrl, channel);
                    }
                }
                
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.w("TvPlayerActivity", "changeChannel API call failed for stream " + channelId + ", starting stream anyway", t);
                    startStreamAfterChannelChange(streamUrl, channel);
                }
            });
            
        } catch (Exception e) {
            Log.e("TvPlayerActivity", "Failed to prepare data for changeChannel API call, starting stream anyway", e);
            startStreamAfterChannelChange(streamUrl, channel);
        }
    }
    
    /**
     * Starts the stream after changeChannel API call is complete
     */
    private void startStreamAfterChannelChange(String streamUrl, LiveStream channel) {
        // With no player or an empty URL nothing happens, and no retry is scheduled.
        if (player != null && streamUrl != null && !streamUrl.isEmpty()) {
            try {
                // Stop current media immediately and clear queue
                if (player.isPlaying()) {
                    player.pause(); // Pause first
                }
                // The queue is cleared so playSimpleStream starts the new item alone instead of
                // appending after the old channel.
                player.clearMediaItems(); // Clear current queue
                
                // Reset retry state for new channel
                currentRetryCount = 0;
                useM3u8Extension = false;
                
                // Apply new media item and start immediately
                playSimpleStream(streamUrl);
                
            } catch (Exception e) {
                String baseMessage = "Error starting stream after changeChannel: " + e.getMessage();
                
                // Add stream URL if available (credentials masked)
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    baseMessage += " | Stream URL: " + streamUrl.replaceAll("/live/[^/]+/[^/]+/", "/live/***/***/");
                }
                
                // Add channel details if available
                if (channel != null) {
                    baseMessage += " | Channel: " + channel.getName() + " (ID: " + channel.getStreamId() + ")";
                }
                
                Log.e("TvPlayerActivity", baseMessage, e);
                e.printStackTrace();
                
                // Trigger retry on channel switch exception
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    Log.w("TvPlayerActivity", "Starting retry system after stream start exception. URL: " + streamUrl.replaceAll("/live/[^/]+/[^/]+/", "/live/***/***/"));
                    // A start exception enters the same retry path as a playback error, trying the
                    // alternative extension on this URL.
                    retryPlayerWithAlternativeExtension(streamUrl);
                }
            }
        }
    }
    
    
    /**
     * Extracts quality information from channel name
     * @param channelName Channel name
     * @return Quality string (FHD, HD, etc.) or empty string
     */
    private String extractQualityInfo(String channelName) {
        if (channelName == null) return "";
        
        String upperName = channelName.toUpperCase();
        
        // Order matters: "FHD" contains "HD", so FHD is tested first. Matching is plain substring,
        // e.g. "SDTV" or "HDMI NEWS" also match.
        if (upperName.contains("FHD") || upperName.contains("1080")) {
            return "FHD";
        } else if (upperName.contains("HD") || upperName.contains("720")) {
            return "HD";
        } else if (upperName.contains("SD") || upperName.contains("480")) {
            return "SD";
        }
        
        return "";
    }
    
    /**
     * Cancels any pending retry callbacks
     */
    private void cancelPendingRetries(String reason) {
        if (retryHandler != null) {
            // A null token removes every pending callback on retryHandler, not just retries for
            // one channel.
            retryHandler.removeCallbacksAndMessages(null);
        }
        currentRetryCount = 0;
        useM3u8Extension = false;
    }
    
    /**
     * Generates a new retry session ID for tracking attempts across channel changes
     */
    private String generateRetrySessionId(int channelId) {
        // Example: channel 42 gives "ch42_" plus the current epoch millis, so two switches to the
        // same channel get different IDs.
        return "ch" + channelId + "_" + System.currentTimeMillis();
    }
    
    /**
     * Atualiza informações do canal no container inferior
     */
    private void updateChannelInfo(LiveStream channel) {
        // Requires containerInferior and channel to be non-null; neither is checked here.
        View channelLogo = containerInferior.findViewById(R.id.channel_logo_tv);
        View channelNumber = containerInferior.findViewById(R.id.channel_number);
        View channelName = containerInferior.findViewById(R.id.channel_name);
        View txtHd = containerInferior.findViewById(R.id.txt_hd);
        
        if (channelNumber instanceof TextView) {
            ((TextView) channelNumber).setText(String.valueOf(channel.getNum()));
        }
        if (channelName instanceof TextView) {
            ((TextView) channelName).setText(channel.getName().toUpperCase());
        }
        // Extract favorite icon (imageView30) into a variable so it can be reused below
        ImageView favoriteIcon = containerInferior.findViewById(R.id.imageView30);

        if (txtHd instanceof TextView) {
            String hdInfo = extractQualityInfo(channel.getName());
            ((TextView) txtHd).setText(hdInfo);
        }
        

        // Same quality text written a second time; the result is identical.
        if (txtHd instanceof TextView) {
            String hdInfo = extractQualityInfo(channel.getName());
            ((TextView) txtHd).setText(hdInfo);
        }
        // Load channel icon with retry system
        if (channelLogo instanceof ImageView) {
            // A null or blank icon URL uses the default icon directly instead of a Glide load.
            if (channel.getStreamIcon() != null && !channel.getStreamIcon().trim().isEmpty()) {
                GlideRetryHelper.loadChannelIconWithPlaceholder(
                    this, 
                    channel.getStreamIcon(), 
                    (ImageView) channelLogo,
                    null, // No retry callback for this use case
                    R.drawable.live_channel_default_icon
                );
            } else {
                ((ImageView) channelLogo).setImageResource(R.drawable.live_channel_default_icon);
            }
        }
        
        
        // Update favorite icon and button visibility based on favorite status
        if (favoriteIcon != null && favoriteManager != null) {
            boolean isFavorite = favoriteManager.isLiveFavorite(channel.getStreamId());
            favoriteIcon.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
            updateFavoriteButtonState(isFavorite);
            Log.d("TvPlayerActivity", "Updated favorite icon and button for channel " + channel.getName() + " - favorite: " + isFavorite);
        }
        
        // Fetch EPG data for current and next programs
        updateEpgInfoForChannel(channel);
    }
    
    /**
     * Updates EPG information (current and next program) for the given channel
     */
    private void updateEpgInfoForChannel(LiveStream channel) {
        // Without a database the EPG views keep whatever the previous channel showed.
        if (channel == null || database == null) return;
        
        // Load EPG data in background thread
        new Thread(() -> {
            try {
                EpgEvent currentEvent = null;
                EpgEvent nextEvent = null;
                
                // Try to find current program by epg_channel_id
                if (channel.getEpgChannelId() != null && !channel.getEpgChannelId().trim().isEmpty()) {
                    List<EpgEvent> events = database.epgEventDao().getEventsForChannel(channel.getEpgChannelId());
                    
                    if (events != null && !events.isEmpty()) {
                        long currentTime = System.currentTimeMillis();
                        
                        // Find current and next programs
                        for (int i = 0; i < events.size(); i++) {
                            EpgEvent event = events.get(i);
                            
                            if (event.start == null || event.stop == null) continue;
                            
                            try {
                                long startTime = EpgHelper.parseEpgTime(event.start);
                                long stopTime = EpgHelper.parseEpgTime(event.stop);
                                
                                // Both bounds are inclusive, so at an exact boundary the earlier
                                // program counts as current.
                                if (currentTime >= startTime && currentTime <= stopTime) {
                                    currentEvent = event;
                                    // Get next event
                                    if (i + 1 < events.size()) {
                                        nextEvent = events.get(i + 1);
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        
                        // If no current found, find next upcoming
                        if (currentEvent == null) {
                            for (EpgEvent event : events) {
                                if (event.start == null) continue;
                                
                                try {
                                    long startTime = EpgHelper.parseEpgTime(event.start);
                                    if (currentTime < startTime) {
                                        nextEvent = event;
                                        break;
                                    }
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                
                // Update UI on main thread
                final EpgEvent finalCurrent = currentEvent;
                final EpgEvent finalNext = nextEvent;
                runOnUiThread(() -> updateEpgViews(finalCurrent, finalNext));
                
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error loading EPG information for channel", e);
                // Any failure clears both slots to placeholders rather than leaving stale data.
                runOnUiThread(() -> updateEpgViews(null, null));
            }
        }).start();
    }
    
    /**
     * Updates the EPG information views with the given program data
     */
    private void updateEpgViews(EpgEvent currentEvent, EpgEvent nextEvent) {
        TextView currentProgramTitle = containerInferior.findViewById(R.id.atual_program_title);
        TextView currentProgramTime = containerInferior.findViewById(R.id.atual_program_time);
        TextView nextProgramTitle = containerInferior.findViewById(R.id.proximo_program_title);
        TextView nextProgramTime = containerInferior.findViewById(R.id.proximo_program_time);
        TextView data = containerInferior.findViewById(R.id.data);
        TextView data4 = containerInferior.findViewById(R.id.data4);
        ProgressBar progressBar = containerInferior.findViewById(R.id.progressBar);
        
        // Update date display (today's date)
        if (data != null) {
            // The date always shows today, even when the displayed program started yesterday.
            String todayDate = EpgHelper.getTodayDateAmericanFormat();
            data.setText(todayDate);
        }
        
        // Update current program views and progress bar
        if (currentEvent != null) {
            if (currentProgramTitle != null) {
                currentProgramTitle.setText(currentEvent.title != null ? currentEvent.title : "Programa atual");
            }
            if (currentProgramTime != null) {
                // Time format (start-finish)
                String timeRange = formatEpgTimeRange(currentEvent.start, currentEvent.stop);
                currentProgramTime.setText(timeRange);
            }
            // Update data4 with the time range format
            if (data4 != null) {
                String dataTimeRange = EpgHelper.formatTimeRangeForData4(currentEvent.start, currentEvent.stop);
                data4.setText(dataTimeRange);
            }
            // Update progress bar with current program progress
            if (progressBar != null) {
                // The progress is computed once per refresh and does not advance until the overlay
                // is updated again.
                int progress = EpgHelper.calculateCurrentEventProgress(currentEvent);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentProgramTitle != null) {
                currentProgramTitle.setText("Nenhum programa");
            }
            if (currentProgramTime != null) {
                currentProgramTime.setText("--:--");
            }
            // Reset data4 with empty time range format
            if (data4 != null) {
                data4.setText("--:--");
            }
            // Reset progress bar
            if (progressBar != null) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
            }
        }
        
        // Update next program views
        if (nextEvent != null) {
            if (nextProgramTitle != null) {
                nextProgramTitle.setText(nextEvent.title != null ? nextEvent.title : "Próximo programa");
            }
            if (nextProgramTime != null) {
                String timeRange = formatEpgTimeRange(nextEvent.start, nextEvent.stop);
                nextProgramTime.setText(timeRange);
            }
        } else {
            if (nextProgramTitle != null) {
                nextProgramTitle.setText("Nenhum programa");
            }
            if (nextProgramTime != null) {
                nextProgramTime.setText("--:--");
            }
        }
    }
    
    /**
     * Formats the EPG time range in the format: "(start-finish)"
     * @param startTime Start time in EPG format
     * @param stopTime Stop time in EPG format
     * @return Formatted time range string or placeholder if invalid
     */
    private String formatEpgTimeRange(String startTime, String stopTime) {
        // Either bound missing or unparseable yields "--:--" instead of a half-filled range.
        if (startTime == null || stopTime == null) {
            return "--:--";
        }
        
        try {
            String formattedStart = EpgHelper.formatTimeForDisplay(startTime);
            String formattedStop = EpgHelper.formatTimeForDisplay(stopTime);
            return "(" + formattedStart + "-" + formattedStop + ")";
        } catch (Exception e) {
            return "--:--";
        }
    }
    
    /**
     * Mostra o container inferior com animação
     */
    private void showInferiorContainer() {
        // Atualiza as informações do canal atual antes de mostrar
        if (channelList != null && !channelList.isEmpty() && currentChannelId != -1) {
            // Encontra o canal atual na lista
            for (LiveStream channel : channelList) {
                if (channel.getStreamId() == currentChannelId) {
                    updateChannelInfo(channel);
                    Log.d("TvPlayerActivity", "Updated inferior container with current channel: " + channel.getName());
                    break;
                }
            }
        } else {
            Log.d("TvPlayerActivity", "Could not update inferior container - channelList: " + 
                  (channelList != null ? channelList.size() + " items" : "null") + 
                  ", currentChannelId: " + currentChannelId);
        }
        
        // Always restart timer for standard 8-second behavior
        autoHideHandler.removeCallbacks(autoHideInferiorRunnable);
        
        if (containerInferior.getVisibility() != View.VISIBLE) {
            containerInferior.setVisibility(View.VISIBLE);
            
            // Enable control buttons focus when container becomes visible
            enableControlButtonsFocus(true);
            
            // Inicia timer de auto-hide para container inferior (8 segundos padrão)
            autoHideHandler.postDelayed(autoHideInferiorRunnable, AUTO_HIDE_DELAY_MS);
            
            // Animação de fade-in
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(200);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            
            containerInferior.startAnimation(fadeIn);
        } else {
            // Container já visível - apenas reinicia timer
            autoHideHandler.postDelayed(autoHideInferiorRunnable, AUTO_HIDE_DELAY_MS);
        }
    }
    
    /**
     * Esconde o container inferior com animação
     */
    private void hideInferiorContainer() {
        if (containerInferior.getVisibility() == View.VISIBLE) {
            // Disable control buttons focus before hiding container
            enableControlButtonsFocus(false);
            
            // Animação de fade-out
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(200);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility changes only after the 200 ms fade; the view stays VISIBLE, and
                    // focusable-off, during it.
                    containerInferior.setVisibility(View.GONE);
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            
            containerInferior.startAnimation(fadeOut);
        }
    }
    
    
    /**
     * Esconde os controles (container lateral)
     */
    private void hideControls() {
        hideLateralContainer();
    }
    
    /**
     * Load live categories from database
     */
    private void loadLiveCategories() {
        // Simple validation - if database is null, we're not ready
        if (database == null) {
            return;
        }
        
        // Load categories from database in background thread
        new Thread(() -> {
            try {
                // Runs off the main thread; categoryList and the adapter are touched only inside
                // runOnUiThread below.
                List<Category> dbCategories = database.categoryDao().getByType("live");
                
                // Apply single-level filter - only adult status
                List<Category> filteredCategories = new ArrayList<>();
                
                // isAdultContentMode is read from the worker thread when it runs, not when the
                // load was requested.
                if (isAdultContentMode) {
                    // Adult mode: show ALL categories
                    filteredCategories.addAll(dbCategories);
                } else {
                    // Clean mode: show only NON-ADULT categories
                    for (Category category : dbCategories) {
                        // A category passes only if its lowercased name contains none of the
                        // keywords below; substring matching also hides names that merely contain
                        // them.
                        if (!isAdultCategory(category.getCategoryName())) {
                            filteredCategories.add(category);
                        }
                    }
                }
                
                // Update UI on main thread
                runOnUiThread(() -> {
                    categoryList.clear();
                    categoryList.addAll(filteredCategories);
                    categoryAdapter.notifyDataSetChanged();
                    
                    // After loading categories, check if we need to auto-select a category from source intent
                    if (sourceCategoryId != null && sourceCategoryName != null) {
                        autoSelectSourceCategory();
                    }
                });
                
            } catch (Exception e) {
                Log.e("TvPlayerActivity", "Error loading categories from database", e);
                runOnUiThread(() -> {
                });
            }
        }).start();
    }
    
    /**
     * Checks if a category is adult content based on name - SINGLE LEVEL CHECK
     */
    private boolean isAdultCategory(String categoryName) {
        if (categoryName == null) return false;
        
        // Keywords for adult content detection
        String name = categoryName.toLowerCase().trim();
        
        return name.contains("adulto") || 
               name.contains("adult") || 
               name.contains("xxx") || 
               name.contains("+18") || 
               name.contains("porno") || 
               name.contains("porn") || 
               name.contains("sexy") || 
               name.contains("playboy") || 
               name.contains("gay") || 
               name.contains("lésbica") || 
               name.contains("lesbian") || 
               name.contains("transsexual") || 
               name.contains("sexual") || 
               name.contains("sex") || 
               name.contains("brasileirinhas") || 
               name.contains("mofos") || 
               name.contains("hustler") || 
               name.contains("brazzers") || 
               name.contains("sex prive") || 
               name.contains("venus") || 
               name.contains("sexy hot") || 
               name.contains("sextreme") || 
               name.contains("sexprive") || 
               name.contains("anal") || 
               name.contains("buceta") || 
               name.contains("erotic");
    }
    
    /**
     * Auto-selects the source category if provided via intent
     */
    private void autoSelectSourceCategory() {
        if (sourceCategoryId != null && categoryList != null) {
            
            // Find category by ID
            Category targetCategory = null;
            for (Category category : categoryList) {
                String categoryId = category.getCategoryId();
                
                // Try multiple comparison methods
                boolean directMatch = sourceCategoryId.equals(categoryId);
                // A null categoryId is compared against the literal "null", so a source ID "null"
                // would match a category without an ID.
                boolean stringMatch = sourceCategoryId.equals(categoryId != null ? categoryId : "null");
                boolean numericMatch = false;
                
                try {
                    if (categoryId != null) {
                        // Numeric comparison lets "07" match "7"; non-numeric IDs fall back to the
                        // string tests.
                        int sourceNum = Integer.parseInt(sourceCategoryId);
                        int categoryNum = Integer.parseInt(categoryId);
                        numericMatch = sourceNum == categoryNum;
                    }
                } catch (NumberFormatException e) {
                    // String conversion failed
                }
                
                if (directMatch || stringMatch || numericMatch) {
                    targetCategory = category;
                    break;
                }
            }
            
            if (targetCategory != null) {
                // Simulate category click logic
                selectedCategory = targetCategory;
                currentFocusedCategory = targetCategory;
                
                // Update UI with clean category name only
                String cleanCategoryName = ContentFilter.cleanCategoryName(targetCategory.getCategoryName());
                // The "Adulto > " prefix marks the adult list in the title.
                updateChannelListTitle((isAdultContentMode ? "Adulto > " : "") + cleanCategoryName);
                
                // Update adapter selection
                if (categoryAdapter != null) {
                    categoryAdapter.setSelectedCategory(targetCategory.getCategoryId());
                }
                
                // Filter and focus on current channel if available
                filterChannelsByCategoryWithCallback(targetCategory.getCategoryId(), () -> {
                    // After filtering is complete, try to focus on current channel
                    if (currentChannelId != -1) {
                        Log.d("TvPlayerActivity", "autoSelectSourceCategory - attempting to focus on current channel: " + currentChannelId);
                        focusOnCurrentChannelInFilteredList();
                    }
                });
            } else {
                // Fallback to "All" category (no category selected)
                updateChannelListTitle(isAdultContentMode ? "Lista de canais (Adulto)" : "Lista de canais");
                loadChannelDataNormalOptimized();
            }
        }
    }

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
            categoryFocusHandler.postDelayed(categoryFocusRunnable, CATEGORY_FOCUS_COOLDOWN_MS);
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
            menuFocusHandler.postDelayed(menuFocusRunnable, MENU_FOCUS_COOLDOWN_MS);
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
                        searchHandler.postDelayed(searchRunnable, SEARCH_DEBOUNCE_DELAY_MS);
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
        } else if (cleanUrl.endsWith(".ts")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 3);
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
        long delay = (currentRetryCount <= MAX_RETRY_ATTEMPTS)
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
                        .setTransferListener(transferListener)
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
        // Needs reservationManager and notificationHandler to exist before this call (onCreate
        // creates both before initializeNotificationModal).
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
                                // The window query also returns reservations already airing
                                // (sorted first), so each one is checked, not only the first.
                                if (result != null) for (Reservation reservation : result) {
                                    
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
                                
                                // Continue checking every 10 seconds, the width of the window
                                if (notificationHandler != null && notificationRunnable != null) {
                                    // Polls every 10 s, so no start time falls between two
                                    // windows. The null checks stop the loop once onDestroy has
                                    // cleared the handler or runnable.
                                    notificationHandler.postDelayed(notificationRunnable, 10000);
                                }
                            }

                            @Override
                            public void onError(Exception error) {
                                Log.e("TvPlayerActivity", "Error checking reservations for notification", error);
                                // Continue checking after error
                                if (notificationHandler != null && notificationRunnable != null) {
                                    notificationHandler.postDelayed(notificationRunnable, 10000);
                                }
                            }
                        });
                }
            };
            
            // Start monitoring after 5 seconds
            notificationHandler.postDelayed(notificationRunnable, 5000);
        }
    }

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

}
