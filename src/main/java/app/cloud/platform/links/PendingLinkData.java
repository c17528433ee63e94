package app.cloud.platform.links;

import android.os.Bundle;

import app.cloud.platform.links.data.LinkData;

/**
 * A resolved link: the link itself and the extras that came with it.
 */
public class PendingLinkData {

    /**
     * getDynamicLink sets this on every non-null result it returns.
     */
    public LinkData linkData;
    public Extensions extensions;

    /**
     * Extras that arrived with the link; null when there are none.
     */
    public static class Extensions {
        public Bundle bundle;
    }
}
