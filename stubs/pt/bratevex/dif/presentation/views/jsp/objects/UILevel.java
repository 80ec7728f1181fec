/* Stand-in for the web framework's UILevel: how rich a page's interface is. */
package pt.bratevex.dif.presentation.views.jsp.objects;

public enum UILevel {
	RICH_CLIENT
}
