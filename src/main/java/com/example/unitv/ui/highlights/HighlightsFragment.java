package com.example.unitv.ui.highlights;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.VodStream;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.movies.MovieActivityEspecifica;

import java.util.List;

/**
 * Shows up to four highlights from HomeContentRepository in fixed slots: left, center, top right
 * and bottom right. Each slot opens MovieActivityEspecifica for the stream shown in it.
 */
public class HighlightsFragment extends Fragment {

    private static final String TAG = "HighlightsFragment";
    /**
     * Set on a successful load and read by the click listeners. Until a load succeeds it is null,
     * and clicks then start the activity with no "stream_id" extra.
     */
    private List<VodStream> loadedHighlights;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Infla o layout do fragment
        View root = inflater.inflate(R.layout.fragment_highlights, container, false);

        // CONFIGURA OUVINTES DE FOCO
        setupFocusListeners(root);
        
        // CARREGA OS DESTAQUES NOS IMAGEVIEWS
        loadRandomHighlightsIntoImageViews(root);

        return root;
    }

    /**
     * Carrega os destaques do repositório e os exibe nos imageViews.
     */
    private void loadRandomHighlightsIntoImageViews(View root) {
        // Captured before the async call so the callback can use them. They belong to the view
        // inflated in this onCreateView call.
        ImageView imageView = root.findViewById(R.id.imageView);          // Esquerda grande
        ImageView imageView2 = root.findViewById(R.id.imageView2);        // Centro top
        ImageView imageView3 = root.findViewById(R.id.imageView3);        // Direita top
        ImageView imageView4 = root.findViewById(R.id.imageView4);        // Direita bottom

        HomeContentRepository repository = HomeContentRepository.getInstance(getContext());

        repository.getHighlights(new HomeContentRepository.HomeContentCallback<VodStream>() {
            @Override
            public void onSuccess(List<VodStream> highlights) {
                // An empty or null result leaves the placeholders in place and loadedHighlights
                // unchanged.
                if (highlights == null || highlights.isEmpty()) {
                    Log.e(TAG, "No VOD streams found for highlights");
                    return;
                }

                // The log says the list comes from the repository cache, but the code here only
                // sees a list and does not check where it came from.
                Log.d(TAG, "Loaded " + highlights.size() + " highlights from repository cache");

                // VERIFICA OS HIGHLIGHTS CARREGADOS
                for (int i = 0; i < highlights.size(); i++) {
                    VodStream h = highlights.get(i);
                    Log.d(TAG, "Highlight " + i + ": " + h.getName() + " (ID: " + h.getStreamId() + 
                        ", Icon: " + (h.getStreamIcon() != null ? "YES" : "NO") + ")");
                }

                // ARMAZENA OS HIGHLIGHTS CARREGADOS PARA USO NOS CLICK LISTENERS
                loadedHighlights = highlights;

                // VERIFICA SE AINDA ESTÁ ANEXADO ANTES DE CARREGAR IMAGENS
                if (getActivity() == null || getActivity().isFinishing() || 
                    !isAdded() || getContext() == null) {
                    // The callback can arrive after the fragment is detached or the activity is
                    // finishing. Glide.with on a dead context would fail, so image loading stops
                    // here.
                    return;
                }

                // CARREGA IMAGENS NOS IMAGEVIEWS CORRESPONDENTES
                if (highlights.size() >= 1) {
                    // Primeira imagem: imageView (esquerda grande) = highlight[0]
                    loadHighlightIntoImageView(highlights, imageView, 0);
                }
                
                // The slot fallbacks must match the click listeners in setupFocusListeners, or a
                // slot shows one title and opens another. With 2 items the slots show [0, 1, 0,
                // 1]; with 3 they show [0, 1, 2, 1].
                if (highlights.size() >= 2) {
                    // Segunda imagem: imageView2 (centro top) = highlight[1]
                    loadHighlightIntoImageView(highlights, imageView2, 1);
                } else if (highlights.size() >= 1) {
                    // Se só tiver 1 highlight, usa ele no imageView2 também
                    loadHighlightIntoImageView(highlights, imageView2, 0);
                }
                
                if (highlights.size() >= 3) {
                    // Terceira imagem: imageView3 (direita top) = highlight[2]
                    loadHighlightIntoImageView(highlights, imageView3, 2);
                } else if (highlights.size() >= 1) {
                    // Se só tiver 1 ou 2 highlights, usa o primeiro no imageView3
                    loadHighlightIntoImageView(highlights, imageView3, 0);
                }
                
                if (highlights.size() >= 4) {
                    // Quarta imagem: imageView4 (direita bottom) = highlight[3]
                    loadHighlightIntoImageView(highlights, imageView4, 3);
                } else if (highlights.size() >= 2) {
                    // Se tiver 2 ou 3 highlights, usa o segundo no imageView4
                    loadHighlightIntoImageView(highlights, imageView4, 1);
                } else if (highlights.size() >= 1) {
                    // Se só tiver 1 highlight, usa o primeiro no imageView4
                    loadHighlightIntoImageView(highlights, imageView4, 0);
                }
            }

            @Override
            public void onError(Exception error) {
                Log.e(TAG, "Error loading highlights from repository", error);
            }
        });
    }

    /**
     * Carrega um highlight específico no imageView correspondente
     * @param highlights Lista de highlights
     * @param imageView ImageView onde a imagem será carregada
     * @param index Índice do highlight na lista (0-based)
     */
    private void loadHighlightIntoImageView(List<VodStream> highlights, ImageView imageView, int index) {
        // Guards against out-of-range indexes. A negative index is not checked, and callers only
        // pass 0 to 3.
        if (imageView == null || highlights == null || index >= highlights.size()) {
            return;
        }
        
        VodStream highlight = highlights.get(index);
        // A null or empty icon leaves the view untouched, so it keeps whatever image it had before
        // instead of the placeholder.
        if (highlight == null || highlight.getStreamIcon() == null || 
            highlight.getStreamIcon().isEmpty() || getContext() == null || !isAdded()) {
            return;
        }

        // The image is resized to 300x450 and center-cropped to fill the poster slot. The same
        // drawable is used while loading and on failure.
        Glide.with(getContext())
                .load(highlight.getStreamIcon())
                .placeholder(R.drawable.bg_head_placehoder)
                .error(R.drawable.bg_head_placehoder)
                .override(300, 450)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending Glide loads on the four slots so they do not complete into views that
        // are being torn down.
        super.onDestroyView();
        // Limpa as requisições do Glide nos imageViews
        // Glide refuses a destroyed activity (on exit); its own lifecycle clears those loads then.
        if (getView() != null && getContext() != null && !requireActivity().isDestroyed()) {
            ImageView imageView = getView().findViewById(R.id.imageView);
            ImageView imageView2 = getView().findViewById(R.id.imageView2);
            ImageView imageView3 = getView().findViewById(R.id.imageView3);
            ImageView imageView4 = getView().findViewById(R.id.imageView4);
            
            if (imageView != null) {
                Glide.with(getContext()).clear(imageView);
            }
            if (imageView2 != null) {
                Glide.with(getContext()).clear(imageView2);
            }
            if (imageView3 != null) {
                Glide.with(getContext()).clear(imageView3);
            }
            if (imageView4 != null) {
                Glide.with(getContext()).clear(imageView4);
            }
        }
    }
    /**
     * Aplica o efeito de zoom ao item quando ele ganha ou perde o foco.
     * @param view A View que ganhou/perdeu o foco.
     * @param hasFocus true se ganhou foco, false se perdeu.
     */
    private void applyFocusZoomEffect(View view, boolean hasFocus) {
        if (view == null) return;

        if (hasFocus) {
            // Ganha foco: Aumenta a escala
            view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(200).start();
            // Raises the view above its siblings so the 8% enlarged card is not covered by its
            // neighbours.
            view.bringToFront();
        } else {
            // Perde foco: Retorna a escala original
            view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    private void setupFocusListeners(View root) {
        ConstraintLayout highlightLeft = root.findViewById(R.id.highlight_left);
        ConstraintLayout highlightCenter = root.findViewById(R.id.highlight_center);
        ConstraintLayout highlightTopRight = root.findViewById(R.id.highlight_top_right);
        ConstraintLayout highlightBottomRight = root.findViewById(R.id.highlight_bottom_right);

        // APLICA FOCUS LISTENERS SEPARADOS PARA CADA ConstraintLayout
        if (highlightLeft != null) {
            // All four slots share the same zoom-on-focus behaviour and differ only in which list
            // index a click opens.
            highlightLeft.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                applyFocusZoomEffect(v, hasFocus); // <-- Aplica o zoom diretamente
            });
            highlightLeft.setOnClickListener(v -> {
                android.content.Context context = v.getContext();
                Intent intent = new Intent(context, MovieActivityEspecifica.class);
                
                // PASSA O ID DO FILME PARA A PRIMEIRA POSIÇÃO (highlight_left)
                if (loadedHighlights != null && !loadedHighlights.isEmpty()) {
                    intent.putExtra("stream_id", loadedHighlights.get(0).getStreamId());
                }
                
                // The activity always starts, even when no highlight has loaded and the intent has
                // no "stream_id".
                context.startActivity(intent);
            });
        }

        if (highlightCenter != null) {
            highlightCenter.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                applyFocusZoomEffect(v, hasFocus); // <-- Aplica o zoom diretamente
            });
            highlightCenter.setOnClickListener(v -> {
                android.content.Context context = v.getContext();
                Intent intent = new Intent(context, MovieActivityEspecifica.class);
                
                // PASSA O ID DO FILME PARA A SEGUNDA POSIÇÃO (highlight_center)
                if (loadedHighlights != null && loadedHighlights.size() >= 2) {
                    // The center slot falls back to index 0 when there is only one highlight, the
                    // same as imageView2.
                    intent.putExtra("stream_id", loadedHighlights.get(1).getStreamId());
                } else if (loadedHighlights != null && !loadedHighlights.isEmpty()) {
                    // Se só tiver 1 highlight, usa ele mesmo
                    intent.putExtra("stream_id", loadedHighlights.get(0).getStreamId());
                }
                
                context.startActivity(intent);
            });
        }

        if (highlightTopRight != null) {
            highlightTopRight.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                applyFocusZoomEffect(v, hasFocus); // <-- Aplica o zoom diretamente
            });
            highlightTopRight.setOnClickListener(v -> {
                android.content.Context context = v.getContext();
                Intent intent = new Intent(context, MovieActivityEspecifica.class);
                
                // PASSA O ID DO FILME PARA A TERCEIRA POSIÇÃO (highlight_top_right)
                if (loadedHighlights != null && loadedHighlights.size() >= 3) {
                    // The top-right slot falls back to index 0 with one or two highlights, the
                    // same as imageView3.
                    intent.putExtra("stream_id", loadedHighlights.get(2).getStreamId());
                } else if (loadedHighlights != null && !loadedHighlights.isEmpty()) {
                    // Se só tiver 1 ou 2 highlights, usa o primeiro
                    intent.putExtra("stream_id", loadedHighlights.get(0).getStreamId());
                }
                
                context.startActivity(intent);
            });
        }

        if (highlightBottomRight != null) {
            highlightBottomRight.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                applyFocusZoomEffect(v, hasFocus); // <-- Aplica o zoom diretamente
            });
            highlightBottomRight.setOnClickListener(v -> {
                android.content.Context context = v.getContext();
                Intent intent = new Intent(context, MovieActivityEspecifica.class);
                
                // PASSA O ID DO FILME PARA A QUARTA POSIÇÃO (highlight_bottom_right)
                if (loadedHighlights != null && loadedHighlights.size() >= 4) {
                    // The bottom-right slot falls back to index 1 with two or three highlights and
                    // to index 0 with one, the same as imageView4.
                    intent.putExtra("stream_id", loadedHighlights.get(3).getStreamId());
                } else if (loadedHighlights != null && loadedHighlights.size() >= 2) {
                    // Se tiver 2 ou 3 highlights, usa o segundo
                    intent.putExtra("stream_id", loadedHighlights.get(1).getStreamId());
                } else if (loadedHighlights != null && !loadedHighlights.isEmpty()) {
                    // Se só tiver 1 highlight, usa o primeiro
                    intent.putExtra("stream_id", loadedHighlights.get(0).getStreamId());
                }
                
                context.startActivity(intent);
            });
        }
    }
}
