/*
 * Shows upcoming scheduled programs (reservations) as a focusable TV list. updateReservations
 * replaces the contents with only those entries that start later than the current time, sorted
 * soonest first. Each bound row shows the title, a time range with the channel name, and a fixed
 * reservation icon. A tap reports the reservation to the listener and a long press asks the
 * listener to remove it. Helper methods format a reservation's date or the time left before it
 * starts.
 */
package com.example.unitv.ui.tvplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.model.Reservation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ✅ ADAPTER PARA LISTA DE PROGRAMAS AGENDADOS (EPG)
 *
 * FUNCIONALIDADE:
 * - Exibe lista de reservas/agendamentos futuros
 * - Ícone diferente de favoritos para identificar agendamentos
 * - Suporte a clique para ver detalhes ou remover agendamento
 * - Formatação de data/hora amigável
 */
public class EpgScheduleAdapter extends RecyclerView.Adapter<EpgScheduleAdapter.ViewHolder> {

    /**
     * Uses 24-hour hours:minutes in the default locale and time zone, e.g. "17:18". A single
     * instance is shared by every adapter.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final Context context;
    /**
     * Owned by the adapter and filled only through updateReservations, so it holds entries that
     * were in the future at the last update, in ascending start order.
     */
    private final List<Reservation> reservations;
    /**
     * May be null; taps then do nothing and long presses are not consumed.
     */
    private final OnReservationClickListener clickListener;

    /**
     * The adapter never drops a row on its own; after onReservationRemove, the caller must call
     * removeReservation to update the list.
     */
    public interface OnReservationClickListener {
        void onReservationClick(Reservation reservation);
        void onReservationRemove(Reservation reservation);
    }

    public EpgScheduleAdapter(Context context, OnReservationClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.reservations = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_epg_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Reservation reservation = reservations.get(position);

        // Título do programa
        if (reservation.getProgramTitle() != null && !reservation.getProgramTitle().trim().isEmpty()) {
            holder.txtPrograma.setText(reservation.getProgramTitle());
        } else {
            // Null, empty and whitespace-only titles all get this fixed label.
            holder.txtPrograma.setText("Programa agendado");
        }

        // Horário com nome do canal
        String timeAndChannelText = formatTimeRangeAndChannel(reservation);
        // Text from formatTimeRangeAndChannel, e.g. "17:18-18:15 A&E".
        holder.txtOnAir.setText(timeAndChannelText);

        // ÍCONE DE AGENDAMENTO (diferente dos favoritos)
        holder.iconReservation.setImageResource(R.drawable.reservation_icon);
        // Visibility is set on every bind so a recycled row always shows the icon.
        holder.iconReservation.setVisibility(View.VISIBLE);

        // Click para ver detalhes do agendamento
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The lambda captures the Reservation bound now, not the adapter position.
                clickListener.onReservationClick(reservation);
            }
        });

        // Long click para remover agendamento
        holder.itemView.setOnLongClickListener(v -> {
            if (clickListener != null) {
                clickListener.onReservationRemove(reservation);
                // Returning true consumes the long press so no click follows. Without a listener
                // it returns false and the press falls through.
                return true;
            }
            return false;
        });

        // Foco para TV/controle remoto
        holder.itemView.setFocusable(true);
        // Lets the D-pad move onto the row and press it.
        holder.itemView.setClickable(true);
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // A TextView's marquee only scrolls while it is selected, so selection follows the
            // row's focus.
            if (hasFocus) {
                // Habilitar marquee no TextView quando em foco
                holder.txtPrograma.setSelected(true);
                holder.txtOnAir.setSelected(true);
            } else {
                // Desabilitar marquee no TextView quando perder foco
                holder.txtPrograma.setSelected(false);
                holder.txtOnAir.setSelected(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    /**
     * Atualiza a lista de reservas
     */
    public void updateReservations(List<Reservation> newReservations) {
        // Clearing first means null or empty input leaves the list empty.
        reservations.clear();
        if (newReservations != null && !newReservations.isEmpty()) {
            // Filtra apenas reservas futuras
            long currentTime = System.currentTimeMillis();
            List<Reservation> futureReservations = new ArrayList<>();

            for (Reservation reservation : newReservations) {
                // Strict comparison drops anything that starts exactly now or has already started.
                // Entries are not dropped later as time passes unless this method runs again.
                if (reservation.getStartTime() > currentTime) {
                    futureReservations.add(reservation);
                }
            }

            // Ordenar reservas por data de início (mais próximas primeiro)
            Collections.sort(futureReservations, (r1, r2) ->
                    Long.compare(r1.getStartTime(), r2.getStartTime()));

            // Example: inputs starting at now+2h, now-10min and now+30min become [now+30min,
            // now+2h].
            reservations.addAll(futureReservations);
        }
        // A full refresh, since the whole contents were replaced.
        notifyDataSetChanged();
    }

    /**
     * Retorna a reserva em uma posição específica
     */
    public Reservation getReservationAt(int position) {
        // Negative or too-large positions return null instead of throwing.
        if (position >= 0 && position < reservations.size()) {
            return reservations.get(position);
        }
        return null;
    }

    /**
     * Remove uma reserva da lista
     */
    public void removeReservation(Reservation reservation) {
        if (reservation != null) {
            // indexOf finds the first element equal to the argument under Reservation's equals.
            int position = reservations.indexOf(reservation);
            if (position >= 0) {
                reservations.remove(position);
                // Animates only this row. Later rows shift up by one position.
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Verifica se há reservas
     */
    public boolean hasReservations() {
        return !reservations.isEmpty();
    }

    /**
     * Retorna o número de reservas futuras
     */
    public int getFutureReservationCount() {
        // Same value as getItemCount, since the list holds only entries that were future at the
        // last update.
        return reservations.size();
    }

    /**
     * Formata o horário de início e fim do agendamento junto com o nome do canal para exibição no TextView.
     * Exemplo: 17:18-18:15 A&E
     */
    private String formatTimeRangeAndChannel(Reservation reservation) {
        try {
            Date start = new Date(reservation.getStartTime());
            Date end = new Date(reservation.getEndTime());
            String startStr = TIME_FORMAT.format(start);
            String endStr = TIME_FORMAT.format(end);
            String channelName = reservation.getChannelName();
            if (channelName == null || channelName.trim().isEmpty()) {
                // Falls back to "Canal " plus the id, e.g. id 42 gives "Canal 42".
                channelName = "Canal " + reservation.getChannelId();
            }
            return startStr + "-" + endStr + " " + channelName;
        } catch (Exception e) {
            String channelName = reservation.getChannelName();
            if (channelName == null || channelName.trim().isEmpty()) {
                channelName = "Canal " + reservation.getChannelId();
            }
            // If formatting fails, the times are replaced by placeholders but the channel label is
            // kept.
            return "??:??-??:?? " + channelName;
        }
    }

    /**
     * Formata a data para exibição
     */
    private String formatDate(long timestamp) {
        try {
            Date date = new Date(timestamp);
            // A new formatter on each call, with pattern day/month/four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            return dateFormat.format(date);
        } catch (Exception e) {
            return "Data inválida";
        }
    }

    /**
     * Retorna a data formatada de uma reserva específica
     */
    public String getReservationDate(int position) {
        // An invalid position yields null rather than formatted text.
        Reservation reservation = getReservationAt(position);
        if (reservation != null) {
            return formatDate(reservation.getStartTime());
        }
        return null;
    }

    /**
     * Verifica se a reserva é para hoje
     */
    private boolean isToday(Reservation reservation) {
        try {
            // Compares local calendar days as yyyyMMdd strings, so any time on the same local day
            // counts as today.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String today = dateFormat.format(new Date());
            String reservationDate = dateFormat.format(new Date(reservation.getStartTime()));
            return today.equals(reservationDate);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Verifica se a reserva é para amanhã
     */
    private boolean isTomorrow(Reservation reservation) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Adds exactly 24 hours (86,400,000 ms, which fits in int) and then compares calendar
            // days.
            long tomorrowMillis = System.currentTimeMillis() + (24 * 60 * 60 * 1000); // +1 dia
            String tomorrow = dateFormat.format(new Date(tomorrowMillis));
            String reservationDate = dateFormat.format(new Date(reservation.getStartTime()));
            return tomorrow.equals(reservationDate);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Retorna o tempo restante até o agendamento
     */
    public String getTimeUntilReservation(Reservation reservation) {
        if (reservation == null) return "";

        long currentTime = System.currentTimeMillis();
        long timeUntil = reservation.getStartTime() - currentTime;

        // A start time at or before now gives "Iniciado".
        if (timeUntil <= 0) {
            return "Iniciado";
        }

        // Each unit is floored by integer division. Example: 26h50m ahead gives minutes 1610,
        // hours 26, days 1, so "Em 1 dia". Forty-five seconds ahead gives 0 minutes, so "Em
        // breve".
        long minutes = timeUntil / (1000 * 60);
        long hours = minutes / 60;
        long days = hours / 24;

        // The largest nonzero unit wins, with singular or plural wording.
        if (days > 0) {
            return "Em " + days + (days == 1 ? " dia" : " dias");
        } else if (hours > 0) {
            return "Em " + hours + (hours == 1 ? " hora" : " horas");
        } else if (minutes > 0) {
            return "Em " + minutes + (minutes == 1 ? " minuto" : " minutos");
        } else {
            return "Em breve";
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPrograma;
        TextView txtOnAir;
        ImageView iconReservation;

        ViewHolder(View itemView) {
            super(itemView);
            txtPrograma = itemView.findViewById(R.id.txt_programa);
            txtOnAir = itemView.findViewById(R.id.txt_on_air);
            // The reservation icon is the view with id icon_playback in item_epg_schedule.
            iconReservation = itemView.findViewById(R.id.icon_playback); // reutiliza o id icon_playback do layout
        }
    }
}
