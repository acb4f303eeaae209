/*
 * Wraps Firebase Analytics and Crashlytics behind static methods. initialize stores one instance
 * of each in static fields. Every logging or key method then checks that its instance is non-null
 * before building a Bundle or forwarding to Crashlytics. Until initialize has run, every call is
 * silently dropped, so it must run before any event is expected to be recorded. The analytics
 * methods mix predefined Firebase event and parameter names with custom string names. The
 * Crashlytics methods attach a user id, custom keys and breadcrumb logs to crash and non-fatal
 * reports.
 */
package com.example.unitv.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseManager {
    /**
     * Both fields are set only by initialize and never reset, and their null checks gate every
     * other method in the class.
     */
    private static FirebaseAnalytics analytics;
    private static FirebaseCrashlytics crashlytics;

    /**
     * Inicializa o Firebase Analytics e Crashlytics
     * @param context Contexto da aplicação
     */
    public static void initialize(Context context) {
        // The null checks make repeated initialize calls harmless: later calls keep the first
        // instances, whatever Context they pass.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        if (crashlytics == null) {
            crashlytics = FirebaseCrashlytics.getInstance();
        }
    }

    // ==================== ANALYTICS METHODS ====================

    /**
     * Registra evento de visualização de tela
     */
    public static void logScreenView(String screenName, String screenClass) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Registra evento de reprodução de conteúdo
     */
    public static void logContentPlay(String contentType, String contentId, String contentName) {
        // Logged under the custom event name content_play. The content type uses a literal key,
        // while the id and name use the predefined ITEM_ID and ITEM_NAME parameters.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", contentType);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
            analytics.logEvent("content_play", bundle);
        }
    }

    /**
     * Registra evento de busca/pesquisa
     */
    public static void logSearch(String searchTerm, String category) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
            // The category is stored under the content_type key, so searches and content plays
            // share that parameter name.
            bundle.putString("content_type", category);
            analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
        }
    }

    /**
     * Registra evento de navegação por categoria
     */
    public static void logCategoryAccess(String categoryName, String categoryType) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category_name", categoryName);
            bundle.putString("category_type", categoryType);
            analytics.logEvent("category_access", bundle);
        }
    }

    /**
     * Registra evento de uso do controle remoto
     */
    public static void logRemoteControl(String action, String context) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("remote_action", action);
            bundle.putString("context", context);
            analytics.logEvent("remote_control_usage", bundle);
        }
    }

    /**
     * Registra evento de erro de reprodução
     */
    public static void logPlaybackError(String errorType, String contentId) {
        // Logged as its own Analytics event, separate from the Crashlytics reporting that
        // logException does.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("error_type", errorType);
            bundle.putString("content_id", contentId);
            analytics.logEvent("playback_error", bundle);
        }
    }

    /**
     * Registra evento de duração de sessão
     */
    public static void logSessionDuration(long durationInSeconds, String sessionType) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            // Put as a long, so the value stays numeric in the event rather than becoming a
            // string.
            bundle.putLong("session_duration", durationInSeconds);
            bundle.putString("session_type", sessionType);
            analytics.logEvent("session_duration", bundle);
        }
    }

    // ==================== CRASHLYTICS METHODS ====================

    /**
     * Define o identificador do usuário para relatórios de crash
     * @param userId ID único do usuário
     */
    public static void setUserIdentifier(String userId) {
        if (crashlytics != null) {
            crashlytics.setUserId(userId);
        }
    }

    /**
     * Define chaves customizadas para relatórios de crash
     */
    public static void setCustomKey(String key, String value) {
        if (crashlytics != null) {
            crashlytics.setCustomKey(key, value);
        }
    }

    /**
     * Each overload forwards to the Crashlytics overload of the same value type, so the key keeps
     * its boolean or int type in reports.
     */
    public static void setCustomKey(String key, boolean value) {
        if (crashlytics != null) {
            crashlytics.setCustomKey(key, value);
        }
    }

    public static void setCustomKey(String key, int value) {
        if (crashlytics != null) {
            crashlytics.setCustomKey(key, value);
        }
    }

    /**
     * Registra erro não fatal
     */
    public static void logException(Throwable throwable, String context) {
        if (crashlytics != null) {
            // Adiciona contexto como chave customizada
            crashlytics.setCustomKey("error_context", context);
            crashlytics.recordException(throwable);
        }
    }

    /**
     * Registra erro com informações adicionais
     */
    public static void logException(Throwable throwable, String context, String additionalInfo) {
        if (crashlytics != null) {
            // Both keys are set before recordException so this report carries them.
            // additional_info is only rewritten by this three-argument form, so after a
            // two-argument call it still holds its earlier value.
            crashlytics.setCustomKey("error_context", context);
            crashlytics.setCustomKey("additional_info", additionalInfo);
            crashlytics.recordException(throwable);
        }
    }

    /**
     * Adiciona log customizado para debugging
     */
    public static void addLog(String message) {
        if (crashlytics != null) {
            // Messages are kept as breadcrumbs that go out with the next crash or non-fatal
            // report, not sent on their own.
            crashlytics.log(message);
        }
    }

    /**
     * Não executa nenhuma ação
     */
    public static void flushEvents() {
    }

    // ==================== UTILITY METHODS ====================

    /**
     * Verifica se o Firebase está inicializado
     */
    public static boolean isInitialized() {
        // True only when initialize has set both instances.
        return analytics != null && crashlytics != null;
    }
}
