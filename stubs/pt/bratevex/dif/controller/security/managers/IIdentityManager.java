/* Stand-in for the web framework's IIdentityManager: the known users. */
package pt.bratevex.dif.controller.security.managers;

import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.exception.security.IdentityManagerException;

public interface IIdentityManager {

	/**
	 * @return the user, or null when there is none with that ID
	 */
	public IDIFUser getUser(String userID) throws IdentityManagerException;

	public void addUser(IDIFUser user);
}
