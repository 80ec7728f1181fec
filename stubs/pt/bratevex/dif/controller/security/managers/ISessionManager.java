/* Stand-in for the web framework's ISessionManager: the framework sessions by session ID. */
package pt.bratevex.dif.controller.security.managers;

import pt.bratevex.dif.controller.interfaces.IDIFSession;

public interface ISessionManager {

	/**
	 * @return the session kept under the ID, else a new one, then kept under it
	 */
	public IDIFSession createSession(String sessionID);

	/**
	 * @return the session kept under the ID, or null
	 */
	public IDIFSession getSession(String sessionID);
}
