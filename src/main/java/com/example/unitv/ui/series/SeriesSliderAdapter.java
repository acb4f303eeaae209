/*
 * Shows up to five series covers as a slider and forwards taps to the click listener. Each cover
 * loads through GlideRetryHelper with a callback that only logs the start, success and failure.
 * Entries without a cover get the placeholder drawable instead. The adapter keeps the caller's
 * list by reference, so after changing that list the caller must call clearImages or another
 * notify method for the slider to rebind.
 */
package com.example.unitv.ui.series;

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
import com.example.unitv.model.Series;
import com.example.unitv.util.GlideRetryHelper;

import java.util.List;

public class SeriesSliderAdapter extends RecyclerView.Adapter<SeriesSliderAdapter.SliderViewHolder> {

    private final Context context;
    /**
     * This is the caller's list itself, held without copying. A null list is tolerated and gives
     * an empty slider.
     */
    private final List<Series> series;
    private OnSeriesClickListener onSeriesClickListener;

    public interface OnSeriesClickListener {
        void onSeriesClick(Series series);
    }

    public void setOnSeriesClickListener(OnSeriesClickListener listener) {
        this.onSeriesClickListener = listener;
    }

    public SeriesSliderAdapter(Context context, List<Series> series) {
        this.context = context;
        this.series = series;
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
        // Guards against a list that shrank after getItemCount was read. When the check fails, the
        // holder keeps whatever it showed before.
        if (series != null && position < series.size()) {
            Series serie = series.get(position);
            
            // Validar dados antes de carregar
            if (serie != null && serie.getCover() != null && !serie.getCover().isEmpty()) {
                Log.d("SeriesSliderAdapter", "Loading slider image for series: " + serie.getName() + " at position " + position);
                
                // Carregar imagem do slider com callback
                GlideRetryHelper.loadSliderImage(
                    context,
                    serie.getCover(),
                    holder.imageView,
                    new GlideRetryHelper.LoadCallback() {
                        @Override
                        public void onLoadStart() {
                            Log.d("SeriesSliderAdapter", "Started loading slider image: " + serie.getName());
                        }

                        @Override
                        public void onLoadSuccess() {
                            Log.d("SeriesSliderAdapter", "Successfully loaded slider image: " + serie.getName());
                        }

                        @Override
                        public void onLoadFailed(boolean isFinalFailure) {
                            // The callback only logs here. isFinalFailure comes from
                            // GlideRetryHelper and is passed straight into the message.
                            Log.w("SeriesSliderAdapter", "Failed to load slider image: " + serie.getName() + " (all retries: " + isFinalFailure + ")");
                        }
                    }
                );
            } else {
                // Fallback para imagem padrão quando dados são inválidos
                Log.w("SeriesSliderAdapter", "Series at position " + position + " has no cover, using fallback");
                // Clearing cancels a pending request on the recycled view so an earlier cover
                // cannot replace the placeholder.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.bg_head_placehoder);
            }

            // Configurar click listener
            holder.itemView.setOnClickListener(v -> {
                // Each bind replaces the listener, so a recycled holder reports the series it now
                // shows.
                if (onSeriesClickListener != null) {
                    onSeriesClickListener.onSeriesClick(serie);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The slider is capped at five entries: a list of 12 series shows positions 0 to 4, and a
        // list of 3 shows all three.
        int count = series != null ? Math.min(series.size(), 5) : 0;
        Log.d("SeriesSliderAdapter", "getItemCount() returning: " + count + " (series.size()=" + (series != null ? series.size() : 0) + ")");
        return count;
    }

    /**
     * Força o rebind dos itens do slider
     */
    public void clearImages() {
        // Glide gerencia automaticamente o cache
        notifyDataSetChanged();
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.slider_image);
        }
    }
}
