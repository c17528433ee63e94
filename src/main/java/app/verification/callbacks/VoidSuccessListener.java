package app.verification.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.ixravel.verification.views.CodeActivity;

/**
 * Shared success listener for Play Services tasks. It ignores the result and only reads
 * CodeActivity.defaultValue into an unused local variable.
 */
public final class VoidSuccessListener implements OnSuccessListener<Object> {
    public static final VoidSuccessListener instance = new VoidSuccessListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        int i = CodeActivity.defaultValue;
    }
}
