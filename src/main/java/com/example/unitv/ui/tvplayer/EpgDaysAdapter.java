/*
 * Lists the EPG days a user can pick, tracks one selected day as a yyyyMMdd string and reports
 * each pick to the click listener. updateDates takes the days from the start times of the given
 * events. When none parse, it falls back to the seven days around today, and either way it rebinds
 * everything. Each row shows the day as dd-MM with an upper-cased short weekday name and marks the
 * selected row through the view's selected state. Selection starts at today and moves through
 * setSelectedDate, which rebinds only the old and new rows.
 */
package com.example.unitv.ui.tvplayer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.model.EpgEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EpgDaysAdapter extends RecyclerView.Adapter<EpgDaysAdapter.ViewHolder> {
    
    private final Context context;
    private final List<String> availableDates;
    private final OnDayClickListener clickListener;
    /**
     * Both formats use the default locale, so weekday names follow the device language, for
     * example "MON" after upper-casing in English.
     */
    private final SimpleDateFormat displayDateFormat;
    private final SimpleDateFormat dayNameFormat;
    /**
     * This is always a yyyyMMdd string, and it may name a day that is not in the list. In that
     * case no row shows as selected and getSelectedPosition returns 0.
     */
    private String selectedDate;
    
    public interface OnDayClickListener {
        void onDayClick(String date);
    }
    
    public EpgDaysAdapter(Context context, OnDayClickListener clickListener) {
        this.context = context;
        this.availableDates = new ArrayList<>();
        this.clickListener = clickListener;
        this.displayDateFormat = new SimpleDateFormat("dd-MM", Locale.getDefault());
        this.dayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        
        // Set today as default selected date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        this.selectedDate = dateFormat.format(new Date());
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dia_epg, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String dateStr = availableDates.get(position);
        
        // Convert yyyyMMdd string to Date for formatting
        try {
            // A string that does not parse as yyyyMMdd falls back to the raw text, with "---" as
            // the weekday.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = inputFormat.parse(dateStr);
            
            if (date != null) {
                String dateText = displayDateFormat.format(date);
                String dayName = dayNameFormat.format(date).toUpperCase();
                
                holder.txtDate.setText(dateText);
                holder.txtDay.setText(dayName);
            } else {
                holder.txtDate.setText(dateStr);
                holder.txtDay.setText("---");
            }
        } catch (Exception e) {
            holder.txtDate.setText(dateStr);
            holder.txtDay.setText("---");
        }
        
        // Check if this item is selected
        boolean isSelected = dateStr.equals(selectedDate);
        // Selected is set on every bind, true or false, so a recycled row never keeps an old
        // highlight.
        holder.itemView.setSelected(isSelected);
        
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The selection moves only when a listener exists, so with no listener a click
                // changes nothing.
                setSelectedDate(dateStr);
                clickListener.onDayClick(dateStr);
            }
        });
        
        // Focus handling
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (clickListener != null) {
                        setSelectedDate(dateStr);
                        clickListener.onDayClick(dateStr);
                    }
                    // DPAD center and Enter key-downs are consumed even without a listener, so
                    // they never fall through to the default click handling.
                    return true;
                }
            }
            return false;
        });
    }
    
    @Override
    public int getItemCount() {
        return availableDates.size();
    }
    
    public void updateDates(List<EpgEvent> epgEvents) {
        availableDates.clear();
        
        if (epgEvents != null && !epgEvents.isEmpty()) {
            // Extract unique dates from EPG events
            Set<String> uniqueDates = new HashSet<>();
            // Start times carry a zone offset after yyyyMMddHHmmss. Formatting back with
            // dateFormat puts each event on its day in the device zone, so 01:30 at +0000 in a
            // -0300 zone is 22:30 on the previous day.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.getDefault());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            
            for (EpgEvent event : epgEvents) {
                try {
                    Date date = inputFormat.parse(event.start);
                    if (date != null) {
                        uniqueDates.add(dateFormat.format(date));
                    }
                } catch (Exception e) {
                    // An event whose start does not parse adds no day; only its stack trace is
                    // printed.
                    e.printStackTrace();
                }
            }
            
            // Sort dates
            List<String> sortedDates = new ArrayList<>(uniqueDates);
            // Plain string order is date order because yyyyMMdd is fixed-width with the year
            // first.
            sortedDates.sort(String::compareTo);
            availableDates.addAll(sortedDates);
        }
        
        // Se não há dados de EPG, adicionar datas da semana atual (3 dias antes até 3 dias depois)
        if (availableDates.isEmpty()) {
            // This is also reached when every start failed to parse, not only for a null or empty
            // list.
            addCurrentWeekDates();
        }

        notifyDataSetChanged();
    }
    
    /**
     * Como fallback, adiciona datas da semana atual
     */
    private void addCurrentWeekDates() {
        // Starting at today minus 3 and stepping one day seven times gives today-3 through
        // today+3, with today at index 3. Calendar.add rolls over the ends of months and years.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        
        // Começar 3 dias antes de hoje
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        
        // Adicionar 7 dias ao total
        for (int i = 0; i < 7; i++) {
            String dateStr = dateFormat.format(calendar.getTime());
            availableDates.add(dateStr);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    
    public void setSelectedDate(String date) {
        String previousDate = this.selectedDate;
        this.selectedDate = date;
        
        // Notify both the previous and the newly selected item
        for (int i = 0; i < availableDates.size(); i++) {
            String dateStr = availableDates.get(i);
            // When the new date equals the previous one, only that row is notified. A date missing
            // from the list triggers no notification.
            if (dateStr.equals(previousDate) || dateStr.equals(date)) {
                notifyItemChanged(i);
            }
        }
    }
    
    public String getSelectedDate() {
        return selectedDate;
    }
    
    public int getSelectedPosition() {
        for (int i = 0; i < availableDates.size(); i++) {
            if (availableDates.get(i).equals(selectedDate)) {
                return i;
            }
        }
        // Returns 0 both when the selected date is absent and when the list is empty, so callers
        // cannot tell a match at 0 from no match.
        return 0;
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;
        TextView txtDay;
        
        ViewHolder(View itemView) {
            super(itemView);
            // The date and weekday texts use the ids txtNumeroCanal and txt_programa from
            // item_dia_epg.
            txtDate = itemView.findViewById(R.id.txtNumeroCanal);
            txtDay = itemView.findViewById(R.id.txt_programa);
        }
    }
}
