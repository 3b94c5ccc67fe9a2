// Stand-in for the app's VPN servers, which can't be had (see README): plain Java, JDK only, on 127.0.0.1,
// where Message_Serverlist_reg_impression.server_host points, on the ports that Server_list names
// (7770-7779). A tunnel is a TCP connection that carries IP packets, each after its two-byte length. It
// answers every packet with the same packet coming back (source and destination addresses swapped), so
// traffic flows both ways.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class VpnServer {
    private static final List<ServerSocket> servers = new ArrayList<>();
    private static final List<Thread> serving = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Serves in the background from now on, unless it already does. */
    public static synchronized void start() throws IOException {
        if (!servers.isEmpty()) {
            return;
        }
        for (int port = 7770; port <= 7779; port++) {
            ServerSocket listening = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            servers.add(listening);
            serving.add(background(() -> {
                while (!listening.isClosed()) {
                    try {
                        Socket tunnel = listening.accept();
                        background(() -> relay(tunnel));
                    } catch (IOException e) {
                        // the server was stopped
                    }
                }
            }));
        }
    }

    /** Stops serving; the ports are closed once the serving threads have ended. */
    public static synchronized void stop() throws IOException, InterruptedException {
        for (ServerSocket listening : servers) {
            listening.close();
        }
        for (Thread thread : serving) {
            thread.join();
        }
        servers.clear();
        serving.clear();
    }

    private static void relay(Socket tunnel) {
        try (Socket open = tunnel) {
            DataInputStream in = new DataInputStream(open.getInputStream());
            DataOutputStream out = new DataOutputStream(open.getOutputStream());
            while (true) {
                byte[] packet = new byte[in.readUnsignedShort()];
                in.readFully(packet);
                for (int i = 12; i < 16 && packet.length >= 20; i++) {
                    byte source = packet[i];
                    packet[i] = packet[i + 4];
                    packet[i + 4] = source;
                }
                out.writeShort(packet.length);
                out.write(packet);
            }
        } catch (IOException e) {
            // the tunnel was closed
        }
    }

    private static Thread background(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
