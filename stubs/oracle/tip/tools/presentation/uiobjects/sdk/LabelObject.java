/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

public class LabelObject implements ILabelObject {
    private final String text;

    public LabelObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
