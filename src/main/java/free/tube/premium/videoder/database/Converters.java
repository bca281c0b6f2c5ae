/*
 * Converts the two column types Room cannot store on its own, OffsetDateTime and StreamType. Each
 * pair is the inverse of the other, and null maps to null in both directions.
 */
package free.tube.premium.videoder.database;

import androidx.room.TypeConverter;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * Room converters: dates are stored as epoch milliseconds (read back in UTC), stream types by
 * their enum name.
 */
public final class Converters {
    private Converters() {
    }

    @TypeConverter
    public static OffsetDateTime offsetDateTimeFromTimestamp(final Long timestamp) {
        // The stored value keeps only the instant, so the offset is lost, e.g. 12:00+02:00 is
        // saved and read back as 10:00Z, and precision below a millisecond is dropped.
        return timestamp == null ? null
                : OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC);
    }

    @TypeConverter
    public static Long offsetDateTimeToTimestamp(final OffsetDateTime dateTime) {
        return dateTime == null ? null : dateTime.toInstant().toEpochMilli();
    }

    @TypeConverter
    public static StreamType streamTypeOf(final String value) {
        // valueOf throws IllegalArgumentException for a stored name that is not a constant of the
        // enum.
        return value == null ? null : StreamType.valueOf(value);
    }

    @TypeConverter
    public static String stringOf(final StreamType streamType) {
        return streamType == null ? null : streamType.name();
    }
}
