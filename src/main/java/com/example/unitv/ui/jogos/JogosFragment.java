/*
 * Shows the stored football games in a vertical grid. onCreateView attaches an empty adapter and
 * starts loadGames. loadGames reads every game on a new thread, builds a flat row list with a Date
 * row before each new day, and posts that list to the main thread. The adapter picks each row's
 * layout only from the row's class, so the row list alone decides where headers appear. A day gets
 * one header only if its games sit next to each other in the list the DAO returns.
 */
package com.example.unitv.ui.jogos;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.db.DatabaseManager;
import com.example.unitv.model.FootballGame;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Aba Jogos: os jogos de futebol gravados pelo SyncFootballWorker, agrupados por dia (cabeçalho
 * item_data_jogos) com uma linha item_frag_jogos por jogo.
 */
public class JogosFragment extends Fragment {

    private static final String TAG = "JogosFragment";
    /**
     * Used for the header dates, weekdays and game times, so weekday names appear in Portuguese
     * whatever the device language is.
     */
    private static final Locale PT_BR = new Locale("pt", "BR");

    /**
     * Created in onCreateView before loadGames starts, so the update posted later always has an
     * adapter to fill.
     */
    private GamesAdapter gamesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jogos, container, false);

        VerticalGridView gamesGridView = root.findViewById(R.id.gamesGridView);
        gamesAdapter = new GamesAdapter();
        gamesGridView.setAdapter(gamesAdapter);

        loadGames();

        return root;
    }

    /**
     * Lê os jogos (ordenados por eventDate) numa thread de fundo e monta a lista com um
     * cabeçalho antes do primeiro jogo de cada dia.
     */
    private void loadGames() {
        Context context = getContext();
        // getContext is null when the fragment is detached; nothing is loaded then, and the grid
        // stays empty.
        if (context == null) {
            return;
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance(context);

        // Room by default throws when queried on the main thread, so the read and the grouping
        // both run on this new thread.
        new Thread(() -> {
            try {
                List<FootballGame> games = databaseManager.getDatabase().footballGameDao().getAllGames();

                List<Object> rows = new ArrayList<>();
                // Locale.US keeps the key to plain digits for comparison. The default time zone
                // decides the day, so two games one hour apart across local midnight get different
                // keys and two headers.
                SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd", Locale.US);
                // Starts as null, so the first game always gets a header row.
                String lastDay = null;
                for (FootballGame game : games) {
                    // eventDate is passed to Date as epoch milliseconds; the same value is used
                    // for the time shown on the row.
                    Date date = new Date(game.getEventDate());
                    String day = dayKey.format(date);
                    if (!day.equals(lastDay)) {
                        // The header stores the first game's full Date; only its day and weekday
                        // are shown, so its time part has no effect.
                        rows.add(date);
                        lastDay = day;
                    }
                    rows.add(game);
                }
                Log.d(TAG, "Loaded " + games.size() + " games");

                // Adapter changes must happen on the main thread, so the finished rows are posted
                // through a main-looper Handler.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The fragment may have been detached while the thread ran; the update is then
                    // skipped.
                    if (isAdded() && getContext() != null) {
                        gamesAdapter.updateRows(rows);
                    }
                });
            } catch (Exception e) {
                // Any failure is only logged, and the grid keeps its previous rows, which are
                // empty on the first load.
                Log.e(TAG, "Error loading football games", e);
            }
        }).start();
    }

    /**
     * Linhas de dois tipos: Date (cabeçalho do dia) e FootballGame.
     */
    static class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type values that getItemViewType returns and onCreateViewHolder checks.
         */
        private static final int TYPE_DATE = 0;
        private static final int TYPE_GAME = 1;

        /**
         * Must hold only Date and FootballGame rows; any other type would be bound as a game and
         * fail the cast.
         */
        private final List<Object> rows = new ArrayList<>();

        /**
         * Copies the rows into the adapter's own list so later changes to the caller's list do not
         * affect it; no diff is computed, so every row is redrawn.
         */
        void updateRows(List<Object> newRows) {
            rows.clear();
            rows.addAll(newRows);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof Date ? TYPE_DATE : TYPE_GAME;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_DATE) {
                return new DateViewHolder(inflater.inflate(R.layout.item_data_jogos, parent, false));
            }
            return new GameViewHolder(inflater.inflate(R.layout.item_frag_jogos, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            // The holder class follows the view type, so a DateViewHolder is only ever bound to a
            // Date row.
            if (holder instanceof DateViewHolder) {
                Date date = (Date) row;
                DateViewHolder dateHolder = (DateViewHolder) holder;
                // Shows dd/MM/yyyy and the full Portuguese weekday name, for example segunda-feira
                // for a Monday.
                dateHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy", PT_BR).format(date));
                dateHolder.weekdayText.setText(new SimpleDateFormat("EEEE", PT_BR).format(date));
            } else {
                FootballGame game = (FootballGame) row;
                GameViewHolder gameHolder = (GameViewHolder) holder;
                gameHolder.homeTeamText.setText(game.getHomeTeam());
                gameHolder.awayTeamText.setText(game.getAwayTeam());
                // Placar -1 (ou ausente) significa jogo ainda não iniciado
                if (game.getHomeScore() >= 0 && game.getAwayScore() >= 0) {
                    // For example, scores 2 and 1 show "2 x 1".
                    gameHolder.scoreText.setText(game.getHomeScore() + " x " + game.getAwayScore());
                } else {
                    gameHolder.scoreText.setText("x");
                }
                gameHolder.statusText.setText(game.getEventStatus());
                // Uses the device time zone, the same one that grouped the game under its day
                // header.
                gameHolder.timeText.setText(new SimpleDateFormat("HH:mm", PT_BR).format(new Date(game.getEventDate())));
                // Only game rows are made focusable here, so D-pad focus can stop on each game.
                gameHolder.itemView.setFocusable(true);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        /**
         * Finds the header's two TextViews once per inflated view.
         */
        static class DateViewHolder extends RecyclerView.ViewHolder {
            final TextView dateText;
            final TextView weekdayText;

            DateViewHolder(@NonNull View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.textView22);
                weekdayText = itemView.findViewById(R.id.textView25);
            }
        }

        /**
         * Finds the five TextViews of a game row once per inflated view.
         */
        static class GameViewHolder extends RecyclerView.ViewHolder {
            final TextView homeTeamText;
            final TextView awayTeamText;
            final TextView scoreText;
            final TextView statusText;
            final TextView timeText;

            GameViewHolder(@NonNull View itemView) {
                super(itemView);
                homeTeamText = itemView.findViewById(R.id.textView19);
                scoreText = itemView.findViewById(R.id.textView23);
                statusText = itemView.findViewById(R.id.textView20);
                awayTeamText = itemView.findViewById(R.id.time2_label);
                timeText = itemView.findViewById(R.id.hora_do_jogo);
            }
        }
    }
}
