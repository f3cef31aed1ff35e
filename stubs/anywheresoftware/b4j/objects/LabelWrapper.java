// Stand-in for the B4J runtime library that the generated files import: a JavaFX Label.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

/**
 * Lacks the library's Text property.
 */
public class LabelWrapper extends NodeWrapper<Label> {
}
