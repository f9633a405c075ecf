/*
 * Read-only view of the activation state. "Activated" means SdkSettings reports the channel as
 * fixed, and "pending" mirrors ActivationApi.activating.
 */
package unnamed;

public class ActivationGuard {

    public static boolean isActivated() {
        return SdkSettings.isChannelFixed();
    }

    public static boolean isPending() {
        return ActivationApi.activating;
    }
}
