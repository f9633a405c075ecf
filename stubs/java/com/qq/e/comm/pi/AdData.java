// Stand-in for the GDT ad SDK (an ad service, not rebuilt): the data bound to a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
