/* Stand-in for the web framework's DocumentContributions: what a page's tags add to the document. */
package pt.bratevex.dif.presentation.views.jsp.objects.contributions;

import pt.bratevex.dif.presentation.views.jsp.objects.WebUIJavaScriptAPI;

public class DocumentContributions {

	public DocumentContributions(Object parent, WebUIJavaScriptAPI javaScriptAPI) {
	}
}
