package com.example.unitv.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.unitv.R;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.explorar.ExplorarFragment;
import com.example.unitv.ui.highlights.HighlightsFragment;
import com.example.unitv.ui.home.HomeFragment;
import com.example.unitv.ui.jogos.JogosFragment;
import com.example.unitv.ui.kids.KidsFragment;
import com.example.unitv.ui.movies.MoviesFragment;
import com.example.unitv.ui.movies.VodTodosActivity;
import com.example.unitv.ui.series.SeriesFragment;
import com.example.unitv.util.FirebaseManager;
import com.example.unitv.util.NativeSecurityManager;
import com.example.unitv.util.ParentalControlManager;
import com.example.unitv.util.SecurityTestActivity;
import com.example.unitv.util.UpdateManager;

public class MainActivity extends BaseActivity implements MainActivityCallbacks {

    private static final String TAG = "MainActivity";
    private TextView btnSimModalParental;
    private TextView btnNaoModalParental;
    private EditText editTextText2, editTextText3, editTextText4, editTextText5;
    private TextView textView30;
    private View modalParental;
    private ParentalControlManager parentalControlManager;

    private WiFiIndicatorManager wifiIndicatorManager;
    private UpdateManager updateManager;

    // Ordem dos menus e índice da última seleção
    private final int[] menuOrder = {
            R.id.menu_destaques,
            R.id.menu_filmes,
            R.id.menu_series,
            R.id.menu_kids,
            R.id.menu_tv,
            R.id.menu_jogos,
            R.id.menu_explorar
    };
    private int lastMenuIndex = 0;
    // Menu activation (forced active item independent of current focus)
    private int activeMenuIndex = 4; // default to TV menu
    private int currentActiveMenuId = R.id.menu_tv;

    // Variáveis para controle de double back press
    private boolean backPressedOnce = false;
    private Handler backPressHandler = new Handler();
    private final Runnable resetBackPressed = new Runnable() {
        @Override
        public void run() {
            backPressedOnce = false;
        }
    };

    // Implementação da interface MainActivityCallbacks
    @Override
    public void onGoToMenu(String menuTarget) {
        // Only the "tv" target is handled. Any other value is ignored, and a null value would
        // throw in the string switch.
        switch (menuTarget) {
            case "tv":
                focusActiveMenu();
                break;
        }
    }

    @Override
    public void focusMenuFromFragment(String fragmentType, String menuTarget) {
        // Implementação do método para compatibilidade com fragments existentes
        Log.d(TAG, "focusMenuFromFragment called: " + fragmentType + " - " + menuTarget);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        setContentView(R.layout.activity_main);

        // Inicializa monitor de Wi-Fi
        inicializarWiFiIndicator();

        // Log screen view for analytics
        FirebaseManager.logScreenView("MainActivity", "MainActivity");

        // Fragmento inicial
        if (savedInstanceState == null) {
            showFragment(new HomeFragment(this), 0);
        }

        // Preload home content cache for fast navigation
        preloadHomeContentCache();

        // Initialize parental control system
        initializeParentalControl();

        // Initialize update manager
        initializeUpdateManager();

        // Initialize native security manager
        initializeNativeSecurityManager();

        // Menu Y navegação por foco (com animação)
        View menuDestaques = findViewById(R.id.menu_destaques);
        if (menuDestaques != null) {
            menuDestaques.setOnClickListener(v -> showFragment(new HighlightsFragment(), 0));
            // The same fragment instance is reused on every focus of this item, while a click
            // always builds a fresh one. Both paths go through showFragment, which skips the
            // replace when a fragment of the same class is already shown.
            setMenuFocusListener(menuDestaques, 0, new HighlightsFragment());
        }
        View menuFilmes = findViewById(R.id.menu_filmes);
        if (menuFilmes != null) {
            menuFilmes.setOnClickListener(v -> showFragment(new MoviesFragment(), 0));
            setMenuFocusListener(menuFilmes, 1, new MoviesFragment());
        }
        View menuSeries = findViewById(R.id.menu_series);
        if (menuSeries != null) {
            menuSeries.setOnClickListener(v -> showFragment(new SeriesFragment(), 0));
            setMenuFocusListener(menuSeries, 2, new SeriesFragment());
        }
        View menuKids = findViewById(R.id.menu_kids);
        if (menuKids != null) {
            menuKids.setOnClickListener(v -> showFragment(new KidsFragment(), 0));
            setMenuFocusListener(menuKids, 3, new KidsFragment());
        }
        View menuJogos = findViewById(R.id.menu_jogos);
        if (menuJogos != null) {
            menuJogos.setOnClickListener(v -> showFragment(new JogosFragment(), 0));
            setMenuFocusListener(menuJogos, 5, new JogosFragment());
        }
        View menuExplorar = findViewById(R.id.menu_explorar);
        if (menuExplorar != null) {
            menuExplorar.setOnClickListener(v -> showFragment(new ExplorarFragment(), 0));
            setMenuFocusListener(menuExplorar, 6, new ExplorarFragment());
        }
        View menuTV = findViewById(R.id.menu_tv);
        if (menuTV != null) {
            // A click on TV never replaces the fragment. Home is shown only through the focus
            // listener below, so the playing state of an already visible Home is kept.
            menuTV.setOnClickListener(v -> {
                // Verifica se o HomeFragment está visível
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (current instanceof HomeFragment) {
                    // Se já estiver no HomeFragment, não recarrega para preservar o estado
                }
            });
            // This HomeFragment instance is created once when the activity is set up and reused
            // each time the TV item gains focus, so it may be re-added after having been replaced
            // earlier.
            setMenuFocusListener(menuTV, 4, new HomeFragment(this));

            // Adiciona navegação para baixo quando o foco estiver no menu_tv
            menuTV.setOnKeyListener((v, keyCode, event) -> {
                // Only key-down is consumed. Key-up and any other key fall through so default
                // focus search still works.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                    if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Tenta focar no primeiro item da lista de canais
                        Fragment currentFragment = getSupportFragmentManager()
                                .findFragmentById(R.id.fragmentContainer);
                        // DPAD_DOWN is consumed only when Home is showing. On other screens it
                        // returns false and the normal focus search picks the next view.
                        if (currentFragment instanceof HomeFragment) {
                            ((HomeFragment) currentFragment).focusOnChannelList();
                            return true;
                        }
                    }
                }
                return false;
            });
        }

        // Define focus padrão no menu central (TV) na inicialização e destaca visualmente
        setActiveMenu(4);
        setupHeaderIconsNavigation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
    }

    // Configura foco, destaque e animação horizontal
    private void setMenuFocusListener(View menuView, int index, Fragment fragment) {
        menuView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Direction is the signed distance from the previously focused menu index, so
                // moving from TV (4) to Filmes (1) gives -3 and slides left, while Jogos (5) to
                // Explorar (6) gives +1 and slides right. lastMenuIndex starts at 0, so the first
                // focus after launch is measured against Destaques.
                int direction = index - lastMenuIndex;
                showFragment(fragment, direction);
                lastMenuIndex = index;
                // On any explicit menu focus, set the selected/active menu (this updates UI)
                setActiveMenu(index);
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                }
            } else {
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
            }
        });
    }

    /**
     * Define o menu ativo (padrão) por índice, independente do foco.
     * Atualiza o state 'selected' nos TextViews e aplica cores baseadas no estado selecionado.
     */
    private void setActiveMenu(int index) {
        // The index is stored before the range check below. Only currentActiveMenuId is guarded,
        // and the selected state simply matches no item when the index is out of range.
        activeMenuIndex = index;
        for (int i = 0; i < menuOrder.length; i++) {
            View v = findViewById(menuOrder[i]);
            if (v != null) {
                v.setSelected(i == index);
            }
        }
        if (index >= 0 && index < menuOrder.length) {
            currentActiveMenuId = menuOrder[index];
        }
        // Update text colors immediately to reflect active selection
        updateMenuColors();
    }

    /**
     * Atualiza as cores do texto do menu baseadas no estado atual (ativo/inativo)
     */
    private void updateMenuColors() {
        // This list must stay in the same order as menuOrder. The comparison uses menuOrder's
        // entry for the active index, not the position in this array.
        int[] menuIds = {
                R.id.menu_destaques,
                R.id.menu_filmes,
                R.id.menu_series,
                R.id.menu_kids,
                R.id.menu_tv,
                R.id.menu_jogos,
                R.id.menu_explorar
        };
        
        int selectedColor = getResources().getColor(R.color.menu_selected_color);
        int inactiveColor = getResources().getColor(R.color.white);
        
        for (int i = 0; i < menuIds.length; i++) {
            View menuView = findViewById(menuIds[i]);
            if (menuView instanceof TextView) {
                TextView textView = (TextView) menuView;
                
                // Colors are chosen by comparing ids through menuOrder[activeMenuIndex], so
                // activeMenuIndex must be between 0 and 6 here. setActiveMenu stores an
                // out-of-range index before checking it, and that index would throw at this line.
                if (menuOrder[activeMenuIndex] == menuIds[i]) {
                    // Menu ativo - usar cor personalizada selecionado
                    textView.setTextColor(selectedColor);
                } else {
                    // Menu inativo - usar cor padrão branca
                    textView.setTextColor(inactiveColor);
                }
            }
        }
    }

    /**
     * Dá foco de volta ao menu lateral, no ítem ativo.
     */
    private void focusActiveMenu() {
        // Special-case: if current container shows HomeFragment, focus the TV menu view
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // While the Home screen is shown, focus always goes to the TV item, even when the stored
        // active index points elsewhere.
        if (current instanceof HomeFragment) {
            View tv = findViewById(R.id.menu_tv);
            if (tv != null) tv.requestFocus();
            return;
        }

        if (activeMenuIndex >= 0 && activeMenuIndex < menuOrder.length) {
            View v = findViewById(menuOrder[activeMenuIndex]);
            if (v != null) {
                v.requestFocus();
            }
        }
    }

    /**
     * Configura navegação por teclado dos ícones no header.
     * - DOWN volta para o active menu da sidebar
     */
    private void setupHeaderIconsNavigation() {
        int[] iconIds = {
                R.id.search_icon_home,
                R.id.filter_icon_home,
                R.id.filter_icon_home2,
                R.id.nitification_icon_home,
                R.id.profile_icon_home
        };

        for (int i = 0; i < iconIds.length; i++) {
            View v = findViewById(iconIds[i]);
            if (v == null) continue;
            // Handle DOWN at the icon level to jump back into the sidebar menu
            v.setOnKeyListener((keyView, keyCode, event) -> {
                if (event.getAction() != android.view.KeyEvent.ACTION_DOWN) return false;
                if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                    // call back to the menu to focus the active menu item
                    focusActiveMenu();
                    return true;
                }
                return false;
            });
        }
    }

    // Gerencia transição de fragment com slide horizontal
    private void showFragment(Fragment fragment, int direction) {
        // Check if we're already showing the same type of fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Only the class is compared, not the instance, so showing any fragment of the type
        // already in the container does nothing, not even an analytics log. This also stops focus
        // changes between an item and its own click from stacking duplicate transactions.
        if (currentFragment != null && currentFragment.getClass().equals(fragment.getClass())) {
            Log.d(TAG, "Fragment do mesmo tipo já está visível, não trocando: " + fragment.getClass().getSimpleName());
            return; // Don't replace if it's the same fragment type
        }
        
        // Stop HomeFragment player before transitioning to another fragment
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            Log.d(TAG, "Stopping HomeFragment player before fragment transition");
            homeFragment.forceStopPlayer();
        }
        
        Log.d(TAG, "Trocando fragment de " + (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null") + " para " + fragment.getClass().getSimpleName());
        
        // Log screen view for analytics
        String fragmentName = fragment.getClass().getSimpleName();
        FirebaseManager.logScreenView(fragmentName, fragmentName);
        
        int enter, exit, popEnter, popExit;
        if (direction > 0) {
            enter = R.anim.slide_in_right;
            exit = R.anim.slide_out_left;
            popEnter = R.anim.slide_in_left;
            popExit = R.anim.slide_out_right;
        } else if (direction < 0) {
            enter = R.anim.slide_in_left;
            exit = R.anim.slide_out_right;
            popEnter = R.anim.slide_in_right;
            popExit = R.anim.slide_out_left;
        } else {
            enter = android.R.anim.fade_in;
            exit = android.R.anim.fade_in;
            popEnter = android.R.anim.fade_in;
            popExit = android.R.anim.fade_in;
        }

        // Every switch is pushed onto the back stack, but onBackPressed never pops it. Back goes
        // to the modal, fullscreen and exit logic instead. commitAllowingStateLoss lets a
        // transaction started by a focus change run even after state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // First, check if parental modal is visible and close it
        if (modalParental != null && modalParental.getVisibility() == View.VISIBLE) {
            hideParentalModal();
            return;
        }

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        
        // If HomeFragment is in fullscreen, let it handle the back press
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            if (homeFragment.isFullscreen()) {
                homeFragment.restorePlayerToMini(); // This will handle the fullscreen exit
                return;
            }
        }
        
        // A second back press within 2000 ms of the first ends the whole task. The pending reset
        // is removed so it cannot run after the finish call.
        if (backPressedOnce) {
            // Segunda vez que voltou, finaliza a aplicação completamente
            backPressHandler.removeCallbacks(resetBackPressed);
            
            // Force stop any playing content before exiting
            if (currentFragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) currentFragment;
                Log.d(TAG, "Force stopping all players before app exit");
                homeFragment.forceStopPlayer();
            }
            
            finishAffinity(); // Finaliza todas as activities da aplicação
            return;
        }

        // Primeira vez que voltou
        backPressedOnce = true;
        Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

        // Reseta o flag após 2 segundos
        backPressHandler.postDelayed(resetBackPressed, 2000);
    }

    private void inicializarWiFiIndicator() {
        ImageView wifiImageView = findViewById(R.id.wifi_indicator);
        if (wifiImageView != null) {
            wifiIndicatorManager = new WiFiIndicatorManager(this, wifiImageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wifiIndicatorManager != null) {
            wifiIndicatorManager.startMonitoring();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: Stopping WiFi monitoring and forcing player stop");
        
        if (wifiIndicatorManager != null) {
            wifiIndicatorManager.stopMonitoring();
        }
        
        // Force stop any video players when activity goes to background
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Playback is stopped whenever the activity leaves the foreground. Only the fragment
        // currently in the container is checked, so a Home instance sitting on the back stack is
        // not touched.
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            homeFragment.forceStopPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: Ensuring all players are stopped");
        
        // Final safety measure - stop any active players
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            homeFragment.forceStopPlayer();
        }
        
        // Clean up home content cache
        try {
            // Repository teardown is wrapped so a failure there is only logged and does not stop
            // the update manager cleanup below.
            HomeContentRepository repo = HomeContentRepository.getInstance(this);
            repo.destroy();
            Log.d(TAG, "Home content cache cleaned up");
        } catch (Exception e) {
            Log.w(TAG, "Could not clean up home content cache", e);
        }
        
        // Clean up update manager
        if (updateManager != null) {
            updateManager.cleanup();
            updateManager = null;
            Log.d(TAG, "UpdateManager cleaned up");
        }
    }

    /**
     * Preload home content cache for fast navigation
     * This loads channels FIRST, then the remaining content
     */
    private void preloadHomeContentCache() {
        Log.d(TAG, "Starting PRIORITY home content cache preload (channels first)");
        HomeContentRepository repo = HomeContentRepository.getInstance(this);
        
        // Priority 1: Load channels immediately
        repo.preloadChannelsOnly();
        
        // Priority 2: Load remaining content after a brief delay
        new Handler().postDelayed(() -> {
            repo.preloadRemainingContent();
            Log.d(TAG, "Scheduled remaining content preload after channels");
        }, 800); // 800ms delay to prioritize channel loading
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Let HomeFragment handle DPAD_UP first
        if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (currentFragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) currentFragment;
                if (homeFragment.handleUpKeyPressed()) {
                    return true;
                }
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    private void initializeUpdateManager() {
        try {
            updateManager = new UpdateManager(this);
            
            // Verifica atualizações após um pequeno delay
            new Handler().postDelayed(() -> {
                if (updateManager != null) {
                    updateManager.checkForUpdates();
                    Log.d(TAG, "Verificação de atualizações iniciada");
                }
            }, 3000); // Aguarda 3 segundos após a inicialização
            
        } catch (Exception e) {
            Log.e(TAG, "Erro ao inicializar UpdateManager", e);
        }
    }
    
    private void initializeParentalControl() {
        parentalControlManager = new ParentalControlManager(this);
        
        // Initialize modal views
        modalParental = findViewById(R.id.modal_parental);
        textView30 = findViewById(R.id.textView30);
        editTextText3 = findViewById(R.id.editTextText3); // First digit
        editTextText4 = findViewById(R.id.editTextText4); // Second digit
        editTextText5 = findViewById(R.id.editTextText5); // Third digit
        editTextText2 = findViewById(R.id.editTextText2); // Fourth digit
        btnSimModalParental = findViewById(R.id.btn_sim_modal_parental);
        btnNaoModalParental = findViewById(R.id.btn_nao_modal_parental);
        
        // Initially hide the parental modal
        if (modalParental != null) {
            modalParental.setVisibility(View.GONE);
        }
        
        // Setup modal button listeners
        if (btnSimModalParental != null) {
            btnSimModalParental.setOnClickListener(v -> handlePinConfirmation());
            btnSimModalParental.setFocusable(true);
        }
        
        if (btnNaoModalParental != null) {
            btnNaoModalParental.setOnClickListener(v -> hideParentalModal());
            btnNaoModalParental.setFocusable(true);
        }
        
        // Setup PIN input watchers for auto-focus
        setupPinEditTexts();
    }
    
    private void setupPinEditTexts() {
        // The PIN digit order is editTextText3, 4, 5, then 2. getPinFromEditTexts and
        // focusFirstEmptyField use the same order, so all three must change together.
        EditText[] pinFields = {editTextText3, editTextText4, editTextText5, editTextText2};
        
        for (int i = 0; i < pinFields.length; i++) {
            final int currentIndex = i;
            final EditText currentEditText = pinFields[i];
            
            if (currentEditText != null) {
                currentEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing into a filled field sets the text back to its first character.
                        // That setText fires this watcher again with length 1, which then moves
                        // focus forward as a normal entry would.
                        if (s.length() > 1) {
                            // Only take first character
                            currentEditText.setText(s.toString().substring(0, 1));
                            currentEditText.setSelection(1);
                        } else if (s.length() == 1) {
                            // Move to next field
                            if (currentIndex < pinFields.length - 1) {
                                pinFields[currentIndex + 1].requestFocus();
                            } else {
                                // Last field filled, check if all fields are complete
                                if (getPinFromEditTexts().length() == 4) {
                                    // Auto-trigger PIN confirmation when all 4 fields are filled
                                    new Handler().postDelayed(() -> handlePinConfirmation(), 300);
                                }
                            }
                        }
                    }
                    
                    @Override
                    public void afterTextChanged(Editable s) {}
                });
                
                // Handle backspace to move to previous field
                currentEditText.setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                        if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                            // Backspace in an empty field moves to the previous field and clears
                            // it. The first field has no previous one, so its key falls through to
                            // default deletion.
                            if (currentEditText.getText().toString().isEmpty() && currentIndex > 0) {
                                pinFields[currentIndex - 1].requestFocus();
                                // Clearing this field fires its watcher with length 0, which takes
                                // no action, so focus stays on it.
                                pinFields[currentIndex - 1].setText("");
                                return true;
                            }
                        }
                    }
                    return false;
                });
            }
        }
    }
    
    // Public method to show parental modal
    public void showParentalModal() {
        if (modalParental == null) {
            Log.e(TAG, "Modal parental not found");
            return;
        }
        
        // Every open resets the two-step setup state, so a half-finished PIN setup from an earlier
        // open is never carried over.
        isEnteringPin = true;
        firstPin = "";
        isConfirmingPin = false;
        
        // Clear all PIN fields
        clearPinEditTexts();
        
        // The prompt depends on whether a PIN is stored: "Senha:" asks for an existing PIN, while
        // the other text starts setup mode.
        if (parentalControlManager.hasParentalPin()) {
            // PIN exists - normal mode
            textView30.setText("Senha:");
            textView30.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            // No PIN exists - setup mode
            textView30.setText("Cadastre um PIN de acesso adulto:");
            textView30.setTextColor(getResources().getColor(android.R.color.white));
        }
        
        modalParental.setVisibility(View.VISIBLE);
        modalParental.bringToFront();
        
        // Focus on first PIN field
        if (editTextText3 != null) {
            editTextText3.requestFocus();
        }
    }
    
    private void hideParentalModal() {
        if (modalParental != null) {
            modalParental.setVisibility(View.GONE);
        }
        isEnteringPin = false;
        isConfirmingPin = false;
        firstPin = "";
        clearPinEditTexts();
    }
    
    // Clears all PIN EditTexts
    private void clearPinEditTexts() {
        if (editTextText3 != null) editTextText3.setText("");
        if (editTextText4 != null) editTextText4.setText("");
        if (editTextText5 != null) editTextText5.setText("");
        if (editTextText2 != null) editTextText2.setText("");
    }
    
    // Gets the PIN from all EditTexts
    private String getPinFromEditTexts() {
        StringBuilder pin = new StringBuilder();
        if (editTextText3 != null) pin.append(editTextText3.getText().toString());
        if (editTextText4 != null) pin.append(editTextText4.getText().toString());
        if (editTextText5 != null) pin.append(editTextText5.getText().toString());
        if (editTextText2 != null) pin.append(editTextText2.getText().toString());
        return pin.toString();
    }
    
    private void handlePinConfirmation() {
        // Get PIN from all EditTexts
        String pin = getPinFromEditTexts();
        
        // Anything shorter than four digits, such as a button press with empty fields, only moves
        // focus to the first empty field, in PIN field order.
        if (pin.length() != 4) {
            focusFirstEmptyField();
            return;
        }
        
        // With a stored PIN, one correct entry opens the content. A wrong entry clears the fields
        // and shows an error with no attempt limit.
        if (parentalControlManager.hasParentalPin()) {
            // Mode 2: PIN exists, validate it (normal mode)
            if (parentalControlManager.validatePin(pin)) {
                // Correct PIN, open adult content
                hideParentalModal();
                openAdultContent();
            } else {
                showPinError();
            }
        } else {
            // Setup mode - enforce confirmation of PIN
            if (!isConfirmingPin) {
                // First entry - ask for confirmation
                firstPin = pin;
                isConfirmingPin = true;
                textView30.setText("Repita o PIN:");
                textView30.setTextColor(getResources().getColor(android.R.color.white));
                clearPinEditTexts(); // Clear fields for confirmation
                
                // Focus on first PIN field for confirmation
                if (editTextText3 != null) {
                    editTextText3.requestFocus();
                }
            } else {
                // Second entry - validate confirmation
                if (firstPin.equals(pin)) {
                    // PINs match, save them
                    parentalControlManager.saveParentalPin(pin);
                    hideParentalModal();
                    openAdultContent();
                } else {
                    // PINs don't match, restart process
                    firstPin = "";
                    isConfirmingPin = false;
                    textView30.setText("PINs não coincidem. Cadastre um PIN de acesso adulto:");
                    textView30.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    clearPinEditTexts();
                    
                    // Focus on first PIN field
                    if (editTextText3 != null) {
                        editTextText3.requestFocus();
                    }
                }
            }
        }
    }
    
    private void showPinError() {
        textView30.setText("Senha incorreta:");
        textView30.setTextColor(getResources().getColor(android.R.color.holo_red_light));
        clearPinEditTexts();
        
        // Focus on first PIN field
        if (editTextText3 != null) {
            editTextText3.requestFocus();
        }
    }
    
    private void focusFirstEmptyField() {
        EditText[] pinFields = {editTextText3, editTextText4, editTextText5, editTextText2};
        for (EditText field : pinFields) {
            if (field != null && field.getText().toString().isEmpty()) {
                field.requestFocus();
                break;
            }
        }
    }
    
    private void openAdultContent() {
        // Start VodTodosActivity with adult content
        Intent intent = new Intent(this, VodTodosActivity.class);
        // VodTodosActivity is given the content type "adult" through this extra.
        intent.putExtra("content_type", "adult");
        startActivity(intent);
    }
    
    // Variables for PIN entry state
    private String firstPin = "";
    private boolean isConfirmingPin = false;
    private boolean isEnteringPin = false;
    
    /**
     * Inicializa o sistema de segurança nativo e executa um teste rápido
     */
    private void initializeNativeSecurityManager() {
        try {
            // Inicializa o singleton
            NativeSecurityManager nativeManager = NativeSecurityManager.getInstance();
            
            Log.i(TAG, "Sistema de segurança nativo inicializado. Biblioteca carregada: " + 
                  nativeManager.isNativeLibraryLoaded());
            
            // Executa teste após 2 segundos
            new Handler().postDelayed(() -> {
                if (nativeManager.isNativeLibraryLoaded()) {
                    SecurityTestActivity.runQuickTest(this);
                } else {
                    Log.w(TAG, "Biblioteca nativa não carregada, usando métodos fallback");
                }
            }, 2000);
            
        } catch (Exception e) {
            Log.e(TAG, "Erro ao inicializar NativeSecurityManager", e);
        }
    }
}
