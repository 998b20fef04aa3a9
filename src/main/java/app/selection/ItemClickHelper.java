package app.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on list rows into click and long-click callbacks. It passes -1 as the position
 * when a row has no holder.
 */
public class ItemClickHelper implements RecyclerView.p {
    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public ItemClickHelper(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report a finished tap, and only that fires
                // onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.C(e.getX(), e.getY());
                if (child != null && listener != null) {
                    RecyclerView.a0 holder = RecyclerView.L(child);
                    listener.onItemLongClick(child, holder != null ? holder.e() : -1);
                }
            }
        });
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    @Override
    public boolean a(RecyclerView recyclerView1, MotionEvent motionEvent) {
        View childView = recyclerView1.C(motionEvent.getX(), motionEvent.getY());
        // Events outside any row never reach the detector, because the checks before it
        // short-circuit.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            RecyclerView.a0 holder = RecyclerView.L(childView);
            listener.onItemClick(childView, holder != null ? holder.e() : -1);
        }
        // Returns false whatever the gesture result, so the list still receives every event.
        return false;
    }
    @Override
    public void b(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void c(boolean disallowIntercept) {
    }


}
