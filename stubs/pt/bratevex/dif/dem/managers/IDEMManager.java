/* Stand-in for the web framework's IDEMManager: the registered stages. */
package pt.bratevex.dif.dem.managers;

import pt.bratevex.dif.dem.interfaces.IStage;

public interface IDEMManager {

	/**
	 * @return the stage, or null when none is registered with that ID
	 */
	public IStage getStage(String stageID);

	public void registerStage(IStage stage);
}
