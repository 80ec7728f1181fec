package viewhelper.util.msg;

import java.util.Properties;

/**
 * The texts of the message keys of a page, in one language.
 */
public class Message {
	private final Properties texts;

	public Message(Properties texts) {
		this.texts = texts;
	}

	/**
	 * @return the text of the key, or the key itself when it has none.
	 */
	public String get(String key) {
		return texts.getProperty(key, key);
	}
}
