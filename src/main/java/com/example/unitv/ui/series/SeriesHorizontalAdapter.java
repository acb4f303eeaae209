/*
 * Binds a growing list of series to poster cards in a horizontal row that a remote control can
 * navigate, and asks for the next page as the user nears the end. The caller fills the list
 * through updateSeries or appendSeries and drives paging with setLoading and setHasMorePages,
 * because the adapter never changes those flags itself. Each bind loads the poster through
 * GlideRetryHelper at a fixed 136x200 size and shows the 5-based rating only when it is positive.
 * It scales the card up on focus and sends both taps and DPAD center or Enter to the click
 * listener.
 */
package com.example.unitv.ui.series;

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
import com.example.unitv.model.Series;
import com.example.unitv.util.GlideRetryHelper;

import java.util.ArrayList;
import java.util.List;

public class SeriesHorizontalAdapter extends RecyclerView.Adapter<SeriesHorizontalAdapter.ViewHolder> {
    
    private final Context context;
    private List<Series> series;
    private OnSeriesClickListener clickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * The caller sets this around a page request. While it is true, binds near the end do not fire
     * onLoadMore again.
     */
    private boolean isLoading = false;
    /**
     * The caller clears this once the last page arrives, which stops all further load-more
     * requests.
     */
    private boolean hasMorePages = true;
    
    public interface OnSeriesClickListener {
        void onSeriesClick(Series serie);
    }
    
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    
    public void setOnSeriesClickListener(OnSeriesClickListener listener) {
        this.clickListener = listener;
    }
    
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
    
    public SeriesHorizontalAdapter(Context context) {
        this.context = context;
        this.series = new ArrayList<>();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_series_horizontal, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Series serie = series.get(position);
        
        holder.seriesTitle.setText(serie.getName());
        
        // Carregar poster da série usando Glide com tamanho específico e retry
        String posterUrl = serie.getCover();
        if (posterUrl != null && !posterUrl.isEmpty()) {
            // Usar tamanho fixo para otimização de memória em item_series_horizontal
            GlideRetryHelper.loadImageWithSize(
                context,
                posterUrl,
                holder.seriesPoster,
                136, // width fixo conforme layout
                200, // height fixo conforme layout
                null
            );
        } else {
            // Clearing cancels any Glide request still pending on this recycled view, so an
            // earlier poster cannot land over the placeholder.
            Glide.with(context).clear(holder.seriesPoster);
            holder.seriesPoster.setImageResource(R.drawable.bg_head_placehoder);
        }
        
        // Mostrar rating (texto)
        if (serie.getRating5Based() > 0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            // Formatting uses the default locale: 3.75 shows as "3.8" where the decimal separator
            // is a dot and as "3,8" where it is a comma.
            String ratingText = String.format("%.1f", serie.getRating5Based());
            holder.seriesRating.setText(ratingText);
        } else {
            holder.ratingContainer.setVisibility(View.GONE);
        }
        
        // Configurar foco para navegação por controle remoto
        holder.itemView.setFocusable(true);
        // The listeners are set again on every bind because holders are recycled and each lambda
        // captures the serie for this position.
        holder.itemView.setClickable(true);
        
        // Efeito de foco
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Scaling draws the view larger without changing the layout. The 150 ms reverse
                // animation restores it when focus leaves.
                v.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150).start();
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
            }
        });
        
        // Click listener
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSeriesClick(serie);
            }
        });
        
        // Key listener para controle remoto
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of DPAD center or Enter is consumed, and only when a listener
            // exists. Any other event goes on to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (clickListener != null) {
                        clickListener.onSeriesClick(serie);
                        return true;
                    }
                }
            }
            return false;
        });
        
        // Verificar se precisa carregar mais itens
        if (position >= series.size() - 3 && hasMorePages && !isLoading) {
            // With 20 items, binding position 17, 18 or 19 fires this. The request repeats on each
            // such bind until the caller sets loading to true.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return series.size();
    }
    
    public void updateSeries(List<Series> newSeries) {
        // The whole content is replaced, so notifyDataSetChanged is used instead of per-item
        // notifications.
        this.series.clear();
        this.series.addAll(newSeries);
        notifyDataSetChanged();
    }
    
    public void appendSeries(List<Series> newSeries) {
        int startPosition = this.series.size();
        this.series.addAll(newSeries);
        // With 20 items and 10 appended, rows 20 through 29 are reported as inserted, so existing
        // rows keep their bindings and the scroll position holds.
        notifyItemRangeInserted(startPosition, newSeries.size());
    }
    
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }
    
    public void setHasMorePages(boolean hasMore) {
        this.hasMorePages = hasMore;
    }
    
    public void clearImages() {
        // Limpar imagens do Glide para liberar memória
        Glide.get(context).clearMemory();
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView seriesPoster;
        final TextView seriesTitle;
        final TextView seriesRating;
        final View ratingContainer;
        
        ViewHolder(View itemView) {
            super(itemView);
            seriesPoster = itemView.findViewById(R.id.series_poster);
            seriesTitle = itemView.findViewById(R.id.series_title);
            seriesRating = itemView.findViewById(R.id.series_rating);
            // ratingContainer is shown or hidden as a whole, so the rating text and everything
            // around it disappear together.
            ratingContainer = itemView.findViewById(R.id.rating_container);
        }
    }
}
