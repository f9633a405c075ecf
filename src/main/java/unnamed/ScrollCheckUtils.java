/*
 * Decides whether a vertical gesture can still scroll something. It asks the view first, then
 * moves down into the visible child under the touch point, converting the point into that child's
 * coordinates at each level.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

/**
 * 判断视图（或触点下的子视图）能否继续纵向滚动。
 */
public class ScrollCheckUtils {

    /** 能否向下滚动（内容向上移）；inclusive 时也查看触点下的子视图。 */
    public static boolean canScrollDown(View view, PointF touch, boolean inclusive) {
        if (view.canScrollVertically(1)) {
            return true;
        }
        // With inclusive false, only the view itself is asked; the recursive call passes true, so
        // nested children are searched all the way down.
        View child = inclusive ? childUnder(view, touch) : null;
        return child != null && canScrollDown(child, offset(view, child, touch), true);
    }

    /** 能否向上滚动（内容向下移）。 */
    public static boolean canScrollUp(View view, PointF touch) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        View child = childUnder(view, touch);
        return child != null && canScrollUp(child, offset(view, child, touch));
    }

    private static View childUnder(View view, PointF touch) {
        // A null touch, or a view that is not a ViewGroup, ends the descent.
        if (!(view instanceof ViewGroup) || touch == null) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        // Walks children from last to first, so where children overlap the one drawn on top wins.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            PointF p = offset(view, child, touch);
            // The right and bottom edges are excluded: a child 100 wide accepts x from 0 up to,
            // but not including, 100.
            if (child.getVisibility() == View.VISIBLE && p.x >= 0 && p.y >= 0
                    && p.x < child.getWidth() && p.y < child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    private static PointF offset(View parent, View child, PointF touch) {
        // Adds the parent's scroll and subtracts the child's position; for example, touch y 50,
        // parent scrolled to 200 and child top 180 give y 70 inside the child.
        return new PointF(touch.x + parent.getScrollX() - child.getLeft(), touch.y + parent.getScrollY() - child.getTop());
    }
}
