/* Stand-in for the web framework's DIFIoCRegistry: one in-memory implementation of each manager, from the start. */
package pt.bratevex.dif.ioc;

import java.util.HashMap;
import java.util.Map;

import pt.bratevex.dif.controller.security.managers.IIdentityManager;
import pt.bratevex.dif.controller.security.managers.ISessionManager;
import pt.bratevex.dif.controller.security.managers.IdentityManager;
import pt.bratevex.dif.controller.security.managers.SessionManager;
import pt.bratevex.dif.dem.managers.DEMManager;
import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.dem.managers.IMessageManager;
import pt.bratevex.dif.dem.managers.MessageManager;
import pt.bratevex.dif.presentation.views.jsp.interfaces.IWebUIHTMLGenerator;

public class DIFIoCRegistry {
	private static final DIFIoCRegistry registry = new DIFIoCRegistry();
	private final Map<Class<?>, Object> implementations = new HashMap<Class<?>, Object>();

	private DIFIoCRegistry() {
		implementations.put(IDEMManager.class, new DEMManager());
		implementations.put(IMessageManager.class, new MessageManager());
		implementations.put(ISessionManager.class, new SessionManager());
		implementations.put(IIdentityManager.class, new IdentityManager());
		implementations.put(IWebUIHTMLGenerator.class, new IWebUIHTMLGenerator() {});
	}

	public static DIFIoCRegistry getRegistry() {
		return registry;
	}

	public Object getImplementation(Class<?> type) {
		return implementations.get(type);
	}
}
