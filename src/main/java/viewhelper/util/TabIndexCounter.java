package viewhelper.util;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Numbers the tab stops of a page, from 1, with a counter kept in the page's request.
 */
public class TabIndexCounter {
	private static final String COUNTER_ATTRIBUTE = TabIndexCounter.class.getName();

	public static int getNextTabIndex(PageContext pageContext) {
		ServletRequest request = pageContext.getRequest();
		Integer last = (Integer) request.getAttribute(COUNTER_ATTRIBUTE);
		int next = last == null ? 1 : last + 1;
		request.setAttribute(COUNTER_ATTRIBUTE, next);
		return next;
	}
}
