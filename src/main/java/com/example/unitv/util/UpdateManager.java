/*
 * Checks a remote endpoint for a different build of the running package, offers it in a
 * full-screen dialog, downloads it through the system DownloadManager and opens the installer with
 * the file. checkForUpdates runs the HTTP query and version comparison on one background thread,
 * then returns to the UI thread to show the dialog, whose update button starts the download. The
 * fields downloadId, progressDialog and downloadReceiver are shared: the completion receiver and a
 * Handler-driven poller both key off downloadId, and the poller stops once progressDialog is null.
 * The installer is only launched when the downloaded archive has the same package name and signing
 * certificates as the installed app. cleanup unregisters the receiver, closes both dialogs and
 * shuts down the executor, after which submitting a new check throws RejectedExecutionException.
 */
package com.example.unitv.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.unitv.R;
import com.example.unitv.model.UpdateResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateManager {
    
    private static final String TAG = "UpdateManager";
    /**
     * The base URL comes from the system property unitv.update.url, or the built-in host when it
     * is unset. getUpdateInfo appends the package name, so for package com.example.unitv the
     * request ends in /api/public/update?packageName=com.example.unitv.
     */
    private final String UPDATE_API_URL = System.getProperty("unitv.update.url", "http://203.0.113.10:8080") + "/api/public/update?packageName=";
    
    private final Activity activity;
    private DownloadManager downloadManager;
    /**
     * -1 means nothing has been enqueued. The receiver, the poller and findDownloadedFile all
     * compare against this value, and it is not reset after a download finishes.
     */
    private long downloadId = -1;
    private Dialog updateDialog;
    private Dialog progressDialog;
    private BroadcastReceiver downloadReceiver;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * This is a single worker thread, so overlapping checkForUpdates calls run one after another
     * rather than at the same time.
     */
    private final ExecutorService executor;
    
    public UpdateManager(Activity activity) {
        this.activity = activity;
        this.executor = Executors.newSingleThreadExecutor();
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }
    
    /**
     * Inicia o processo de verificação de atualização
     */
    public void checkForUpdates() {
        // Verificar permissões antes de iniciar o processo
        if (!checkPermissions()) {
            Log.w(TAG, "Permissões insuficientes para verificar atualizações");
            return;
        }
        
        // Network I/O and the version comparison stay off the UI thread. Only showUpdateDialog is
        // posted back with runOnUiThread, because it creates views. Exceptions inside the task are
        // logged and swallowed, so the caller receives no result or callback.
        executor.execute(() -> {
            try {
                String packageName = activity.getPackageName();
                // This is 0 when the package lookup fails, and shouldUpdate then treats 0 as
                // different from any non-zero server version.
                int currentVersionCode = getCurrentVersionCode();
                
                Log.d(TAG, "Verificando atualizações para " + packageName + " versão " + currentVersionCode);
                
                UpdateResponse updateInfo = getUpdateInfo(packageName);
                
                // A null response covers non-200 status codes, I/O failures and an empty body, for
                // which Gson returns null.
                if (updateInfo != null && shouldUpdate(updateInfo, packageName, currentVersionCode)) {
                    activity.runOnUiThread(() -> showUpdateDialog(updateInfo));
                } else {
                    Log.d(TAG, "Nenhuma atualização disponível");
                }
            } catch (Exception e) {
                Log.e(TAG, "Erro ao verificar atualizações", e);
            }
        });
    }
    
    /**
     * Verifica se as permissões necessárias estão concedidas
     */
    private boolean checkPermissions() {
        // Missing install or storage permissions are only logged. Every path reaches the final
        // return, so the permission state never stops the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Para Android 8.0+ (API 26), verificar permissão de instalação de APKs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!activity.getPackageManager().canRequestPackageInstalls()) {
                    Log.w(TAG, "Permissão para instalar APKs não concedida");
                }
            }
            
            // Verificar permissão de armazenamento para downloads
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // WRITE_EXTERNAL_STORAGE is only checked below API 29. The download goes to the
                // app-specific external directory in either case.
                boolean hasStoragePermission = ContextCompat.checkSelfPermission(activity, 
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!hasStoragePermission) {
                    Log.w(TAG, "Permissão de armazenamento não concedida - tentando mesmo assim");
                    // Não retornar false aqui, tentar o download mesmo assim
                }
            }
        }
        return true; // Sempre tentar continuar o processo
    }
    
    /**
     * Consulta a API para obter informações de atualização
     */
    private UpdateResponse getUpdateInfo(String packageName) {
        try {
            URL url = new URL(UPDATE_API_URL + packageName);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Both timeouts are 10 seconds. A stalled server ends in a SocketTimeoutException,
            // which is an IOException and is logged below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Lines are concatenated without separators. This keeps the JSON valid, because
                // line breaks between JSON tokens are only whitespace.
                Scanner scanner = new Scanner(connection.getInputStream());
                StringBuilder response = new StringBuilder();
                while (scanner.hasNextLine()) {
                    response.append(scanner.nextLine());
                }
                scanner.close();
                
                Gson gson = new Gson();
                return gson.fromJson(response.toString(), UpdateResponse.class);
            } else {
                Log.w(TAG, "API retornou código: " + responseCode);
            }
        } catch (IOException e) {
            Log.e(TAG, "Erro ao conectar com API de atualização", e);
        }
        return null;
    }
    
    /**
     * Obtém a versão atual do app instalado
     */
    private int getCurrentVersionCode() {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // This reads the int versionCode field, and flag 0 requests no extra package data.
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Erro ao obter versão atual", e);
            return 0;
        }
    }
    
    /**
     * Verifica se deve atualizar baseado na resposta da API
     */
    private boolean shouldUpdate(UpdateResponse updateInfo, String packageName, int currentVersionCode) {
        // Versions are compared with inequality rather than greater-than, so a lower server
        // version also shows the dialog. For example, installed 12 against server 11 returns true.
        // The package name must match exactly, and a null or empty download URL returns false.
        return updateInfo.getPackageName().equals(packageName) && 
               updateInfo.getVersionCode() != currentVersionCode &&
               updateInfo.getUrl() != null && 
               !updateInfo.getUrl().isEmpty();
    }
    
    /**
     * Mostra o modal de atualização disponível
     */
    private void showUpdateDialog(UpdateResponse updateInfo) {
        // The earlier dialog is dismissed first, so repeated calls replace it instead of stacking
        // a second full-screen dialog.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        
        updateDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        updateDialog.setContentView(R.layout.dialog_update_available);
        // The back key and outside touches do not close the dialog. It is dismissed by the two
        // buttons, by a later showUpdateDialog call or by cleanup.
        updateDialog.setCancelable(false);
        
        // Configurar os elementos do modal
        TextView title = updateDialog.findViewById(R.id.update_title);
        TextView message = updateDialog.findViewById(R.id.update_message);
        
        TextView btnUpdate = updateDialog.findViewById(R.id.btn_update);
        TextView btnCancel = updateDialog.findViewById(R.id.btn_cancel);
        
        // The layout lookups may return null, so every later use of these views is null-checked.
        Log.d(TAG, "btnUpdate encontrado: " + (btnUpdate != null ? "✓ SIM" : "✗ NÃO"));
        Log.d(TAG, "btnCancel encontrado: " + (btnCancel != null ? "✓ SIM" : "✗ NÃO"));
        if (btnUpdate != null) {
            Log.d(TAG, "Texto do btnUpdate: '" + btnUpdate.getText().toString() + "'");
        }
        if (btnCancel != null) {
            Log.d(TAG, "Texto do btnCancel: '" + btnCancel.getText().toString() + "'");
        }
        
        if (title != null) {
            title.setText("Atualização Disponível");
        }
        if (message != null) {
            // This shows the server's versionCode, for example "Versão: 13".
            message.setText("Uma nova versão do UniTV está disponível.\nVersão: " + updateInfo.getVersionCode());
        }
        
        if (btnUpdate != null) {
            // Limpar qualquer listener anterior e configurar novo
            btnUpdate.setOnClickListener(null);
            // The dialog is dismissed before startDownload so that the progress dialog created
            // there is the only one on screen. The lambda captures this updateInfo, so the URL
            // used is the one shown in this dialog.
            btnUpdate.setOnClickListener(v -> {
                Log.d(TAG, "✓ Botão ATUALIZAR foi clicado. URL: " + updateInfo.getUrl());
                updateDialog.dismiss();
                startDownload(updateInfo.getUrl());
            });
            // Garantir que o botão seja clicável
            btnUpdate.setFocusable(true);
            // Focusable in touch mode lets the buttons take focus from a D-pad or remote as well
            // as on a touch screen.
            btnUpdate.setFocusableInTouchMode(true);
            Log.d(TAG, "Configurado listener do botão ATUALIZAR");
        }
        
        if (btnCancel != null) {
            // Limpar qualquer listener anterior e configurar novo
            btnCancel.setOnClickListener(null);
            btnCancel.setOnClickListener(v -> {
                Log.d(TAG, "✓ Botão CANCELAR foi clicado - apenas escondendo modal");
                updateDialog.dismiss();
                // Não inicia nova verificação - apenas esconde o modal
            });
            // Garantir que o botão seja clicável
            btnCancel.setFocusable(true);
            btnCancel.setFocusableInTouchMode(true);
            Log.d(TAG, "Configurado listener do botão CANCELAR");
        }
        
        updateDialog.show();
        
        // Simples e robusto: garantir foco no botão atualizar
        if (btnUpdate != null) {
            // Focus is requested in a posted runnable after show(), once the dialog's window is
            // attached. The single check 100 ms later repeats the request only if focus did not
            // land.
            btnUpdate.post(() -> {
                btnUpdate.setFocusable(true);
                btnUpdate.setFocusableInTouchMode(true);
                btnUpdate.requestFocus();
                // Repetir uma vez para garantir
                btnUpdate.postDelayed(() -> {
                    if (!btnUpdate.hasFocus()) {
                        btnUpdate.requestFocus();
                        Log.d(TAG, "Retry focus no botão Atualizar");
                    }
                }, 100);
            });
        }
    }
    
    /**
     * Inicia o download da atualização
     */
    private void startDownload(String downloadUrl) {
        // Mostrar modal de progresso primeiro
        showProgressDialog();
        
        try {
            // Uri.parse does not validate the string. The Request constructor throws
            // IllegalArgumentException for schemes other than http and https, and the catch below
            // then closes the progress dialog.
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle("Baixando UniTV");
            request.setDescription("Baixando nova versão...");
            // The system notification stays visible after completion, independently of the in-app
            // progress dialog.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            
            // Usar diretório específico do app que não requer permissões especiais
            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Both branches store the file in the app's external files area under the same name,
            // which installApk falls back to after the path DownloadManager recorded.
            if (downloadsDir != null && downloadsDir.exists()) {
                // A fixed file name means a new download lands beside or over the previous one;
                // installApk prefers the path DownloadManager recorded for this download.
                request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "unitv_update.apk");
                Log.d(TAG, "Download destination (external files): " + new File(downloadsDir, "unitv_update.apk").getAbsolutePath());
            } else {
                // Fallback para a raiz do diretório externo do app
                request.setDestinationInExternalFilesDir(activity, null, "unitv_update.apk");
                Log.d(TAG, "Download destination (internal files): " + new File(activity.getFilesDir(), "unitv_update.apk").getAbsolutePath());
            }
            
            // Wi-Fi and mobile data are allowed, but roaming is not, so the download does not
            // proceed over a roaming connection.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            
            // enqueue returns at once. The id is stored before the receiver and poller start so
            // that both compare against this download.
            downloadId = downloadManager.enqueue(request);
            
            // Registrar receiver para detectar quando o download terminar
            registerDownloadReceiver();
            
            // Monitorar progresso do download
            monitorDownloadProgress();
            
        } catch (Exception e) {
            // Any exception here is only logged and closes the progress dialog opened above. The
            // user is given no other message.
            Log.e(TAG, "Erro ao iniciar download", e);
            hideProgressDialog();
        }
    }
    
    /**
     * Mostra o modal de progresso
     */
    private void showProgressDialog() {
        // progressBar and progressText are rebound to the new dialog's views, so the poller always
        // updates the dialog that is on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        
        progressDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.setContentView(R.layout.dialog_download_progress);
        progressDialog.setCancelable(false);
        
        progressBar = progressDialog.findViewById(R.id.download_progress);
        progressText = progressDialog.findViewById(R.id.progress_text);
        
        if (progressText != null) {
            progressText.setText("Preparando download...");
        }
        
        progressDialog.show();
    }
    
    /**
     * Esconde o modal de progresso
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            // Nulling the field is the stop signal for the polling loop in
            // monitorDownloadProgress, and it makes repeated calls do nothing.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    
    /**
     * Registra o broadcast receiver para detectar o fim do download
     */
    private void registerDownloadReceiver() {
        // The receiver hears completions of every download and ignores ids other than downloadId.
        // For the matching id it closes the progress dialog, tries the install and then
        // unregisters itself.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == downloadId) {
                    hideProgressDialog();
                    installApk();
                    unregisterReceiver();
                }
            }
        };
        
        activity.registerReceiver(downloadReceiver, 
            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
    
    /**
     * Remove o broadcast receiver
     */
    private void unregisterReceiver() {
        if (downloadReceiver != null) {
            try {
                // Exceptions such as IllegalArgumentException for a receiver that is not
                // registered are logged, not thrown. The field is cleared either way, so later
                // calls do nothing.
                activity.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                Log.w(TAG, "Erro ao desregistrar receiver", e);
            }
            downloadReceiver = null;
        }
    }
    
    /**
     * Monitora o progresso do download
     */
    private void monitorDownloadProgress() {
        // new Handler() binds to the calling thread's Looper. startDownload is reached from a
        // click listener on the UI thread, so polling and view updates run there.
        Handler handler = new Handler();
        Runnable progressChecker = new Runnable() {
            @Override
            public void run() {
                // Polling stops once the progress dialog is gone, which happens when the
                // completion broadcast arrives, the download fails, or it waits for a network.
                if (downloadId != -1 && progressDialog != null) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        // COLUMN_TOTAL_SIZE_BYTES is -1 until the size is known. The totalBytes >
                        // 0 check below skips the update in that case.
                        int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        
                        // Success is left to the completion receiver, so the poller just stops
                        // without rescheduling.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            cursor.close();
                            return;
                        }
                        
                        // A failed download closes the dialog and drops the receiver, so no
                        // install is attempted.
                        if (status == DownloadManager.STATUS_FAILED) {
                            cursor.close();
                            hideProgressDialog();
                            unregisterReceiver();
                            return;
                        }
                        
                        // Pauses for other reasons, such as waiting to retry, fall through and
                        // keep polling.
                        if (status == DownloadManager.STATUS_PAUSED) {
                            int reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                            // While the download waits for a network, the dialog closes but the
                            // receiver stays registered. If the download finishes later, the
                            // receiver still runs installApk.
                            if (reason == DownloadManager.PAUSED_WAITING_FOR_NETWORK
                                    || reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI) {
                                cursor.close();
                                hideProgressDialog();
                                return;
                            }
                        }
                        
                        if (totalBytes > 0) {
                            // Multiplying by 100L makes the arithmetic long, so the product cannot
                            // overflow int. For example, 30,000,000 of 60,000,000 bytes gives
                            // 3,000,000,000 / 60,000,000 = 50.
                            int progress = (int) ((bytesDownloaded * 100L) / totalBytes);
                            
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                            if (progressText != null) {
                                progressText.setText("Baixando... " + progress + "%");
                            }
                        }
                        
                        // Continuar monitorando se ainda não terminou
                        handler.postDelayed(this, 500);
                    }
                    // This line runs after rescheduling and when the query found no row. In the
                    // no-row case the loop ends without posting again.
                    cursor.close();
                }
            }
        };
        
        handler.post(progressChecker);
    }
    
    /**
     * Instala o APK baixado
     */
    private void installApk() {
        // Candidate locations are tried in order: the path DownloadManager recorded, the app's
        // external Downloads folder, then internal files.
        try {
            // Tentar diferentes locais possíveis para o arquivo
            File apkFile = findDownloadedFile();
            
            // Em seguida, tentar o diretório de arquivos externos
            if (apkFile == null && activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null) {
                // This is used only when DownloadManager gave no existing file. It is the same
                // fixed name startDownload requests.
                apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "unitv_update.apk");
            }
            
            // Se não encontrou, tentar o diretório interno
            if (apkFile == null || !apkFile.exists()) {
                // The internal files directory is tried when the earlier candidate is missing or
                // external storage was unavailable.
                apkFile = new File(activity.getFilesDir(), "unitv_update.apk");
            }
            
            if (apkFile == null || !apkFile.exists()) {
                Log.e(TAG, "Arquivo APK não encontrado em nenhum local");
                return;
            }
            
            Log.d(TAG, "APK encontrado em: " + apkFile.getAbsolutePath());
            
            // Nothing is launched unless the file declares this app's package name and exactly the
            // same set of signing certificates as the installed copy.
            if (!matchesInstalledSignature(apkFile)) {
                Log.e(TAG, "APK baixado não corresponde ao pacote/assinatura do app instalado");
                return;
            }
            
            Intent intent = new Intent(Intent.ACTION_VIEW);
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0+ requer FileProvider
                Uri apkUri = FileProvider.getUriForFile(activity, 
                    activity.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // The read grant lets the installer open the content Uri, which it could not
                // access otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Log.d(TAG, "Usando FileProvider URI: " + apkUri.toString());
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                Log.d(TAG, "Usando File URI: " + Uri.fromFile(apkFile).toString());
            }
            
            // NEW_TASK starts the installer activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            
        } catch (Exception e) {
            // This also catches IllegalArgumentException from getUriForFile when the file lies
            // outside the paths the provider exposes.
            Log.e(TAG, "Erro ao instalar APK", e);
        }
    }
    
    /**
     * Verifica se o APK tem o mesmo pacote e assinatura do app instalado
     */
    private boolean matchesInstalledSignature(File apkFile) {
        PackageManager pm = activity.getPackageManager();
        // The archive file itself is parsed, and a null result means it could not be read as a
        // package. Signatures are requested so they can be compared with the installed app's.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !activity.getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] installed = installedInfo.signatures;
            // The comparison uses sets, so order does not matter: installed {A,B} against archive
            // {B,A} matches, while {A} against {A,B} does not. Both sides must have at least one
            // certificate.
            return installed != null && installed.length > 0
                    && new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Erro ao obter assinatura do app instalado", e);
            return false;
        }
    }
    
    /**
     * Tenta encontrar o arquivo baixado através do DownloadManager
     */
    private File findDownloadedFile() {
        try {
            // Usar DownloadManager para obter o caminho real do arquivo baixado
            DownloadManager.Query query = new DownloadManager.Query();
            // This queries the last enqueued id. A null local URI, a null path or a path that no
            // longer exists falls through to null, and installApk then tries the fixed locations.
            query.setFilterById(downloadId);
            
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                String uriString = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                cursor.close();
                
                if (uriString != null) {
                    Uri uri = Uri.parse(uriString);
                    String path = uri.getPath();
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            Log.d(TAG, "Arquivo encontrado via DownloadManager: " + path);
                            return file;
                        }
                    }
                }
            } else {
                // The cursor is closed on both branches, so the early close above does not leak it
                // when a row exists.
                cursor.close();
            }
        } catch (Exception e) {
            // Errors such as a missing column are logged and reported as null, never thrown to
            // installApk.
            Log.e(TAG, "Erro ao localizar arquivo via DownloadManager", e);
        }
        return null;
    }
    
    /**
     * Método para forçar teste do modal (para debugging)
     */
    public void testUpdateDialog() {
        Log.d(TAG, "Testando diálogo de atualização com dados mockados");
        // The running package name is passed, and showUpdateDialog is called directly without a
        // network request or shouldUpdate. The caller must be on the UI thread because views are
        // created.
        UpdateResponse mockData = new UpdateResponse(activity.getPackageName(), 999, "http://203.0.113.10:8080/downloads/unitv3.apk");
        showUpdateDialog(mockData);
    }
    
    /**
     * Limpa recursos
     */
    public void cleanup() {
        // The receiver is unregistered first, so a download finishing after cleanup does not
        // trigger installApk. The DownloadManager download itself is not cancelled.
        unregisterReceiver();
        hideProgressDialog();
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
