/*
 * Shows up to five movies from a list supplied by the caller as slider images, loading each
 * through the retry helper and reporting taps to an item click listener. The adapter keeps the
 * caller's list itself rather than a copy and has no method to change it, so changes the caller
 * makes reach the slider on the next rebind. A null list is accepted and gives no items.
 */
package com.example.unitv.ui.movies;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.VodStream;
import com.example.unitv.util.GlideRetryHelper;

import java.util.List;

public class MovieSliderAdapter extends RecyclerView.Adapter<MovieSliderAdapter.SliderViewHolder> {
    
    private static final String TAG = "MovieSliderAdapter";
    private final Context context;
    /**
     * This is the same instance passed to the constructor, and it may be null.
     */
    private final List<VodStream> movies;
    private OnItemClickListener clickListener;
    
    public interface OnItemClickListener {
        void onItemClick(VodStream movie);
    }
    
    public MovieSliderAdapter(Context context, List<VodStream> movies) {
        this.context = context;
        this.movies = movies;
        Log.d(TAG, "MovieSliderAdapter created with " + (movies != null ? movies.size() : 0) + " movies");
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
    
    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_movie_slider, parent, false);
        return new SliderViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // A null list or an out-of-range position leaves the holder unbound, including its click
        // listener.
        if (movies != null && position < movies.size()) {
            VodStream movie = movies.get(position);
            
            // A null movie or an empty icon URL gets the placeholder; the three callbacks below
            // only log progress.
            if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().isEmpty()) {
                Log.d(TAG, "Loading slider image for movie: " + movie.getName() + " at position " + position);
                
                // Load slider image with retry mechanism
                GlideRetryHelper.loadSliderImage(
                        context,
                        movie.getStreamIcon(),
                        holder.imageView,
                        new GlideRetryHelper.LoadCallback() {
                            @Override
                            public void onLoadStart() {
                                Log.d(TAG, "Started loading slider image: " + movie.getName());
                            }
                            
                            @Override
                            public void onLoadSuccess() {
                                Log.d(TAG, "Successfully loaded slider image: " + movie.getName());
                            }
                            
                            @Override
                            public void onLoadFailed(boolean exhausted) {
                                // exhausted is only logged; no further retry or fallback is
                                // started here.
                                Log.w(TAG, "Failed to load slider image: " + movie.getName() + " (all retries: " + exhausted + ")");
                            }
                        }
                );
            } else {
                Log.w(TAG, "Movie at position " + position + " has no icon, using fallback");
                // Clearing first stops a pending load from replacing the placeholder on the
                // recycled view.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.bg_head_placehoder);
            }
            
            holder.itemView.setOnClickListener(v -> {
                // movie is captured per bind, so each cell reports the movie it was last bound to.
                if (clickListener != null && movie != null) {
                    clickListener.onItemClick(movie);
                }
            });
        }
    }
    
    @Override
    public int getItemCount() {
        // Example: 8 movies give 5 slides, 3 give 3, and a null list gives 0; each call is logged.
        int count = movies != null ? Math.min(movies.size(), 5) : 0; // Show max 5 items
        Log.d(TAG, "getItemCount() returning: " + count + " (movies.size()=" + (movies != null ? movies.size() : 0) + ")");
        return count;
    }
    
    public void clearImages() {
        if (context != null && movies != null) {
            for (int i = 0; i < Math.min(movies.size(), 5); i++) {
            }
        }
    }
    
    /**
     * Holds only the slider image view, looked up once per holder.
     */
    static class SliderViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        
        SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.slider_image);
        }
    }
}
