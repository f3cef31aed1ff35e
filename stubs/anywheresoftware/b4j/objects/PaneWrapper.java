// Stand-in for the B4J runtime library that the generated files import: a pane that loads a
// layout, the FXML file Files/<name>.fxml. Each view with an id is set into the module's field
// "_" + lower-case id, and its events are raised under that id.
package anywheresoftware.b4j.objects;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import anywheresoftware.b4a.BA;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.AnchorPane;

public class PaneWrapper extends NodeWrapper<AnchorPane> {
    /**
     * The library loads designer layouts (.bjl files); this stub reads FXML instead.
     */
    public void LoadLayout(BA ba, String layoutName) throws IOException, ReflectiveOperationException {
        FXMLLoader loader = new FXMLLoader(PaneWrapper.class.getResource("/Files/" + layoutName + ".fxml"));
        Parent layout = loader.load();
        AnchorPane.setTopAnchor(layout, 0.0);
        AnchorPane.setLeftAnchor(layout, 0.0);
        AnchorPane.setRightAnchor(layout, 0.0);
        AnchorPane.setBottomAnchor(layout, 0.0);
        getObject().getChildren().add(layout);
        Class<?> module = Class.forName(ba.className);
        for (Map.Entry<String, Object> view : loader.getNamespace().entrySet()) {
            Field field;
            try {
                field = module.getField("_" + view.getKey().toLowerCase());
            } catch (NoSuchFieldException e) {
                continue;
            }
            @SuppressWarnings("unchecked")
            NodeWrapper<Node> wrapper = (NodeWrapper<Node>) field.getType().getDeclaredConstructor().newInstance();
            wrapper.setObject((Node) view.getValue());
            wrapper.wire(ba, view.getKey());
            field.set(ba.eventsTarget, wrapper);
        }
    }
}
