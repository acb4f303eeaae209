/*
 * Shows the available video resolutions as option buttons and lets the user pick one.
 * updateResolutions loads the options, and each bind reflects the selection flag stored on the
 * option object. A click clears every flag, sets the tapped one, rebinds all rows and then tells
 * the listener, so after any click exactly one option is selected.
 */
package com.example.unitv.ui.player;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.model.ResolutionOption;

import java.util.ArrayList;
import java.util.List;

public class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ViewHolder> {
    /**
     * Contents are replaced only by updateResolutions. The option objects are shared with the
     * caller, so flags set here change them for other holders too.
     */
    private final List<ResolutionOption> resolutions;
    private OnResolutionClickListener clickListener;
    private final Context context;

    public interface OnResolutionClickListener {
        void onResolutionClick(ResolutionOption resolution);
    }

    public ResolutionAdapter(Context context) {
        this.context = context;
        this.resolutions = new ArrayList<>();
    }

    public void setOnResolutionClickListener(OnResolutionClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.options_btn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResolutionOption resolution = resolutions.get(position);
        holder.resolutionText.setText(resolution.getDisplayName());

        // Selected state comes from the option's flag, not from the row, so recycled rows always
        // show the right state.
        holder.itemView.setSelected(resolution.isSelected());

        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a click neither selects nor reports anything.
            if (clickListener != null) {
                // Desseleciona todos e marca o novo como selecionado
                for (ResolutionOption res : resolutions) {
                    res.setSelected(false);
                }
                // Set before notifyDataSetChanged so the rebind shows the new choice, and before
                // the listener runs so it sees a consistent list.
                resolution.setSelected(true);
                notifyDataSetChanged();
                clickListener.onResolutionClick(resolution);
            }
        });

        // Focus only writes a debug log and does not change the selection.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("ResolutionAdapter", "Focus on: " + resolution.getDisplayName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return resolutions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView resolutionText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            resolutionText = itemView.findViewById(R.id.txtNomeCanal);
        }
    }

    /**
     * The argument must not be null, since addAll throws on null. Options already marked selected
     * keep that state until the next click.
     */
    public void updateResolutions(List<ResolutionOption> newResolutions) {
        resolutions.clear();
        resolutions.addAll(newResolutions);
        notifyDataSetChanged();
    }
}
