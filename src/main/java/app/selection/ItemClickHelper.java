/*
 * Turns touches on a RecyclerView into item-tap and long-press callbacks that carry the adapter
 * position. onInterceptTouchEvent feeds events over an item to a GestureDetector and reports a tap
 * when the detector returns true. A long press is reported from the detector's own onLongPress
 * callback. The helper never claims the gesture, so the RecyclerView still scrolls.
 */
package app.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickHelper implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public ItemClickHelper(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on a tap's up
                // event, which is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    // Position is -1 when no holder is found or the adapter position is unknown.
                    listener.onItemLongClick(child, holder != null ? holder.getAdapterPosition() : -1);
                }
            }
        });
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
            listener.onItemClick(childView, holder != null ? holder.getAdapterPosition() : -1);
        }
        // Returning false leaves the gesture with the RecyclerView, so onTouchEvent below is never
        // called.
        return false;
    }
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


}
