/* Stand-in for the web framework's WebUIJavaScriptAPI: the JavaScript library a page's tags use. */
package pt.bratevex.dif.presentation.views.jsp.objects;

public class WebUIJavaScriptAPI {

	public WebUIJavaScriptAPI(String name, boolean cached) {
	}
}
