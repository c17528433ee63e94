package app.verification.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import com.ixravel.verification.views.CodeActivity;

/**
 * Shared failure listener for Play Services tasks. It reads CodeActivity.defaultValue and the
 * exception's message, discards both, and returns without any other effect.
 */
public final class ErrorLogListener implements OnFailureListener {
    public static final ErrorLogListener instance = new ErrorLogListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = CodeActivity.defaultValue;
        exc.getMessage();
    }
}
