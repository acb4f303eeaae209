/*
 * Shows a full-screen dialog with a title's details, which it receives only through the fragment's
 * arguments Bundle. One of two factory methods fills that Bundle: the series one stores seven
 * values and the movie one adds a country. onCreateView inflates the layout and hands it to
 * populateDetails, which reads each value back with an empty-string default. Release date, country
 * and genre are joined into one info line after the date is rewritten as dd/MM/yyyy. onStart
 * stretches the dialog window to fill the screen over a transparent background.
 */
package com.example.unitv.ui.series;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.unitv.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ModalTitleDetailsFragment extends DialogFragment {
    
    /**
     * Bundle keys shared by the factories and populateDetails; a key a factory never writes, such
     * as country in the series factory, reads back as the empty default.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_RELEASE_DATE = "release_date";
    private static final String ARG_GENRE = "genre";
    private static final String ARG_RATING = "rating";
    private static final String ARG_DIRECTOR = "director";
    private static final String ARG_CAST = "cast";
    private static final String ARG_SYNOPSIS = "synopsis";
    private static final String ARG_COUNTRY = "country";

    /**
     * Builds the dialog for a series; because no country key is written, the info line can hold
     * only the date and genre. Values go through setArguments rather than a constructor so the
     * system can restore them when it recreates the fragment.
     */
    public static ModalTitleDetailsFragment newInstanceForSeries(String title, String releaseDate, String genre, 
            String rating, String director, String cast, String synopsis) {
        ModalTitleDetailsFragment fragment = new ModalTitleDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_RELEASE_DATE, releaseDate);
        args.putString(ARG_GENRE, genre);
        args.putString(ARG_RATING, rating);
        args.putString(ARG_DIRECTOR, director);
        args.putString(ARG_CAST, cast);
        args.putString(ARG_SYNOPSIS, synopsis);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the series factory plus a country, which populateDetails places between the date and
     * the genre.
     */
    public static ModalTitleDetailsFragment newInstanceForMovie(String title, String releaseDate, String genre, 
            String rating, String director, String cast, String synopsis, String country) {
        ModalTitleDetailsFragment fragment = new ModalTitleDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_RELEASE_DATE, releaseDate);
        args.putString(ARG_GENRE, genre);
        args.putString(ARG_RATING, rating);
        args.putString(ARG_DIRECTOR, director);
        args.putString(ARG_CAST, cast);
        args.putString(ARG_SYNOPSIS, synopsis);
        args.putString(ARG_COUNTRY, country);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title_details, container, false);
        populateDetails(view);
        return view;
    }

    @Override
    public void onStart() {
        // Runs after super.onStart, when DialogFragment has created and shown its Dialog; the null
        // checks skip the resizing when the fragment has no dialog or the dialog has no window.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Set dialog to full screen
            dialog.getWindow().setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT
            );
        }
    }

    private void populateDetails(View view) {
        Bundle args = getArguments();
        // Without arguments every view keeps whatever text the layout gives it.
        if (args == null) return;

        TextView titleMain = view.findViewById(R.id.title_main);
        TextView titleInfo = view.findViewById(R.id.title_info);
        TextView titleRating = view.findViewById(R.id.title_rating);
        TextView titleDirection = view.findViewById(R.id.title_direction);
        TextView titleCast = view.findViewById(R.id.title_cast);
        TextView titleSynopsis = view.findViewById(R.id.title_synopsis);

        String title = args.getString(ARG_TITLE, "");
        String releaseDate = args.getString(ARG_RELEASE_DATE, "");
        String genre = args.getString(ARG_GENRE, "");
        String rating = args.getString(ARG_RATING, "");
        String director = args.getString(ARG_DIRECTOR, "");
        String cast = args.getString(ARG_CAST, "");
        String synopsis = args.getString(ARG_SYNOPSIS, "");
        String country = args.getString(ARG_COUNTRY, "");

        // Empty values skip setText, so the layout's own text stays; only the info line is always
        // overwritten, even with an empty string.
        if (titleMain != null && !title.isEmpty()) {
            titleMain.setText(title);
        }

        if (titleInfo != null) {
            // A space is added only between non-empty parts: a yyyy-MM-dd date, country "Brasil"
            // and genre "Drama" give "dd/MM/yyyy Brasil Drama", while a series with no date gives
            // just the genre.
            StringBuilder info = new StringBuilder();
            if (!releaseDate.isEmpty()) {
                String formattedDate = formatDateToBrazilian(releaseDate);
                info.append(formattedDate);
            }
            if (!country.isEmpty()) {
                if (info.length() > 0) info.append(" ");
                info.append(country);
            }
            if (!genre.isEmpty()) {
                if (info.length() > 0) info.append(" ");
                info.append(genre);
            }
            titleInfo.setText(info.toString());
        }

        if (titleRating != null && !rating.isEmpty()) {
            titleRating.setText(rating);
        }

        if (titleDirection != null && !director.isEmpty()) {
            titleDirection.setText(director);
        }

        if (titleCast != null && !cast.isEmpty()) {
            titleCast.setText(cast);
        }

        if (titleSynopsis != null && !synopsis.isEmpty()) {
            // The synopsis is shown with a "Sinopse: " prefix; the other fields are shown as
            // passed in.
            titleSynopsis.setText("Sinopse: " + synopsis);
        }
    }

    /**
     * Returns null or empty input unchanged, and returns any string that no pattern accepts
     * exactly as it came, so the caller always has something to show. Every string that does parse
     * comes out in the dd/MM/yyyy pattern.
     */
    private String formatDateToBrazilian(String date) {
        if (date == null || date.isEmpty()) {
            return date;
        }

        // Order matters: year-first patterns are tried before day-first ones. The parsers are
        // strict, so "14-07-2023" is rejected by "yyyy-MM-dd" and reaches "dd-MM-yyyy".
        try {
            // Try different input formats
            SimpleDateFormat[] inputFormats = {
                new SimpleDateFormat("yyyy-MM-dd", Locale.US),
                new SimpleDateFormat("yyyy/MM/dd", Locale.US),
                new SimpleDateFormat("dd-MM-yyyy", Locale.US),
                new SimpleDateFormat("dd/MM/yyyy", Locale.US)
            };

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));

            for (SimpleDateFormat inputFormat : inputFormats) {
                try {
                    // Non-lenient mode makes a pattern reject out-of-range fields instead of
                    // rolling them into the next month or year, which is what lets the loop move
                    // on to the next pattern.
                    inputFormat.setLenient(false);
                    Date parsedDate = inputFormat.parse(date);
                    return outputFormat.format(parsedDate);
                } catch (ParseException e) {
                    // Continue to next format
                }
            }
        } catch (Exception e) {
            // Fall back to the original date
        }

        return date;
    }
}
