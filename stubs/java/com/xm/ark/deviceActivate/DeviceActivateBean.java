// Stand-in for the maker's ad SDK (not served by any registry): the device-activation answer.
package com.xm.ark.deviceActivate;

public class DeviceActivateBean {
    public String activityChannel;
    public boolean isNatureChannel;
    public String winningIdea;
}
