package com.example.unitv.ui.movies;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.example.unitv.R;
import com.example.unitv.model.VodStream;
import com.example.unitv.repository.HomeContentRepository;
import com.example.unitv.ui.components.PageIndicator;
import com.example.unitv.util.ContentFilter;
import com.example.unitv.util.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen fragment for movies: a ViewPager2 slider that advances on its own, plus two fixed
 * posters that show the items at filtered indices 5 and 6. Each image has a loading animation, and
 * that animation is stopped on cache hit, on load success, on load failure, or when there is
 * nothing to show.
 */
public class MoviesFragment extends Fragment {
    private ViewPager2 movieSlider;
    private PageIndicator pageIndicator;
    private MovieSliderAdapter sliderAdapter;
    private Handler autoSlideHandler;
    private Runnable autoSlideRunnable;
    /**
     * Auto-slide interval in milliseconds. The slider is not moved while it holds focus.
     */
    private static final long AUTO_SLIDE_DELAY = 3000; // 3 segundos
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Mirrors focus on the slider. Both the auto-slide runnable and startAutoSlide read it, so a
     * focused slider never advances by itself.
     */
    private boolean isSliderFocused = false;
    /**
     * Holds the filtered list after the repository callback returns. It stays null until then, so
     * the click handlers and key handlers must null-check it before using positions.
     */
    private List<VodStream> loadedMovies;
    
    // Loading animations
    private ImageView loadingAnimationBanner;
    private ImageView loadingAnimationPoster1;
    private ImageView loadingAnimationPoster2;
    
    private static final String TAG = "MoviesFragment";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The order of the calls below matters. The animations start first so they are visible
        // while loading. The slider and its handler must exist before the repository callback
        // calls setupSliderWithMovies and startAutoSlide.
        View root = inflater.inflate(R.layout.fragment_movies, container, false);
        
        // Inicializar animações de loading primeiro
        initializeLoadingAnimations(root);
        // Inicializar o slider
        initializeSlider(root);
        // Configurar listeners de foco para zoom
        setupFocusListeners(root);
        
        // Carregar filmes recentes nos ImageViews (incluir sliders)
        loadRecentMoviesIntoImageViews(root);
        
        return root;
    }
    
    private void initializeLoadingAnimations(View root) {
        loadingAnimationBanner = root.findViewById(R.id.loading_animation_banner);
        loadingAnimationPoster1 = root.findViewById(R.id.loading_animation_poster1);
        loadingAnimationPoster2 = root.findViewById(R.id.loading_animation_poster2);
        
        // Inicializar animações
        startLoadingAnimations();
    }
    
    private void startLoadingAnimations() {
        startLoadingAnimation(loadingAnimationBanner);
        startLoadingAnimation(loadingAnimationPoster1);
        startLoadingAnimation(loadingAnimationPoster2);
    }
    
    private void stopLoadingAnimations() {
        stopLoadingAnimation(loadingAnimationBanner);
        stopLoadingAnimation(loadingAnimationPoster1);
        stopLoadingAnimation(loadingAnimationPoster2);
    }
    
    private void startLoadingAnimation(ImageView loadingImageView) {
        if (loadingImageView != null) {
            loadingImageView.setVisibility(View.VISIBLE);
            Drawable drawable = loadingImageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
        }
    }
    
    private void stopLoadingAnimation(ImageView loadingImageView) {
        if (loadingImageView != null) {
            loadingImageView.setVisibility(View.GONE);
            Drawable drawable = loadingImageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
        }
    }
    
    private void initializeSlider(View root) {
        movieSlider = root.findViewById(R.id.movie_slider);
        pageIndicator = root.findViewById(R.id.movie_page_indicator);
        // Posts to the main looper so the runnable can touch ViewPager2 from the UI thread.
        autoSlideHandler = new Handler(Looper.getMainLooper());
        
        // Manter apenas uma página adjacente fora da tela
        movieSlider.setOffscreenPageLimit(1);
        
        // Aplicar transformador de folhear página
        movieSlider.setPageTransformer(new NotebookPageTransformer());
        
        // Configurar listener para mudanças de página
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (pageIndicator != null) {
                    pageIndicator.setCurrentPage(position);
                }
            }
        };
        // Registered here and unregistered in onDestroyView. Both places must keep the same
        // instance.
        movieSlider.registerOnPageChangeCallback(pageChangeCallback);
        
        // Configurar foco nativo para o movie slider
        movieSlider.setFocusable(true);
        movieSlider.setFocusableInTouchMode(true);
        // Gaining focus stops the auto-slide and losing focus restarts it. The flag is set first
        // because startAutoSlide checks it.
        movieSlider.setOnFocusChangeListener((v, hasFocus) -> {
            isSliderFocused = hasFocus;
            if (hasFocus) {
                stopAutoSlide(); // Parar auto-slide quando slider tem foco
                applyFocusZoomEffect(v, true);
            } else {
                startAutoSlide(); // Reativar auto-slide quando slider perde foco
                applyFocusZoomEffect(v, false);
            }
        });
        
        // Configurar listener de clique do DPAD
        movieSlider.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is acted on, so one key press opens one screen and not two.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (sliderAdapter != null && sliderAdapter.getItemCount() > 0) {
                        int currentPosition = movieSlider.getCurrentItem();
                        if (currentPosition >= 0 && currentPosition < sliderAdapter.getItemCount()) {
                            // The adapter count and loadedMovies are checked separately. The
                            // adapter is built from the same list, but loadedMovies is assigned
                            // before setupSliderWithMovies, so each needs its own bounds check.
                            if (loadedMovies != null && currentPosition < loadedMovies.size()) {
                                VodStream movie = loadedMovies.get(currentPosition);
                                if (movie != null && getContext() != null) {
                                    Intent intent = new Intent(getContext(), MovieActivityEspecifica.class);
                                    intent.putExtra("stream_id", movie.getStreamId());
                                    getContext().startActivity(intent);
                                    return true; // Evento consumido
                                }
                            }
                        }
                    }
                }
            }
            // Arrow keys and other keys fall through, so DPAD navigation out of the slider keeps
            // working.
            return false; // Deixar outros eventos serem processados normalmente
        });
        
        // Configurar o runnable de auto-slide
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                // If focus arrives mid-cycle, this check stops the chain without rescheduling. The
                // chain only restarts through startAutoSlide.
                if (movieSlider != null && sliderAdapter != null && !isSliderFocused) {
                    int currentItem = movieSlider.getCurrentItem();
                    // Wraps around to the first page. With 5 items, position 4 goes to (4+1)%5 =
                    // 0. The adapter is only set after a non-empty check, so the count is not zero
                    // here.
                    int nextItem = (currentItem + 1) % sliderAdapter.getItemCount();
                    
                    // Avançar para o próximo item com animação
                    movieSlider.setCurrentItem(nextItem, true);
                    
                    // Programar a próxima transição
                    autoSlideHandler.postDelayed(this, AUTO_SLIDE_DELAY);
                }
            }
        };
    }
    
    /**
     * The two poster views are looked up now, before the asynchronous call, and captured by the
     * callback.
     */
    private void loadRecentMoviesIntoImageViews(View root) {
        // Validar parâmetros
        if (root == null || getContext() == null) {
            Log.e(TAG, "View or Context is null, cannot load movies");
            return;
        }
        
        ImageView imageView5 = root.findViewById(R.id.imageView5);
        ImageView imageView6 = root.findViewById(R.id.imageView6);
        
        Log.d(TAG, "Starting to load recent movies into image views");
        
        HomeContentRepository repository = HomeContentRepository.getInstance(getContext());
        repository.getRecentMovies(new HomeContentRepository.HomeContentCallback<VodStream>() {
            @Override
            public void onSuccess(List<VodStream> allMovies) {
                if (allMovies == null || allMovies.isEmpty()) {
                    Log.e(TAG, "No VOD streams found");
                    // On an empty result this returns without stopping the loading animations.
                    return;
                }
                
                Log.d(TAG, "Loaded " + allMovies.size() + " movies from repository (before filtering)");
                
                // Filtrar filmes adultos e de desenho animado
                List<VodStream> movies = new ArrayList<>();
                int adultFiltered = 0;
                int kidsFiltered = 0;
                
                for (VodStream movie : allMovies) {
                    if (movie == null) {
                        continue;
                    }
                    
                    // Verificar se é conteúdo adulto
                    boolean isAdult = isAdultContent(movie);
                    
                    // Verificar se é conteúdo de desenho animado
                    boolean isKids = isKidsContent(movie);
                    
                    // Adult content is checked first. A title matching both filters counts as
                    // adult and is never used, even in the fallback.
                    if (isAdult) {
                        adultFiltered++;
                    } else if (isKids) {
                        kidsFiltered++;
                    } else {
                        // Adicionar apenas se não for conteúdo adulto nem infantil
                        movies.add(movie);
                    }
                }
                
                Log.d(TAG, "Movies filtering complete: " + movies.size() + " movies remaining (filtered out: " + 
                      adultFiltered + " adult, " + kidsFiltered + " kids)");
                
                // Se não há filmes após a filtragem, usar todos os filmes não adultos (como fallback)
                if (movies.isEmpty()) {
                    Log.w(TAG, "No general movies found after filtering - showing all non-adult movies as fallback");
                    for (VodStream movie : allMovies) {
                        if (movie != null && !isAdultContent(movie)) {
                            movies.add(movie);
                        }
                    }
                }
                
                // Log detalhado do conteúdo para debugging
                for (int i = 0; i < Math.min(3, movies.size()); i++) {
                    VodStream movie = movies.get(i);
                    if (movie != null) {
                        Log.d(TAG, "Movie[" + i + "]: ID=" + movie.getStreamId() + 
                              ", Name=" + movie.getName() + 
                              ", Icon=" + (movie.getStreamIcon() != null ? 
                                movie.getStreamIcon().substring(0, Math.min(50, movie.getStreamIcon().length())) + "..." : "null"));
                    }
                }
                
                // Armazenar filmes carregados
                loadedMovies = movies;
                
                // Configurar o slider com todos os filmes filtrados
                // Verificar se o fragment ainda está anexado e o contexto é válido
                if (getActivity() == null || getActivity().isFinishing() || !isAdded() || getContext() == null) {
                    return;
                }
                
                // Verificar se as imagens principais estão em cache ANTES de inicializar
                boolean mainImagesAreCached = checkIfMainImagesAreCached(movies);
                if (mainImagesAreCached) {
                    // Se todas as imagens principais estão em cache, não mostrar animações
                    stopLoadingAnimations();
                    Log.d(TAG, "All main images are cached - stopping loading animations immediately");
                }

                
                setupSliderWithMovies(movies);
                
                // Carregar filmes específicos nos ImageViews (índices fixos 5 e 6)
                loadMovieIntoImageView(movies, imageView5, 5);
                loadMovieIntoImageView(movies, imageView6, 6);
                
                // Pré-carregar em background as imagens ainda não cacheadas
                preloadMovieImages(movies);
            }

            @Override
            public void onError(Exception error) {
                Log.e(TAG, "Error loading movies from repository", error);
                // A failed load stops all three animations, so the placeholders do not spin
                // forever.
                stopLoadingAnimations();
            }
        });
    }
    
    /**
     * Verifica se um filme é conteúdo adulto baseado no nome
     */
    private boolean isAdultContent(VodStream movie) {
        // Returns false when the name is null, so an unnamed title is never treated as adult.
        if (movie == null) return false;
        
        String name = movie.getName();
        return name != null && ContentFilter.isAdultContent(name);
    }
    
    /**
     * Verifica se um filme é conteúdo de desenho animado (infantil) baseado no nome
     */
    private boolean isKidsContent(VodStream movie) {
        if (movie == null) return false;
        
        String name = movie.getName();
        if (name == null) return false;
        
        // Uses a lowercase copy so matching ignores case. The keyword list is all lowercase,
        // including its accented forms.
        String nameLower = name.toLowerCase();
        
        // Lista de palavras-chave de conteúdo infantil/desenho animado
        String[] kidsKeywords = {
            "desenho", "anime", "animé", "animacao", "animação", 
            "criança", "crianca", "infantil", "infantis", "kids"
        };
        
        for (String keyword : kidsKeywords) {
            if (nameLower.contains(keyword)) {
                // A kids keyword does not count for a title that is also adult. The caller already
                // routes adult titles first.
                if (!ContentFilter.isAdultContent(name)) { // Apenas se não for conteúdo adulto
                    return true;
                }
            }
        }
        
        return false;
    }
    
    private void setupSliderWithMovies(List<VodStream> vodStreams) {
        // Validar parâmetros e contexto
        if (movieSlider == null || getContext() == null) {
            Log.e(TAG, "Cannot setup slider - movieSlider=" + (movieSlider != null) + 
                  ", context=" + (getContext() != null));
            return;
        }
        
        Log.d(TAG, "Setting up movie slider with " + 
              (vodStreams != null ? vodStreams.size() : 0) + " movies");
        
        if (vodStreams == null || vodStreams.isEmpty()) {
            Log.e(TAG, "No movies available for slider");
            // Only the banner animation is stopped here. The poster slots are handled by
            // loadMovieIntoImageView.
            stopLoadingAnimation(loadingAnimationBanner);
            return;
        }
        
        // Log detalhado para debug
        for (int i = 0; i < Math.min(5, vodStreams.size()); i++) {
            VodStream movie = vodStreams.get(i);
            if (movie != null) {
                Log.d(TAG, "Slider Movie[" + i + "]: " + movie.getName() + 
                      " | Icon: " + (movie.getStreamIcon() != null ? 
                        movie.getStreamIcon().substring(0, Math.min(50, movie.getStreamIcon().length())) + "..." : "null"));
            } else {
                Log.w(TAG, "Slider Movie[" + i + "] is null");
            }
        }
        
        // Verificar se a primeira imagem está cacheada
        if (vodStreams.get(0) != null && vodStreams.get(0).getStreamIcon() != null) {
            if (ImageCacheManager.isImageCached(vodStreams.get(0).getStreamIcon())) {
                stopLoadingAnimation(loadingAnimationBanner);
                Log.d(TAG, "First slider image is cached, stopping animation immediately");
            }
        }

        
        // Os filmes já foram filtrados na chamada anterior
        
        sliderAdapter = new MovieSliderAdapter(getContext(), vodStreams);

        
        // Configurar listener de cliques nos filmes do slider
        sliderAdapter.setOnItemClickListener(movie -> {
            Log.d(TAG, "Movie clicked in slider: " + movie.getName() + " (ID: " + movie.getStreamId() + ")");
            Context context = getContext();
            if (context != null) {
                Intent intent = new Intent(context, MovieActivityEspecifica.class);
                intent.putExtra("stream_id", movie.getStreamId());
                context.startActivity(intent);
            }
        });
        
        movieSlider.setAdapter(sliderAdapter);
        
        // Configurar o indicador de páginas
        if (pageIndicator != null) {
            // The page count follows the adapter, so the indicator positions line up with
            // onPageSelected.
            pageIndicator.setPageCount(sliderAdapter.getItemCount());
            Log.d(TAG, "Page indicator set to " + sliderAdapter.getItemCount() + " pages");
        }
        
        // Parar animação de loading do banner principal
        stopLoadingAnimation(loadingAnimationBanner);
        
        Log.d(TAG, "Movie slider setup completed successfully");
        
        // Iniciar auto-slide
        startAutoSlide();
    }
    
    private void startAutoSlide() {
        // Does nothing while the slider is focused, or after onDestroyView has nulled the handler.
        if (autoSlideHandler != null && autoSlideRunnable != null && !isSliderFocused) {
            // Removes any pending run before posting, so repeated calls from focus, resume and
            // setup leave only one scheduled run.
            stopAutoSlide(); // Garantir que não há callbacks acumulados
            autoSlideHandler.postDelayed(autoSlideRunnable, AUTO_SLIDE_DELAY);
        }
    }
    
    private void stopAutoSlide() {
        if (autoSlideHandler != null && autoSlideRunnable != null) {
            autoSlideHandler.removeCallbacks(autoSlideRunnable);
        }
    }
    
    private void loadMovieIntoImageView(List<VodStream> movies, ImageView imageView, int index) {
        // When the slot is out of range, the matching animation is still stopped. Otherwise it
        // would spin with nothing to load. For example, with 6 movies, index 6 lands here.
        if (imageView == null || movies == null || index >= movies.size()) {
            // Se a imagem está em um índice específico (5 ou 6), parar sua animação
            if (index == 5) {
                stopLoadingAnimation(loadingAnimationPoster1);
            } else if (index == 6) {
                stopLoadingAnimation(loadingAnimationPoster2);
            }
            
            Log.w(TAG, "Cannot load movie into ImageView - imageView=" + (imageView != null) + 
                  ", movies size=" + (movies != null ? movies.size() : 0) + 
                  ", index=" + index);
            return;
        }
        
        VodStream movie = movies.get(index);
        if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().isEmpty()) {
            Log.d(TAG, "Loading movie image[" + index + "]: " + movie.getName());
            
            Context fragmentContext = getContext();
            if (fragmentContext != null && isAdded()) {
                // Verificar se a imagem já está em cache antes de iniciar o carregamento
                if (ImageCacheManager.isImageCached(movie.getStreamIcon())) {
                    // Se já está cacheada, parar a animação imediatamente
                    if (index == 5) {
                        stopLoadingAnimation(loadingAnimationPoster1);
                    } else if (index == 6) {
                        stopLoadingAnimation(loadingAnimationPoster2);
                    }
                }
                
                // Callback para parar a animação quando carregamento for concluído
                ImageCacheManager.loadFragmentImage(fragmentContext, movie.getStreamIcon(), 
                        imageView, new ImageCacheManager.LoadCallback() {
                        @Override
                        public void onLoadStart() {
                            // Nada a fazer, animação já está rodando
                        }
                        
                        @Override
                        public void onLoadSuccess() {
                            // Parar animação de loading quando imagem é carregada
                            if (index == 5) {
                                stopLoadingAnimation(loadingAnimationPoster1);
                            } else if (index == 6) {
                                stopLoadingAnimation(loadingAnimationPoster2);
                            }
                        }
                        
                        @Override
                        public void onLoadFailed() {
                            // Parar animação mesmo se falhar o carregamento
                            if (index == 5) {
                                stopLoadingAnimation(loadingAnimationPoster1);
                            } else if (index == 6) {
                                stopLoadingAnimation(loadingAnimationPoster2);
                            }
                        }
                    });
            }
        } else {
            // Se não há imagem para exibir, parar a animação
            if (index == 5) {
                stopLoadingAnimation(loadingAnimationPoster1);
            } else if (index == 6) {
                stopLoadingAnimation(loadingAnimationPoster2);
            }
            
            Log.w(TAG, "Movie[" + index + "] has no icon image - movie=" + (movie != null) + 
                  ", icon=" + (movie != null && movie.getStreamIcon() != null ? "exists but empty" : "null"));
        }
    }
    
    /**
     * Verifica se todas as imagens principais estão em cache.
     * Se todas as imagens estiverem em cache, não deve mostrar animações de loading.
     */
    private boolean checkIfMainImagesAreCached(List<VodStream> movies) {
        // An empty list reports "not cached", so the animations keep running until another path
        // stops them.
        if (movies == null || movies.isEmpty()) {
            return false; // Se não há filmes, não há cache
        }
        
        // Verificar imagem do banner principal (índice 0)
        if (movies.size() > 0 && movies.get(0) != null && 
            movies.get(0).getStreamIcon() != null) {
            if (!ImageCacheManager.isImageCached(movies.get(0).getStreamIcon())) {
                return false; // Se alguma imagem não está em cache, ainda deve mostrar animação
            }
        }
        
        // Verificar imagem do poster 1 (índice 5)
        if (movies.size() > 5 && movies.get(5) != null && 
            movies.get(5).getStreamIcon() != null) {
            if (!ImageCacheManager.isImageCached(movies.get(5).getStreamIcon())) {
                return false; // Se alguma imagem não está em cache, ainda deve mostrar animação
            }
        }
        
        // Verificar imagem do poster 2 (índice 6)
        if (movies.size() > 6 && movies.get(6) != null && 
            movies.get(6).getStreamIcon() != null) {
            if (!ImageCacheManager.isImageCached(movies.get(6).getStreamIcon())) {
                return false; // Se alguma imagem não está em cache, ainda deve mostrar animação
            }
        }
        
        // Se chegou aqui, todas as imagens principais estão em cache
        return true;
    }
    private void preloadMovieImages(List<VodStream> movies) {
        if (movies == null || movies.isEmpty() || getContext() == null) {
            return;
        }
        
        // Criar lista de URLs para pré-carregar (apenas URLs válidas)
        List<String> imageUrls = new ArrayList<>();
        int cachedCount = 0;
        for (VodStream movie : movies) {
            // Blank or whitespace-only URLs are skipped, and so are URLs already cached. Only the
            // misses are preloaded.
            if (movie != null && movie.getStreamIcon() != null && !movie.getStreamIcon().trim().isEmpty()) {
                // Verificar se já está em cache para otimizar
                if (!ImageCacheManager.isImageCached(movie.getStreamIcon())) {
                    imageUrls.add(movie.getStreamIcon());
                } else {
                    cachedCount++;
                }
            }
        }
        
        // Pré-carregar apenas se houver imagens não cacheadas
        if (!imageUrls.isEmpty()) {
            ImageCacheManager.preloadImages(getContext(), imageUrls);
            Log.d(TAG, "Started preloading " + imageUrls.size() + " movie images (" + cachedCount + " already cached)");
        } else {
            Log.d(TAG, "All " + cachedCount + " movie images are already cached - no preloading needed");
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Parar auto-slide e limpar handlers
        stopAutoSlide();
        
        // Limpar adapter primeiro
        if (sliderAdapter != null) {
            sliderAdapter.clearImages();
            sliderAdapter = null;
        }
        
        // Desregistrar callback do ViewPager2 antes de limpar
        if (movieSlider != null) {
            if (pageChangeCallback != null) {
                movieSlider.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            // Detaches the adapter so the old pages release their views along with the fragment
            // view.
            movieSlider.setAdapter(null);
            movieSlider = null;
        }
        
        // Limpar referências dos handlers
        autoSlideHandler = null;
        autoSlideRunnable = null;
        
        // Limpar referências das animações de loading
        loadingAnimationBanner = null;
        loadingAnimationPoster1 = null;
        loadingAnimationPoster2 = null;
        
        // Limpar cache de imagens do fragment
        // Glide refuses a destroyed activity (on exit); its own lifecycle clears those loads then.
        if (getView() != null && getContext() != null && !requireActivity().isDestroyed()) {
            ImageView imageView5 = getView().findViewById(R.id.imageView5);
            ImageView imageView6 = getView().findViewById(R.id.imageView6);
            
            if (imageView5 != null) {
                Glide.with(getContext()).clear(imageView5);
            }
            if (imageView6 != null) {
                Glide.with(getContext()).clear(imageView6);
            }
            
            // Limpar cache de imagens em memória
            ImageCacheManager.clearMemoryCache(getContext());
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the carousel while the fragment is not in the foreground.
        stopAutoSlide();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (!isSliderFocused) {
            startAutoSlide();
        }
    }
    
    /**
     * Aplica efeito de zoom ao focar/desfocar uma view
     */
    private void applyFocusZoomEffect(View view, boolean hasFocus) {
        if (view == null) return;
        
        if (hasFocus) {
            // Aplicar zoom quando ganha foco
            view.animate()
                .scaleX(1.08f)
                .scaleY(1.08f)
                .setDuration(200)
                .start();
            
            // Trazer para frente
            view.bringToFront();
        } else {
            // Remover zoom quando perde foco
            view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .start();
        }
    }
    
    /**
     * Configura listeners de foco e clique para todos os elementos navegáveis
     */
    private void setupFocusListeners(View root) {
        // Sliders
        ConstraintLayout posterRight1 = root.findViewById(R.id.poster_right_1_movies);
        ConstraintLayout posterRight2 = root.findViewById(R.id.poster_right_2);
        
        if (posterRight1 != null) {
            posterRight1.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            posterRight1.setOnClickListener(v -> {
                Context ctx = v.getContext();
                Intent intent = new Intent(ctx, MovieActivityEspecifica.class);
                // If fewer than 6 movies are loaded, the screen opens without a stream_id extra.
                if (loadedMovies != null && loadedMovies.size() > 5) {
                    intent.putExtra("stream_id", loadedMovies.get(5).getStreamId());
                }
                ctx.startActivity(intent);
            });
        }
        
        if (posterRight2 != null) {
            posterRight2.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            posterRight2.setOnClickListener(v -> {
                Context ctx = v.getContext();
                Intent intent = new Intent(ctx, MovieActivityEspecifica.class);
                // Same rule for index 6: fewer than 7 movies means no extra.
                if (loadedMovies != null && loadedMovies.size() > 6) {
                    intent.putExtra("stream_id", loadedMovies.get(6).getStreamId());
                }
                ctx.startActivity(intent);
            });
        }
        
        // Botões de navegação
        ImageView filterGenero = root.findViewById(R.id.filter_genero_movies);
        ImageView filterAno = root.findViewById(R.id.filter_ano_movies);
        ImageView filterCinema = root.findViewById(R.id.filter_cinema_movies);
        ImageView filterTodos = root.findViewById(R.id.filter_todos_movies);
        
        if (filterGenero != null) {
            filterGenero.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterGenero.setOnClickListener(v -> {
                Context ctx = v.getContext();
                // All four filter buttons currently open the same screen with content_type "vod".
                Intent intent = new Intent(ctx, VodTodosActivity.class);
                intent.putExtra("content_type", "vod");
                ctx.startActivity(intent);
            });
        }
        
        if (filterAno != null) {
            filterAno.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterAno.setOnClickListener(v -> {
                Context ctx = v.getContext();
                Intent intent = new Intent(ctx, VodTodosActivity.class);
                intent.putExtra("content_type", "vod");
                ctx.startActivity(intent);
            });
        }
        
        if (filterCinema != null) {
            filterCinema.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterCinema.setOnClickListener(v -> {
                Context ctx = v.getContext();
                Intent intent = new Intent(ctx, VodTodosActivity.class);
                intent.putExtra("content_type", "vod");
                ctx.startActivity(intent);
            });
        }
        
        if (filterTodos != null) {
            filterTodos.setOnFocusChangeListener((v, hasFocus) -> applyFocusZoomEffect(v, hasFocus));
            filterTodos.setOnClickListener(v -> {
                Context ctx = v.getContext();
                Intent intent = new Intent(ctx, VodTodosActivity.class);
                intent.putExtra("content_type", "vod");
                ctx.startActivity(intent);
            });
        }
    }
}
