/*
 * Shows one channel's EPG for a chosen day, marks the program on air now, and lets the user
 * reserve future programs or open past ones that have playback. updateEpgEvents filters the events
 * to the selected yyyyMMdd day and finds the on-air row. setCurrentChannel supplies the channel
 * that PlaybackHelper and ReservationManager need, and until it is set, future rows cannot be
 * reserved. Each bind picks the row's background and icon from the on-air, future and playback
 * checks, then asks ReservationManager asynchronously whether a future program is reserved; the
 * icon's tag lets answers meant for a recycled row be dropped. A click toggles the reservation of
 * a future program, or reports a past program with playback to the listener.
 */
package com.example.unitv.ui.tvplayer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.unitv.R;
import com.example.unitv.model.EpgEvent;
import com.example.unitv.model.LiveStream;
import com.example.unitv.util.EpgHelper;
import com.example.unitv.util.PlaybackHelper;
import com.example.unitv.util.ReservationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EpgProgramsAdapter extends RecyclerView.Adapter<EpgProgramsAdapter.ViewHolder> {
    
    private final Context context;
    private final List<EpgEvent> epgEvents;
    private final OnProgramClickListener clickListener;
    private final ReservationManager reservationManager;
    /**
     * A value of -1 means no program in the current list is on air. Only updateEpgEvents
     * recomputes it, so it does not follow the clock between updates.
     */
    private int currentProgramPosition = -1;
    private LiveStream currentChannel;
    private String selectedDate;
    
    /**
     * Shared by all instances; it renders start and stop as 24-hour HH:mm in the default zone.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    
    public interface OnProgramClickListener {
        void onProgramClick(EpgEvent program);
    }
    
    public EpgProgramsAdapter(Context context, OnProgramClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.epgEvents = new ArrayList<>();
        this.currentChannel = null;
        // Built per adapter from the given context and exposed through getReservationManager.
        this.reservationManager = new ReservationManager(context);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_program_epg, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // EpgEvent fields are read directly; start and stop are EPG time strings that EpgHelper
        // parses.
        EpgEvent program = epgEvents.get(position);
        
        // Program title - 1ª TextView
        if (program.title != null && !program.title.trim().isEmpty()) {
            holder.txtPrograma.setText(program.title);
        } else {
            // A title that is null or only whitespace shows this fixed text instead.
            holder.txtPrograma.setText("Programa sem título");
        }
        
        // On air - 2ª TextView
        String timeText = formatProgramTime(program);
        holder.txtOnAir.setText(timeText);
        
        // Check if this is the current program (on air)
        boolean isCurrentProgram = (position == currentProgramPosition);
        
        // Check if program has playback available using PlaybackHelper
        boolean hasPlayback = PlaybackHelper.hasPlaybackAvailable(program, currentChannel);
        
        // Check if program is in the future for reservation functionality
        boolean isFutureProgram = isProgramInFuture(program);
        

        
        // The on-air check wins: the current row turns red and hides its icon even when playback
        // exists. Otherwise a future program always gets the reservation outline and is never
        // offered as playback, and a past program shows playback_icon only when PlaybackHelper
        // allows it. Both background and icon are set in every branch because holders are
        // recycled, so a reused row cannot stay red.
        if (isCurrentProgram) {
            // Programa atual/on air - VERMELHO
            holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.iconPlayback.setVisibility(View.GONE);
        } else {
            // Other programs
            holder.itemView.setBackgroundResource(R.drawable.channel_home_focus);
            
            // Show appropriate icon based on time
            if (isFutureProgram) {
                // Program is in the future - show reservation icon
                holder.iconPlayback.setVisibility(View.VISIBLE);
                // Clear any previous tint to ensure proper icon display
                holder.iconPlayback.clearColorFilter();
                // Set to reservation nomal for future programs
                holder.iconPlayback.setImageResource(R.drawable.reservation_nomal);
            } else if (hasPlayback) {
                // Program has playback available - show playback icon
                holder.iconPlayback.setVisibility(View.VISIBLE);
                // Clear any previous tint to ensure proper icon display
                holder.iconPlayback.clearColorFilter();
                // Set to playback icon for programs with playback available
                holder.iconPlayback.setImageResource(R.drawable.playback_icon);
            } else {
                // Past program without playback - hide icon
                holder.iconPlayback.setVisibility(View.GONE);
            }
        }
        
        // Reservation state loads asynchronously. The icon tag records the program this holder
        // shows, so a late callback for a recycled holder is ignored.
        holder.iconPlayback.setTag(program);
        // The lookup runs only for a future row on a channel with an EPG id, because the
        // reservation is looked up by that id and the parsed start time.
        if (isFutureProgram && currentChannel != null && currentChannel.getEpgChannelId() != null) {
            try {
                long startTime = EpgHelper.parseEpgTime(program.start);
                // A parsed time of 0 or less skips the lookup, leaving the default reservation
                // icon set above.
                if (startTime > 0) {
                    // Check reservation status asynchronously
                    reservationManager.isReserved(currentChannel.getEpgChannelId(), startTime, 
                        new ReservationManager.ReservationCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean isReserved) {
                                // This is an identity comparison. If the holder was rebound to
                                // another program before the answer arrived, the tag no longer
                                // matches and the answer is dropped.
                                if (holder.iconPlayback.getTag() != program) {
                                    return;
                                }
                                // Clear any previous tint
                                holder.iconPlayback.clearColorFilter();
                                if (isReserved) {
                                    // Change icon to reservation filled when reserved
                                    holder.iconPlayback.setImageResource(R.drawable.reservation_icon);
                                } else {
                                    // Use reservation normal icon when not reserved
                                    holder.iconPlayback.setImageResource(R.drawable.reservation_nomal);
                                }
                            }
                            
                            @Override
                            public void onError(Exception e) {
                                Log.w("EpgProgramsAdapter", "Error checking reservation status async", e);
                                // An error shows the unreserved outline, but again only while the
                                // holder still shows this program.
                                if (holder.iconPlayback.getTag() != program) {
                                    return;
                                }
                                // Default to not reserved state on error
                                holder.iconPlayback.clearColorFilter();
                                holder.iconPlayback.setImageResource(R.drawable.reservation_nomal);
                            }
                        });
                }
            } catch (Exception e) {
                // A parse failure only logs, and the row keeps the outline icon chosen above.
                Log.w("EpgProgramsAdapter", "Error parsing EPG time for reservation check", e);
            }
        }
        
        holder.itemView.setOnClickListener(v -> {
            // The same three conditions as the lookup decide whether a click reserves. A future
            // program on a channel without an EPG id does nothing on click.
            if (isFutureProgram && currentChannel != null && currentChannel.getEpgChannelId() != null) {
                // Handle reservation toggle
                String channelName = currentChannel.getName() != null ? currentChannel.getName() : "Canal " + currentChannel.getEpgChannelId();
                
                // The channel name passed along falls back to "Canal " plus the EPG id when the
                // channel has no name.
                reservationManager.toggleReservation(program, channelName, 
                    new ReservationManager.ReservationCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isReserved) {
                            // Clear any previous tint
                            holder.iconPlayback.clearColorFilter();
                            
                            // Update icon immediately based on new reservation status
                            if (isReserved) {
                                // The toggle result sets the icon at once, without waiting for a
                                // rebind.
                                holder.iconPlayback.setImageResource(R.drawable.reservation_icon); // Now reserved - filled icon
                            } else {
                                holder.iconPlayback.setImageResource(R.drawable.reservation_nomal); // Now not reserved - outline
                            }
                            
                            // Log the new reservation status
                            String programTitle = program.title != null ? program.title : "Programa sem título";
                            Log.d("EpgProgramsAdapter", "Program " + programTitle + 
                                (isReserved ? " added to reservations" : " removed from reservations"));
                        }
                        
                        @Override
                        public void onError(Exception e) {
                            // A failed toggle only logs, and the icon stays as it was.
                            Log.e("EpgProgramsAdapter", "Error toggling reservation", e);
                        }
                    });
            } else if (!isFutureProgram && hasPlayback && clickListener != null) {
                // Handle normal program click for playback
                clickListener.onProgramClick(program);
            }
        });
        
        // Focus handling
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        // Mirrors focus into the selected state of both texts, so they are selected exactly while
        // the row has focus.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.txtPrograma.setSelected(true);
                holder.txtOnAir.setSelected(true);
            } else {
                holder.txtPrograma.setSelected(false);
                holder.txtOnAir.setSelected(false);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return epgEvents.size();
    }
    
    public void updateEpgEvents(List<EpgEvent> epgEvents, String selectedDate) {
        this.selectedDate = selectedDate;
        // The internal list is cleared before filtering, so a null or empty input leaves the
        // adapter empty.
        this.epgEvents.clear();
        
        if (epgEvents != null && !epgEvents.isEmpty()) {
            // Filter by selected date
            if (selectedDate != null && !selectedDate.trim().isEmpty()) {
                // Filter programs by the selected date
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                
                for (EpgEvent event : epgEvents) {
                    // Events lacking a start or a stop are dropped in both branches, so every kept
                    // event has both strings.
                    if (event.start != null && !event.start.trim().isEmpty() && 
                        event.stop != null && !event.stop.trim().isEmpty()) {
                        
                        // Parse start time to compare dates
                        Date startDate = EpgHelper.parseEpgDate(event.start);
                        if (startDate != null) {
                            String eventDate = dateFormat.format(startDate);
                            // An event belongs to the day of its start in the device zone, so one
                            // running from 23:30 to 00:30 appears only on the earlier day.
                            if (selectedDate.equals(eventDate)) {
                                this.epgEvents.add(event);
                            }
                        }
                    }
                }
            } else {
                // If no date selected, show all valid programs
                for (EpgEvent event : epgEvents) {
                    if (event.start != null && !event.start.trim().isEmpty() && 
                        event.stop != null && !event.stop.trim().isEmpty()) {
                        this.epgEvents.add(event);
                    }
                }
            }
            
            updateCurrentProgramPosition();
        }
        notifyDataSetChanged();
    }
    
    public void setCurrentChannel(LiveStream channel) {
        this.currentChannel = channel;
        // A new channel rebinds every row, since the playback and reservation state depend on it.
        notifyDataSetChanged();
    }

    public void setSelectedDate(String date) {
        // Only stores the date. It neither refilters nor rebinds, so the rows shown change only on
        // the next updateEpgEvents.
        if (date != null && !date.equals(selectedDate)) {
            this.selectedDate = date;
        }
    }
    
    private void updateCurrentProgramPosition() {
        currentProgramPosition = -1;
        Date now = new Date();
        
        for (int i = 0; i < epgEvents.size(); i++) {
            EpgEvent event = epgEvents.get(i);
            if (event.start != null && !event.start.trim().isEmpty() && 
                event.stop != null && !event.stop.trim().isEmpty()) {
                
                Date startDate = EpgHelper.parseEpgDate(event.start);
                Date stopDate = EpgHelper.parseEpgDate(event.stop);
                
                // Both ends are strict: a program starting exactly now is neither current here nor
                // future in isProgramInFuture. If entries overlap, the first match wins.
                if (startDate != null && stopDate != null && 
                    now.after(startDate) && now.before(stopDate)) {
                    currentProgramPosition = i;
                    break;
                }
            }
        }
    }
    
    private boolean isProgramInFuture(EpgEvent program) {
        // A missing or unparsable start counts as not in the future, so such a row never offers a
        // reservation.
        if (program.start == null || program.start.trim().isEmpty()) {
            return false;
        }
        
        Date startDate = EpgHelper.parseEpgDate(program.start);
        if (startDate == null) {
            return false;
        }
        
        Date now = new Date();
        return now.before(startDate); // Program starts in the future
    }
    
    private String formatProgramTime(EpgEvent program) {
        if (program.start == null || program.start.trim().isEmpty()) {
            // Unknown parts show as ??:??. A 21:00 start with an unparsable stop gives
            // "21:00-??:??", and with both known it gives "21:00-22:30".
            return "??:??-??:??";
        }
        
        Date startDate = EpgHelper.parseEpgDate(program.start);
        Date stopDate = null;
        
        if (program.stop != null && !program.stop.trim().isEmpty()) {
            stopDate = EpgHelper.parseEpgDate(program.stop);
        }
        
        if (startDate != null && stopDate != null) {
            String startTime = TIME_FORMAT.format(startDate);
            String stopTime = TIME_FORMAT.format(stopDate);
            return startTime + "-" + stopTime;
        } else if (startDate != null) {
            String startTime = TIME_FORMAT.format(startDate);
            return startTime + "-??:??";
        } else {
            return "??:??-??:??";
        }
    }
    
    /**
     * Returns -1 when nothing in the list is on air.
     */
    public int getCurrentProgramPosition() {
        return currentProgramPosition;
    }
    
    public EpgEvent getCurrentProgram() {
        // The bounds check covers -1 as well as a list that shrank after the position was
        // computed.
        if (currentProgramPosition >= 0 && currentProgramPosition < epgEvents.size()) {
            return epgEvents.get(currentProgramPosition);
        }
        return null;
    }
    
    /**
     * Get the date of the currently selected program based on position
     */
    public String getSelectedProgramDate(int position) {
        // Returns null for an out-of-range position or an unparsable start. Otherwise it returns
        // the start's day as yyyyMMdd in the device zone.
        if (position >= 0 && position < epgEvents.size()) {
            EpgEvent program = epgEvents.get(position);
            Date startDate = EpgHelper.parseEpgDate(program.start);
            if (startDate != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                return dateFormat.format(startDate);
            }
        }
        return null;
    }
    
    public void scrollToCurrentProgram(RecyclerView recyclerView) {
        if (currentProgramPosition >= 0 && recyclerView != null) {
            // Posting defers the scroll until after pending layout, so it works right after
            // updateEpgEvents. The position is read when the runnable runs, not when it is posted.
            recyclerView.post(() -> {
                recyclerView.scrollToPosition(currentProgramPosition);
            });
        }
    }
    
    /**
     * Get the reservation manager instance
     */
    public ReservationManager getReservationManager() {
        return reservationManager;
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPrograma;
        TextView txtOnAir;
        ImageView iconPlayback;
        
        ViewHolder(View itemView) {
            super(itemView);
            // txt_programa holds the title and txt_on_air the HH:mm range. icon_playback shows the
            // reservation or the playback drawable.
            txtPrograma = itemView.findViewById(R.id.txt_programa);
            txtOnAir = itemView.findViewById(R.id.txt_on_air);
            iconPlayback = itemView.findViewById(R.id.icon_playback);
        }
    }
}
