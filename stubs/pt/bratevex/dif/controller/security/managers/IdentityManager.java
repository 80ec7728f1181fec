/* Stand-in for the web framework's identity manager implementation: users kept in memory. */
package pt.bratevex.dif.controller.security.managers;

import java.util.HashMap;
import java.util.Map;

import pt.bratevex.dif.controller.security.objects.IDIFUser;

public class IdentityManager implements IIdentityManager {
	private final Map<String, IDIFUser> users = new HashMap<String, IDIFUser>();

	public IDIFUser getUser(String userID) {
		return users.get(userID);
	}

	public void addUser(IDIFUser user) {
		users.put(user.getID(), user);
	}
}
