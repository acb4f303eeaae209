/*
 * Binds search hits of every content type into the movie row's item layout: title, an optional
 * rating badge and a poster or channel icon. The list is owned by the adapter and replaced as a
 * whole by updateResults or clearResults, with a full redraw each time. Touch clicks and remote
 * center/Enter both reach the single OnItemClickListener with the item bound at that moment.
 */
package com.example.unitv.ui.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.SearchResultItem;
import com.example.unitv.util.GlideRetryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grade de resultados da busca (canais, filmes e séries) no SearchHomeActivity.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SearchResultItem item);
    }

    private final Context context;
    /**
     * Only this adapter changes the list; callers hand in results that are copied into it.
     */
    private final List<SearchResultItem> results = new ArrayList<>();
    private OnItemClickListener clickListener;

    public SearchResultsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null list just empties the grid.
     */
    public void updateResults(List<SearchResultItem> newResults) {
        results.clear();
        if (newResults != null) {
            results.addAll(newResults);
        }
        // Every row is rebound, since no diffing is done.
        notifyDataSetChanged();
    }

    public void clearResults() {
        results.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the horizontal movie item layout, so the same view ids serve channels too.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_movie_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResultItem item = results.get(position);

        holder.titleTextView.setText(item.getTitle());
        // Canais têm sempre rating 0.0, então o selo fica oculto para eles
        if (item.getRating() > 0) {
            // A rating of 8.46 shows as "8.5", written with the default locale's decimal sign.
            holder.ratingTextView.setText(String.format("%.1f", item.getRating()));
            holder.ratingContainer.setVisibility(View.VISIBLE);
        } else {
            holder.ratingContainer.setVisibility(View.GONE);
        }

        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            // Live channels load as channel icons with the header placeholder; all other types
            // load as movie posters.
            if (item.getType() == SearchResultItem.ContentType.LIVE_STREAM) {
                GlideRetryHelper.loadChannelIconWithPlaceholder(context, item.getImageUrl(),
                        holder.posterImageView, null, R.drawable.bg_head_placehoder);
            } else {
                GlideRetryHelper.loadMoviePoster(context, item.getImageUrl(), holder.posterImageView, null);
            }
        } else {
            // Clearing first cancels any pending load on this recycled view, so an older image
            // cannot replace the fallback icon.
            Glide.with(context).clear(holder.posterImageView);
            holder.posterImageView.setImageResource(android.R.drawable.ic_menu_gallery);
        }

        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        // Listeners are set again on every bind and capture this item, so a recycled row never
        // opens its previous item.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        });
        // Centro/Enter abrem o item aqui, sem chegar à activity
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
                // Only ACTION_DOWN is consumed; the matching ACTION_UP and all other keys go on to
                // normal handling.
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Holds the lookups for one row so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView posterImageView;
        final TextView titleTextView;
        final TextView ratingTextView;
        final View ratingContainer;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            posterImageView = itemView.findViewById(R.id.movie_poster);
            titleTextView = itemView.findViewById(R.id.movie_title);
            ratingTextView = itemView.findViewById(R.id.movie_rating);
            ratingContainer = itemView.findViewById(R.id.rating_container);
        }
    }
}
