package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 4: a changed setting closes the serial side, which reopens 2 s after the last change. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsChangeTest {
    static final String OPEN = "  - Serial Port is Open ****";
    static Process socat;

    @BeforeAll
    static void start() throws Exception {
        App.settings(null);
        socat = App.pty("/dev/ttyUSB95", "/tmp/ttyUSB95.peer");
        App.start("/dev/ttyUSB95");
        App.await("the open port", () -> App.count(OPEN) == 1);
    }

    @Test
    @Order(1)
    void changesReopenOnce2sAfterTheLastOne() throws Exception {
        App.fx(() -> {
            main._baudratecb.setSelectedIndex(0);
            return null;
        });
        Thread.sleep(1000);
        long last = App.fx(() -> {
            main._serialtypecb.setSelectedIndex(1);
            return System.currentTimeMillis();
        });
        App.await("the reopened port", () -> App.count(OPEN) == 2);
        assertTrue(System.currentTimeMillis() - last >= 1900);
        App.fx(() -> {
            assertTrue(App.log().contains("**** /dev/ttyUSB95: 1200,1,7,even" + OPEN));
            return null;
        });
    }

    @Test
    @Order(2)
    void aNetworkPortOutside1To65535Becomes1234() throws Exception {
        int listening = App.fx(() -> {
            main._networkporttxt.setText("70000");
            return App.count(" : Port Number 1234");
        });
        App.await("the server on 1234", () -> App.count(" : Port Number 1234") > listening);
        assertEquals("1234", App.fx(() -> main._networkporttxt.getText()));
    }

    @Test
    @Order(3)
    void aBusyNetworkPortIsLoggedAndRetriedUntilFree() throws Exception {
        try (ServerSocket other = new ServerSocket(4567)) {
            App.fx(() -> {
                main._networkporttxt.setText("4567");
                return null;
            });
            App.await("two tries", () -> App.count("???? Network Port still Busy") >= 2);
        }
        App.await("the server on 4567", () -> App.log().contains(" : Port Number 4567"));
    }

    @AfterAll
    static void stop() {
        socat.destroy();
    }
}
