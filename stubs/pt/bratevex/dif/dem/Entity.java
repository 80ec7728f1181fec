/* Stand-in for the web framework's Entity: the kinds of entity a user may be granted. */
package pt.bratevex.dif.dem;

public enum Entity {
	STAGE
}
