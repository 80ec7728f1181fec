/* Stand-in for the web framework's IStage: a page of an application's service. */
package pt.bratevex.dif.dem.interfaces;

public interface IStage {

	public String getID();
}
