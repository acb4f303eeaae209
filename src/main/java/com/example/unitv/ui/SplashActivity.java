package com.example.unitv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.unitv.R;
import com.example.unitv.auth.AuthenticationCallback;
import com.example.unitv.auth.UnifiedAuthenticationManager;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.UserInfo;
import com.example.unitv.util.IptvSettings;

/**
 * SplashActivity usando o UnifiedAuthenticationManager para autenticação
 * e sincronização inicial dos dados.
 */
public class SplashActivity extends BaseActivity {
    
    // Authentication UI components
    private LinearLayout authenticationPanel;
    /**
     * Only one of these four rows is expected to be visible at a time in practice;
     * configureAuthenticationUI shows only username and password, and the navigation helpers all
     * decide order from these rows' visibility.
     */
    private LinearLayout linearLayoutMacAddress;
    private LinearLayout linearLayoutActivationCode;
    private LinearLayout linearLayoutUsername;
    private LinearLayout linearLayoutPassword;
    private EditText etMacAddress;
    private EditText etActivationCode;
    private EditText etUsername;
    private EditText etPassword;
    /**
     * Enter and DPAD_CENTER on this button go through the same key listener as the fields, so they
     * either advance to the next field or submit.
     */
    private View btnAuthenticate;
    // Flag para evitar múltiplas chamadas de startActivity
    private boolean hasStartedMainActivity = false;
    
    // Keyboard navigation - EditText currently receiving input
    private EditText currentFocusedEditText;
    private android.widget.TextView btnAuthenticateText;
    private View btnCancel;
    
    // Modern authentication - para autenticação manual
    private UnifiedAuthenticationManager authManager;
    
    // Sync configuration keys
    private static final String PREF_LAST_SYNC_TIME = "last_sync_time";
    /**
     * 86,400,000 ms; the product fits in int (below 2^31), so the long widening happens safely on
     * assignment.
     */
    private static final long SYNC_INTERVAL_MS = 24 * 60 * 60 * 1000; // 24 hours
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be inflated before initializeViews, since every findViewById call there
        // depends on this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        // Use the standard layout - no need to modify it dynamically
        initializeViews();
        
        // Inicializar UnifiedAuthenticationManager para autenticação manual
        authManager = new UnifiedAuthenticationManager(this);
        
        // Usar a URL da API fornecida pelo código nativo, se disponível
        IptvSettings settings = new IptvSettings(this);
        // When a non-empty URL is provided it overwrites any saved server URL on every launch,
        // before the authentication check runs.
        String apiUrlFromNative = settings.getApiUrlFromNative();
        if (apiUrlFromNative != null && !apiUrlFromNative.isEmpty()) {
            settings.setServerUrl(apiUrlFromNative);
        }
        
        // Sempre configurar UI de autenticação primeiro
        configureAuthenticationUI();
        
        // Setup Android TV keyboard para todos os campos de entrada
        initializeKeyboard();
        
        // Verificar se já está autenticado
        if (authManager.isAuthenticated()) {
            // An existing session skips the panel entirely; proceedWithSync hides it again even
            // though configureAuthenticationUI has already made it visible.
            proceedWithSync();
        } else {
            // Autenticação MAC automática (atualmente desativada)
            performMacAuthentication();
            
            // Mostrar interface de autenticação apenas se necessário
            showAuthenticationIfNeeded();
        }
    }
    
    /**
     * Wires the panel's views and buttons; setupFocusNavigation must run after the EditText
     * lookups because it registers listeners on them.
     */
    private void initializeViews() {
        // Initialize authentication UI components
        authenticationPanel = findViewById(R.id.authentication_panel);
        linearLayoutMacAddress = findViewById(R.id.linear_layout_mac_address);
        linearLayoutActivationCode = findViewById(R.id.linear_layout_activation_code);
        linearLayoutUsername = findViewById(R.id.linear_layout_username);
        linearLayoutPassword = findViewById(R.id.linear_layout_password);
        etMacAddress = findViewById(R.id.et_mac_address);
        etActivationCode = findViewById(R.id.et_activation_code);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        btnAuthenticate = findViewById(R.id.btn_authenticate);
        // This TextView holds the authenticate button label; it is looked up but not otherwise
        // changed here.
        btnAuthenticateText = findViewById(R.id.textView26);
        btnCancel = findViewById(R.id.btn_cancel);
        
        // Habilitar focus navigation inteligente
        setupFocusNavigation();
        
        // Setup do botão autenticar com navegação inteligente
        btnAuthenticate.setOnClickListener(v -> {
            handleAuthenticateButtonClick();
        });
        
        // Setup do botão Cancelar (limpa todos os EditTexts)
        btnCancel.setOnClickListener(v -> {
            clearAllEditTexts();
        });
        
        // Setup do botão backspace
        View backspaceBtn = findViewById(R.id.backspace_btn_splash);
        if (backspaceBtn != null) {
            backspaceBtn.setOnClickListener(v -> handleBackspace());
        }
        
        // Setup do TextView onde a versão do app será exibida
        android.widget.TextView versionTextView = findViewById(R.id.textView17);
        if (versionTextView != null) {
            // getPackageInfo throws NameNotFoundException in theory; on any failure the label
            // falls back to a fixed text so the splash still renders.
            try {
                // Obter versão do app a partir do PackageInfo
                android.content.pm.PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String versionName = packageInfo.versionName;
                versionTextView.setText("v" + versionName);
                Log.d("SplashActivity", "App version set to: v" + versionName);
            } catch (Exception e) {
                // Fallback em caso de erro
                versionTextView.setText("v1.0");
                Log.w("SplashActivity", "Could not get app version", e);
            }
        } else {
            Log.w("SplashActivity", "textView17 not found in layout");
        }
    }
    
    /**
     * Focus listeners are prepared before the on-screen key buttons are wired.
     */
    private void initializeKeyboard() {
        // Configurar focus listeners primeiro
        setupEditTextFocusListeners();
        
        // Configurar todos os botões do teclado da activity/layout
        setupKeyboardButtons();
    }
    
    /**
     * The listener built here is not attached to any field, so currentFocusedEditText changes only
     * through the on-screen keyboard logic and focusNextField.
     */
    private void setupEditTextFocusListeners() {
        // Listener criado mas não registrado nos campos
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            // Any field taking focus would hand focus straight on to the on-screen keyboard,
            // keeping the D-pad on the keys while the field stays the input target.
            if (hasFocus && v instanceof EditText) {
                currentFocusedEditText = (EditText) v;
                Log.d("SplashActivity", "Focus changed to: " + getEditTextName(currentFocusedEditText));
                redirectFocusToKeyboard();
            }
        };
        
        etMacAddress.setShowSoftInputOnFocus(true);
        etActivationCode.setShowSoftInputOnFocus(true);
        etUsername.setShowSoftInputOnFocus(true);
        etPassword.setShowSoftInputOnFocus(true);
    }
    
    /**
     * Redireciona o foco para o teclado customizado quando um campo de texto recebe foco
     */
    private void redirectFocusToKeyboard() {
        // Encontrar o primeiro botão do teclado (geralmente o A)
        View firstKey = findViewById(R.id.a_btn_splash);
        // If the layout has no A key, focus stays where it is and the target field is still set.
        if (firstKey != null) {
            // Usar post para aplicar o foco após o processamento atual da UI
            firstKey.post(() -> {
                firstKey.requestFocus();
                Log.d("SplashActivity", "Focus redirected to keyboard (A button)");
            });
        }
    }
    
    /**
     * Button ids are resolved by name, for example 'Q' gives "q_btn_splash" and 3 gives
     * "three_btn_splash"; a missing id yields 0, findViewById returns null and that key is
     * skipped.
     */
    private void setupKeyboardButtons() {
        // Mapear todos os botões A-Z
        char[] letters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        
        for (char letterChar : letters) {
            String buttonId = letterChar + "_btn_splash";
            // Lower-casing is needed because resource ids are lowercase while the letters array is
            // uppercase.
            int resourceId = getResources().getIdentifier(buttonId.toLowerCase(), "id", getPackageName());
            View button = findViewById(resourceId);
            if (button != null) {
                final String letter = String.valueOf(letterChar);
                button.setOnClickListener(v -> addCharacterToCurrentEditText(letter));
            }
        }
        
        // Mapear todos os botões 0-9
        String[] numberNames = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (int i = 0; i < 10; i++) {
            String buttonId = numberNames[i] + "_btn_splash";
            int resourceId = getResources().getIdentifier(buttonId, "id", getPackageName());
            View button = findViewById(resourceId);
            if (button != null) {
                final String number = String.valueOf(i);
                button.setOnClickListener(v -> addCharacterToCurrentEditText(number));
            }
        }
    }
    
    
    /**
     * Adiciona um caractere ao EditText atualmente focado
     */
    private void addCharacterToCurrentEditText(String character) {
        // Se não há campo focado, tentar focar o primeiro disponível
        if (currentFocusedEditText == null) {
            // With no target field, the first visible row in MAC, code, username, password order
            // becomes the target; if none is visible the key press is dropped.
            focusFirstVisibleEditText();
            if (currentFocusedEditText == null) {
                return;
            }
        }
        
        String currentText = currentFocusedEditText.getText().toString();
        // Every typed character is upper-cased, including in username and password, so credentials
        // can only contain uppercase letters and digits from this keyboard.
        String newText = currentText + character.toUpperCase(); // Converter para maiúscula
        
        // Aplicar formatação especial para MAC Address
        if (currentFocusedEditText == etMacAddress) {
            // MAC input is re-normalised on each key, so at most 12 hex digits are kept and
            // non-hex letters G-Z vanish.
            newText = formatMacAddress(newText);
        }
        
        currentFocusedEditText.setText(newText);
        currentFocusedEditText.setSelection(newText.length());
        
        // Não registrar caracteres digitados na senha
        String loggedCharacter = currentFocusedEditText == etPassword ? "*" : character;
        Log.d("SplashActivity", "Added character '" + loggedCharacter + "' to " + getEditTextName(currentFocusedEditText));
    }
    
    /**
     * Formata o MAC Address com dois pontos a cada 2 caracteres
     * Exemplo: "123456" vira "12:34:56"
     */
    private String formatMacAddress(String text) {
        // Remover tudo que não for hexadecimal (inclusive dois pontos)
        String cleanText = text.replaceAll("[^A-Fa-f0-9]", "").toUpperCase();
        
        // Limitar a 12 caracteres (formato MAC: XX:XX:XX:XX:XX:XX)
        if (cleanText.length() > 12) {
            cleanText = cleanText.substring(0, 12);
        }
        
        // Adicionar dois pontos a cada 2 caracteres
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < cleanText.length(); i++) {
            // Colons go before every even index except 0; "ABCDE" becomes "AB:CD:E", and 12 digits
            // give 17 characters.
            if (i > 0 && i % 2 == 0) {
                formatted.append(":");
            }
            formatted.append(cleanText.charAt(i));
        }
        
        return formatted.toString();
    }
    
    
    
    /**
     * Foca o primeiro EditText visível para receber input
     */
    private void focusFirstVisibleEditText() {
        // Priority follows the on-screen order; the field is only recorded as the target, while
        // focus itself goes to the keyboard.
        if (linearLayoutMacAddress.getVisibility() == View.VISIBLE) {
            currentFocusedEditText = etMacAddress;
        } else if (linearLayoutActivationCode.getVisibility() == View.VISIBLE) {
            currentFocusedEditText = etActivationCode;
        } else if (linearLayoutUsername.getVisibility() == View.VISIBLE) {
            currentFocusedEditText = etUsername;
        } else if (linearLayoutPassword.getVisibility() == View.VISIBLE) {
            currentFocusedEditText = etPassword;
        }
        
        if (currentFocusedEditText != null) {
            redirectFocusToKeyboard();
            Log.d("SplashActivity", "First visible EditText set to: " + getEditTextName(currentFocusedEditText));
        }
    }
    
    /**
     * Verifica se há mais de um EditText visível
     */
    private boolean hasMultipleVisibleEditTexts() {
        // Counts visible rows rather than fields; with the default UI this is 2 (username and
        // password).
        int visibleCount = 0;
        if (linearLayoutMacAddress.getVisibility() == View.VISIBLE) visibleCount++;
        if (linearLayoutActivationCode.getVisibility() == View.VISIBLE) visibleCount++;
        if (linearLayoutUsername.getVisibility() == View.VISIBLE) visibleCount++;
        if (linearLayoutPassword.getVisibility() == View.VISIBLE) visibleCount++;
        return visibleCount > 1;
    }
    
    /**
     * Verifica se o EditText atual é o último visível
     */
    private boolean isLastVisibleEditText(EditText editText) {
        // A null target is never treated as last, so with several fields visible the submit button
        // advances instead of authenticating.
        if (editText == null) return false;
        
        // Se for password e estiver visível, é o último
        if (editText == etPassword && linearLayoutPassword.getVisibility() == View.VISIBLE) {
            return true;
        }
        // Se for username e estiver visível, e password não estiver visível
        if (editText == etUsername && linearLayoutUsername.getVisibility() == View.VISIBLE && 
            linearLayoutPassword.getVisibility() != View.VISIBLE) {
            return true;
        }
        // Se for activation code e estiver visível, e username/password não estiverem visíveis
        if (editText == etActivationCode && linearLayoutActivationCode.getVisibility() == View.VISIBLE && 
            linearLayoutUsername.getVisibility() != View.VISIBLE && linearLayoutPassword.getVisibility() != View.VISIBLE) {
            return true;
        }
        // Se for MAC address e estiver visível, e outros não estiverem visíveis
        if (editText == etMacAddress && linearLayoutMacAddress.getVisibility() == View.VISIBLE && 
            linearLayoutActivationCode.getVisibility() != View.VISIBLE && linearLayoutUsername.getVisibility() != View.VISIBLE && 
            linearLayoutPassword.getVisibility() != View.VISIBLE) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Trata o clique no botão autenticar com navegação inteligente
     */
    private void handleAuthenticateButtonClick() {
        // Navegação inteligente baseada em EditTexts visíveis
        boolean hasMultipleFields = hasMultipleVisibleEditTexts();
        // With username and password visible, the first press from username moves to password and
        // the next press submits.
        boolean isLastField = isLastVisibleEditText(currentFocusedEditText);
        
        if (hasMultipleFields && !isLastField) {
            // Se há múltiplos campos e não é o último, navegar para o próximo
            focusNextField(currentFocusedEditText);
        } else {
            // Se é o último ou único campo, executar autenticação
            performAuthentication();
        }
    }
    
    /**
     * Retorna o nome descritivo do EditText para log
     */
    private String getEditTextName(EditText editText) {
        if (editText == etMacAddress) return "MAC Address";
        if (editText == etActivationCode) return "Activation Code";
        if (editText == etUsername) return "Username";
        if (editText == etPassword) return "Password";
        return "Unknown";
    }
    
    /**
     * Always runs, even for authenticated users, so the panel briefly shows before proceedWithSync
     * hides it.
     */
    private void configureAuthenticationUI() {
        // Mostrar painel de autenticação
        authenticationPanel.setVisibility(View.VISIBLE);
        
        // Mostrar apenas usuário e senha, ocultar MAC address e activation code
        linearLayoutMacAddress.setVisibility(View.GONE);
        linearLayoutActivationCode.setVisibility(View.GONE);
        linearLayoutUsername.setVisibility(View.VISIBLE);
        linearLayoutPassword.setVisibility(View.VISIBLE);
        
        // Aguardar layout completo antes de configurar foco
        authenticationPanel.post(() -> {
            // Posting waits until the visibility changes have been laid out, so focus lands on
            // views that can take it.
            setInitialFocus();
        });
        
        Log.d("SplashActivity", "Authentication UI configured - MAC: hidden, Code: hidden, UserPass: visible");
    }
    
    private void showAuthenticationIfNeeded() {
        // A interface de autenticação só deve aparecer quando necessário
        if (authManager.isAuthenticated()) {
            Log.d("SplashActivity", "Usuário já autenticado, não mostrando painel de autenticação");
            return;
        }
        
        Log.d("SplashActivity", "Showing authentication panel if needed");
        authenticationPanel.setVisibility(View.VISIBLE);
        
        authenticationPanel.post(() -> {
            setInitialFocus();
        });
    }
    
    /**
     * Autenticação MAC automática - desativada, apenas registra no log
     */
    private void performMacAuthentication() {
        // Intentionally a no-op; the manual panel is always the path for unauthenticated users.
        Log.d("SplashActivity", "Pulando autenticação MAC - não habilitada");
    }
    
    /**
     * Mostra interface manual de autenticação (fallback)
     */
    /* package */final void showManualAuthentication() {
        // Called from AuthFallbackCallback when automatic authentication fails or is rejected.
        Log.d("SplashActivity", "Showing manual authentication panel");
        authenticationPanel.setVisibility(View.VISIBLE);
        authenticationPanel.post(() -> setInitialFocus());
    }
    
    private void performAuthentication() {
        // Input is trimmed, so leading and trailing spaces never reach the server, and a
        // whitespace-only field counts as empty.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        
        // Both fields are required; nothing is sent and a toast is shown if either is blank.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Autenticação via middleware
            authenticateWithUserPassMiddleware(username, password);
        } else {
            Toast.makeText(this, "Por favor, preencha os campos de login", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void authenticateWithCustomMac(String macAddress) {
        // Each of these reads the native API URL rather than the saved server URL.
        String baseUrl = new IptvSettings(this).getApiUrlFromNative();
        authManager.authenticateCustomMac(baseUrl, macAddress, createAuthCallback());
    }
    
    private void authenticateWithMobile(String activationCode) {
        String baseUrl = new IptvSettings(this).getApiUrlFromNative();
        authManager.authenticateMobile(baseUrl, activationCode, createAuthCallback());
    }
    
    private void authenticateWithCode(String activationCode) {
        String baseUrl = new IptvSettings(this).getApiUrlFromNative();
        authManager.authenticateCode(baseUrl, activationCode, createAuthCallback());
    }
    
    private void authenticateWithUserPassMiddleware(String username, String password) {
        String baseUrl = new IptvSettings(this).getApiUrlFromNative();
        authManager.authenticateUserPassMiddleware(baseUrl, username, password, createAuthCallback());
    }
    
    private void authenticateWithUserPassXtream(String username, String password) {
        // Método alternativo usando autenticação direta Xtream
        String baseUrl = new IptvSettings(this).getApiUrlFromNative();
        authManager.authenticateUserPassXtream(baseUrl, username, password, new AuthenticationCallback() {
            @Override
            public void onXtreamSuccess(UserInfo userInfo) {
                runOnUiThread(() -> {
                    // A null password inside the returned user info is treated as a failed login,
                    // and the outer message is shown instead.
                    if (userInfo.userInfo.password != null) {
                        saveXtreamAuthenticationData(userInfo);
                        proceedWithSync();
                    } else {
                        Toast.makeText(SplashActivity.this, "Falha na autenticação: " + userInfo.message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware response) {
                // Não usado neste contexto
            }
            
            @Override
            public void onError(String error) {
                runOnUiThread(() -> Toast.makeText(SplashActivity.this, "Erro: " + error, Toast.LENGTH_LONG).show());
            }
            
            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> Toast.makeText(SplashActivity.this, "Erro: " + throwable.getMessage(), Toast.LENGTH_LONG).show());
            }
        });
    }
    
    private AuthenticationCallback createAuthCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onMiddlewareSuccess(AuthenticationMiddleware response) {
                // Callbacks may arrive off the main thread, so all UI work and navigation are
                // posted to it.
                runOnUiThread(() -> {
                    if (response.isSuccess()) {
                        saveAuthenticationData(response);
                        proceedWithSync();
                    } else {
                        Toast.makeText(SplashActivity.this, "Falha na autenticação: " + response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            
            @Override
            public void onXtreamSuccess(UserInfo userInfo) {
                // Não usado neste contexto
            }
            
            @Override
            public void onError(String error) {
                runOnUiThread(() -> Toast.makeText(SplashActivity.this, "Erro: " + error, Toast.LENGTH_LONG).show());
            }
            
            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(() -> Toast.makeText(SplashActivity.this, "Erro: " + throwable.getMessage(), Toast.LENGTH_LONG).show());
            }
        };
    }
    
    /* package */final void saveAuthenticationData(AuthenticationMiddleware response) {
        IptvSettings settings = new IptvSettings(this);
        
        // Usar a URL nativa se o servidor não vier na resposta
        String originalServerUrl = settings.getApiUrlFromNative();
        // The response server wins when present; otherwise the native API URL is stored.
        String effectiveServerUrl = response.getServer() != null ? response.getServer() : originalServerUrl;
        settings.setServerUrl(effectiveServerUrl);
        
        // Username and password are taken from the response, not from the typed fields.
        settings.setUsername(response.getUsername());
        settings.setPassword(response.getPassword());
    }
    
    private void saveXtreamAuthenticationData(UserInfo userInfo) {
        IptvSettings settings = new IptvSettings(this);
        
        // Usar a URL nativa como servidor
        String originalServerUrl = settings.getApiUrlFromNative();
        // Unlike the middleware path, the server URL is always replaced with the native URL here.
        settings.setServerUrl(originalServerUrl);
        
        // Para Xtream, usar as credenciais digitadas
        settings.setUsername(etUsername.getText().toString().trim());
        settings.setPassword(etPassword.getText().toString().trim());
    }
    
    /* package */final void proceedWithSync() {
        // Evitar múltiplas chamadas
        if (hasStartedMainActivity) {
            // Guards against a second successful callback or repeated calls starting the sync and
            // navigation twice.
            Log.d("SplashActivity", "proceedWithSync() já foi executado, ignorando chamada duplicada");
            return;
        }
        
        // Hide authentication panel and proceed with original sync logic
        authenticationPanel.setVisibility(View.GONE);
        
        // Check if streams exist and if sync is needed
        checkExistingStreamsAndProceed();
    }
    
    
    /**
     * The database query runs on a fresh background thread because Room rejects main-thread
     * queries; results return on the UI thread.
     */
    private void checkExistingStreamsAndProceed() {
        // Check if streams exist in database
        java.util.concurrent.Executors.newSingleThreadExecutor().execute(() -> {
            // The executor is never shut down; its single thread ends when it finishes and idles
            // out.
            boolean hasStreams = DatabaseManager.getInstance(this)
                .getDatabase().liveStreamDao().hasStreams();
            
            runOnUiThread(() -> {
                // With streams present, MainActivity starts at once and a stale sync runs in the
                // background; with none, the user waits for the stream sync.
                if (hasStreams && !needsSync()) {
                    // Streams exist and no sync needed - start MainActivity immediately
                    if (!hasStartedMainActivity) {
                        hasStartedMainActivity = true;
                        Log.d("SplashActivity", "Iniciando MainActivity - streams existem, sync não necessário");
                        startActivity(new Intent(this, MainActivity.class));
                        finish(); // Close SplashActivity immediately
                    }
                } else if (hasStreams && needsSync()) {
                    // Streams exist but sync needed - start MainActivity and sync in background
                    if (!hasStartedMainActivity) {
                        hasStartedMainActivity = true;
                        Log.d("SplashActivity", "Iniciando MainActivity - streams existem, sync em background");
                        startSyncWorkersWithoutWaiting();
                        startActivity(new Intent(this, MainActivity.class));
                        finish(); // Close SplashActivity immediately
                    }
                } else {
                    // No streams exist - need to sync first
                    startSyncWorkers();
                }
            });
        });
    }
    
    private boolean needsSync() {
        android.content.SharedPreferences prefs = getSharedPreferences("unitv_prefs", MODE_PRIVATE);
        // A missing key defaults to 0, so the first launch always counts as needing a sync.
        long lastSyncTime = prefs.getLong(PREF_LAST_SYNC_TIME, 0);
        
        long currentTime = System.currentTimeMillis();
        
        // Verificar se já passou mais de 24 horas desde a última sincronização
        return (currentTime - lastSyncTime) > SYNC_INTERVAL_MS;
    }
    
    private void startSyncWorkersWithoutWaiting() {
        // Obter dados de autenticação
        IptvSettings settings = new IptvSettings(this);
        String serverUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();
        
        // Valores padrão
        if (serverUrl == null || serverUrl.isEmpty()) serverUrl = settings.getApiUrlFromNative();
        // Empty credentials are replaced with fixed placeholders, so the workers always receive
        // non-empty input.
        if (username == null || username.isEmpty()) username = "demo_user";
        if (password == null || password.isEmpty()) password = "YOUR_PASSWORD";
        
        // Criar parâmetros para os workers
        androidx.work.Data syncData = new androidx.work.Data.Builder()
                .putString("BASE_URL", serverUrl)
                .putString("USERNAME", username)
                .putString("PASSWORD", password)
                .build();
        
        // Criar requests para todos os workers (sem encadeamento)
        androidx.work.OneTimeWorkRequest syncStreamsRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.SyncStreamsWorker.class)
                .setInputData(syncData)
                .build();
        
        androidx.work.OneTimeWorkRequest syncEpgRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.SyncEpgWorker.class)
                .setInputData(syncData)
                .build();
        
        // The football worker gets no input data, unlike the stream and EPG workers.
        androidx.work.OneTimeWorkRequest syncFootballRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.SyncFootballWorker.class)
                .build();
        
        
        // Executar todos os workers em paralelo (sem aguardar)
        androidx.work.WorkManager.getInstance(this).enqueue(syncStreamsRequest);
        // The four requests are independent; none waits on another.
        androidx.work.WorkManager.getInstance(this).enqueue(syncEpgRequest);
        androidx.work.WorkManager.getInstance(this).enqueue(syncFootballRequest);
        
        // Worker para pré-carregar imagens dos fragmentos
        androidx.work.OneTimeWorkRequest preloadImagesRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.PreloadFragmentImagesWorker.class)
                .build();
        androidx.work.WorkManager.getInstance(this).enqueue(preloadImagesRequest);
        
        // Marcar sincronização como concluída
        getSharedPreferences("unitv_prefs", MODE_PRIVATE).edit()
            .putLong(PREF_LAST_SYNC_TIME, System.currentTimeMillis())
            .apply();
        
        // Agendar jobs informativos de futebol
        com.example.unitv.worker.SyncScheduler.scheduleFootballSync(this);
        com.example.unitv.worker.SyncScheduler.scheduleStreamsSync(this, serverUrl, username, password);
    }
    
    /**
     * Blocking path for a device with no streams: MainActivity opens only after the stream sync
     * succeeds.
     */
    private void startSyncWorkers() {
        // Obter dados de autenticação
        IptvSettings settings = new IptvSettings(this);
        String serverUrl = settings.getServerUrl();
        String username = settings.getUsername();
        String password = settings.getPassword();
        
        // Valores padrão
        if (serverUrl == null || serverUrl.isEmpty()) serverUrl = settings.getApiUrlFromNative();
        if (username == null || username.isEmpty()) username = "demo_user";
        if (password == null || password.isEmpty()) password = "YOUR_PASSWORD";
        
        // Criar parâmetros para os workers
        androidx.work.Data syncData = new androidx.work.Data.Builder()
                .putString("BASE_URL", serverUrl)
                .putString("USERNAME", username)
                .putString("PASSWORD", password)
                .build();
        
        // Criar requests para todos os workers
        androidx.work.OneTimeWorkRequest syncStreamsRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.SyncStreamsWorker.class)
                .setInputData(syncData)
                .build();
        
        androidx.work.OneTimeWorkRequest syncEpgRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.SyncEpgWorker.class)
                .setInputData(syncData)
                .build();
        
        // Runs after the stream sync, once the channels it preloads are stored.
        androidx.work.OneTimeWorkRequest preloadIconsRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.PreloadChannelIconsWorker.class)
                .build();
        
        
        // Worker para pré-carregar imagens dos fragmentos
        androidx.work.OneTimeWorkRequest preloadImagesRequest = 
            new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.PreloadFragmentImagesWorker.class)
                .build();
                
        
        // Executar streams primeiro
        androidx.work.WorkManager.getInstance(this)
            .beginWith(syncStreamsRequest)
            .then(java.util.Arrays.asList(preloadIconsRequest, preloadImagesRequest))
            .enqueue();
        
        // Executar EPG e jobs informativos
        androidx.work.WorkManager.getInstance(this).enqueue(syncEpgRequest);
        // EPG and football work run beside the stream sync rather than after it.
        androidx.work.WorkManager.getInstance(this)
            .enqueue(new androidx.work.OneTimeWorkRequest.Builder(com.example.unitv.worker.SyncFootballWorker.class).build());
        
        // Aguardar conclusão dos streams antes de iniciar MainActivity
        androidx.work.WorkManager.getInstance(this)
            .getWorkInfoByIdLiveData(syncStreamsRequest.getId())
            .observe(this, workInfo -> {
                // The observer is tied to this activity's lifecycle, so it stops once finish()
                // destroys the activity.
                if (workInfo != null) {
                    if (workInfo.getState() == androidx.work.WorkInfo.State.SUCCEEDED) {
                        // Streams concluídos - iniciar MainActivity (evitar duplicação)
                        if (!hasStartedMainActivity) {
                            hasStartedMainActivity = true;
                            Log.d("SplashActivity", "Iniciando MainActivity - sync workers concluídos com sucesso");
                            // The sync time is recorded only on success here, so a failure leads
                            // to a full sync on the next launch.
                            getSharedPreferences("unitv_prefs", MODE_PRIVATE).edit()
                                .putLong(PREF_LAST_SYNC_TIME, System.currentTimeMillis())
                                .apply();
                            
                            // Agendar jobs informativos de futebol
                            com.example.unitv.worker.SyncScheduler.scheduleFootballSync(this);
                            com.example.unitv.worker.SyncScheduler.scheduleStreamsSync(this, syncData.getString("BASE_URL"),
                                    syncData.getString("USERNAME"), syncData.getString("PASSWORD"));
                            
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }
                    } else if (workInfo.getState() == androidx.work.WorkInfo.State.FAILED) {
                        // Falha na sincronização - encerrar a SplashActivity
                        finish();
                    }
                }
            });
    }
    
    /**
     * Configura navegação entre campos usando eventos de key das views
     */
    private void setupFocusNavigation() {
        // Adicionar listeners específicos para teclas direcionais e enter
        etMacAddress.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions and DPAD_CENTER both advance focus; none of them submits directly.
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT ||
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                
                focusNextField(etMacAddress);
                return true;
            }
            return false;
        });
        
        etActivationCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT ||
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                
                focusNextField(etActivationCode);
                return true;
            }
            return false;
        });
        
        etUsername.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT ||
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                
                focusNextField(etUsername);
                return true;
            }
            return false;
        });
        
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT ||
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                
                focusNextField(etPassword);
                return true;
            }
            return false;
        });
        
        // Adicionar listeners para teclas do DPAD
        setupKeyListeners();
    }
    
    /**
     * Setup listeners para navegação por teclas
     */
    private void setupKeyListeners() {
        // Acting only on ACTION_DOWN keeps one press from firing twice, once on down and once on
        // up.
        View.OnKeyListener keyListener = (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    
                    // Enter on a field only advances focus; submitting needs the authenticate
                    // button.
                    if (v instanceof EditText) {
                        EditText currentField = (EditText) v;
                        focusNextField(currentField);
                        return true;
                    } else if (v == btnAuthenticate) {
                        handleAuthenticateButtonClick();
                        return true;
                    } else if (v == btnCancel) {
                        clearAllEditTexts();
                        return true;
                    }
                }
            }
            // Returning false lets arrow keys and other keys keep their default handling.
            return false;
        };
        
        // Aplicar o listener a todos os campos
        etMacAddress.setOnKeyListener(keyListener);
        etActivationCode.setOnKeyListener(keyListener);
        etUsername.setOnKeyListener(keyListener);
        etPassword.setOnKeyListener(keyListener);
        btnAuthenticate.setOnKeyListener(keyListener);
        btnCancel.setOnKeyListener(keyListener);
    }
    
    /**
     * Move o foco para o próximo campo baseado no campo atual - NAVEGAÇÃO SIMPLIFICADA
     */
    private void focusNextField(EditText currentField) {
        // MAC and activation code go straight to the button; only username has a next field.
        Log.d("SplashActivity", "Moving focus from " + getFieldName(currentField));
        
        if (currentField == etMacAddress) {
            // MAC Address -> Authenticate Button
            btnAuthenticate.requestFocus();
            
        } else if (currentField == etActivationCode) {
            // Activation Code -> Authenticate Button
            btnAuthenticate.requestFocus();
            
        } else if (currentField == etUsername) {
            // Username -> Password (se visível) ou Authenticate Button
            if (linearLayoutPassword.getVisibility() == View.VISIBLE) {
                // Ir para campo password
                currentFocusedEditText = etPassword;
                // Moving to password changes only the target field, while actual focus stays on
                // the keyboard.
                redirectFocusToKeyboard();
            } else {
                // Password não visível -> Authenticate Button
                btnAuthenticate.requestFocus();
            }
        } else if (currentField == etPassword) {
            // Password -> Authenticate Button
            btnAuthenticate.requestFocus();
        }
    }
    
    /**
     * Retorna o nome legível do campo para debug
     */
    private String getFieldName(EditText field) {
        if (field == etMacAddress) return "MAC Address";
        if (field == etActivationCode) return "Activation Code";
        if (field == etUsername) return "Username";
        if (field == etPassword) return "Password";
        return "Unknown";
    }
    
    /**
     * Define o foco inicial baseado em qual campo de entrada está visível
     */
    private void setInitialFocus() {
        // Only the activation code gets keyboard focus here; with the default UI it is hidden, so
        // the authenticate button gets focus instead.
        Log.d("SplashActivity", "Setting initial focus based on visible fields");
        
        // Se o campo de Activation Code estiver visível, defini-lo como focado
        if (linearLayoutActivationCode.getVisibility() == View.VISIBLE) {
            // Foco em Activation Code
            Log.d("SplashActivity", "Setting Activation Code as active field");
            currentFocusedEditText = etActivationCode;
            redirectFocusToKeyboard();
            
            // Registrar o foco atual após layout completo
            authenticationPanel.post(() -> {
                // Posted again so the logged focus reflects the state after the keyboard focus
                // request has run.
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    Log.d("SplashActivity", "Current focus is on: " + currentFocus.getClass().getSimpleName());
                }
            });
        } else {
            Log.d("SplashActivity", "No input fields visible, focusing authenticate button");
            btnAuthenticate.requestFocus();
        }
    }
    
    /**
     * Limpa todos os EditTexts e redefine o foco para o primeiro campo visível
     */
    private void clearAllEditTexts() {
        // The target field is not reset first, so focusFirstVisibleEditText only changes it when
        // it is null.
        etMacAddress.setText("");
        etActivationCode.setText("");
        etUsername.setText("");
        etPassword.setText("");
        
        // Redefinir foco para o primeiro EditText visível
        focusFirstVisibleEditText();
        // Repeats the redirect already done inside focusFirstVisibleEditText when a target exists.
        redirectFocusToKeyboard();
        
        Log.d("SplashActivity", "All EditTexts cleared and focus reset");
    }
    
    /**
     * Trata o botão backspace - remove último caractere do campo focado
     */
    private void handleBackspace() {
        if (currentFocusedEditText == null) {
            focusFirstVisibleEditText();
            if (currentFocusedEditText == null) return;
        }
        
        String currentText = currentFocusedEditText.getText().toString();
        // An empty field is left untouched.
        if (currentText.isEmpty()) return;
        
        // Aplicar formatação especial para MAC Address ao apagar
        if (currentFocusedEditText == etMacAddress) {
            // Remover dois pontos antes de apagar
            String cleanText = currentText.replace(":", "");
            if (cleanText.length() > 0) {
                cleanText = cleanText.substring(0, cleanText.length() - 1);
                String formattedText = formatMacAddress(cleanText);
                currentFocusedEditText.setText(formattedText);
                currentFocusedEditText.setSelection(formattedText.length());
            }
        } else {
            // Comportamento normal para outros campos
            String newText = currentText.substring(0, currentText.length() - 1);
            currentFocusedEditText.setText(newText);
            currentFocusedEditText.setSelection(newText.length());
        }
    }
    
    
}
