/* Stand-in for the web framework's IdentityManagerException: a failure of the identity manager. */
package pt.bratevex.dif.exception.security;

public class IdentityManagerException extends Exception {
	private static final long serialVersionUID = 1L;
}
