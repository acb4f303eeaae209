/*
 * Shows a growing row of movie posters for DPAD and touch navigation and asks its owner for more
 * items as binding nears the end of the list. Each cell reports clicks and the center or enter key
 * to the movie click listener, and it scales up while focused. The owner drives paging through the
 * isLoading and hasMorePages flags, appending results with appendMovies. The load-more request
 * repeats on each bind near the end until setLoading(true) or setHasMorePages(false) stops it.
 */
package com.example.unitv.ui.movies;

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
import com.example.unitv.model.VodStream;
import com.example.unitv.util.GlideRetryHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieHorizontalAdapter extends RecyclerView.Adapter<MovieHorizontalAdapter.ViewHolder> {

    public interface OnMovieClickListener {
        void onMovieClick(VodStream movie);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final Context context;
    /**
     * Owned by the adapter; updateMovies and appendMovies copy items into it.
     */
    private final List<VodStream> movies;
    private OnMovieClickListener clickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Only the owner sets these flags; the adapter reads them but never changes them.
     */
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    
    /**
     * With 20 movies, binding position 17, 18 or 19 triggers a load request.
     */
    private static final int LOAD_MORE_THRESHOLD = 3; // Load more when 3 items from the end

    public MovieHorizontalAdapter(Context context) {
        this.context = context;
        this.movies = new ArrayList<>();
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_movie_horizontal_fixed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VodStream movie = movies.get(position);

        holder.movieTitle.setText(movie.getName());

        // A missing or empty icon URL falls back to the placeholder.
        if (movie.getStreamIcon() != null && !movie.getStreamIcon().isEmpty()) {
            GlideRetryHelper.loadMoviePoster(
                context,
                movie.getStreamIcon(),
                holder.moviePoster,
                null // No callback
            );
        } else {
            // Clearing cancels any pending load into the recycled view so it cannot overwrite the
            // placeholder.
            Glide.with(context).clear(holder.moviePoster);
            holder.moviePoster.setImageResource(R.drawable.bg_head_placehoder);
        }

        // Show rating if available
        if (movie.getRating5Based() > 0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            holder.movieRating.setText(String.format("%.1f", movie.getRating5Based()));
        } else {
            holder.ratingContainer.setVisibility(View.GONE);
        }

        // Ensure item is focusable for DPAD navigation
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);

        // Handle click events (both touch and DPAD)
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMovieClick(movie);
            }
        });
        
        // Handle DPAD key events
        holder.itemView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Handles the select keys directly and returns true so the same press is not also
                // turned into a click; without a listener it returns false and normal handling
                // applies.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (clickListener != null) {
                        clickListener.onMovieClick(movie);
                        return true;
                    }
                }
            }
            return false;
        });

        // Scale the item on focus changes
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            // Focused cells grow to 108% over 150 ms and return to 100% when focus leaves.
            if (hasFocus) {
                // Scale up when focused
                view.animate()
                        .scaleX(1.08f)
                        .scaleY(1.08f)
                        .setDuration(150)
                        .start();
            } else {
                // Scale back to normal when not focused
                view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(150)
                        .start();
            }
        });

        // Trigger load more when approaching the end
        if (!isLoading && hasMorePages && loadMoreListener != null && 
            position >= movies.size() - LOAD_MORE_THRESHOLD) {
            // Fires on every bind in the threshold range while isLoading is false, so the owner
            // must call setLoading(true) before the next bind to avoid repeated requests.
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * notifyDataSetChanged rebinds every cell; with three or fewer movies every position is within
     * the threshold, so a load request can fire at once.
     */
    public void updateMovies(List<VodStream> newMovies) {
        // Replace existing movies
        movies.clear();
        this.movies.addAll(newMovies);
        notifyDataSetChanged();
    }

    /**
     * Append movies for infinite scrolling
     */
    public void appendMovies(List<VodStream> moreMovies) {
        // Only the new range is announced, so existing cells keep their bindings and focus.
        int startPosition = movies.size();
        movies.addAll(moreMovies);
        notifyItemRangeInserted(startPosition, moreMovies.size());
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }

    // Clear Glide's memory cache
    public void clearImages() {
        // Clears Glide's shared memory cache for the whole app, not just this row's images; Glide
        // requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView moviePoster;
        final TextView movieTitle;
        final TextView movieRating;
        final View ratingContainer;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            moviePoster = itemView.findViewById(R.id.movie_poster);
            movieTitle = itemView.findViewById(R.id.movie_title);
            movieRating = itemView.findViewById(R.id.movie_rating);
            ratingContainer = itemView.findViewById(R.id.rating_container);
        }
    }
}
