package com.velbeno.livestream.longconnection;

/**
 * Parameters of one long connection to the live server.
 */
public class LongConnection {

  /**
   * The server a connection goes to, given as "host:port", and the address it resolved to.
   */
  public static class ConnectionListener {
    public final String host;
    private final int port;
    private final String address;

    public ConnectionListener(String hostAndPort, String address) {
      int colon = hostAndPort == null ? -1 : hostAndPort.lastIndexOf(':');
      if (colon < 0) {
        this.host = hostAndPort;
        this.port = 0;
      } else {
        this.host = hostAndPort.substring(0, colon);
        this.port = Integer.parseInt(hostAndPort.substring(colon + 1));
      }
      this.address = address;
    }

    public String getHost() {
      return host;
    }

    public int getPort() {
      return port;
    }

    public String getAddress() {
      return address;
    }

    @Override
    public String toString() {
      return host + ":" + port;
    }
  }
}
