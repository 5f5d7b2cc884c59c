package com.ss.android.socialbase.downloader.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Looks up the addresses of a host.
 */
public interface HostResolver {
    List<InetAddress> resolve(String host) throws UnknownHostException;
}
