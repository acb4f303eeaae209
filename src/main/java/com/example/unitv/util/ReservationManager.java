package com.example.unitv.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.db.ReservationDao;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.Reservation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Gerenciador de reservas de programas
 */
public class ReservationManager {
    private static final String TAG = "ReservationManager";
    /**
     * Gives the reservation's calendar day as yyyyMMdd in the device's default time zone. For
     * example, a start at 23:30 local time is filed under that local day, not the UTC day.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    
    private final ReservationDao reservationDao;
    private final AppDatabase database;
    private final Context context;
    /**
     * Every callback is posted through this handler, so callers always get results on the main
     * thread, even though database work runs on a background thread.
     */
    private final Handler mainHandler;
    
    /**
     * Callback para operações assíncronas
     */
    public interface ReservationCallback<T> {
        void onSuccess(T result);
        void onError(Exception error);
    }
    
    public ReservationManager(Context context) {
        // Keeps the application context rather than the caller's, so a long-lived manager does not
        // hold an Activity alive.
        this.context = context.getApplicationContext();
        DatabaseManager dbManager = DatabaseManager.getInstance(this.context);
        this.database = dbManager.getDatabase();
        this.reservationDao = database.reservationDao();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Adiciona ou remove uma reserva de forma assíncrona (ANR-safe)
     * @param event Evento EPG
     * @param channelName Nome do canal (para logs/notificações)
     * @param callback Callback para resultado da operação
     */
    public void toggleReservation(EpgEvent event, String channelName, ReservationCallback<Boolean> callback) {
        // These checks run on the caller's thread before any thread starts. The error still
        // reaches the callback later through the main handler, never synchronously.
        if (event == null || event.channel == null || event.start == null) {
            Log.w(TAG, "Cannot toggle reservation: invalid event data");
            if (callback != null) {
                mainHandler.post(() -> callback.onError(new IllegalArgumentException("Invalid event data")));
            }
            return;
        }
        
        // Executa todas as operações de banco em thread secundária
        new Thread(() -> {
            try {
                long startTimeMillis = EpgHelper.parseEpgTime(event.start);
                // A missing stop means a two-hour programme is assumed: stop = start + 7,200,000
                // ms.
                long stopTimeMillis = event.stop != null ?
                    EpgHelper.parseEpgTime(event.stop) : 
                    startTimeMillis + (2 * 60 * 60 * 1000); // +2h se não houver stop
                
                // A non-positive parsed start is treated as unusable and rejected before the
                // database is touched.
                if (startTimeMillis <= 0) {
                    Log.w(TAG, "Cannot toggle reservation: invalid start time");
                    if (callback != null) {
                        mainHandler.post(() -> callback.onError(new IllegalArgumentException("Invalid start time")));
                    }
                    return;
                }
                
                // Verifica se já existe reserva
                boolean isReserved = reservationDao.isReserved(event.channel, startTimeMillis);
                
                // Toggle semantics: an existing reservation is deleted, otherwise one is inserted.
                // The boolean passed to onSuccess tells which happened.
                if (isReserved) {
                    // Remove reserva
                    int deleted = reservationDao.deleteByChannelAndTime(event.channel, startTimeMillis);
                    Log.d(TAG, "Removed reservation for " + event.title + " (" + deleted + " records deleted)");
                    
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(false)); // false = removida
                    }
                } else {
                    // Adiciona reserva
                    Reservation reservation = createReservationFromEvent(event, channelName, startTimeMillis, stopTimeMillis);
                    long reservationId = reservationDao.insertReservation(reservation);
                    
                    Log.d(TAG, "Added reservation for " + event.title + " (ID: " + reservationId + ")");
                    
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(true)); // true = adicionada
                    }
                }
                
            } catch (Exception e) {
                Log.e(TAG, "Error toggling reservation", e);
                if (callback != null) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        }).start();
    }
    
    /**
     * Versão obsoleta - DEPRECATED para evitar uso acidental
     * @deprecated Use toggleReservation com callback para evitar ANR
     */
    @Deprecated
    public boolean toggleReservation(EpgEvent event, String channelName) {
        // This only starts the asynchronous toggle and logs its outcome. The returned value
        // carries no information about whether a reservation was added or removed.
        Log.w(TAG, "Using deprecated synchronous toggleReservation - this can block main thread");
        toggleReservation(event, channelName, new ReservationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.d(TAG, "Async toggle completed: " + result);
            }
            
            @Override
            public void onError(Exception error) {
                Log.e(TAG, "Async toggle failed", error);
            }
        });
        return false; // Resultado real só chega de forma assíncrona
    }
    
    /**
     * Verifica se um evento está reservado de forma assíncrona (ANR-safe)
     * @param channelId ID do canal
     * @param startTime Horário de início em millis
     * @param callback Callback para resultado da verificação
     */
    public void isReserved(String channelId, long startTime, ReservationCallback<Boolean> callback) {
        // Invalid input is answered as "not reserved" rather than as an error, still delivered via
        // the main handler.
        if (channelId == null || startTime <= 0) {
            if (callback != null) {
                mainHandler.post(() -> callback.onSuccess(false));
            }
            return;
        }
        
        // Executa consulta de banco em thread secundária
        new Thread(() -> {
            try {
                boolean reserved = reservationDao.isReserved(channelId, startTime);
                
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(reserved));
                }
            } catch (Exception e) {
                Log.e(TAG, "Error checking reservation status", e);
                if (callback != null) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        }).start();
    }
    
    /**
     * Versão obsoleta - DEPRECATED para evitar uso acidental
     * @deprecated Use isReserved com callback para evitar ANR
     */
    @Deprecated
    public boolean isReserved(String channelId, long startTime) {
        Log.w(TAG, "Using deprecated synchronous isReserved - this can block main thread");
        // Runs the query on the calling thread. Any database error yields false, which cannot be
        // told apart from "not reserved".
        if (channelId == null || startTime <= 0) {
            return false;
        }
        
        try {
            return reservationDao.isReserved(channelId, startTime);
        } catch (Exception e) {
            Log.e(TAG, "Error checking reservation status (sync)", e);
            return false;
        }
    }
    
    /**
     * Verifica se um evento está reservado usando string de tempo (consulta síncrona)
     */
    public boolean isReserved(String channelId, String startTimeStr) {
        // Delegates to the synchronous overload, so it blocks the calling thread. A parse failure
        // also yields false.
        if (channelId == null || startTimeStr == null) {
            return false;
        }
        
        try {
            long startTimeMillis = EpgHelper.parseEpgTime(startTimeStr);
            return isReserved(channelId, startTimeMillis);
        } catch (Exception e) {
            Log.e(TAG, "Error parsing start time for reservation check", e);
            return false;
        }
    }
    
    /**
     * Remove reservas expiradas de forma assíncrona (ANR-safe)
     * @param currentTime Tempo atual em millis
     */
    public void removeExpiredReservations(long currentTime) {
        // Fire-and-forget: there is no callback, so callers cannot tell when the cleanup has
        // finished or whether it failed.
        new Thread(() -> {
            try {
                // Marca reservas expiradas
                int markedExpired = reservationDao.markExpiredReservations(currentTime);
                
                // Remove reservas antigas (mais de 7 dias)
                long oldThreshold = currentTime - (7 * 24 * 60 * 60 * 1000);
                // For example, the threshold is currentTime minus 604,800,000 ms. That int product
                // stays below Integer.MAX_VALUE, so it does not overflow before widening to long.
                int removedOld = reservationDao.deleteOldReservations(oldThreshold);
                
                Log.d(TAG, "Cleanup: marked " + markedExpired + " as expired, deleted " + removedOld + " old reservations");
                
            } catch (Exception e) {
                Log.e(TAG, "Error cleaning up expired reservations", e);
            }
        }).start();
    }
    
    /**
     * Versão obsoleta - mantida para compatibilidade mas DEPRECATED
     * @deprecated Use removeExpiredReservations() sem retorno para evitar bloqueio
     */
    @Deprecated
    public int removeExpiredReservationsSync(long currentTime) {
        Log.w(TAG, "Using deprecated synchronous removeExpiredReservationsSync - this can block main thread");
        try {
            int markedExpired = reservationDao.markExpiredReservations(currentTime);
            // Same seven-day rule as the asynchronous version; keep the two in step.
            long oldThreshold = currentTime - (7 * 24 * 60 * 60 * 1000);
            int removedOld = reservationDao.deleteOldReservations(oldThreshold);
            
            Log.d(TAG, "Cleanup: marked " + markedExpired + " as expired, deleted " + removedOld + " old reservations");
            
            // Returns the marked count plus the deleted count. On any error it returns 0, so 0
            // does not distinguish a failure from an empty cleanup.
            return markedExpired + removedOld;
            
        } catch (Exception e) {
            Log.e(TAG, "Error cleaning up expired reservations", e);
            return 0;
        }
    }
    
    /**
     * Limpa todas as reservas de forma assíncrona (ANR-safe)
     */
    public void clearAllReservations() {
        new Thread(() -> {
            try {
                // Errors are only logged; callers get no signal of success or failure.
                reservationDao.deleteAll();
                Log.d(TAG, "All reservations cleared");
            } catch (Exception e) {
                Log.e(TAG, "Error clearing all reservations", e);
            }
        }).start();
    }
    
    /**
     * Obtém todas as reservas futuras de forma assíncrona (ANR-safe)
     * @param callback Callback para receber as reservas
     */
    public void getFutureReservations(ReservationCallback<List<Reservation>> callback) {
        // Uses the wall-clock time at the moment of the call as the cutoff.
        getFutureReservations(System.currentTimeMillis(), callback);
    }
    
    /**
     * Obtém todas as reservas futuras de forma assíncrona (ANR-safe)
     * @param currentTime Tempo atual para filtrar reservas futuras
     * @param callback Callback para receber as reservas
     */
    public void getFutureReservations(long currentTime, ReservationCallback<List<Reservation>> callback) {
        // The callback is required here: both paths invoke it without a null check.
        new Thread(() -> {
            try {
                List<Reservation> reservations = reservationDao.getFutureReservations(currentTime);
                
                mainHandler.post(() -> callback.onSuccess(reservations));
                
            } catch (Exception e) {
                Log.e(TAG, "Error getting future reservations", e);
                mainHandler.post(() -> callback.onError(e));
            }
        }).start();
    }
    
    /**
     * Obtém todas as reservas ativas de forma síncrona (lista vazia em caso de erro)
     */
    public List<Reservation> getAllActiveReservationsSync() {
        // Runs on the calling thread. On error it returns an empty list, so an empty result does
        // not prove that no reservations exist.
        try {
            return reservationDao.getAllActiveReservations();
        } catch (Exception e) {
            Log.e(TAG, "Error getting active reservations sync", e);
            return new ArrayList<>();
        }
    }
    
    /**
     * Busca eventos reservados em um determinado intervalo de tempo
     * @param windowStart Início da janela de tempo em millis
     * @param windowEnd Fim da janela de tempo em millis
     * @param callback Callback para receber as reservas (lista vazia se a janela for inválida)
     */
    public void getReservationsInTimeWindow(long windowStart, long windowEnd, ReservationCallback<List<Reservation>> callback) {
        // Both bounds must be positive and start must be strictly before end; for example, start
        // == end is rejected. An invalid window gives an empty success, not an error.
        if (windowStart <= 0 || windowEnd <= 0 || windowStart >= windowEnd) {
            Log.w(TAG, "Invalid time window for reservation query");
            if (callback != null) {
                mainHandler.post(() -> callback.onSuccess(new ArrayList<>()));
            }
            return;
        }
        
        new Thread(() -> {
            try {
                List<Reservation> reservations = reservationDao.getReservationsInTimeWindow(windowStart, windowEnd);
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(reservations));
                }
            } catch (Exception e) {
                Log.e(TAG, "Error getting reservations in time window", e);
                if (callback != null) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        }).start();
    }
    
    /**
     * Converte um EpgEvent em uma Reservation
     */
    private Reservation createReservationFromEvent(EpgEvent event, String channelName, long startTimeMillis, long stopTimeMillis) {
        // The stored date comes from the start instant only; a programme crossing midnight is
        // filed under its start day.
        String eventDate = DATE_FORMAT.format(new Date(startTimeMillis));
        String desc = event.desc != null ? event.desc : "";
        // Missing title and description get defaults, so the stored reservation never has a null
        // title or description.
        String title = event.title != null ? event.title : "Programa sem título";
        
        return new Reservation(
            event.channel,
            channelName,
            startTimeMillis,
            stopTimeMillis,
            title,
            desc,
            eventDate
        );
    }
    
    /**
     * Alterna a reserva a partir de canal, horário e título.
     * A operação é assíncrona, por isso sempre retorna false.
     */
    public boolean toggleReservation(String channelId, String startTime, String title) {
        // Legacy entry point. It builds an event without a stop, so the two-hour default applies,
        // and the channel name becomes "Canal " plus the id.
        if (channelId == null || startTime == null) {
            return false;
        }
        
        try {
            // Cria um EpgEvent temporário
            EpgEvent tempEvent = new EpgEvent();
            tempEvent.channel = channelId;
            tempEvent.start = startTime;
            tempEvent.title = title;
            
            // Chama o método assíncrono internamente
            return toggleReservation(tempEvent, "Canal " + channelId);
            
        } catch (Exception e) {
            Log.e(TAG, "Error in legacy toggle reservation", e);
            return false;
        }
    }
}
