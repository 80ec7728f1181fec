package tasks;

/**
 * What a DIF1 request asks for: an application's service.
 */
public class DIFRequest {
	private final Integer application;
	private final Integer service;

	public DIFRequest(Integer application, Integer service) {
		this.application = application;
		this.service = service;
	}

	public Integer getApplication() {
		return application;
	}

	public Integer getService() {
		return service;
	}
}
