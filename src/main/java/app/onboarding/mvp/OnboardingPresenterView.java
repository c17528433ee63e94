/*
 * Binds MvpView to OnboardingView without adding members of its own.
 */
package app.onboarding.mvp;

import app.base.MvpView;

public interface OnboardingPresenterView extends MvpView<OnboardingView> {
}
