package ads;

// Enum class represents each banner types
public enum BannerType {
    UNKNOWN_TYPE(-1), IN_APP_BANNER(0), INTERSTITAL_BANNER(1), ANOTHER_TYPE_BANNER(2), BACK_PRESS_INTERSTITAL(3), MEDIUM_RECTANGLE(4);

    public final int code;

    BannerType(int code) {
        this.code = code;
    }

}
