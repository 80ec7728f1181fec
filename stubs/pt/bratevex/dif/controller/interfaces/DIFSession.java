/* Stand-in for the web framework's session implementation: language and user, in memory. */
package pt.bratevex.dif.controller.interfaces;

import pt.bratevex.dif.controller.security.objects.IDIFUser;

public class DIFSession implements IDIFSession {
	private String language;
	private IDIFUser user;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public boolean isLogged() {
		return user != null;
	}

	public IDIFUser getUser() {
		return user;
	}

	public void setUser(IDIFUser user) {
		this.user = user;
	}
}
