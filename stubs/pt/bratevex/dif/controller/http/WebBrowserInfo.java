/* Stand-in for the web framework's WebBrowserInfo: the browser that made a request. */
package pt.bratevex.dif.controller.http;

import javax.servlet.http.HttpServletRequest;

public class WebBrowserInfo {

	public WebBrowserInfo(HttpServletRequest request) {
	}
}
