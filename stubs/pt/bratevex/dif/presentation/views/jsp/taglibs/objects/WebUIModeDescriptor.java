/* Stand-in for the web framework's WebUIModeDescriptor: the modes a page is rendered in. */
package pt.bratevex.dif.presentation.views.jsp.taglibs.objects;

import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;

public class WebUIModeDescriptor {

	public WebUIModeDescriptor(boolean ajaxMode, boolean componentMode, UILevel uiLevel, boolean responsiveUIMode) {
	}
}
