package app.cloud.platform.links.data;

/**
 * The link a screen was opened with, as a string.
 */
public class LinkData {

    /**
     * Holds the whole intent data URI as text, query included.
     */
    public String deepLink;
}
