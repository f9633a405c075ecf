// Stand-in for the GDT ad SDK (an ad service, not rebuilt): bidding results sent to an ad.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
