// Stand-in for the B4J runtime library that the generated files import: the fx object, with
// the colours that the code names.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class JFX {
    public final ColorsHolder Colors = new ColorsHolder();

    public static class ColorsHolder {
        /**
         * Only three colours here; jFX has many more.
         */
        public final Paint DarkGray = Color.DARKGRAY;
        public final Paint Red = Color.RED;
        public final Paint Green = Color.GREEN;
    }

    public static class PaintWrapper extends AbsObjectWrapper<Paint> {
    }
}
