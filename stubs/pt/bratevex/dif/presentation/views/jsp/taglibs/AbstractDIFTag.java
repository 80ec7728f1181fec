/* Stand-in for the web framework's AbstractDIFTag, the base of its JSP tags. */
package pt.bratevex.dif.presentation.views.jsp.taglibs;

import pt.bratevex.dif.dem.managers.IDEMManager;
import pt.bratevex.dif.ioc.DIFIoCRegistry;

public abstract class AbstractDIFTag {

	public static boolean isStageRegistered(String stageID) {
		return ((IDEMManager) DIFIoCRegistry.getRegistry().getImplementation(IDEMManager.class)).getStage(stageID) != null;
	}
}
