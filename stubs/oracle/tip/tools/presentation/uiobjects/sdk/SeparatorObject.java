/* Stand-in for the host SDK (its wizard UI objects); only the members this adapter calls. */
package oracle.tip.tools.presentation.uiobjects.sdk;

public class SeparatorObject implements ISeparatorObject {
    private final String height;

    public SeparatorObject() {
        this(null);
    }

    public SeparatorObject(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }
}
