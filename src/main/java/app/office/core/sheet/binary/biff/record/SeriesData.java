package app.office.core.sheet.binary.biff.record;

/**
 * A record attached to a chart's series text.
 */
public class SeriesData {
}
