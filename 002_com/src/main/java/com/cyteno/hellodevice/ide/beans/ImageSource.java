/*
 * Declares how a network status int is read and written, with constants for its online and offline
 * values.
 */
package com.cyteno.hellodevice.ide.beans;

/**
 * Network status is either STATUS_ONLINE (1) or STATUS_OFFLINE (0).
 */
public interface ImageSource {
    static final int STATUS_ONLINE  = 1;
    static final int STATUS_OFFLINE = 0;

    public int  getNetStatus();
    public void setNetStatus(int netStatus);

}
