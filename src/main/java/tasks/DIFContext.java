package tasks;

import javax.servlet.http.HttpServletRequest;

import pt.bratevex.dif.controller.http.WebBrowserInfo;

/**
 * The DIF1 state of one request. The controller builds it for the request and keeps it there
 * under REQUEST_ATTRIBUTE.
 */
public class DIFContext {
	public static final String REQUEST_ATTRIBUTE = DIFContext.class.getName();

	private final HttpServletRequest httpRequest;
	private final DIFRequest difRequest;
	private final DIFUser difUser;
	private final WebBrowserInfo browserInfo;

	public DIFContext(HttpServletRequest httpRequest, DIFRequest difRequest, DIFUser difUser) {
		this.httpRequest = httpRequest;
		this.difRequest = difRequest;
		this.difUser = difUser;
		this.browserInfo = new WebBrowserInfo(httpRequest);
	}

	public HttpServletRequest getHTTPRequest() {
		return httpRequest;
	}

	public DIFRequest getDIFRequest() {
		return difRequest;
	}

	public DIFUser getDIFUser() {
		return difUser;
	}

	public WebBrowserInfo getBrowserInfo() {
		return browserInfo;
	}
}
