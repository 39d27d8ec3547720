/*
 * A stand-in for the app's push server, for the tests and the run only: a small TCP server that
 * speaks the frame protocol of com.library.nio (PacketCodec, ChannelWorkThread). It is not a
 * rebuild of the real push service.
 *
 * Frame: u32 LE magic 0x0066F776, u32 LE type, u32 LE length (payload + 2), payload, u16 LE 0xED2B.
 * The client logs in with type 1 (payload = its key, the sign-in token that ApiServer gave its
 * account; an unknown key gets no answer) and gets type 1 back with an 8-byte big-endian id, the
 * channel id it later names as channelId. Pushes go out as type 11 (8-byte big-endian message id +
 * body) or type 12 (4-byte big-endian key length + key + body), the body being "<Prefix>()<json>".
 * Other inbound types (pings) are ignored.
 */
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PushServer {
    private static final int MAGIC = 0x0066F776, FOOTER = 0xED2B;

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<Long, Connection> channels = new ConcurrentHashMap<>();
    /** Sign-in token -> account, filled by ApiServer's login. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private ServerSocket serverSocket;

    private static class Connection {
        final Socket socket;
        volatile String account;

        Connection(Socket socket) {
            this.socket = socket;
        }

        synchronized void write(byte[] frame) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    public PushServer start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    daemon(() -> serve(new Connection(socket)));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return this;
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Connection c : channels.values()) close(c);
        channels.clear();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Waits until a client has logged in with this account; false on timeout. */
    public boolean awaitLogin(String account, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (connections(account).isEmpty()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
        return true;
    }

    /** Whether a client is logged in with this account now. */
    public boolean signedIn(String account) {
        return !connections(account).isEmpty();
    }

    /** The network drops this account's connections (the client is to connect again). */
    public void drop(String account) {
        for (Connection c : connections(account)) close(c);
    }

    /** Sends "<prefix>()<json>" as a type 12 frame (key = the account) to each of its connections. */
    public boolean sendToAccount(String account, String prefix, String json) {
        byte[] key = account.getBytes(StandardCharsets.UTF_8), body = (prefix + "()" + json).getBytes(StandardCharsets.UTF_8);
        ByteBuffer payload = ByteBuffer.allocate(4 + key.length + body.length).putInt(key.length).put(key).put(body);
        boolean sent = false;
        for (Connection c : connections(account)) sent |= send(c, 12, payload.array());
        return sent;
    }

    /** Sends "<prefix>()<json>" as a type 11 frame to the connection with this channel id. */
    public boolean sendToChannel(long channelId, String prefix, String json) {
        Connection c = channels.get(channelId);
        byte[] body = (prefix + "()" + json).getBytes(StandardCharsets.UTF_8);
        return c != null && send(c, 11, ByteBuffer.allocate(8 + body.length).putLong(ids.incrementAndGet()).put(body).array());
    }

    private List<Connection> connections(String account) {
        List<Connection> list = new ArrayList<>();
        for (Connection c : channels.values()) if (account != null && account.equals(c.account)) list.add(c);
        return list;
    }

    private void serve(Connection c) {
        long channelId = ids.incrementAndGet();
        channels.put(channelId, c);
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            byte[] header = new byte[12];
            while (true) {
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int magic = h.getInt(), type = h.getInt(), length = h.getInt();
                if (magic != MAGIC || length < 2 || length > 65536) break;
                byte[] rest = new byte[length];
                in.readFully(rest);
                if ((ByteBuffer.wrap(rest, length - 2, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF) != FOOTER) break;
                if (type == 1) {
                    c.account = tokens.get(new String(rest, 0, length - 2, StandardCharsets.UTF_8));
                    if (c.account != null) send(c, 1, ByteBuffer.allocate(8).putLong(channelId).array());
                }
            }
        } catch (IOException ignored) {
        } finally {
            channels.remove(channelId);
            close(c);
        }
    }

    private boolean send(Connection c, int type, byte[] payload) {
        ByteBuffer f = ByteBuffer.allocate(12 + payload.length + 2).order(ByteOrder.LITTLE_ENDIAN);
        f.putInt(MAGIC).putInt(type).putInt(payload.length + 2).put(payload).putShort((short) FOOTER);
        try {
            c.write(f.array());
            return true;
        } catch (IOException e) {
            close(c);
            return false;
        }
    }

    private static void close(Connection c) {
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "push-stand-in");
        t.setDaemon(true);
        t.start();
    }
}
