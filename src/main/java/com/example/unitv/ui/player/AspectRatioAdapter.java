/*
 * Shows aspect-ratio choices as option buttons and lets the user pick one. The caller loads
 * options with updateAspectRatios and registers a click listener. Each bind reads the selection
 * flag stored on the option object itself. A click clears every flag, sets the tapped one, rebinds
 * all rows and then reports the chosen option, so after any click exactly one option is selected.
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
import com.example.unitv.model.AspectRatioOption;

import java.util.ArrayList;
import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.ViewHolder> {
    /**
     * Filled only by updateAspectRatios, which replaces its contents. It holds the caller's option
     * objects, so selection flags changed here also change for anyone else holding them.
     */
    private final List<AspectRatioOption> aspectRatios;
    private OnAspectRatioClickListener clickListener;
    private final Context context;

    public interface OnAspectRatioClickListener {
        void onAspectRatioClick(AspectRatioOption aspectRatio);
    }

    public AspectRatioAdapter(Context context) {
        this.context = context;
        this.aspectRatios = new ArrayList<>();
    }

    public void setOnAspectRatioClickListener(OnAspectRatioClickListener listener) {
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
        AspectRatioOption aspectRatio = aspectRatios.get(position);
        holder.aspectRatioText.setText(aspectRatio.getDisplayName());

        // The row's look comes from the option's own flag, so after notifyDataSetChanged every
        // visible row matches the list.
        holder.itemView.setSelected(aspectRatio.isSelected());

        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a click changes nothing, not even the selection.
            if (clickListener != null) {
                // Desseleciona todos e marca o novo como selecionado
                for (AspectRatioOption ar : aspectRatios) {
                    ar.setSelected(false);
                }
                aspectRatio.setSelected(true);
                // All rows are rebound because the previously selected row, which may be anywhere
                // in the list, must lose its selected look too.
                notifyDataSetChanged();
                clickListener.onAspectRatioClick(aspectRatio);
            }
        });

        // Focus only writes a debug log and does not change the selection.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Log.d("AspectRatioAdapter", "Focus on: " + aspectRatio.getDisplayName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return aspectRatios.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView aspectRatioText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            aspectRatioText = itemView.findViewById(R.id.txtNomeCanal);
        }
    }

    /**
     * newAspectRatios must not be null, since addAll throws on null. An empty list leaves the
     * adapter with no rows.
     */
    public void updateAspectRatios(List<AspectRatioOption> newAspectRatios) {
        aspectRatios.clear();
        aspectRatios.addAll(newAspectRatios);
        notifyDataSetChanged();
    }
}
