package com.example.unitv.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.example.unitv.R;

/**
 * Componente para mostrar indicadores de página
 */
public class PageIndicator extends LinearLayout {
    
    private int pageCount = 0;
    private int currentPage = 0;
    private static final int DOT_MARGIN = 4;
    
    public PageIndicator(Context context) {
        super(context);
        init();
    }
    
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public PageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }
    
    /**
     * Define o número de páginas e atualiza a interface
     */
    public void setPageCount(int pageCount) {
        // With one page or fewer the old count, page and dots are left untouched, only hidden, so
        // setCurrentPage still accepts indices from the previous count.
        if (pageCount <= 1) {
            // Não mostrar indicadores se há apenas uma página ou menos
            setVisibility(View.GONE);
            return;
        }
        
        setVisibility(View.VISIBLE);
        
        this.pageCount = pageCount;
        // Resets to the first page every time, even when the count is unchanged.
        this.currentPage = 0;
        
        // Remove todas as views existentes
        removeAllViews();
        
        // Cria os indicadores
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = createDot();
            addView(dot);
        }
        
        // Dots have no drawable until this runs, so it must follow adding the children.
        updateDots();
    }
    
    /**
     * Define a página atual ativa
     */
    public void setCurrentPage(int currentPage) {
        // Out-of-range pages are ignored silently; this includes every call made while pageCount
        // is still 0 or after a count of 1 or less.
        if (currentPage < 0 || currentPage >= pageCount) {
            return;
        }
        
        // Skips redrawing when the page is already current.
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage;
            updateDots();
        }
    }
    
    /**
     * Cria um indicador (bolinha) para uma página
     */
    private ImageView createDot() {
        ImageView dot = new ImageView(getContext());
        
        // Converte a margem de dp para pixels
        int margin = (int) (getContext().getResources().getDisplayMetrics().density * DOT_MARGIN);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(margin, 0, margin, 0);
        dot.setLayoutParams(params);
        
        return dot;
    }
    
    /**
     * Atualiza o estado visual dos indicadores
     */
    private void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView dot = (ImageView) child;
                // The child index is taken as the page index, which holds because setPageCount
                // adds only dots, one per page, in order.
                if (i == currentPage) {
                    // Página ativa
                    try {
                        dot.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(
                            getContext(), R.drawable.page_indicator_dot_active));
                    } catch (Exception e) {
                        // Fallback - bolinha vermelha para visualização
                        dot.setBackgroundColor(0xFFFF0000); // Vermelho
                    }
                } else {
                    // Página inativa
                    try {
                        dot.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(
                            getContext(), R.drawable.page_indicator_dot_inactive));
                    } catch (Exception e) {
                        // Fallback - bolinha branca para visualização
                        dot.setBackgroundColor(0xFFFFFFFF); // Branco
                    }
                }
            }
        }
    }
}
