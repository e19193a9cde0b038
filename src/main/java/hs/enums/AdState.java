package hs.enums;

/**
 * An ad's outcome as the game's script receives it, by key.
 */
public enum AdState {
    FAIL(0),
    SHOW(1),
    CLOSE(2),
    REWARD(3);

    /**
     * The number handed to the game's script, as in window.onShowInter(2) for CLOSE.
     */
    public final int key;

    AdState(int key) {
        this.key = key;
    }
}
