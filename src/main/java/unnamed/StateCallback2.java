/*
 * Single-method callback that receives the isFinish and isChannelPro flags together.
 */
package unnamed;

public interface StateCallback2 {
    void onStateChanged(boolean isFinish, boolean isChannelPro);
}
