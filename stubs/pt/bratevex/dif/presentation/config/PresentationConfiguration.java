/* Stand-in for the web framework's PresentationConfiguration: the presentation settings. */
package pt.bratevex.dif.presentation.config;

public class PresentationConfiguration {
	private static final PresentationConfiguration instance = new PresentationConfiguration();
	private boolean responsiveUI = false;

	public static PresentationConfiguration getInstance() {
		return instance;
	}

	public boolean getResponsiveUI() {
		return responsiveUI;
	}

	public void setResponsiveUI(boolean responsiveUI) {
		this.responsiveUI = responsiveUI;
	}
}
