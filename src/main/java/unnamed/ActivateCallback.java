/*
 * Callback through which the activation flow asks its host screen for the launch ad.
 */
package unnamed;

public interface ActivateCallback {
    /** 加载启动页广告。 */
    void loadAd();
}
