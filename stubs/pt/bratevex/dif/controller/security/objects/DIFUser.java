/* Stand-in for the web framework's user implementation: groups and access grants kept in memory. */
package pt.bratevex.dif.controller.security.objects;

import java.util.HashSet;
import java.util.Set;

import pt.bratevex.dif.dem.Entity;

public class DIFUser implements IDIFUser {
	private final String id;
	private final Set<String> groupIDs = new HashSet<String>();
	private final Set<String> grants = new HashSet<String>();

	public DIFUser(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public Set<String> getGroupIDs() {
		return groupIDs;
	}

	public void addGroup(String groupID) {
		groupIDs.add(groupID);
	}

	public void grantAccess(Entity entity, String entityID) {
		grants.add(entity + ":" + entityID);
	}

	public boolean canAccess(Entity entity, String entityID) {
		return grants.contains(entity + ":" + entityID);
	}
}
