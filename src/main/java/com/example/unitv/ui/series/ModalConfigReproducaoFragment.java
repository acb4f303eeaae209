/*
 * Shows a player-settings dialog that lists an ExoPlayer's audio and subtitle tracks and lets the
 * user tune subtitle size, colour style and delay. The host supplies the player, track selector
 * and SubtitleView through PlayerProvider, which must be set before the view is created.
 * onCreateView then loads saved settings, wires the listeners, reads the current tracks once and
 * builds radio buttons whose tags index the track lists. Size, style and delay changes are kept in
 * fields, written together to the subtitle_settings preferences, and reapplied either by a
 * SubtitleSettingsProvider host or directly on the SubtitleView here.
 */
package com.example.unitv.ui.series;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import com.example.unitv.R;

import java.util.ArrayList;
import java.util.List;

public class ModalConfigReproducaoFragment extends DialogFragment {

    private static final String TAG = "ModalConfigReproducao";
    /**
     * Delay, size and style persist in this preferences file under the three keys below and are
     * reloaded each time the view is created.
     */
    private static final String PREFS_NAME = "subtitle_settings";
    private static final String KEY_SUBTITLE_DELAY = "subtitle_delay";
    private static final String KEY_SUBTITLE_SIZE = "subtitle_size";
    private static final String KEY_SUBTITLE_STYLE = "subtitle_style";

    private LinearLayout audioContainer;
    private LinearLayout legendaContainer;
    private Button exitButton;
    private Button adjustDelayButton;
    private RadioButton rbTamNormal, rbTamGrande, rbTamPequeno;
    private RadioButton rbEstiloWhite, rbEstiloYellow, rbEstiloBlack;
    private TextView subtitleDelayText;

    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Filled by loadAvailableTracks; a radio button's tag is an index into these lists, not into
     * the player's track groups.
     */
    private List<AudioTrackInfo> audioTracks = new ArrayList<>();
    private List<SubtitleTrackInfo> subtitleTracks = new ArrayList<>();

    private RadioGroup audioRadioGroup, legendaRadioGroup;
    private SharedPreferences prefs;

    private SubtitleView subtitleView;

    // Settings atuais
    private float currentDelay = 0.0f;
    /**
     * Values outside 0..2 map to a 1.0x size and CaptionStyleCompat.DEFAULT in the helper switches
     * below.
     */
    private int currentSize = 1; // 0=pequeno, 1=normal, 2=grande
    private int currentStyle = 0; // 0=branco, 1=amarelo, 2=preto

    /**
     * Must be set through setPlayerProvider before onCreateView runs; otherwise player,
     * trackSelector and subtitleView stay null and the track lists are never filled.
     */
    private PlayerProvider playerProvider;

    /**
     * Each getter is called once in onCreateView; getSubtitleView may be called again later if it
     * first returned null.
     */
    public interface PlayerProvider {
        ExoPlayer getPlayer();
        DefaultTrackSelector getTrackSelector();
        androidx.media3.ui.SubtitleView getSubtitleView();
    }

    // Interface adicional para aplicar configurações
    public interface SubtitleSettingsProvider extends PlayerProvider {
        /**
         * When the provider also implements this, setting changes are handed to the host instead
         * of being applied to the SubtitleView here.
         */
        void applySavedSubtitleSettings();
    }

    public void setPlayerProvider(PlayerProvider playerProvider) {
        this.playerProvider = playerProvider;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modal_config_reproducao, container, false);

        // Inicializar SharedPreferences
        prefs = getActivity().getSharedPreferences(PREFS_NAME, getActivity().MODE_PRIVATE);

        // initViews must run before loadSavedSettings, which checks the size and style radio
        // buttons, and before setupClickListeners, which attaches to the radio groups created in
        // initViews; prefs is opened just above because loadSavedSettings reads it.
        initViews(view);

        // Carregar configurações salvas
        loadSavedSettings();

        setupClickListeners();

        if (playerProvider != null) {
            this.player = playerProvider.getPlayer();
            this.trackSelector = playerProvider.getTrackSelector();
            this.subtitleView = playerProvider.getSubtitleView();

            // Tracks are read from getCurrentTracks only here, so the lists reflect what the
            // player has loaded at the moment the dialog opens.
            if (player != null) {
                loadAvailableTracks();
                populateAudioOptions();
                populateSubtitleOptions();
                applySubtitleSettings(); // Aplicar configurações iniciais
            }
        }

        return view;
    }

    private void initViews(View view) {
        audioContainer = view.findViewById(R.id.audio_container);
        legendaContainer = view.findViewById(R.id.legenda_container);
        exitButton = view.findViewById(R.id.btn_hora_legendas2);
        subtitleDelayText = view.findViewById(R.id.txt_sub_0s);
        adjustDelayButton = view.findViewById(R.id.btn_hora_legendas);

        rbTamNormal = view.findViewById(R.id.rb_tam_normal);
        rbTamGrande = view.findViewById(R.id.rb_tam_grande);
        rbTamPequeno = view.findViewById(R.id.rb_tam_pequeno);
        rbEstiloWhite = view.findViewById(R.id.rb_estilo_aa);
        rbEstiloYellow = view.findViewById(R.id.rb_estilo_aa_yellow);
        rbEstiloBlack = view.findViewById(R.id.rb_estilo_aa_black);

        // The radio groups are built in code and added to the containers; they exist even when a
        // container is missing, so the listeners can still attach to them.
        audioRadioGroup = new RadioGroup(getContext());
        audioRadioGroup.setOrientation(RadioGroup.HORIZONTAL);

        legendaRadioGroup = new RadioGroup(getContext());
        legendaRadioGroup.setOrientation(RadioGroup.HORIZONTAL);

        if (audioContainer != null) {
            audioContainer.addView(audioRadioGroup);
        }
        if (legendaContainer != null) {
            legendaContainer.addView(legendaRadioGroup);
        }
    }

    private void loadSavedSettings() {
        // With nothing saved yet, this gives delay 0.0, size 1 (normal) and style 0 (white).
        currentDelay = prefs.getFloat(KEY_SUBTITLE_DELAY, 0.0f);
        currentSize = prefs.getInt(KEY_SUBTITLE_SIZE, 1); // Normal por padrão
        currentStyle = prefs.getInt(KEY_SUBTITLE_STYLE, 0); // Branco por padrão

        // Atualizar UI
        updateDelayDisplay();
        updateSizeSelection();
        updateStyleSelection();

        Log.d(TAG, "Loaded settings - Delay: " + currentDelay + "s, Size: " + currentSize + ", Style: " + currentStyle);
    }

    private void updateDelayDisplay() {
        if (subtitleDelayText != null) {
            // Formats with the default locale, so 1.5 may show as 1,5 s where a decimal comma is
            // used.
            subtitleDelayText.setText(String.format("%.1f s", currentDelay));
        }
    }

    private void updateSizeSelection() {
        // Exactly one button is checked for a value in 0..2; any other stored value leaves all
        // three unchecked.
        rbTamPequeno.setChecked(currentSize == 0);
        rbTamNormal.setChecked(currentSize == 1);
        rbTamGrande.setChecked(currentSize == 2);
    }

    private void updateStyleSelection() {
        rbEstiloWhite.setChecked(currentStyle == 0);
        rbEstiloYellow.setChecked(currentStyle == 1);
        rbEstiloBlack.setChecked(currentStyle == 2);
    }

    private void setupClickListeners() {
        if (exitButton != null) {
            exitButton.setOnClickListener(v -> dismiss());
        }

        // The tag set in addAudioOption is an index into audioTracks.
        audioRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton selectedButton = group.findViewById(checkedId);
            if (selectedButton != null) {
                Integer trackIndex = (Integer) selectedButton.getTag();
                applyAudioTrack(trackIndex);
            }
        });

        // Tag -1 is the off option; other tags index subtitleTracks.
        legendaRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton selectedButton = group.findViewById(checkedId);
            if (selectedButton != null) {
                Integer trackIndex = (Integer) selectedButton.getTag();
                applySubtitleTrack(trackIndex);
            }
        });

        // Configuração de atraso
        if (adjustDelayButton != null) {
            adjustDelayButton.setOnClickListener(v -> showDelayAdjustment());
        }

        // Event listeners para tamanho das legendas
        rbTamPequeno.setOnClickListener(v -> {
            currentSize = 0;
            saveSettings();
            applySubtitleSettingsToActivity();
        });

        rbTamNormal.setOnClickListener(v -> {
            currentSize = 1;
            saveSettings();
            applySubtitleSettingsToActivity();
        });

        rbTamGrande.setOnClickListener(v -> {
            currentSize = 2;
            saveSettings();
            applySubtitleSettingsToActivity();
        });

        // Event listeners para estilo das legendas
        rbEstiloWhite.setOnClickListener(v -> {
            currentStyle = 0;
            saveSettings();
            applySubtitleSettingsToActivity();
        });

        rbEstiloYellow.setOnClickListener(v -> {
            currentStyle = 1;
            saveSettings();
            applySubtitleSettingsToActivity();
        });

        rbEstiloBlack.setOnClickListener(v -> {
            currentStyle = 2;
            saveSettings();
            applySubtitleSettingsToActivity();
        });
    }

    /**
     * Cycles the delay: from 0.0, presses give 0.5, 1.0, 1.5 and 2.0; the next press reaches 2.5,
     * exceeds the limit and wraps to -2.0, then climbs again through -1.5. The value therefore
     * stays within -2.0 to 2.0 seconds, in steps that float represents exactly.
     */
    private void showDelayAdjustment() {
        // Avança em passos de 0.5s; acima de 2.0s volta para -2.0s
        currentDelay += 0.5f;

        if (currentDelay > 2.0f) {
            currentDelay = -2.0f;
        }

        updateDelayDisplay();
        saveSettings();
        applySubtitleSettingsToActivity();

        Log.d(TAG, "Subtitle delay adjusted to: " + currentDelay + "s");
    }

    /**
     * Writes all three values together; apply commits asynchronously, and loadSavedSettings reads
     * them back on the next open.
     */
    private void saveSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(KEY_SUBTITLE_DELAY, currentDelay);
        editor.putInt(KEY_SUBTITLE_SIZE, currentSize);
        editor.putInt(KEY_SUBTITLE_STYLE, currentStyle);
        editor.apply();

        Log.d(TAG, "Settings saved - Delay: " + currentDelay + "s, Size: " + currentSize + ", Style: " + currentStyle);
    }

    // Aplica as configurações de legenda diretamente no SubtitleView
    private void applySubtitleSettings() {
        // Reuses the SubtitleView taken in onCreateView or asks the provider again, and returns
        // without changing anything when either is missing. Exceptions thrown by the view calls
        // are logged and swallowed.
        Log.d(TAG, "=== APPLYING SUBTITLE SETTINGS ===");

        if (playerProvider == null) {
            Log.e(TAG, "PlayerProvider is null");
            return;
        }

        // Tentar pegar SubtitleView do PlayerProvider se não tiver
        if (subtitleView == null) {
            subtitleView = playerProvider.getSubtitleView();
            Log.d(TAG, "Getting SubtitleView from PlayerProvider: " + (subtitleView != null ? "SUCCESS" : "FAILED"));
        }

        if (subtitleView == null) {
            Log.e(TAG, "SubtitleView is null - cannot apply settings");
            return;
        }

        try {
            Log.d(TAG, "Current settings - Size: " + currentSize + ", Style: " + currentStyle + ", Delay: " + currentDelay + "s");

            // Aplicar tamanho
            float textSize = getTextSizeForSetting(currentSize) * 18f; // 18sp base
            Log.d(TAG, "Applying text size: " + textSize + "sp");
            // A fixed sp size, so the caption size does not scale with the view's height; the size
            // is 18sp multiplied by the factor from getTextSizeForSetting.
            subtitleView.setFixedTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSize);

            // Aplicar estilo
            CaptionStyleCompat style = getStyleForSetting(currentStyle);
            Log.d(TAG, "Applying style - foregroundColor: " + String.format("#%08X", style.foregroundColor) + ", backgroundColor: " + String.format("#%08X", style.backgroundColor));
            subtitleView.setStyle(style);

            // Aplicar visibilidade
            subtitleView.setVisibility(View.VISIBLE);

            // Force update
            subtitleView.requestLayout();

            Log.d(TAG, "✅ Subtitle settings applied successfully");

        } catch (Exception e) {
            Log.e(TAG, "❌ Error applying subtitle settings: " + e.getMessage(), e);
        }

        Log.d(TAG, "===============================");
    }

    // Aplicar configurações via Activity
    private void applySubtitleSettingsToActivity() {
        // Only one path runs. A SubtitleSettingsProvider host gets applySavedSubtitleSettings,
        // after saveSettings has already written the values it can read; otherwise the local
        // applySubtitleSettings styles the SubtitleView directly. Callers therefore save before
        // calling this.
        Log.d(TAG, "🔄 Applying subtitle settings via Activity");

        // Tentar usar a interface SubtitleSettingsProvider se disponível
        if (playerProvider instanceof SubtitleSettingsProvider) {
            ((SubtitleSettingsProvider) playerProvider).applySavedSubtitleSettings();
        } else {
            // Fallback para o método local
            Log.d(TAG, "Using fallback method");
            applySubtitleSettings();
        }
    }

    // Métodos auxiliares para converter configurações
    private float getTextSizeForSetting(int size) {
        // Unknown values fall back to 1.0x, the same as normal.
        switch (size) {
            case 0: return 0.8f; // MUITO MENOR - 0.8x da base (14.4sp)
            case 1: return 1.0f; // Normal - 1.0x da base (18sp)
            case 2: return 1.4f; // MUITO MAIOR - 1.4x da base (25.2sp)
            default: return 1.0f;
        }
    }

    /**
     * Styles 0 and 1 differ only in text colour; both draw a black drop shadow on a clear
     * background. Style 2 puts black text on a white box with no edge, and any other value uses
     * the library default.
     */
    private CaptionStyleCompat getStyleForSetting(int style) {
        switch (style) {
            case 0: // Branco com fundo transparente
                return new CaptionStyleCompat(
                        android.graphics.Color.WHITE,
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                        android.graphics.Color.BLACK,
                        android.graphics.Typeface.DEFAULT
                );
            case 1: // Amarelo com fundo transparente
                return new CaptionStyleCompat(
                        android.graphics.Color.YELLOW,
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                        android.graphics.Color.BLACK,
                        android.graphics.Typeface.DEFAULT
                );
            case 2: // Preto com fundo branco
                return new CaptionStyleCompat(
                        android.graphics.Color.BLACK,
                        android.graphics.Color.WHITE,
                        android.graphics.Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_NONE,
                        android.graphics.Color.TRANSPARENT,
                        android.graphics.Typeface.DEFAULT
                );
            default:
                return CaptionStyleCompat.DEFAULT;
        }
    }

    /**
     * Walks every format of every group. Formats with an audio/ MIME type go to audioTracks; text/
     * ones plus SubRip and VTT go to subtitleTracks; formats without a MIME type, and all other
     * types, are skipped. groupIndex comes from indexOf on the group list, and trackIndex is the
     * format's position in its group. A missing language becomes Desconhecido, and a missing label
     * falls back to getLanguageDisplayName.
     */
    private void loadAvailableTracks() {
        if (player == null) return;

        // Cleared first, so loading again on the same instance does not duplicate entries.
        audioTracks.clear();
        subtitleTracks.clear();

        Tracks tracks = player.getCurrentTracks();

        for (Tracks.Group trackGroup : tracks.getGroups()) {
            TrackGroup group = trackGroup.getMediaTrackGroup();

            for (int i = 0; i < group.length; i++) {
                Format format = group.getFormat(i);

                if (format.sampleMimeType != null) {
                    if (format.sampleMimeType.startsWith("audio/")) {
                        String language = format.language != null ? format.language : "Desconhecido";
                        String label = format.label != null ? format.label : getLanguageDisplayName(language);

                        audioTracks.add(new AudioTrackInfo(tracks.getGroups().indexOf(trackGroup), i, language, label));
                        Log.d(TAG, "Found audio track: " + label + " (" + language + ")");
                    }
                    else if (format.sampleMimeType.startsWith("text/") ||
                            format.sampleMimeType.equals(MimeTypes.APPLICATION_SUBRIP) ||
                            format.sampleMimeType.equals(MimeTypes.TEXT_VTT)) {
                        String language = format.language != null ? format.language : "Desconhecido";
                        String label = format.label != null ? format.label : getLanguageDisplayName(language);

                        subtitleTracks.add(new SubtitleTrackInfo(tracks.getGroups().indexOf(trackGroup), i, language, label));
                        Log.d(TAG, "Found subtitle track: " + label + " (" + language + ")");
                    }
                }
            }
        }

        Log.d(TAG, "Total audio tracks: " + audioTracks.size());
        Log.d(TAG, "Total subtitle tracks: " + subtitleTracks.size());
    }

    private void populateAudioOptions() {
        audioRadioGroup.removeAllViews();

        // With no audio tracks found, two fixed labels with tags 0 and 1 are shown. Otherwise
        // there is one button per track, tagged with its list position, and the first is checked.
        if (audioTracks.isEmpty()) {
            addAudioOption("Português", 0, true);
            addAudioOption("Inglês", 1, false);

        } else {
            for (int i = 0; i < audioTracks.size(); i++) {
                AudioTrackInfo track = audioTracks.get(i);
                addAudioOption(track.label, i, i == 0);
            }
        }
    }

    private void populateSubtitleOptions() {
        legendaRadioGroup.removeAllViews();

        // The off option always comes first, with tag -1, and starts checked, so no track option
        // is preselected.
        addSubtitleOption("Desligar legendas", -1, true);

        if (subtitleTracks.isEmpty()) {
            addSubtitleOption("Português", 0, false);
            addSubtitleOption("Inglês", 1, false);

        } else {
            for (int i = 0; i < subtitleTracks.size(); i++) {
                SubtitleTrackInfo track = subtitleTracks.get(i);
                addSubtitleOption(track.label, i, false);
            }
        }
    }

    private void addAudioOption(String text, int trackIndex, boolean isSelected) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setText(text);
        radioButton.setTextColor(getResources().getColor(android.R.color.white));
        radioButton.setTag(trackIndex);
        radioButton.setChecked(isSelected);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The right margin spaces the buttons in the horizontal row; setMargins takes pixels, not
        // dp.
        params.setMargins(0, 0, 48, 0);
        radioButton.setLayoutParams(params);

        audioRadioGroup.addView(radioButton);
    }

    private void addSubtitleOption(String text, int trackIndex, boolean isSelected) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setText(text);
        // The off option, tag -1, is coloured red to set it apart from the track options.
        radioButton.setTextColor(trackIndex == -1 ?
                getResources().getColor(android.R.color.holo_red_light) :
                getResources().getColor(android.R.color.white));
        radioButton.setTag(trackIndex);
        radioButton.setChecked(isSelected);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 48, 0);
        radioButton.setLayoutParams(params);

        legendaRadioGroup.addView(radioButton);
    }

    private void applyAudioTrack(int trackIndex) {
        // Negative indices, and indices past the end of audioTracks, are ignored.
        if (player == null || trackSelector == null || trackIndex < 0) return;

        try {
            if (trackIndex < audioTracks.size()) {
                AudioTrackInfo track = audioTracks.get(trackIndex);
                DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();

                Log.d(TAG, "Applying audio track: " + track.label);

                trackSelector.setParameters(parametersBuilder.build());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error applying audio track: " + e.getMessage());
        }
    }

    private void applySubtitleTrack(int trackIndex) {
        if (player == null || trackSelector == null) return;

        try {
            // -1 disables the whole text track type and also ignores default-flag selection, so no
            // subtitle track is chosen. Any other valid index re-enables the text type and leaves
            // the choice of text track to the selector; indices past subtitleTracks do nothing.
            if (trackIndex == -1) {
                DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();
                parametersBuilder.setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT);
                parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
                trackSelector.setParameters(parametersBuilder.build());
                Log.d(TAG, "Subtitles disabled");
            } else if (trackIndex >= 0 && trackIndex < subtitleTracks.size()) {
                SubtitleTrackInfo track = subtitleTracks.get(trackIndex);
                DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon();

                Log.d(TAG, "Applying subtitle track: " + track.label);
                parametersBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
                trackSelector.setParameters(parametersBuilder.build());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error applying subtitle track: " + e.getMessage());
        }
    }

    /**
     * Maps the two- and three-letter codes for Portuguese, English and Spanish to names; any other
     * code, including Desconhecido, is returned as it is.
     */
    private String getLanguageDisplayName(String languageCode) {
        switch (languageCode) {
            case "pt":
            case "por": return "Português";
            case "en":
            case "eng": return "Inglês";
            case "es":
            case "spa": return "Espanhol";
            default: return languageCode;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background so only the layout's own background shows. This runs in
        // onStart because the dialog window exists by then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * groupIndex is a position in getCurrentTracks().getGroups(), and trackIndex is the format's
     * position in that group, both as they stood when the dialog loaded the tracks.
     */
    public static class AudioTrackInfo {
        public final int groupIndex;
        public final int trackIndex;
        public final String language;
        public final String label;

        public AudioTrackInfo(int groupIndex, int trackIndex, String language, String label) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.language = language;
            this.label = label;
        }
    }

    /**
     * Same fields as AudioTrackInfo, recorded for text tracks.
     */
    public static class SubtitleTrackInfo {
        public final int groupIndex;
        public final int trackIndex;
        public final String language;
        public final String label;

        public SubtitleTrackInfo(int groupIndex, int trackIndex, String language, String label) {
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.language = language;
            this.label = label;
        }
    }
}
