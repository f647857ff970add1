/*
 * Splits a URL string into its scheme, the parts of its domain and the first four segments of its
 * path, and holds them in public string fields. fromUrl first cuts the URL into the domain and the
 * part after it. It then passes the domain to the three domain extractors and the path to the four
 * path extractors. Most extractors return null when their piece is missing instead of throwing.
 */
package com.brivimex.atelier.data.api;

public class ApiCall {
	public String schema;
	public String client;
	public String application;
	public String host;
	public String apiPath;
	public String apiVersion;
	public String endpoint;
	public String data;

	public ApiCall() {
	}

	public ApiCall(String schema, String client, String application, String host, String apiPath, String apiVersion, String endpoint, String data) {
		this.schema = schema;
		this.client = client;
		this.application = application;
		this.host = host;
		this.apiPath = apiPath;
		this.apiVersion = apiVersion;
		this.endpoint = endpoint;
		this.data = data;
	}

	public static ApiCall fromUrl(String url) {
		if (url == null) {
			return new ApiCall();
		}

		String domain = extractDomain(url);
		String path = extractPath(url);

		return new ApiCall(
			extractSchema(url),
			extractClientFromDomain(domain),
			extractApplicationFromDomain(domain),
			extractHostFromDomain(domain),
			extractApiPathFromPath(path),
			extractApiVersionFromPath(path),
			extractEndpointFromPath(path),
			extractDataFromPath(path)
		);
	}

	public static String extractSchema(String url) {
		int i = url.indexOf("://");
		// A URL that starts with :// gives i == 0, so it also counts as having no scheme.
		if (i <= 0) {
			return null;
		}

		return url.substring(0, i);
	}

	public static String extractDomain(String url) {
		boolean containsSchema = url.contains("://");
		return url.split("/")[containsSchema ? 2 : 0]; // Index 2 because: 0 -> schema, 1 -> empty, 2 -> <domain>
	}

	public static String extractClientFromDomain(String domain) { // <client>.<application>.<name>.<tld>
		if (domain == null) {
			return null;
		}

		String[] spl = domain.split("\\.");
		// Only a four-part domain has a client; with three parts the first part is the
		// application.
		if (spl.length != 4) {
			return null;
		}

		return spl[0];
	}

	public static String extractApplicationFromDomain(String domain) { // <client>.<application>.<name>.<tld> or <application>.<name>.<tld>
		if (domain == null) {
			return null;
		}

		String[] spl = domain.split("\\.");
		switch (spl.length) {
			case 3: return spl[0];
			case 4: return spl[1];
		}

		return null;
	}

	public static String extractHostFromDomain(String domain) { // host is the last two parts: <name>.<tld>
		if (domain == null) {
			return null;
		}

		String[] spl = domain.split("\\.");
		// A one-part domain has no host; any domain with two or more parts gives its last two, so
		// a.b.c.d.e gives d.e.
		if (spl.length < 2) {
			return null;
		}

		return spl[spl.length - 2] + "." + spl[spl.length - 1];
	}

	public static String extractPath(String url) {
		boolean containsSchema = url.contains("://");
		if (containsSchema) {
			final String[] spl = url.split("/", 4);
			return spl.length >= 4 ? spl[3] : null;
		} else {
			final String[] spl = url.split("/", 2);
			return spl.length >= 2 ? spl[1] : null;
		}
	}

	public static String extractApiPathFromPath(String path) {
		if (path == null) {
			return null;
		}
		// Unlike the other path extractors, this one returns no null for a non-null path; an empty
		// path gives the empty string.
		return path.split("/")[0]; // <apiPath>/<version>/<endpoint>/<data>
	}

	public static String extractApiVersionFromPath(String path) {
		if (path == null) {
			return null;
		}

		String[] spl = path.split("/");
		if (spl.length < 2) {
			return null;
		}

		return spl[1]; // <apiPath>/<version>/<endpoint>/<data>
	}

	public static String extractEndpointFromPath(String path) {
		if (path == null) {
			return null;
		}

		String[] spl = path.split("/");
		if (spl.length < 3) {
			return null;
		}

		return spl[2]; // <apiPath>/<version>/<endpoint>/<data>
	}

	public static String extractDataFromPath(String path) {
		if (path == null) {
			return null;
		}

		String[] spl = path.split("/");
		if (spl.length < 4) {
			return null;
		}

		// Segments past the fourth are dropped, so p/v/e/d/more gives d.
		return spl[3]; // <apiPath>/<version>/<endpoint>/<data>
	}

	@Override
	public String toString() {
		return "ApiCall{" +
			"schema = '" + schema + '\'' +
			", client = '" + client + '\'' +
			", application = '" + application + '\'' +
			", host = '" + host + '\'' +
			", apiPath = '" + apiPath + '\'' +
			", apiVersion = '" + apiVersion + '\'' +
			", endpoint = '" + endpoint + '\'' +
			", data = '" + data + '\'' +
			'}';
	}
}
