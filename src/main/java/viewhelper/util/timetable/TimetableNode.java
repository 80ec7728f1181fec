package viewhelper.util.timetable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of the timetable XML, read through its attributes.
 */
abstract class TimetableNode {
	protected final Element element;

	protected TimetableNode(Node node) {
		this.element = (Element) node;
	}

	public String getId() {
		return getAttrValue("id");
	}

	/**
	 * @return the attribute's value, "" when absent.
	 */
	public String getAttrValue(String name) {
		return element.getAttribute(name);
	}

	protected String getAttrValue(String name, String absent) {
		return element.hasAttribute(name) ? element.getAttribute(name) : absent;
	}
}
