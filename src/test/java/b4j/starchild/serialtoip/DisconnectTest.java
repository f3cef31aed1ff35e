package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.Socket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 9: a client or a serial port that goes away, and both sides coming back. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DisconnectTest {
    static final String OPEN = "  - Serial Port is Open ****";
    static Process socat;

    @BeforeAll
    static void start() throws Exception {
        App.settings(null);
        socat = App.pty("/dev/ttyUSB94", "/tmp/ttyUSB94.peer");
        App.start("/dev/ttyUSB94");
        App.await("the server", () -> App.count(" : Port Number 1234") == 1);
    }

    @Test
    @Order(1)
    void aClientThatLeavesClosesBothSidesWhichComeBackForTheNext() throws Exception {
        new Socket("127.0.0.1", 1234).close();
        App.await("the disconnect", () -> App.log().contains("**** IP Connected to: 127.0.0.1\n**** IP - Disconnected\n"));
        App.await("both sides back", () -> App.count(OPEN) == 2 && App.count(" : Port Number 1234") == 2);
        try (Socket next = new Socket("127.0.0.1", 1234)) {
            App.await("the next client", () -> App.count("**** IP Connected to: 127.0.0.1") == 2);
        }
    }

    @Test
    @Order(2)
    void aSerialPortThatGoesAwayClosesTheServerAndIsRetried() throws Exception {
        App.await("the server", () -> App.count(" : Port Number 1234") == 3);
        socat.destroy();
        App.await("the closed port", () -> App.log().contains("**** Serial Port Closed - "));
        assertThrows(IOException.class, () -> new Socket("127.0.0.1", 1234).close());
        Thread.sleep(2500);
        socat = App.pty("/dev/ttyUSB94", "/tmp/ttyUSB94.peer");
        App.await("the port opened again", () -> App.count(OPEN) == 4);
    }

    @AfterAll
    static void stop() {
        socat.destroy();
    }
}
