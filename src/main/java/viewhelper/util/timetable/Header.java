package viewhelper.util.timetable;

import org.w3c.dom.Node;

import util.StringUtil;

/**
 * A column header of the timetable; the one with id DEF_ROW heads the hours column.
 */
public class Header extends TimetableNode {

	public Header(Node node) {
		super(node);
	}

	/**
	 * Fills ${label} and ${colspan}.
	 */
	public String useStyle(String style) {
		String[] vars = { "\\$\\{label\\}", "\\$\\{colspan\\}" };
		String[] values = { getAttrValue("label"), getAttrValue("colspan", "1") };
		return StringUtil.replace(style, vars, values);
	}
}
