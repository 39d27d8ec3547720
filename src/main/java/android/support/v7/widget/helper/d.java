package android.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.recyclerview.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds common {@link ItemTouchUIUtil} implementations.
 */
class d {

    /**
     * Moves the view by translating it.
     */
    static class Honeycomb implements ItemTouchUIUtil {
        @Override
        public void clearView(View view) {
            // Undo the translation so a recycled view is not drawn offset.
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        @Override
        public void onSelected(View view) {
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView,
                View view, float dX, float dY, int actionState,
                boolean isCurrentlyActive) {
            // Only the view moves. The canvas is left untouched.
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    /**
     * A ui implementation that relies on {@link Canvas}'s matrix manipulation instead of
     * translating the View.
     */
    static class Gingerbread implements ItemTouchUIUtil {

        @Override
        public void onSelected(View view) {
            // The view is hidden because this class draws the child on the canvas itself.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView,
                View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                // Exactly one of the two callbacks draws for any given state: onDrawOver while the
                // view is dragged, this one otherwise.
                draw(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState,
                boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        /**
         * Directly draws the child on the canvas.
         */
        private void draw(Canvas c, RecyclerView parent, View child, float x,
                float y) {
            // save/restore keeps the translation from affecting later drawing on the same canvas.
            c.save();
            c.translate(x, y);
            parent.drawChild(c, child, 0);
            c.restore();
        }
    }

    /**
     * Translates the view and raises its elevation above the other children while it is active.
     */
    static class Lollipop extends Honeycomb {

        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            // This starts at 0, so negative values are ignored and the result is 0 when there are
            // no other children.
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Raise the view only once per active period. The tag is empty until the first active
            // frame and is cleared in clearView. For example, other children at 4 and 6 give this
            // view 7.
            if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                final float originalElevation = ViewCompat.getElevation(view);
                final float newElevation  = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                // The earlier value is stored so clearView can put it back.
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(View view) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // The tag is always cleared, so the next active period raises the view again.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }
    }
}
