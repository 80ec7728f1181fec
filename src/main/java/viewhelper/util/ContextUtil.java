package viewhelper.util;

import javax.servlet.jsp.PageContext;

import tasks.DIFContext;

/**
 * Access to the DIF1 state from a page.
 */
public class ContextUtil {

	/**
	 * @return the DIFContext the controller put in the page's request, or null
	 */
	public static DIFContext getDIFContext(PageContext pageContext) {
		return (DIFContext) pageContext.getRequest().getAttribute(DIFContext.REQUEST_ATTRIBUTE);
	}
}
