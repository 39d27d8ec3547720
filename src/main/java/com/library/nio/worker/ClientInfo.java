/*
 * A mutable holder for a client's connection settings: key, host, port and several timeouts. Each
 * is null until its setter runs.
 */
package com.library.nio.worker;

public class ClientInfo {
    private String clientKey;

    private String host;

    private Integer port;

    private Integer pingTimeout;

    private Integer connectTimeout;

    private Integer readTimeout;

    /**
     * Stored in milliseconds, while its setter takes seconds.
     */
    private Integer timeoutMillis;


    public String getClientKey(){
        return clientKey;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setPingTimeout(Integer pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public Integer getPingTimeout() {
        return pingTimeout;
    }

    public void setConnectTimeout(Integer connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(Integer readTimeout) {
        this.readTimeout = readTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public void setTimeoutSeconds(Integer timeoutSeconds) {
        // setTimeoutSeconds(30) stores 30000. The int product wraps for inputs above 2147483, and
        // a null argument throws NullPointerException on unboxing.
        this.timeoutMillis = timeoutSeconds * 1000;
    }

    public Integer getTimeoutMillis(){
        return timeoutMillis;
    }
}
