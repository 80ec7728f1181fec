/* Stand-in for the web framework's DEM manager implementation: stages registered in memory. */
package pt.bratevex.dif.dem.managers;

import java.util.HashMap;
import java.util.Map;

import pt.bratevex.dif.dem.interfaces.IStage;

public class DEMManager implements IDEMManager {
	private final Map<String, IStage> stages = new HashMap<String, IStage>();

	public IStage getStage(String stageID) {
		return stages.get(stageID);
	}

	public void registerStage(IStage stage) {
		stages.put(stage.getID(), stage);
	}
}
