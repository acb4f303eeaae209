/*
 * Static, stateless helpers: two adult checks that share one keyword scan and differ only in how
 * "anal" is matched, plus a tag remover for category names.
 */
package com.example.unitv.util;

import java.util.Locale;

/**
 * Filtro de conteúdo adulto e limpeza de nomes de categoria. A lista de palavras-chave é a mesma das
 * consultas NonAdult do VodStreamDao e do FilterActivity: basta uma delas aparecer em qualquer ponto
 * do nome (sem diferenciar maiúsculas) para o nome contar como adulto.
 */
public final class ContentFilter {

    /**
     * Keywords are lowercase and found as substrings, so a short one also matches inside longer
     * words: "Essex" contains "sex".
     */
    private static final String[] ADULT_KEYWORDS = {
        "adulto", "adult", "xxx", "+18", "porno", "porn", "sexy",
        "playboy", "gay", "l\u00e9sbica", "lesbica", "lesbian", "transsexual",
        "sexual", "sex", "brasileirinhas", "mofos", "hustler",
        "brazzers", "sex prive", "venus", "sexy hot",
        "sextreme", "sexprive", "anal", "buceta", "erotic"
    };

    private ContentFilter() {
    }

    /**
     * Título de filme ou série; null não é adulto. Aqui "anal" conta só como palavra inteira, para
     * que títulos com "canal" não contem como adultos.
     */
    public static boolean isAdultContent(String titleName) {
        return containsAdultKeyword(titleName, true);
    }

    /** Nome de categoria; null não é adulta. */
    public static boolean isAdultCategory(String categoryName) {
        return containsAdultKeyword(categoryName, false);
    }

    /**
     * Remove as marcas "[lang=...]" em qualquer ponto do nome e apara os espaços:
     * "[lang=pt] Ação " vira "Ação". O resto do texto fica como está; null vira "".
     */
    public static String cleanCategoryName(String name) {
        if (name == null) return "";
        // An empty tag such as "[lang=]" is removed too, since the brackets may hold zero
        // characters.
        return name.replaceAll("\\[lang=[^\\]]*\\]", "").trim();
    }

    private static boolean containsAdultKeyword(String name, boolean analAsWord) {
        if (name == null) return false;
        // Locale.ROOT keeps lowercasing the same on every device locale.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String keyword : ADULT_KEYWORDS) {
            // For categories "anal" is a plain substring, so "Canal" counts; for titles it needs
            // word boundaries, so "Canal+" does not, and (?s) lets the match span line breaks.
            if (analAsWord && "anal".equals(keyword)
                    ? lower.matches("(?s).*\\banal\\b.*") : lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
