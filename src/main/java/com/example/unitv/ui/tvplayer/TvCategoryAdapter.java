/*
 * Shows category names as a TV list, with names cleaned by ContentFilter for display and an adult
 * lock icon decided from the raw name. One category id can be marked selected; that row keeps the
 * focused text colour whether or not it has focus. Focusing a row switches to the focused colour,
 * starts the marquee and notifies the focus listener. Clicking forwards the category to the click
 * listener. setSelectedCategory and updateData rebind every row.
 */
package com.example.unitv.ui.tvplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.model.Category;
import com.example.unitv.util.ContentFilter;

import java.util.List;

/**
 * ✅ ADAPTER PARA EXIBIÇÃO DE CATEGORIAS
 */
public class TvCategoryAdapter extends RecyclerView.Adapter<TvCategoryAdapter.ViewHolder> {
    private final Context context;
    /**
     * This is the same list object the caller passed in. updateData clears and refills it in
     * place, so the caller sees those changes.
     */
    private List<Category> categories;
    private final OnCategoryClickListener clickListener;
    /**
     * Null means no row is selected. Otherwise it is matched against getCategoryId with equals.
     */
    private String selectedCategoryId = null; // categoria marcada como selecionada
    private OnCategoryFocusListener focusListener;
    private String textToHide = null;

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public interface OnCategoryFocusListener {
        void onCategoryFocus(Category category);
    }

    public void setOnCategoryFocusListener(OnCategoryFocusListener listener) {
        this.focusListener = listener;
    }

    public void setTextToHide(String text) {
        this.textToHide = text;
        notifyDataSetChanged();
    }

    public TvCategoryAdapter(Context context, List<Category> categories, OnCategoryClickListener clickListener) {
        this.context = context;
        this.categories = categories;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_tv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);

        // ✅ LIMPA O NOME DA CATEGORIA
        String cleanName = ContentFilter.cleanCategoryName(category.getCategoryName());
        holder.txtCategoryName.setText(cleanName);

        // ✅ EXIBIR ÍCONE DE ADULTO (USAR TEXTO ORIGINAL, NÃO LIMPO)
        boolean isAdult = ContentFilter.isAdultCategory(category.getCategoryName());
        // The lock is decided from the raw category name, not from cleanName.
        holder.imgAdultLock.setVisibility(isAdult ? View.VISIBLE : View.GONE);

        // Computed once per bind and captured by the focus lambda below. After
        // setSelectedCategory, the full rebind recomputes it.
        boolean isSelected = selectedCategoryId != null && selectedCategoryId.equals(category.getCategoryId());

        if (isSelected) {
            // The selected row gets the focused colour even without focus; every other row gets
            // plain white.
            holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.menu_text_focused_white));
        } else {
            holder.txtCategoryName.setTextColor(context.getResources().getColor(android.R.color.white));
        }

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCategoryClick(category);
            }
        });

        // Ativa o marquee e a cor de foco enquanto o item está focado
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // A row that is not selected takes the focused colour while it has focus; the
                // selected row already has it.
                if (!isSelected) {
                    holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.menu_text_focused_white));
                }
                holder.txtCategoryName.setSelected(true); // ATIVA O MARQUEE!
                if (focusListener != null) {
                    // Fires each time a row gains focus, e.g. on every D-pad step through the
                    // list.
                    focusListener.onCategoryFocus(category);
                }
            } else {
                // On losing focus, the row returns to the colour bind would give it, so the
                // selected row stays highlighted.
                if (isSelected) {
                    holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.menu_text_focused_white));
                } else {
                    holder.txtCategoryName.setTextColor(context.getResources().getColor(android.R.color.white));
                }
                holder.txtCategoryName.setSelected(false); // DESATIVA O MARQUEE!
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setSelectedCategory(String categoryId) {
        selectedCategoryId = categoryId;
        // Rebinds everything, since the positions of the old and new selection are not tracked.
        notifyDataSetChanged();
    }

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public void updateData(List<Category> newCategories) {
        // newCategories must not be null, because addAll runs after the list has already been
        // cleared.
        this.categories.clear();
        this.categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;
        ImageView imgAdultLock;

        ViewHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txt_category_name);
            imgAdultLock = itemView.findViewById(R.id.img_adult_lock);
        }
    }
}
