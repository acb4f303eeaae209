/*
 * Shows a six-column grid holding one of three lists, picked from a side menu: watch history and
 * favourites, both without adult categories, or adult-category favourites behind a four-digit PIN.
 * Focusing a menu entry loads its list after a 500 ms cooldown, while clicking loads it at once.
 * Each load queries the database on a new thread, then posts the grid content, header title and
 * count to the main thread. The PIN modal either checks a stored PIN or registers a new one
 * entered twice, then runs the queued load. The header title also serves as the current area when
 * deleting one item in delete mode or clearing the list.
 */
package com.example.unitv.ui.historico;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import com.example.unitv.R;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.model.WatchHistoryEntry;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.movies.ContentGridAdapter;
import com.example.unitv.util.ContentFilter;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.ParentalControlManager;
import com.example.unitv.util.WatchHistoryManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity para exibir Histórico de Visualizações e Lista de Favoritos
 */
public class HistoricoFavoritosActivity extends BaseActivity implements ContentGridAdapter.OnContentClickListener {
    
    // Constantes
    private static final int MENU_COOLDOWN_MS = 500;
    
    // UI Components
    private VerticalGridView gridView;
    /**
     * Loading overlay. It is made visible before each load and faded out by
     * hideLoadingWithAnimation once the list is posted.
     */
    private ConstraintLayout progressContainer;
    /**
     * Menu entry that loads the watch history, with no PIN.
     */
    private TextView textView15Agenda;
    /**
     * Menu entry that loads the favourites outside adult categories, with no PIN.
     */
    private TextView textView16Agenda;
    /**
     * Menu entry that opens the PIN modal and, once the PIN is accepted, loads the adult-category
     * favourites. After a correct PIN, focus is sent back here.
     */
    private TextView textView18Agenda;
    /**
     * Header title. clearAllRecords, performDelete and showClearAllDialog read its text back to
     * learn which list is on screen, so it must hold exactly "Histórico", "Meus Favoritos" or
     * "Favoritos Adultos" for clear-all to act.
     */
    private TextView textView12Agenda;
    /**
     * Header item count, written as text by updateHeader.
     */
    private TextView textView31;
    
    // Delete functionality
    private android.widget.ImageView imageView34;  // Delete mode button
    /**
     * Opens the confirmation dialog that clears every record of the list named in the header.
     */
    private android.widget.ImageView imageView35;  // Clear all button
    /**
     * Trash overlay flashed when delete mode is switched off. It is built on first use and reused
     * on later toggles.
     */
    private ImageView errorOverlay;
    /**
     * Gates onDeleteClick. While false, every delete request coming from the adapter is dropped
     * before any dialog opens.
     */
    private boolean isDeleteModeActive = false;
    
    // Parental Control Modal
    private View modalParental;
    /**
     * textView30 is the prompt line. Its text and colour tell the user which PIN step they are in.
     * The two buttons either submit the digits or close the modal without running the callback.
     */
    private TextView textView30, btnSimModalParental, btnNaoModalParental;
    /**
     * The four one-digit PIN fields. They are read in the order 3, 4, 5, 2 to build the PIN and to
     * move focus forward or back.
     */
    private EditText editTextText3, editTextText4, editTextText5, editTextText2;
    
    // PIN System State
    private ParentalControlManager parentalControlManager;
    /**
     * First PIN typed while registering a new PIN. It is compared with the second entry and reset
     * to empty on mismatch, on close and on each reopen.
     */
    private String firstPin = "";
    /**
     * True only between the first and second entry of a new PIN registration. It picks the branch
     * taken in handlePinConfirmation.
     */
    private boolean isConfirmingPin = false;
    private boolean isEnteringPin = false;
    /**
     * Load to run once the PIN is accepted. hideParentalModal sets it to null, so cancelling never
     * runs it.
     */
    private Runnable parentalSuccessCallback;
    
    // Adapters
    private ContentGridAdapter gridAdapter;
    
    // Managers
    private WatchHistoryManager historyManager;
    /**
     * Shared by the favourite loaders, removeFavoritesByAdult and performDelete. Their worker
     * threads all reach it.
     */
    private FavoriteManager favoriteManager;
    
    // Menu System State
    private Handler menuHandler = new Handler(Looper.getMainLooper());
    /**
     * The load task now waiting on menuHandler. The instance is kept because removeCallbacks needs
     * that same Runnable to cancel it.
     */
    private Runnable pendingContentLoad = null;
    /**
     * Set while the modal closes after a correct PIN. Focus coming back to the menu then schedules
     * no load, so the modal cannot reopen straight after success.
     */
    private boolean ignoreMenuFocusChanges = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views, managers and listeners must all be ready before the first load, so the steps
        // below keep this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historico_favoritos);
        
        // The managers come before any load thread, since those threads read historyManager and
        // favoriteManager.
        initializeManagers();
        initializeViews();
        // Needs the menu text views bound by initializeViews, because their listeners are attached
        // without null checks.
        setupNavigationButtons();
        // Binds and hides the PIN modal. This runs before any menu focus can schedule the adult
        // entry's modal.
        initializeParentalControl();
        
        // Mostrar loading
        if (progressContainer != null) {
            // The loader is shown here because history is the default list loaded on start.
            progressContainer.setVisibility(View.VISIBLE);
        }
        
        // Carregar histórico
        updateHeader("Histórico", 0);
        loadHistory();
    }
    
    private void initializeManagers() {
        // Each manager gets the activity as context, and each one is created once per activity
        // instance.
        historyManager = new WatchHistoryManager(this);
        favoriteManager = new FavoriteManager(this);
        parentalControlManager = new ParentalControlManager(this);
    }
    
    private void initializeViews() {
        // Every lookup below may return null if the layout lacks the id, so most later uses check
        // for null first.
        gridView = findViewById(R.id.history_grid_view);
        progressContainer = findViewById(R.id.progress_container_agenda);
        textView15Agenda = findViewById(R.id.textView15_agenda);
        textView16Agenda = findViewById(R.id.textView16_agenda);
        textView18Agenda = findViewById(R.id.textView18_agenda);
        textView12Agenda = findViewById(R.id.textView12_agenda);
        textView31 = findViewById(R.id.textView31);
        
        // Delete functionality UI components
        imageView34 = findViewById(R.id.imageView34);  // Delete mode button
        imageView35 = findViewById(R.id.imageView35);  // Clear all button
        
        // Configurar adaptador
        gridAdapter = new ContentGridAdapter(this);
        // Item clicks come back through the OnContentClickListener methods below, and delete
        // requests go to onDeleteClick.
        gridAdapter.setOnContentClickListener(this);
        gridAdapter.setOnDeleteClickListener(this::onDeleteClick);
        
        if (gridView != null) {
            gridView.setAdapter(gridAdapter);
            // Six columns. dispatchKeyEvent relies on this when it treats positions 0 to 5 as the
            // top row.
            gridView.setNumColumns(6);
            gridView.setHorizontalSpacing(12);
            gridView.setVerticalSpacing(16);
            gridView.setItemAnimator(null);
            gridView.setHasFixedSize(true);
            gridView.setFocusable(true);
            gridView.setFocusableInTouchMode(true);
        }
        
        // Configurar botões de delete functionality
        if (imageView34 != null) {
            // Focusable so the D-pad can reach it, both by default navigation and by the UP jump
            // in dispatchKeyEvent.
            imageView34.setFocusable(true);
            imageView34.setFocusableInTouchMode(true);
            imageView34.setOnClickListener(v -> toggleDeleteMode());
            // Delete mode starts off, so the button is not selected and the adapter is told to
            // hide its delete icons.
            updateDeleteModeState(false); // Inicializar estado
        }
        
        if (imageView35 != null) {
            imageView35.setFocusable(true);
            imageView35.setFocusableInTouchMode(true);
            // The clear-all dialog opens whether or not delete mode is on.
            imageView35.setOnClickListener(v -> showClearAllDialog());
        }
    }
    
    private void setupNavigationButtons() {
        // textView15 - Histórico (acesso direto sem PIN)
        textView15Agenda.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The loader is shown inside the task, because the task runs only after the
                // cooldown and may be cancelled before that.
                scheduleContentLoad(() -> {
                    // Mostrar loading
                    if (progressContainer != null) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    loadHistory();
                });
            }
        });
        
        textView15Agenda.setOnClickListener(v -> {
            // Cancelar carregamento pendente
            cancelPendingContentLoad();
            // Mostrar loading
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }
            loadHistory();
        });
        
        // textView16 - Meus Favoritos (acesso direto sem PIN)
        textView16Agenda.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                scheduleContentLoad(() -> {
                    // Mostrar loading
                    if (progressContainer != null) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    // Runs on the main thread from menuHandler. The method then starts its own
                    // worker thread.
                    loadFavoritesNonAdult();
                });
            }
        });
        
        textView16Agenda.setOnClickListener(v -> {
            // Cancelar carregamento pendente
            cancelPendingContentLoad();
            // Mostrar loading
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }
            loadFavoritesNonAdult();
        });
        
        // textView18 - Favoritos Adultos (com PIN)
        textView18Agenda.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // For the adult entry, simply resting focus on it for 500 ms opens the PIN modal.
                // The list loads only from the modal's success callback.
                scheduleContentLoad(() -> {
                    // Mostrar modal de parental
                    showParentalModal(() -> {
                        // Mostrar loading
                        if (progressContainer != null) {
                            progressContainer.setVisibility(View.VISIBLE);
                        }
                        loadFavoritesAdult();
                    });
                });
            }
        });
        
        textView18Agenda.setOnClickListener(v -> {
            // Cancelar carregamento pendente
            cancelPendingContentLoad();
            // Mostrar modal de parental
            showParentalModal(() -> {
                // Mostrar loading
                if (progressContainer != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                }
                loadFavoritesAdult();
            });
        });
    }
    
    private void updateHeader(String title, int itemCount) {
        // Posted with runOnUiThread so the load threads and the main thread can both call it. On
        // the main thread the Runnable runs right away.
        runOnUiThread(() -> {
            if (textView12Agenda != null) {
                textView12Agenda.setText(title);
            }
            if (textView31 != null) {
                textView31.setText(String.valueOf(itemCount));
            }
        });
    }
    
    /**
     * Agenda carregamento de conteúdo com delay de 500ms
     */
    private void scheduleContentLoad(Runnable loadTask) {
        // Returns without scheduling while ignoreMenuFocusChanges is set. This is what keeps the
        // refocus of the adult entry after a correct PIN from opening the modal again.
        if (ignoreMenuFocusChanges) return;
        
        // Cancelar carregamento anterior
        cancelPendingContentLoad();
        
        // Agendar novo carregamento
        pendingContentLoad = loadTask;
        // menuHandler uses the main looper, so the task can touch views directly.
        menuHandler.postDelayed(loadTask, MENU_COOLDOWN_MS);
    }
    
    /**
     * Cancela carregamento de conteúdo pendente
     */
    private void cancelPendingContentLoad() {
        // A task that already ran is still stored. Removing it again does nothing, so calling this
        // repeatedly has no effect.
        if (pendingContentLoad != null) {
            menuHandler.removeCallbacks(pendingContentLoad);
            pendingContentLoad = null;
        }
    }
    
    // ==================== CARREGAMENTO DE DADOS ====================
    
    private void loadHistory() {
        // Builds the history list on a worker thread. It takes up to 5000 recent entries, keeps
        // the first entry per type and item id, and resolves each one to its movie or series row.
        // Items in adult categories are dropped without asking for a PIN.
        new Thread(() -> {
            // Buscar histórico recente (últimas 5000 entradas)
            final List<WatchHistoryEntry> historyEntries = historyManager.getRecentHistory(5000);
            
            // Organizar por tipo e remover duplicados (manter mais recente)
            Map<String, WatchHistoryEntry> uniqueHistory = new LinkedHashMap<>();
            for (WatchHistoryEntry entry : historyEntries) {
                String key = entry.getType() + "_" + entry.getItemId();
                // A repeated key is skipped, so only the first occurrence of each item in the
                // returned order reaches the grid.
                if (!uniqueHistory.containsKey(key)) {
                    uniqueHistory.put(key, entry);
                }
            }
            
            // Converter para objetos de conteúdo
            List<Object> contentItems = new ArrayList<>();
            // One database handle serves every lookup in this loop. Each entry costs one item
            // query plus at most one category query.
            DatabaseManager dbManager = DatabaseManager.getInstance(this);
            
            for (WatchHistoryEntry entry : uniqueHistory.values()) {
                Object content = null;
                String categoryId = null;
                
                // Only "vod" and "series" entries are resolved. An entry of any other type matches
                // no case, so content stays null and it is skipped.
                switch (entry.getType()) {
                    case "vod":
                        // A null result, meaning no row with that id, adds nothing. The history
                        // entry itself is left untouched.
                        content = dbManager.getDatabase().vodStreamDao().getByStreamId(entry.getItemId());
                        if (content != null) {
                            VodStream vod = (VodStream) content;
                            categoryId = vod.getCategoryId();
                            // Items with a null or blank category id, or whose category row is
                            // missing, are kept. Only a category whose name
                            // ContentFilter.isAdultCategory accepts removes the item.
                            if (categoryId != null && !categoryId.trim().isEmpty()) {
                                Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                                
                                // Filtrar categorias adultas (sem PIN no histórico)
                                if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                    // continue moves to the next history entry and skips the add
                                    // below. Inside a switch that sits in a loop, this continues
                                    // the loop.
                                    continue; // Pula este item (sem pedir PIN)
                                }
                            }
                            contentItems.add(content);
                        }
                        break;
                    case "series":
                        content = dbManager.getDatabase().seriesDao().getBySeriesId(entry.getItemId());
                        if (content != null) {
                            Series series = (Series) content;
                            categoryId = series.getCategoryId();
                            if (categoryId != null && !categoryId.trim().isEmpty()) {
                                Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                                
                                // Filtrar categorias adultas (sem PIN no histórico)
                                if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                    continue; // Pula este item (sem pedir PIN)
                                }
                            }
                            contentItems.add(content);
                        }
                        break;
                    // Canais não entram no histórico
                }
            }
            
            // Copied to a final local so the main-thread lambda can capture it.
            final int totalCount = contentItems.size();
            
            // Atualizar UI na main thread
            runOnUiThread(() -> {
                // The list is built entirely on this thread and is not touched by it after this
                // post.
                gridAdapter.updateContent(contentItems);
                updateHeader("Histórico", totalCount);
                // The loader fades only after the new content and the count are in place.
                hideLoadingWithAnimation();
            });
        }).start();
    }
    
    /**
     * Lists favourite movies first, then favourite series, each in the order its DAO returns,
     * keeping those not in an adult category. Favourite channels are never added here.
     */
    private void loadFavoritesNonAdult() {
        // Mostrar loading
        if (progressContainer != null) {
            // The callers already showed the loader. Showing it again here keeps this method
            // correct when it is called on its own.
            progressContainer.setVisibility(View.VISIBLE);
        }
        
        new Thread(() -> {
            List<Object> contentItems = new ArrayList<>();
            
            DatabaseManager dbManager = DatabaseManager.getInstance(this);
            
            try {
                // Buscar VOD favoritos não adultos
                List<Integer> vodFavoriteIds = favoriteManager.getFavoriteVodIds();
                // An empty id list skips the query entirely and adds nothing.
                if (!vodFavoriteIds.isEmpty()) {
                    List<VodStream> vodStreams = dbManager.getDatabase().vodStreamDao().getByStreamIds(vodFavoriteIds);
                    for (VodStream vod : vodStreams) {
                        // Filtrar apenas conteúdo não adulto
                        String categoryId = vod.getCategoryId();
                        // The rule matches the history filter: a missing or blank category id, or
                        // an unknown category, counts as not adult, so the item stays in this
                        // list.
                        if (categoryId != null && !categoryId.trim().isEmpty()) {
                            Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                            if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                continue; // Pula conteúdo adulto na lista sem PIN
                            }
                        }
                        contentItems.add(vod);
                    }
                }
                
                // Buscar Séries favoritas não adultas
                List<Integer> seriesFavoriteIds = favoriteManager.getFavoriteSeriesIds();
                if (!seriesFavoriteIds.isEmpty()) {
                    // Series are added after all movies, so the grid groups movies before series
                    // whatever the order they were favourited in.
                    List<Series> series = dbManager.getDatabase().seriesDao().getBySeriesIds(seriesFavoriteIds);
                    for (Series serie : series) {
                        // Filtrar apenas conteúdo não adulto
                        String categoryId = serie.getCategoryId();
                        if (categoryId != null && !categoryId.trim().isEmpty()) {
                            Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                            if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                continue; // Pula conteúdo adulto na lista sem PIN
                            }
                        }
                        contentItems.add(serie);
                    }
                }
                
            } catch (Exception e) {
                // On any exception the items gathered so far are still posted below. The grid may
                // then show a partial list, and the loader still fades.
                android.util.Log.e("HistoricoFavoritos", "Erro carregando favoritos não adultos", e);
            }
            
            final int totalCount = contentItems.size();
            
            // Atualizar UI na main thread
            runOnUiThread(() -> {
                gridAdapter.updateContent(contentItems);
                updateHeader("Meus Favoritos", totalCount);
                hideLoadingWithAnimation();
            });
        }).start();
    }
    
    /**
     * Mirror of loadFavoritesNonAdult with the filter inverted, and with channels added ahead of
     * movies and series. It runs only from the PIN modal's success callback.
     */
    private void loadFavoritesAdult() {
        // Mostrar loading
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        
        new Thread(() -> {
            List<Object> contentItems = new ArrayList<>();
            
            DatabaseManager dbManager = DatabaseManager.getInstance(this);
            
            try {
                // Buscar canais favoritos
                List<Integer> channelFavoriteIds = favoriteManager.getFavoriteChannelIds();
                if (!channelFavoriteIds.isEmpty()) {
                    // Channels come only from the favourite channel ids. They are the first group
                    // in this list.
                    List<LiveStream> channels = dbManager.getDatabase().liveStreamDao().getByStreamIds(channelFavoriteIds);
                    // Filtrar apenas canais adultos
                    for (LiveStream channel : channels) {
                        String categoryId = channel.getCategoryId();
                        // Unlike the non-adult list, a missing or unknown category excludes the
                        // item here. An uncategorised favourite movie or series therefore shows
                        // only in "Meus Favoritos", and non-adult channels show in neither list.
                        if (categoryId != null && !categoryId.trim().isEmpty()) {
                            Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                            if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                contentItems.add(channel);
                            }
                        }
                    }
                }
                
                // Buscar VOD favoritos adultos
                List<Integer> vodFavoriteIds = favoriteManager.getFavoriteVodIds();
                if (!vodFavoriteIds.isEmpty()) {
                    List<VodStream> vodStreams = dbManager.getDatabase().vodStreamDao().getByStreamIds(vodFavoriteIds);
                    for (VodStream vod : vodStreams) {
                        // Filtrar apenas conteúdo adulto
                        String categoryId = vod.getCategoryId();
                        if (categoryId != null && !categoryId.trim().isEmpty()) {
                            Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                            // Added only when the category row exists and its name is adult. Each
                            // of the three loops applies the same test.
                            if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                contentItems.add(vod);
                            }
                        }
                    }
                }
                
                // Buscar Séries favoritas adultas
                List<Integer> seriesFavoriteIds = favoriteManager.getFavoriteSeriesIds();
                if (!seriesFavoriteIds.isEmpty()) {
                    List<Series> series = dbManager.getDatabase().seriesDao().getBySeriesIds(seriesFavoriteIds);
                    for (Series serie : series) {
                        // Filtrar apenas conteúdo adulto
                        String categoryId = serie.getCategoryId();
                        if (categoryId != null && !categoryId.trim().isEmpty()) {
                            Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
                            if (category != null && ContentFilter.isAdultCategory(category.getCategoryName())) {
                                contentItems.add(serie);
                            }
                        }
                    }
                }
                
            } catch (Exception e) {
                // As in the non-adult loader, a failure still posts the partial list and hides the
                // loader.
                android.util.Log.e("HistoricoFavoritos", "Erro carregando favoritos adultos", e);
            }
            
            final int totalCount = contentItems.size();
            
            // Atualizar UI na main thread
            runOnUiThread(() -> {
                gridAdapter.updateContent(contentItems);
                updateHeader("Favoritos Adultos", totalCount);
                hideLoadingWithAnimation();
            });
        }).start();
    }
    
    /**
     * Oculta carregamento com animação de fade out
     */
    private void hideLoadingWithAnimation() {
        // Does nothing when the loader is null or already not visible, so calling it twice is
        // harmless.
        if (progressContainer != null && progressContainer.getVisibility() == View.VISIBLE) {
            android.view.animation.AlphaAnimation fadeOut = new android.view.animation.AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(300);
            fadeOut.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override public void onAnimationStart(android.view.animation.Animation animation) {}
                @Override public void onAnimationRepeat(android.view.animation.Animation animation) {}
                @Override public void onAnimationEnd(android.view.animation.Animation animation) {
                    // The view is set GONE when the fade ends. The 300 ms fade stays visible, and
                    // the overlay stops covering the grid afterwards.
                    progressContainer.setVisibility(View.GONE);
                }
            });
            // The animation only changes drawing, so the view is fully opaque again the next time
            // it is made visible.
            progressContainer.startAnimation(fadeOut);
        }
    }
    
    // ==================== PARENTAL CONTROL SYSTEM ====================
    
    /**
     * Inicializa o sistema de controle parental
     */
    private void initializeParentalControl() {
        // Inicializar referências do modal
        modalParental = findViewById(R.id.modal_parental);
        textView30 = findViewById(R.id.textView30); // "Senha:" ou "Cadastre um PIN"
        editTextText3 = findViewById(R.id.editTextText3);
        editTextText4 = findViewById(R.id.editTextText4);
        editTextText5 = findViewById(R.id.editTextText5);
        editTextText2 = findViewById(R.id.editTextText2);
        btnSimModalParental = findViewById(R.id.btn_sim_modal_parental);
        btnNaoModalParental = findViewById(R.id.btn_nao_modal_parental);
        
        // Garantir que o modal está invisível inicialmente
        if (modalParental != null) {
            // Starts hidden. Only showParentalModal makes it visible.
            modalParental.setVisibility(View.GONE);
        }
        
        // Configurar listeners dos botões do modal
        if (btnSimModalParental != null) {
            // The same check runs when the fourth digit fills in by itself, so pressing Yes early
            // with fewer digits only moves focus to an empty field.
            btnSimModalParental.setOnClickListener(v -> handlePinConfirmation());
            btnSimModalParental.setFocusable(true);
        }
        
        if (btnNaoModalParental != null) {
            // Closing through No clears the callback, so the adult list is not loaded.
            btnNaoModalParental.setOnClickListener(v -> hideParentalModal());
            btnNaoModalParental.setFocusable(true);
        }
        
        // Configurar listeners dos campos de PIN (navegação automática)
        setupPinEditTexts();
    }
    
    /**
     * Configura comportamento dos campos de PIN (navegação automática)
     */
    private void setupPinEditTexts() {
        // Each listener captures the array and its own index, so it can move focus to a
        // neighbouring field by index.
        EditText[] editTexts = {editTextText3, editTextText4, editTextText5, editTextText2};
        
        for (int i = 0; i < editTexts.length; i++) {
            EditText currentEditText = editTexts[i];
            // A missing field gets no listeners, but the others keep their original indices.
            if (currentEditText == null) continue;
            
            final int currentIndex = i;
            currentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // If more than one character arrives, only the first is kept. setText fires
                    // this watcher again with one character, and that second pass advances focus
                    // as a typed digit would.
                    if (s.length() > 1) {
                        // Se colar mais de um caractere, manter apenas o primeiro
                        currentEditText.setText(s.toString().substring(0, 1));
                        currentEditText.setSelection(1);
                    } else if (s.length() == 1) {
                        // Avançar para o próximo campo se não for o último
                        if (currentIndex < editTexts.length - 1) {
                            // Focus moves forward one field per digit: 3 to 4, 4 to 5, 5 to 2.
                            editTexts[currentIndex + 1].requestFocus();
                        } else {
                            // Se for o último dígito, aguardar um pouco e confirmar automaticamente
                            if (getPinFromEditTexts().length() == 4) {
                                // The handler is bound to the looper of the thread running the
                                // watcher, which is the main thread for text input.
                                new Handler().postDelayed(() -> handlePinConfirmation(), 300);
                            }
                        }
                    }
                }
                
                @Override
                public void afterTextChanged(Editable s) {}
            });
            
            // Configurar OnKeyListener para tratar tecla DEL/Backspace
            currentEditText.setOnKeyListener((v, keyCode, event) -> {
                // Only key-down is handled, so one press moves back once rather than twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Backspace in an empty field (not the first) moves focus back and empties the
                    // previous field, then consumes the key. In a non-empty field it falls
                    // through, and the field deletes its own digit. Example: "1","2","" with focus
                    // on the third field becomes "1","","" with focus on the second.
                    if (keyCode == KeyEvent.KEYCODE_DEL) { // KEYCODE_DEL é o mesmo que Backspace
                        // Se o campo atual está vazio e não é o primeiro
                        if (currentEditText.getText().toString().isEmpty() && currentIndex > 0) {
                            // Voltar para o campo anterior
                            editTexts[currentIndex - 1].requestFocus();
                            // Limpar o campo anterior
                            editTexts[currentIndex - 1].setText("");
                            return true;
                        }
                    }
                }
                // Any other key, or backspace in the first field, is left to the default handling.
                return false;
            });
        }
    }
    
    /**
     * Exibe o modal de controle parental
     */
    public void showParentalModal(Runnable onSuccessCallback) {
        // Without the modal view there is nothing to show. The callback is then not stored, so the
        // load never runs.
        if (modalParental == null) return;
        
        isEnteringPin = true;
        // Every opening resets the PIN state, so a half-finished registration from an earlier
        // opening is discarded.
        parentalSuccessCallback = onSuccessCallback;
        firstPin = "";
        isConfirmingPin = false;
        
        // Limpar campos e resetar estado
        clearPinEditTexts();
        
        // Verificar se já existe PIN cadastrado
        if (parentalControlManager.hasParentalPin()) {
            textView30.setText("Senha:");
            textView30.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            textView30.setText("Cadastre um PIN de acesso adulto:");
            textView30.setTextColor(getResources().getColor(android.R.color.white));
        }
        
        // Mostrar modal
        modalParental.setVisibility(View.VISIBLE);
        // bringToFront raises the modal above its siblings, so it draws over the grid.
        modalParental.bringToFront();
        
        // Focar no primeiro campo
        if (editTextText3 != null) {
            // Focus starts on the first digit so D-pad or keyboard entry begins there.
            editTextText3.requestFocus();
        }
    }
    
    /**
     * Oculta o modal de controle parental
     */
    private void hideParentalModal() {
        // Closing always drops the callback and any half-finished registration, whether it is
        // reached through No, Back or a successful PIN.
        if (modalParental != null) {
            modalParental.setVisibility(View.GONE);
        }
        isEnteringPin = false;
        isConfirmingPin = false;
        firstPin = "";
        parentalSuccessCallback = null;
        clearPinEditTexts();
    }
    
    /**
     * Limpa todos os campos de PIN
     */
    private void clearPinEditTexts() {
        // setText("") triggers each watcher with length 0, which does nothing, so clearing never
        // submits or moves focus.
        if (editTextText3 != null) editTextText3.setText("");
        if (editTextText4 != null) editTextText4.setText("");
        if (editTextText5 != null) editTextText5.setText("");
        if (editTextText2 != null) editTextText2.setText("");
    }
    
    /**
     * Obtém o PIN completo dos 4 campos
     */
    private String getPinFromEditTexts() {
        // The watcher trims each field to one character. The result therefore has length 4 only
        // when all four fields exist and are filled.
        StringBuilder pin = new StringBuilder();
        if (editTextText3 != null) pin.append(editTextText3.getText().toString());
        if (editTextText4 != null) pin.append(editTextText4.getText().toString());
        if (editTextText5 != null) pin.append(editTextText5.getText().toString());
        if (editTextText2 != null) pin.append(editTextText2.getText().toString());
        return pin.toString();
    }
    
    /**
     * Confirma o PIN inserido
     */
    private void handlePinConfirmation() {
        // Four outcomes: incomplete input, check against a stored PIN, first registration entry,
        // or second registration entry.
        String enteredPin = getPinFromEditTexts();
        
        // With fewer than four characters, focus goes to the first empty field and the modal state
        // stays as it was.
        if (enteredPin.length() != 4) {
            // PIN incompleto - focar no primeiro campo vazio
            focusFirstEmptyField();
            return;
        }
        
        // Re-checked on every submit, so a PIN saved by the registration branch switches later
        // openings to validation.
        if (parentalControlManager.hasParentalPin()) {
            // Já existe PIN cadastrado - validar
            if (parentalControlManager.validatePin(enteredPin)) {
                executeParentalSuccessCallback();
            } else {
                showPinError();
            }
        } else {
            // Primeiro cadastro de PIN
            if (!isConfirmingPin) {
                // Primeira entrada - armazenar e pedir confirmação
                firstPin = enteredPin;
                isConfirmingPin = true;
                textView30.setText("Repita o PIN:");
                textView30.setTextColor(getResources().getColor(android.R.color.white));
                clearPinEditTexts();
                if (editTextText3 != null) editTextText3.requestFocus();
            } else {
                // Segunda entrada - comparar
                if (firstPin.equals(enteredPin)) {
                    // PIN confirmado com sucesso - salvar
                    parentalControlManager.saveParentalPin(enteredPin);
                    executeParentalSuccessCallback();
                } else {
                    // PINs não coincidem - resetar processo
                    firstPin = "";
                    isConfirmingPin = false;
                    textView30.setText("PINs não coincidem. Cadastre um PIN de acesso adulto:");
                    textView30.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    clearPinEditTexts();
                    if (editTextText3 != null) editTextText3.requestFocus();
                }
            }
        }
    }
    
    /**
     * Exibe erro de PIN incorreto
     */
    private void showPinError() {
        // The modal stays open and the callback stays stored, so a later correct PIN still loads
        // the list.
        textView30.setText("Senha incorreta:");
        textView30.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        clearPinEditTexts();
        if (editTextText3 != null) editTextText3.requestFocus();
    }
    
    /**
     * Foca no primeiro campo vazio
     */
    private void focusFirstEmptyField() {
        // Fields are checked in entry order. The first empty one gets focus, and if all are filled
        // nothing changes.
        EditText[] editTexts = {editTextText3, editTextText4, editTextText5, editTextText2};
        for (EditText editText : editTexts) {
            if (editText != null && editText.getText().toString().isEmpty()) {
                editText.requestFocus();
                break;
            }
        }
    }
    
    /**
     * Executa callback de sucesso e fecha o modal
     */
    private void executeParentalSuccessCallback() {
        // Capturar a referência do callback antes de fechar o modal
        Runnable callback = parentalSuccessCallback;
        
        // Ignorar mudanças de foco do menu enquanto o modal fecha
        ignoreMenuFocusChanges = true;
        
        // Fechar o modal
        hideParentalModal();
        
        // Executar o callback capturado
        if (callback != null) {
            // The callback was copied into a local before hideParentalModal set the field to null,
            // which is why it still runs here. It runs on the main thread, and the load then
            // starts its own worker thread.
            callback.run();
        }
        
        // Reativar o sistema de foco após um pequeno delay
        menuHandler.postDelayed(() -> {
            // After 100 ms focus returns to the adult menu entry. Its focus listener fires, but
            // scheduleContentLoad returns early because ignoreMenuFocusChanges is still true.
            if (textView18Agenda != null) {
                textView18Agenda.requestFocus();
            }
            menuHandler.postDelayed(() -> {
                // The flag clears 200 ms after the refocus, about 300 ms after success. From then
                // on, menu focus changes schedule loads again.
                ignoreMenuFocusChanges = false;
            }, 200);
        }, 100);
    }
    
    /**
     * Trata o botão voltar
     */
    @Override
    public void onBackPressed() {
        // Se o modal estiver visível, fechar sem action
        if (modalParental != null && modalParental.getVisibility() == View.VISIBLE) {
            // Back with the modal open only closes it. The callback is dropped and the activity
            // stays.
            hideParentalModal();
            return;
        }
        
        // With no modal showing, Back gets the default handling from the parent class.
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy() {
        // Limpar handlers
        cancelPendingContentLoad();
        // Removes a still-waiting menu load so it does not run after the activity is destroyed.
        super.onDestroy();
    }
    
    // ==================== OnContentClickListener ====================
    
    @Override
    public void onVodClick(VodStream vodStream) {
        // Abrir MovieActivityEspecifica
        android.content.Intent intent = new android.content.Intent(this, 
            com.example.unitv.ui.movies.MovieActivityEspecifica.class);
        // Only the id is passed, under the key "stream_id". The opened screen loads the rest
        // itself.
        intent.putExtra("stream_id", vodStream.getStreamId());
        startActivity(intent);
    }
    
    @Override
    public void onSeriesClick(Series series) {
        // Abrir SerieActivityEspecifica
        android.content.Intent intent = new android.content.Intent(this, 
            com.example.unitv.ui.series.SerieActivityEspecifica.class);
        // Series are opened by series id under "series_id", not by a stream id.
        intent.putExtra("series_id", series.getSeriesId());
        startActivity(intent);
    }
    
    @Override
    public void onLiveStreamClick(LiveStream liveStream) {
        // Abrir TvPlayerActivity com o canal específico
        android.content.Intent intent = new android.content.Intent(this, 
            com.example.unitv.ui.tvplayer.TvPlayerActivity.class);
        // Channels appear only in the adult favourites list, so this path is reached only from
        // that list.
        intent.putExtra("channel_id", liveStream.getStreamId());
        startActivity(intent);
    }
    
    // ==================== Delete Functionality ====================
    
    /**
     * Chamado pelo adapter ao pedir exclusão de um item
     * Só exclui quando o modo delete (imageView34) está ativo
     */
    private void onDeleteClick(Object item, int position) {
        // Verificar se o modo delete está ativo
        if (!isDeleteModeActive) {
            // Requests while delete mode is off are dropped, so nothing is removed without first
            // pressing imageView34.
            return; // Não fazer nada se o modo não está ativo
        }
        
        // Mostrar diálogo de confirmação
        showDeleteConfirmationDialog(item, position);
    }
    
    /**
     * Mostra diálogo de confirmação de exclusão
     */
    private void showDeleteConfirmationDialog(Object item, int position) {
        // A null item gets no dialog.
        if (item == null) return;
        
        String itemName = getItemDisplayName(item);
        String areaName = getItemTypeName(item);
        
        // Example: a movie named "X" gives "Deseja realmente excluir "X" do histórico de filmes?".
        // The wording comes only from the item's class, not from the list on screen.
        String message = "Deseja realmente excluir \"" + itemName + "\" " + areaName + "?";
        
        new AlertDialog.Builder(this)
            .setTitle("Confirmar Exclusão")
            .setMessage(message)
            .setPositiveButton("Sim", (dialog, which) -> {
                // The grid position is passed along so the row can be removed after the database
                // work finishes.
                performDelete(item, position);
            })
            .setNegativeButton("Não", (dialog, which) -> {
                // Declining only closes the dialog. The item and the grid stay as they were.
                dialog.dismiss();
            })
            .setCancelable(false)
            .show();
    }
    
    /**
     * Mostra diálogo para limpar todos os registros
     */
    private void showClearAllDialog() {
        // The dialog names the list from the header title, which is also the value clearAllRecords
        // matches against.
        String currentArea = textView12Agenda.getText().toString();
        String message = "Deseja realmente remover todos os registros de \"" + currentArea + "\"?";
        
        new AlertDialog.Builder(this)
            .setTitle("Confirmar Limpeza")
            .setMessage(message)
            .setPositiveButton("Sim", (dialog, which) -> {
                // Confirming starts the clear on a worker thread. The dialog gives no feedback on
                // whether it succeeded.
                clearAllRecords();
            })
            .setNegativeButton("Não", (dialog, which) -> {
                dialog.dismiss();
            })
            .setCancelable(false)
            .show();
    }
    
    /**
     * Limpa todos os registros da área atual
     */
    private void clearAllRecords() {
        new Thread(() -> {
            // The header title decides which store is cleared. If it matches none of the three
            // strings, nothing is cleared and the grid is left as is.
            String currentArea = textView12Agenda.getText().toString();
            boolean cleared = false;
            
            try {
                if (currentArea.equals("Histórico")) {
                    // Limpar histórico de VOD e Séries
                    historyManager.clearHistory("vod");
                    historyManager.clearHistory("series");
                    cleared = true;
                    
                } else if (currentArea.equals("Meus Favoritos")) {
                    // Limpar favoritos não adultos de VOD e Séries
                    removeFavoritesByAdult(false);
                    cleared = true;
                    
                } else if (currentArea.equals("Favoritos Adultos")) {
                    // Limpar favoritos adultos de todos os tipos
                    removeFavoritesByAdult(true);
                    cleared = true;
                }
                
            } catch (Exception e) {
                android.util.Log.e("HistoricoFavoritos", "Erro ao limpar todos os registros", e);
            }
            
            final boolean finalCleared = cleared;
            
            // Atualizar UI na main thread
            runOnUiThread(() -> {
                // The grid empties only when a branch finished without throwing. After an
                // exception the items and count stay on screen.
                if (finalCleared) {
                    // Limpar a lista da UI
                    gridAdapter.clearContent();
                    // Atualizar contador para 0
                    updateHeader(currentArea, 0);
                }
            });
        }).start();
    }
    
    /**
     * Remove os favoritos adultos (canais, VOD e séries) ou os não adultos (VOD e séries)
     */
    private void removeFavoritesByAdult(boolean adult) {
        // With adult true it removes adult channels, movies and series. With adult false it
        // removes non-adult movies and series only. The test isAdult == adult lets one loop serve
        // both cases. Example: an uncategorised movie counts as not adult, so only the false call
        // removes it, matching the "Meus Favoritos" filter.
        DatabaseManager dbManager = DatabaseManager.getInstance(this);
        if (adult) {
            // Channels are checked only for the adult list, so non-adult favourite channels
            // survive both kinds of clear.
            List<Integer> channelIds = favoriteManager.getFavoriteChannelIds();
            if (!channelIds.isEmpty()) {
                for (LiveStream channel : dbManager.getDatabase().liveStreamDao().getByStreamIds(channelIds)) {
                    if (isAdultCategoryId(dbManager, channel.getCategoryId())) {
                        favoriteManager.removeFromFavorites(channel.getStreamId(), "live");
                    }
                }
            }
        }
        // Ids are re-read after the channel pass. Each type has its own favourite list, so earlier
        // removals do not change these ids.
        List<Integer> vodIds = favoriteManager.getFavoriteVodIds();
        if (!vodIds.isEmpty()) {
            for (VodStream vod : dbManager.getDatabase().vodStreamDao().getByStreamIds(vodIds)) {
                if (isAdultCategoryId(dbManager, vod.getCategoryId()) == adult) {
                    favoriteManager.removeFromFavorites(vod.getStreamId(), "vod");
                }
            }
        }
        List<Integer> seriesIds = favoriteManager.getFavoriteSeriesIds();
        if (!seriesIds.isEmpty()) {
            for (Series serie : dbManager.getDatabase().seriesDao().getBySeriesIds(seriesIds)) {
                if (isAdultCategoryId(dbManager, serie.getCategoryId()) == adult) {
                    favoriteManager.removeFromFavorites(serie.getSeriesId(), "series");
                }
            }
        }
    }
    
    private boolean isAdultCategoryId(DatabaseManager dbManager, String categoryId) {
        // Null, blank or unknown category ids count as not adult, the same rule every load filter
        // uses.
        if (categoryId == null || categoryId.trim().isEmpty()) return false;
        Category category = dbManager.getDatabase().categoryDao().getCategoryById(categoryId);
        return category != null && ContentFilter.isAdultCategory(category.getCategoryName());
    }
    
    /**
     * Obtém o nome de exibição do item
     */
    private String getItemDisplayName(Object item) {
        // Picks the name by runtime class. Any other object is shown as "Item".
        if (item instanceof VodStream) {
            return ((VodStream) item).getName();
        } else if (item instanceof Series) {
            return ((Series) item).getName();
        } else if (item instanceof LiveStream) {
            return ((LiveStream) item).getName();
        }
        return "Item";
    }
    
    /**
     * Obtém o nome do tipo do item para a mensagem
     */
    private String getItemTypeName(Object item) {
        // The phrase is picked by item class for the confirmation message. Any other class gets an
        // empty phrase.
        if (item instanceof VodStream) {
            return "do histórico de filmes";
        } else if (item instanceof Series) {
            return "do histórico de séries";
        } else if (item instanceof LiveStream) {
            return "do histórico de canais";
        }
        return "";
    }
    
    /**
     * Executa a exclusão do item
     */
    private void performDelete(Object item, int position) {
        // Without an item nothing is removed and no thread is started.
        if (item == null) return;
        
        new Thread(() -> {
            boolean deleted = false;
            // Read on the worker thread. The title contains "Favoritos" in both favourites lists,
            // so both of them also remove the favourite.
            String currentArea = textView12Agenda.getText().toString();
            
            try {
                if (item instanceof VodStream) {
                    VodStream vod = (VodStream) item;
                    // The history entry is removed in every list, including the favourites lists,
                    // using the type keys "vod", "series" and "live".
                    historyManager.removeFromHistory("vod", vod.getStreamId());
                    
                    // Se estiver na aba de favoritos, remover dos favoritos também
                    if (currentArea.contains("Favoritos")) {
                        favoriteManager.removeFromFavorites(vod.getStreamId(), "vod");
                    }
                    deleted = true;
                    
                } else if (item instanceof Series) {
                    Series series = (Series) item;
                    historyManager.removeFromHistory("series", series.getSeriesId());
                    
                    // Se estiver na aba de favoritos, remover dos favoritos também
                    if (currentArea.contains("Favoritos")) {
                        favoriteManager.removeFromFavorites(series.getSeriesId(), "series");
                    }
                    deleted = true;
                    
                } else if (item instanceof LiveStream) {
                    LiveStream channel = (LiveStream) item;
                    // Channels are removed from history under "live", even though loadHistory
                    // never shows that type.
                    historyManager.removeFromHistory("live", channel.getStreamId());
                    
                    // Se estiver na aba de favoritos, remover dos favoritos também
                    if (currentArea.contains("Favoritos")) {
                        favoriteManager.removeFromFavorites(channel.getStreamId(), "live");
                    }
                    deleted = true;
                }
                
            } catch (Exception e) {
                // After an exception deleted stays false, so the row remains in the grid.
                android.util.Log.e("HistoricoFavoritos", "Erro ao excluir item", e);
            }
            
            final boolean finalDeleted = deleted;
            
            // Atualizar UI na main thread
            runOnUiThread(() -> {
                // A negative position is ignored. The row removed is the position captured when
                // the dialog opened.
                if (finalDeleted && position >= 0) {
                    // Remover o item da lista
                    gridAdapter.removeItem(position);
                    
                    // Atualizar contador após remoção
                    int newCount = gridAdapter.getItemCount();
                    // The count is recomputed from the adapter after the removal, not from the
                    // database.
                    updateHeader(textView12Agenda.getText().toString(), newCount);
                }
            });
        }).start();
    }
    
    // ==================== Delete Mode Controls ====================
    
    /**
     * Intercepta a navegação entre o gridView e o botão de modo delete
     */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Handles two D-pad moves by hand on key-down: UP from the top grid row goes to the
        // delete-mode button, and DOWN from that button goes into the grid. All other keys go to
        // the default dispatch.
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            android.view.View currentFocus = getCurrentFocus();
            
            // Se estiver no gridView e pressionar UP
            if (currentFocus == gridView || isChildOfGridView(currentFocus)) {
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                    int selectedPosition = gridView.getSelectedPosition();
                    
                    // Se está na primeira linha do grid (posições 0-5)
                    if (selectedPosition >= 0 && selectedPosition < 6 && imageView34 != null && imageView34.isFocusable()) {
                        imageView34.requestFocus();
                        return true; // Consumir o evento
                    }
                }
            }
            
            // Se estiver no imageView34 e pressionar DOWN
            else if (currentFocus == imageView34) {
                // DOWN from the delete-mode button enters the grid. When the grid has items,
                // selection resets to position 0 whatever was selected before.
                if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Se o gridView estiver acessível, mover o foco para ele
                    if (gridView != null && gridView.isFocusable()) {
                        gridView.requestFocus();
                        
                        // Selecionar o primeiro item se houver conteúdo
                        if (gridAdapter != null && gridAdapter.getItemCount() > 0) {
                            gridView.setSelectedPosition(0);
                        }
                        return true; // Consumir o evento
                    }
                }
            }
        }
        
        // Key-up events and unhandled keys get the default dispatch.
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Verifica se uma view é filha do gridView
     */
    private boolean isChildOfGridView(android.view.View view) {
        // Walks up the parent chain until it meets gridView or a parent that is not a View, such
        // as the window root.
        if (gridView == null || view == null) return false;
        
        android.view.ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == gridView) {
                return true;
            }
            if (parent instanceof android.view.View) {
                parent = ((android.view.View) parent).getParent();
            } else {
                break;
            }
        }
        return false;
    }
    
    /**
     * Alterna o modo delete on/off
     */
    private void toggleDeleteMode() {
        // Turning delete mode on only updates the button and the icons. Turning it off also
        // flashes the trash overlay for two seconds.
        if (!isDeleteModeActive) {
            // Ativar modo delete
            isDeleteModeActive = true;
            updateDeleteModeState(true);
        } else {
            // Ativar overlay de erro e desativar modo
            showErrorOverlay();
            isDeleteModeActive = false;
            updateDeleteModeState(false);
        }
    }
    
    /**
     * Atualiza o estado visual dos botões baseado no modo delete
     */
    private void updateDeleteModeState(boolean isActive) {
        // ImageView34 - botão delete mode (selecionado quando ativo)
        if (imageView34 != null) {
            // The button's selected state shows that the mode is on, through whatever
            // selected-state drawable it uses.
            imageView34.setSelected(isActive);
        }
        
        // Atualizar adapter para exibir ou ocultar os ícones de exclusão
        if (gridAdapter != null) {
            // The adapter is told to show or hide its per-item delete icons to match the mode.
            gridAdapter.setDeleteIconsEnabled(isActive);
        }
    }
    
    /**
     * Exibe overlay de erro com ícone de lixeira
     */
    private void showErrorOverlay() {
        // Built once and reused on every later toggle. The null check prevents it from being added
        // to the layout twice.
        if (errorOverlay == null) {
            errorOverlay = new ImageView(this);
            errorOverlay.setImageResource(R.drawable.trash_white);
            errorOverlay.setBackgroundResource(R.drawable.bg_red_round_corner);
            // The sizes here are raw pixels: 30 of padding inside a 150 by 150 view.
            errorOverlay.setPadding(30, 30, 30, 30);
            errorOverlay.setAlpha(0.9f);
            
            // Configurar parâmetros de layout para centralizar no layout pai
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                150, 150); // Tamanho fixo para o overlay
            // Constrained to the parent on all four sides, which centres it in the
            // ConstraintLayout.
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            errorOverlay.setLayoutParams(params);
            
            // Configurar elevação e z-order
            errorOverlay.setElevation(20.0f);
            
            // Adicionar ao layout principal
            ConstraintLayout mainLayout = findViewById(R.id.category_filter_results_agenda);
            // If the layout id is missing, the overlay is created but never attached, so it never
            // appears.
            if (mainLayout != null) {
                mainLayout.addView(errorOverlay);
            }
        }
        
        // Mostrar overlay
        errorOverlay.setVisibility(View.VISIBLE);
        
        // Animação de aparecimento
        android.view.animation.AlphaAnimation fadeIn = new android.view.animation.AlphaAnimation(0.0f, 0.9f);
        // The fade ends at 0.9, matching the alpha set above, so the overlay does not jump at the
        // end.
        fadeIn.setDuration(300);
        errorOverlay.startAnimation(fadeIn);
        
        // Ocultar automaticamente após 2 segundos com animação
        new android.os.Handler().postDelayed(() -> {
            hideErrorOverlay();
        }, 2000);
    }
    
    /**
     * Oculta o overlay de erro
     */
    private void hideErrorOverlay() {
        // Skipped when the overlay is missing or already hidden.
        if (errorOverlay != null && errorOverlay.getVisibility() == View.VISIBLE) {
            android.view.animation.AlphaAnimation fadeOut = new android.view.animation.AlphaAnimation(0.9f, 0.0f);
            fadeOut.setDuration(300);
            fadeOut.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                @Override public void onAnimationStart(android.view.animation.Animation animation) {}
                @Override public void onAnimationRepeat(android.view.animation.Animation animation) {}
                @Override public void onAnimationEnd(android.view.animation.Animation animation) {
                    // The view is set GONE at the end of the fade so the fade stays visible. The
                    // next show makes it visible again before fading in.
                    errorOverlay.setVisibility(View.GONE);
                }
            });
            errorOverlay.startAnimation(fadeOut);
        }
    }
}
