/* Stand-in for the web framework's IWebUIHTMLGenerator, the HTML generator of its tags; no member of it is called here. */
package pt.bratevex.dif.presentation.views.jsp.interfaces;

public interface IWebUIHTMLGenerator {
}
