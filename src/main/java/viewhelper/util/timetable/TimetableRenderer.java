package viewhelper.util.timetable;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pt.bratevex.utils.common.StringUtils;

import util.StringUtil;
import util.dateutils.DateConverter;

import viewhelper.DocumentTag;
import viewhelper.util.msg.Message;
import viewhelper.util.xml.XMLUtil;

/****
 *  Render the schedule table.(html+js)
 *  Reads the "Headers", "Row", "cell" and "Description" elements of the context node and
 *  adds the client side cell scripts to the "DocumentTag" to be executed at the end of the document.
 ****/
public class TimetableRenderer {
	private static final String CELL_DETAIL_LINK = "<a id=\"${id}_link\" href=\"\">${value}</a>";
	private static final String CELL_END = "</td> \n";
	private static final String CELL_INIT = "<td class=\"cellborder\"  colspan=\"${colspan}\"  rowspan=\"${rowspan}\"  ${disable} ${bgcolor}> \n";
	private static final String CELL_MAIN_END = "</th> \n";
	private static final String CELL_MAIN_INIT = "<th class='time'> \n";
	private static final String CELL_MAIN_VALUE = "${value}";
	private static final String TABLE_END = "</table></div>\n";
	private static final String TABLE_INIT = "<div id=\"printhorario\"><table width=\"${TABLE_WIDTH}\" cellpadding=\"${TABLE_CELLPAD}\" "
		+ "cellspacing=\"${TABLE_CELLSPACE}\" id=\"tabhorarionew\" summary=\"${TABLE_TITLE}\" class=\"newtable\">\n";
	
	private Node contextNode;

	private DocumentTag documentTag = null;

	private final String HEADER_BODY = "<th scope=\"col\" colspan=\"${colspan}\">${label}</th> \n";

	private final String HEADER_END = "</tr></thead>\n";

	private final String HEADER_HOURS = "<th width=\"30\" scope=\"col\">&nbsp;</th>\n";

	private final String HEADER_INIT = "<thead><tr class='days'>\n";

	private final String HEADER_NEXT_WEEK = "<th width=\"15\"><table align=\"left\" cellpadding=\"0\" cellspacing=\"0\" id=\"navegacaohorario\"><tr> "
		+ "<td><div class=\"printhide\"><div class=\"semanaseguinte\">"
		+ "<a href=\"#\" onclick=\"gotoDate('${DATE}')\" title=\"Semana Seguinte\" onfocus=\"this.blur();\">&nbsp;</a></div></div></td></tr></table></th>\n";

	// Calendar setting
	private final String HEADER_PREV_WEEK = "<th width=\"30\">\n"
	+"<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\" id=\"navegacaohorario\">\n"
	+"<tr>\n"
	+"<td><div class=\"printhide\"><div class=\"semananterior\">"
	+"<a href=\"#\" onclick=\"gotoDate('${DATE}')\" title=\"Semana Anterior\" onfocus=\"this.blur();\">&nbsp;</a></div></div>\n"
	+"</td>\n"
	+"</tr>\n"
	+"</table></th>\n";

	private String initDate = null;
	private Message msgs = null;

	private final String ROW_END = "</tr>\n";
	private final String ROW_INIT = "<tr>\n";
	private boolean showCellLinks = true;
	private boolean spamLastRow = false;
	private String tableCellPadding = null;
	private String tableCellSpace = null;
	private String tableWidth = null;
	// messages for table title - friendly messages for table title and captions
	private String titleMsg = null;
	/**
	 * Creates a new instance of <code>TimetableRenderer</code> object
	 * 
	 * @param documentTag
	 *            A reference to a <code>DocumentTag</code> object.
	 * @param msgs
	 *            The messages used for the detail labels.
	 * @param titleMsg
	 *            Table title.
	 */
	public TimetableRenderer(DocumentTag documentTag, Message msgs, String titleMsg, Node contextNode, boolean showCellLinks, String initDate) {
		this.contextNode = contextNode;
		this.showCellLinks = showCellLinks;
		this.documentTag = documentTag;
		this.initDate = initDate;
		this.titleMsg = titleMsg;
		this.msgs = msgs;
	}

	private String getInitDate() {
		return this.initDate;
	}

	private String getTableCellPadding() {
		return tableCellPadding;
	}

	private String getTableCellSpace() {
		return tableCellSpace;
	}

	/**
	 * Getter for tableWidth string configuration.
	 * 
	 * @return table width in % relative to the width of its container.
	 */
	private String getTableWidth() {
		return tableWidth;
	}

	/**
	 * Method to render the HTML for the schedule table. The cell scripts are
	 * added to the DocumentTag.
	 * 
	 * @return - HTML code of the table.
	 * @throws IOException
	 */
	public String getTimetableHTML() throws IOException {
		StringBuffer result = new StringBuffer();
		/* Table Init */
		result.append(writeStartTable());
		/* Header Table init */
		result.append(writeHeaders());
		/* Row handle */
		result.append(handleRows());
		// Table End
		result.append(writeEndTable());
		return result.toString();
	}

	private String getTitleMsg() {
		return titleMsg;
	}

	/**
	 * Render the javascript that adds the details to a Cell object (a representation on client side) to show
	 * the schedule info
	 * 
	 * @param cellNode -
	 *            the cell node holding the descriptions
	 * @return - js for the cell details.
	 */
	private StringBuffer handleCellDescriptions(Node cellNode) {
		StringBuffer result = new StringBuffer();
		Detail detail;
		try {
			NodeList details = XMLUtil.getElements(cellNode, "Description");
			for (int i = 0; i < details.getLength(); i++) {
				detail = new Detail(details.item(i));
				// resolve the detail label message
				detail.setMessage(msgs.get(detail.getLabelId()));
				result.append(detail.useStyle("cell.addDetail(new Detail('${label}', '${value}', '${link}'));"));
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Render the html/js for the cells of a row
	 * 
	 * @param _row -
	 *            the row node holding the cells
	 * @return - html for the row cells.
	 */
	private StringBuffer handleCells(Node _row) {
		StringBuffer result = new StringBuffer();
		try {

			NodeList cells = XMLUtil.getElements(_row, "cell");
			for (int i = 0; i < cells.getLength(); i++) {
				Node cellNode = cells.item(i);
				Cell cell = new Cell(cellNode);
				if (!cell.getHeaderId().equals("")) {
					// Replacement vars
					String[] patterns = { "\\$\\{id\\}", "\\$\\{value\\}" };
					// mais um intervalo de espacamento para a coluna
					if (spamLastRow && cells.getLength() == i + 1) {
						cell.addColSpan(1);
					}
					String valueStr = cell.getValue();
					
					if (valueStr!=null)
						valueStr = "<div name=\"descriptionDiv\">" + valueStr + "</div>";
					
					String valueDetails = cell.getAttrValue("valueDetails");
					if (StringUtils.isNotBlank(valueDetails) && valueStr!=null)
						valueStr += " <div name=\"detailDiv\">" + valueDetails + "</div>";

					if (valueStr==null)
						valueStr = "";
					
					String[] values = { cell.getId(), valueStr };
					// Handle cell
					result.append(cell.useStyle(StringUtil.replace(CELL_INIT, patterns, values)));
					if (!valueStr.equals("")) {
						if (this.isShowCellLinks()) {
							// real data added here!
							result.append(StringUtil.replace(CELL_DETAIL_LINK, patterns, values));
							StringBuffer stringBuffer = new StringBuffer();
							stringBuffer.append(StringUtil.replace("var cell = new Cell('${id}');", "\\$\\{id\\}", cell.getId()));
							Object[] names = cell.getAttrsNames();
							for (int j = 0; j < names.length; j++) {
								stringBuffer.append(("\n" + "cell.addAttribute('" + names[j] + "'," + "'" + cell.getAttrValue((String) names[j])) + "');");
							}
							// handle Details for cell
							stringBuffer.append(this.handleCellDescriptions(cellNode));
							stringBuffer.append(StringUtil.replace("\n" + 
									"var cellIndex = container.addCell( cell);\n" + 
									"document.getElementById(\"${id}_link\").title=\"Carregue na área do horário desejado para ver a informação detalhada.\";\n" + 
									"document.getElementById(\"${id}_link\").href=\"javascript:showDetail('\"+cellIndex+\"')\";", "\\$\\{id\\}", cell
											.getId()));
							// run the cell script at the end of the document
							documentTag.addScriptToExecuteOnEnd(stringBuffer);
						}
						else {
							result.append(cell.getValue());
						}
					}
					else {					
						result.append("<p>&nbsp;</p>");
					}
					// cell end
					result.append(CELL_END);
				}
				else {
					// Init
					result.append(cell.useStyle(CELL_MAIN_INIT));
					// Replacement vars
					String[] patterns = { "\\$\\{id\\}", "\\$\\{value\\}" };
					String[] values = { cell.getId(), cell.getValue() };
					// Value
					result.append(StringUtil.replace(CELL_MAIN_VALUE, patterns, values));
					// Style
					result.append(cell.useStyle(CELL_MAIN_END));
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return result;
	}

	private StringBuffer handleRows() {
		StringBuffer result = new StringBuffer();
		try {
			NodeList rows = XMLUtil.getElements(contextNode, "Row");
			for (int i = 0; i < rows.getLength(); i++) {
				result.append(ROW_INIT);
				result.append(handleCells(rows.item(i)));
				result.append(ROW_END);
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return result;
	}

	private boolean isShowCellLinks() {
		return showCellLinks;
	}

	/**
	 * Setter for tableCellPadding string configuration.
	 * 
	 * @param tableCellPadding
	 *            Setter for tableCellPadding string configuration.
	 */
	public void setTableCellPadding(String tableCellPadding) {
		this.tableCellPadding = tableCellPadding;
	}

	/**
	 * Setter for tableCellSpace
	 * 
	 * @param tableCellSpace
	 *            - Ammount to space between CSS cells borders.
	 */
	public void setTableCellSpace(String tableCellSpace) {
		this.tableCellSpace = tableCellSpace;
	}

	/**
	 * Setter for tableWidth string configuration.
	 * 
	 * @param tableWidth
	 *            Table width in % relative to the width of its container.
	 */
	public void setTableWidth(String tableWidth) {
		this.tableWidth = tableWidth;
	}

	/**
	 * Render the html to end table tag in HTML body code.
	 * 
	 * @return - html for the end of table body
	 * @throws IOException
	 */
	private StringBuffer writeEndTable() throws IOException {
		StringBuffer result = new StringBuffer();
		result.append(TABLE_END);
		return result;
	}

	/**
	 * Render the html for the headers Table (days of work, in columns).
	 * 
	 * @return - HTML source code
	 */
	private StringBuffer writeHeaders() {
		StringBuffer result = new StringBuffer();
		try {
			result.append(HEADER_INIT);
			NodeList headers = XMLUtil.getElements(contextNode, "Headers/*");
			String date;
			Date dateInit = null;
			// init date support for passive navigation
			if (this.getInitDate() != null) {
				try {
					dateInit = DateConverter.stringToDate(this.getInitDate(), "dd-MM-yyyy");
				} catch (ParseException e) {
					// an invalid init date disables the week navigation
				}
			}
			boolean ignoreHourHeader = false;
			// handle init element
			if (dateInit != null && XMLUtil.getElementAttrValue(contextNode, "@showPrev").equals("true")) {
				date = DateConverter.dateToString(DateConverter.addDays(dateInit, -7), "dd-MM-yyyy");
				result.append(StringUtil.replace(HEADER_PREV_WEEK, "\\$\\{DATE\\}", date));
				ignoreHourHeader = true;
			}
			for (int i = 0; i < headers.getLength(); i++) {
				Header header = new Header(headers.item(i));
				if (header.getId().equals("DEF_ROW")) {
					// hours header row 
					if (!ignoreHourHeader) {
						result.append(header.useStyle(HEADER_HOURS));
					}
					
				}
				else {
					// Default Header
					result.append(header.useStyle(HEADER_BODY));
				}
			}
			// handle Next element
			if (dateInit != null && XMLUtil.getElementAttrValue(contextNode, "@showNext").equals("true")) {
				date = DateConverter.dateToString(DateConverter.addDays(dateInit, 7), "dd-MM-yyyy");
				result.append(StringUtil.replace(HEADER_NEXT_WEEK, "\\$\\{DATE\\}", date));
				spamLastRow = true;
			}
			// Header end
			result.append(HEADER_END);
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Render the html to start table tag.
	 * 
	 * @return - HTML Table start tag code.
	 * @throws IOException
	 */
	private StringBuffer writeStartTable() throws IOException {
		String result = TABLE_INIT;
		// replace vars.
		result = StringUtil.replace(result, "\\$\\{TABLE_TITLE\\}", StringUtils.nvl(getTitleMsg(),""));
		result = StringUtil.replace(result, "\\$\\{TABLE_WIDTH\\}", StringUtils.nvl(getTableWidth(),"100%"));
		result = StringUtil.replace(result, "\\$\\{TABLE_CELLPAD\\}",StringUtils.nvl(getTableCellPadding(),"0"));
		result = StringUtil.replace(result, "\\$\\{TABLE_CELLSPACE\\}", StringUtils.nvl(getTableCellSpace(),"0"));
		return new StringBuffer(result);
	}
}
