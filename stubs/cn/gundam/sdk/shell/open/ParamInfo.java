package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC game SDK's game parameters at initialisation.
 */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
