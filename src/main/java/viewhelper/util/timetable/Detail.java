package viewhelper.util.timetable;

import org.w3c.dom.Node;

import util.StringUtil;

/**
 * A "Description" element of a cell: one line of the cell's details.
 */
public class Detail extends TimetableNode {
	private String message = "";

	public Detail(Node node) {
		super(node);
	}

	public String getLabelId() {
		return getAttrValue("labelId");
	}

	/**
	 * @param message the text of the label
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Fills ${label} with the message, ${value} and ${link}.
	 */
	public String useStyle(String style) {
		String[] vars = { "\\$\\{label\\}", "\\$\\{value\\}", "\\$\\{link\\}" };
		String[] values = { message, getAttrValue("value"), getAttrValue("link") };
		return StringUtil.replace(style, vars, values);
	}
}
