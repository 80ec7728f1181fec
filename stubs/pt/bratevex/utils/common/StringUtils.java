/* Stand-in for the web framework's StringUtils (pt.bratevex.utils.common), which no registry serves. */
package pt.bratevex.utils.common;

public class StringUtils {

	public static boolean isNotBlank(String value) {
		return org.apache.commons.lang3.StringUtils.isNotBlank(value);
	}

	/**
	 * @return the value, or the other when the value is null.
	 */
	public static String nvl(String value, String other) {
		return value == null ? other : value;
	}
}
