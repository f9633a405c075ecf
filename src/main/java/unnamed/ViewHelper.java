/*
 * Runs release the first time the container detaches from its window. The listener removes itself
 * first, so later detaches do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    /** 容器离开窗口时运行 release，一次。 */
    public static void setReleaseCallback(ViewGroup container, View view, Runnable release) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                release.run();
            }
        });
    }
}
