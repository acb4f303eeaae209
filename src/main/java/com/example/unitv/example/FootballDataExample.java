package com.example.unitv.example;

import android.content.Context;

import com.example.unitv.db.AppDatabase;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.worker.SyncScheduler;

/**
 * Exemplo de como usar Room Database e WorkManager no projeto
 */
public class FootballDataExample {
    
    /**
     * Inicia a sincronização de dados de futebol
     */
    public static void startFootballSync(Context context) {
        // Enqueues the periodic football sync; what it runs and how often is set in SyncScheduler.
        SyncScheduler.scheduleFootballSync(context);
    }
    
    /**
     * Para a sincronização de dados de futebol
     */
    public static void stopFootballSync(Context context) {
        // Cancels the work that startFootballSync enqueued.
        SyncScheduler.cancelFootballSync(context);
    }
    
    /**
     * Consulta competições de futebol do banco local
     */
    public static void getFootballCompetitions(Context context) {
        // The database is obtained on the caller's thread, but every query runs on the new thread
        // below.
        AppDatabase db = DatabaseManager.getInstance(context).getDatabase();
        
        // The DAO queries run on a plain background thread. Results are discarded, so this only
        // shows the call pattern.
        new Thread(() -> {
            // Buscar todas as competições
            db.footballCompetitionDao().getAllCompetitions();
            
            // Buscar competições do Brasil
            db.footballCompetitionDao().getCompetitionsByCountry("Brasil");
            
            // Buscar competições com paginação
            db.footballCompetitionDao().getPage(20, 0);
        }).start();
    }
    
    /**
     * Consulta jogos de futebol do banco local
     */
    public static void getFootballGames(Context context) {
        AppDatabase db = DatabaseManager.getInstance(context).getDatabase();
        
        new Thread(() -> {
            // Buscar jogos ao vivo
            db.footballGameDao().getLiveGames();
            
            // Buscar próximos jogos
            long agora = System.currentTimeMillis();
            // The current time in epoch milliseconds is the cutoff for "upcoming", so the stored
            // game times must use the same unit.
            db.footballGameDao().getUpcomingGames(agora);
            
            // Buscar jogos por competição
            if (!db.footballCompetitionDao().getAllCompetitions().isEmpty()) {
                // Only reached when the list is non-empty, so get(0) cannot fail. The list is
                // queried a second time here, so a concurrent sync could change which row is
                // first.
                int compId = db.footballCompetitionDao().getAllCompetitions().get(0).getId();
                db.footballGameDao().getGamesByCompetition(compId);
            }
            
            // Buscar jogos por time
            db.footballGameDao().searchGamesByTeam("Flamengo");
            
            // Buscar jogos com paginação
            db.footballGameDao().getPage(20, 0);
        }).start();
    }
    
    /**
     * Does nothing; the schedule set by startFootballSync is left unchanged.
     */
    public static void manualSync(Context context) {
    }
}
