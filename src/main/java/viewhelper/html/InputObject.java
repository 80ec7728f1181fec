package viewhelper.html;

/**
 * Base of the form input fields: the type, id and name attributes of the tag.
 */
public class InputObject {
	protected String type;
	private String objIdValue = null;

	public String getObjIdValue() {
		return objIdValue;
	}

	public void setObjIdValue(String value) {
		this.objIdValue = value;
	}

	/**
	 * Clears the id; the type is kept, as subclasses set it before calling reset().
	 */
	public void reset() {
		this.objIdValue = null;
	}

	/**
	 * The name attribute takes the id, so the field is posted under its id.
	 */
	public String prepareAttributes() {
		return "type=\"" + this.type + "\" id=\"" + this.objIdValue + "\" name=\"" + this.objIdValue + "\"";
	}
}
