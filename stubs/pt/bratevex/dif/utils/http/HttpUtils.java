/* Stand-in for the web framework's HttpUtils: HTTP helpers. */
package pt.bratevex.dif.utils.http;

import javax.servlet.http.HttpSession;

public class HttpUtils {

	public static String buildSessionId(HttpSession session) {
		return session.getId();
	}
}
