package com.example.unitv.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Guarda o PIN de 4 dígitos que libera o conteúdo adulto. A confirmação em duas etapas fica com
 * quem chama (MainActivity, HistoricoFavoritosActivity); todas as chamadas são síncronas na UI.
 */
public class ParentalControlManager {
    private static final String PREFS_NAME = "unitv_parental";
    private static final String KEY_PIN = "parental_pin";

    private final SharedPreferences prefs;

    public ParentalControlManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean hasParentalPin() {
        // Only the absence of the key means that no PIN is set.
        return prefs.getString(KEY_PIN, null) != null;
    }

    public boolean validatePin(String pin) {
        String saved = prefs.getString(KEY_PIN, null);
        // A null pin never matches. With no saved PIN, every input is rejected.
        return saved != null && saved.equals(pin);
    }

    public void saveParentalPin(String pin) {
        // Stored as given. The four-digit format is not checked here.
        prefs.edit().putString(KEY_PIN, pin).apply();
    }
}
