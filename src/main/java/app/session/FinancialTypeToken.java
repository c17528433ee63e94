/*
 * Subclasses TypeToken so Gson can read the Financial type at runtime.
 */
package app.session;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Financial;

public class FinancialTypeToken extends TypeToken<Financial> {
    public FinancialTypeToken(OrderCache presenter) {
    }
}
