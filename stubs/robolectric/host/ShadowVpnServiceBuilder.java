// Stand-in for the host's tunnel device (see README), registered in robolectric.properties. Under
// Robolectric VpnService.Builder builds none: its String overloads need Android's own address parser and
// establish() returns null. Here the device is a pair of connected UDP sockets on 127.0.0.1, one datagram
// a packet: the service gets one end as its descriptor; at the other, the device's apps send a DNS query
// to the tunnel's DNS server every second and take the packets that come back.
package host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    @RealObject
    private VpnService.Builder builder;
    private byte[] address;
    private byte[] dns;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws IOException {
        this.address = InetAddress.getByName(address).getAddress();
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws IOException {
        dns = InetAddress.getByName(address).getAddress();
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        DatagramChannel apps = DatagramChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        DatagramChannel service = DatagramChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        apps.connect(service.getLocalAddress());
        service.connect(apps.getLocalAddress());
        apps.configureBlocking(false);
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    apps.write(ByteBuffer.wrap(dnsQuery()));
                    Thread.sleep(1000);
                    while (apps.read(ByteBuffer.allocate(32767)) > 0) {
                        // a packet came back through the tunnel
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the tunnel was closed
            }
        });
        thread.setDaemon(true);
        thread.start();
        FileDescriptor fd = (FileDescriptor) Class.forName("sun.nio.ch.SelChImpl").getMethod("getFD").invoke(service);
        return new ParcelFileDescriptor(fd);
    }

    /** An IPv4 UDP packet from the tunnel's address to its DNS server, port 53, asking for example.com. */
    private byte[] dnsQuery() {
        byte[] query = {0, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'c', 'o', 'm', 0, 0, 1, 0, 1};
        ByteBuffer packet = ByteBuffer.allocate(28 + query.length);
        packet.put((byte) 0x45).put((byte) 0).putShort((short) packet.capacity()).putInt(0).put((byte) 64).put((byte) 17)
                .putShort((short) 0).put(address).put(dns);
        packet.putShort((short) 40000).putShort((short) 53).putShort((short) (8 + query.length)).putShort((short) 0).put(query);
        return packet.array();
    }
}
