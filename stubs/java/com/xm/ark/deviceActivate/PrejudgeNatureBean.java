// Stand-in for the maker's ad SDK (not served by any registry): the prejudge answer.
package com.xm.ark.deviceActivate;

public class PrejudgeNatureBean extends DeviceActivateBean {
    public int code;
}
