package company.tap.gosellapi.open.enums;

/**
 * Stand-in for goSell's AppearanceMode.
 */
public enum AppearanceMode {
    WINDOWED_MODE, FULLSCREEN_MODE
}
