// Stand-in for the B4J runtime library that the generated files import: JavaFX text controls
// that raise "<name>_textchanged" (old, new), also when code changes the text.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper<T extends TextInputControl> extends NodeWrapper<T> {
    public void setText(String text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText();
    }

    @Override
    void wire(BA ba, String eventName) {
        getObject().textProperty().addListener((observable, before, after) ->
                ba.raiseEvent(this, eventName + "_textchanged", before, after));
    }

    public static class TextAreaWrapper extends TextInputControlWrapper<TextArea> {
        public void setScrollTopPosition(double position) {
            getObject().setScrollTop(position);
        }
    }

    public static class TextFieldWrapper extends TextInputControlWrapper<TextField> {
    }
}
