/*
 * Subclasses TypeToken so Gson can read the Integration type argument at runtime.
 */
package app.session;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Integration;

public class IntegrationTypeToken extends TypeToken<Integration> {
    public IntegrationTypeToken(OrderCache presenter) {
    }
}
