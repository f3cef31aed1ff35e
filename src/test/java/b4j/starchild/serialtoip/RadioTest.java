package b4j.starchild.serialtoip;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.net.Socket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 3: "Radio" searches every listed port for the 2050 radio (the stand-in in stubs/). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RadioTest {
    static Process silent;
    static Process radio;

    @BeforeAll
    static void start() throws Exception {
        App.settings(null);
        silent = App.pty("/dev/ttyUSB90", "/tmp/ttyUSB90.peer");
        radio = new ProcessBuilder("python3", "stubs/radio2050.py", "/dev/ttyUSB91").inheritIO().start();
        while (!new File("/dev/ttyUSB91").exists()) {
            Thread.sleep(20);
        }
        App.start();
    }

    @Test
    @Order(1)
    void theSearchFindsTheRadioAndServesIt() throws Exception {
        App.await("the radio", () -> App.log().contains(">>> Searching for 2050 Radio\n**** Radio has Connected ****\n"
                + ">>>> IP now Listening: "));
        try (Socket client = new Socket("127.0.0.1", 1234)) {
            App.await("the client", () -> App.log().contains("**** IP Connected to: 127.0.0.1"));
            client.getOutputStream().write("AB\r".getBytes(UTF_8));
            assertArrayEquals("AB\r".getBytes(UTF_8), client.getInputStream().readNBytes(3));
        }
    }

    @Test
    @Order(2)
    void withoutTheRadioTheSearchIsRetried() throws Exception {
        App.await("the radio again", () -> App.count("**** Radio has Connected ****") == 2);
        stopRadio();
        App.await("the lost radio", () -> App.log().contains("**** Radio Disconnected - "));
        int searches = App.fx(() -> App.count(">>> Searching for 2050 Radio"));
        App.await("two more searches", () -> App.count(">>> Searching for 2050 Radio") >= searches + 2);
    }

    static void stopRadio() {
        radio.descendants().forEach(ProcessHandle::destroy);
        radio.destroy();
    }

    @AfterAll
    static void stop() {
        stopRadio();
        silent.destroy();
    }
}
