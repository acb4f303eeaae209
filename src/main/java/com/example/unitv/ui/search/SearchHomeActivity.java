package com.example.unitv.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.example.unitv.R;
import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.SearchResultItem;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.ui.BaseActivity;
import com.example.unitv.ui.movies.MovieActivityEspecifica;
import com.example.unitv.ui.series.SerieActivityEspecifica;
import com.example.unitv.ui.tvplayer.TvPlayerActivity;
import com.example.unitv.util.IptvSettings;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeActivity extends BaseActivity implements SearchResultsAdapter.OnItemClickListener {
    
    private static final String TAG = "SearchHomeActivity";
    private VerticalGridView resultsGrid;
    private SearchResultsAdapter searchAdapter;
    private AppDatabase database;
    private String searchFilterType = "all"; // "all", "vod", "series", "kids", "adult"
    
    // Search debouncing and performance optimization
    private Handler searchHandler;
    private Runnable searchRunnable;
    private boolean isSearching = false;
    private static final int SEARCH_DELAY_MS = 500; // 500ms debounce delay
    private static final int MIN_SEARCH_LENGTH = 3; // Minimum characters to trigger search
    
    // Threading management for better performance
    private Thread currentSearchThread;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);

        // Recebe o tipo de filtro do Intent
        Intent intent = getIntent();
        // A missing extra means "all". If the extra is present but null, searchFilterType becomes
        // null, and the switch in searchInDatabase then throws; that exception is caught and
        // logged there.
        if (intent != null && intent.hasExtra("search_filter_type")) {
            searchFilterType = intent.getStringExtra("search_filter_type");
            Log.d(TAG, "Search filter type received: " + searchFilterType);
        } else {
            searchFilterType = "all"; // Default to search all
            Log.d(TAG, "No search filter - searching all types");
        }

        // Inicializa acesso ao banco de dados
        database = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
        
        // Inicializa sistema de pesquisa com debouncing
        searchHandler = new Handler(Looper.getMainLooper());
        
        // Inicializa o grid de resultados
        initializeSearchResults();
        
        // Inicializa o display do termo de pesquisa
        updateSearchTermDisplay("");
        
        // Define "A" como opção padrão do teclado de letras
        View aButton = findViewById(R.id.a_btn);
        if (aButton != null) {
            // Focus is requested in a post so it runs after the first layout, when the button can
            // take focus.
            aButton.post(() -> aButton.requestFocus());
        }

        EditText editText = findViewById(R.id.editTextText);

        if (editText != null) {
            // Impede abertura do teclado Android, mantendo foco possível
            editText.setShowSoftInputOnFocus(false);
            // Consuming the touch keeps the field focusable while the cursor and soft keyboard
            // stay under on-screen key control only. Returning true stops the default touch
            // handling.
            editText.setOnTouchListener((v, event) -> {
                v.requestFocus(); // força foco mesmo no toque
                return true;
            });
            
            // Adiciona listener para pesquisa em tempo real
            setupRealTimeSearch(editText);
        }
        
        // Configura listeners para os botões alfabéticos
        int[] letterButtonIds = {
            R.id.a_btn, R.id.b_btn, R.id.c_btn, R.id.d_btn, R.id.e_btn,
            R.id.f_btn, R.id.g_btn, R.id.h_btn, R.id.i_btn, R.id.j_btn,
            R.id.k_btn, R.id.l_btn, R.id.m_btn, R.id.n_btn, R.id.o_btn,
            R.id.p_btn, R.id.q_btn, R.id.r_btn, R.id.s_btn, R.id.t_btn,
            R.id.u_btn, R.id.v_btn, R.id.w_btn, R.id.x_btn, R.id.y_btn, R.id.z_btn
        };
        
        for (int buttonId : letterButtonIds) {
            View button = findViewById(buttonId);
            if (button != null) {
                // The letter is the first character of the resource entry name, upper-cased:
                // "a_btn" gives "A". Renaming these ids changes the letter each button types.
                String letter = getResources().getResourceEntryName(buttonId).substring(0, 1).toUpperCase();
                button.setOnClickListener(v -> {
                    if (editText != null) {
                        // The typed character replaces the current selection, or is inserted at
                        // the cursor when nothing is selected. The cursor is then put just after
                        // it.
                        int start = editText.getSelectionStart();
                        int end = editText.getSelectionEnd();
                        String text = editText.getText().toString();
                        // setText fires the TextWatcher, so each key press also restarts the
                        // search debounce.
                        editText.setText(text.substring(0, start) + letter + text.substring(end));
                        editText.setSelection(start + 1);
                    }
                });
            }
        }
        
        // Configura listeners para os botões numéricos
        int[] numberButtonIds = {
            R.id.one_btn, R.id.two_btn, R.id.three_btn, R.id.four_btn, R.id.five_btn,
            R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.nine_btn, R.id.zero_btn
        };
        
        for (int i = 0; i < numberButtonIds.length; i++) {
            int buttonId = numberButtonIds[i];
            View button = findViewById(buttonId);
            // The ids run one through nine and then zero. Index 9 therefore types "0", and index i
            // otherwise types i+1.
            String number = (i == 9) ? "0" : String.valueOf(i + 1);
            if (button != null) {
                button.setOnClickListener(v -> {
                    if (editText != null) {
                        int start = editText.getSelectionStart();
                        int end = editText.getSelectionEnd();
                        String text = editText.getText().toString();
                        editText.setText(text.substring(0, start) + number + text.substring(end));
                        editText.setSelection(start + 1);
                    }
                });
            }
        }
        
        // Configura o botão trash (lixeira) - limpa todo o texto
        View trashButton = findViewById(R.id.trash_btn);
        if (trashButton != null && editText != null) {
            trashButton.setOnClickListener(v -> {
                editText.setText("");
            });
        }
        
        // Configura o botão backspace - remove apenas o caractere antes do cursor
        View backspaceButton = findViewById(R.id.backspace_btn);
        if (backspaceButton != null && editText != null) {
            backspaceButton.setOnClickListener(v -> {
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                
                // At position 0 with no selection this does nothing. With a selection it deletes
                // only the selection, never the character before it.
                if (start > 0 && start == end) {
                    // Se não há seleção, remove o caractere antes do cursor
                    String text = editText.getText().toString();
                    editText.setText(text.substring(0, start - 1) + text.substring(end));
                    editText.setSelection(start - 1);
                } else if (start != end) {
                    // Se há seleção, remove o texto selecionado
                    String text = editText.getText().toString();
                    editText.setText(text.substring(0, start) + text.substring(end));
                    editText.setSelection(start);
                }
            });
        }
        
        // Configuração do alternador de teclado
        View charButton = findViewById(R.id.char_btn);
        ImageView iconKeyboardChanger = findViewById(R.id.icon_keyboard_changer);
        View lettersKeyboard = findViewById(R.id.letters_keyboard);
        View numbersKeyboard = findViewById(R.id.numbers_keyboard);
        
        // The letters keyboard starts visible. The toggle below tests only its visibility to
        // decide which way to switch.
        if (lettersKeyboard != null && numbersKeyboard != null) {
            // Configura o estado inicial - letras visíveis, números ocultos
            lettersKeyboard.setVisibility(View.VISIBLE);
            numbersKeyboard.setVisibility(View.GONE);
        }
        
        if (charButton != null && lettersKeyboard != null && numbersKeyboard != null && iconKeyboardChanger != null) {
            charButton.setOnClickListener(v -> {
                // The icon shows the layout the button would switch to. It shows numbers while
                // letters are visible, and letters while numbers are visible.
                if (lettersKeyboard.getVisibility() == View.VISIBLE) {
                    // Trocar para números
                    lettersKeyboard.setVisibility(View.GONE);
                    numbersKeyboard.setVisibility(View.VISIBLE);
                    iconKeyboardChanger.setImageResource(R.drawable.numbers_white);
                } else {
                    // Trocar para letras
                    numbersKeyboard.setVisibility(View.GONE);
                    lettersKeyboard.setVisibility(View.VISIBLE);
                    iconKeyboardChanger.setImageResource(R.drawable.abc_white);
                }
            });
        }
        
        // Configura o botão de espaço
        View spaceButton = findViewById(R.id.space_btn);
        if (spaceButton != null && editText != null) {
            spaceButton.setOnClickListener(v -> {
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                String text = editText.getText().toString();
                editText.setText(text.substring(0, start) + " " + text.substring(end));
                editText.setSelection(start + 1);
            });
        }
        
        // Configura o botão de buscar - executa a pesquisa manualmente
        View buscarButton = findViewById(R.id.buscar_btn);
        if (buscarButton != null && editText != null) {
            buscarButton.setOnClickListener(v -> {
                String searchText = editText.getText().toString().trim();
                // The search button skips empty trimmed text but ignores MIN_SEARCH_LENGTH, so one
                // or two characters can be searched from here.
                if (!searchText.isEmpty()) {
                    performSearchImmediate(searchText);
                }
            });
        }
        
        // Configura o teclado numérico também
        View spaceNumbersButton = findViewById(R.id.space_numbers_btn);
        if (spaceNumbersButton != null && editText != null) {
            spaceNumbersButton.setOnClickListener(v -> {
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();
                String text = editText.getText().toString();
                editText.setText(text.substring(0, start) + " " + text.substring(end));
                editText.setSelection(start + 1);
            });
        }
    }
    
    /**
     * Inicializa o componente de resultados da pesquisa
     */
    private void initializeSearchResults() {
        resultsGrid = findViewById(R.id.results_container);
        if (resultsGrid != null) {
            // The grid uses five columns, and results are added in the order searchInDatabase
            // builds them.
            resultsGrid.setNumColumns(5);
            resultsGrid.setFocusable(true);
            resultsGrid.setFocusableInTouchMode(true);
            
            // Inicializa o adapter
            searchAdapter = new SearchResultsAdapter(this);
            searchAdapter.setOnItemClickListener(this);
            resultsGrid.setAdapter(searchAdapter);
        }
    }
    
    /**
     * Executa pesquisa no banco de dados baseado no filtro selecionado
     */
    private java.util.List<SearchResultItem> searchInDatabase(String searchTerm) {
        List<SearchResultItem> results = new ArrayList<>();
        // The term is wrapped as a substring pattern: "abc" becomes "%abc%". Any % or _ inside the
        // term is passed through unescaped into the pattern.
        String searchPattern = "%" + searchTerm + "%";
        
        Log.d(TAG, "Searching for '" + searchTerm + "' with filter: " + searchFilterType);
        
        // Each helper appends into the same list, so results keep this order: live, then VOD, then
        // series for "all". An unknown filter falls back to the same three searches.
        try {
            switch (searchFilterType) {
                case "all":
                    // Pesquisa em todos os tipos
                    searchLiveStreams(searchPattern, results);
                    searchVodStreams(searchPattern, results);
                    searchSeries(searchPattern, results);
                    break;
                    
                case "vod":
                    // Pesquisa apenas em filmes (VOD)
                    searchVodStreams(searchPattern, results);
                    break;
                    
                case "series":
                    // Pesquisa apenas em séries
                    searchSeries(searchPattern, results);
                    break;
                    
                case "kids":
                    // Pesquisa conteúdo infantil (VOD + Series com palavras-chave infantis)
                    searchKidsContent(searchPattern, results);
                    break;
                    
                case "adult":
                    // Pesquisa conteúdo adulto (VOD + Live com palavras-chave adultas)
                    searchAdultContent(searchPattern, results);
                    break;
                    
                default:
                    Log.w(TAG, "Unknown filter type: " + searchFilterType + ", searching all");
                    searchLiveStreams(searchPattern, results);
                    searchVodStreams(searchPattern, results);
                    searchSeries(searchPattern, results);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error searching database", e);
        }
        
        Log.d(TAG, "Search completed. Found " + results.size() + " results");
        return results;
    }
    
    /**
     * Pesquisa canais ao vivo
     */
    private void searchLiveStreams(String searchPattern, List<SearchResultItem> results) {
        try {
            List<LiveStream> liveStreams = database.liveStreamDao().searchByName(searchPattern);
            for (LiveStream stream : liveStreams) {
                results.add(new SearchResultItem(stream));
            }
            Log.d(TAG, "Found " + liveStreams.size() + " live streams");
        } catch (Exception e) {
            Log.e(TAG, "Error searching live streams", e);
        }
    }
    
    /**
     * Pesquisa filmes (VOD)
     */
    private void searchVodStreams(String searchPattern, List<SearchResultItem> results) {
        try {
            List<VodStream> vodStreams = database.vodStreamDao().searchByName(searchPattern);
            for (VodStream stream : vodStreams) {
                results.add(new SearchResultItem(stream));
            }
            Log.d(TAG, "Found " + vodStreams.size() + " VOD streams");
        } catch (Exception e) {
            Log.e(TAG, "Error searching VOD streams", e);
        }
    }
    
    /**
     * Pesquisa séries
     */
    private void searchSeries(String searchPattern, List<SearchResultItem> results) {
        try {
            List<Series> series = database.seriesDao().searchByName(searchPattern);
            for (Series s : series) {
                results.add(new SearchResultItem(s));
            }
            Log.d(TAG, "Found " + series.size() + " series");
        } catch (Exception e) {
            Log.e(TAG, "Error searching series", e);
        }
    }
    
    /**
     * Pesquisa conteúdo infantil (VOD + Series com filtro)
     */
    private void searchKidsContent(String searchPattern, List<SearchResultItem> results) {
        // VOD and series are both searched by name, then filtered in memory. A result must carry a
        // kids keyword and no adult term, so the query returns a superset of what is shown.
        try {
            // Pesquisa VOD com filtro infantil
            List<VodStream> vodStreams = database.vodStreamDao().searchByName(searchPattern);
            int vodCount = 0;
            for (VodStream stream : vodStreams) {
                // Filtra conteúdo infantil por palavras-chave
                if (isKidsVodContent(stream)) {
                    results.add(new SearchResultItem(stream));
                    vodCount++;
                }
            }
            
            // Pesquisa Series com filtro infantil
            List<Series> series = database.seriesDao().searchByName(searchPattern);
            int seriesCount = 0;
            for (Series s : series) {
                // Filtra conteúdo infantil por palavras-chave
                if (isKidsSeriesContent(s)) {
                    results.add(new SearchResultItem(s));
                    seriesCount++;
                }
            }
            
            Log.d(TAG, "Found kids content: " + vodCount + " VOD + " + seriesCount + " series");
        } catch (Exception e) {
            Log.e(TAG, "Error searching kids content", e);
        }
    }
    
    /**
     * Pesquisa conteúdo adulto (VOD + Live com filtro)
     */
    private void searchAdultContent(String searchPattern, List<SearchResultItem> results) {
        // Adult results are VOD and live only. Series are never searched under this filter.
        try {
            // Pesquisa VOD com filtro adulto
            List<VodStream> vodStreams = database.vodStreamDao().searchByName(searchPattern);
            for (VodStream stream : vodStreams) {
                // Filtra conteúdo adulto por palavras-chave
                if (isAdultVodContent(stream)) {
                    results.add(new SearchResultItem(stream));
                }
            }
            
            // Pesquisa Live com filtro adulto
            List<LiveStream> liveStreams = database.liveStreamDao().searchByName(searchPattern);
            for (LiveStream stream : liveStreams) {
                // Filtra conteúdo adulto por palavras-chave
                if (isAdultLiveContent(stream)) {
                    results.add(new SearchResultItem(stream));
                }
            }
            
            // Unlike the kids branch, no counts are kept here, so this log line reports no
            // numbers.
            Log.d(TAG, "Found adult content: filtered VOD + Live streams");
        } catch (Exception e) {
            Log.e(TAG, "Error searching adult content", e);
        }
    }
    
    /**
     * Verifica se um VOD stream é conteúdo infantil
     */
    private boolean isKidsVodContent(VodStream vodStream) {
        if (vodStream == null || vodStream.getName() == null) {
            return false;
        }
        // Lower-casing before matching makes keyword tests case-insensitive. Matching is by
        // substring, so a keyword hidden inside a longer word also counts.
        String name = vodStream.getName().toLowerCase();
        String[] kidsKeywords = {"desenho", "anime", "animé", "animacao", "animação", "criança",
                                "crianca", "infantil", "infantis", "kids"};
        
        // Primeiro verifica se tem palavras-chave infantis
        boolean hasKidsKeyword = false;
        for (String keyword : kidsKeywords) {
            if (name.contains(keyword)) {
                hasKidsKeyword = true;
                break;
            }
        }
        
        // A kids keyword is required before the adult check runs. A name with both, for instance
        // "anime" and "adult", is rejected.
        if (!hasKidsKeyword) {
            return false;
        }
        
        // Se tem palavra-chave infantil, verifica se não tem termos adultos (anti-pornô)
        return !containsAdultTerms(name);
    }
    
    /**
     * Verifica se uma série é conteúdo infantil
     */
    private boolean isKidsSeriesContent(Series series) {
        if (series == null || series.getName() == null) {
            return false;
        }
        String name = series.getName().toLowerCase();
        String[] kidsKeywords = {"desenho", "anime", "animé", "animacao", "animação", "criança",
                                "crianca", "infantil", "infantis", "kids"};
        
        // Primeiro verifica se tem palavras-chave infantis
        boolean hasKidsKeyword = false;
        for (String keyword : kidsKeywords) {
            if (name.contains(keyword)) {
                hasKidsKeyword = true;
                break;
            }
        }
        
        if (!hasKidsKeyword) {
            return false;
        }
        
        // Se tem palavra-chave infantil, verifica se não tem termos adultos (anti-pornô)
        return !containsAdultTerms(name);
    }
    
    /**
     * Verifica se um VOD stream é conteúdo adulto
     */
    private boolean isAdultVodContent(VodStream vodStream) {
        // Only the name decides the result. A null name means not adult, even when the object
        // itself is present.
        if (vodStream == null) {
            return false;
        }
        
        // Usa apenas filtro por palavras-chave no título
        vodStream.getCategoryId();
        String name = vodStream.getName();
        
        // Filtra por palavras-chave no título
        if (name != null && containsAdultTerms(name.toLowerCase())) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Verifica se um Live stream é conteúdo adulto
     */
    private boolean isAdultLiveContent(LiveStream liveStream) {
        if (liveStream == null) {
            return false;
        }
        
        // Usa apenas filtro por palavras-chave no título
        liveStream.getCategoryId();
        String name = liveStream.getName();
        
        // Filtra por palavras-chave no título
        if (name != null && containsAdultTerms(name.toLowerCase())) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Verifica se contém termos relacionados a conteúdo adulto
     */
    private boolean containsAdultTerms(String text) {
        if (text == null) {
            return false;
        }
        
        String[] adultTerms = {
            // Termos explícitos
            "adulto", "adult", "xxx", "+18", "porno", "porn",
            "sexy", "playboy", "gay", "lésbica", "lesbica", 
            "lesbian", "transsexual", "sexual", "sex",
            // Marcas e produtoras conhecidas
            "brasileirinhas", "mofos", "hustler", "brazzers",
            "sex prive", "venus", "sexy hot", "sextreme", "sexprive",
            // Termos específicos
            "anal", "buceta", "erotic"
        };
        
        for (String term : adultTerms) {
            // "anal" must stand as a whole word so that names such as "canal" do not match
            boolean matches = "anal".equals(term)
                    ? text.matches("(?s).*\\banal\\b.*")
                    : text.contains(term);
            if (matches) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public void onItemClick(SearchResultItem item) {
        Intent intent;
        // Each result type opens its own screen, passing only its id, or for live streams also the
        // built URL. A type not listed here opens nothing.
        switch (item.getType()) {
            case LIVE_STREAM:
                LiveStream liveStream = item.asLiveStream();
                
                // Monta a URL do canal ao vivo a partir das configurações
                IptvSettings iptvSettings = new IptvSettings(this);
                String serverUrl = iptvSettings.getServerUrl();
                String username = iptvSettings.getUsername();
                String password = iptvSettings.getPassword();
                
                // The URL has the form server/live/user/password/id.m3u8. A null setting becomes
                // an empty segment, so the URL is still built, for example "/live///42.m3u8" when
                // nothing is set.
                String streamUrl = (serverUrl != null ? serverUrl : "") + "/live/" +
                        (username != null ? username : "") + "/" +
                        (password != null ? password : "") + "/" +
                        liveStream.getStreamId() + ".m3u8";
                
                intent = new Intent(this, TvPlayerActivity.class);
                intent.putExtra("stream_url", streamUrl);
                intent.putExtra("channel_id", liveStream.getStreamId());
                startActivity(intent);
                break;
                
            case VOD_STREAM:
                VodStream vodStream = item.asVodStream();
                intent = new Intent(this, MovieActivityEspecifica.class);
                intent.putExtra("stream_id", vodStream.getStreamId());
                startActivity(intent);
                break;
                
            case SERIES:
                Series series = item.asSeries();
                intent = new Intent(this, SerieActivityEspecifica.class);
                intent.putExtra("series_id", series.getSeriesId());
                startActivity(intent);
                break;
        }
    }
    
    /**
     * Configura pesquisa em tempo real com debouncing para evitar travamentos
     */
    private void setupRealTimeSearch(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Não usado
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancela pesquisa anterior (interrompe threads)
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                cancelCurrentSearch();
                
                String searchText = s.toString().trim();
                
                // Trimmed text shorter than 3 characters clears the grid and schedules nothing.
                // "ab " trims to "ab" and clears; "abc" schedules a search.
                if (searchText.length() < MIN_SEARCH_LENGTH) {
                    // Limpa resultados se texto muito curto
                    searchAdapter.clearResults();
                    updateSearchTermDisplay("");
                    return;
                }
                
                // Agenda nova pesquisa com delay (debouncing)
                searchRunnable = () -> performSearchDebounced(searchText);
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Não usado
            }
        });
    }
    
    /**
     * Cancela a thread de pesquisa atual
     */
    private void cancelCurrentSearch() {
        // The thread is interrupted only if it is still alive. The reference is dropped in that
        // case alone, and isSearching is reset in every case.
        if (currentSearchThread != null && currentSearchThread.isAlive()) {
            currentSearchThread.interrupt();
            currentSearchThread = null;
        }
        isSearching = false;
    }
    
    /**
     * Executa pesquisa com debouncing (executa pesquisa após delay)
     */
    private void performSearchDebounced(String searchText) {
        performSearch(searchText, false);
    }
    
    /**
     * Executa pesquisa imediata (para botão buscar)
     */
    private void performSearchImmediate(String searchText) {
        // Cancela qualquer pesquisa pendente com debouncing
        if (searchRunnable != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
        performSearch(searchText, true); // Move foco para resultados
    }
    
    /**
     * Executa a pesquisa em thread separada para não travar a UI
     */
    private void performSearch(String searchText, boolean moveFocusToResults) {
        // While a search is in flight, a new request is dropped rather than queued. The flag is
        // cleared only by the posted result or error runnable, or by cancelCurrentSearch, which
        // onTextChanged calls on every edit.
        if (isSearching) {
            return; // Evita múltiplas pesquisas simultâneas
        }
        
        // The flag is set before cancelCurrentSearch runs below, and that call sets it back to
        // false. Reordering these steps changes which later calls the guard above lets through.
        isSearching = true;
        updateSearchTermDisplay(searchText);
        
        // Limpa resultados anteriores
        searchAdapter.clearResults();
        
        // Cancela thread anterior se ainda estiver rodando
        cancelCurrentSearch();
        
        // The database is queried off the main thread. Results and the isSearching reset are
        // posted back through searchHandler, which is bound to the main looper, so adapter and
        // view changes happen on the UI thread.
        currentSearchThread = new Thread(() -> {
            try {
                // Executa pesquisa no banco de dados
                List<SearchResultItem> results = searchInDatabase(searchText);
                
                // Verifica se a thread foi interrompida
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                
                // Atualiza UI na thread principal
                searchHandler.post(() -> {
                    // This runnable runs on the main looper, so the interrupt flag read here is
                    // the main thread's and not the worker's.
                    if (!Thread.currentThread().isInterrupted()) {
                        searchAdapter.updateResults(results);
                        isSearching = false;
                        
                        // Move foco para resultados apenas se solicitado (botão buscar) e há resultados
                        if (moveFocusToResults && !results.isEmpty() && resultsGrid != null) {
                            // Focus moves in a second post, after the adapter has taken the new
                            // results, so position 0 exists when it is selected.
                            resultsGrid.post(() -> {
                                resultsGrid.requestFocus();
                                resultsGrid.setSelectedPosition(0);
                            });
                        }
                    }
                });
                
            } catch (Exception e) {
                // Any failure still posts the flag reset. Without it the guard above would block
                // every later search until the next text change.
                searchHandler.post(() -> {
                    isSearching = false;
                });
            }
        });
        
        currentSearchThread.start();
    }
    
    /**
     * Atualiza o display do termo de pesquisa baseado no filtro
     */
    private void updateSearchTermDisplay(String searchTerm) {
        // An empty term shows a prompt, named with the filter unless the filter is "all". A
        // non-empty term is shown in quotes with the filter name.
        TextView searchTermTextView = findViewById(R.id.textView12);
        if (searchTermTextView != null) {
            if (searchTerm.isEmpty()) {
                if ("all".equals(searchFilterType)) {
                    searchTermTextView.setText("\"Digite para pesquisar\"");
                } else {
                    String filterName = getFilterDisplayName(searchFilterType);
                    searchTermTextView.setText("\"Digite para pesquisar em " + filterName + "\"");
                }
            } else {
                if ("all".equals(searchFilterType)) {
                    searchTermTextView.setText("\"" + searchTerm + "\"");
                } else {
                    String filterName = getFilterDisplayName(searchFilterType);
                    searchTermTextView.setText("\"" + searchTerm + "\" em " + filterName);
                }
            }
        }
    }
    
    /**
     * Converte o tipo de filtro em nome para exibição
     */
    private String getFilterDisplayName(String filterType) {
        switch (filterType) {
            case "vod": return "Filmes";
            case "series": return "Séries";
            case "kids": return "Kids";
            case "adult": return "Adulto";
            case "all": return "Todos";
            default: return "Todos";
        }
    }
    
    @Override
    protected void onDestroy() {
        // Both the running thread and any pending delayed search are cancelled, so no result is
        // posted to this screen after it is destroyed.
        super.onDestroy();
        
        // Limpa recursos ao destruir a activity
        cancelCurrentSearch();
        
        if (searchHandler != null && searchRunnable != null) {
            searchHandler.removeCallbacks(searchRunnable);
        }
    }
}
