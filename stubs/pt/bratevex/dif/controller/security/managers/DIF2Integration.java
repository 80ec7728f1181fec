/* Stand-in for the web framework's DIF2Integration: stage permissions of the stages open to all and of the known users. */
package pt.bratevex.dif.controller.security.managers;

import java.util.HashSet;
import java.util.Set;

import pt.bratevex.dif.controller.security.objects.IDIFUser;
import pt.bratevex.dif.dem.Entity;
import pt.bratevex.dif.exception.security.IdentityManagerException;
import pt.bratevex.dif.ioc.DIFIoCRegistry;

public class DIF2Integration {
	private static final Set<String> stagesOpenToAll = new HashSet<String>();

	public static void openToAll(String stageID) {
		stagesOpenToAll.add(stageID);
	}

	/**
	 * @param userID the user, or null for nobody logged
	 */
	public static boolean hasPermission(String userID, String stageID) {
		if (stagesOpenToAll.contains(stageID))
			return true;
		try {
			IIdentityManager identityManager = (IIdentityManager) DIFIoCRegistry.getRegistry().getImplementation(IIdentityManager.class);
			IDIFUser user = userID == null ? null : identityManager.getUser(userID);
			return user != null && user.canAccess(Entity.STAGE, stageID);
		} catch (IdentityManagerException e) {
			return false;
		}
	}
}
