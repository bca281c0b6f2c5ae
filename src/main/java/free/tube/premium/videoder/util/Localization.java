/*
 * Reads the content language and country settings from the default SharedPreferences into
 * extractor types, falling back to the extractor defaults, and formats durations, counts and
 * joined labels for display. init copies the extractor's current localization and country into the
 * static locale used for number formatting. Until init runs, counts are grouped and shortened
 * using the device default locale. Count labels go through quantity, which picks the plural form
 * from the raw count and inserts the already formatted number.
 */
package free.tube.premium.videoder.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.PluralsRes;
import androidx.preference.PreferenceManager;

import free.tube.premium.videoder.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.localization.ContentCountry;

/**
 * The content language and country from the settings, and the text formatting of counts and
 * durations shown in lists.
 */
public final class Localization {
    /**
     * The bullet has a space on each side; concatenateStrings puts it between each pair of kept
     * strings, never before the first.
     */
    private static final String DOT_SEPARATOR = " • ";

    /** Locale of the formatted numbers; follows the content language once {@link #init()} ran. */
    private static Locale locale = Locale.getDefault();

    private Localization() {
    }

    /** The content language setting (default "en") as the extractor's localization. */
    public static org.schabi.newpipe.extractor.localization.Localization getPreferredLocalization(
            final Context context) {
        final String code = PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getString(R.string.content_language_key),
                context.getString(R.string.default_content_language_value));
        final org.schabi.newpipe.extractor.localization.Localization localization =
                org.schabi.newpipe.extractor.localization.Localization.fromLocalizationCode(code);
        // When fromLocalizationCode gives null for the stored code, the extractor's DEFAULT
        // localization is used instead.
        return localization != null
                ? localization : org.schabi.newpipe.extractor.localization.Localization.DEFAULT;
    }

    /** The content country setting (default "US"). */
    public static ContentCountry getPreferredContentCountry(final Context context) {
        final String code = PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getString(R.string.content_country_key),
                context.getString(R.string.default_content_country_value));
        // An empty stored code maps to ContentCountry.DEFAULT and not to a country with an empty
        // code.
        return TextUtils.isEmpty(code) ? ContentCountry.DEFAULT : new ContentCountry(code);
    }

    /**
     * Takes the locale of the formatted numbers from the localization and content country given
     * to {@code NewPipe.init}; call it again after those change.
     */
    public static void init() {
        // Built from the extractor's state at this moment, not from the settings read above; a
        // settings change reaches the formatted numbers only after the extractor is updated and
        // this runs again.
        locale = new Locale(NewPipe.getPreferredLocalization().getLanguageCode(),
                NewPipe.getPreferredContentCountry().getCountryCode());
    }

    /** Seconds as "m:ss", "h:mm:ss" or "d:hh:mm:ss". */
    public static String getDurationString(final long duration) {
        // Worked example: 93784 s gives seconds 4, minutes 1563 % 60 = 3, hours 26 % 24 = 2 and
        // days 1, so the result is "1:02:03:04"; 3725 s has no days and gives "1:02:05".
        final long seconds = duration % 60;
        final long minutes = duration / 60 % 60;
        final long hours = duration / 3600 % 24;
        final long days = duration / 86400;
        if (days > 0) {
            // Locale.US keeps ASCII digits whatever the content locale is.
            return String.format(Locale.US, "%d:%02d:%02d:%02d", days, hours, minutes, seconds);
        } else if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /** E.g. "1,234 videos". */
    public static String localizeStreamCount(final Context context, final long streamCount) {
        // The full count is grouped for the locale, for example "1,234", and not shortened the way
        // view and subscriber counts are.
        return quantity(context, R.plurals.localization_stream_count, streamCount,
                NumberFormat.getInstance(locale).format(streamCount));
    }

    /** The non-empty strings joined with " • ". */
    public static String concatenateStrings(final String... strings) {
        final StringBuilder result = new StringBuilder();
        for (final String string : strings) {
            // Null and empty strings are skipped, so the separator never leads or doubles; when
            // every string is empty the result is "".
            if (!TextUtils.isEmpty(string)) {
                if (result.length() > 0) {
                    result.append(DOT_SEPARATOR);
                }
                result.append(string);
            }
        }
        return result.toString();
    }

    /** E.g. "1.2M views". */
    public static String shortViewCount(final Context context, final long viewCount) {
        return quantity(context, R.plurals.localization_view_count, viewCount,
                shortCount(viewCount));
    }

    /** E.g. "15K subscribers". */
    public static String shortSubscriberCount(final Context context, final long subscriberCount) {
        return quantity(context, R.plurals.localization_subscriber_count, subscriberCount,
                shortCount(subscriberCount));
    }

    /** 999 stays "999", then "1.2K", "15M", "3.4B" (one decimal below ten). */
    private static String shortCount(final long count) {
        // The suffix is chosen from the absolute value while the value keeps its sign, so -1500
        // gives "-1.5K".
        final long abs = Math.abs(count);
        if (abs < 1_000) {
            return NumberFormat.getInstance(locale).format(count);
        }
        final double value;
        final String suffix;
        if (abs >= 1_000_000_000) {
            value = count / 1_000_000_000d;
            suffix = "B";
        } else if (abs >= 1_000_000) {
            value = count / 1_000_000d;
            suffix = "M";
        } else {
            value = count / 1_000d;
            suffix = "K";
        }
        // One decimal appears only below ten, and the DOWN rounding truncates it: 1,250,000 gives
        // 1.25, shown as "1.2M"; 15,900 gives "15K"; 999,999 gives 999.999, shown as "999K" rather
        // than "1000K".
        final DecimalFormat format = new DecimalFormat(Math.abs(value) < 10 ? "0.#" : "0",
                DecimalFormatSymbols.getInstance(locale));
        format.setRoundingMode(java.math.RoundingMode.DOWN);
        return format.format(value) + suffix;
    }

    private static String quantity(final Context context, @PluralsRes final int pluralId,
                                   final long count, final String formattedCount) {
        // getQuantityString takes an int, so larger counts are clamped to Integer.MAX_VALUE; the
        // plural form follows the count's magnitude, while formattedCount is the text actually
        // shown.
        final int quantity = (int) Math.min(Math.abs(count), Integer.MAX_VALUE);
        return context.getResources().getQuantityString(pluralId, quantity, formattedCount);
    }
}
