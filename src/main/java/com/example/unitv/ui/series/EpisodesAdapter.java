/*
 * Binds a list of series episodes to RecyclerView rows, each showing either the episode number or,
 * for the episode marked as currently playing, a play icon. Rows whose completion flag is stored
 * in the unitv_prefs SharedPreferences are dimmed. The host pushes state through updateEpisodes,
 * setSelectedEpisodePosition and setCurrentPlayingEpisode, and each of these triggers a full
 * rebind. Every row forwards taps, and DPAD_CENTER or ENTER key presses, to the single registered
 * OnEpisodeClickListener.
 */
package com.example.unitv.ui.series;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.model.SeriesInfo;

import java.util.ArrayList;
import java.util.List;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.ViewHolder> {

    /**
     * Set only to lists that updateEpisodes or the constructor create, so it is never null, and
     * later changes to the caller's list do not reach the adapter until it is updated again.
     */
    private List<SeriesInfo.Episode> episodes;
    private OnEpisodeClickListener clickListener;

    /**
     * -1 means no position has been set; changing it rebinds every row.
     */
    private int selectedEpisodePosition = -1;
    /**
     * Matched against rows by id, not by reference, in isEpisodeCurrentlyPlaying; while null, no
     * row shows the play icon.
     */
    private SeriesInfo.Episode currentPlayingEpisode = null;

    /**
     * Used only to open the preferences that hold the per-episode completion flags.
     */
    private final Context context;

    public interface OnEpisodeClickListener {
        void onEpisodeClick(SeriesInfo.Episode episode);
    }

    public EpisodesAdapter(Context context) {
        this.episodes = new ArrayList<>();
        this.context = context;
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null argument empties the list; notifyDataSetChanged rebinds every row because no per-item
     * diff is computed.
     */
    public void updateEpisodes(List<SeriesInfo.Episode> newEpisodes) {
        this.episodes = newEpisodes != null ? new ArrayList<>(newEpisodes) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectedEpisodePosition(int position) {
        this.selectedEpisodePosition = position;
        notifyDataSetChanged();
    }

    public void setCurrentPlayingEpisode(SeriesInfo.Episode episode) {
        this.currentPlayingEpisode = episode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A position past the current list returns without binding, so the recycled row keeps
        // whatever it showed before.
        if (position >= episodes.size()) {
            return;
        }

        SeriesInfo.Episode episode = episodes.get(position);
        // Null entries may sit in the list and leave their row unbound.
        if (episode == null) {
            return;
        }

        boolean isCurrent = isEpisodeCurrentlyPlaying(episode);
        boolean isCompleted = isEpisodeCompleted(episode);

        if (isCurrent) {
            // Episódio atual - mostrar ícone de play
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.episodeNumber.setVisibility(View.GONE);
        } else {
            // Outros episódios - mostrar número
            holder.playIcon.setVisibility(View.GONE);
            holder.episodeNumber.setVisibility(View.VISIBLE);
            holder.episodeNumber.setText(String.valueOf(episode.getEpisodeNum()));
        }

        // Aplicar opacidade seletiva
        if (isCompleted && !isCurrent) {
            holder.itemView.setAlpha(0.6f); // Opacidade reduzida para episódios assistidos (exceto atual)
        } else {
            holder.itemView.setAlpha(1.0f); // Opacidade normal para outros episódios
        }

        // The lambda captures this row's episode, while the listener field is read at click time,
        // so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onEpisodeClick(episode);
            }
        });

        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);

        // DPAD_CENTER ou ENTER abrem o episódio
        holder.itemView.setOnKeyListener((v, keyCode, kevent) -> {
            if (kevent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (clickListener != null) {
                        clickListener.onEpisodeClick(episode);
                        return true;
                    }
                }
            }
            return false;
        });

        // Sem ação ao mudar o foco
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
        });
    }

    /**
     * Compares ids with ==; returns false whenever no episode is marked as playing.
     */
    private boolean isEpisodeCurrentlyPlaying(SeriesInfo.Episode episode) {
        if (currentPlayingEpisode != null && episode != null) {
            // Comparar por ID
            return currentPlayingEpisode.getId() == episode.getId();
        }
        return false;
    }

    /**
     * Builds the key from the id: an episode with id 42 reads episode_42_completed, which defaults
     * to false. The preferences are read on every bind.
     */
    private boolean isEpisodeCompleted(SeriesInfo.Episode episode) {
        if (episode != null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("unitv_prefs", Context.MODE_PRIVATE);
            return prefs.getBoolean("episode_" + episode.getId() + "_completed", false);
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Holds the two views toggled per row, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView episodeNumber;
        final ImageView playIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            episodeNumber = itemView.findViewById(R.id.episode_number);
            playIcon = itemView.findViewById(R.id.play_icon_episode);
        }
    }
}
