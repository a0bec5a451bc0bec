/*
 * Resolves a hostname through the platform resolver and reorders the result so every IPv4 address
 * comes before any IPv6 address, which OkHttp then tries in that order.
 */
package app.api;

import okhttp3.Dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  系统DNS
 */

public class SystemDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            InetAddress[] addrs = InetAddress.getAllByName(hostname);
            List<InetAddress> list = new ArrayList<>();
            for (InetAddress addr : addrs) {
                if (addr instanceof Inet4Address) {
                    //将ipv4放在前面，将ipv6放在后面
                    list.add(0, addr);
                } else {
                    list.add(addr);
                }
            }
            return list;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
