/*
 * Tests DIF1ITagExecutionContext on mock pages. Each page holds a DIF1 context for application 7
 * and service 42, and a framework session whose user is always ana. A static block registers the
 * stages schedule, grades and news, and opens news to all. It gives ana the group students and the
 * stage schedule, and adds rui, granted grades, to the identity manager. The tests check request
 * ids, language, messages, generated ids, tab indexes and stage access for each kind of login, and
 * that a context keeps the default language set when it was built.
 */
package viewhelper.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockPageContext;

import pt.bratevex.dif.controller.security.managers.DIF2Integration;
import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.objects.DIFUser;
import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.dem.managers.IMessageManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;
import pt.bratevex.dif.startup.DIFGeneralConfigurationParameters;
import pt.bratevex.dif.utils.http.HttpUtils;
import tasks.DIFContext;
import tasks.DIFRequest;

public class DIF1ITagExecutionContextTest {
	/**
	 * This is the one registry of the framework; the tests add messages and stages to it and never
	 * remove them.
	 */
	private static final DIFIoCRegistry registry = DIFIoCRegistry.getRegistry();
	private static final IMessageManager messages = (IMessageManager) registry.getImplementation(IMessageManager.class);

	/**
	 * An empty tag class, so messages can be filed under it and the context can be given it as one
	 * of its tags.
	 */
	public static class GridTag extends AbstractDIFTag {
	}

	/**
	 * A named stage class, so getStageImplementation("schedule") can be checked to return an
	 * instance of it.
	 */
	public static class ScheduleStage implements IStage {
		public String getID() {
			return "schedule";
		}
	}

	/**
	 * This user is put in the session of every page, whatever the DIF1 login, so the access checks
	 * show which user the context goes by.
	 */
	private static final DIFUser ana = new DIFUser("ana");

	static {
		IDEMManager dem = (IDEMManager) registry.getImplementation(IDEMManager.class);
		dem.registerStage(new ScheduleStage());
		for (final String stage : new String[] { "grades", "news" }) {
			dem.registerStage(new IStage() {
				public String getID() {
					return stage;
				}
			});
		}
		// news is open to all, which is why the logins eva and null may still open it.
		DIF2Integration.openToAll("news");
		ana.addGroup("students");
		ana.grantAccess(Entity.STAGE, "schedule");
		// rui is only added to the identity manager, never to a session, so the test's check of
		// his grades access needs the identity manager.
		DIFUser rui = new DIFUser("rui");
		rui.grantAccess(Entity.STAGE, "grades");
		((IIdentityManager) registry.getImplementation(IIdentityManager.class)).addUser(rui);
	}

	/** A page of a request by the DIF1 login (null: nobody), whose framework session holds ana. */
	private static MockPageContext page(String login) {
		MockPageContext page = new MockPageContext();
		((ISessionManager) registry.getImplementation(ISessionManager.class)).createSession(HttpUtils.buildSessionId(page.getSession())).setUser(ana);
		// The DIF1 full name is "Full " plus the login, e.g. "Full ana"; a null login makes
		// isUserLogged false.
		page.getRequest().setAttribute(DIFContext.REQUEST_ATTRIBUTE,
				new DIFContext((HttpServletRequest) page.getRequest(), new DIFRequest(7, 42), new tasks.DIFUser(login, "Full " + login)));
		return page;
	}

	@Test
	public void answersFromThePageAndTheDIF1Request() {
		// Messages are filed under the tag base class, the given tag and the given stage; only
		// week has an English text as well.
		messages.collectEntityMessagesFromRepository(AbstractDIFTag.class).addMessage("pt", "save", "Gravar");
		messages.collectEntityMessagesFromRepository(GridTag.class).addMessage("pt", "grid", "Grelha");
		messages.collectEntityMessagesFromRepository(ScheduleStage.class).addMessage("pt", "week", "Semana");
		messages.collectEntityMessagesFromRepository(ScheduleStage.class).addMessage("en", "week", "Week");
		MockPageContext page = page("ana");
		// The context is expected to return the session's DOCUMENT_SECURITY_TOKEN attribute
		// unchanged.
		page.getSession().setAttribute("DOCUMENT_SECURITY_TOKEN", "t0k3n");
		List<Class<? extends AbstractDIFTag>> tags = Collections.<Class<? extends AbstractDIFTag>>singletonList(GridTag.class);
		DIF1ITagExecutionContext context = new DIF1ITagExecutionContext("page", page, tags, Collections.<IStage>singletonList(new ScheduleStage()));

		// The ids are the DIF1 request's 7 and 42 as strings. The stage id is difhomestage, though
		// the request names no stage.
		assertEquals("7", context.getMainRequestedApplicationID());
		assertEquals("42", context.getMainRequestedServiceID());
		assertEquals("difhomestage", context.getMainRequestedStageID());
		// pt is the default language; the last test restores it in its finally block.
		assertEquals("pt", context.getLanguage());
		// "SAVE" finds save and "Week" finds week in Portuguese, and the test expects both. grid
		// and week are found only through the tag and stage the context was given.
		assertEquals("Gravar", context.getTagMessage("SAVE"));
		assertEquals("Grelha", context.getTagMessage("grid"));
		assertEquals("Semana", context.getTagMessage("Week"));
		// The same WebBrowserInfo that DIFContext built for the request is expected, not a new
		// one.
		assertSame(((DIFContext) page.getRequest().getAttribute(DIFContext.REQUEST_ATTRIBUTE)).getBrowserInfo(), context.getBrowserInfo());
		assertEquals("t0k3n", context.getSecurityToken());
		assertSame(context.getContributions(), context.getContributions());
		assertEquals(UILevel.RICH_CLIENT, context.getUILevel());
		assertTrue(DIF1ITagExecutionContext.getStageImplementation("schedule") instanceof ScheduleStage);

		DIF1ITagExecutionContext other = new DIF1ITagExecutionContext("other", page);
		// Ids and tab indexes count per page across contexts: the first id ends in 1 and the
		// second context's in 2. The tab index likewise gives 1, then 2 to the other context, so
		// the order of these calls matters.
		assertEquals("dif1page1", context.getComponentGeneratedId());
		assertEquals("dif1other2", other.getComponentGeneratedId());
		assertEquals(" tabindex = \"1 \"", context.getTabIndexAttribute());
		assertEquals(2, other.getTabIndexNumber());
		// With false the expected attribute is empty.
		assertEquals("", context.getTabIndexAttribute(false));
		// Two contexts on the same page are expected to share one contributions object.
		assertSame(context.getContributions(), other.getContributions());
	}

	@Test
	public void loggedUserAndAccessToStages() {
		DIF1ITagExecutionContext ana = new DIF1ITagExecutionContext("page", page("ana"));
		assertTrue(ana.isLogged());
		assertEquals("ana", ana.getLoggedUsername());
		assertEquals("Full ana", ana.getLoggedUserFullName());
		assertEquals(new HashSet<String>(Collections.singleton("students")), ana.getLoggedUserGroupIDs());
		// An unregistered stage is refused even though the user is logged.
		assertFalse("not registered", ana.hasAccessToStage("unknown"));
		assertTrue("the session's user", ana.hasAccessToStage("schedule"));
		assertFalse(ana.hasAccessToStage("grades"));

		// The login rui's grades grant is used and the session user's schedule grant is not, so
		// the login decides whose grants count.
		DIF1ITagExecutionContext rui = new DIF1ITagExecutionContext("page", page("rui"));
		assertTrue("the identity manager's user", rui.hasAccessToStage("grades"));
		assertFalse(rui.hasAccessToStage("schedule"));

		// eva is known to neither manager and gets only the stage open to all.
		DIF1ITagExecutionContext eva = new DIF1ITagExecutionContext("page", page("eva"));
		assertTrue("no framework user", eva.hasAccessToStage("news"));
		assertFalse(eva.hasAccessToStage("schedule"));

		// With no DIF1 login the context is not logged, yet news stays open.
		DIF1ITagExecutionContext nobody = new DIF1ITagExecutionContext("page", page(null));
		assertFalse(nobody.isLogged());
		assertTrue("nobody logged", nobody.hasAccessToStage("news"));
		assertFalse(nobody.hasAccessToStage("schedule"));
	}

	@Test
	public void sessionKeepsTheDefaultLanguageItWasGiven() {
		// A shared singleton: the default language set here is seen by every test until it is
		// reset.
		DIFGeneralConfigurationParameters configuration = DIFGeneralConfigurationParameters.getInstance();
		messages.collectEntityMessagesFromRepository(AbstractDIFTag.class).addMessage("pt", "close", "Fechar");
		messages.collectEntityMessagesFromRepository(AbstractDIFTag.class).addMessage("en", "close", "Close");
		MockPageContext page = page("ana");
		// The default is set after the page is made and before the context is built, and the
		// context takes "en" then.
		configuration.setDefaultLanguage("en");
		try {
			DIF1ITagExecutionContext context = new DIF1ITagExecutionContext("page", page);
			assertEquals("en", context.getLanguage());
			// Changing the default afterwards leaves the context and its DIF session in en, and
			// messages come in English.
			configuration.setDefaultLanguage("fr");
			assertEquals("en", context.getLanguage());
			assertEquals("en", context.getDIFSession().getLanguage());
			assertEquals("Close", context.getTagMessage("close"));
		} finally {
			// Reset to pt because the other tests expect pt.
			configuration.setDefaultLanguage("pt");
		}
	}
}
