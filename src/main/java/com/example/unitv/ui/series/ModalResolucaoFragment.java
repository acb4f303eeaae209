/*
 * Shows a dialog with two fixed resolution choices and marks the one saved earlier. A new choice
 * is saved as soon as its button is clicked. onCreateView pairs each ResolutionOption with a
 * RadioButton by index, and selectResolution walks both lists together and writes the chosen name
 * to SharedPreferences. The exit button only closes the dialog.
 */
package com.example.unitv.ui.series;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.example.unitv.R;
import com.example.unitv.model.ResolutionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolution dialog: stores the choice as "preferred_resolution" in "unitv_prefs", the key and
 * display names PlayerMovieActivity restores from. "Auto" (the player's default) checks neither
 * button.
 */
public class ModalResolucaoFragment extends DialogFragment {

    private static final String TAG = "ModalResolucao";
    private static final String PREFS_NAME = "unitv_prefs";
    private static final String KEY_PREFERRED_RESOLUTION = "preferred_resolution";

    /**
     * Assigned in onCreateView; clicks can only arrive after that, so selectResolution always
     * finds it set.
     */
    private SharedPreferences prefs;
    /**
     * Parallel to radioButtons: index i of one list belongs to index i of the other, so both must
     * be filled in the same order.
     */
    private final List<ResolutionOption> resolutions = new ArrayList<>();
    private final List<RadioButton> radioButtons = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modal_resolucao, container, false);

        prefs = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Same names as the fixed entries of PlayerMovieActivity.createResolutionOptions
        resolutions.add(new ResolutionOption("1080p", 0, false));
        resolutions.add(new ResolutionOption("720p", 1, false));
        radioButtons.add(view.findViewById(R.id.rb_resolução_off2));
        radioButtons.add(view.findViewById(R.id.rb_resolucao_off3));

        // Any saved name other than these two display names also leaves both buttons unchecked.
        String saved = prefs.getString(KEY_PREFERRED_RESOLUTION, "Auto");
        for (int i = 0; i < resolutions.size(); i++) {
            ResolutionOption resolution = resolutions.get(i);
            RadioButton radioButton = radioButtons.get(i);
            // Matches by exact display name, so a saved "1080P" would not match "1080p".
            resolution.setSelected(resolution.getDisplayName().equals(saved));
            radioButton.setText(resolution.getDisplayName());
            radioButton.setChecked(resolution.isSelected());
            // Each listener captures its own resolution, so a click selects only that option.
            radioButton.setOnClickListener(v -> selectResolution(resolution));
        }

        Button exitButton = view.findViewById(R.id.btn_hora_legendas3);
        // The null check lets a layout without this button load without a crash.
        if (exitButton != null) {
            exitButton.setOnClickListener(v -> dismiss());
        }

        return view;
    }

    private void selectResolution(ResolutionOption selected) {
        // The buttons are not in a RadioGroup, so each one is set explicitly to keep one checked
        for (int i = 0; i < resolutions.size(); i++) {
            // Compares by reference, which works because selected always comes from this list.
            resolutions.get(i).setSelected(resolutions.get(i) == selected);
            radioButtons.get(i).setChecked(resolutions.get(i) == selected);
        }
        // apply updates the in-memory value at once and writes it to disk in the background.
        prefs.edit().putString(KEY_PREFERRED_RESOLUTION, selected.getDisplayName()).apply();
        Log.d(TAG, "Resolution saved: " + selected.getDisplayName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is shown, hence the check here. The transparent
        // background lets the layout's own background replace the default dialog frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
