// Stand-in for the B4J runtime library that the generated files import: a JavaFX Button that
// raises "<name>_click".
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.Button;

public class ButtonWrapper extends NodeWrapper<Button> {
    public void RequestFocus() {
        getObject().requestFocus();
    }

    @Override
    void wire(BA ba, String eventName) {
        getObject().setOnAction(e -> ba.raiseEvent(this, eventName + "_click"));
    }
}
