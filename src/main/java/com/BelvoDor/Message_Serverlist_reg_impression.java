package com.BelvoDor;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The screens' link to the app's backend. doSomething("server") stores the server list under
 * "server_select" and creates the account in "register" when there is none; "register" and
 * "register_check" set the account's status from the backend's answer ("green" when it knows the
 * account, "red" when not); "message" and "ads" hand the log over and clear it once it is taken.
 */
public class Message_Serverlist_reg_impression {
    // The address of the app's own servers, the backend and the VPN servers: this machine, where
    // stubs/ serves them.
    static String server_host = "127.0.0.1";
    static int backend_port = 7700;
    static Random random = new Random();
    // Substitution table: the screens' own
    static List<Integer> ssl_pref = Arrays.asList(
            0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,
            16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,
            32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,
            48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,
            64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,
            80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,
            96,97,98,99,100,101,102,103,104,105,106,107,108,109,110,111,
            112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,
            128,129,130,131,132,133,134,135,136,137,138,139,140,141,142,143,
            144,145,146,147,148,149,150,151,152,153,154,155,156,157,158,159,
            160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,
            176,177,178,179,180,181,182,183,184,185,186,187,188,189,190,191,
            192,193,194,195,196,197,198,199,200,201,202,203,204,205,206,207,
            208,209,210,211,212,213,214,215,216,217,218,219,220,221,222,223,
            224,225,226,227,228,229,230,231,232,233,234,235,236,237,238,239,
            240,241,242,243,244,245,246,247,248,249,250,251,252,253,254,255);

    public void doSomething(String type, SharedPreferences prefs) throws IOException {
        SharedPreferences.Editor editor = prefs.edit();
        if (type.equals("server")) {
            editor.putString("server_select", encode(String.join("*", new Server_list().get_list_server())));
            editor.putString("server_data_curapted", "0");
            if (prefs.getString("register", "").equals("")) {
                // id|key|status: the backend keeps the key with the id, so that no other install can use the id
                editor.putString("register", encode((100000000 + random.nextInt(900000000)) + "|" + Long.toHexString(random.nextLong()) + "|red"));
            }
        } else if (type.equals("register") || type.equals("register_check")) {
            String[] account = decode(prefs.getString("register", "")).split("\\|");
            String status = send(type, account[0] + "|" + account[1]);
            if (!status.equals("green") && !status.equals("red")) {
                throw new IOException("backend answered " + status);
            }
            editor.putString("register", encode(account[0] + "|" + account[1] + "|" + status));
        } else {
            String log = prefs.getString(type, "");
            if (!send(type, decode(log)).equals("ok")) {
                throw new IOException("backend did not take the " + type);
            }
            // entries added while it was sent stay for the next time
            if (prefs.getString(type, "").equals(log)) {
                editor.putString(type, "");
            }
        }
        editor.commit();
    }

    // One request a connection: its type on the first line, then its text; the answer is one line.
    private String send(String type, String text) throws IOException {
        try (Socket socket = new Socket(server_host, backend_port)) {
            socket.getOutputStream().write((type + "\n" + text).getBytes(StandardCharsets.UTF_8));
            socket.shutdownOutput();
            String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (answer == null) {
                throw new IOException("no answer from the backend");
            }
            return answer;
        }
    }

    static String decode(String pref) {
        return new String(solver(Base64.decode(pref, Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
    }

    static String encode(String text) {
        return Base64.encodeToString(solver(text.getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT);
    }

    // "ssl" maps each byte through the table: two header values (150 minus the block length, 150 minus
    // the gap length), then blocks of data with random filler between; any other type strips the filler
    // and maps the values back.
    static byte[] solver(byte[] data, List<Integer> ssl_pref, String type) {
        List<Integer> out = new ArrayList<>();
        if (data.length > 2 && ssl_pref.size() > 0) {
            if (type.equals("ssl")) {
                int block = random.nextInt(45) + 5;
                int gap = random.nextInt(45) + 5;
                out.add(150 - block);
                out.add(150 - gap);
                for (int i = 0; i < data.length; i++) {
                    out.add(ssl_pref.get(data[i] & 0xFF));
                    if ((i + 1) % block == 0) {
                        for (int j = 0; j < gap; j++) {
                            out.add(random.nextInt(45) + 5);
                        }
                    }
                }
            } else {
                int block = 150 - (data[0] & 0xFF);
                int gap = 150 - (data[1] & 0xFF);
                for (int i = 2; i < data.length; i++) {
                    if ((i - 2) % (block + gap) < block) {
                        out.add(ssl_pref.indexOf(data[i] & 0xFF));
                    }
                }
            }
        }
        byte[] result = new byte[out.size()];
        for (int i = 0; i < out.size(); i++) {
            result[i] = (byte) (int) out.get(i);
        }
        return result;
    }
}
