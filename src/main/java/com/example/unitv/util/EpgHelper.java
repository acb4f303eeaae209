package com.example.unitv.util;

import com.example.unitv.model.EpgEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Horários do guia (EPG). Os horários vêm do XMLTV como "yyyyMMddHHmmss Z", por exemplo
 * "20250611220000 +0000"; as chaves de dia são "yyyyMMdd" e a exibição usa o fuso local.
 */
public final class EpgHelper {

    private static final String EPG_TIME_PATTERN = "yyyyMMddHHmmss Z";
    private static final String NO_TIME = "--:--";
    private static final String NO_PROGRAM = "Sem informações de programa";

    private EpgHelper() {
    }

    /** Data do horário do guia, ou null se não puder ser lido. */
    public static Date parseEpgDate(String epgTime) {
        if (epgTime == null) return null;
        try {
            // SimpleDateFormat não é thread-safe: um por chamada.
            return new SimpleDateFormat(EPG_TIME_PATTERN, Locale.US).parse(epgTime.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Epoch em ms; 0 quando o horário não pode ser lido. */
    public static long parseEpgTime(String epgTime) {
        Date date = parseEpgDate(epgTime);
        // 0 is the failure value, so callers treat any time that is not above 0 as unreadable.
        return date != null ? date.getTime() : 0;
    }

    /** "HH:mm" no fuso local, ou "--:--". */
    public static String formatTimeForDisplay(String epgTime) {
        Date date = parseEpgDate(epgTime);
        return date != null ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date) : NO_TIME;
    }

    /** Hoje como "yyyyMMdd", a chave de dia do guia. */
    public static String getTodayDateString() {
        // Uses the device time zone, so near midnight the key follows the local date, not the
        // XMLTV offset.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /** Hoje como "MM/dd/yyyy". */
    public static String getTodayDateAmericanFormat() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
    }

    /** "HH:mm - HH:mm", ou "--:--" se um dos horários não puder ser lido. */
    public static String formatTimeRangeForData4(String start, String stop) {
        String from = formatTimeForDisplay(start);
        String to = formatTimeForDisplay(stop);
        // A single unreadable end hides the whole range.
        if (NO_TIME.equals(from) || NO_TIME.equals(to)) return NO_TIME;
        return from + " - " + to;
    }

    /** Percentual já exibido do programa (0 a 100). */
    public static int calculateCurrentEventProgress(EpgEvent event) {
        if (event == null) return 0;
        long start = parseEpgTime(event.start);
        long stop = parseEpgTime(event.stop);
        // Rejects an unreadable start and zero or negative durations. This also prevents a
        // division by zero.
        if (start <= 0 || stop <= start) return 0;
        long elapsed = System.currentTimeMillis() - start;
        // Example: start 20:00, stop 21:00, now 20:15. That gives 900000 * 100 / 3600000 = 25.
        // Before the start the result clamps to 0, and after the stop it clamps to 100.
        int progress = (int) (elapsed * 100 / (stop - start));
        return Math.max(0, Math.min(100, progress));
    }

    /** Título do programa no ar agora (início ≤ agora < fim), ou "Sem informações de programa". */
    public static String getCurrentProgramTitle(List<EpgEvent> events) {
        if (events != null) {
            long now = System.currentTimeMillis();
            for (EpgEvent event : events) {
                long start = parseEpgTime(event.start);
                long stop = parseEpgTime(event.stop);
                // An unreadable stop is 0, so now < stop fails and the event is skipped. The first
                // match in list order wins.
                if (start > 0 && start <= now && now < stop && event.title != null) {
                    return event.title;
                }
            }
        }
        return NO_PROGRAM;
    }
}
