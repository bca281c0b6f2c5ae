package free.tube.premium.videoder.database;

/**
 * An item of the local library (a row the local lists show), e.g. a stream with its statistics.
 */
public interface LocalItem {
}
