/*
 * Feedback screen view type, bound to a FeedbackPresenter through MvpView.
 */
package app.feedback;

import app.base.MvpView;

public interface FeedbackView extends MvpView<FeedbackPresenter> {}
