// Stand-in for the B4J runtime library that the generated files import: a JavaFX node, whose
// events a layout wires under the node's id.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.event.Event;
import javafx.scene.Node;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
    /** Raises this node's events on the module's BA as "<eventName>_<event>". */
    void wire(BA ba, String eventName) {
    }

    public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
    }

    public static class ConcreteEventWrapper extends AbsObjectWrapper<Event> {
    }
}
