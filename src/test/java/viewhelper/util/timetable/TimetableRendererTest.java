/*
 * Tests TimetableRenderer on one small XML timetable. The XML has a DEF_ROW header, a Monday
 * header spanning two columns, and one row holding a time cell, a Maths cell with details and an
 * empty cell. render parses the XML, maps the label id teacher to "Teacher", and renders at 80%
 * width. The tests check the table markup, the cell-click script run in a FakeBrowser, and the
 * week links that a valid init date adds.
 */
package viewhelper.util.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.springframework.mock.web.MockPageContext;
import org.w3c.dom.Node;

import viewhelper.DocumentTag;
import viewhelper.FakeBrowser;
import viewhelper.util.msg.Message;

public class TimetableRendererTest {
	/**
	 * The time cell has an empty headerId. c1 sets rowspan, bgcolor, disable and valueDetails and
	 * has one description. c2 has no value.
	 */
	private static final String XML = "<Timetable showPrev='true' showNext='true'><Headers>"
			+ "<Header id='DEF_ROW'/><Header id='MON' label='Monday' colspan='2'/></Headers>"
			+ "<Row><cell id='h1' headerId='' value='08:00'/>"
			+ "<cell id='c1' headerId='MON' rowspan='2' bgcolor='#eee' disable='true' value='Maths' valueDetails='Room 1'>"
			+ "<Description labelId='teacher' value='Ana' link='ana.html'/></cell>"
			+ "<cell id='c2' headerId='MON'/></Row></Timetable>";

	private static String render(DocumentTag document, boolean showCellLinks, String initDate) throws Exception {
		Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		Properties labels = new Properties();
		labels.setProperty("teacher", "Teacher");
		// The last two arguments are whether cells get links and the init date in day-month-year
		// form.
		TimetableRenderer renderer = new TimetableRenderer(document, new Message(labels), "Week", node, showCellLinks, initDate);
		renderer.setTableWidth("80%");
		return renderer.getTimetableHTML();
	}

	@Test
	public void rendersHeadersTimeCellsValuesAndEmptyCells() throws Exception {
		String html = render(new DocumentTag(), false, null);
		assertTrue(html.startsWith("<div id=\"printhorario\"><table width=\"80%\" cellpadding=\"0\" cellspacing=\"0\" id=\"tabhorarionew\" summary=\"Week\""));
		// DEF_ROW renders as a blank column 30 wide, and MON keeps its colspan of 2.
		assertTrue(html.contains("<th width=\"30\" scope=\"col\">&nbsp;</th>\n<th scope=\"col\" colspan=\"2\">Monday</th>"));
		assertTrue(html.contains("<th class='time'> \n08:00</th>"));
		// c1 has no colspan, so it gets 1; its rowspan, disable and bgcolor fill the rest of the
		// cell style.
		assertTrue(html.contains("<td class=\"cellborder\"  colspan=\"1\"  rowspan=\"2\"  disabled=\"disabled\" bgcolor=\"#eee\"> \nMaths</td>"));
		// c2 has no value and gets a paragraph with a non-breaking space and spans of 1.
		assertTrue(html.contains("colspan=\"1\"  rowspan=\"1\"   > \n<p>&nbsp;</p></td>"));
		assertTrue(html.endsWith("</table></div>\n"));
	}

	@Test
	public void cellDetailsShowWhenTheCellIsClicked() throws Exception {
		MockPageContext page = new MockPageContext();
		// The document gets a page context and doStartTag before rendering, so doEndTag can print
		// the script that the renderer hands over.
		DocumentTag document = new DocumentTag();
		document.setPageContext(page);
		document.doStartTag();
		String html = render(document, true, null);
		// With links on, the value and valueDetails sit in divs inside an anchor whose id is the
		// cell id plus _link.
		assertTrue(html.contains("<a id=\"c1_link\" href=\"\"><div name=\"descriptionDiv\">Maths</div> <div name=\"detailDiv\">Room 1</div></a>"));
		document.doEndTag();
		// Nothing else was written to the page, so its content is only the script element.
		String script = page.getContentAsString();
		assertTrue(script.startsWith("<script type=\"text/javascript\">\n") && script.endsWith("</script>\n"));

		FakeBrowser browser = new FakeBrowser();
		// timetable.js is loaded first because the page script and the check below use its
		// container object.
		browser.run(new InputStreamReader(getClass().getResourceAsStream("/META-INF/resources/viewhelper/timetable.js"), StandardCharsets.UTF_8));
		// The script tags are stripped so that only JavaScript is evaluated.
		browser.run(script.replaceAll("</?script[^>]*>", ""));
		assertEquals("Room 1", browser.run("container.cells[0].attributes.valueDetails"));
		// The href is read after the page script has run. Dropping the javascript: prefix leaves
		// code that alerts the cell's descriptions.
		browser.run(((String) browser.run("document.getElementById('c1_link').href")).substring("javascript:".length()));
		// Each description becomes label: value (link) and a newline, with the label text taken
		// from the Message for teacher.
		assertEquals("[\"Teacher: Ana (ana.html)\\n\"]", browser.alerts());
	}

	@Test
	public void weekLinksNeedARealInitDate() throws Exception {
		// 14-12-2026 minus 7 days gives 07-12-2026 and plus 7 gives 21-12-2026. The previous link
		// takes the place of the hours header, and the next link widens c2 from colspan 1 to 2.
		String html = render(new DocumentTag(), false, "14-12-2026");
		assertTrue(html.contains("onclick=\"gotoDate('07-12-2026')\" title=\"Semana Anterior\""));
		assertTrue(html.contains("onclick=\"gotoDate('21-12-2026')\" title=\"Semana Seguinte\""));
		assertFalse("the previous link takes the hours header's place", html.contains("<th width=\"30\" scope=\"col\">"));
		assertTrue("the next link widens the last cell", html.contains("colspan=\"2\"  rowspan=\"1\""));

		// 31-02-2026 does not exist and null gives no date, so neither adds week links, and the
		// hours header comes back.
		for (String initDate : new String[] { "31-02-2026", null }) {
			html = render(new DocumentTag(), false, initDate);
			assertFalse(html.contains("gotoDate"));
			assertTrue(html.contains("<th width=\"30\" scope=\"col\">&nbsp;</th>"));
		}
	}
}
