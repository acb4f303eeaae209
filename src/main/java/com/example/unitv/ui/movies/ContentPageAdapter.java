/*
 * Splits one content list into pages of twelve items and shows each page as a two-row, six-column
 * grid inside a ViewPager2, with one ContentGridAdapter per page holder. onBindViewHolder slices
 * the list for its page and hands the slice, the click listener, the pager and the page count to
 * the holder. On the grid, the holder's key listener turns DPAD down on the bottom row or DPAD up
 * on the top row into a page change on the pager. After a short delay it then moves focus to the
 * first item of the newly selected page.
 */
package com.example.unitv.ui.movies;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;

import java.util.ArrayList;
import java.util.List;

public class ContentPageAdapter extends RecyclerView.Adapter<ContentPageAdapter.PageViewHolder> {
    
    /**
     * Must equal COLUMNS_PER_ROW times the two visible rows; otherwise a page would hold items
     * that fall into rows the grid adapter hides.
     */
    private static final int ITEMS_PER_PAGE = 12; // 2x6 grid
    private static final int COLUMNS_PER_ROW = 6;
    
    private final Context context;
    /**
     * Each update replaces this with a fresh copy, so the caller may keep changing its own list.
     */
    private List<Object> allContent;
    private ContentGridAdapter.OnContentClickListener onContentClickListener;
    /**
     * Used without a null check when a page change fires, so setViewPager must be called before
     * keys reach a page.
     */
    private ViewPager2 viewPager;
    
    public interface PageNavigationListener {
        void navigateToNextPage();
        void navigateToPreviousPage();
    }
    
    public ContentPageAdapter(Context context) {
        this.context = context;
        this.allContent = new ArrayList<>();
    }
    
    public void setOnContentClickListener(ContentGridAdapter.OnContentClickListener listener) {
        this.onContentClickListener = listener;
    }
    
    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
    
    /**
     * The full refresh rebuilds every page, because new content can move every page boundary.
     */
    public void updateContent(List<Object> newContent) {
        this.allContent = new ArrayList<>(newContent);
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        // Example: 25 items give ceil(25 / 12) = 3 pages, the last holding one item; an empty list
        // gives no pages.
        return (int) Math.ceil((double) allContent.size() / ITEMS_PER_PAGE);
    }
    
    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_page, parent, false);
        return new PageViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // For page 2 of 25 items the range is indices 24 to 25, so endIndex is clamped to the list
        // size for the short last page.
        int startIndex = position * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, allContent.size());
        
        List<Object> pageContent = allContent.subList(startIndex, endIndex);
        // getItemCount is passed as the page total so the key handler knows whether a next page
        // exists.
        holder.bind(pageContent, onContentClickListener, viewPager, position, getItemCount());
    }
    
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        
        private final VerticalGridView gridView;
        /**
         * Created once per holder and reused each time the holder is bound to another page.
         */
        private ContentGridAdapter adapter;
        
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.page_grid_view);
            setupGridView();
        }
        
        /**
         * Runs only from the constructor, so the grid adapter and these layout settings survive
         * when the pager rebinds the holder to another page.
         */
        private void setupGridView() {
            adapter = new ContentGridAdapter(itemView.getContext());
            gridView.setAdapter(adapter);
            gridView.setNumColumns(COLUMNS_PER_ROW);
            gridView.setVerticalSpacing(16);
            gridView.setHorizontalSpacing(12);
            
            // Disable item animations
            gridView.setItemAnimator(null);
            // The grid's size does not depend on its contents, so adapter updates do not need to
            // remeasure it.
            gridView.setHasFixedSize(true);
            
            // Ensure grid view can receive focus and handle navigation
            gridView.setFocusable(true);
            gridView.setFocusableInTouchMode(true);
            
            // Set to show only 2 rows
            adapter.setVisibleRows(2);
            
            // Explicitly set alignment offsets
            gridView.setItemAlignmentOffset(0);
            gridView.setItemAlignmentOffsetPercent(0f);
            gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
            gridView.setWindowAlignmentOffset(0);
            gridView.setWindowAlignmentOffsetPercent(0f);
            // With scrolling turned off below, these alignment settings do not move the page as
            // focus moves between its cells.
            gridView.setFocusScrollStrategy(VerticalGridView.FOCUS_SCROLL_ITEM);
            
            gridView.setScrollEnabled(false); // Disable scrolling since we only show 2 rows
        }
        
        /**
         * Called on every pager bind. The new key listener replaces the old one, so the
         * currentPage and totalPages it captures always belong to the page now shown.
         */
        public void bind(List<Object> pageContent, 
                        ContentGridAdapter.OnContentClickListener listener, 
                        ViewPager2 viewPager,
                        int currentPage,
                        int totalPages) {
            adapter.setOnContentClickListener(listener);
            adapter.updateContent(pageContent);
            
            // DPAD up/down on the edge rows switches pages
            gridView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    android.util.Log.d("ContentPageAdapter", "OnKeyListener called - keyCode: " + keyCode + ", action: " + event.getAction());
                    
                    // Only key-down is checked; other actions and other keys return false and go
                    // to the grid's default handling.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // A true result consumes the key, so the grid does not also move
                            // focus.
                            return handlePageNavigation(keyCode, gridView, viewPager, currentPage, totalPages);
                        }
                    }
                    return false;
                }
            });
        }
        
        private boolean handlePageNavigation(int keyCode, 
                                           VerticalGridView gridView, 
                                           ViewPager2 viewPager, 
                                           int currentPage, 
                                           int totalPages) {
            // This is the position within this page's slice, 0 to 11 on a full page.
            int selectedPosition = gridView.getSelectedPosition();
            
            android.util.Log.d("ContentPageAdapter", "handlePageNavigation - keyCode: " + keyCode + ", selectedPosition: " + selectedPosition + ", currentPage: " + currentPage + ", totalPages: " + totalPages);
            
            // A negative value means the grid has no selection, so there is no row to map it to.
            if (selectedPosition < 0) {
                android.util.Log.d("ContentPageAdapter", "Invalid selected position, letting grid handle");
                return false; // Let default handling occur
            }
            
            // Calculate current row within the grid
            int currentRow = selectedPosition / COLUMNS_PER_ROW;
            android.util.Log.d("ContentPageAdapter", "Current row: " + currentRow);
            
            // Example: selected position 8 is row 1 (8 / 6), so DPAD down there goes to the next
            // page; position 4 is row 0, and the grid moves focus down by itself.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // If on the last row of current page, try to navigate to next page
                if (currentRow >= 1) { // 2 rows total (0-1)
                    // On the last page, a down press on the bottom row falls through to return
                    // false.
                    if (currentPage < totalPages - 1) {
                        android.util.Log.d("ContentPageAdapter", "Navigating to next page: " + (currentPage + 1));
                        viewPager.setCurrentItem(currentPage + 1, true);
                        
                        // Set focus to first item on next page after a short delay
                        setFocusToCurrentPage(viewPager, 0);
                        return true; // Consume event
                    } else {
                        android.util.Log.d("ContentPageAdapter", "Already on last page, not navigating");
                    }
                } else {
                    android.util.Log.d("ContentPageAdapter", "Not on last row, letting grid handle down");
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // If on the first row of current page, go to previous page
                if (currentRow == 0) {
                    // Up from the first row of page 0 also returns false; going back lands on item
                    // 0 of the previous page, not on its bottom row.
                    if (currentPage > 0) {
                        android.util.Log.d("ContentPageAdapter", "Navigating to previous page: " + (currentPage - 1));
                        viewPager.setCurrentItem(currentPage - 1, true);
                        
                        // Set focus to first item on previous page after a short delay
                        setFocusToCurrentPage(viewPager, 0);
                        return true; // Consume event
                    } else {
                        android.util.Log.d("ContentPageAdapter", "Already on first page, not navigating");
                    }
                } else {
                    android.util.Log.d("ContentPageAdapter", "Not on first row, letting grid handle up");
                }
            }
            
            // Let default handling occur for other cases
            return false;
        }
        
        private void setFocusToCurrentPage(ViewPager2 viewPager, int itemPosition) {
            // Without a pager there is nothing to focus, so the method returns quietly.
            if (viewPager == null) return;
            
            android.util.Log.d("ContentPageAdapter", "setFocusToCurrentPage called with position: " + itemPosition);
            
            // Get the current page view and set focus to its first item
            viewPager.postDelayed(() -> {
                // Runs 150 ms after the call, which gives the smooth setCurrentItem scroll time to
                // bring the target page in before it is looked up.
                try {
                    // Casts the pager's first child to a RecyclerView; any other child type throws
                    // ClassCastException, which ends in the catch below.
                    androidx.recyclerview.widget.RecyclerView recyclerView = 
                        (androidx.recyclerview.widget.RecyclerView) viewPager.getChildAt(0);
                    
                    if (recyclerView != null && recyclerView.getChildCount() > 0) {
                        // Takes the page view of the page currently selected in the pager.
                        RecyclerView.ViewHolder pageHolder =
                            recyclerView.findViewHolderForAdapterPosition(viewPager.getCurrentItem());
                        // findViewHolderForAdapterPosition returns null while the selected page is
                        // not laid out, which is logged and leaves focus where it was.
                        android.view.View pageView = pageHolder != null ? pageHolder.itemView : null;
                        if (pageView != null) {
                            VerticalGridView pageGridView = pageView.findViewById(R.id.page_grid_view);
                            if (pageGridView != null) {
                                android.util.Log.d("ContentPageAdapter", "Setting focus to position: " + itemPosition);
                                // The grid takes focus first, and then the selection moves to
                                // itemPosition; position 0 is the top-left cell.
                                pageGridView.requestFocus();
                                pageGridView.setSelectedPosition(itemPosition);
                            } else {
                                android.util.Log.e("ContentPageAdapter", "GridView not found in page");
                            }
                        } else {
                            android.util.Log.e("ContentPageAdapter", "Page view not found");
                        }
                    } else {
                        android.util.Log.e("ContentPageAdapter", "RecyclerView not found or empty");
                    }
                } catch (Exception e) {
                    // Any failure in the lookup is only logged, and the page change has already
                    // happened.
                    android.util.Log.e("ContentPageAdapter", "Error setting focus", e);
                }
            }, 150);
        }
    }
}
