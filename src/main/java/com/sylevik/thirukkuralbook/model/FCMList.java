package com.sylevik.thirukkuralbook.model;

import com.google.gson.annotations.SerializedName;

/**
 * One type serves as both the request body and the reply of insertFcmUser, so status and
 * message sit beside the device fields. Every field starts as an empty string, so a getter returns
 * null only after a setter has been given null. The strings in the annotations match the field
 * names exactly, including case and underscores. No format is enforced on any value, including
 * Date_Registered.
 */
public final class FCMList {
    @SerializedName("status")
    private String status = "";

    @SerializedName("message")
    private String message = "";

    @SerializedName("FCM_Token")
    private String FCM_Token = "";

    @SerializedName("Device_API")
    private String Device_API = "";

    @SerializedName("Device_OS")
    private String Device_OS = "";

    @SerializedName("Device_Name")
    private String Device_Name = "";

    @SerializedName("TimeZone")
    private String TimeZone = "";

    @SerializedName("Memory_RAM")
    private String Memory_RAM = "";

    @SerializedName("Device_ID")
    private String Device_ID = "";

    @SerializedName("App_Type")
    private String App_Type = "";

    @SerializedName("App_Name")
    private String App_Name = "";

    @SerializedName("Date_Registered")
    private String Date_Registered = "";

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String str) {
        status = str;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String str) {
        message = str;
    }

    public final String getFCM_Token() {
        return FCM_Token;
    }

    public final void setFCM_Token(String str) {
        FCM_Token = str;
    }

    public final String getDevice_API() {
        return Device_API;
    }

    public final void setDevice_API(String str) {
        Device_API = str;
    }

    public final String getDevice_OS() {
        return Device_OS;
    }

    public final void setDevice_OS(String str) {
        Device_OS = str;
    }

    public final String getDevice_Name() {
        return Device_Name;
    }

    public final void setDevice_Name(String str) {
        Device_Name = str;
    }

    public final String getTimeZone() {
        return TimeZone;
    }

    public final void setTimeZone(String str) {
        TimeZone = str;
    }

    public final String getMemory_RAM() {
        return Memory_RAM;
    }

    public final void setMemory_RAM(String str) {
        Memory_RAM = str;
    }

    public final String getDevice_ID() {
        return Device_ID;
    }

    public final void setDevice_ID(String str) {
        Device_ID = str;
    }

    public final String getApp_Type() {
        return App_Type;
    }

    public final void setApp_Type(String str) {
        App_Type = str;
    }

    public final String getApp_Name() {
        return App_Name;
    }

    public final void setApp_Name(String str) {
        App_Name = str;
    }

    public final String getDate_Registered() {
        return Date_Registered;
    }

    public final void setDate_Registered(String str) {
        Date_Registered = str;
    }
}
