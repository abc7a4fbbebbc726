/* Stand-in for the host SDK (its cloud adapter API); only the members this adapter calls. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

public enum ObjectCategory {
    STANDARD, BUILTIN
}
