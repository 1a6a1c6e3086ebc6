/*
 * Switches the app language. It builds a Locale from the code, makes it the JVM default, and
 * writes a copy of the context's configuration with that locale back into its resources. It then
 * returns the same context it was given.
 */
package in.qualenex.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the saved language code (e.g. "en", "hi", "mr") to a context's resources.
 */
public class LocaleManager {

    public static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
