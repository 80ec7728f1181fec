/* Stand-in for the web framework's IDIFUser: a user with its groups and the entities it may access. */
package pt.bratevex.dif.controller.security.objects;

import java.util.Set;

import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.exception.security.IdentityManagerException;

public interface IDIFUser {

	public String getID();

	public Set<String> getGroupIDs() throws IdentityManagerException;

	public boolean canAccess(Entity entity, String entityID);
}
