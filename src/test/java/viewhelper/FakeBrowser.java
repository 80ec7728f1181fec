package viewhelper;

import java.io.Reader;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Runs page scripts in Nashorn over a fake document whose elements hold a value, and records the alerts.
 */
public class FakeBrowser {
	private final ScriptEngine engine = new ScriptEngineManager().getEngineByName("nashorn");

	public FakeBrowser() throws ScriptException {
		engine.eval("var alerts = []; function alert(msg) { alerts.push(String(msg)); }"
				+ "var elements = {}; var document = { getElementById: function (id) {"
				+ " return elements[id] || (elements[id] = { value: '', focus: function () {} }); } };");
	}

	public void setValue(String id, String value) throws ScriptException {
		engine.eval("document.getElementById('" + id + "').value = '" + value + "';");
	}

	public Object run(String script) throws ScriptException {
		return engine.eval(script);
	}

	public Object run(Reader script) throws ScriptException {
		return engine.eval(script);
	}

	/**
	 * @return the texts of the alerts shown so far, as a JSON array
	 */
	public String alerts() throws ScriptException {
		return (String) engine.eval("JSON.stringify(alerts)");
	}
}
