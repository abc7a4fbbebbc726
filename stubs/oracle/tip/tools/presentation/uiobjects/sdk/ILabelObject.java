/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface ILabelObject extends UIObject {
    enum Alignment { LEFT, CENTER, RIGHT }

    String getText();
}
