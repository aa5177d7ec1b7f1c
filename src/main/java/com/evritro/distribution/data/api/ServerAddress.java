package com.evritro.distribution.data.api;

/**
 * The one setting for where the app's servers are: the system property "server.address", for
 * example http://127.0.0.1:8080. Unset, every address is used as written in the code. Set, each
 * address keeps its path and takes the scheme, host and port of the setting, so all hosts point
 * at that one server.
 */
public final class ServerAddress {
    public static final String PROPERTY = "server.address";

    private ServerAddress() {
    }

    /**
     * "http://gateway.example:/globalpt/apps/latestVersion" with the setting http://127.0.0.1:8080
     * gives "http://127.0.0.1:8080/globalpt/apps/latestVersion".
     */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }
}
