/* Stand-in for the BACnet stack: see README. */
package com.serotonin.bacnet4j.npdu.ip;

import com.serotonin.bacnet4j.transport.Transport;
import com.serotonin.bacnet4j.type.constructed.Address;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

import org.ixrotor.bacnet4j.util.ByteQueue;

/**
 * BACnet/IP over UDP: each NPDU travels behind a four byte BVLC header. The no-argument form
 * takes its bind address, port and broadcast address from the system properties
 * {@value #BIND_PROPERTY}, {@value #PORT_PROPERTY} and {@value #BROADCAST_PROPERTY}; the defaults
 * never leave this machine. The socket binds without SO_REUSEADDR, so a taken address and port
 * fails with BindException. Packets this socket sent itself are dropped.
 */
public class IpNetwork {
    public static final String BIND_PROPERTY = "bacnet.ip.bind";
    public static final String PORT_PROPERTY = "bacnet.ip.port";
    public static final String BROADCAST_PROPERTY = "bacnet.ip.broadcast";

    private static final int BVLC_TYPE = 0x81;
    private static final int FORWARDED_NPDU = 0x04;
    private static final int ORIGINAL_UNICAST_NPDU = 0x0A;
    private static final int ORIGINAL_BROADCAST_NPDU = 0x0B;

    private final String localBindAddress;
    private final String broadcastAddress;
    private int port;
    private volatile DatagramSocket socket;
    private Thread receiver;

    public IpNetwork() {
        this(System.getProperty(BIND_PROPERTY, "127.0.0.1"), Integer.getInteger(PORT_PROPERTY, 47808),
                System.getProperty(BROADCAST_PROPERTY, "127.255.255.255"));
    }

    IpNetwork(String localBindAddress, int port, String broadcastAddress) {
        this.localBindAddress = localBindAddress;
        this.port = port;
        this.broadcastAddress = broadcastAddress;
    }

    public String getLocalBindAddress() {
        return localBindAddress;
    }

    public String getBroadcastAddress() {
        return broadcastAddress;
    }

    public int getPort() {
        return port;
    }

    /**
     * Takes effect at the next initialize.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public void initialize(Transport transport) throws IOException {
        DatagramSocket s = new DatagramSocket(null);
        try {
            s.setReuseAddress(false);
            s.setBroadcast(true);
            s.bind(new InetSocketAddress(localBindAddress, port));
        }
        catch (IOException e) {
            s.close();
            throw e;
        }
        socket = s;
        receiver = new Thread(() -> receive(s, transport), "BACnet/IP " + localBindAddress + ":" + port);
        receiver.setDaemon(true);
        receiver.start();
    }

    public void terminate() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null)
            s.close();
        if (receiver != null && receiver != Thread.currentThread()) {
            try {
                receiver.join(1000);
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void sendPacket(Address to, ByteQueue npdu) throws IOException {
        send(IpNetworkUtils.getInetSocketAddress(to.getMacAddress()), ORIGINAL_UNICAST_NPDU, npdu);
    }

    /**
     * Sends to the broadcast address at the given port.
     */
    public void sendBroadcast(int toPort, ByteQueue npdu) throws IOException {
        send(new InetSocketAddress(broadcastAddress, toPort), ORIGINAL_BROADCAST_NPDU, npdu);
    }

    private void send(InetSocketAddress to, int function, ByteQueue npdu) throws IOException {
        DatagramSocket s = socket;
        if (s == null)
            throw new SocketException("The network is not initialized");
        ByteQueue packet = new ByteQueue();
        packet.push(BVLC_TYPE);
        packet.push(function);
        packet.pushU2B(npdu.size() + 4);
        packet.push(npdu);
        byte[] data = packet.popAll();
        s.send(new DatagramPacket(data, data.length, to));
    }

    private void receive(DatagramSocket s, Transport transport) {
        byte[] buffer = new byte[65536];
        while (!s.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(p);
            }
            catch (IOException e) {
                continue;
            }
            ByteQueue queue = new ByteQueue(p.getData(), p.getOffset(), p.getLength());
            InetSocketAddress from = (InetSocketAddress) p.getSocketAddress();
            if (queue.size() < 4 || queue.popU1B() != BVLC_TYPE)
                continue;
            int function = queue.popU1B();
            queue.popU2B();
            // Only Forwarded-NPDU, Original-Unicast-NPDU and Original-Broadcast-NPDU are passed on
            // here. Any other BVLC function, such as a BVLC-Result or a foreign device
            // registration, is dropped without an answer, while the library handles these.
            if (function == FORWARDED_NPDU) {
                byte[] original = new byte[6];
                queue.pop(original);
                from = IpNetworkUtils.getInetSocketAddress(original);
            }
            else if (function != ORIGINAL_UNICAST_NPDU && function != ORIGINAL_BROADCAST_NPDU)
                continue;
            if (!isOwn(s, from))
                transport.incoming(IpNetworkUtils.toAddress(from), queue);
        }
    }

    private static boolean isOwn(DatagramSocket s, InetSocketAddress from) {
        if (from.getPort() != s.getLocalPort())
            return false;
        if (!s.getLocalAddress().isAnyLocalAddress())
            return s.getLocalAddress().equals(from.getAddress());
        try {
            return NetworkInterface.getByInetAddress(from.getAddress()) != null;
        }
        catch (SocketException e) {
            return false;
        }
    }
}
