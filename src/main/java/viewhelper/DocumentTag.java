package viewhelper;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Wraps a page: includes its body and, at its end, runs the scripts that the page's
 * components gave it, in one script element.
 */
public class DocumentTag extends TagSupport {
	private static final long serialVersionUID = 1L;

	private final StringBuffer scriptsOnEnd = new StringBuffer();

	public void addScriptToExecuteOnEnd(StringBuffer script) {
		scriptsOnEnd.append(script).append('\n');
	}

	public int doStartTag() {
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		try {
			if (scriptsOnEnd.length() > 0) {
				pageContext.getOut().print("<script type=\"text/javascript\">\n" + scriptsOnEnd + "</script>\n");
			}
		} catch (IOException e) {
			throw new JspException(e);
		} finally {
			scriptsOnEnd.setLength(0);
		}
		return EVAL_PAGE;
	}
}
