package in.qualenex.change_language;

/**
 * A language the shop offers: its display name and code (e.g. "en").
 */
public class LanguageItem {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
