/*
 * Runs the device's VPN session as an Android VpnService driven by intent actions. Any action
 * other than STOP starts a session: it prefers the one-time choice in "spicial_server", otherwise
 * draws one entry of the decoded "server_select" list at random, and hands it to a background
 * thread that opens a protected socket, builds the tunnel and relays packets both ways. STOP
 * records the session in "summery", closes tunnel and socket and flags "disconnect". The fields
 * are shared by the command handler, the connecting thread and the upload thread.
 */
package com.BelvoDor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.text.format.Formatter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.Random;

/**
 * The VPN. START connects to the chosen server (the entry in "spicial_server", or else one of
 * "server_select": ip|port|ports|country|city|type|dns) and relays the device's packets through it,
 * each framed by its two-byte length; STOP ends the session and writes "summery". MainActivity
 * follows it through the "pig_vpn" preferences.
 */
public class MyVpnService extends VpnService {
    /**
     * The tunnel's descriptor; null until establish() succeeds and again after close().
     */
    ParcelFileDescriptor tun;
    /**
     * Connection to the VPN server, protected so that its own traffic leaves outside the tunnel.
     */
    SocketChannel socket;
    /**
     * The chosen entry's fields, set only once the tunnel is up; STOP writes a summary only while
     * it is set.
     */
    String[] server;
    /**
     * Byte counts of the session, added to by the two relay loops and shown through traffic().
     */
    long upload = 0;
    long download = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        // STOP is checked first; every other action counts as a start.
        if ("com.BelvoDor.android.STOP".equals(intent.getAction())) {
            if (server != null) {
                // Summary fields are ip, country, city, upload and download, encoded like the
                // other stored values.
                ssp.edit().putString("summery", Message_Serverlist_reg_impression.encode(server[0] + "|" + server[3] + "|" + server[4]
                        + "|" + traffic(upload) + "|" + traffic(download))).commit();
            }
            // close() comes after the summary because it clears server.
            close();
            ssp.edit().putString("disconnect", "true").commit();
            stopSelf();
            return START_NOT_STICKY;
        }
        // A one-time choice from the server menu, cleared at once so the next start draws from the
        // whole list again.
        String entry = Message_Serverlist_reg_impression.decode(ssp.getString("spicial_server", ""));
        ssp.edit().putString("spicial_server", "").commit();
        if (entry.equals("")) {
            // Entries are joined with '*'; with three entries nextInt(3) picks index 0, 1 or 2.
            String[] entries = Message_Serverlist_reg_impression.decode(ssp.getString("server_select", "")).split("\\*");
            entry = entries[new Random().nextInt(entries.length)];
        }
        String[] chosen = entry.split("\\|");
        // Networking runs on a new thread, since onStartCommand is called on the main thread.
        new Thread(() -> connect(chosen, ssp)).start();
        return START_NOT_STICKY;
    }

    private void connect(String[] chosen, SharedPreferences ssp) {
        try {
            socket = SocketChannel.open();
            // protect() comes before the connect so this socket's packets are not routed back into
            // the tunnel it feeds.
            protect(socket.socket());
            // Only the entry's port is used, the host is always server_host; a port that does not
            // parse lands in the catch below as a failed start.
            socket.connect(new InetSocketAddress(Message_Serverlist_reg_impression.server_host, Integer.parseInt(chosen[1])));
            // One /32 address with a default route sends all IPv4 traffic into the tunnel;
            // chosen[6] is the entry's DNS field.
            tun = new Builder().addAddress("10.0.0.2", 32).addRoute("0.0.0.0", 0).addDnsServer(chosen[6])
                    .setSession(getString(R.string.app_name)).establish();
            // establish() gives null when the app lacks the user's VPN consent, which is handled
            // like a connection failure.
            if (tun == null) {
                throw new IOException("the tunnel was not built");
            }
        } catch (IOException | RuntimeException e) {
            // Any failure releases what was opened and sets error_start and disconnect for
            // MainActivity to report.
            close();
            ssp.edit().putString("error_start", "true").putString("disconnect", "true").commit();
            return;
        }
        // Setting server only here is what lets STOP write a summary for this session.
        server = chosen;
        // server_ip is stored as ip|country, not encoded.
        ssp.edit().putString("server_ip", chosen[0] + "|" + chosen[3]).putString("notify", "connected")
                .putString("error_start", "false").putString("disconnect", "connected").commit();
        // Both streams use the tunnel's descriptor: reading yields packets the device sends,
        // writing hands packets back to it.
        FileInputStream device_in = new FileInputStream(tun.getFileDescriptor());
        FileOutputStream device_out = new FileOutputStream(tun.getFileDescriptor());
        new Thread(() -> {
            try {
                DataOutputStream server_out = new DataOutputStream(socket.socket().getOutputStream());
                byte[] packet = new byte[32767];
                // A read of zero or less, or an IOException once tunnel or socket closes, ends the
                // upload loop.
                for (int length; (length = device_in.read(packet)) > 0; ) {
                    // Each packet is framed by its length as two big-endian bytes; a 60-byte
                    // packet goes out as 0x00 0x3C and then its 60 bytes.
                    server_out.writeShort(length);
                    server_out.write(packet, 0, length);
                    upload += length;
                    show_traffic(ssp);
                }
            } catch (IOException ignored) {
            }
        }).start();
        // The download loop runs on the connecting thread until reading fails, as it does once
        // close() shuts the socket.
        try {
            DataInputStream server_in = new DataInputStream(socket.socket().getInputStream());
            while (true) {
                // readUnsignedShort reads the same two-byte length, so up to 65535; readFully
                // waits for the whole packet before it goes to the device.
                byte[] packet = new byte[server_in.readUnsignedShort()];
                server_in.readFully(packet);
                device_out.write(packet);
                download += packet.length;
                show_traffic(ssp);
            }
        } catch (IOException ignored) {
        }
    }

    private void show_traffic(SharedPreferences ssp) {
        // apply() stores without blocking, since this runs for every packet in both directions.
        ssp.edit().putString("upload_speed", traffic(upload)).putString("download_speed", traffic(download)).apply();
    }

    private String traffic(long bytes) {
        // Gives a short, locale-formatted size string, e.g. a value in kB or MB rather than raw
        // bytes.
        return Formatter.formatShortFileSize(this, bytes);
    }

    /**
     * The null checks let it run after a partial start, or twice in a row.
     */
    private void close() {
        try {
            if (tun != null) {
                tun.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        // With server cleared, a later STOP writes no summary for a session that is already
        // closed.
        tun = null;
        socket = null;
        server = null;
    }
}
