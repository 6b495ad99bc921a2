/*
 * Holds one order or role record that Gson fills from JSON in TransferUtils. Each field takes the
 * JSON key named in its @SerializedName, and keys missing from the JSON leave the field at its
 * Java default of 0 or null.
 */
package com.evdetix.fblx.common;

import com.google.gson.annotations.SerializedName;

public class TransferBean {
    @SerializedName("RoleLevel")
    public int RoleLevel ;
    @SerializedName("OrderID")
    public String OrderID;
    @SerializedName("ProductDesc")
    public String ProductDesc;
    @SerializedName("VipLevel")
    public int VipLevel;
    /**
     * Gson fills this private field by reflection like the public ones, but no code shown here
     * reads it.
     */
    @SerializedName("ServerID")
    private int ServerID;
    @SerializedName("ProductName")
    public String ProductName;
    @SerializedName("RoleId")
    public  String RoleId;
    @SerializedName("ServerName")
    public String ServerName;
    @SerializedName("RoleName")
    public String  RoleName;
    @SerializedName("Amount")
    public int     Amount;
    @SerializedName("GuildID")
    public String GuildID;
    @SerializedName("notifyUrl")
    public String notifyUrl;
    @SerializedName("extInfo")
    public String extInfo;
    @SerializedName("Diamond")
    public String Diamond;
    @SerializedName("extInfo2")
    public String extInfo2;

}
