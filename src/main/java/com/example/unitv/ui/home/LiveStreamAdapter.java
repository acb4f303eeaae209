/*
 * Shows live channels as focusable rows for remote-control navigation, each with its number and
 * name, a logo and a playing indicator. Rows are bound straight from the list reference passed to
 * the constructor, so the row count and contents follow that list. Key handling on each row does
 * two jobs: D-pad up on the first row moves focus to the menu_tv view of the enclosing activity,
 * and D-pad down on the last row asks the page listener for more items. setCurrentlyPlayingChannel
 * changes the id checked at bind time and rebinds only the rows it affects.
 */
package com.example.unitv.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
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
import com.example.unitv.model.LiveStream;
import com.example.unitv.ui.MainActivityCallbacks;
import com.example.unitv.util.GlideRetryHelper;

import java.util.List;

public class LiveStreamAdapter extends RecyclerView.Adapter<LiveStreamAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(LiveStream canal);
    }

    /**
     * The adapter checks isLastPage and isLoading before each onRequestNextPage call.
     */
    public interface OnRequestNextPageListener {
        void onRequestNextPage();
        boolean isLoading();
        boolean isLastPage();
    }

    private final Context context;
    private final List<LiveStream> canais;
    private final OnRequestNextPageListener nextPageListener;
    private final OnItemClickListener itemClickListener;
    private final MainActivityCallbacks mainActivityCallbacks;
    private int focusedPosition = RecyclerView.NO_POSITION;
    /**
     * -1 means no channel is playing, so no row shows the indicator.
     */
    private int currentlyPlayingChannelId = -1;

    public LiveStreamAdapter(Context context, List<LiveStream> canais,
                       OnRequestNextPageListener nextPageListener,
                       OnItemClickListener itemClickListener,
                       MainActivityCallbacks mainActivityCallbacks) {
        this.context = context;
        this.canais = canais;
        this.nextPageListener = nextPageListener;
        this.itemClickListener = itemClickListener;
        this.mainActivityCallbacks = mainActivityCallbacks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_canal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(canais.get(position));
            }
        });

        // Clears any explicit up target; up from the first row is handled in the key listener
        // instead.
        holder.itemView.setNextFocusUpId(android.view.View.NO_ID);

        LiveStream canal = canais.get(position);

        // VERIFICA SE ESTE É O CANAL QUE ESTÁ TOCANDO
        boolean isPlaying = currentlyPlayingChannelId != -1 && 
                           canal.getStreamId() == currentlyPlayingChannelId;

        // MOSTRA O ÍCONE APENAS SE ESTIVER TOCANDO
        holder.imageView27.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

        // QUANDO TOCANDO, NÃO EXIBE O NÚMERO (o ícone mostra o indicador)
        String numero = isPlaying ? "" : String.format("%d ", canal.getNum());
        // For a channel numbered 7 named "News" this shows "7 News", or just "News" while it is
        // playing.
        holder.txtNome.setText(String.format("%s%s", numero, canal.getName()));

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.txtNome.setSelected(true);
                holder.txtNome.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                holder.txtNome.setSelected(false);
                holder.txtNome.setEllipsize(TextUtils.TruncateAt.END);
            }
        });

        // Resets marquee state, since a recycled row may still be selected from its previous
        // binding.
        holder.txtNome.setSelected(false);
        holder.txtNome.setEllipsize(TextUtils.TruncateAt.END);

        String streamIconUrl = canal.getStreamIcon();

        if (streamIconUrl == null || streamIconUrl.trim().isEmpty()) {
            // Clearing cancels any pending load, so a recycled view cannot later show the previous
            // channel's logo.
            Glide.with(context).clear(holder.imgLogo);
            holder.imgLogo.setImageResource(R.drawable.live_channel_default_icon);
        } else {
            GlideRetryHelper.loadChannelIconWithPlaceholder(
                context,
                streamIconUrl,
                holder.imgLogo,
                null,
                R.drawable.live_channel_default_icon // Placeholder enquanto carrega
            );
        }

        // Seeding 0 lets the first down press after binding pass the debounce.
        holder.itemView.setTag(R.id.tag_last_key_time, 0L);
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int adapterPosition = holder.getAdapterPosition();
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && adapterPosition == 0) {
                    Context ctx = v.getContext();
                    Activity activity = null;
                    // Unwraps ContextWrapper layers until an Activity is found; if none is found,
                    // the key is not consumed and default focus search runs.
                    while (ctx instanceof ContextWrapper) {
                        if (ctx instanceof Activity) {
                            activity = (Activity) ctx;
                            break;
                        }
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                    }
                    if (activity != null) {
                        android.view.View menuTv = activity.findViewById(R.id.menu_tv);
                        if (menuTv != null) {
                            menuTv.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Down presses less than 1000 ms after the last accepted one are consumed:
                    // accepted at 5000, then 5600 is dropped (600 < 1000) and 6200 passes (1200).
                    long currentTime = System.currentTimeMillis();
                    Long lastKeyTime = (Long) v.getTag(R.id.tag_last_key_time);
                    long debounceDelay = 1000;
                    if (lastKeyTime != null && (currentTime - lastKeyTime) < debounceDelay) {
                        return true;
                    }
                    // The time is stored for every accepted down press, not only on the last row.
                    v.setTag(R.id.tag_last_key_time, currentTime);
                    // Paging is requested only from the last row, and only when more pages exist
                    // and no load is running; otherwise the key falls through to normal focus
                    // movement.
                    if (adapterPosition == canais.size() - 1 && nextPageListener != null && !nextPageListener.isLastPage() && !nextPageListener.isLoading()) {
                        nextPageListener.onRequestNextPage();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return canais.size();
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    /**
     * DEFINE O CANAL QUE ESTÁ TOCANDO E NOTIFICA A MUDANÇA VISUAL
     * @param channelId ID do canal que está tocando
     */
    public void setCurrentlyPlayingChannel(int channelId) {
        // -1 marks a channel that is not in the list, which then gets no notification.
        int previousPosition = -1;
        int newPosition = -1;

        // ENCONTRA AS POSIÇÕES PARA NOTIFICAR MUDANÇAS
        for (int i = 0; i < canais.size(); i++) {
            // One pass finds both rows; if several rows share an id, the last index wins.
            if (canais.get(i).getStreamId() == currentlyPlayingChannelId) {
                previousPosition = i;
            }
            if (canais.get(i).getStreamId() == channelId) {
                newPosition = i;
            }
        }

        // Set before notifying so the rebinds see the new id; e.g. old id 10 at row 2 and new id
        // 25 at row 5 rebind rows 2 and 5.
        currentlyPlayingChannelId = channelId;

        // NOTIFICA MUDANÇAS NAS POSIÇÕES ESPECÍFICAS
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition);
        }
        if (newPosition != -1) {
            notifyItemChanged(newPosition);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView txtNumero;
        TextView txtNome;
        ImageView imageView27;

        ViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.thumb_img);
            txtNumero = itemView.findViewById(R.id.txtNumeroCanal);
            txtNome = itemView.findViewById(R.id.txt_programa);
            imageView27 = itemView.findViewById(R.id.imageView27);
        }
    }
}
