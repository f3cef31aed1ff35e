// Stand-in for the B4X runtime library that the generated files import: reads a stream on a
// thread of its own and raises "<prefix>_newdata", "<prefix>_error" and "<prefix>_terminated"
// on the JavaFX thread; writes are queued. Once closed, the streams raise no further event;
// initializing again leaves the earlier streams open.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private Session session;

    public void Initialize(BA ba, InputStream in, OutputStream out, String prefix) {
        session = new Session(ba, in, out, prefix);
        Thread reader = new Thread(session::read, prefix + " reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Queues the bytes; false when the streams are closed. */
    public boolean Write(byte[] data) {
        Session s = session;
        // Here the write queue has no limit, so Write returns false only after closing; the
        // library's Write also returns false when its queue is full.
        if (s == null || !s.live) {
            return false;
        }
        s.writer.execute(() -> {
            try {
                s.out.write(data);
                s.out.flush();
            } catch (IOException e) {
                s.raise(true, "_error", e);
            }
        });
        return true;
    }

    /** Closes the streams once the queued writes are sent. */
    public void SendAllAndClose() {
        Session s = session;
        session = null;
        if (s != null && s.live) {
            s.live = false;
            s.writer.execute(s::closeStreams);
            s.writer.shutdown();
        }
    }

    public void Close() {
        Session s = session;
        session = null;
        if (s != null) {
            s.stop();
        }
    }

    private static final class Session {
        final BA ba;
        final InputStream in;
        final OutputStream out;
        final String prefix;
        final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "AsyncStreams writer");
            t.setDaemon(true);
            return t;
        });
        volatile boolean live = true;

        Session(BA ba, InputStream in, OutputStream out, String prefix) {
            this.ba = ba;
            this.in = in;
            this.out = out;
            this.prefix = prefix;
        }

        void read() {
            byte[] buffer = new byte[8192];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (n > 0) {
                        raise(false, "_newdata", null, (Object) Arrays.copyOf(buffer, n));
                    }
                }
                raise(true, "_terminated", null);
            } catch (IOException e) {
                raise(true, "_error", e);
            }
        }

        /** Raises the event on the JavaFX thread unless the streams were closed meanwhile. */
        void raise(boolean last, String event, Exception error, Object... params) {
            BA.runLater(() -> {
                if (!live) {
                    return null;
                }
                if (last) {
                    stop();
                }
                if (error != null) {
                    ba.setLastException(error);
                }
                return ba.raiseEvent(this, prefix + event, params);
            });
        }

        void stop() {
            live = false;
            closeStreams();
            writer.shutdownNow();
        }

        void closeStreams() {
            try {
                in.close();
                out.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
