package com.example.unitv.ui.movies;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.model.Category;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.repository.CategoryRepository;
import com.example.unitv.repository.LiveStreamRepository;
import com.example.unitv.repository.SeriesCategoryRepository;
import com.example.unitv.repository.SeriesRepository;
import com.example.unitv.repository.VodCategoryRepository;
import com.example.unitv.repository.VodStreamRepository;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.filter.FilterActivity;
import com.example.unitv.ui.search.SearchHomeActivity;
import com.example.unitv.ui.series.SerieActivityEspecifica;
import com.example.unitv.ui.tvplayer.TvCategoryAdapter;
import com.example.unitv.ui.tvplayer.TvPlayerActivity;
import com.example.unitv.util.ContentFilter;
import com.example.unitv.util.IptvSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for category clicks, category focus and content clicks, so
 * TvCategoryAdapter and ContentGridAdapter call back into onCategoryClick, onCategoryFocus and the
 * three on...Click methods below.
 */
public class VodTodosActivity extends BaseActivity implements
        TvCategoryAdapter.OnCategoryClickListener,
        TvCategoryAdapter.OnCategoryFocusListener,
        ContentGridAdapter.OnContentClickListener {

    private static final String TAG = "VodTodosActivity";
    /**
     * Column count of every page grid. The key handlers derive row and column from a grid position
     * with it: position 8 is row 8 / 6 = 1 and column 8 % 6 = 2.
     */
    private static final int ITEMS_PER_ROW = 6;
    /**
     * Rows per page. Together with ITEMS_PER_ROW it gives the 12 items per page that
     * updateContentCounter assumes, and row INITIAL_ROWS - 1 (row 1) is where DPAD_DOWN turns to
     * the next page.
     */
    private static final int INITIAL_ROWS = 2; // 2 linhas por página
    /**
     * Debounce delay for onCategoryFocus: a category must keep focus this long before its content
     * replaces the grid.
     */
    private static final long FOCUS_COOLDOWN_MS = 2000; // 2 segundos de cooldown


    // Intent extras para distinguir tipo de conteúdo
    public static final String EXTRA_CONTENT_TYPE = "content_type";
    /**
     * Accepted values of EXTRA_CONTENT_TYPE. A missing extra becomes TYPE_VOD; any other unknown
     * string falls through the if-chains to the movie branches, and only
     * mapContentTypeToSearchType gives it a separate value ("all").
     */
    public static final String TYPE_VOD = "vod";
    public static final String TYPE_SERIES = "series";
    public static final String TYPE_ADULT = "adult";
    public static final String TYPE_KIDS = "kids";

    /**
     * Set once in onCreate and non-null from then on; every choice of loader, title prefix, filter
     * type and search type is made by comparing it with the TYPE_ constants.
     */
    private String contentType;

    // UI Components
    private VerticalGridView categoryGridView;
    /**
     * Holds the result pages. User input is disabled on it, and this class changes pages through
     * setCurrentItem in the reset methods and in handlePageNavigation.
     */
    private ViewPager2 contentViewPager;
    private TextView contentTypeTitle;
    /**
     * Shows "current/total" pages and is written only by updateContentCounter.
     */
    private TextView pageCounter;
    /**
     * One overlay shared by the full loading (showLoading/hideLoading, which also hides the pager)
     * and the translucent page-turn loading (showPageLoading/hidePageLoading).
     */
    private View progressContainer;
    private ImageView loadingImageView;

    // Adapters
    private TvCategoryAdapter categoryAdapter;
    /**
     * Receives filteredContent through updateContent, and is given the pager itself in
     * initializeAdapters.
     */
    private ContentPageAdapter contentPageAdapter;

    // Data
    private String baseUrl, username, password;
    private List<Category> categoryList;
    private String selectedCategoryName = "Todos";
    private String selectedCategoryId = "todos";
    /**
     * Index in categoryList of the applied category; focus returns to it when leaving the grid to
     * the left or pressing DOWN from the filter button.
     */
    private int selectedCategoryPosition = 0;
    /**
     * Everything loaded for the current kind, newest first. Each loadAll... path clears and
     * refills it on the UI thread, and category changes only read it.
     */
    private List<Object> allContent; // Lista completa
    /**
     * Subset of allContent for the selected category, in the same order. It is what the pager
     * shows and what the page count is computed from.
     */
    private List<Object> filteredContent; // Lista filtrada
    /**
     * Ids of every adult-named category from both the VOD and the live lists. isAdultContent and
     * isAdultLiveContent test membership here, so it is filled in checkIfBothResponsesReceived
     * before loadAllAdultContent runs.
     */
    private List<String> adultCategoryIds;

    // Controle de foco
    private boolean shouldAutoFocus = true;
    /**
     * True while a page turn is running. The focus listeners on the search button, filter button
     * and category column push focus back into the results while it is set, and onCategoryFocus
     * ignores focus changes. handlePageNavigation clears it 1100 ms after the turn starts (900 ms
     * plus 200 ms).
     */
    private boolean isNavigatingProgrammatically = false;
    /**
     * Main-thread handler used only for the debounced category task, so removeCallbacks on it
     * cancels exactly that task.
     */
    private Handler focusHandler = new Handler(Looper.getMainLooper());
    /**
     * The single pending debounced category change. It is replaced on each category focus,
     * cancelled on click, pause and destroy, and set back to null when it runs.
     */
    private Runnable pendingFocusTask = null;

    // Filter request code
    private static final int REQUEST_CODE_FILTER = 1001;

    // Redirection focus control
    private boolean isProcessingFocusRedirect = false;
    /**
     * Time of the last accepted redirect; safelyRedirectFocus drops any request that arrives
     * within FOCUS_REDIRECT_COOLDOWN of it.
     */
    private long lastFocusRedirectTime = 0;
    private static final long FOCUS_REDIRECT_COOLDOWN = 500; // 500ms cooldown
/**
 * Reads the content kind and credentials and wires the two header buttons. It then builds views,
 * adapters and key handling before loadCategories starts, because the category loaders write into
 * the adapters.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vod_todos);
    
    // Pegar tipo de conteúdo da Intent
    contentType = getIntent().getStringExtra(EXTRA_CONTENT_TYPE);
    // A missing extra falls back to movies; later code calls equals on contentType and relies on
    // it being non-null.
    if (contentType == null) {
        contentType = TYPE_VOD; // Default
    }
    
    // Credentials are read once. Null values become empty strings, so loadCategories can test
    // isEmpty and stop with a toast instead of failing on null.
    IptvSettings settings = new IptvSettings(this);
    baseUrl = settings.getServerUrl();
    username = settings.getUsername();
    password = settings.getPassword();

    if (baseUrl == null) baseUrl = "";
    if (username == null) username = "";
    if (password == null) password = "";

    // Search button - open search with current content type filter
    View searchButton = findViewById(R.id.search_btn_todos);
    // Search receives the mapped kind under search_filter_type, e.g. TYPE_KIDS becomes "kids".
    if (searchButton != null) {
        searchButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchHomeActivity.class);
            intent.putExtra("search_filter_type", mapContentTypeToSearchType(contentType));
            Log.d(TAG, "Opening search with filter type: " + mapContentTypeToSearchType(contentType));
            startActivity(intent);
        });
        
        // Add focus listener for protection
        searchButton.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus that lands here during a page turn is cleared now and moved to the first
            // result 50 ms later. This path does not go through the cooldown in
            // safelyRedirectFocus.
            if (hasFocus && isNavigatingProgrammatically) {
                // Block focus on search button during navigation
                v.clearFocus();
                contentViewPager.postDelayed(() -> setFocusToFirstItem(), 50);
            }
        });
    }

    // Filter button - open filter activity
    View filterButton = findViewById(R.id.btn_filtro_filmes);
    if (filterButton != null) {
        filterButton.setOnClickListener(v -> {
            openFilterActivity();
        });
        
        // Add focus listener for protection
        filterButton.setOnFocusChangeListener((v, hasFocus) -> {
            // Same guard for the filter button, but routed through safelyRedirectFocus, so focus
            // events repeated within 500 ms cause one redirect instead of several.
            if (hasFocus && isNavigatingProgrammatically) {
                // Block focus on filter button during navigation
                safelyRedirectFocus(() -> {
                    contentViewPager.post(() -> setFocusToFirstItem());
                });
            }
        });
    }



    // Order matters: initializeViews assigns the pager and category column used by
    // initializeAdapters and setupKeyNavigation, and loadCategories later fills the adapters
    // created here.
    initializeViews();
    initializeAdapters();
    setupKeyNavigation();
    loadCategories();
}

    private void initializeViews() {
        categoryGridView = findViewById(R.id.categories_list_container);
        contentViewPager = findViewById(R.id.category_results_container);
        contentTypeTitle = findViewById(R.id.textView12);
        pageCounter = findViewById(R.id.textView11);
        progressContainer = findViewById(R.id.progress_container);
        loadingImageView = findViewById(R.id.imageView29);
        
        // Same kind-to-label chain as in onCategoryClick and onCategoryFocus; any kind not listed
        // shows as "Filmes".
        String titlePrefix = contentType.equals(TYPE_SERIES) ? "Séries" :
                            contentType.equals(TYPE_ADULT) ? "Adulto" : 
                            contentType.equals(TYPE_KIDS) ? "Kids" : "Filmes";
        contentTypeTitle.setText(titlePrefix + " > " + getString(R.string.todos));
        
        // Garantir que a animação seja sempre visível quando carregando
        if (loadingImageView != null) {
            loadingImageView.setVisibility(View.VISIBLE);
        }
        showLoading();
    }

/**
 * Creates the empty lists and both adapters, configures the single-column category list, and
 * registers the pager callback that updates the counter and, after resetContent, schedules focus
 * on the first result.
 */
private void initializeAdapters() {
    categoryList = new ArrayList<>();
    categoryAdapter = new TvCategoryAdapter(this, categoryList, this);
    // Configurar focus listener
    categoryAdapter.setOnCategoryFocusListener(this);
    categoryGridView.setAdapter(categoryAdapter);

    // Configurar comportamento de scroll e layout
    categoryGridView.setNumColumns(1);
    categoryGridView.setVerticalSpacing(0); // Espaçamento zero entre itens
    categoryGridView.setItemSpacing(0); // Sem espaçamento adicional
    categoryGridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ALIGNED); // Scroll alinhado
    categoryGridView.setItemAnimator(null); // Desabilitar animações para melhor performance
    categoryGridView.setHasFixedSize(true); // Otimização para tamanho fixo
    // The column is focusable itself but, with FOCUS_AFTER_DESCENDANTS, hands focus to a child
    // item when one can take it, so requestFocus on the column lands on a category where possible.
    categoryGridView.setFocusable(true);
    categoryGridView.setFocusableInTouchMode(true);
    // Garantir que o grid view receba foco adequadamente
    categoryGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    
    // Add focus listener to redirect focus when necessary
    categoryGridView.setOnFocusChangeListener((v, hasFocus) -> {
        // If the category column gains focus during a page turn, it is made unfocusable, focus is
        // forced onto the first result, and focusability comes back 300 ms later, so the column
        // cannot take focus back while the redirect runs.
        if (hasFocus && isNavigatingProgrammatically) {
            // Block focus if we're navigating and trying to focus on grid without redirect
            safelyRedirectFocus(() -> {
                v.post(() -> {
                    v.setFocusable(false);
                    contentViewPager.post(() -> {
                        forceSetFocusToFirstItem();
                        // Restore focusable after focus is transferred
                        contentViewPager.postDelayed(() -> {
                            if (categoryGridView != null) {
                                categoryGridView.setFocusable(true);
                            }
                        }, 300);
                    });
                });
            });
        }
    });



    // Content lists start empty, so updateContentCounter reports "1/1" until a load fills them.
    allContent = new ArrayList<>();
    filteredContent = new ArrayList<>();
    adultCategoryIds = new ArrayList<>();
    contentPageAdapter = new ContentPageAdapter(this);

    contentPageAdapter.setOnContentClickListener(this);
    contentPageAdapter.setViewPager(contentViewPager);
    contentViewPager.setAdapter(contentPageAdapter);

    // Configurar ViewPager2 para scroll vertical
    contentViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);

    // Desabilitar input de usuário no ViewPager para forçar navegação hierárquica
    contentViewPager.setUserInputEnabled(false);

    // Listener para mudanças de página Vertical ViewPager2
    contentViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        // Scroll states not caused by handlePageNavigation get the translucent overlay here;
        // handlePageNavigation shows its own overlay and sets the flag that skips this one.
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            
            // Mostrar loading quando a transição está em progresso
            if (!isNavigatingProgrammatically) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING || 
                    state == ViewPager2.SCROLL_STATE_SETTLING) {
                    showPageLoading();
                }
            }
        }

        // Every page change refreshes the counter and hides the overlay 600 ms later. The
        // first-item focus 800 ms later happens only when shouldAutoFocus is set (resetContent
        // sets it, resetContentWithoutAutoFocus clears it) and no page turn is running at the
        // moment of selection.
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateContentCounter();

            // Esconder loading quando a página estabilizar
            contentViewPager.postDelayed(() -> {
                hidePageLoading();
            }, 600);

            // Se precisamos de foco automático (mudança de categoria)
            if (shouldAutoFocus && !isNavigatingProgrammatically) {
                // Usar postDelayed para garantir que o loading termine primeiro
                contentViewPager.postDelayed(() -> {
                    setFocusToFirstItem();
                }, 800);
            }
        }
    });
}

    /**
     * Retorna uma cópia da lista de categorias, sem aplicar filtros
     */
    private List<Category> filterCategories(List<Category> allCategories, String selectedCategoryId) {
        // Returns a new ArrayList, so the list passed to updateData and categoryList are separate
        // objects and clearing categoryList later does not clear the list that was passed.
        return new ArrayList<>(allCategories);
    }

    /**
     * Stops with a toast when any credential is empty, leaving the loading overlay up; otherwise
     * picks one of four category loaders by contentType, unknown kinds going to the movie loader.
     */
    private void loadCategories() {
        if (baseUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Configuração inválida", Toast.LENGTH_SHORT).show();
            return;
        }

        if (contentType.equals(TYPE_SERIES)) {
            loadSeriesCategories();
        } else if (contentType.equals(TYPE_ADULT)) {
            loadAdultCategories();
        } else if (contentType.equals(TYPE_KIDS)) {
            loadKidsCategories();
        } else {
            loadVodCategories();
        }
    }

    /**
     * Fetches the VOD category list and passes it to verifyAndFilterVodCategories, which probes
     * each category for streams. An error is only logged and shown as a toast on the UI thread, so
     * the screen stays in its loading state.
     */
    private void loadVodCategories() {
        VodCategoryRepository repository = new VodCategoryRepository(baseUrl);
        repository.getVodCategories(username, password, new VodCategoryRepository.VodCategoryCallback() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Verificar quais categorias têm conteúdo
                verifyAndFilterVodCategories(categories);
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> {
                    Log.e(TAG, "Error loading VOD categories", throwable);
                    Toast.makeText(VodTodosActivity.this, "Erro ao carregar categorias", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Series counterpart of loadVodCategories, feeding verifyAndFilterSeriesCategories.
     */
    private void loadSeriesCategories() {
        SeriesCategoryRepository repository = new SeriesCategoryRepository(baseUrl);
        repository.getSeriesCategories(username, password, new SeriesCategoryRepository.SeriesCategoryCallback() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Verificar quais categorias têm conteúdo
                verifyAndFilterSeriesCategories(categories);
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> {
                    Log.e(TAG, "Error loading series categories", throwable);
                    Toast.makeText(VodTodosActivity.this, "Erro ao carregar categorias", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Requests the VOD and live category lists in parallel and keeps those whose names pass
     * isAdultCategory in one shared list. Each callback, on success or error, sets its flag and
     * calls checkIfBothResponsesReceived, so processing continues only after both have answered; a
     * failed side adds no categories.
     */
    private void loadAdultCategories() {
        // Carregar categorias de VOD e Live
        VodCategoryRepository vodRepo = new VodCategoryRepository(baseUrl);
        CategoryRepository liveRepo = new CategoryRepository(baseUrl);

        final List<Category> allAdultCategories = new ArrayList<>();
        // One-element arrays let the anonymous callbacks change these flags, since captured locals
        // must be effectively final.
        final boolean[] vodLoaded = {false};
        final boolean[] liveLoaded = {false};

        // Carregar VOD categories
        vodRepo.getVodCategories(username, password, new VodCategoryRepository.VodCategoryCallback() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Filtrar categorias adultas
                for (Category category : categories) {
                    // VOD and live matches append to the same list, in whichever order the two
                    // callbacks arrive.
                    if (isAdultCategory(category.getCategoryName())) {
                        allAdultCategories.add(category);
                    }
                }
                vodLoaded[0] = true;
                checkIfBothResponsesReceived(allAdultCategories, vodLoaded, liveLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading VOD adult categories", throwable);
                vodLoaded[0] = true;
                checkIfBothResponsesReceived(allAdultCategories, vodLoaded, liveLoaded);
            }
        });

        // Carregar Live categories
        liveRepo.getLiveCategories(username, password, new CategoryRepository.CategoryCallback() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Filtrar categorias adultas
                for (Category category : categories) {
                    if (isAdultCategory(category.getCategoryName())) {
                        allAdultCategories.add(category);
                    }
                }
                liveLoaded[0] = true;
                checkIfBothResponsesReceived(allAdultCategories, vodLoaded, liveLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading Live adult categories", throwable);
                liveLoaded[0] = true;
                checkIfBothResponsesReceived(allAdultCategories, vodLoaded, liveLoaded);
            }
        });
    }

    /**
     * Acts only when both flags are set. adultCategoryIds is rebuilt from every adult-named
     * category, including ones the probe later finds empty, and it is complete before
     * loadAllAdultContent filters streams against it.
     */
    private void checkIfBothResponsesReceived(List<Category> adultCategories, boolean[] vodLoaded, boolean[] liveLoaded) {
        if (vodLoaded[0] && liveLoaded[0]) {
            // Armazenar IDs das categorias adultas
            adultCategoryIds = new ArrayList<>();
            for (Category category : adultCategories) {
                adultCategoryIds.add(category.getCategoryId());
            }

            // Verificar quais categorias adultas realmente têm conteúdo
            verifyAndFilterAdultCategories(adultCategories);
        }
    }

    /**
     * Same two-request pattern as loadAdultCategories, merging the kids-named VOD and series
     * categories before checkIfBothKidsResponsesReceived starts the content probe.
     */
    private void loadKidsCategories() {
        // Carregar categorias de VOD e Series que são para Kids
        VodCategoryRepository vodRepo = new VodCategoryRepository(baseUrl);
        SeriesCategoryRepository seriesRepo = new SeriesCategoryRepository(baseUrl);

        final List<Category> allKidsCategories = new ArrayList<>();
        final boolean[] vodLoaded = {false};
        final boolean[] seriesLoaded = {false};

        // Carregar VOD categories
        vodRepo.getVodCategories(username, password, new VodCategoryRepository.VodCategoryCallback() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Filtrar categorias kids
                for (Category category : categories) {
                    if (isKidsCategory(category.getCategoryName())) {
                        allKidsCategories.add(category);
                    }
                }
                vodLoaded[0] = true;
                checkIfBothKidsResponsesReceived(allKidsCategories, vodLoaded, seriesLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading VOD kids categories", throwable);
                vodLoaded[0] = true;
                checkIfBothKidsResponsesReceived(allKidsCategories, vodLoaded, seriesLoaded);
            }
        });

        // Carregar Series categories
        seriesRepo.getSeriesCategories(username, password, new SeriesCategoryRepository.SeriesCategoryCallback() {
            @Override
            public void onSuccess(List<Category> categories) {
                // Filtrar categorias kids
                for (Category category : categories) {
                    if (isKidsCategory(category.getCategoryName())) {
                        allKidsCategories.add(category);
                    }
                }
                seriesLoaded[0] = true;
                checkIfBothKidsResponsesReceived(allKidsCategories, vodLoaded, seriesLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading Series kids categories", throwable);
                seriesLoaded[0] = true;
                checkIfBothKidsResponsesReceived(allKidsCategories, vodLoaded, seriesLoaded);
            }
        });
    }

    /**
     * Continues only after both the VOD and the series request have reported, whether with success
     * or error.
     */
    private void checkIfBothKidsResponsesReceived(List<Category> kidsCategories, boolean[] vodLoaded, boolean[] seriesLoaded) {
        if (vodLoaded[0] && seriesLoaded[0]) {
            // Verificar quais categorias kids realmente têm conteúdo
            verifyAndFilterKidsCategories(kidsCategories);
        }
    }

    /**
     * An empty category id asks the repository for all VOD streams. On the UI thread the list is
     * sorted newest first by its added date, copied into allContent and filteredContent, and shown
     * from page 0 with automatic focus through resetContent.
     */
    private void loadAllVodContent() {
        // "Todos" do VOD carrega todos os filmes
        VodStreamRepository repository = new VodStreamRepository(baseUrl);
        repository.getVodStreams(username, password, "", new VodStreamRepository.VodStreamCallback() {
            @Override
            public void onSuccess(List<VodStream> vodStreams) {
                runOnUiThread(() -> {
                    // Ordenar por data (mais recentes primeiro)
                    Collections.sort(vodStreams, new Comparator<VodStream>() {
                        @Override
                        public int compare(VodStream v1, VodStream v2) {
                            return compareDatesDescending(v1.getAdded(), v2.getAdded());
                        }
                    });

                    allContent.clear();
                    allContent.addAll(vodStreams);

                    filteredContent.clear();
                    filteredContent.addAll(allContent);

                    resetContent();
                    hideLoading();
                });
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> {
                    Log.e(TAG, "Error loading VOD content", throwable);
                    Toast.makeText(VodTodosActivity.this, "Erro ao carregar conteúdo", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Series variant of loadAllVodContent, ordering by lastModified instead of added.
     */
    private void loadAllSeriesContent() {
        SeriesRepository repository = new SeriesRepository(baseUrl);
        repository.getSeries(username, password, "", new SeriesRepository.SeriesCallback() {
            @Override
            public void onSuccess(List<Series> seriesList) {
                runOnUiThread(() -> {
                    // Ordenar por data de modificação (mais recentes primeiro)
                    Collections.sort(seriesList, new Comparator<Series>() {
                        @Override
                        public int compare(Series s1, Series s2) {
                            return compareDatesDescending(s1.getLastModified(), s2.getLastModified());
                        }
                    });

                    allContent.clear();
                    allContent.addAll(seriesList);

                    filteredContent.clear();
                    filteredContent.addAll(allContent);

                    resetContent();
                    hideLoading();
                });
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> {
                    Log.e(TAG, "Error loading series content", throwable);
                    Toast.makeText(VodTodosActivity.this, "Erro ao carregar conteúdo", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * Fetches all VOD streams and all live streams and keeps those whose category id is in
     * adultCategoryIds. The shared list and the two flags let checkIfBothContentResponsesReceived
     * sort and publish once both answers are in, successful or not.
     */
    private void loadAllAdultContent() {
        // "Todos" do Adulto carrega filmes VOD e Live adultos
        VodStreamRepository vodRepo = new VodStreamRepository(baseUrl);
        LiveStreamRepository liveRepo = new LiveStreamRepository(baseUrl);

        final List<Object> allAdultContent = new ArrayList<>();
        final boolean[] vodLoaded = {false};
        final boolean[] liveLoaded = {false};

        // Carregar VOD adult content
        vodRepo.getVodStreams(username, password, "", new VodStreamRepository.VodStreamCallback() {
            @Override
            public void onSuccess(List<VodStream> vodStreams) {
                // Filtrar VOD de categorias adultas
                for (VodStream vodStream : vodStreams) {
                    // Membership test against adultCategoryIds, which includes every adult-named
                    // category from both lists.
                    if (isAdultContent(vodStream)) {
                        allAdultContent.add(vodStream);
                    }
                }
                vodLoaded[0] = true;
                checkIfBothContentResponsesReceived(allAdultContent, vodLoaded, liveLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading VOD adult content", throwable);
                vodLoaded[0] = true;
                checkIfBothContentResponsesReceived(allAdultContent, vodLoaded, liveLoaded);
            }
        });

        // Carregar Live adult content
        liveRepo.getLiveStreams(username, password, "", new LiveStreamRepository.LiveStreamCallback() {
            @Override
            public void onSuccess(List<LiveStream> liveStreams) {
                // Filtrar Live de categorias adultas
                for (LiveStream liveStream : liveStreams) {
                    if (isAdultLiveContent(liveStream)) {
                        allAdultContent.add(liveStream);
                    }
                }
                liveLoaded[0] = true;
                checkIfBothContentResponsesReceived(allAdultContent, vodLoaded, liveLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading Live adult content", throwable);
                liveLoaded[0] = true;
                checkIfBothContentResponsesReceived(allAdultContent, vodLoaded, liveLoaded);
            }
        });
    }

    /**
     * The comparator reads added from either stream type; any other object gets a null date, which
     * compareDatesDescending puts last.
     */
    private void checkIfBothContentResponsesReceived(List<Object> adultContent, boolean[] vodLoaded, boolean[] liveLoaded) {
        if (vodLoaded[0] && liveLoaded[0]) {
            runOnUiThread(() -> {
                // Ordenar por data (VOD por added, Live por added)
                Collections.sort(adultContent, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        String date1 = null;
                        String date2 = null;

                        if (o1 instanceof VodStream) {
                            date1 = ((VodStream) o1).getAdded();
                        } else if (o1 instanceof LiveStream) {
                            date1 = ((LiveStream) o1).getAdded();
                        }

                        if (o2 instanceof VodStream) {
                            date2 = ((VodStream) o2).getAdded();
                        } else if (o2 instanceof LiveStream) {
                            date2 = ((LiveStream) o2).getAdded();
                        }

                        return compareDatesDescending(date1, date2);
                    }
                });

                allContent.clear();
                allContent.addAll(adultContent);

                filteredContent.clear();
                filteredContent.addAll(allContent);

                resetContent();
                hideLoading();
            });
        }
    }

    /**
     * Keeps VOD and series that pass the strict kids tests: a kids category or a kids word in the
     * name, and no containsAdultTerms word in the name. For example "Anime Warriors" has "anime"
     * but lowercases to "anime warriors", which contains "war", so it is dropped.
     */
    private void loadAllKidsContent() {
        // "Todos" do Kids carrega filmes VOD e séries kids
        VodStreamRepository vodRepo = new VodStreamRepository(baseUrl);
        SeriesRepository seriesRepo = new SeriesRepository(baseUrl);

        final List<Object> allKidsContent = new ArrayList<>();
        final boolean[] vodLoaded = {false};
        final boolean[] seriesLoaded = {false};

        // Carregar VOD kids content
        vodRepo.getVodStreams(username, password, "", new VodStreamRepository.VodStreamCallback() {
            @Override
            public void onSuccess(List<VodStream> vodStreams) {
                // Filtrar VOD usando a função mais rigorosa
                for (VodStream vodStream : vodStreams) {
                    if (isKidsContentStrict(vodStream)) {
                        allKidsContent.add(vodStream);
                    }
                }
                vodLoaded[0] = true;
                checkIfBothKidsContentResponsesReceived(allKidsContent, vodLoaded, seriesLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading VOD kids content", throwable);
                vodLoaded[0] = true;
                checkIfBothKidsContentResponsesReceived(allKidsContent, vodLoaded, seriesLoaded);
            }
        });

        // Carregar Series kids content
        seriesRepo.getSeries(username, password, "", new SeriesRepository.SeriesCallback() {
            @Override
            public void onSuccess(List<Series> seriesList) {
                // Filtrar séries usando a função mais rigorosa
                for (Series series : seriesList) {
                    if (isKidsSeriesContentStrict(series)) {
                        allKidsContent.add(series);
                    }
                }
                seriesLoaded[0] = true;
                checkIfBothKidsContentResponsesReceived(allKidsContent, vodLoaded, seriesLoaded);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Error loading Series kids content", throwable);
                seriesLoaded[0] = true;
                checkIfBothKidsContentResponsesReceived(allKidsContent, vodLoaded, seriesLoaded);
            }
        });
    }

    /**
     * Sorts the mixed list by added for VOD and lastModified for series, then publishes it the
     * same way as the other loaders.
     */
    private void checkIfBothKidsContentResponsesReceived(List<Object> kidsContent, boolean[] vodLoaded, boolean[] seriesLoaded) {
        if (vodLoaded[0] && seriesLoaded[0]) {
            runOnUiThread(() -> {
                // Ordenar por data (VOD por added, Series por lastModified)
                Collections.sort(kidsContent, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        String date1 = null;
                        String date2 = null;

                        if (o1 instanceof VodStream) {
                            date1 = ((VodStream) o1).getAdded();
                        } else if (o1 instanceof Series) {
                            date1 = ((Series) o1).getLastModified();
                        }

                        if (o2 instanceof VodStream) {
                            date2 = ((VodStream) o2).getAdded();
                        } else if (o2 instanceof Series) {
                            date2 = ((Series) o2).getLastModified();
                        }

                        return compareDatesDescending(date1, date2);
                    }
                });

                allContent.clear();
                allContent.addAll(kidsContent);

                filteredContent.clear();
                filteredContent.addAll(allContent);

                resetContent();
                hideLoading();
            });
        }
    }

    private void filterContentByCategory(String categoryId) {
        if (categoryId.equals("todos")) {
            filteredContent.clear();
            filteredContent.addAll(allContent);
        } else {
            filteredContent.clear();
            for (Object content : allContent) {
                if (content instanceof VodStream) {
                    VodStream vodStream = (VodStream) content;
                    if (categoryId.equals(vodStream.getCategoryId())) {
                        filteredContent.add(content);
                    }
                } else if (content instanceof Series) {
                    Series series = (Series) content;
                    if (categoryId.equals(series.getCategoryId())) {
                        filteredContent.add(content);
                    }
                } else if (content instanceof LiveStream) {
                    LiveStream liveStream = (LiveStream) content;
                    if (categoryId.equals(liveStream.getCategoryId())) {
                        filteredContent.add(content);
                    }
                }
            }
        }

    }

    /**
     * Shows the full overlay, gives filteredContent to the adapter, jumps to page 0 without
     * animation and updates the counter. 300 ms later it hides the overlay, and 100 ms after that
     * focuses the first result; setting shouldAutoFocus also lets onPageSelected schedule a focus
     * if the page changed.
     */
    private void resetContent() {
        showLoading();
        // Permitir auto-focus
        shouldAutoFocus = true;
        contentPageAdapter.updateContent(filteredContent);
        // Without animation, a jump from a later page back to page 0 is immediate and shows no
        // intermediate pages.
        contentViewPager.setCurrentItem(0, false);
        updateContentCounter();

        // Small delay for smooth transition effect
        contentViewPager.postDelayed(() -> {
            hideLoading();
            // Configurar foco para permitir navegação hierárquica
            contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            contentViewPager.postDelayed(() -> {
                setFocusToFirstItem();
            }, 100);
        }, 300);
    }

    // Reset sem auto-focus (para mudança de categorias)
    private void resetContentWithoutAutoFocus() {
        // Same as resetContent but leaves focus where it is, because the user is still in the
        // category column; clearing shouldAutoFocus also stops onPageSelected from pulling focus
        // into the grid.
        showLoading();
        // Desabilitar auto-focus para mudanças de categoria
        shouldAutoFocus = false;
        contentPageAdapter.updateContent(filteredContent);
        contentViewPager.setCurrentItem(0, false);
        updateContentCounter();

        // Small delay for smooth transition effect
        contentViewPager.postDelayed(() -> {
            hideLoading();
            // Configurar foco para permitir navegação hierárquica
            contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }, 300);
    }

/**
 * Pages are counted as 12 items each. For example, 25 results give ceil(25 / 12) = 3 pages, so
 * page index 1 shows "2/3"; an empty list gives 0 pages, raised to 1 so the counter reads "1/1".
 */
private void updateContentCounter() {
    int currentPage = contentViewPager.getCurrentItem() + 1;

    // Cada página tem INITIAL_ROWS * ITEMS_PER_ROW itens máximo
    int itemsPerPage = INITIAL_ROWS * ITEMS_PER_ROW; // 2 * 6 = 12 itens por página
    int totalPages = (int) Math.ceil((double) filteredContent.size() / itemsPerPage);

    if (totalPages == 0) totalPages = 1;

    pageCounter.setText(currentPage + "/" + totalPages);
}

    /**
     * Cancels any debounced focus task first, so a pending task cannot override the click.
     * Clicking the current category does nothing; otherwise the selection, title, highlight and
     * filteredContent change and the pager resets without moving focus.
     */
    @Override
    public void onCategoryClick(Category category) {
        // Cancelar qualquer foco pendente
        if (pendingFocusTask != null) {
            focusHandler.removeCallbacks(pendingFocusTask);
            pendingFocusTask = null;
        }

        // Se já é a categoria selecionada, não fazer nada
        if (category.getCategoryId().equals(selectedCategoryId)) {
            return;
        }

        selectedCategoryId = category.getCategoryId();
        selectedCategoryName = ContentFilter.cleanCategoryName(category.getCategoryName());
        selectedCategoryPosition = findCategoryPosition(category.getCategoryId());

        // Update title
        String titlePrefix = contentType.equals(TYPE_SERIES) ? "Séries" :
                            contentType.equals(TYPE_ADULT) ? "Adulto" : 
                            contentType.equals(TYPE_KIDS) ? "Kids" : "Filmes";
        contentTypeTitle.setText(titlePrefix + " > " + selectedCategoryName);

        categoryAdapter.setSelectedCategory(category.getCategoryId());

        // Filter content based on selected category
        filterContentByCategory(category.getCategoryId());

        // Reset sem foco automático (usuário está em categorias)
        resetContentWithoutAutoFocus();
    }

    /**
     * Debounces focus: each focus change replaces the pending task, so only a category that keeps
     * focus for FOCUS_COOLDOWN_MS (2 s) is applied. Moving through three categories within one
     * second schedules and cancels two tasks, and only the third category loads, 2 s after it
     * gained focus. The task checks the page-turn flag again and skips a category that is already
     * selected.
     */
    @Override
    public void onCategoryFocus(Category category) {
        // Block category focus changes during programmatic navigation
        if (isNavigatingProgrammatically) {
            return;
        }
        
        // Cancelar foco anterior se existir
        if (pendingFocusTask != null) {
            focusHandler.removeCallbacks(pendingFocusTask);
            pendingFocusTask = null;
        }

        // Criar nova tarefa de foco que será executada após o cooldown
        pendingFocusTask = new Runnable() {
            @Override
            public void run() {
                // Double check that we're still not in programmatic navigation mode
                if (isNavigatingProgrammatically) {
                    return;
                }
                
                // Só atualizar se a categoria mudou
                if (!category.getCategoryId().equals(selectedCategoryId)) {
                    selectedCategoryId = category.getCategoryId();
                    selectedCategoryName = ContentFilter.cleanCategoryName(category.getCategoryName());
                    selectedCategoryPosition = findCategoryPosition(category.getCategoryId());

                    // Update title
                    String titlePrefix = contentType.equals(TYPE_SERIES) ? "Séries" :
                                        contentType.equals(TYPE_ADULT) ? "Adulto" : 
                                        contentType.equals(TYPE_KIDS) ? "Kids" : "Filmes";
                    contentTypeTitle.setText(titlePrefix + " > " + selectedCategoryName);

                    categoryAdapter.setSelectedCategory(category.getCategoryId());

                    // Filter content based on selected category
                    filterContentByCategory(category.getCategoryId());

                    // Reset content sem foco automático
                    resetContentWithoutAutoFocus();
                }
                // Set to null when the task runs, so later cancel checks find no pending task.
                pendingFocusTask = null;
            }
        };
        
        // Agendar a tarefa após o cooldown
        focusHandler.postDelayed(pendingFocusTask, FOCUS_COOLDOWN_MS);
    }

    /**
     * Movies open their detail screen keyed by stream_id; series below use series_id.
     */
    @Override
    public void onVodClick(VodStream vodStream) {
        Intent intent = new Intent(this, MovieActivityEspecifica.class);
        intent.putExtra("stream_id", vodStream.getStreamId());
        startActivity(intent);
    }

    @Override
    public void onSeriesClick(Series series) {
        Intent intent = new Intent(this, SerieActivityEspecifica.class);
        intent.putExtra("series_id", series.getSeriesId());
        startActivity(intent);
    }

    /**
     * Live items go straight to the player. The URL is built as
     * server/live/user/password/streamId.m3u8 from settings read again here, and the player also
     * gets the stream's category id and the raw category name, which is null when the id is not in
     * categoryList.
     */
    @Override
    public void onLiveStreamClick(LiveStream liveStream) {
        IptvSettings settings = new IptvSettings(this);
        String baseUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();
        
        String baseUrlClean = baseUrl == null ? "" : baseUrl;
        String userClean = username == null ? "" : username;
        String passClean = password == null ? "" : password;
        
        String liveUrl = baseUrlClean + "/live/" + userClean + "/" + passClean + "/" + liveStream.getStreamId() + ".m3u8";
        
        Intent intent = new Intent(this, TvPlayerActivity.class);
        intent.putExtra("stream_url", liveUrl);
        intent.putExtra("channel_id", liveStream.getStreamId());
        // Set unconditionally; live items enter allContent only through loadAllAdultContent.
        intent.putExtra("is_adult_content", true);
        
        // Add category information for proper navigation
        intent.putExtra("source_category_id", liveStream.getCategoryId());
        
        // Find category name from categoryId
        intent.putExtra("source_category_name", findCategoryName(liveStream.getCategoryId()));
        
        startActivity(intent);
    }

    /**
     * Setup key navigation between categories and content
     */
    private void setupKeyNavigation() {
        // ViewPager não recebe foco direto, apenas seus descendentes
        contentViewPager.setFocusable(false);
        // Keeping the pager itself unfocusable makes focus searches land on the grid items inside
        // it; blockFocusOutsideViewPager and lastResortFocusMethod make it focusable later.
        contentViewPager.setFocusableInTouchMode(false);
        contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Routes D-pad keys by where focus is, and the first matching rule consumes the key. From the
     * categories or the search button RIGHT goes to the first result; search DOWN goes to filter;
     * filter DOWN goes to the selected category and UP to search; UP on the first category goes to
     * filter. Inside the results UP and DOWN may turn pages, RIGHT wraps on the last column and
     * LEFT from the first column returns to the categories.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View currentFocus = getCurrentFocus();

        if (currentFocus != null) {
            // Navegação ENTRE categorias (direita) - APENAS da lista de categorias
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isViewInsideViewGroup(currentFocus, categoryGridView)) {
                // Ir direto para o primeiro item de conteúdo
                setFocusToFirstItem();
                return true;
            }

            // Navegação do botão de pesquisa para primeiro item de conteúdo
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && currentFocus.getId() == R.id.search_btn_todos) {
                // Ir direto para o primeiro item de conteúdo
                setFocusToFirstItem();
                return true;
            }

            // Navegação para o botão de filtro (baixo) - APENAS do botão pesquisar
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentFocus.getId() == R.id.search_btn_todos) {
                // Ir para o botão de filtro
                setFocusToFilterButton();
                return true;
            }

            // Navegação do botão de filtro para categorias (baixo)
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentFocus.getId() == R.id.btn_filtro_filmes) {
                // Ir para a lista de categorias no item de navegação atual
                setFocusToCategoriesList();
                return true;
            }

            // Navegação do botão de filtro para pesquisar (cima)
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && currentFocus.getId() == R.id.btn_filtro_filmes) {
                // Ir para o botão de pesquisar
                setFocusToSearchButtonFromFilter();
                return true;
            }

            // Navegação da primeira categoria para o botão de filtro (cima)
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isViewInsideViewGroup(currentFocus, categoryGridView)) {
                // Verificar se está na primeira categoria
                if (categoryGridView != null && categoryGridView.getSelectedPosition() == 0) {
                    // Ir para o botão de filtro
                    setFocusToFilterButton();
                    return true;
                }
            }

            // Navegação DENTRO do conteúdo (vertical)
            if (isViewInsideViewPager(currentFocus, contentViewPager)) {
                // The result handlers' return value is returned directly; false means the key was
                // not handled here, e.g. DOWN on row 0 or LEFT from column 3.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return handlePageNavigation(keyCode);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Ciclar dentro da linha da grade
                    return handleRightNavigationInResults();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Se estiver na primeira coluna, ir para categorias
                    return handleLeftNavigationToCategories(currentFocus);
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds the page grid that holds focus and turns the page only at the edge rows. DOWN from row
     * 1 (positions 6 to 11) goes to the next page unless this is the last page; UP from row 0
     * (positions 0 to 5) goes back unless this is page 0. Every other case returns false so the
     * grid moves the selection itself.
     */
    private boolean handlePageNavigation(int keyCode) {
        try {
            int currentPage = contentViewPager.getCurrentItem();
            int totalPages = contentPageAdapter.getItemCount();

            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                // Encontrar VerticalGridView parent
                ViewParent parent = focusedView.getParent();
                // Walks up the parents because focus sits on an item view inside the page's grid,
                // not on the grid.
                while (parent != null && !(parent instanceof VerticalGridView)) {
                    parent = parent.getParent();
                }

                if (parent instanceof VerticalGridView) {
                    VerticalGridView grid = (VerticalGridView) parent;
                    int selectedPosition = grid.getSelectedPosition();

                    if (selectedPosition >= 0) {
                        // Row inside the page: positions 0 to 5 are row 0 and positions 6 to 11
                        // are row 1.
                        int currentRow = selectedPosition / ITEMS_PER_ROW;

                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Na última linha da página (1) e não sendo a última página, avançar página;
                            // caso contrário, a GridView trata a navegação

                            if (currentRow >= (INITIAL_ROWS - 1)) {
                                if (currentPage < totalPages - 1) {
                                    // Forward turn sequence: set the flag and lock other focus
                                    // targets, show the overlay, jump without animation, hide the
                                    // overlay at 800 ms, force focus onto the first item at 900
                                    // ms, then unlock and clear the flag at 1100 ms.
                                    isNavigatingProgrammatically = true;
                                    // Block ALL focus outside ViewPager
                                    blockFocusOutsideViewPager();
                                    // Show loading and ensure it's visible
                                    showPageLoading();
                                    contentViewPager.setCurrentItem(currentPage + 1, false);

                                    // Ensure loading is visible for the transition
                                    contentViewPager.postDelayed(() -> {
                                        hidePageLoading();
                                    }, 800);

                                    // Force focus on first item and restore focus outside
                                    contentViewPager.postDelayed(() -> {
                                        forceSetFocusToFirstItem();
                                        // Restore focus after navigation complete
                                        contentViewPager.postDelayed(() -> {
                                            restoreFocusOutsideViewPager();
                                            isNavigatingProgrammatically = false;
                                        }, 200);
                                    }, 900);

                                    return true;
                                }
                            }

                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // Na primeira linha (0) e não sendo a primeira página, voltar página;
                            // caso contrário, a GridView trata a navegação

                            if (currentRow == 0) {
                                if (currentPage > 0) {
                                    // Backward turn mirrors the forward one, but lands on the
                                    // second row through forceSetFocusToLastRow so the user
                                    // continues from the bottom of the previous page.
                                    isNavigatingProgrammatically = true;
                                    // Block ALL focus outside ViewPager
                                    blockFocusOutsideViewPager();
                                    // Show loading and ensure it's visible
                                    showPageLoading();
                                    contentViewPager.setCurrentItem(currentPage - 1, false);

                                    // Ensure loading is visible for the transition
                                    contentViewPager.postDelayed(() -> {
                                        hidePageLoading();
                                    }, 800);

                                    // Force focus to last row and restore focus outside
                                    contentViewPager.postDelayed(() -> {
                                        forceSetFocusToLastRow();
                                        // Restore focus after navigation complete
                                        contentViewPager.postDelayed(() -> {
                                            restoreFocusOutsideViewPager();
                                            isNavigatingProgrammatically = false;
                                        }, 200);
                                    }, 900);

                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the key is reported as not handled (false).
            android.util.Log.e(TAG, "Error in handlePageNavigation", e);
        }
        return false;
    }

    /**
     * Handles only the last column: position 11 gives 11 % 6 = 5, so the selection moves to
     * position 0 of the grid, the first item of the page. Other columns return false and the grid
     * moves right itself.
     */
    private boolean handleRightNavigationInResults() {
        try {
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                // Encontrar a VerticalGridView que contém o item focado
                ViewParent parent = focusedView.getParent();
                while (parent != null && !(parent instanceof VerticalGridView)) {
                    parent = parent.getParent();
                }

                if (parent instanceof VerticalGridView) {
                    VerticalGridView grid = (VerticalGridView) parent;
                    int selectedPosition = grid.getSelectedPosition();
                    int itemCount = grid.getAdapter() != null ? grid.getAdapter().getItemCount() : 0;

                    if (selectedPosition >= 0 && itemCount > 0) {
                        int itemsPerRow = ITEMS_PER_ROW; // 6

                        // Na última coluna, volta para a posição 0 da grade
                        int currentColumn = selectedPosition % itemsPerRow;
                        if (currentColumn == itemsPerRow - 1) {
                            int firstColumnInRow = 0;
                            grid.setSelectedPosition(firstColumnInRow);
                            grid.requestFocus();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error in handleRightNavigationInResults", e);
        }
        return false;
    }

    /**
     * LEFT from a first-column item (position 0 or 6 on a page) sends focus to the selected
     * category; other columns return false so the grid moves left.
     */
    private boolean handleLeftNavigationToCategories(View focusedView) {
        try {
            // Encontrar a VerticalGridView que contém o item focado
            ViewParent parent = focusedView.getParent();
            while (parent != null && !(parent instanceof VerticalGridView)) {
                parent = parent.getParent();
            }

            if (parent instanceof VerticalGridView) {
                VerticalGridView grid = (VerticalGridView) parent;
                int selectedPosition = grid.getSelectedPosition();

                // Se estiver na primeira coluna, ir para lista de categorias
                if (selectedPosition >= 0) {
                    int itemsPerRow = ITEMS_PER_ROW; // 6
                    int currentColumn = selectedPosition % itemsPerRow;

                    if (currentColumn == 0) {
                        // Primeira coluna da linha, vai para categorias
                        setFocusToCategoriesList();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error in handleLeftNavigationToCategories", e);
        }
        return false;
    }

    /**
     * Walks getParent up to the root; only views nested under the pager count, not the pager
     * itself.
     */
    private boolean isViewInsideViewPager(View view, ViewPager2 viewPager) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == viewPager) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Same ancestry walk for any ViewGroup, used to recognise focus inside the category column.
     */
    private boolean isViewInsideViewGroup(View view, ViewGroup viewGroup) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == viewGroup) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Full loading: the overlay is shown, the animation restarted, and the pager hidden with
     * INVISIBLE, which keeps its layout size.
     */
    private void showLoading() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);

            // Iniciar animação controlada
            startLoadingAnimation();

            if (contentViewPager != null) {
                contentViewPager.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Restarts the frame animation from the first frame: stops a running one, clears the image,
     * sets the drawable resource again, and hands off to attemptAnimationStart to start it after
     * the view has updated.
     */
    private void startLoadingAnimation() {
        if (loadingImageView == null) return;

        // Sempre parar animação anterior para resetar
        if (loadingImageView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) loadingImageView.getDrawable();
            if (animation.isRunning()) {
                animation.stop();
            }
        }

        // Garantir visibilidade
        loadingImageView.setVisibility(View.VISIBLE);

        // Limpar qualquer estado residual
        loadingImageView.clearAnimation();
        loadingImageView.setImageDrawable(null);

        // Recriar o drawable
        loadingImageView.setImageResource(R.drawable.loading_animation);

        // Aguardar setup completo e iniciar
        attemptAnimationStart(1);
    }

    /**
     * Starts the drawable on the next UI-thread pass and checks 150 ms later. If it is not
     * running, or no drawable was found (retried after 200 ms), it tries again, stopping after
     * attempt 5.
     */
    private void attemptAnimationStart(int attemptCount) {
        if (loadingImageView == null) return;

        loadingImageView.post(() -> {
            AnimationDrawable animation = (AnimationDrawable) loadingImageView.getDrawable();

            if (animation != null) {
                // Preparar animação
                animation.setVisible(true, true);
                animation.setOneShot(false);

                // Iniciar animação
                animation.start();

                // Verificar se iniciou após um delay
                loadingImageView.postDelayed(() -> {
                    if (!animation.isRunning() && attemptCount < 5) {
                        attemptAnimationStart(attemptCount + 1);
                    }
                }, 150);
            } else if (attemptCount < 5) {
                // Tentar novamente se não conseguiu o drawable
                loadingImageView.postDelayed(() -> attemptAnimationStart(attemptCount + 1), 200);
            }
        });
    }

    /**
     * Counterpart of showLoading: hides the overlay, stops the animation and shows the pager
     * again; it does nothing when the overlay view is missing.
     */
    private void hideLoading() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);

            // Parar animação quando esconder
            if (loadingImageView != null) {
                AnimationDrawable animation = (AnimationDrawable) loadingImageView.getDrawable();
                if (animation != null) {
                    animation.stop();
                }
            }
            
            // Mostrar novamente o contentViewPager
            if (contentViewPager != null) {
                contentViewPager.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Page-turn variant: the overlay is drawn at 80% opacity over a visible pager instead of
     * hiding the pager.
     */
    private void showPageLoading() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
            progressContainer.setAlpha(0.8f); // Semi-transparente para loading de página

            // Iniciar animação para loading de página
            startLoadingAnimation();

            // Garantir que o conteúdo continue visível por trás do loading
            if (contentViewPager != null && contentViewPager.getVisibility() != View.VISIBLE) {
                contentViewPager.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Fades the overlay out over 200 ms, then hides it and restores full opacity so a later
     * showLoading starts opaque; the animation stops at 250 ms, after the fade has ended.
     */
    private void hidePageLoading() {
        if (progressContainer != null) {
            // Animação de fade out para o loading
            progressContainer.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(() -> {
                    progressContainer.setVisibility(View.GONE);
                    progressContainer.setAlpha(1f); // Restaurar alpha
                })
                .start();

            // Parar animação após o fade out
            if (loadingImageView != null) {
                loadingImageView.postDelayed(() -> {
                    AnimationDrawable animation = (AnimationDrawable) loadingImageView.getDrawable();
                    if (animation != null && animation.isRunning()) {
                        animation.stop();
                    }
                }, 250);
            }
        }
    }
    
    /**
     * Define foco no primeiro item do ViewPager
     */
    private void setFocusToFirstItem() {
        android.util.Log.d(TAG, "setFocusToFirstItem called");
        
        // One immediate try, then three more at 100, 200 and 300 ms. The delayed tries are all
        // queued up front, and each one runs even if an earlier one succeeded.
        if (trySetFocusToFirstItem()) {
            return; // Success on first try
        }
        
        // If failed, try again after short delays
        for (int i = 1; i <= 3; i++) {
            final int attemptNumber = i;
            contentViewPager.postDelayed(() -> {
                if (trySetFocusToFirstItem()) {
                    android.util.Log.d(TAG, "Focus set successfully on attempt " + attemptNumber);
                }
            }, i * 100);
        }
    }

    /**
     * Reaches the current page through the pager's internal RecyclerView (its first child) and its
     * layout manager, then selects position 0 of that page's grid. Returns true as soon as a
     * non-empty grid is found; the focus results are only logged.
     */
    private boolean trySetFocusToFirstItem() {
        try {
            // Obter RecyclerView interno do ViewPager2
            RecyclerView recyclerView = (RecyclerView) contentViewPager.getChildAt(0);
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                // Pegar o item atual do ViewPager2
                int currentItem = contentViewPager.getCurrentItem();
                // The page is looked up by adapter position through the layout manager. A page
                // that is not laid out yet returns null and the caller retries.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View currentItemView = layoutManager != null ? layoutManager.findViewByPosition(currentItem) : null;
                
                if (currentItemView != null) {
                    // Find VerticalGridView within the page
                    VerticalGridView gridView = currentItemView.findViewById(R.id.page_grid_view);
                    if (gridView != null && gridView.getAdapter() != null && gridView.getAdapter().getItemCount() > 0) {
                        // Sempre definir foco no primeiro item (posição 0)
                        android.util.Log.d(TAG, "Setting focus to first item (position 0)");
                        gridView.setFocusable(true);
                        gridView.setFocusableInTouchMode(true);
                        
                        // Definir posição e focar
                        gridView.setSelectedPosition(0);
                        boolean success = gridView.requestFocus();
                        
                        // Forçar foco no primeiro filho
                        if (gridView.getChildCount() > 0) {
                            View firstChild = gridView.getChildAt(0);
                            if (firstChild != null && firstChild.isFocusable()) {
                                firstChild.requestFocus();
                            }
                        }
                        android.util.Log.d(TAG, "Focus result: " + success + ", adapter count: " + gridView.getAdapter().getItemCount());
                        
                        // Restaurar descendant focusability após definição de foco
                        contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error setting focus to first item", e);
        }
        return false;
    }
    
    /**
     * Define foco na lista de categorias
     */
    private void setFocusToCategoriesList() {
        android.util.Log.d(TAG, "setFocusToCategoriesList called - going to selected category position: " + selectedCategoryPosition);
        
        // Makes the column focusable again, since page turns and the column's focus listener can
        // disable it, and focuses the remembered category with one retry after 100 ms.
        if (categoryGridView != null) {
            categoryGridView.setFocusable(true);
            categoryGridView.setFocusableInTouchMode(true);
            if (trySetFocusToSelectedCategory()) {
                return; // Success on first try
            }
            
            // If failed, try again with delay
            categoryGridView.postDelayed(() -> trySetFocusToSelectedCategory(), 100);
        } else {
            android.util.Log.e(TAG, "categoryGridView is null");
        }
    }
    
    /**
     * Selects the first category, position 0, and returns the column's requestFocus result; the
     * first laid-out child also requests focus when it is focusable.
     */
    private boolean trySetFocusToCategories() {
        try {
            if (categoryGridView != null && categoryAdapter != null) {
                int itemCount = categoryAdapter.getItemCount();
                if (itemCount > 0) {
                    android.util.Log.d(TAG, "Setting focus to categories list");
                    
                    // Definir posição e focar
                    categoryGridView.setSelectedPosition(0);
                    boolean success = categoryGridView.requestFocus();
                    
                    // Forçar foco no primeiro filho
                    if (categoryGridView.getChildCount() > 0) {
                        View firstChild = categoryGridView.getChildAt(0);
                        if (firstChild != null && firstChild.isFocusable()) {
                            firstChild.requestFocus();
                        }
                    }
                    android.util.Log.d(TAG, "Categories focus result: " + success + ", adapter count: " + itemCount);
                    return success;
                }
            }
            android.util.Log.w(TAG, "categoryGridView or adapter not ready");
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error setting focus to categories", e);
        }
        return false;
    }

    /**
     * Define foco na última linha da página atual do ViewPager
     */
    private void setFocusToLastRow() {
        android.util.Log.d(TAG, "setFocusToLastRow called");
        
        // Same schedule as setFocusToFirstItem (immediate, then 100, 200 and 300 ms), aimed at the
        // second row.
        if (trySetFocusToLastRow()) {
            return; // Sucesso na primeira tentativa
        }
        
        // Se falhou, tentar novamente após delays
        for (int i = 1; i <= 3; i++) {
            final int attemptNumber = i;
            contentViewPager.postDelayed(() -> {
                if (trySetFocusToLastRow()) {
                    android.util.Log.d(TAG, "Focus to last row set successfully on attempt " + attemptNumber);
                }
            }, i * 100);
        }
    }
    
    /**
     * Tenta definir foco na última linha da página atual
     */
    private boolean trySetFocusToLastRow() {
        // Finds the current page's grid the same way as trySetFocusToFirstItem and targets the
        // first item of the second row. getChildAt counts laid-out children, not adapter
        // positions; when the grid has no child at that index, or the child refuses focus, it
        // falls back to focusing the grid with the selection set.
        try {
            // Obter RecyclerView interno do ViewPager2
            RecyclerView recyclerView = (RecyclerView) contentViewPager.getChildAt(0);
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                // Pegar o item atual do ViewPager2
                int currentItem = contentViewPager.getCurrentItem();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View currentItemView = layoutManager != null ? layoutManager.findViewByPosition(currentItem) : null;
                
                if (currentItemView != null) {
                    // Encontrar VerticalGridView dentro da página
                    VerticalGridView gridView = currentItemView.findViewById(R.id.page_grid_view);
                    if (gridView != null && gridView.getAdapter() != null && gridView.getAdapter().getItemCount() > 0) {
                        android.util.Log.d(TAG, "Setting focus to last row");
                        gridView.setFocusable(true);
                        gridView.setFocusableInTouchMode(true);
                        
                        // Primeiro item da segunda linha (posição 6), limitado ao total de itens
                        int targetPosition = Math.min(ITEMS_PER_ROW, gridView.getAdapter().getItemCount() - 1);
                        android.util.Log.d(TAG, "Setting focus to position " + targetPosition + " (last row)");
                        
                        // Definir posição e focar
                        gridView.setSelectedPosition(targetPosition);
                        gridView.requestFocus();
                        
                        // Forçar foco no item específico
                        if (gridView.getChildCount() > targetPosition) {
                            View targetChild = gridView.getChildAt(targetPosition);
                            if (targetChild != null) {
                                targetChild.setFocusable(true);
                                targetChild.setFocusableInTouchMode(true);
                                boolean success = targetChild.requestFocus();
                                android.util.Log.d(TAG, "Target child focus result: " + success);
                                if (success) {
                                    return true;
                                }
                            }
                        }
                        
                        // Fallback - se não conseguiu focar no item específico, focar no grid
                        gridView.setSelectedPosition(targetPosition);
                        boolean gridFocusSuccess = gridView.requestFocus();
                        android.util.Log.d(TAG, "Grid last row focus result: " + gridFocusSuccess);
                        return gridFocusSuccess;
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error setting focus to last row", e);
        }
        return false;
    }

    /**
     * Block ALL focus navigation outside the ViewPager during programmatic navigation
     */
    private void blockFocusOutsideViewPager() {
        android.util.Log.d(TAG, "Aggressively blocking ALL focus outside ViewPager");
        
        // Block search button
        View searchButton = findViewById(R.id.search_btn_todos);
        // The search button and category column become unfocusable and the column blocks its
        // children, so focus searches during the turn can only find the pager and its descendants.
        // The filter button is left unchanged; its own focus listener redirects instead.
        if (searchButton != null) {
            searchButton.setFocusable(false);
            searchButton.setFocusableInTouchMode(false);
        }
        
        // Block category grid
        if (categoryGridView != null) {
            categoryGridView.setFocusable(false);
            categoryGridView.setFocusableInTouchMode(false);
            categoryGridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        
        // Restrict focus to ViewPager only
        contentViewPager.setFocusable(true);
        contentViewPager.setFocusableInTouchMode(true);
        contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        
        // Move focus to ViewPager
        contentViewPager.requestFocus();
        
        android.util.Log.d(TAG, "Focus blocking complete - only ViewPager should be focusable");
    }

    /**
     * Restore focus navigation outside the ViewPager after navigation complete
     */
    private void restoreFocusOutsideViewPager() {
        android.util.Log.d(TAG, "Restoring focus outside ViewPager");
        
        // Restore search button
        View searchButton = findViewById(R.id.search_btn_todos);
        // Undoes blockFocusOutsideViewPager for the search button and category column. The pager
        // keeps the focusable state it was given; only its descendant setting is reset.
        if (searchButton != null) {
            searchButton.setFocusable(true);
            searchButton.setFocusableInTouchMode(true);
        }
        
        // Restore category grid
        if (categoryGridView != null) {
            categoryGridView.setFocusable(true);
            categoryGridView.setFocusableInTouchMode(true);
            categoryGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        
        // Restore ViewPager
        contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        
        android.util.Log.d(TAG, "Focus restoration complete");
    }

    /**
     * Force set focus to first item with more aggressive approach
     */
    private void forceSetFocusToFirstItem() {
        // After one immediate try, eight retries are queued at 100 ms steps up to 800 ms. Each
        // runs regardless of earlier success, and if the eighth fails, lastResortFocusMethod
        // focuses the pager and tries once more 200 ms later.
        android.util.Log.d(TAG, "Force setting focus to first item - AGGRESSIVE MODE");
        
        // Allow descendants of the ViewPager to receive focus
        contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        
        // Multiple strategies for immediate focus
        if (aggressiveTrySetFocusToFirstItem()) {
            android.util.Log.d(TAG, "IMMEDIATE SUCCESS - Focus set to first item");
            return;
        }
        
        // Retry at 100ms intervals for persistent failures
        for (int i = 1; i <= 8; i++) {
            final int attemptNumber = i;
            contentViewPager.postDelayed(() -> {
                android.util.Log.d(TAG, "Aggressive focus attempt " + attemptNumber);
                if (aggressiveTrySetFocusToFirstItem()) {
                    android.util.Log.d(TAG, "SUCCESS on attempt " + attemptNumber + " - Focus set to first item");
                } else {
                    android.util.Log.w(TAG, "FAILED attempt " + attemptNumber);
                    if (attemptNumber == 8) {
                        android.util.Log.d(TAG, "LAST RESORT - Forcing focus with all methods");
                        lastResortFocusMethod();
                    }
                }
            }, i * 100);
        }
    }

    /**
     * Most aggressive method to set first item focus
     */
    private boolean aggressiveTrySetFocusToFirstItem() {
        // Tries the normal path first. Otherwise it finds the RecyclerView by type among the
        // pager's children, falls back to its first laid-out child when the current page is not
        // laid out, searches that page depth-first for a grid, and focuses the grid's first
        // laid-out child, or the grid itself.
        try {
            android.util.Log.d(TAG, "AGGRESSIVE attempt to set focus to first item");
            
            // Method 1: Standard approach
            if (trySetFocusToFirstItem()) {
                android.util.Log.d(TAG, "SUCCESS with standard method");
                return true;
            }
            
            // Get the internal RecyclerView
            RecyclerView recyclerView = null;
            for (int i = 0; i < contentViewPager.getChildCount(); i++) {
                View child = contentViewPager.getChildAt(i);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView) child;
                    break;
                }
            }
            
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                int currentItem = contentViewPager.getCurrentItem();
                android.util.Log.d(TAG, "Found RecyclerView, current page: " + currentItem);
                
                // Try multiple approaches to find the grid
                View currentPageView = recyclerView.getLayoutManager().findViewByPosition(currentItem);
                // The page is looked up by adapter position. If it is not laid out, the first
                // laid-out page is used instead.
                if (currentPageView == null && recyclerView.getChildCount() > 0) {
                    // Fallback to first available view
                    currentPageView = recyclerView.getChildAt(0);
                }
                
                if (currentPageView != null) {
                    android.util.Log.d(TAG, "Found page view, searching for grid");
                    
                    // Recursive search for VerticalGridView
                    VerticalGridView gridView = findGridViewRecursively(currentPageView);
                    if (gridView != null && gridView.getAdapter() != null && gridView.getAdapter().getItemCount() > 0) {
                        android.util.Log.d(TAG, "Found grid with " + gridView.getAdapter().getItemCount() + " items");
                        
                        // Multiple aggressive focus attempts
                        gridView.setFocusable(true);
                        gridView.setFocusableInTouchMode(true);
                        
                        // Force all possible focus methods
                        gridView.requestFocus();
                        gridView.setSelectedPosition(0);
                        
                        // Target first child
                        if (gridView.getChildCount() > 0) {
                            View firstChild = gridView.getChildAt(0);
                            if (firstChild != null) {
                                firstChild.setFocusable(true);
                                firstChild.setFocusableInTouchMode(true);
                                boolean childFocus = firstChild.requestFocus();
                                android.util.Log.d(TAG, "Child focus result: " + childFocus);
                                if (childFocus) return true;
                            }
                        }
                        
                        // Final fallback - force grid focus
                        gridView.setSelectedPosition(0);
                        boolean gridFocus = gridView.requestFocus();
                        android.util.Log.d(TAG, "Grid focus result: " + gridFocus);
                        return gridFocus;
                    }
                }
            }
            
            android.util.Log.w(TAG, "All aggressive methods failed");
            return false;
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error in aggressive focus attempt", e);
            return false;
        }
    }

    /**
     * Recursively search for VerticalGridView in a view hierarchy
     */
    private VerticalGridView findGridViewRecursively(View view) {
        // Depth-first in child index order: returns the view itself if it is a grid, otherwise the
        // first grid found below it, or null.
        if (view instanceof VerticalGridView) {
            return (VerticalGridView) view;
        }
        
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                VerticalGridView result = findGridViewRecursively(viewGroup.getChildAt(i));
                if (result != null) {
                    return result;
                }
            }
        }
        
        return null;
    }

    /**
     * Last resort method with all possible approaches
     */
    private void lastResortFocusMethod() {
        // Makes the pager focusable and focuses it, so focus stays inside the results area. 200 ms
        // later it makes one more full attempt, and otherwise requests focus on the pager again.
        android.util.Log.d(TAG, "LAST RESORT - Multiple fallback attempts");
        
        // Try to force focus on ViewPager itself as absolute fallback
        contentViewPager.setFocusable(true);
        contentViewPager.setFocusableInTouchMode(true);
        boolean vpFocus = contentViewPager.requestFocus();
        android.util.Log.d(TAG, "ViewPager focus result: " + vpFocus);
        
        // One more attempt after a delay
        contentViewPager.postDelayed(() -> {
            android.util.Log.d(TAG, "Delayed last resort attempt");
            if (aggressiveTrySetFocusToFirstItem()) {
                android.util.Log.d(TAG, "DELAYED SUCCESS!");
            } else {
                // Keep ViewPager focused as final fallback
                contentViewPager.requestFocus();
                android.util.Log.d(TAG, "Final fallback - ViewPager focus maintained");
            }
        }, 200);
    }

    /**
     * Force set focus to last row with more aggressive approach
     */
    private void forceSetFocusToLastRow() {
        // Same retry schedule as forceSetFocusToFirstItem; its last resort also targets the first
        // item, not the second row.
        android.util.Log.d(TAG, "Force setting focus to last row - AGGRESSIVE MODE");
        
        // Allow descendants of the ViewPager to receive focus
        contentViewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        
        // Multiple strategies for immediate focus
        if (aggressiveTrySetFocusToLastRow()) {
            android.util.Log.d(TAG, "IMMEDIATE SUCCESS - Focus set to last row");
            return;
        }
        
        // Retry at 100ms intervals for persistent failures
        for (int i = 1; i <= 8; i++) {
            final int attemptNumber = i;
            contentViewPager.postDelayed(() -> {
                android.util.Log.d(TAG, "Aggressive focus to last row attempt " + attemptNumber);
                if (aggressiveTrySetFocusToLastRow()) {
                    android.util.Log.d(TAG, "SUCCESS on attempt " + attemptNumber + " - Focus set to last row");
                } else {
                    android.util.Log.w(TAG, "FAILED last row attempt " + attemptNumber);
                    if (attemptNumber == 8) {
                        android.util.Log.d(TAG, "LAST RESORT - Forcing focus to last row with all methods");
                        lastResortFocusMethod();
                    }
                }
            }, i * 100);
        }
    }

    /**
     * Most aggressive method to set last row focus
     */
    private boolean aggressiveTrySetFocusToLastRow() {
        // Fallback twin of aggressiveTrySetFocusToFirstItem, with the target min(6, count - 1)
        // instead of 0.
        try {
            android.util.Log.d(TAG, "AGGRESSIVE attempt to set focus to last row");
            
            // Method 1: Standard approach
            if (trySetFocusToLastRow()) {
                android.util.Log.d(TAG, "SUCCESS with standard last row method");
                return true;
            }
            
            // Get the internal RecyclerView
            RecyclerView recyclerView = null;
            for (int i = 0; i < contentViewPager.getChildCount(); i++) {
                View child = contentViewPager.getChildAt(i);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView) child;
                    break;
                }
            }
            
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                int currentItem = contentViewPager.getCurrentItem();
                android.util.Log.d(TAG, "Found RecyclerView for last row, current page: " + currentItem);
                
                // Try multiple approaches to find the grid
                View currentPageView = recyclerView.getLayoutManager().findViewByPosition(currentItem);
                if (currentPageView == null && recyclerView.getChildCount() > 0) {
                    // Fallback to first available view
                    currentPageView = recyclerView.getChildAt(0);
                }
                
                if (currentPageView != null) {
                    // Recursive search for VerticalGridView
                    VerticalGridView gridView = findGridViewRecursively(currentPageView);
                    if (gridView != null && gridView.getAdapter() != null && gridView.getAdapter().getItemCount() > 0) {
                        android.util.Log.d(TAG, "Found grid for last row with " + gridView.getAdapter().getItemCount() + " items");
                        
                        // Primeiro item da segunda linha (posição 6), limitado ao total de itens
                        int targetPosition = Math.min(ITEMS_PER_ROW, gridView.getAdapter().getItemCount() - 1);
                        
                        android.util.Log.d(TAG, "Targeting position " + targetPosition + " for last row");
                        
                        // Multiple aggressive focus attempts
                        gridView.setFocusable(true);
                        gridView.setFocusableInTouchMode(true);
                        gridView.requestFocus();
                        gridView.setSelectedPosition(targetPosition);
                        
                        // Target specific child
                        if (gridView.getChildCount() > targetPosition) {
                            View targetChild = gridView.getChildAt(targetPosition);
                            if (targetChild != null) {
                                targetChild.setFocusable(true);
                                targetChild.setFocusableInTouchMode(true);
                                boolean childFocus = targetChild.requestFocus();
                                android.util.Log.d(TAG, "Target child focus result: " + childFocus);
                                if (childFocus) return true;
                            }
                        }
                        
                        // Final fallback - force grid focus
                        gridView.setSelectedPosition(targetPosition);
                        boolean gridFocus = gridView.requestFocus();
                        android.util.Log.d(TAG, "Grid last row focus result: " + gridFocus);
                        return gridFocus;
                    }
                }
            }
            
            android.util.Log.w(TAG, "All aggressive last row methods failed");
            return false;
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error in aggressive last row focus attempt", e);
            return false;
        }
    }

    
    /**
     * Encontra a posição da categoria pelo ID
     */
    private int findCategoryPosition(String categoryId) {
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                Category category = categoryList.get(i);
                if (category.getCategoryId().equals(categoryId)) {
                    android.util.Log.d(TAG, "Found category " + category.getCategoryName() + " at position " + i);
                    return i;
                }
            }
        }
        // Se não encontrar, retorna 0 (Todos)
        android.util.Log.w(TAG, "Category not found: " + categoryId + ", returning position 0");
        return 0;
    }
    
    /**
     * Define foco na categoria selecionada (não no primeiro item)
     */
    private boolean trySetFocusToSelectedCategory() {
        // Clamps the remembered position to the column: position 7 with 5 categories selects 4.
        // Returns the column's requestFocus result, and also asks the child at that index for
        // focus when enough children are laid out.
        try {
            if (categoryGridView != null && categoryAdapter != null) {
                int itemCount = categoryAdapter.getItemCount();
                if (itemCount > 0) {
                    android.util.Log.d(TAG, "Setting focus to selected category at position: " + selectedCategoryPosition);
                    
                    // Usar a posição da categoria selecionada
                    int targetPosition = Math.min(selectedCategoryPosition, itemCount - 1);
                    
                    // Definir posição e focar
                    categoryGridView.setSelectedPosition(targetPosition);
                    boolean success = categoryGridView.requestFocus();
                    
                    // Forçar foco no item específico
                    if (categoryGridView.getChildCount() > targetPosition) {
                        View targetChild = categoryGridView.getChildAt(targetPosition);
                        if (targetChild != null && targetChild.isFocusable()) {
                            targetChild.requestFocus();
                        }
                    }
                    
                    android.util.Log.d(TAG, "Selected category focus result: " + success + ", position: " + targetPosition);
                    return success;
                }
            }
            android.util.Log.w(TAG, "categoryGridView or adapter not ready");
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error setting focus to selected category", e);
        }
        return false;
    }
    
    /**
     * Define foco no botão de filtro
     */
    private void setFocusToFilterButton() {
        // Makes the filter button focusable and requests focus, with one more request 100 ms later
        // if the first one fails.
        android.util.Log.d(TAG, "setFocusToFilterButton called - going to filter button");
        
        View filterButton = findViewById(R.id.btn_filtro_filmes);
        if (filterButton != null) {
            filterButton.setFocusable(true);
            filterButton.setFocusableInTouchMode(true);
            boolean success = filterButton.requestFocus();
            android.util.Log.d(TAG, "Filter button focus result: " + success);
            
            // Se não conseguiu focar, tentar novamente após um delay
            if (!success) {
                filterButton.postDelayed(() -> {
                    filterButton.requestFocus();
                    android.util.Log.d(TAG, "Filter button focus attempted with delay");
                }, 100);
            }
        } else {
            android.util.Log.e(TAG, "btn_filtro_filmes not found");
        }
    }

    /**
     * Open filter activity with appropriate filter type
     */
    private void openFilterActivity() {
        // Started for a result with REQUEST_CODE_FILTER, which onActivityResult checks before
        // reading the extras.
        Log.d(TAG, "Opening FilterActivity with content type: " + contentType);
        
        // Determine filter type based on content type
        String filterType = mapContentTypeToFilterType(contentType);
        
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("extra_tipo", filterType);
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    /**
     * Map content type to filter type
     */
    private String mapContentTypeToFilterType(String contentType) {
        // Adult, movies and unknown kinds all map to the movie filter; only series and kids get
        // their own filter type.
        switch (contentType) {
            case TYPE_VOD:
                return "Filmes";
            case TYPE_SERIES:
                return "Séries";
            case TYPE_KIDS:
                return "Kids";
            case TYPE_ADULT:
                return "Filmes"; // Adulto usa o filtro de filmes
            default:
                return "Filmes";
        }
    }

    /**
     * Map content type to search filter type
     */
    private String mapContentTypeToSearchType(String contentType) {
        // Unknown kinds map to "all" here, while the filter mapping sends them to movies.
        switch (contentType) {
            case TYPE_VOD:
                return "vod";
            case TYPE_SERIES:
                return "series";
            case TYPE_KIDS:
                return "kids";
            case TYPE_ADULT:
                return "adult";
            default:
                return "all";
        }
    }

    /**
     * Define foco no botão de pesquisar a partir do botão de filtro
     */
    private void setFocusToSearchButtonFromFilter() {
        android.util.Log.d(TAG, "setFocusToSearchButtonFromFilter called - going to search button");
        
        // Mirror of setFocusToFilterButton for the search button, used by UP from the filter
        // button.
        View searchButton = findViewById(R.id.search_btn_todos);
        if (searchButton != null) {
            searchButton.setFocusable(true);
            searchButton.setFocusableInTouchMode(true);
            boolean success = searchButton.requestFocus();
            android.util.Log.d(TAG, "Search button focus result: " + success);
            
            // Se não conseguiu focar, tentar novamente após um delay
            if (!success) {
                searchButton.postDelayed(() -> {
                    searchButton.requestFocus();
                    android.util.Log.d(TAG, "Search button focus attempted with delay");
                }, 100);
            }
        } else {
            android.util.Log.e(TAG, "search_btn_todos not found");
        }
    }

    /**
     * Encontra o nome da categoria baseado no categoryId
     */
    private String findCategoryName(String categoryId) {
        // Returns the raw, uncleaned name of the first category with that id, or null when the id
        // is null or not found.
        if (categoryId != null && categoryList != null) {
            for (Category category : categoryList) {
                if (categoryId.equals(category.getCategoryId())) {
                    return category.getCategoryName();
                }
            }
        }
        return null;
    }

    /**
     * Compara datas em ordem decrescente (mais recentes primeiro)
     */
    private int compareDatesDescending(String date1, String date2) {
        // Orders newest first, with missing dates last. "2023-05-01" against "2024-01-10" returns
        // a positive value, putting 2024 first; null against any date returns 1, putting the null
        // after it. When parseDate throws, the raw strings are compared in reverse lexical order
        // instead.
        if (date1 == null && date2 == null) return 0;
        if (date1 == null) return 1; // date2 vem primeiro
        if (date2 == null) return -1; // date1 vem primeiro

        try {
            Date d1 = parseDate(date1);
            Date d2 = parseDate(date2);

            // parseDate returns null here only for blank strings, which sort last like nulls.
            if (d1 == null && d2 == null) return 0;
            if (d1 == null) return 1;
            if (d2 == null) return -1;

            // Ordem decrescente: d2 antes de d1 para mais recentes primeiro
            return d2.compareTo(d1);

        } catch (Exception e) {
            // Se conversão falhar, usar comparação de string
            // Ordem decrescente também para strings
            return date2.compareTo(date1);
        }
    }

    /**
     * Converte string de data para objeto Date
     * Suporta vários formatos: yyyy-MM-dd HH:mm:ss, yyyy-MM-dd, dd-MM-yyyy, timestamp
     */
    private Date parseDate(String dateStr) {
        // Blank input gives null. Strings of digits only are read as epoch values first; anything
        // else tries each pattern in order with strict parsing and returns the first success.
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return null;
        }

        // Lista de formatos possíveis
        String[] formats = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
            "dd-MM-yyyy HH:mm:ss",
            "dd-MM-yyyy",
            "MM/dd/yyyy HH:mm:ss",
            "MM/dd/yyyy",
            "timestamp" // Padrão inválido: lança IllegalArgumentException se os anteriores falharem
        };

        // Tentar parsear como timestamp primeiro
        if (dateStr.matches("\\d+")) {
            // "1700000000" is below 4102444800, so it is taken as seconds and multiplied by 1000;
            // a 13-digit millisecond value is above it and used as is. Digit strings too long for
            // a long raise NumberFormatException and fall through to the patterns.
            try {
                long timestamp = Long.parseLong(dateStr);
                // Valores anteriores a 2100 são tratados como segundos
                if (timestamp < 4102444800L) { // 2100-01-01 em segundos
                    timestamp *= 1000; // Converter para milissegundos
                }
                return new Date(timestamp);
            } catch (NumberFormatException e) {
                // Continuar tentando outros formatos
            }
        }

        // Tentar outros formatos
        for (String format : formats) {
            // When every real pattern fails, the "timestamp" entry makes the SimpleDateFormat
            // constructor throw IllegalArgumentException. That is not a ParseException, so it
            // leaves this method, and compareDatesDescending compares the raw strings instead.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                // Strict, so "14-07-2023" is not read by "yyyy-MM-dd" as a date in the year 14
                sdf.setLenient(false);
                return sdf.parse(dateStr);
            } catch (ParseException e) {
                // Tentar próximo formato
            }
        }

        return null;
    }
    
    /**
     * Verifica se uma categoria é adulta baseado no nome
     */
    private boolean isAdultCategory(String categoryName) {
        // Case-insensitive substring test against fixed keywords, so a keyword inside a longer
        // word also counts: "Essex Stories" lowercases to "essex stories", which contains "sex". A
        // null name is not adult.
        if (categoryName == null) return false;
        
        String lowerCaseName = categoryName.toLowerCase();
        
        // Palavras-chave para detectar categorias adultas
        String[] adultKeywords = {
            "adulto", "adult", "xxx", "+18", 
            "porno", "porn", "sexy", "playboy", 
            "gay", "lésbica", "lesbian", 
            "transsexual", "sexual", "sex",
            // Nomes de conteúdo adulto específico
            "brasileirinhas", "mofos", "hustler", "brazzers",
            "venus", "erotic"
        };
        
        for (String keyword : adultKeywords) {
            if (lowerCaseName.contains(keyword)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Verifica se um conteúdo VOD é adulto (baseado na categoria da lista adultCategoryIds)
     */
    private boolean isAdultContent(VodStream vodStream) {
        // Membership test against adultCategoryIds; a stream without a category id is not adult.
        if (vodStream == null) return false;
        
        String categoryId = vodStream.getCategoryId();
        if (categoryId == null || adultCategoryIds == null) return false;
        
        // Verificar se a categoria está na lista de categorias adultas
        return adultCategoryIds.contains(categoryId);
    }
    
    /**
     * Verifica se um conteúdo Live é adulto (baseado na categoria da lista adultCategoryIds)
     */
    private boolean isAdultLiveContent(LiveStream liveStream) {
        // Live-stream twin of isAdultContent.
        if (liveStream == null) return false;
        
        String categoryId = liveStream.getCategoryId();
        if (categoryId == null || adultCategoryIds == null) return false;
        
        // Verificar se a categoria está na lista de categorias adultas
        return adultCategoryIds.contains(categoryId);
    }
    
    /**
     * Verifica se uma categoria é kids baseado no nome
     */
    private boolean isKidsCategory(String categoryName) {
        // Case-insensitive substring test over Portuguese and English kids words; accented and
        // unaccented spellings are both listed because contains compares characters exactly.
        if (categoryName == null) return false;
        
        String lowerCaseName = categoryName.toLowerCase();
        
        // Palavras-chave para detectar categorias kids
        String[] kidsKeywords = {
            "desenho", "anime", "animé", "animacao", "animação",
            "criança", "crianca", "infantil", "infantis", "kids"
        };
        
        for (String keyword : kidsKeywords) {
            if (lowerCaseName.contains(keyword)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Verifica se um conteúdo VOD é kids (pelo nome ou pela categoria)
     */
    private boolean isKidsContent(VodStream vodStream) {
        // Lenient test: a kids word in the name, or a category id found in categoryList whose name
        // is kids-like. Unlike the strict variants, it has no adult-term exclusion.
        if (vodStream == null) return false;
        
        // Verificar se o nome do conteúdo contém elementos kids
        String vodName = vodStream.getName();
        if (vodName != null && isKidsContentByName(vodName)) {
            return true;
        }
        
        String categoryId = vodStream.getCategoryId();
        if (categoryId == null) return false;
        
        // Verificar na lista de categorias carregadas se essa categoria é kids
        if (categoryList != null) {
            for (Category category : categoryList) {
                if (categoryId.equals(category.getCategoryId()) && isKidsCategory(category.getCategoryName())) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Verifica se uma série é kids (pelo nome ou pela categoria)
     */
    private boolean isKidsSeriesContent(Series series) {
        // Series counterpart of isKidsContent, with the same two checks.
        if (series == null) return false;
        
        // Verificar se o nome da série contém elementos kids
        String seriesName = series.getName();
        if (seriesName != null && isKidsContentByName(seriesName)) {
            return true;
        }
        
        String categoryId = series.getCategoryId();
        if (categoryId == null) return false;
        
        // Verificar na lista de categorias carregadas se essa categoria é kids
        if (categoryList != null) {
            for (Category category : categoryList) {
                if (categoryId.equals(category.getCategoryId()) && isKidsCategory(category.getCategoryName())) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Verifica se o nome do conteúdo indica que é kids
     */
    private boolean isKidsContentByName(String contentName) {
        // Same keyword list as isKidsCategory, applied to a title instead of a category name.
        if (contentName == null) return false;
        
        String lowerCaseName = contentName.toLowerCase();
        
        // Palavras-chave para detectar conteúdo kids no nome
        String[] kidsKeywords = {
            "desenho", "anime", "animé", "animacao", "animação",
            "criança", "crianca", "infantil", "infantis", "kids"
        };
        
        for (String keyword : kidsKeywords) {
            if (lowerCaseName.contains(keyword)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Verifica se um conteúdo VOD é kids com filtro mais rigoroso
     * Exclui conteúdo adulto mesmo se tiver categoria kids
     */
    private boolean isKidsContentStrict(VodStream vodStream) {
        // Accepts when the stream's category, looked up by id in categoryList, has a kids-like
        // name or the title has a kids word, and rejects whenever the title contains any
        // containsAdultTerms word. A stream in category "Infantil" titled "Dragon Blood" is
        // rejected because of "blood".
        if (vodStream == null) return false;
        
        // Verificar se a categoria é kids
        String categoryId = vodStream.getCategoryId();
        boolean isKidsCategory = false;
        if (categoryId != null && categoryList != null) {
            for (Category category : categoryList) {
                if (categoryId.equals(category.getCategoryId()) && isKidsCategory(category.getCategoryName())) {
                    isKidsCategory = true;
                    break;
                }
            }
        }
        
        // Verificar se o nome contém elementos kids
        String vodName = vodStream.getName();
        boolean isKidsName = vodName != null && isKidsContentByName(vodName);
        
        // Verificar se NÃO contém conteúdo adulto
        boolean hasAdultContent = containsAdultTerms(vodName);
        
        // Retornar true apenas se tem elementos kids E não tem elementos adultos
        return (isKidsCategory || isKidsName) && !hasAdultContent;
    }
    
    /**
     * Verifica se uma série é kids com filtro mais rigoroso
     * Exclui conteúdo adulto mesmo se tiver categoria kids
     */
    private boolean isKidsSeriesContentStrict(Series series) {
        // Series counterpart of isKidsContentStrict with the same rule.
        if (series == null) return false;
        
        // Verificar se a categoria é kids
        String categoryId = series.getCategoryId();
        boolean isKidsCategory = false;
        if (categoryId != null && categoryList != null) {
            for (Category category : categoryList) {
                if (categoryId.equals(category.getCategoryId()) && isKidsCategory(category.getCategoryName())) {
                    isKidsCategory = true;
                    break;
                }
            }
        }
        
        // Verificar se o nome contém elementos kids
        String seriesName = series.getName();
        boolean isKidsName = seriesName != null && isKidsContentByName(seriesName);
        
        // Verificar se NÃO contém conteúdo adulto
        boolean hasAdultContent = containsAdultTerms(seriesName);
        
        // Retornar true apenas se tem elementos kids E não tem elementos adultos
        return (isKidsCategory || isKidsName) && !hasAdultContent;
    }
    
    /**
     * Verifica se o nome contém termos adultos
     */
    private boolean containsAdultTerms(String contentName) {
        // A wider list than isAdultCategory that also covers violence, horror, drugs and similar
        // words, all matched as substrings; a null name counts as free of them. Short words also
        // match inside longer ones, e.g. "skill" contains "kill".
        if (contentName == null) return false;
        
        String lowerCaseName = contentName.toLowerCase();
        
        // Palavras-chave para detectar conteúdo adulto no nome
        String[] adultKeywords = {
            "adulto", "adult", "xxx", "+18", "18+", 
            "porno", "porn", "sexy", "playboy", 
            "gay", "lésbica", "lesbian", 
            "transsexual", "sexual", "sex",
            "nude", "naked", "brasileirinhas", "mofos",
            "hustler", "brazzers", "venus", "erotic",
            "sensual", "horror", "terror", "scary",
            "medo", "violência", "violence", "sangue",
            "blood", "guerra", "war", "crime", "máfia",
            "mafia", "assassin", "kill", "morte", "death",
            "drogas", "drugs", "álcool", "alcohol",
            "bebida", "drunk", "cigarette", "tabaco"
        };
        
        for (String keyword : adultKeywords) {
            if (lowerCaseName.contains(keyword)) {
                return true;
            }
        }
        
        return false;
    }
    

    /**
     * Handles only an OK result from the filter screen; its three extras are logged and repeated
     * in a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (requestCode == REQUEST_CODE_FILTER && resultCode == RESULT_OK && data != null) {
            String filterTipo = data.getStringExtra("extra_tipo");
            String filterGenero = data.getStringExtra("extra_genero");
            String filterAno = data.getStringExtra("extra_ano");
            
            Log.d(TAG, "Filter results received - Tipo: " + filterTipo + ", Genero: " + filterGenero + ", Ano: " + filterAno);
            
            // Apenas mostra os valores recebidos
            Toast.makeText(this, 
                "Filtros aplicados: " + filterTipo + " > " + filterGenero + " > " + filterAno, 
                Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Resets the redirect guard, cancels the debounced category task and all other messages on
     * focusHandler, then detaches both adapters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset focus protection flags
        resetFocusProtection();
        
        // Clean up handlers
        if (focusHandler != null) {
            focusHandler.removeCallbacksAndMessages(null);
        }
        
        // Limpar adapters
        if (contentViewPager != null) {
            contentViewPager.setAdapter(null);
        }
        if (categoryGridView != null) {
            categoryGridView.setAdapter(null);
        }
    }
    
    /**
     * Clears the redirect guard and drops any pending debounced category change, so a category
     * focused just before leaving is not applied afterwards.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Reset focus protection when activity is paused
        resetFocusProtection();
    }
    
    /**
     * Safely redirect focus with protection against loops
     */
    private void safelyRedirectFocus(Runnable action) {
        // Check if we're already processing a focus redirect
        if (isProcessingFocusRedirect) {
            android.util.Log.d(TAG, "Focus redirect already in progress, skipping");
            return;
        }
        
        // Check cooldown period
        long currentTime = System.currentTimeMillis();
        // Drops a request while another is running or within 500 ms of the last accepted one: with
        // requests at 0 ms and 300 ms only the first runs, and one at 600 ms runs again. The busy
        // flag clears 150 ms after the action returns, even when the action throws.
        if (currentTime - lastFocusRedirectTime <= FOCUS_REDIRECT_COOLDOWN) {
            android.util.Log.d(TAG, "Focus redirect cooldown active, skipping");
            return;
        }
        
        // The time is recorded before the action runs, so the cooldown counts from the start of
        // the accepted redirect.
        isProcessingFocusRedirect = true;
        lastFocusRedirectTime = currentTime;
        
        try {
            action.run();
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error during focus redirect", e);
        } finally {
            // Reset flag after a short delay to allow focus to settle
            contentViewPager.postDelayed(() -> {
                isProcessingFocusRedirect = false;
            }, 150);
        }
    }
    
    /**
     * Verifica e filtra categorias VOD que têm conteúdo
     */
    private void verifyAndFilterVodCategories(List<Category> allCategories) {
        if (allCategories == null || allCategories.isEmpty()) {
            runOnUiThread(() -> {
                categoryList.clear();
                addTodosCategory("vod");
                List<Category> filteredCategories = filterCategories(categoryList, "");
                categoryAdapter.updateData(filteredCategories);
                categoryAdapter.setSelectedCategory(selectedCategoryId);
                loadAllVodContent();
            });
            return;
        }

        final List<Category> categoriesWithContent = new ArrayList<>();
        final int[] categoriesChecked = {0};
        final int totalCategories = allCategories.size();
        
        VodStreamRepository vodRepository = new VodStreamRepository(baseUrl);
        
        for (Category category : allCategories) {
            vodRepository.getVodStreams(username, password, category.getCategoryId(), 
                new VodStreamRepository.VodStreamCallback() {
                @Override
                public void onSuccess(List<VodStream> vodStreams) {
                    // An empty answer leaves the category out and clears its cache keys; in
                    // onError below a failed request keeps it.
                    synchronized (categoriesWithContent) {
                        categoriesChecked[0]++;
                        if (vodStreams != null && !vodStreams.isEmpty()) {
                            categoriesWithContent.add(category);
                        } else {
                            // Remover categoria vazia do cache
                            removeEmptyCategoryFromDatabase(category);
                        }
                        
                        if (categoriesChecked[0] == totalCategories) {
                            runOnUiThread(() -> {
                                categoryList.clear();
                                addTodosCategory("vod");
                                categoryList.addAll(categoriesWithContent);
                                List<Category> filteredCategories = filterCategories(categoryList, "");
                                categoryAdapter.updateData(filteredCategories);
                                categoryAdapter.setSelectedCategory(selectedCategoryId);
                                loadAllVodContent();
                            });
                        }
                    }
                }
                
                @Override
                public void onError(Throwable throwable) {
                    // Errors still count toward the total, so the rebuild runs even if every
                    // request fails.
                    synchronized (categoriesWithContent) {
                        categoriesChecked[0]++;
                        Log.e(TAG, "Error checking VOD category: " + category.getCategoryName(), throwable);
                        // Em caso de erro, incluir a categoria para não filtrar incorretamente
                        categoriesWithContent.add(category);
                        
                        if (categoriesChecked[0] == totalCategories) {
                            runOnUiThread(() -> {
                                categoryList.clear();
                                addTodosCategory("vod");
                                categoryList.addAll(categoriesWithContent);
                                List<Category> filteredCategories = filterCategories(categoryList, "");
                                categoryAdapter.updateData(filteredCategories);
                                categoryAdapter.setSelectedCategory(selectedCategoryId);
                                loadAllVodContent();
                            });
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Verifica e filtra categorias Series que têm conteúdo
     */
    private void verifyAndFilterSeriesCategories(List<Category> allCategories) {
        // Series twin of verifyAndFilterVodCategories, probing each category with its own series
        // request.
        if (allCategories == null || allCategories.isEmpty()) {
            runOnUiThread(() -> {
                categoryList.clear();
                addTodosCategory("series");
                List<Category> filteredCategories = filterCategories(categoryList, "");
                categoryAdapter.updateData(filteredCategories);
                categoryAdapter.setSelectedCategory(selectedCategoryId);
                loadAllSeriesContent();
            });
            return;
        }

        final List<Category> categoriesWithContent = new ArrayList<>();
        final int[] categoriesChecked = {0};
        final int totalCategories = allCategories.size();
        
        SeriesRepository seriesRepository = new SeriesRepository(baseUrl);
        
        for (Category category : allCategories) {
            seriesRepository.getSeries(username, password, category.getCategoryId(), 
                new SeriesRepository.SeriesCallback() {
                @Override
                public void onSuccess(List<Series> seriesList) {
                    synchronized (categoriesWithContent) {
                        categoriesChecked[0]++;
                        if (seriesList != null && !seriesList.isEmpty()) {
                            categoriesWithContent.add(category);
                        } else {
                            // Remover categoria vazia do cache
                            removeEmptyCategoryFromDatabase(category);
                        }
                        
                        if (categoriesChecked[0] == totalCategories) {
                            runOnUiThread(() -> {
                                categoryList.clear();
                                addTodosCategory("series");
                                categoryList.addAll(categoriesWithContent);
                                List<Category> filteredCategories = filterCategories(categoryList, "");
                                categoryAdapter.updateData(filteredCategories);
                                categoryAdapter.setSelectedCategory(selectedCategoryId);
                                loadAllSeriesContent();
                            });
                        }
                    }
                }
                
                @Override
                public void onError(Throwable throwable) {
                    synchronized (categoriesWithContent) {
                        categoriesChecked[0]++;
                        Log.e(TAG, "Error checking series category: " + category.getCategoryName(), throwable);
                        // Em caso de erro, incluir a categoria para não filtrar incorretamente
                        categoriesWithContent.add(category);
                        
                        if (categoriesChecked[0] == totalCategories) {
                            runOnUiThread(() -> {
                                categoryList.clear();
                                addTodosCategory("series");
                                categoryList.addAll(categoriesWithContent);
                                List<Category> filteredCategories = filterCategories(categoryList, "");
                                categoryAdapter.updateData(filteredCategories);
                                categoryAdapter.setSelectedCategory(selectedCategoryId);
                                loadAllSeriesContent();
                            });
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Verifica e filtra categorias Adultas que têm conteúdo (VOD + Live)
     */
    private void verifyAndFilterAdultCategories(List<Category> allCategories) {
        // Adult probing goes through checkAdultCategoryContent for each category; a category has
        // content if either its VOD request or the live list shows items for it.
        if (allCategories == null || allCategories.isEmpty()) {
            runOnUiThread(() -> {
                categoryList.clear();
                addTodosCategory("adult");
                List<Category> filteredCategories = filterCategories(categoryList, "");
                categoryAdapter.updateData(filteredCategories);
                categoryAdapter.setSelectedCategory(selectedCategoryId);
                loadAllAdultContent();
            });
            return;
        }

        final List<Category> categoriesWithContent = new ArrayList<>();
        final int[] categoriesChecked = {0};
        final int totalCategories = allCategories.size();
        
        for (Category category : allCategories) {
            checkAdultCategoryContent(category, categoriesWithContent, categoriesChecked, totalCategories);
        }
    }
    
    /**
     * Verifica se uma categoria adulta tem conteúdo (VOD ou Live)
     */
    private void checkAdultCategoryContent(Category category, List<Category> categoriesWithContent, 
                                         int[] categoriesChecked, int totalCategories) {
        // Runs two requests per category and decides once both have reported, when checksCompleted
        // reaches 2. VOD is requested by category id; live is requested for every stream and
        // scanned for a matching id, so each category fetches the whole live list. A failed side
        // counts as having no content.
        boolean[] hasVodContent = {false};
        boolean[] hasLiveContent = {false};
        final int[] checksCompleted = {0};
        
        VodStreamRepository vodRepository = new VodStreamRepository(baseUrl);
        LiveStreamRepository liveRepository = new LiveStreamRepository(baseUrl);
        
        // Verificar VOD
        vodRepository.getVodStreams(username, password, category.getCategoryId(), 
            new VodStreamRepository.VodStreamCallback() {
            @Override
            public void onSuccess(List<VodStream> vodStreams) {
                synchronized (categoriesWithContent) {
                    // Any non-empty VOD answer marks this side as having content.
                    hasVodContent[0] = vodStreams != null && !vodStreams.isEmpty();
                    checksCompleted[0]++;
                    
                    if (checksCompleted[0] == 2) { // Ambas verificações completas
                        processAdultCategoryResult(category, hasVodContent[0] || hasLiveContent[0], 
                                                 categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
            
            @Override
            public void onError(Throwable throwable) {
                synchronized (categoriesWithContent) {
                    checksCompleted[0]++;
                    Log.e(TAG, "Erro ao verificar VOD adulto: " + category.getCategoryName(), throwable);
                    if (checksCompleted[0] == 2) {
                        processAdultCategoryResult(category, hasVodContent[0] || hasLiveContent[0], 
                                                 categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
        });
        
        // Verificar Live
        liveRepository.getLiveStreams(username, password, "", 
            new LiveStreamRepository.LiveStreamCallback() {
            @Override
            public void onSuccess(List<LiveStream> liveStreams) {
                synchronized (categoriesWithContent) {
                    if (liveStreams != null) {
                        for (LiveStream liveStream : liveStreams) {
                            // equals is called on the category's id, so a live stream without a
                            // category id does not match.
                            if (category.getCategoryId().equals(liveStream.getCategoryId())) {
                                hasLiveContent[0] = true;
                                break;
                            }
                        }
                    }
                    checksCompleted[0]++;
                    
                    if (checksCompleted[0] == 2) { // Ambas verificações completas
                        processAdultCategoryResult(category, hasVodContent[0] || hasLiveContent[0], 
                                                 categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
            
            @Override
            public void onError(Throwable throwable) {
                synchronized (categoriesWithContent) {
                    checksCompleted[0]++;
                    Log.e(TAG, "Erro ao verificar Live adulto: " + category.getCategoryName(), throwable);
                    if (checksCompleted[0] == 2) {
                        processAdultCategoryResult(category, hasVodContent[0] || hasLiveContent[0], 
                                                 categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
        });
    }
    
    /**
     * Processa resultado da verificação de categoria adulta
     */
    private void processAdultCategoryResult(Category category, boolean hasContent, 
                                          List<Category> categoriesWithContent, 
                                          int[] categoriesChecked, int totalCategories) {
        // Called once per category while the lock on categoriesWithContent is held; the call that
        // brings categoriesChecked to totalCategories rebuilds the column and starts
        // loadAllAdultContent. Unlike the single-type probes, a category whose two requests both
        // fail is dropped.
        categoriesChecked[0]++;
        if (hasContent) {
            categoriesWithContent.add(category);
        } else {
            // Remover categoria vazia do cache
            removeEmptyCategoryFromDatabase(category);
        }
        
        if (categoriesChecked[0] == totalCategories) {
            runOnUiThread(() -> {
                categoryList.clear();
                addTodosCategory("adult");
                categoryList.addAll(categoriesWithContent);
                List<Category> filteredCategories = filterCategories(categoryList, "");
                categoryAdapter.updateData(filteredCategories);
                categoryAdapter.setSelectedCategory(selectedCategoryId);
                loadAllAdultContent();
            });
        }
    }
    
    /**
     * Verifica e filtra categorias Kids que têm conteúdo (VOD + Series)
     */
    private void verifyAndFilterKidsCategories(List<Category> allCategories) {
        if (allCategories == null || allCategories.isEmpty()) {
            runOnUiThread(() -> {
                categoryList.clear();
                addTodosCategory("kids");
                List<Category> filteredCategories = filterCategories(categoryList, "");
                categoryAdapter.updateData(filteredCategories);
                categoryAdapter.setSelectedCategory(selectedCategoryId);
                loadAllKidsContent();
            });
            return;
        }

        final List<Category> categoriesWithContent = new ArrayList<>();
        final int[] categoriesChecked = {0};
        final int totalCategories = allCategories.size();
        // The strict kids checks look categories up in categoryList, so it holds the kids
        // categories while they are checked.
        categoryAdapter.updateData(allCategories);
        
        for (Category category : allCategories) {
            checkKidsCategoryContent(category, categoriesWithContent, categoriesChecked, totalCategories);
        }
    }
    
    /**
     * Verifica se uma categoria kids tem conteúdo (VOD ou Series)
     */
    private void checkKidsCategoryContent(Category category, List<Category> categoriesWithContent, 
                                        int[] categoriesChecked, int totalCategories) {
        // Like the adult probe, but a side counts only when at least one item passes the strict
        // kids test, so a category whose titles all contain adult terms is dropped. Both requests
        // ask by category id.
        boolean[] hasVodContent = {false};
        boolean[] hasSeriesContent = {false};
        final int[] checksCompleted = {0};
        
        VodStreamRepository vodRepository = new VodStreamRepository(baseUrl);
        SeriesRepository seriesRepository = new SeriesRepository(baseUrl);
        
        // Verificar VOD
        vodRepository.getVodStreams(username, password, category.getCategoryId(), 
            new VodStreamRepository.VodStreamCallback() {
            @Override
            public void onSuccess(List<VodStream> vodStreams) {
                synchronized (categoriesWithContent) {
                    if (vodStreams != null) {
                        for (VodStream vodStream : vodStreams) {
                            // The strict filter looks categories up in categoryList, which holds
                            // the kids categories during this check.
                            if (isKidsContentStrict(vodStream)) {
                                hasVodContent[0] = true;
                                break;
                            }
                        }
                    }
                    checksCompleted[0]++;
                    
                    if (checksCompleted[0] == 2) { // Ambas verificações completas
                        processKidsCategoryResult(category, hasVodContent[0] || hasSeriesContent[0], 
                                                categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
            
            @Override
            public void onError(Throwable throwable) {
                synchronized (categoriesWithContent) {
                    checksCompleted[0]++;
                    Log.e(TAG, "Erro ao verificar VOD kids: " + category.getCategoryName(), throwable);
                    if (checksCompleted[0] == 2) {
                        processKidsCategoryResult(category, hasVodContent[0] || hasSeriesContent[0], 
                                                categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
        });
        
        // Verificar Series
        seriesRepository.getSeries(username, password, category.getCategoryId(), 
            new SeriesRepository.SeriesCallback() {
            @Override
            public void onSuccess(List<Series> seriesList) {
                synchronized (categoriesWithContent) {
                    if (seriesList != null) {
                        for (Series series : seriesList) {
                            if (isKidsSeriesContentStrict(series)) {
                                hasSeriesContent[0] = true;
                                break;
                            }
                        }
                    }
                    checksCompleted[0]++;
                    
                    if (checksCompleted[0] == 2) { // Ambas verificações completas
                        processKidsCategoryResult(category, hasVodContent[0] || hasSeriesContent[0], 
                                                categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
            
            @Override
            public void onError(Throwable throwable) {
                synchronized (categoriesWithContent) {
                    checksCompleted[0]++;
                    Log.e(TAG, "Erro ao verificar Séries kids: " + category.getCategoryName(), throwable);
                    if (checksCompleted[0] == 2) {
                        processKidsCategoryResult(category, hasVodContent[0] || hasSeriesContent[0], 
                                                categoriesWithContent, categoriesChecked, totalCategories);
                    }
                }
            }
        });
    }
    
    /**
     * Processa resultado da verificação de categoria kids
     */
    private void processKidsCategoryResult(Category category, boolean hasContent, 
                                         List<Category> categoriesWithContent, 
                                         int[] categoriesChecked, int totalCategories) {
        // Kids counterpart of processAdultCategoryResult, finishing with loadAllKidsContent.
        categoriesChecked[0]++;
        if (hasContent) {
            categoriesWithContent.add(category);
        } else {
            // Remover categoria vazia do cache
            removeEmptyCategoryFromDatabase(category);
        }
        
        if (categoriesChecked[0] == totalCategories) {
            runOnUiThread(() -> {
                categoryList.clear();
                addTodosCategory("kids");
                categoryList.addAll(categoriesWithContent);
                List<Category> filteredCategories = filterCategories(categoryList, "");
                categoryAdapter.updateData(filteredCategories);
                categoryAdapter.setSelectedCategory(selectedCategoryId);
                loadAllKidsContent();
            });
        }
    }
    
    /**
     * Adiciona categoria "Todos"
     */
    private void addTodosCategory(String type) {
        Category todosCategory = new Category();
        todosCategory.setCategoryId("todos");
        todosCategory.setCategoryName("Todos");
        todosCategory.setType(type);
        categoryList.add(todosCategory);
    }
    
    /**
     * Remove categoria vazia do cache
     */
    private void removeEmptyCategoryFromDatabase(Category category) {
        // Deletes five keys derived from the category id from the category_cache preferences; id
        // 42 gives category_42, category_content_42, category_streams_42, category_last_check_42
        // and category_42_timestamp. The worker thread only posts the edit to the UI thread, where
        // apply commits it in memory and writes it to disk asynchronously.
        new Thread(() -> {
            try {
                // Remover do cache SharedPreferences
                runOnUiThread(() -> {
                    SharedPreferences prefs = getSharedPreferences("category_cache", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    
                    // Remover todas as chaves relacionadas a esta categoria
                    String categoryKey = "category_" + category.getCategoryId();
                    editor.remove(categoryKey);
                    editor.remove("category_content_" + category.getCategoryId());
                    editor.remove("category_streams_" + category.getCategoryId());
                    editor.remove("category_last_check_" + category.getCategoryId());
                    editor.remove(categoryKey + "_timestamp");
                    
                    editor.apply();
                });
            } catch (Exception e) {
                Log.e(TAG, "Error removing empty category: " + category.getCategoryName(), e);
            }
        }).start();
    }

    /**
     * Reset all focus protection flags
     */
    private void resetFocusProtection() {
        // Clears the busy flag and the cooldown so the next redirect is accepted at once, and
        // cancels the debounced category change; isNavigatingProgrammatically is left unchanged.
        android.util.Log.d(TAG, "Resetting focus protection flags");
        isProcessingFocusRedirect = false;
        lastFocusRedirectTime = 0;
        
        // Cancel any pending focus tasks
        if (pendingFocusTask != null) {
            focusHandler.removeCallbacks(pendingFocusTask);
            pendingFocusTask = null;
        }
    }
}
