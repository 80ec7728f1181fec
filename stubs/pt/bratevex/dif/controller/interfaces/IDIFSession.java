/* Stand-in for the web framework's IDIFSession: a browser session as the framework keeps it. */
package pt.bratevex.dif.controller.interfaces;

import pt.bratevex.dif.controller.security.objects.IDIFUser;

public interface IDIFSession {

	public String getLanguage();

	public void setLanguage(String language);

	public boolean isLogged();

	public IDIFUser getUser();

	public void setUser(IDIFUser user);
}
