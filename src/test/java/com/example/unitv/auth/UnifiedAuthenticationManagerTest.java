package com.example.unitv.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.unitv.StandInSupport;
import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.UserInfo;
import com.example.unitv.util.IptvSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UnifiedAuthenticationManagerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInSupport.start();
    }

    @After
    public void tearDown() {
        StandInSupport.stop(server);
    }

    @Test
    public void middlewareLoginSavesServerAndCredentialsEncrypted() throws Exception {
        Context context = StandInSupport.context();
        UnifiedAuthenticationManager auth = new UnifiedAuthenticationManager(context);
        String apiUrl = auth.getSettings().getApiUrlFromNative();

        AuthenticationMiddleware accepted = login(auth, apiUrl, "demo", "demo123");
        assertTrue(accepted.isSuccess());
        assertTrue(auth.isAuthenticated());
        SharedPreferences raw = context.getSharedPreferences("unitv_iptv_settings", Context.MODE_PRIVATE);
        String[][] saved = {{"server_url", server.baseUrl()}, {"username", "demo"}, {"password", "demo123"}};
        for (String[] entry : saved) {
            assertNotNull(entry[0], raw.getString(entry[0], null));
            assertNotEquals(entry[0], entry[1], raw.getString(entry[0], null));
        }
        IptvSettings settings = new IptvSettings(context);
        assertEquals(server.baseUrl(), settings.getServerUrl());
        assertEquals("demo", settings.getUsername());
        assertEquals("demo123", settings.getPassword());

        AuthenticationMiddleware refused = login(auth, apiUrl, "demo", "wrong");
        assertFalse(refused.isSuccess());
        assertEquals("Usuário ou senha inválidos", refused.getMessage());
        assertFalse(auth.isAuthenticated());
    }

    private static AuthenticationMiddleware login(UnifiedAuthenticationManager auth, String apiUrl,
                                                  String user, String pass) throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        auth.authenticateUserPassMiddleware(apiUrl, user, pass, new AuthenticationCallback() {
            @Override public void onMiddlewareSuccess(AuthenticationMiddleware result) { outcome.set(result); }
            @Override public void onXtreamSuccess(UserInfo result) { outcome.set(result); }
            @Override public void onError(String error) { outcome.set(error); }
            @Override public void onError(Throwable throwable) { outcome.set(throwable); }
        });
        Object result = StandInSupport.await(outcome);
        if (!(result instanceof AuthenticationMiddleware)) fail("login gave " + result);
        return (AuthenticationMiddleware) result;
    }
}
