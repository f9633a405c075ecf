/*
 * Eager singleton that keeps the Application passed to init and logs its package name under the
 * SdkConfig tag. A later init call replaces the stored Application.
 */
package unnamed;

import android.app.Application;

public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public Application application;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        Logger.log(SdkConfig.getTag(), application.getPackageName());
    }
}
