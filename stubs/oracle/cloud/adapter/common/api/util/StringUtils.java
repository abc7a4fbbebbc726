/* Stand-in for the host SDK; only the members this adapter calls. */
package oracle.cloud.adapter.common.api.util;

public class StringUtils {
    public static boolean isEmptyOrNull(String value) {
        return value == null || value.trim().isEmpty();
    }
}
