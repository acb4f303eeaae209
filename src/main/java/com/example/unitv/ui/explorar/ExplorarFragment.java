/*
 * Builds the Explore screen: it inflates the layout, wires focus zoom and click handling on four
 * tiles, and asks HomeContentRepository for a list of series whose covers fill three ImageViews
 * through Glide. The loaded list is kept in loadedSeries, which the click handlers read later to
 * pick a series_id for SerieActivityEspecifica. A click before the list arrives therefore opens
 * that activity without an id. The fourth tile instead opens the parental modal on MainActivity,
 * and onDestroyView clears the three Glide targets while the activity is still alive.
 */
package com.example.unitv.ui.explorar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.unitv.R;
import com.example.unitv.model.Series;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.MainActivity;
import com.example.unitv.ui.series.SerieActivityEspecifica;

import java.util.List;

public class ExplorarFragment extends Fragment {

    private static final String TAG = "ExplorarFragment";
    /**
     * Null until the repository callback succeeds with a non-empty list; shared between that
     * callback and the click listeners.
     */
    private List<Series> loadedSeries;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.fragment_explorar,
                container,
                false);

        // Listeners are attached before any data arrives, so they must cope with loadedSeries
        // still being null.
        setupFocusListeners(root);
        loadRandomSeriesIntoImageViews(root);

        return root;
    }

    private void loadRandomSeriesIntoImageViews(View root) {
        // Referenciar os ImageViews
        ImageView imageView111 = root.findViewById(R.id.imageView111);
        ImageView imageView222 = root.findViewById(R.id.imageView222);
        ImageView imageView = root.findViewById(R.id.imageView);

        // Buscar séries do repository
        HomeContentRepository repository = HomeContentRepository.getInstance(getContext());
        // The success path rechecks the activity and fragment state before touching views, since
        // it may run after the fragment has been detached.
        repository.getExplorarSeries(new HomeContentRepository.HomeContentCallback<Series>() {
            @Override
            public void onSuccess(List<Series> series) {
                if (series != null && !series.isEmpty()) {
                    Log.d(TAG, "Carregadas " + series.size() + " séries do cache do repository");

                    // Log das primeiras 3 séries
                    for (int i = 0; i < Math.min(3, series.size()); i++) {
                        Series serie = series.get(i);
                        Log.d(TAG, "Série " + i + ": " + serie.getName() +
                              " (ID: " + serie.getSeriesId() + ", Cover: " +
                              (serie.getCover() != null ? "SIM" : "NÃO") + ")");
                    }

                    // Salvar séries para uso nos click listeners
                    loadedSeries = series;

                    // Verificar se o fragment ainda está ativo antes de aplicar os dados
                    if (getActivity() != null && !getActivity().isFinishing() && isAdded() && getContext() != null) {
                        // Fewer than three series are spread by reusing index 0. With one series
                        // all three views show it. With two, imageView111 and imageView222 get
                        // indexes 0 and 1 and imageView gets 0 again. Three or more use indexes 0,
                        // 1 and 2. loadedSeries is already stored even when this block is skipped.
                        if (series.size() >= 1) {
                            loadSerieIntoImageView(series, imageView111, 0);
                        }
                        if (series.size() >= 2) {
                            loadSerieIntoImageView(series, imageView222, 1);
                        } else if (series.size() >= 1) {
                            loadSerieIntoImageView(series, imageView222, 0);
                        }
                        if (series.size() >= 3) {
                            loadSerieIntoImageView(series, imageView, 2);
                        } else if (series.size() >= 1) {
                            loadSerieIntoImageView(series, imageView, 0);
                        }
                    }
                } else {
                    // A null or empty list leaves loadedSeries and the image views unchanged.
                    Log.e(TAG, "Nenhuma série encontrada para explorar");
                }
            }

            @Override
            public void onError(Exception error) {
                // Errors are only logged; the views keep their current images, and clicks still
                // open the activity, without a series_id when nothing was loaded before.
                Log.e(TAG, "Erro carregando séries do repository", error);
            }
        });
    }

    private void loadSerieIntoImageView(List<Series> series, ImageView imageView, int index) {
        // Silently skips a null view, an out-of-range index, a null series, a null or empty cover
        // URL or a detached fragment, so the view keeps its previous image.
        if (imageView != null && series != null && index < series.size()) {
            Series serie = series.get(index);
            if (serie != null && serie.getCover() != null && !serie.getCover().isEmpty() &&
                getContext() != null && isAdded()) {
                
                // Glide decodes the cover at 300x450 pixels and center-crops it into the view,
                // showing bg_head_placehoder while loading and on failure.
                Glide.with(getContext())
                        .load(serie.getCover())
                        .placeholder(R.drawable.bg_head_placehoder)
                        .error(R.drawable.bg_head_placehoder)
                        .override(300, 450)
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancela requisições Glide pendentes
        // Glide refuses a destroyed activity (on exit); its own lifecycle clears those loads then.
        if (getView() != null && getContext() != null && !requireActivity().isDestroyed()) {
            ImageView imageView111 = getView().findViewById(R.id.imageView111);
            ImageView imageView222 = getView().findViewById(R.id.imageView222);
            ImageView imageView = getView().findViewById(R.id.imageView);
            
            if (imageView111 != null) {
                // clear cancels any pending load for that view and releases the resource Glide set
                // into it.
                Glide.with(getContext()).clear(imageView111);
            }
            if (imageView222 != null) {
                Glide.with(getContext()).clear(imageView222);
            }
            if (imageView != null) {
                Glide.with(getContext()).clear(imageView);
            }
        }
    }

    private void applyFocusZoomEffect(View focusedView, boolean hasFocus) {
        if (focusedView == null)
            return;
        // Scales the view to 1.08 over 200 ms on focus and back to 1.0 on blur. On focus,
        // bringToFront moves it to the end of its parent's children so the enlarged tile draws
        // over its neighbours.
        if (hasFocus) {
            // Aumenta o zoom do item focado
            focusedView.animate().scaleX(1.08f).scaleY(1.08f).setDuration(200).start();
            // Garante que o item focado fique sempre visível acima dos outros
            focusedView.bringToFront();
        } else {
            // Volta ao tamanho normal
            focusedView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }

    /**
     * Each tile is optional: a missing id leaves that tile without focus or click handling. The
     * first three tiles launch SerieActivityEspecifica with the series at their own index (0, 1,
     * 2), falling back to index 0 when the list is shorter, and they omit series_id when nothing
     * has loaded.
     */
    private void setupFocusListeners(View root) {
        // Buscar os ConstraintLayouts
        ConstraintLayout exploar_left_1 = root.findViewById(R.id.explorar_left_1);
        ConstraintLayout exploar_right_1 = root.findViewById(R.id.explorar_right_1);
        ConstraintLayout exploar_left_333 = root.findViewById(R.id.explorar_left_333);
        ConstraintLayout exploar_right_2 = root.findViewById(R.id.explorar_right_2);

        if (exploar_left_1 != null) {
            exploar_left_1.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            exploar_left_1.setOnClickListener(v -> {
                // Navigate to SerieActivityEspecifica with first available series
                android.content.Intent intent = new android.content.Intent(getContext(), SerieActivityEspecifica.class);
                // The intent is still started, with no series_id extra, when the list is null or
                // empty.
                if (loadedSeries != null && !loadedSeries.isEmpty()) {
                    // Use first series
                    Series firstSeries = loadedSeries.get(0);
                    intent.putExtra("series_id", firstSeries.getSeriesId());
                }
                startActivity(intent);
            });
        }
        if (exploar_right_1 != null) {
            exploar_right_1.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            exploar_right_1.setOnClickListener(v -> {
                // Navigate to SerieActivityEspecifica
                android.content.Intent intent = new android.content.Intent(getContext(), SerieActivityEspecifica.class);
                // For example, with two loaded series this tile sends the id of the series at
                // index 1, but with only one it sends the id at index 0.
                if (loadedSeries != null && loadedSeries.size() >= 2) {
                    // Use second series
                    Series secondSeries = loadedSeries.get(1);
                    intent.putExtra("series_id", secondSeries.getSeriesId());
                } else if (loadedSeries != null && !loadedSeries.isEmpty()) {
                    // Fallback to first series
                    Series firstSeries = loadedSeries.get(0);
                    intent.putExtra("series_id", firstSeries.getSeriesId());
                }
                startActivity(intent);
            });
        }
        if (exploar_left_333 != null) {
            exploar_left_333.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            exploar_left_333.setOnClickListener(v -> {
                // Navigate to SerieActivityEspecifica
                android.content.Intent intent = new android.content.Intent(getContext(), SerieActivityEspecifica.class);
                // Needs three series to use index 2; with one or two it reuses index 0, the same
                // index that filled imageView in that case.
                if (loadedSeries != null && loadedSeries.size() >= 3) {
                    // Use third series
                    Series thirdSeries = loadedSeries.get(2);
                    intent.putExtra("series_id", thirdSeries.getSeriesId());
                } else if (loadedSeries != null && !loadedSeries.isEmpty()) {
                    // Fallback to first series
                    Series firstSeries = loadedSeries.get(0);
                    intent.putExtra("series_id", firstSeries.getSeriesId());
                }
                startActivity(intent);
            });
        }
        if (exploar_right_2 != null) {
            exploar_right_2.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            exploar_right_2.setOnClickListener(v -> {
                // Only a MainActivity host can show the parental modal; any other host just logs
                // an error and the click does nothing else.
                if (getActivity() instanceof com.example.unitv.ui.MainActivity) {
                    ((com.example.unitv.ui.MainActivity) getActivity()).showParentalModal();
                } else {
                    Log.e(TAG, "Unable to show parental modal - activity is not MainActivity");
                }
            });
        }
    }

}
