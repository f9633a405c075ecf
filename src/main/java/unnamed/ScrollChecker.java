/*
 * Contract for asking whether a view can scroll further down or up.
 */
package unnamed;

import android.view.View;

public interface ScrollChecker {
    boolean canScrollDown(View view);

    boolean canScrollUp(View view);
}
