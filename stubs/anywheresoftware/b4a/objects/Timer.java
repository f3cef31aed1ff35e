// Stand-in for the B4X runtime library that the generated files import: raises
// "<name>_tick" on the JavaFX thread every interval while enabled; disabling and enabling
// again restarts the countdown.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.PauseTransition;
import javafx.util.Duration;

public class Timer {
    private PauseTransition countdown;
    private boolean enabled;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        countdown = new PauseTransition(Duration.millis(interval));
        countdown.setOnFinished(e -> {
            countdown.playFromStart();
            BA.runLater(() -> enabled ? ba.raiseEvent(this, eventName + "_tick") : null);
        });
    }

    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled || countdown == null) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            countdown.playFromStart();
        } else {
            countdown.stop();
        }
    }
}
