package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.fazecast.jSerialComm.SerialPort;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1, 5, 6, 7 (writing) and 10, from a start with no arguments and no settings file. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest {
    @BeforeAll
    static void start() throws Exception {
        App.settings(null);
        App.start();
    }

    @Test
    @Order(1)
    void opensTheMainWindowWithItsListsDefaultsAndBanner() throws Exception {
        App.fx(() -> {
            Stage stage = main._mainform.stage;
            assertEquals("Serial Comm Port >> Network IP Server v2.00", stage.getTitle());
            assertEquals(550, stage.getWidth());
            assertEquals(600, stage.getHeight());
            assertFalse(stage.isResizable());
            List<Object> ports = main._serialportcb.getObject().getItems();
            assertEquals("Radio", ports.get(0));
            for (SerialPort port : SerialPort.getCommPorts()) {
                assertTrue(ports.contains(port.getSystemPortPath()), port.getSystemPortPath());
            }
            assertEquals(List.of("1200", "2400", "4800", "9600", "19200", "115200"),
                    main._baudratecb.getObject().getItems());
            assertEquals(List.of("1,8,none", "1,7,even", "1,7,odd"), main._serialtypecb.getObject().getItems());
            assertEquals("Radio", main._serialportcb.getValue());
            assertEquals("9600", main._baudratecb.getValue());
            assertEquals("1,8,none", main._serialtypecb.getValue());
            assertEquals("1234", main._networkporttxt.getText());
            assertEquals(Color.DARKGRAY, App.colour(main._spled));
            assertEquals(Color.DARKGRAY, App.colour(main._npled));
            assertTrue(App.log().startsWith(" \n===================================\n"
                    + "       Serial Comm Port >> Network IP Server v2.00\n===================================\n \n"));
            return null;
        });
    }

    @Test
    @Order(2)
    void defaultsButtonSelectsRadio9600And18None() throws Exception {
        App.fx(() -> {
            main._serialportcb.getObject().getSelectionModel().clearSelection();
            main._baudratecb.setSelectedIndex(0);
            main._serialtypecb.setSelectedIndex(2);
            main._defaultbt.getObject().fire();
            return null;
        });
        App.await("defaults", () -> "Radio".equals(main._serialportcb.getValue())
                && "9600".equals(main._baudratecb.getValue()) && "1,8,none".equals(main._serialtypecb.getValue()));
    }

    @Test
    @Order(3)
    void helpButtonOpensTheHelpWindowOnTopAndCloseClosesIt() throws Exception {
        App.fx(() -> {
            main._helpbt.getObject().fire();
            return null;
        });
        Stage help = helpform._form.stage;
        App.await("help window on top", () -> help.isShowing() && help.isAlwaysOnTop());
        App.fx(() -> {
            assertEquals("Help Information - SerialToIPserver", help.getTitle());
            assertEquals(400, help.getScene().getWidth());
            assertEquals(300, help.getScene().getHeight());
            assertTrue(helpform._helptxt.getText().startsWith("SerialToIPserver - connects to a serial comm port"));
            helpform._closebt.getObject().fire();
            return null;
        });
        App.await("help window closed", () -> !help.isShowing());
    }

    @Test
    @Order(4)
    void aChangedSelectionIsWrittenToTheSettingsFileOnTheRetryTick() throws Exception {
        App.fx(() -> {
            main._baudratecb.setSelectedIndex(1);
            return null;
        });
        App.await("settings written", () -> Files.readString(App.SETTINGS.toPath()).contains("BaudRateIndex=1"));
        String saved = Files.readString(App.SETTINGS.toPath());
        assertTrue(saved.contains("SerialPortIndex=0") && saved.contains("SerialTypeIndex=0")
                && saved.contains("NetworkPortNumber=1234"), saved);
    }

    @Test
    @Order(5)
    void closingTheWindowSavesTheChangeAndEndsTheProgram() throws Exception {
        App.fx(() -> {
            main._serialtypecb.setSelectedIndex(2);
            Stage stage = main._mainform.stage;
            stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
            return null;
        });
        App.launcher.join(TimeUnit.SECONDS.toMillis(10));
        assertFalse(App.launcher.isAlive());
        assertTrue(Files.readString(App.SETTINGS.toPath()).contains("SerialTypeIndex=2"));
    }
}
