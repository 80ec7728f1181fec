/*
 * Builds one page end to end on a mock JSP page. It fills the web framework's registry with a
 * user, two stages and a message, and puts a DIF1 context in the request. It then renders a
 * validated e-mail field and a timetable between the DocumentTag's start and end calls, prints the
 * page, and prints what a DIF1ITagExecutionContext reads from that page. The framework state and
 * the request attribute are set before anything is rendered or asked.
 */
package example;

import java.util.Properties;

import javax.servlet.jsp.JspWriter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.mock.web.MockPageContext;
import org.w3c.dom.Node;

import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.objects.DIFUser;
import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.dem.managers.IMessageManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;
import pt.bratevex.dif.utils.http.HttpUtils;
import tasks.DIFContext;
import tasks.DIFRequest;
import viewhelper.DocumentTag;
import viewhelper.html.JSValidation;
import viewhelper.html.TextObject;
import viewhelper.integration.DIF1ITagExecutionContext;
import viewhelper.util.msg.Message;
import viewhelper.util.timetable.TimetableRenderer;

/**
 * One page built with the library: a JSP container (MockPageContext), the web framework's state
 * and the DIF1 context as the controller leaves them, then a text field and a timetable.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		MockPageContext page = new MockPageContext();
		DIFIoCRegistry registry = DIFIoCRegistry.getRegistry();

		// the web framework: a user who may open the timetable stage and not the admin stage, and a message
		DIFUser ana = new DIFUser("ana");
		// The user is in group "students" and is granted the timetable stage, not admin, so the
		// two last lines print different answers.
		ana.addGroup("students");
		ana.grantAccess(Entity.STAGE, "timetable");
		((IIdentityManager) registry.getImplementation(IIdentityManager.class)).addUser(ana);
		((ISessionManager) registry.getImplementation(ISessionManager.class)).createSession(HttpUtils.buildSessionId(page.getSession())).setUser(ana);
		IDEMManager dem = (IDEMManager) registry.getImplementation(IDEMManager.class);
		// Both stages are registered because the integration test expects a stage that is not
		// registered to be refused, whatever the user's grants.
		for (final String stage : new String[] { "timetable", "admin" }) {
			dem.registerStage(new IStage() {
				public String getID() {
					return stage;
				}
			});
		}
		((IMessageManager) registry.getImplementation(IMessageManager.class)).collectEntityMessagesFromRepository(AbstractDIFTag.class)
				.addMessage("pt", "save", "Gravar");

		// the DIF1 controller
		page.getRequest().setAttribute(DIFContext.REQUEST_ATTRIBUTE,
				new DIFContext((javax.servlet.http.HttpServletRequest) page.getRequest(), new DIFRequest(7, 42), new tasks.DIFUser("ana", "Ana Silva")));

		// the page
		JspWriter out = page.getOut();
		DocumentTag document = new DocumentTag();
		// doEndTag writes the collected scripts through this page context's writer, so it must be
		// set before the tags run.
		document.setPageContext(page);
		document.doStartTag();

		TextObject email = new TextObject();
		email.setObjIdValue("email");
		// The field checks e-mail format and, being mandatory, also refuses an empty value.
		email.setValidation(TextObject.EMAIL);
		email.setObrigatorio(true);
		JSValidation validation = email.getValidationScripthandle();
		validation.setErrorMsg("E-mail inválido");
		// onsubmit returns the value of the call, so a false result keeps the form from posting;
		// TextObjectTest evaluates the same call to a boolean.
		out.println("<form onsubmit=\"return " + validation.getFunctionCall() + "\">" + email.getHtmlStartTag() + "</form>");
		// Both scripts are emitted together, as TextObjectTest also loads them both before it
		// evaluates the call.
		out.println("<script type=\"text/javascript\">" + validation.getObrigatorioValidationScript() + validation.getValidationScript() + "</script>");

		Properties labels = new Properties();
		labels.setProperty("teacher", "Docente");
		labels.setProperty("room", "Sala");
		// The name is relative, so timetable.xml is looked up in the package of Example on the
		// classpath.
		Node timetable = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(Example.class.getResourceAsStream("timetable.xml")).getDocumentElement();
		// With showCellLinks true the cell script goes to the document. The init date 14-12-2026
		// gives week links to 07-12-2026 and 21-12-2026, as TimetableRendererTest expects.
		out.print(new TimetableRenderer(document, new Message(labels), "Horário", timetable, true, "14-12-2026").getTimetableHTML());

		// This comes after the timetable so the scripts it handed over are printed at the end of
		// the page. The buffer is then cleared even if writing fails.
		document.doEndTag();
		out.flush();
		System.out.println(page.getContentAsString());

		DIF1ITagExecutionContext context = new DIF1ITagExecutionContext("page", page);
		System.out.println("language: " + context.getLanguage());
		System.out.println("logged user: " + context.getLoggedUsername() + " (" + context.getLoggedUserFullName() + ")");
		// Each call takes the next number, so the two ids printed differ.
		System.out.println("component ids: " + context.getComponentGeneratedId() + ", " + context.getComponentGeneratedId());
		System.out.println("tab index:" + context.getTabIndexAttribute());
		// "save" was added in lower case and is asked here as "SAVE"; the integration test expects
		// "Gravar" for this key.
		System.out.println("message save: " + context.getTagMessage("SAVE"));
		// Only the timetable stage was granted, so this prints true and the admin line false.
		System.out.println("access to timetable: " + context.hasAccessToStage("timetable"));
		System.out.println("access to admin: " + context.hasAccessToStage("admin"));
	}
}
