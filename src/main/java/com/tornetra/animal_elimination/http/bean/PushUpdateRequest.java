/*
 * Request body for a push update: a Data payload carrying the current request header, a type, a
 * push id and a logout token, plus two int fields, shandle and handle, that the constructor sets
 * to 0.
 */
package com.tornetra.animal_elimination.http.bean;

import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.http.header.RequestHeader;

public class PushUpdateRequest {

    private Data data;
    private int shandle;
    private int handle;

    public PushUpdateRequest(int type,String pushID,String logoutToken){
       // The header is fetched from AppContext when the request is built, so a request created
       // earlier keeps the older header, and pushID is stored in the gtId field.
       this.data = new Data(AppContext.Companion.getRequestHeader(),type,pushID,logoutToken);
        shandle = 0;
        handle = 0;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getShandle() {
        return shandle;
    }

    public void setShandle(int shandle) {
        this.shandle = shandle;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    /**
     * A static nested class, so it can be created without an outer PushUpdateRequest instance.
     */
    public static class Data {

        private RequestHeader phead;
        private int type;
        /**
         * Holds the value passed as pushID to the outer constructor.
         */
        private String gtId;
        private String logoutToken;

        public Data(RequestHeader phead, int type, String gtId,String logoutToken) {
            this.phead = phead;
            this.type = type;
            this.gtId = gtId;
            this.logoutToken = logoutToken;
        }

        public RequestHeader getPhead() {
            return phead;
        }

        public void setPhead(RequestHeader phead) {
            this.phead = phead;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGtId() {
            return gtId;
        }

        public void setGtId(String gtId) {
            this.gtId = gtId;
        }

        public String getLogoutToken() {
            return logoutToken;
        }

        public void setLogoutToken(String logoutToken) {
            this.logoutToken = logoutToken;
        }
    }
}
