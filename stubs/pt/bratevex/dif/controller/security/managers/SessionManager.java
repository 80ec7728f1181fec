/* Stand-in for the web framework's session manager implementation: sessions kept in memory. */
package pt.bratevex.dif.controller.security.managers;

import java.util.HashMap;
import java.util.Map;

import pt.bratevex.dif.controller.interfaces.DIFSession;
import pt.bratevex.dif.controller.interfaces.IDIFSession;

public class SessionManager implements ISessionManager {
	private final Map<String, IDIFSession> sessions = new HashMap<String, IDIFSession>();

	public synchronized IDIFSession createSession(String sessionID) {
		if (!sessions.containsKey(sessionID))
			sessions.put(sessionID, new DIFSession());
		return sessions.get(sessionID);
	}

	public synchronized IDIFSession getSession(String sessionID) {
		return sessions.get(sessionID);
	}
}
