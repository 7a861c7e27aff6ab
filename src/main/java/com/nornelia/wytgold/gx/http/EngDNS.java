/*
 * Resolves host names for OkHttp with IPv4 addresses ordered before IPv6 ones, and falls back to
 * the system resolver if a NullPointerException occurs during the lookup.
 */
package com.nornelia.wytgold.gx.http;

import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * 使用该类取代默认的 SYSTEM DNS
 * 目的是: 保证IPV4地址的IP优先
 */
public class EngDNS implements Dns {

    /**
     * Resolves host and returns its textual address, or an empty string when it cannot be
     * resolved; here it is used only for logging.
     */
    public static String GetInetAddress(String host) {
        String ipaddr = "";
        InetAddress inetAddress = null;

        try {
            inetAddress = InetAddress.getByName(host);
            ipaddr = inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return ipaddr;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null or empty host fails at once with UnknownHostException.
        if (TextUtils.isEmpty(hostname)) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> result = new ArrayList<>();

            for (InetAddress address : InetAddress.getAllByName(hostname)) {

                if (address instanceof Inet4Address) {
                    // Inserting at index 0 reverses the IPv4 addresses among themselves: resolver
                    // order A1, A2, V6 gives A2, A1, V6.
                    result.add(0, address);
                    Log.i("zyx--11-->" + hostname, GetInetAddress(address.getHostName()));
                } else { // V6之一律放到末尾
                    Log.i("zyx--22-->" + hostname, GetInetAddress(address.getHostName()));
                    result.add(address);
                }


            }

            return result;
        } catch (NullPointerException e) {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
