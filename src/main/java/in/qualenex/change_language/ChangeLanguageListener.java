package in.qualenex.change_language;

/**
 * Callbacks from LanguageManager for the language list request, id 103.
 */
public interface ChangeLanguageListener {
    void onSuccessChangeLanguage();

    void onFailedChangeLanguage();

    void onTimeoutChangeLanguage(String error);
}
