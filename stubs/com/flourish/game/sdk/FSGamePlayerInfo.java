package com.flourish.game.sdk;

/**
 * Stand-in for the Flourish SDK's player data report.
 */
public class FSGamePlayerInfo {
    public int dataType;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public long roleCreateTime;
    public String serverId;
    public String serverName;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
