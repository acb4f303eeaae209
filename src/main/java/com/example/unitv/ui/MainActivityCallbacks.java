package com.example.unitv.ui;

/**
 * Interface de comunicação entre fragments e MainActivity
 * para navegação por teclado e gerenciamento de foco
 */
public interface MainActivityCallbacks {
    /**
     * Chamado quando um fragment deseja navegar para o menu
     * @param fragmentType Tipo do fragment que está chamando
     * @param targetMenu Elemento alvo
     */
    void focusMenuFromFragment(String fragmentType, String targetMenu);
    
    /**
     * Método específico para volta ao menu ativo (compatibilidade)
     */
    void onGoToMenu(String targetMenu);
}
