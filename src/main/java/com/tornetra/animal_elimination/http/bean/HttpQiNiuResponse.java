/*
 * Response wrapper whose only content is the QiNiuResponse held in its data field.
 */
package com.tornetra.animal_elimination.http.bean;

public class HttpQiNiuResponse {
    private QiNiuResponse data;

    public QiNiuResponse getData() {
        return data;
    }

    public void setData(QiNiuResponse data) {
        this.data = data;
    }
}
