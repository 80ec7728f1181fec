/* Stand-in for the web framework's IMessageManager: the messages of each entity class. */
package pt.bratevex.dif.dem.managers;

import java.util.Map;

import pt.bratevex.dif.dem.interfaces.IStage;
import pt.bratevex.dif.dem.objects.messages.MessageList;

public interface IMessageManager {

	/**
	 * @return the messages kept for the class, a new empty list on the first call
	 */
	public MessageList collectEntityMessagesFromRepository(Class<?> entityClass);

	/**
	 * @return the messages of the stage's class in the language
	 */
	public Map<String, String> getMessages(IStage stage, String language);
}
