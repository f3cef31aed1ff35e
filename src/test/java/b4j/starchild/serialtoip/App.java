package b4j.starchild.serialtoip;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;

/** Starts the program as its own start does, in this test JVM, and looks at it on the JavaFX thread. */
final class App {
    static final File SETTINGS = new File(System.getenv("AppData"), "Serial To IP server/Settings");
    static Thread launcher;

    /** Writes the settings file, or deletes it when given nothing. */
    static void settings(String text) throws Exception {
        SETTINGS.getParentFile().mkdirs();
        Files.deleteIfExists(SETTINGS.toPath());
        if (text != null) {
            Files.writeString(SETTINGS.toPath(), text);
        }
    }

    /** Launches main and waits for the lists and their first selections. */
    static void launch(String... args) throws Exception {
        launcher = new Thread(() -> Application.launch(main.class, args));
        launcher.start();
        await("the lists", () -> log().contains("Serial Comm Port >> Network IP Server v2.00")
                && main._baudratecb.getValue() != null);
    }

    /** Launches main and waits for its first retry tick, after which the start-up is done. */
    static void start(String... args) throws Exception {
        launch(args);
        await("the first retry tick", () -> !main._needtosavesettings);
    }

    static <T> T fx(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    static String log() {
        return main._mytext.getText();
    }

    static int count(String text) {
        return log().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    static Paint colour(anywheresoftware.b4j.objects.LabelWrapper led) {
        return ((Region) led.getObject()).getBackground().getFills().get(0).getFill();
    }

    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                if (fx(condition)) {
                    return;
                }
            } catch (Exception notYet) {
                // the toolkit or the layout is not there yet
            }
            Thread.sleep(50);
        }
        fail("no " + what + "; the log:\n" + fx(App::log));
    }

    /** A pty pair made by socat: the link is listed as a serial port, the peer is the far end. */
    static Process pty(String link, String peer) throws Exception {
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + link, "pty,raw,echo=0,link=" + peer)
                .inheritIO().start();
        long end = System.currentTimeMillis() + 5000;
        while (!(new File(link).exists() && new File(peer).exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return socat;
    }
}
