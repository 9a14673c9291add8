/*
 * Thin static helpers that write decode fields on BitmapFactory.Options, the Configuration color
 * mode, StaticLayout justification and a view's autofill importance, and cast an object to an
 * autofill callback. Each one changes the passed object in place and keeps no state of its own.
 */
package app.compat;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.text.StaticLayout;
import android.view.View;
import android.view.autofill.AutofillManager;

// مسؤول فقط عن تغليف استدعاءات super-new API
public abstract class PlatformApiHelper {

    /**
     * Resets fields the decoder fills in, so a reused Options object does not carry over the
     * previous decode's results.
     */
    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options opts) {
        opts.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        opts.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace cs) {
        opts.inPreferredColorSpace = cs;
    }

    /**
     * The mode is stored exactly as given, with no check of its bits.
     */
    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }

    public static void applyJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }

    /**
     * Always sets YES; these helpers have no way to clear it.
     */
    public static void markImportantForAutofill(View v) {
        v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * An unchecked cast: any non-null object that is not an AutofillCallback throws
     * ClassCastException, and null comes back as null.
     */
    public static AutofillManager.AutofillCallback asAutofillCallback(Object o) {
        return (AutofillManager.AutofillCallback) o;
    }
}
