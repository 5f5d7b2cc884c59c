/*
 * Pairs a push channel type with the client id that channel issued; GAcceptService builds one with
 * type 1 when it receives a client id.
 */
package com.tornetra.animal_elimination.push.bean;

public class PushId {
    private int type;
    private String clientId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public PushId(int type, String clientId) {
        this.type = type;
        this.clientId = clientId;
    }
}
