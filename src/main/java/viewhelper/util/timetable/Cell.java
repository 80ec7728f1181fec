package viewhelper.util.timetable;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import util.StringUtil;

/**
 * A "cell" element of a timetable row. A cell with an empty headerId is a time cell.
 */
public class Cell extends TimetableNode {
	private static final String[] STYLE_VARS = { "\\$\\{colspan\\}", "\\$\\{rowspan\\}", "\\$\\{disable\\}", "\\$\\{bgcolor\\}" };
	private int colSpan;

	public Cell(Node node) {
		super(node);
		this.colSpan = Integer.parseInt(getAttrValue("colspan", "1"));
	}

	public String getHeaderId() {
		return getAttrValue("headerId");
	}

	/**
	 * @return the cell's value, or null when it has none.
	 */
	public String getValue() {
		return getAttrValue("value", null);
	}

	public Object[] getAttrsNames() {
		NamedNodeMap attrs = element.getAttributes();
		Object[] names = new Object[attrs.getLength()];
		for (int i = 0; i < names.length; i++) {
			names[i] = attrs.item(i).getNodeName();
		}
		return names;
	}

	public void addColSpan(int value) {
		this.colSpan += value;
	}

	/**
	 * Fills ${colspan}, ${rowspan}, ${disable} (disable="true" disables the cell) and ${bgcolor}.
	 */
	public String useStyle(String style) {
		String bgcolor = getAttrValue("bgcolor");
		String[] values = { String.valueOf(colSpan), getAttrValue("rowspan", "1"),
				getAttrValue("disable").equals("true") ? "disabled=\"disabled\"" : "",
				bgcolor.equals("") ? "" : "bgcolor=\"" + bgcolor + "\"" };
		return StringUtil.replace(style, STYLE_VARS, values);
	}
}
