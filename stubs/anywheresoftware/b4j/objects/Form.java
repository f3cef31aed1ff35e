// Stand-in for the B4J runtime library that the generated files import: a window. The close
// request is raised as "<name>_closerequest"; the program's main form, "MainForm", ends the
// program once it is closed.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class Form {
    public Stage stage;
    private final PaneWrapper rootPane = new PaneWrapper();

    public void initWithStage(BA ba, Stage stage, double width, double height) {
        init(ba, "MainForm", stage, width, height);
        stage.setOnHidden(e -> Platform.exit());
    }

    public void Initialize(BA ba, String eventName, double width, double height) {
        init(ba, eventName, new Stage(), width, height);
    }

    private void init(BA ba, String eventName, Stage stage, double width, double height) {
        this.stage = stage;
        rootPane.setObject(new AnchorPane());
        stage.setScene(new Scene(rootPane.getObject(), width, height));
        stage.setOnCloseRequest(e -> ba.raiseEvent(this, eventName + "_closerequest",
                AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteEventWrapper(), e)));
    }

    public PaneWrapper getRootPane() {
        return rootPane;
    }

    public void setWindowWidth(double width) {
        stage.setWidth(width);
    }

    public void setWindowHeight(double height) {
        stage.setHeight(height);
    }

    public void setTitle(String title) {
        stage.setTitle(title);
    }

    public String getTitle() {
        return stage.getTitle();
    }

    public void setResizable(boolean resizable) {
        stage.setResizable(resizable);
    }

    public void Show() {
        stage.show();
    }

    public void Close() {
        stage.close();
    }
}
