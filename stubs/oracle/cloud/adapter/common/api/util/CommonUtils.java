/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.adapter.common.api.util;

public class CommonUtils {
    public static boolean isNull(String value) {
        return value == null || value.isEmpty();
    }
}
