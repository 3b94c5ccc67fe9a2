// Stand-in for the app's backend, which can't be had (see README): plain Java, JDK only, on 127.0.0.1:7700,
// where Message_Serverlist_reg_impression.server_host and backend_port point. One request a connection:
// its type on the first line, then its text; the answer is one line.
//   register        <id>|<key>   keeps the account                                        -> green
//   register_check  <id>|<key>   green when it keeps that account, red when it does not
//   message, ads    records joined by '*': prints each record as it takes it             -> ok
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Backend {
    public static final int PORT = 7700;
    /** The accounts, id to key. */
    public static final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Every message and ad record taken, as "type: record". */
    public static final List<String> records = new CopyOnWriteArrayList<>();
    private static ServerSocket server;
    private static Thread serving;

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Serves in the background from now on, unless it already does. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        ServerSocket listening = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        server = listening;
        Thread thread = new Thread(() -> {
            while (!listening.isClosed()) {
                try (Socket client = listening.accept()) {
                    answer(client);
                } catch (IOException e) {
                    // the client went away, or the server was stopped
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        serving = thread;
    }

    /** Stops serving; the port is closed once the serving thread has ended. */
    public static synchronized void stop() throws IOException, InterruptedException {
        if (server != null) {
            server.close();
            serving.join();
            server = null;
        }
    }

    private static void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String type = in.readLine();
        StringBuilder text = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            text.append((char) c);
        }
        String answer;
        String[] account = text.toString().split("\\|");
        if ("register".equals(type) && account.length == 2) {
            accounts.put(account[0], account[1]);
            answer = "green";
        } else if ("register_check".equals(type) && account.length == 2) {
            answer = account[1].equals(accounts.get(account[0])) ? "green" : "red";
        } else if ("message".equals(type) || "ads".equals(type)) {
            for (String record : text.toString().split("\\*")) {
                records.add(type + ": " + record);
                System.out.println("backend took " + type + ": " + record);
            }
            answer = "ok";
        } else {
            answer = "error";
        }
        PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8);
        out.println(answer);
    }
}
