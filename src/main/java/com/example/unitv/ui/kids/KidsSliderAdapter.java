/*
 * Supplies the kids slider's pages from at most the first five entries of a movie list, loading
 * each icon through ImageCacheManager or showing a placeholder when the icon is missing. Page
 * clicks go to the listener set by setOnKidsMovieClickListener, which is read when the click
 * happens, so it may be set before or after binding.
 */
package com.example.unitv.ui.kids;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.VodStream;
import com.example.unitv.util.ImageCacheManager;

import java.util.List;

public class KidsSliderAdapter extends RecyclerView.Adapter<KidsSliderAdapter.SliderViewHolder> {

    private final Context context;
    private final List<VodStream> kidsMovies;
    private OnKidsMovieClickListener clickListener;

    public interface OnKidsMovieClickListener {
        void onKidsMovieClick(VodStream movie);
    }

    public KidsSliderAdapter(Context context, List<VodStream> kidsMovies) {
        this.context = context;
        // The list is held by reference, so getItemCount reflects its size at the moment of each
        // call.
        this.kidsMovies = kidsMovies;
    }

    public void setOnKidsMovieClickListener(OnKidsMovieClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Punto de limpieza del slider; actualmente no libera ninguna imagen.
     */
    public void clearImages() {
        if (context != null && kidsMovies != null) {
            for (int i = 0; i < Math.min(kidsMovies.size(), 5); i++) {
            }
        }
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_movie_slider, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        // Defensive check; getItemCount normally keeps position below the list size.
        if (kidsMovies == null || position >= kidsMovies.size()) {
            return;
        }

        VodStream movie = kidsMovies.get(position);

        if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().isEmpty()) {
            // Usar el método específico para imágenes kids
            ImageCacheManager.loadKidsImage(
                    context,
                    movie.getStreamIcon(),
                    holder.imageView,
                    null
            );
        } else {
            // Clearing first cancels any load still pending for this recycled view, so it cannot
            // later overwrite the placeholder.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.bg_head_placehoder);
        }

        // Crear una variable final para usar en el lambda
        final VodStream finalMovie = movie;
        
        // Agregar listener de click
        holder.itemView.setOnClickListener(v -> {
            // A null list entry or an unset listener makes the click do nothing.
            if (clickListener != null && finalMovie != null) {
                clickListener.onKidsMovieClick(finalMovie);
            }
        });
    }

    /**
     * With 3 movies the slider has 3 pages; with 12 it has 5.
     */
    @Override
    public int getItemCount() {
        // Limitar a máximo 5 películas para el slider
        return kidsMovies != null ? Math.min(kidsMovies.size(), 5) : 0;
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder and reused on every rebind.
         */
        final ImageView imageView;
        SliderViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.slider_image);
        }
    }
}
