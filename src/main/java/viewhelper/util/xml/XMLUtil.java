/*
 * Runs XPath expressions against a DOM node with the JDK's javax.xml.xpath API. Both public
 * methods pass the expression and a result type to the private evaluate method, and that method
 * turns an invalid expression into a TransformerException.
 */
package viewhelper.util.xml;

import javax.xml.namespace.QName;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XPath queries relative to a node.
 */
public class XMLUtil {

	/**
	 * The expression is relative to node, so "Row/cell" asked of a Timetable element returns the
	 * cells of its rows.
	 */
	public static NodeList getElements(Node node, String xpath) throws TransformerException {
		return (NodeList) evaluate(node, xpath, XPathConstants.NODESET);
	}

	/**
	 * @return the attribute's value, or "" when the node has no such attribute.
	 */
	public static String getElementAttrValue(Node node, String xpath) throws TransformerException {
		return (String) evaluate(node, xpath, XPathConstants.STRING);
	}

	private static Object evaluate(Node node, String xpath, QName type) throws TransformerException {
		try {
			// A new factory and XPath are made on every call, so no XPath object is kept between
			// calls.
			return XPathFactory.newInstance().newXPath().evaluate(xpath, node, type);
		} catch (XPathExpressionException e) {
			throw new TransformerException(e);
		}
	}
}
