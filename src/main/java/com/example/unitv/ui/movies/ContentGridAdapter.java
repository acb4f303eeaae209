/*
 * Binds a flat list of mixed VodStream, Series and LiveStream items into poster cells laid out six
 * per row, with each cell's binding and click sent to the handler for its type. Only the first
 * visibleRows rows are shown; cells past them keep their place in the layout but are invisible.
 * Delete mode, switched by setDeleteIconsEnabled, turns a cell click into a delete request and
 * shows the delete icon only on the focused cell. updateContent replaces the content and resets
 * the visible rows to two, while appendContent extends it.
 */
package com.example.unitv.ui.movies;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.LiveStream;
import com.example.unitv.model.Series;
import com.example.unitv.model.VodStream;
import com.example.unitv.util.GlideRetryHelper;

import java.util.ArrayList;
import java.util.List;

public class ContentGridAdapter extends RecyclerView.Adapter<ContentGridAdapter.ViewHolder> {
    
    /**
     * Turns an adapter position into a row index, so it must match the column count of the grid
     * that hosts this adapter.
     */
    private static final int ITEMS_PER_ROW = 6;

    public interface OnContentClickListener {
        void onVodClick(VodStream vodStream);
        void onSeriesClick(Series series);
        void onLiveStreamClick(LiveStream liveStream);
    }
    
    public interface OnDeleteClickListener {
        void onDeleteClick(Object contentItem, int position);
    }

    private final Context context;
    /**
     * Holds items of any type; entries that are not VodStream, Series or LiveStream get no
     * type-specific binding and no normal-mode click callback.
     */
    private final List<Object> contentList;
    private OnContentClickListener clickListener;
    private OnDeleteClickListener deleteClickListener;
    /**
     * Number of leading rows shown: 2 by default and again after each updateContent.
     */
    private int visibleRows = 2;
    private boolean deleteIconsEnabled = false;

    public ContentGridAdapter(Context context) {
        this.context = context;
        this.contentList = new ArrayList<>();
    }

    public void setOnContentClickListener(OnContentClickListener listener) {
        this.clickListener = listener;
    }
    
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }
    
    /**
     * The listeners read the flag when a click or focus change happens, so a toggle takes effect
     * at once; the full rebind also hides any icon left showing, because each bind resets it.
     */
    public void setDeleteIconsEnabled(boolean enabled) {
        this.deleteIconsEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Every item type uses the same cell layout, so viewType is ignored.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_movie_horizontal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs again for each cell on every full refresh, which is how visibility, delete state and
     * listeners are brought up to date.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // There is no bounds check here because RecyclerView only asks for positions below
        // getItemCount.
        Object contentItem = contentList.get(position);
        
        if (contentItem instanceof VodStream) {
            bindVodStream(holder, (VodStream) contentItem);
        } else if (contentItem instanceof Series) {
            bindSeries(holder, (Series) contentItem);
        } else if (contentItem instanceof LiveStream) {
            bindLiveStream(holder, (LiveStream) contentItem);
        }

        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        
        // Example: position 13 is row 2 (13 / 6), so with the default two visible rows it is
        // INVISIBLE rather than GONE and still fills its slot in the grid.
        int currentRow = position / ITEMS_PER_ROW;
        if (currentRow < visibleRows) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
        
        // Handle focus changes to show/hide delete icon
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The icon shows only while this cell has focus in delete mode, and losing focus hides
            // it again.
            if (holder.deleteIcon != null) {
                boolean showDeleteIcon = deleteIconsEnabled && hasFocus;
                holder.deleteIcon.setVisibility(showDeleteIcon ? View.VISIBLE : View.GONE);
                Log.d("ContentGridAdapter", "Focus changed - hasFocus: " + hasFocus + ", showIcon: " + showDeleteIcon);
            }
        });
        
        // Reset delete icon visibility and disable its focus
        if (holder.deleteIcon != null) {
            // A recycled holder may still show the icon from an earlier cell, so each bind starts
            // hidden; the icon stays non-focusable so focus remains on the cell, whose click
            // carries the delete action.
            holder.deleteIcon.setVisibility(View.GONE);
            holder.deleteIcon.setFocusable(false);
            holder.deleteIcon.setClickable(false);
        }
        
        // Handle main item click
        holder.itemView.setOnClickListener(v -> {
            // position is captured at bind time; removeItem rebinds the shifted cells so that
            // later clicks report their new positions.
            Log.d("ContentGridAdapter", "Main item clicked! deleteIconsEnabled: " + deleteIconsEnabled);
            if (deleteIconsEnabled) {
                Log.d("ContentGridAdapter", "Delete mode active - calling delete listener");
                // In delete mode, main item click triggers delete
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick(contentItem, position);
                }
            } else {
                Log.d("ContentGridAdapter", "Navigating to content details");
                // Normal mode - navigate to content details
                if (clickListener != null) {
                    if (contentItem instanceof VodStream) {
                        clickListener.onVodClick((VodStream) contentItem);
                    } else if (contentItem instanceof Series) {
                        clickListener.onSeriesClick((Series) contentItem);
                    } else if (contentItem instanceof LiveStream) {
                        clickListener.onLiveStreamClick((LiveStream) contentItem);
                    }
                }
            }
        });
    }

    /**
     * Sets the title, loads the poster from the stream icon URL, and shows a rating badge only for
     * ratings above zero.
     */
    private void bindVodStream(ViewHolder holder, VodStream vodStream) {
        holder.movieTitle.setText(vodStream.getName());

        if (vodStream.getStreamIcon() != null && !vodStream.getStreamIcon().isEmpty()) {
            GlideRetryHelper.loadMoviePoster(
                    context,
                    vodStream.getStreamIcon(),
                    holder.moviePoster,
                    null
            );
        } else {
            // Clearing first cancels any Glide request still running into this recycled view, so
            // it cannot replace the placeholder afterwards.
            Glide.with(context).clear(holder.moviePoster);
            holder.moviePoster.setImageResource(R.drawable.bg_head_placehoder);
        }

        if (vodStream.getRating5Based() > 0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            // Shows one decimal place in the default locale, e.g. a rating of 4 shows as "4.0".
            holder.movieRating.setText(String.format("%.1f", vodStream.getRating5Based()));
        } else {
            holder.ratingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Works like bindVodStream, but the poster comes from the series cover.
     */
    private void bindSeries(ViewHolder holder, Series series) {
        holder.movieTitle.setText(series.getName());

        if (series.getCover() != null && !series.getCover().isEmpty()) {
            GlideRetryHelper.loadMoviePoster(
                    context,
                    series.getCover(),
                    holder.moviePoster,
                    null
            );
        } else {
            Glide.with(context).clear(holder.moviePoster);
            holder.moviePoster.setImageResource(R.drawable.bg_head_placehoder);
        }

        if (series.getRating5Based() > 0) {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            holder.movieRating.setText(String.format("%.1f", series.getRating5Based()));
        } else {
            holder.ratingContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * Channel icons use the channel-icon loader, and live streams never show a rating.
     */
    private void bindLiveStream(ViewHolder holder, LiveStream liveStream) {
        holder.movieTitle.setText(liveStream.getName());
        
        if (liveStream.getStreamIcon() != null && !liveStream.getStreamIcon().isEmpty()) {
            GlideRetryHelper.loadChannelIcon(
                context,
                liveStream.getStreamIcon(),
                holder.moviePoster,
                null
            );
        } else {
            Glide.with(context).clear(holder.moviePoster);
            holder.moviePoster.setImageResource(R.drawable.bg_head_placehoder);
        }
        
        holder.ratingContainer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to newContent do not
     * reach it.
     */
    public void updateContent(@NonNull List<Object> newContent) {
        contentList.clear();
        contentList.addAll(newContent);
        visibleRows = 2;
        notifyDataSetChanged();
    }

    /**
     * Announces only the new range: 12 existing items plus 6 new ones insert positions 12 to 17.
     * visibleRows is left unchanged, so appended rows beyond it stay invisible until
     * setVisibleRows raises it.
     */
    public void appendContent(@NonNull List<Object> moreContent) {
        int startPos = contentList.size();
        contentList.addAll(moreContent);
        notifyItemRangeInserted(startPos, moreContent.size());
    }

    /**
     * Rebinds everything only when the value actually changes, because row visibility is applied
     * during binding.
     */
    public void setVisibleRows(int rows) {
        if (rows != visibleRows) {
            visibleRows = rows;
            notifyDataSetChanged();
        }
    }

    public int getVisibleRows() {
        return visibleRows;
    }

    /**
     * Rounds up so that a partial row counts: 13 items give 3 rows, and 0 items give 0.
     */
    public int getTotalRows() {
        return (int) Math.ceil((double) contentList.size() / ITEMS_PER_ROW);
    }

    public void clearContent() {
        contentList.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Returns null for out-of-range positions instead of throwing.
     */
    public Object getItem(int position) {
        if (position >= 0 && position < contentList.size()) {
            return contentList.get(position);
        }
        return null;
    }
    
    /**
     * Out-of-range positions are ignored. Removing position 3 of 10 rebinds positions 3 to 8 of
     * the remaining 9, so their captured positions and row visibility follow the shift.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < contentList.size()) {
            contentList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, contentList.size() - position);
        }
    }

    /**
     * Caches the cell's views; deleteIcon is null when the inflated layout has no delete_icon
     * view, which the bind code checks for.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView moviePoster;
        TextView movieTitle;
        TextView movieRating;
        ConstraintLayout ratingContainer;
        ImageView deleteIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            moviePoster = itemView.findViewById(R.id.movie_poster);
            movieTitle = itemView.findViewById(R.id.movie_title);
            movieRating = itemView.findViewById(R.id.movie_rating);
            ratingContainer = itemView.findViewById(R.id.rating_container);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }
    }
}
