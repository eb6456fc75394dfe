package com.ly123.tes.mgs.metacloud;

/**
 * Connection state of the IM transport.
 */
public interface IConnectStatusListener {
    void onConnected();

    void onDisconnected(int errorCode, String errorMessage);

    /**
     * The login credential has expired; the user must log in to IM again.
     */
    void onUserSigExpired();
}
