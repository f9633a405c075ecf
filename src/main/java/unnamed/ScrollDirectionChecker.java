/*
 * Answers whether a view can scroll down or up. It forwards to a delegate when one is set, and
 * otherwise to ScrollCheckUtils with the stored start point.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public class ScrollDirectionChecker implements ScrollChecker {
    public ScrollChecker delegate;
    public PointF startPoint;
    public boolean isInclusive = true;

    @Override
    public boolean canScrollDown(View view) {
        if (delegate != null) {
            return delegate.canScrollDown(view);
        }

        // isInclusive defaults to true and affects only the downward check.
        return ScrollCheckUtils.canScrollDown(view, startPoint, isInclusive);
    }

    @Override
    public boolean canScrollUp(View view) {
        if (delegate != null) {
            return delegate.canScrollUp(view);
        }

        return ScrollCheckUtils.canScrollUp(view, startPoint);
    }
}
