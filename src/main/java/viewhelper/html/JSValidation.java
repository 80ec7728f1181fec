package viewhelper.html;

/**
 * Client side validation of a form field: the script functions and the call a form evaluates on submit.
 */
public interface JSValidation {
	public void setObjectId(String _id);

	public String getFunctionCall();

	public String getObrigatorioValidationScript();

	public String getValidationScript();

	public void addProperty(byte propName, String value);

	public void setErrorMsg(String msg);
}
