/*
 * Presenter contract for the feedback form: start, plus submitting the form's fields with an
 * optional image.
 */
package app.feedback;

import app.base.Startable;

import java.io.File;

public interface FeedbackPresenter extends Startable {

    void submitFeedback(String fullName, String email, String phone, String comment, File image);

}
