/* Stand-in for the web framework's MessageList: message texts by language and message ID. */
package pt.bratevex.dif.dem.objects.messages;

import java.util.HashMap;
import java.util.Map;

public class MessageList {
	private final Map<String, Map<String, String>> byLanguage = new HashMap<String, Map<String, String>>();

	public void addMessage(String language, String messageID, String text) {
		if (!byLanguage.containsKey(language))
			byLanguage.put(language, new HashMap<String, String>());
		byLanguage.get(language).put(messageID, text);
	}

	public Map<String, String> getMessages(String language) {
		Map<String, String> messages = byLanguage.get(language);
		return messages == null ? new HashMap<String, String>() : messages;
	}
}
