package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 7: the settings file is read back at the next start. */
class SettingsTest {
    @Test
    void theSavedSelectionsAreRestoredAtStart() throws Exception {
        App.settings("SerialPortIndex=0\nBaudRateIndex=1\nSerialTypeIndex=2\nNetworkPortNumber=4321\n");
        App.start();
        App.fx(() -> {
            assertEquals("Radio", main._serialportcb.getValue());
            assertEquals("2400", main._baudratecb.getValue());
            assertEquals("1,7,odd", main._serialtypecb.getValue());
            assertEquals("4321", main._networkporttxt.getText());
            return null;
        });
    }
}
