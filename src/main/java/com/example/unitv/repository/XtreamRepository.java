package com.example.unitv.repository;

import android.os.Handler;
import android.os.Looper;

import com.example.unitv.api.XtreamApi;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base dos repositórios Xtream usados pela UI. Cada repositório monta o seu próprio Retrofit (Gson)
 * sobre XtreamApi a partir da URL do servidor, sem Context. Uma URL nula, vazia ou inválida não lança
 * exceção no construtor: o erro chega em onError. Resposta fora de 2xx ou sem corpo também vai para
 * onError. Os callbacks chegam na thread principal, como o enqueue do Retrofit no Android.
 */
abstract class XtreamRepository {

    interface Request<T> {
        Call<T> create(XtreamApi api);
    }

    interface Success<T> {
        void onSuccess(T data);
    }

    interface Failure {
        void onError(Throwable error);
    }

    private final Executor mainThread;
    private final XtreamApi api;
    private final RuntimeException setupError;

    XtreamRepository(String baseUrl) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper serves both as the Retrofit callback executor and for
        // reporting the setup error.
        mainThread = handler::post;
        XtreamApi created = null;
        RuntimeException error = null;
        try {
            if (baseUrl == null || baseUrl.isEmpty()) {
                throw new IllegalArgumentException("Server URL not set");
            }
            created = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(XtreamApi.class);
        } catch (RuntimeException e) {
            // An invalid URL throws while building. The error is kept and handed to every later
            // enqueue instead of failing construction.
            error = e;
        }
        api = created;
        setupError = error;
    }

    /** "" ou null quer dizer "todas": o parâmetro category_id é omitido. */
    static String categoryOrNull(String categoryId) {
        return categoryId == null || categoryId.isEmpty() ? null : categoryId;
    }

    <T> void enqueue(Request<T> request, Success<T> success, Failure failure) {
        if (api == null) {
            // The error is posted rather than called directly, so onError arrives on the main
            // thread, after enqueue returns, as network results do.
            mainThread.execute(() -> failure.onError(setupError));
            return;
        }
        request.create(api).enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx with a null body counts as a failure, so onSuccess never sees null.
                if (response.isSuccessful() && response.body() != null) {
                    success.onSuccess(response.body());
                } else {
                    failure.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.onError(t);
            }
        });
    }
}
