package com.example.unitv.ui.kids;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.VodStream;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.components.PageIndicator;
import com.example.unitv.ui.movies.MovieActivityEspecifica;
import com.example.unitv.ui.movies.VodTodosActivity;
import com.example.unitv.util.ImageCacheManager;

import java.util.List;

public class KidsFragment extends Fragment {

    private static final String TAG = "KidsFragment";
    /**
     * Used in milliseconds as the postDelayed delay both for the first advance after
     * startAutoSlide and for each later one.
     */
    private static final long AUTO_SLIDE_DELAY = 3000; // 3 segundos entre slides
    private ViewPager2 kidsSlider;
    private PageIndicator pageIndicator;
    private KidsSliderAdapter sliderAdapter;
    private Handler autoSlideHandler;
    private Runnable autoSlideRunnable;
    private List<VodStream> loadedKidsMovies; // Lista de películas kids cargadas
    /**
     * Mirrors the slider's focus; while true, startAutoSlide posts nothing and a pending run of
     * autoSlideRunnable ends without reposting.
     */
    private boolean isSliderFocused = false;
    /**
     * Kept in a field so onDestroyView can unregister the same instance that was registered.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kids, container, false);

        // The slider must exist before loading starts, because a cached list can be delivered
        // synchronously and setupSliderWithMovies returns early while kidsSlider is still null.
        initializeSlider(root);
        setupFocusListeners(root);
        loadKidsMoviesIntoImageViews(root);

        return root;
    }

    private void loadKidsMoviesIntoImageViews(View root) {
        if (root == null || getContext() == null) {
            Log.e(TAG, "View or Context is null, cannot load kids movies");
            return;
        }

        // Usar el repositorio centralizado
        HomeContentRepository repository = HomeContentRepository.getInstance(getContext());
        // A cached list is answered at once, before onCreateView returns and getView() is set, so
        // the view's own lifecycle tells whether this view is still alive.
        Lifecycle viewLifecycle = getViewLifecycleOwner().getLifecycle();

        repository.getKidsMovies(new HomeContentRepository.HomeContentCallback<VodStream>() {
            @Override
            public void onSuccess(List<VodStream> kidsMovies) {
                // A null or empty list leaves the slider and every tile untouched, and
                // loadedKidsMovies stays null, so tile clicks do nothing.
                if (kidsMovies == null || kidsMovies.isEmpty()) {
                    Log.w(TAG, "No kids VOD streams found");
                    return;
                }

                // The callback may arrive after the fragment or its view has gone. Everything below
                // touches views and context, so it is guarded by the active-fragment check.
                Log.d(TAG, "Found " + kidsMovies.size() + " kids movies");

                // Guardar la lista para usar en los listeners de click
                loadedKidsMovies = kidsMovies;

                // Verificar que el fragmento sigue activo
                if (getActivity() != null && !getActivity().isFinishing() &&
                    isAdded() && getContext() != null && viewLifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {

                    // Configurar el slider con las películas (máximo 5)
                    setupSliderWithMovies(kidsMovies);

                    // Mostrar la imagen "Ver Todos" en kids_image_2
                    ImageView posterView2 = root.findViewById(R.id.kids_image_2);
                    setKidsViewAllImage(posterView2);

                    // Cargar las películas de las posiciones 5-10 en kids_image_3 a kids_image_8
                    ImageView posterView3 = root.findViewById(R.id.kids_image_3);
                    // Grid tiles take list positions 5 to 10, after the five slider pages. With a
                    // 7-movie list only kids_image_3 and kids_image_4 get posters, because
                    // loadMovieIntoImageView skips indices past the end.
                    loadMovieIntoImageView(kidsMovies, posterView3, 5);

                    ImageView posterView4 = root.findViewById(R.id.kids_image_4);
                    loadMovieIntoImageView(kidsMovies, posterView4, 6);

                    ImageView posterView5 = root.findViewById(R.id.kids_image_5);
                    loadMovieIntoImageView(kidsMovies, posterView5, 7);

                    ImageView posterView6 = root.findViewById(R.id.kids_image_6);
                    loadMovieIntoImageView(kidsMovies, posterView6, 8);

                    ImageView posterView7 = root.findViewById(R.id.kids_image_7);
                    loadMovieIntoImageView(kidsMovies, posterView7, 9);

                    ImageView posterView8 = root.findViewById(R.id.kids_image_8);
                    loadMovieIntoImageView(kidsMovies, posterView8, 10);

                    // Iniciar precarga de imágenes
                    preloadKidsImages(kidsMovies);
                }
            }

            @Override
            public void onError(Exception error) {
                // A failure is only logged; loadedKidsMovies is not set here, so the tiles keep
                // their layout defaults and clicks stay inert.
                Log.e(TAG, "Error loading kids movies from repository", error);
            }
        });
    }

    private void loadMovieIntoImageView(List<VodStream> movies, ImageView imageView, int index) {
        // Out-of-range indices are expected from short lists and simply leave that tile as it is.
        if (imageView == null || movies == null || index >= movies.size()) {
            return;
        }

        VodStream movie = movies.get(index);
        // A missing or empty icon URL also leaves the tile unchanged rather than clearing it.
        if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().isEmpty() &&
            getContext() != null && isAdded()) {
            // Usar el método específico para imágenes kids
            ImageCacheManager.loadKidsImage(
                    getContext(),
                    movie.getStreamIcon(),
                    imageView,
                    null
            );
        }
    }

    private void setKidsViewAllImage(ImageView posterView) {
        if (posterView != null && getContext() != null) {
            // Cargar la imagen btn_kids directamente
            posterView.setImageResource(R.drawable.btn_kids);
            posterView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            Log.d(TAG, "Set 'Ver Todos' image for kids_poster_2");
        }
    }

    private void applyFocusZoomEffect(View view, boolean hasFocus) {
        if (view == null) return;

        if (hasFocus) {
            // A focused tile grows by 8% over 200 ms, and bringToFront lets the enlarged view draw
            // over its siblings instead of being overlapped by them.
            view.animate()
                .scaleX(1.08f)
                .scaleY(1.08f)
                .setDuration(200)
                .start();
            view.bringToFront();
        } else {
            // Losing focus animates back to normal size, but the view keeps the child order that
            // bringToFront gave it.
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .start();
        }
    }

    private void setupFocusListeners(View root) {
        // The array order matters, because the loop index i maps each tile to a list position and
        // must match the order of the image views filled during loading.
        android.widget.FrameLayout[] posters = {
            root.findViewById(R.id.kids_poster_2), // "Ver Todos"
            root.findViewById(R.id.kids_poster_3),
            root.findViewById(R.id.kids_poster_4),
            root.findViewById(R.id.kids_poster_5),
            root.findViewById(R.id.kids_poster_6),
            root.findViewById(R.id.kids_poster_7),
            root.findViewById(R.id.kids_poster_8)
        };

        for (int i = 0; i < posters.length; i++) {
            android.widget.FrameLayout poster = posters[i];
            if (poster != null) {
                // Agregar efecto zoom con focus
                poster.setOnFocusChangeListener((v, hasFocus) -> {
                    applyFocusZoomEffect(v, hasFocus);
                });

                // Navegar a VodTodosActivity o MovieActivityEspecifica al hacer clic
                if (poster.getId() == R.id.kids_poster_2) {
                    // poster_2 es "Ver Todos"
                    poster.setOnClickListener(v -> {
                        android.content.Context context = v.getContext();
                        if (context != null) {
                            android.content.Intent intent = new android.content.Intent(context, VodTodosActivity.class);
                            intent.putExtra("content_type", "kids");
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Las otras películas abren MovieActivityEspecifica
                    // Calcular el índice real considerando que poster_2 es "Ver Todos"
                    final int realIndex = i + 4;
                    // realIndex is i + 4, so each tile opens the movie drawn into it:
                    // kids_poster_3 at i = 1 maps to position 5, and kids_poster_8 at i = 6 maps
                    // to position 10.
                    poster.setOnClickListener(v -> {
                        android.content.Context context = v.getContext();
                        // The list is read at click time, so a click before loading finishes, or
                        // on a tile past the list's end, is ignored.
                        if (context != null && loadedKidsMovies != null && realIndex < loadedKidsMovies.size()) {
                            android.content.Intent intent = new android.content.Intent(context, MovieActivityEspecifica.class);
                            VodStream movie = loadedKidsMovies.get(realIndex);
                            intent.putExtra("stream_id", movie.getStreamId());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    private void initializeSlider(View root) {
        kidsSlider = root.findViewById(R.id.kids_slider);
        pageIndicator = root.findViewById(R.id.kids_page_indicator);
        // Bound to the main looper so the auto-slide runnable runs on the UI thread, where the
        // ViewPager2 may be changed.
        autoSlideHandler = new Handler(Looper.getMainLooper());

        // Configurar ViewPager2
        kidsSlider.setOffscreenPageLimit(1);

        // Configurar callback de cambio de página
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (pageIndicator != null) {
                    pageIndicator.setCurrentPage(position);
                }
            }
        };
        kidsSlider.registerOnPageChangeCallback(pageChangeCallback);

        // Configurar listeners de focus
        kidsSlider.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus pauses auto-advance so the page does not change under the user; losing focus
            // restarts the three-second countdown from zero.
            isSliderFocused = hasFocus;
            if (hasFocus) {
                stopAutoSlide();
                // Aplicar efecto de zoom
                applyFocusZoomEffect(v, true);
            } else {
                startAutoSlide();
                // Quitar efecto de zoom
                applyFocusZoomEffect(v, false);
            }
        });

        // Configurar listener de teclas
        kidsSlider.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is handled. Returning true consumes the press, while returning false
            // for every other key keeps D-pad navigation working.
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                    if (sliderAdapter != null && sliderAdapter.getItemCount() > 0) {
                        int currentPosition = kidsSlider.getCurrentItem();
                        if (currentPosition >= 0 && currentPosition < sliderAdapter.getItemCount()) {
                            // Slider position p maps directly to list position p, since the
                            // adapter shows the first five entries.
                            if (loadedKidsMovies != null && currentPosition < loadedKidsMovies.size()) {
                                VodStream movie = loadedKidsMovies.get(currentPosition);
                                if (movie != null && getContext() != null) {
                                    android.content.Intent intent = new android.content.Intent(
                                            getContext(), MovieActivityEspecifica.class);
                                    intent.putExtra("stream_id", movie.getStreamId());
                                    getContext().startActivity(intent);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        });

        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                // The chain ends whenever the slider is focused or has no adapter yet; a later
                // startAutoSlide call begins it again.
                if (kidsSlider != null && sliderAdapter != null && !isSliderFocused) {
                    // Wraps around: with 5 pages, from position 4 the next item is (4 + 1) % 5 =
                    // 0. getItemCount is at least 1 here, because the adapter is only built from a
                    // non-empty list.
                    int nextItem = (kidsSlider.getCurrentItem() + 1) % sliderAdapter.getItemCount();
                    kidsSlider.setCurrentItem(nextItem, true);
                    // Reposting itself keeps the loop going with a single pending run at a time.
                    autoSlideHandler.postDelayed(this, AUTO_SLIDE_DELAY);
                }
            }
        };
    }

    private void setupSliderWithMovies(List<VodStream> movies) {
        if (kidsSlider == null || getContext() == null) {
            return;
        }

        // A new adapter replaces any earlier one if the repository callback fires again.
        sliderAdapter = new KidsSliderAdapter(getContext(), movies);

        // Configurar listener de click en las películas del slider
        sliderAdapter.setOnKidsMovieClickListener(movie -> {
            android.content.Context context = getContext();
            if (context != null) {
                android.content.Intent intent = new android.content.Intent(
                        context, MovieActivityEspecifica.class);
                intent.putExtra("stream_id", movie.getStreamId());
                context.startActivity(intent);
            }
        });

        kidsSlider.setAdapter(sliderAdapter);

        // Establecer número de indicadores basado en películas cargadas (máximo 5)
        if (pageIndicator != null) {
            // The indicator count follows the adapter's count, which is capped at five, not the
            // full list size.
            pageIndicator.setPageCount(sliderAdapter.getItemCount());
        }

        startAutoSlide();
    }

    private void startAutoSlide() {
        if (autoSlideHandler != null && autoSlideRunnable != null && !isSliderFocused) {
            // Removing any pending run first keeps at most one run queued, so repeated calls
            // cannot make the slider advance faster.
            stopAutoSlide();
            autoSlideHandler.postDelayed(autoSlideRunnable, AUTO_SLIDE_DELAY);
        }
    }

    private void stopAutoSlide() {
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }

    // Método para precargar imágenes kids antes de que se necesiten
    private void preloadKidsImages(List<VodStream> movies) {
        if (movies == null || movies.isEmpty() || getContext() == null) {
            return;
        }

        java.util.List<String> imageUrls = new java.util.ArrayList<>();
        for (VodStream movie : movies) {
            // Every usable icon is preloaded, including ones past position 10 that no tile shows;
            // blank or whitespace-only URLs are skipped.
            if (movie != null && movie.getStreamIcon() != null &&
                !movie.getStreamIcon().trim().isEmpty()) {
                imageUrls.add(movie.getStreamIcon());
            }
        }

        ImageCacheManager.preloadImages(getContext(), imageUrls);
        Log.d(TAG, "Started preloading " + imageUrls.size() + " kids movie images for cache");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the loop keeps the handler from driving the slider after its view is gone.
        stopAutoSlide();

        // Limpiar referencias del adapter si existe
        if (sliderAdapter != null) {
            sliderAdapter.clearImages();
        }

        // Desregistrar callback del ViewPager2
        if (kidsSlider != null && pageChangeCallback != null) {
            kidsSlider.unregisterOnPageChangeCallback(pageChangeCallback);
        }

        // Limpiar las imágenes de los posters con Glide
        // Glide refuses a destroyed activity (on exit); its own lifecycle clears those loads then.
        if (getView() != null && getContext() != null && !requireActivity().isDestroyed()) {
            ImageView[] imageViews = {
                    getView().findViewById(R.id.kids_image_2),
                    getView().findViewById(R.id.kids_image_3),
                    getView().findViewById(R.id.kids_image_4),
                    getView().findViewById(R.id.kids_image_5),
                    getView().findViewById(R.id.kids_image_6),
                    getView().findViewById(R.id.kids_image_7),
                    getView().findViewById(R.id.kids_image_8)
            };

            for (ImageView imageView : imageViews) {
                if (imageView != null) {
                    Glide.with(getContext()).clear(imageView);
                }
            }

            // Limpiar caché de memoria
            ImageCacheManager.clearMemoryCache(getContext());
        }
    }
}
