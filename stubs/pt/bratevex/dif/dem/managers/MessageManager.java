/* Stand-in for the web framework's message manager implementation: message lists kept in memory. */
package pt.bratevex.dif.dem.managers;

import java.util.HashMap;
import java.util.Map;

import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.objects.messages.MessageList;

public class MessageManager implements IMessageManager {
	private final Map<Class<?>, MessageList> repository = new HashMap<Class<?>, MessageList>();

	public synchronized MessageList collectEntityMessagesFromRepository(Class<?> entityClass) {
		if (!repository.containsKey(entityClass))
			repository.put(entityClass, new MessageList());
		return repository.get(entityClass);
	}

	public Map<String, String> getMessages(IStage stage, String language) {
		return collectEntityMessagesFromRepository(stage.getClass()).getMessages(language);
	}
}
