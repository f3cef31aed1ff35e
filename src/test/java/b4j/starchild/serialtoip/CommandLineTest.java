package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 8: port, baud, type and network port from the command line; the settings file is left alone. */
class CommandLineTest {
    static Process socat;

    @Test
    void theArgumentsSelectTheirValuesAndTheSettingsFileIsNeitherReadNorWritten() throws Exception {
        String saved = "SerialPortIndex=0\nBaudRateIndex=4\nSerialTypeIndex=2\nNetworkPortNumber=4321\n";
        App.settings(saved);
        long written = App.SETTINGS.lastModified();
        socat = App.pty("/dev/ttyUSB93", "/tmp/ttyUSB93.peer");
        App.start("/dev/ttyusb93", "1200", "1,7,EVEN", "999");
        App.fx(() -> {
            assertEquals("/dev/ttyUSB93", main._serialportcb.getValue());
            assertEquals("1200", main._baudratecb.getValue());
            assertEquals("1,7,even", main._serialtypecb.getValue());
            assertEquals("999", main._networkporttxt.getText());
            return null;
        });
        App.await("the server on port 999", () -> App.log().contains(": Port Number 999"));
        assertEquals(saved, Files.readString(App.SETTINGS.toPath()));
        assertEquals(written, App.SETTINGS.lastModified());
    }

    @AfterAll
    static void stop() {
        socat.destroy();
    }
}
