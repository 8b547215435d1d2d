package core.app.ui.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/**
 * Base of every screen. It applies the language saved under "language" in prefs "dataAudio", so
 * each screen opened after a pick shows that locale.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String language = base.getSharedPreferences("dataAudio", MODE_PRIVATE).getString("language", null);
        if (language != null) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }
}
