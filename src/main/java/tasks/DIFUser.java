package tasks;

/**
 * The user of a DIF1 request; a user with no login is nobody logged.
 */
public class DIFUser {
	private final String login;
	private final String name;

	public DIFUser(String login, String name) {
		this.login = login;
		this.name = name;
	}

	public String getLogin() {
		return login;
	}

	public String getName() {
		return name;
	}

	public boolean isUserLogged() {
		return login != null;
	}
}
