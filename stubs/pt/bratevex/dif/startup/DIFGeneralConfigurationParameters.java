/* Stand-in for the web framework's DIFGeneralConfigurationParameters: its general settings. */
package pt.bratevex.dif.startup;

public class DIFGeneralConfigurationParameters {
	private static final DIFGeneralConfigurationParameters instance = new DIFGeneralConfigurationParameters();
	private String defaultLanguage = "pt";

	public static DIFGeneralConfigurationParameters getInstance() {
		return instance;
	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}
}
