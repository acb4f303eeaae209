package com.example.unitv.ui;

import com.example.unitv.auth.AuthenticationCallback;
import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.UserInfo;

/**
 * Callback para autenticação MAC que mostra a interface manual em caso de falha
 */
class AuthFallbackCallback implements AuthenticationCallback {
        /* package */final SplashActivity activity;
        
        /**
         * Holds a strong reference to the activity, which stays alive while a request is pending.
         */
        AuthFallbackCallback(SplashActivity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onMiddlewareSuccess(AuthenticationMiddleware response) {
            activity.runOnUiThread(() -> {
                // A rejected response only shows the manual panel; no error message is shown to
                // the user.
                if (response.isSuccess()) {
                    activity.saveAuthenticationData(response);
                    activity.proceedWithSync();
                } else {
                    // Só mostrar interface se realmente não autenticado
                    activity.showManualAuthentication();
                }
            });
        }
        
        @Override
        public void onError(String error) {
            // Ignorar erros de MAC automático, mostrar interface manual
            activity.runOnUiThread(() -> activity.showManualAuthentication());
        }
        
        @Override
        public void onError(Throwable throwable) {
            // Ignorar erros de MAC automático, mostrar interface manual  
            activity.runOnUiThread(() -> activity.showManualAuthentication());
        }
        
        /**
         * Only the middleware flow reaches this callback, so Xtream results are ignored.
         */
        @Override
        public void onXtreamSuccess(UserInfo userInfo) {
            // Não usado neste contexto
        }
    }
