package app.verification.callbacks;

import c.i.a.c.n.h_2;

import com.ixravel.verification.views.CodeActivity;

/**
 * Shared stateless instance; the result is ignored.
 */
public final class VoidSuccessListener implements h_2 {
    public static final VoidSuccessListener instance = new VoidSuccessListener();

    @Override // c.i.a.c.n.h_2
    public final void onSuccess(Object result) {
        int i = CodeActivity.defaultValue;
    }
}
