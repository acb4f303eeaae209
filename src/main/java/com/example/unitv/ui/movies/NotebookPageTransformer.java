package com.example.unitv.ui.movies;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Transformador de página com efeito de folhear folha de caderno.
 * Combina rotação 3D, escala e alfa para criar a ilusão de papel sendo virado.
 */
public class NotebookPageTransformer implements ViewPager2.PageTransformer {
    // Parâmetros do efeito
    private static final float MAX_ALPHA_REDUCTION = 0.3f;
    private static final float MIN_ALPHA = 0.7f;
    private static final float MAX_ROTATION_Y = 15f; // Rotação máxima em graus
    private static final float MAX_SCALE_REDUCTION = 0.1f;
    private static final float MIN_SCALE = 0.9f;
    
    /**
     * Position is the page offset from the centre in page widths, where 0 is fully shown. Pages
     * beyond ±1 are hidden and their rotation is reset.
     */
    @Override
    public void transformPage(View page, float position) {
        // position < -1.0 = página muito à esquerda (invisível)
        // position -1.0 to 0.0 = página saindo para esquerda
        // position 0.0 to 1.0 = página entrando pela direita
        // position > 1.0 = página muito à direita (invisível)
        
        if (position < -1.0f) {
            // Página completamente fora da vista à esquerda
            page.setAlpha(0f);
            page.setRotationY(0f);
        } else if (position <= 1.0f) {
            // Página visível (saindo ou entrando)
            float absPosition = Math.abs(position);
            
            // Alfa baseado na posição (efeito de transparência nas bordas)
            float alphaFactor = 1.0f - absPosition * MAX_ALPHA_REDUCTION;
            float alpha = Math.max(alphaFactor, MIN_ALPHA);
            page.setAlpha(alpha);
            
            // Rotação Y para efeito de folhear página (como virar folha de caderno)
            // position negativo = virando para a esquerda
            // position positivo = virando para a direita (entrando)
            float rotationY = position * MAX_ROTATION_Y;
            page.setRotationY(rotationY);
            
            // Escala para dar efeito de profundidade
            float scaleFactor = 1.0f - absPosition * MAX_SCALE_REDUCTION;
            float scale = Math.max(scaleFactor, MIN_SCALE);
            page.setScaleX(scale);
            page.setScaleY(scale);
            
        } else {
            // Página completamente fora da vista à direita
            page.setAlpha(0f);
            page.setRotationY(0f);
        }
    }
}
