/*
 * Adapts the state of a DIF1 JSP request to the tag execution context that DIF tags query while
 * they render. The DIF1 context is fetched lazily and cached per instance. The component id
 * counter and the document contributions live in request scope, so every instance on one page
 * shares them. Language, session and user group data come from a DIF2 session keyed by an id built
 * from the HTTP session. Tag messages are loaded once, in the constructor: first for the given tag
 * classes, then for the stages, then for the base tag class, so a later batch overrides an earlier
 * entry with the same key.
 */
package viewhelper.integration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.PageContext;

import pt.bratevex.dif.controller.http.WebBrowserInfo;
import pt.bratevex.dif.controller.interfaces.IDIFSession;
import pt.bratevex.dif.controller.security.managers.DIF2Integration;
import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.dem.managers.IMessageManager;
import pt.bratevex.dif.dem.objects.messages.MessageList;
import pt.bratevex.dif.exception.security.IdentityManagerException;
import pt.bratevex.dif.ioc.DIFIoCRegistry;
import pt.bratevex.dif.presentation.config.PresentationConfiguration;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;
import pt.bratevex.dif.presentation.views.jsp.objects.UILevel;
import pt.bratevex.dif.presentation.views.jsp.objects.WebUIJavaScriptAPI;
import pt.bratevex.dif.presentation.views.jsp.objects.contributions.DocumentContributions;
import pt.bratevex.dif.presentation.views.jsp.taglibs.AbstractDIFTag;
import pt.bratevex.dif.presentation.views.jsp.taglibs.interfaces.ITagExecutionContext;
import pt.bratevex.dif.presentation.views.jsp.taglibs.objects.WebUIModeDescriptor;
import pt.bratevex.dif.startup.DIFGeneralConfigurationParameters;
import pt.bratevex.dif.utils.http.HttpUtils;

import tasks.DIFContext;

import viewhelper.util.ContextUtil;
import viewhelper.util.TabIndexCounter;

/**
 * An instance of {@link ITagExecutionContext} that uses DIF1 to get the lifecycle object.
 * 
 *
 */
public class DIF1ITagExecutionContext implements ITagExecutionContext {

	/**
	 * Request attribute that holds the last component number handed out, so ids stay unique across
	 * all instances rendering in the same request.
	 */
	private static final String COMPONENT_SEQUENCE_ATTRIBUTE = DIF1ITagExecutionContext.class.getSimpleName() + "sequence";
	/**
	 * Static, so it is resolved from the IoC registry once, when the class loads, and then shared
	 * by every instance.
	 */
	private static final IDEMManager              demManager                     = (IDEMManager) DIFIoCRegistry.getRegistry().getImplementation(IDEMManager.class);
	
	/**
	 * Keyed by message id; getTagMessage lower-cases the id before lookup, so it only finds keys
	 * stored in lower case.
	 */
	private final HashMap<String, String> messages = new HashMap<String, String>();
	private final String id;
	private final IMessageManager messageManager    = (IMessageManager) DIFIoCRegistry.getRegistry().getImplementation(IMessageManager.class);
	private final PageContext pageContext;
	private final IWebUIHTMLGenerator   webUIHTMLGenerator   = (IWebUIHTMLGenerator)   DIFIoCRegistry.getRegistry().getImplementation(IWebUIHTMLGenerator.class);
	/**
	 * Starting value for the counter; it is replaced by the request attribute whenever that
	 * attribute exists.
	 */
	private Integer componentSequence = 0;
	private DIFContext dif1Context = null;
	/**
	 * Cached only when the user was loaded through the identity manager in getDif2User.
	 */
	private IDIFUser   dif2User    = null;
	
	/**
	 * Loads only the base tag class messages.
	 */
	public DIF1ITagExecutionContext(String id, PageContext context) {
		this(id, context, null, null);
	}
	
	public DIF1ITagExecutionContext(String id, PageContext context, 
			List<Class<? extends AbstractDIFTag>> tagsToRetrieveMessages, 
			List<IStage> stagesToRetrieveMessages) {

		// Assigned before the messages are loaded, because getLanguage, called for each batch,
		// reads the session from this page context.
		this.pageContext = context;
		this.id = id;
		if (tagsToRetrieveMessages!=null)
			for (Class<? extends AbstractDIFTag> tagClass: tagsToRetrieveMessages) {
				MessageList messageList = this.messageManager.collectEntityMessagesFromRepository(tagClass);
				messages.putAll(messageList.getMessages(this.getLanguage()));
			}
		
		if (stagesToRetrieveMessages != null) {
			for (IStage stageClass: stagesToRetrieveMessages)
				messages.putAll(messageManager.getMessages(stageClass, this.getLanguage()));					
		}
		
		// Loaded last, so the base tag messages win over tag or stage messages that share a key.
		MessageList messageList = this.messageManager.collectEntityMessagesFromRepository(AbstractDIFTag.class);
		messages.putAll(messageList.getMessages(this.getLanguage()));

	}
	
	/**
	 * Static lookup through the DEM manager; it needs no page or request state.
	 */
	public static IStage getStageImplementation(String stageID) {
		return demManager.getStage(stageID);
	}
	
	@Override
	public String getApplicationID() {
		return this.getDif1Context().getDIFRequest().getApplication().toString();
	}

	@Override
	public WebBrowserInfo getBrowserInfo() {
		return this.getDif1Context().getBrowserInfo();
	}

	@Override
	public String getComponentGeneratedId() {
		// With the attribute at 3 from another instance, this call sets the counter to 4 and
		// returns "dif1" + id + "4". Without the attribute, the first call returns an id ending in
		// 1.
		if (pageContext.getRequest().getAttribute(COMPONENT_SEQUENCE_ATTRIBUTE) != null)
			this.componentSequence = (Integer) pageContext.getRequest().getAttribute(COMPONENT_SEQUENCE_ATTRIBUTE);
		
		this.componentSequence++;
		// Writing the counter back to request scope lets the next instance continue the sequence.
		pageContext.setAttribute(COMPONENT_SEQUENCE_ATTRIBUTE, this.componentSequence, PageContext.REQUEST_SCOPE);
		
		return "dif1" + id + this.componentSequence;
	}

	@Override
	public DocumentContributions getContributions() {
		// Created once per request with the extjs3 JavaScript API; later calls return the same
		// object.
		if (pageContext.getRequest().getAttribute("DOCUMENT_CONTRIBUTIONS") == null) {
			pageContext.setAttribute("DOCUMENT_CONTRIBUTIONS", new DocumentContributions(null, getWebUIJavascriptAPI()), PageContext.REQUEST_SCOPE);
		}
		return (DocumentContributions) pageContext.getAttribute("DOCUMENT_CONTRIBUTIONS", PageContext.REQUEST_SCOPE);
	}

	@Override
	public IDIFSession getDIFSession() {
		ISessionManager dif2SessionManager = (ISessionManager) DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
		IDIFSession dif2Session = dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
		return dif2Session;
	}

	public DIFContext getDif1Context() {
		if(dif1Context == null)
			dif1Context = ContextUtil.getDIFContext(pageContext);
		
		return dif1Context;
	}

	/**
	 * Returns null when nobody is logged in. If the DIF2 session's user id equals the DIF1 login,
	 * that user is returned without caching. Otherwise the user is looked up by login and cached.
	 * A failed lookup leaves the cache null, so the next call tries again.
	 */
	protected IDIFUser getDif2User() {
		if (dif2User==null) {
			if (isLogged()) {
				ISessionManager dif2SessionManager = (ISessionManager) DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
				IDIFSession dif2Session = dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));				
				if (dif2Session.isLogged() && dif2Session.getUser().getID().equals(this.getLoggedUsername())) {
					return dif2Session.getUser();
				}
				else {
					IIdentityManager dif2IdentityManager      = (IIdentityManager) DIFIoCRegistry.getRegistry().getImplementation(IIdentityManager.class);
					try {
						dif2User                  = dif2IdentityManager.getUser(this.getLoggedUsername());
					}
					catch (IdentityManagerException e) {
						e.printStackTrace();
						// A null user makes hasAccessToStage check permission by login name
						// instead.
						dif2User = null;
					}
				}
				
			}
		}
		return dif2User;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getLanguage() {
		ISessionManager dif2SessionManager = (ISessionManager) DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
		IDIFSession dif2Session = dif2SessionManager.createSession(HttpUtils.buildSessionId(pageContext.getSession()));
		// Stores the default language in the session, so later calls and message lookups get the
		// same value.
		if (dif2Session.getLanguage() == null)
			dif2Session.setLanguage(DIFGeneralConfigurationParameters.getInstance().getDefaultLanguage());
		return dif2Session.getLanguage();
	}

	@Override
	public String getLoggedProfileID() {
		// Profiles are not supported here: the id and the name are both always null.
		return null;
	}

	@Override
	public String getLoggedProfileName() {
		return null;
	}

	@Override
	public String getLoggedUserFullName() {
		return this.getDif1Context().getDIFUser().getName();
	}

	@Override
	public Set<String> getLoggedUserGroupIDs() {
		HashSet<String> result = new HashSet<String>();
		
		try {
			ISessionManager sessionManager = (ISessionManager) DIFIoCRegistry.getRegistry().getImplementation(ISessionManager.class);
			// Uses getSession with the HTTP session of the DIF1 request; an identity manager
			// failure yields an empty set.
			IDIFSession dif2Session = sessionManager.getSession(
					HttpUtils.buildSessionId(this.getDif1Context().getHTTPRequest().getSession())
			);
			
			result.addAll(dif2Session.getUser().getGroupIDs());
		} catch (IdentityManagerException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	public String getLoggedUsername() {
		return this.getDif1Context().getDIFUser().getLogin();
	}

	@Override
	public String getMainRequestedApplicationID() {
		return this.getApplicationID();
	}

	@Override
	public String getMainRequestedServiceID() {
		return this.getServiceID();
	}

	@Override
	public String getMainRequestedStageID() {
		return this.getStageID();
	}

	@Override
	public String getSecurityToken() {
		// Read from the HTTP session; null if the attribute was never set.
		return (String) pageContext.getSession().getAttribute("DOCUMENT_SECURITY_TOKEN");
	}

	@Override
	public String getServiceID() {
		return this.getDif1Context().getDIFRequest().getService().toString();
	}

	@Override
	public String getStageID() {
		// Fixed stage id, whatever the request; getMainRequestedStageID returns it as well.
		return "difhomestage";
	}

	@Override
	public String getTabIndexAttribute() {
		// Each call uses up the next page tab index; with index 5 it yields ` tabindex = "5 "`.
		return " tabindex = \"" + this.getTabIndexNumber() + " \"";
	}

	@Override
	public String getTabIndexAttribute(boolean active) {
		if (active)
			return this.getTabIndexAttribute();
		
		// No tab index is consumed when the element is inactive.
		return "";
	}

	@Override
	public int getTabIndexNumber() {
		return TabIndexCounter.getNextTabIndex(pageContext);
	}

	@Override
	public String getTagMessage(String id) {
		// Returns null for an unknown id and throws NullPointerException for a null id.
		return this.messages.get(id.toLowerCase());
	}
	
	@Override
	public Map<String, String> getTagMessages() {
		// Returns the internal map itself, so any change to it also changes getTagMessage results.
		return this.messages;
	}

	@Override
	public UILevel getUILevel() {
		return UILevel.RICH_CLIENT;
	}

	@Override
	public IWebUIHTMLGenerator getWebUIHTMLGenerator() {
		return this.webUIHTMLGenerator;
	}

	@Override
	public WebUIJavaScriptAPI getWebUIJavascriptAPI() {
		// Builds a new descriptor on every call.
		return new WebUIJavaScriptAPI("extjs3", false);
	}

	@Override
	public WebUIModeDescriptor getWebUIModeDescriptor() {
		// Ajax and component modes are off, the UI level is rich client, and the responsive flag
		// is read from the presentation configuration.
		return new WebUIModeDescriptor(false, false, UILevel.RICH_CLIENT, this.isResponsiveUIMode());
	}

	@Override
	public boolean hasAccessToStage(String stageID) {
		// A stage that is not registered is denied before any user check is made.
		if (!AbstractDIFTag.isStageRegistered(stageID))
			return false;
		
		if (this.isLogged()) {
			// Uses the DIF2 user's stage access when that user can be resolved, otherwise the
			// permission for the login name; anonymous requests are checked with a null user.
			if (this.getDif2User()!=null)
				return this.getDif2User().canAccess(Entity.STAGE, stageID);
			else 
				return DIF2Integration.hasPermission(this.getLoggedUsername(), stageID);
		}
		else 
			return DIF2Integration.hasPermission(null, stageID);
	}

	@Override
	public boolean isAjaxMode() {
		return false;
	}

	@Override
	public boolean isComponentMode() {
		return false;
	}

	@Override
	public boolean isHelpMode() {
		return false;
	}

	@Override
	public boolean isLogged() {
		return this.getDif1Context().getDIFUser().isUserLogged();
	}

	@Override
	public boolean isPopupMode() {
		return false;
	}

	@Override
	public boolean isResponsiveUIMode() {
		// Always read from the global presentation configuration, so the value is the same for
		// every request.
		return PresentationConfiguration.getInstance().getResponsiveUI();
	}

	@Override
	public void setResponsiveUIMode(boolean responsiveUIMode) {

	}

	@Override
	public void initResponsiveUIMode() {
		setResponsiveUIMode(PresentationConfiguration.getInstance().getResponsiveUI());
	}
	
	
	@Override
	public boolean isTemplateMode() {
		return false;
	}

}
