package com.example.unitv.ui.tvplayer;

import android.app.Activity;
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
import com.example.unitv.db.EpgEventDao;
import com.example.unitv.model.LiveStream;
import com.example.unitv.util.EpgHelper;
import com.example.unitv.util.FavoriteManager;
import com.example.unitv.util.GlideRetryHelper;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ✅ ADAPTER PARA CANAIS COM CACHE DE FAVORITOS E EPG
 */
public class TvChannelAdapter extends RecyclerView.Adapter<TvChannelAdapter.ViewHolder> {

    private final Context context;
    private final List<LiveStream> channels;
    private final OnChannelClickListener clickListener;
    private final FavoriteManager favoriteManager;

    /**
     * -1 means no current channel; stream ids equal to -1 can therefore never be highlighted.
     */
    private int currentChannelId = -1;

    // ✅ Cache para evitar verificações desnecessárias
    private final Map<Integer, Boolean> favoritesCache = new ConcurrentHashMap<>();

    /**
     * Keyed by EPG channel id; once a title or the error text is stored it is never reloaded until
     * clearCaches.
     */
    private final Map<String, String> epgCache = new ConcurrentHashMap<>();

    private final ExecutorService executorService;

    private final EpgEventDao epgEventDao;

    // Controle de carregamentos de EPG
    private final Set<String> epgLoadingSet = ConcurrentHashMap.newKeySet();
    /**
     * When this many loads are pending, further rows show the no-information text and are not
     * retried until rebound.
     */
    private static final int MAX_CONCURRENT_EPG_LOADS = 5; // Limite de carregamentos simultâneos

    public interface OnChannelClickListener {
        void onChannelClick(LiveStream channel);
    }

    public TvChannelAdapter(Context context, List<LiveStream> channels, OnChannelClickListener clickListener, EpgEventDao epgEventDao) {
        this.context = context;
        this.channels = channels;
        this.clickListener = clickListener;
        this.epgEventDao = epgEventDao;
        this.favoriteManager = new FavoriteManager(context);

        // Pool de threads para tarefas em segundo plano
        this.executorService = Executors.newFixedThreadPool(3);

        // Precarrega favoritos em segundo plano
        preloadFavoritesCache();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_canal_fullscreen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveStream channel = channels.get(position);

        // Configura números
        holder.txtNumero.setText(String.valueOf(channel.getNum()));

        // Configura nome do canal
        holder.txtNome.setText(channel.getName());

        // Carrega programa atual
        loadCurrentProgramOptimized(channel, holder);

        // Verifica e exibe ícone de playback
        if (holder.iconPlayback != null) {
            boolean hasArchive = channel.getTvArchive() == 1;
            holder.iconPlayback.setVisibility(hasArchive ? View.VISIBLE : View.GONE);
        }

        // ✅ USA CACHE para verificar favoritos
        if (holder.iconFavorite != null) {
            boolean isFavorite = getFavoriteFromCache(channel.getStreamId());
            holder.iconFavorite.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
        }

        // Verifica canal atual
        boolean isCurrentChannel = (currentChannelId != -1 && channel.getStreamId() == currentChannelId);
        // Selected state lets the item background reflect the channel now playing.
        holder.itemView.setSelected(isCurrentChannel);

        // Esconde elementos desnecessários
        if (holder.imageView27 != null) {
            holder.imageView27.setVisibility(View.GONE);
        }

        // Carrega ícone do canal
        loadChannelIconOptimized(channel, holder);

        // Configura clique no canal
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onChannelClick(channel);
            }
        });

        // Torna o item focável e clicável
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);

        // Adiciona listener de foco para TV/controle remoto
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Quando o item estiver em foco, ativa o efeito marquee
                holder.txtNome.setSelected(true);
                holder.txtOnAir.setSelected(true);
            } else {
                // Quando perder o foco, para o efeito marquee
                holder.txtNome.setSelected(false);
                holder.txtOnAir.setSelected(false);
            }
        });

        // D-pad centre and Enter trigger the click directly on key down and consume the event, so
        // key up does not fire a second click.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                if (clickListener != null) {
                    clickListener.onChannelClick(channel);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Atualiza a lista de canais
     */
    public void updateChannels(List<LiveStream> newChannels) {
        channels.clear();
        // newChannels is added into the same list passed to the constructor, which must therefore
        // be mutable.
        channels.addAll(newChannels);
        // Reprecarrega cache de favoritos para os novos canais
        preloadFavoritesCache();
        notifyDataSetChanged();
    }

    public void appendChannels(List<LiveStream> newChannels) {
        int startPosition = channels.size();
        channels.addAll(newChannels);
        // Appended channels are not preloaded into the favourites cache; their first bind queries
        // FavoriteManager on the UI thread.
        notifyItemRangeInserted(startPosition, newChannels.size());
    }

    /**
     * ✅ DEFINE O CANAL ATUAL
     */
    public void setCurrentChannel(int channelId) {
        int oldIndex = -1;
        int newIndex = -1;

        // Encontra as posições a serem atualizadas
        for (int i = 0; i < channels.size(); i++) {
            // Both indices are found in one pass, before currentChannelId changes, so the old row
            // can be redrawn unselected.
            if (channels.get(i).getStreamId() == currentChannelId) {
                oldIndex = i;
            }
            if (channels.get(i).getStreamId() == channelId) {
                newIndex = i;
            }
        }

        currentChannelId = channelId;

        // Atualiza apenas as posições específicas
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        if (newIndex != -1) {
            notifyItemChanged(newIndex);
        }
    }

    /**
     * Atualiza o ícone de favoritos para um canal específico
     */
    public void updateChannelFavoriteStatus(int streamId) {
        updateChannelFavoriteStatusOptimized(streamId);
    }

    /**
     * ✅ CARREGAMENTO DE PROGRAMA ATUAL COM CACHE E LIMITE DE CARREGAMENTOS SIMULTÂNEOS
     */
    private void loadCurrentProgramOptimized(LiveStream channel, ViewHolder holder) {
        holder.txtOnAir.setTag(channel.getEpgChannelId());
        if (channel.getEpgChannelId() == null || channel.getEpgChannelId().trim().isEmpty()) {
            holder.txtOnAir.setText("Sem informações de programa");
            return;
        }

        String epgChannelId = channel.getEpgChannelId();

        // Verifica cache primeiro
        if (epgCache.containsKey(epgChannelId)) {
            String cachedProgram = epgCache.get(epgChannelId);
            holder.txtOnAir.setText(cachedProgram);
            return;
        }

        // Exibe loading UMA VEZ
        holder.txtOnAir.setText("Carregando...");

        // Verifica se já está carregando
        if (epgLoadingSet.contains(epgChannelId)) {
            return;
        }

        // Verifica limite de carregamentos
        if (epgLoadingSet.size() >= MAX_CONCURRENT_EPG_LOADS) {
            holder.txtOnAir.setText("Sem informações de programa");
            return;
        }

        if (epgEventDao != null) {
            // Marca como carregando ANTES de iniciar a thread
            epgLoadingSet.add(epgChannelId);

            executorService.execute(() -> {
                try {
                    // Runs off the UI thread, so the DAO call may block.
                    String currentProgram = EpgHelper.getCurrentProgramTitle(epgEventDao.getEventsForChannel(epgChannelId));

                    // Armazena no cache
                    epgCache.put(epgChannelId, currentProgram);

                    // Atualiza UI
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(() -> {
                            // The holder may have been recycled for another channel by now, so
                            // only write if it is still bound to this EPG channel.
                            if (epgChannelId.equals(holder.txtOnAir.getTag())) {
                                holder.txtOnAir.setText(currentProgram);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Cache o erro para evitar tentativas repetidas
                    epgCache.put(epgChannelId, "Sem informações de programa");

                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(() -> {
                            if (epgChannelId.equals(holder.txtOnAir.getTag())) {
                                holder.txtOnAir.setText("Sem informações de programa");
                            }
                        });
                    }
                } finally {
                    // Always released, even on failure, so the concurrency limit frees up.
                    epgLoadingSet.remove(epgChannelId);
                }
            });
        } else {
            holder.txtOnAir.setText("Sem informações de programa");
        }
    }

    /**
     * ✅ PRECARREGAMENTO DE FAVORITOS
     */
    private void preloadFavoritesCache() {
        if (favoriteManager != null && !channels.isEmpty()) {
            executorService.execute(() -> {
                try {
                    // Iterates the live list from a background thread; a concurrent updateChannels
                    // can make this throw, and the catch then leaves the cache partly filled.
                    for (LiveStream channel : channels) {
                        boolean isFavorite = favoriteManager.isLiveFavorite(channel.getStreamId());
                        favoritesCache.put(channel.getStreamId(), isFavorite);
                    }
                } catch (Exception e) {
                    // Ignora exceções durante o precarregamento
                }
            });
        }
    }

    /**
     * ✅ OBTÉM FAVORITOS DO CACHE
     */
    private boolean getFavoriteFromCache(int channelId) {
        Boolean cachedValue = favoritesCache.get(channelId);
        if (cachedValue != null) {
            return cachedValue;
        }

        // Se não estiver no cache, verifica uma vez só e armazena
        boolean isFavorite = favoriteManager != null && favoriteManager.isLiveFavorite(channelId);
        favoritesCache.put(channelId, isFavorite);
        return isFavorite;
    }

    /**
     * ✅ CARREGAMENTO DE ÍCONE COM ÍCONE PADRÃO EM CASO DE ERRO
     */
    private void loadChannelIconOptimized(LiveStream channel, ViewHolder holder) {
        if (channel.getStreamIcon() != null && !channel.getStreamIcon().trim().isEmpty()) {
            try {
                GlideRetryHelper.loadChannelIconWithPlaceholder(
                        context,
                        channel.getStreamIcon(),
                        holder.thumbImg,
                        null, // placeholder
                        R.drawable.live_channel_default_icon // fallback
                );
            } catch (Exception e) {
                holder.thumbImg.setImageResource(R.drawable.live_channel_default_icon);
            }
        } else {
            Glide.with(context).clear(holder.thumbImg);
            holder.thumbImg.setImageResource(R.drawable.live_channel_default_icon);
        }
    }

    /**
     * ✅ ATUALIZAÇÃO DE FAVORITOS
     */
    public void updateChannelFavoriteStatusOptimized(int streamId) {
        // Atualiza cache
        favoritesCache.remove(streamId);

        // Encontra posição e notifica apenas essa posição
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getStreamId() == streamId) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * ✅ LIMPEZA DE CACHE
     */
    public void clearCaches() {
        favoritesCache.clear();
        epgCache.clear();
        epgLoadingSet.clear();
    }

    /**
     * ✅ LIMPEZA DE RECURSOS AO DESTRUIR
     */
    public void cleanup() {
        if (executorService != null && !executorService.isShutdown()) {
            // shutdown lets queued tasks finish, so pending EPG tasks may still post to the UI
            // afterwards.
            executorService.shutdown();
        }
        clearCaches();
    }

    /**
     * ViewHolder para os itens de canal
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImg;
        TextView txtNumero;
        TextView txtNome;
        TextView txtOnAir;
        ImageView iconPlayback;
        ImageView iconFavorite;
        ImageView imageView27; // Ícone extra escondido no bind

        ViewHolder(View itemView) {
            super(itemView);
            thumbImg = itemView.findViewById(R.id.imgLogoCanal);
            txtNumero = itemView.findViewById(R.id.txtNumeroCanal);
            txtNome = itemView.findViewById(R.id.txt_programa);
            txtOnAir = itemView.findViewById(R.id.txt_on_air);
            iconPlayback = itemView.findViewById(R.id.icon_playback);
            iconFavorite = itemView.findViewById(R.id.imageView31);
            imageView27 = itemView.findViewById(R.id.imageView27);
        }
    }
}
