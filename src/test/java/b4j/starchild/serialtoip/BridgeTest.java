package b4j.starchild.serialtoip;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.RandomAccessFile;
import java.net.Socket;

import javafx.scene.paint.Color;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 2: a plain serial port served to one TCP client, bytes both ways. */
class BridgeTest {
    static Process socat;

    @Test
    void bytesPassBothWaysAtTheChosenBaudAndParity() throws Exception {
        App.settings(null);
        socat = App.pty("/dev/ttyUSB90", "/tmp/ttyUSB90.peer");
        App.launch();
        App.fx(() -> {
            main._selectbytextincombobox(main._serialportcb, "/dev/ttyUSB90");
            main._selectbytextincombobox(main._baudratecb, "19200");
            return main._selectbytextincombobox(main._serialtypecb, "1,7,odd");
        });
        App.await("the open port and server", () -> App.log().contains(
                "**** /dev/ttyUSB90: 19200,1,7,odd  - Serial Port is Open ****\n>>>> IP now Listening: ")
                && App.log().contains(" : Port Number 1234"));
        String stty = new String(new ProcessBuilder("stty", "-a", "-F", "/dev/ttyUSB90").start()
                .getInputStream().readAllBytes(), UTF_8);
        assertTrue(stty.contains("speed 19200 baud") && stty.contains(" parodd "), stty);
        try (RandomAccessFile serial = new RandomAccessFile("/tmp/ttyUSB90.peer", "rw");
                Socket client = new Socket("127.0.0.1", 1234)) {
            App.await("the client", () -> App.log().contains("**** IP Connected to: 127.0.0.1"));
            client.getOutputStream().write("to serial\r\n".getBytes(UTF_8));
            byte[] got = new byte[11];
            serial.readFully(got);
            assertArrayEquals("to serial\r\n".getBytes(UTF_8), got);
            serial.write("to client\r\n".getBytes(UTF_8));
            client.getInputStream().readNBytes(got, 0, 11);
            assertArrayEquals("to client\r\n".getBytes(UTF_8), got);
            App.await("both logged", () -> App.log().contains("NP:  to serial\n")
                    && App.log().contains("SP:  to client\n"));
            App.await("green LEDs", () -> Color.GREEN.equals(App.colour(main._spled))
                    && Color.GREEN.equals(App.colour(main._npled)));
        }
    }

    @AfterAll
    static void stop() {
        socat.destroy();
    }
}
