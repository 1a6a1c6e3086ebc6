package in.qualenex.change_language;

import java.util.ArrayList;

/**
 * The data of the language reply: the shop's default code and its languages.
 */
public class LanguageData {
    private String code;
    private ArrayList<LanguageItem> languages;

    public String getCode() {
        return code;
    }

    public ArrayList<LanguageItem> getLanguages() {
        return languages;
    }
}
