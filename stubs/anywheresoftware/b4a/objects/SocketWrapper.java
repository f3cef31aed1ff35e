// Stand-in for the B4X runtime library that the generated files import: a TCP client socket,
// and the server socket that accepts one client at a time.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
    public InputStream getInputStream() throws IOException {
        return getObject().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return getObject().getOutputStream();
    }

    public String getRemoteAddress() {
        return getObject().getInetAddress().getHostAddress();
    }

    public static class ServerSocketWrapper {
        private ServerSocket server;
        private BA ba;
        private String eventName;

        /** Binds the port, replacing this object's earlier socket; throws when the port is busy. */
        public void Initialize(BA ba, int port, String eventName) throws IOException {
            Close();
            this.ba = ba;
            this.eventName = eventName;
            server = new ServerSocket(port);
        }

        /** Accepts one client and raises "<name>_newconnection" (success, socket). */
        public void Listen() {
            ServerSocket listening = server;
            Thread acceptor = new Thread(() -> {
                SocketWrapper client = new SocketWrapper();
                try {
                    client.setObject(listening.accept());
                } catch (IOException e) {
                    if (listening.isClosed()) {
                        return;
                    }
                    ba.setLastException(e);
                }
                BA.runLater(() -> ba.raiseEvent(this, eventName + "_newconnection",
                        client.getObject() != null, client));
            }, "ServerSocket listener");
            acceptor.setDaemon(true);
            acceptor.start();
        }

        /** This machine's first IPv4 address that is not loopback, else the loopback one. */
        public String GetMyIP() throws SocketException {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
            return "127.0.0.1";
        }

        public void Close() {
            if (server != null) {
                try {
                    server.close();
                } catch (IOException ignored) {
                    // already closed
                }
                server = null;
            }
        }
    }
}
