/*
 * EventBus message carrying a battery percentage; ChargeActivity uses it to refresh its text.
 */
package unnamed;

/**
 * 电量变化事件。
 */
public class ChargeStateEvent {
    public final int percent;

    public ChargeStateEvent(int percent) {
        this.percent = percent;
    }
}
