/*
 * Lists a series' episodes as numbered buttons and marks the one currently playing with a play
 * icon. updateEpisodes supplies a private copy of the list, and setCurrentEpisode names the
 * playing episode by id. Both rebind all rows, and each bind compares an episode's id with that
 * stored id. Clicks go to the registered listener, which decides what to play; the adapter does
 * not change currentEpisodeId on click.
 */
package com.example.unitv.ui.player;

import android.content.Context;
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

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
    private final Context context;
    private List<SeriesInfo.Episode> episodes;
    private OnEpisodeClickListener clickListener;
    /**
     * -1 means no current episode, so no play icon shows until setCurrentEpisode is called, unless
     * an episode's own id is -1.
     */
    private int currentEpisodeId = -1;
    public interface OnEpisodeClickListener {
        void onEpisodeClick(SeriesInfo.Episode episode);
    }

    public EpisodeAdapter(Context context) {
        this.context = context;
        this.episodes = new ArrayList<>();
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener listener) {
        this.clickListener = listener;
    }

    public void updateEpisodes(List<SeriesInfo.Episode> newEpisodes) {
        // A null list becomes empty. The copy keeps later changes to the caller's list from
        // reaching the adapter without a notify.
        this.episodes = newEpisodes != null ? new ArrayList<>(newEpisodes) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCurrentEpisode(int episodeId) {
        this.currentEpisodeId = episodeId;
        notifyDataSetChanged();
    }

    /**
     * Not static, so bound rows can read the adapter's clickListener when clicked.
     */
    class EpisodeViewHolder extends RecyclerView.ViewHolder {
        private final TextView episodeText;
        private final ImageView playIcon;

        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
            episodeText = itemView.findViewById(R.id.txtNomeCanal);
            playIcon = itemView.findViewById(R.id.imageView10);
        }

        public void bind(SeriesInfo.Episode episode, boolean isCurrentEpisode) {
            // Shows only the episode number, not a title.
            episodeText.setText(String.valueOf(episode.getEpisodeNum()));

            // Both branches are needed because recycled rows keep the icon visibility left from
            // their previous episode.
            if (isCurrentEpisode) {
                playIcon.setVisibility(View.VISIBLE);
             } else {
                playIcon.setVisibility(View.GONE);
             }
             itemView.setBackgroundResource(R.drawable.bg_btn_movies);
            itemView.setOnClickListener(v -> {
                // Checked at click time, so a listener set after binding still receives the click.
                if (clickListener != null) {
                    clickListener.onEpisodeClick(episode);
                }
            });
        }
    }
    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_btn, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        SeriesInfo.Episode episode = episodes.get(position);
        // For example, with currentEpisodeId 12 only the episode whose id is 12 gets the icon,
        // wherever it sits in the list.
        holder.bind(episode, episode.getId() == currentEpisodeId);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
