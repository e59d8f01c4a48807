/*
 * Gson-mapped record of device and app details that is posted to the registration endpoint, and
 * also the shape of that endpoint's reply. Each private field is bound to a fixed JSON key by
 * @SerializedName and is read or written through a plain getter and setter pair. No method checks
 * or transforms the values. Every field starts as an empty string, so a field that is never set
 * goes out as "" rather than being left out.
 */
package com.sylevik.thirukkuralbook.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCMList  {

    /**
     * status and message sit beside the request fields. Because APIService returns FCMList, these
     * are the keys a reply would fill, and they stay empty when the reply lacks them.
     */
    @SerializedName("status")
    @Expose
    private String status = "";
    @SerializedName("message")
    @Expose
    private String message = "";
    @SerializedName("FCM_Token")
    @Expose
    private String FCM_Token = "";
    @SerializedName("Device_API")
    @Expose
    private String Device_API = "";
    @SerializedName("Device_OS")
    @Expose
    private String Device_OS = "";
    @SerializedName("Device_Name")
    @Expose
    private String Device_Name = "";
    @SerializedName("TimeZone")
    @Expose
    private String TimeZone = "";
    @SerializedName("Memory_RAM")
    @Expose
    private String Memory_RAM = "";
    @SerializedName("Device_ID")
    @Expose
    private String Device_ID = "";
    @SerializedName("App_Type")
    @Expose
    private String App_Type = "";
    @SerializedName("App_Name")
    @Expose
    private String App_Name = "";
    @SerializedName("Date_Registered")
    @Expose
    private String Date_Registered = "";

    public String getApp_Name() {
        return App_Name;
    }

    /**
     * Setters store whatever value they get, including null, and a null replaces the empty-string
     * default for that field.
     */
    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFCM_Token() {
        return FCM_Token;
    }

    public void setFCM_Token(String fCM_Token) {
        this.FCM_Token = fCM_Token;
    }

    public String getDevice_API() {
        return Device_API;
    }

    public void setDevice_API(String device_API) {
        this.Device_API = device_API;
    }

    public String getDevice_OS() {
        return Device_OS;
    }

    public void setDevice_OS(String device_OS) {
        this.Device_OS = device_OS;
    }

    public String getDevice_Name() {
        return Device_Name;
    }

    public void setDevice_Name(String device_Name) {
        this.Device_Name = device_Name;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        this.TimeZone = timeZone;
    }

    public String getMemory_RAM() {
        return Memory_RAM;
    }

    public void setMemory_RAM(String memory_RAM) {
        this.Memory_RAM = memory_RAM;
    }

    public String getDevice_ID() {
        return Device_ID;
    }

    public void setDevice_ID(String device_ID) {
        this.Device_ID = device_ID;
    }

    public String getApp_Type() {
        return App_Type;
    }

    public void setApp_Type(String app_Type) {
        this.App_Type = app_Type;
    }

    public String getDate_Registered() {
        return Date_Registered;
    }

    public void setDate_Registered(String date_Registered) {
        this.Date_Registered = date_Registered;
    }

}
