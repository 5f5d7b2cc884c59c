/*
 * Holds a single value, originalChannel, which stays null until it is set or filled from the
 * reply.
 */
package com.tornetra.animal_elimination.http.bean;

/**
 * @name SetDeviceInfoResponse
 * @description 设备注册json回参
 */

public class SetDeviceInfoResponse {
    private String originalChannel;

    public String getOriginalChannel() {
        return originalChannel;
    }

    public void setOriginalChannel(String originalChannel) {
        this.originalChannel = originalChannel;
    }
}
