/*
 * Registers itself as the view's presenter on construction; start then has the view set up its
 * views, load data and register listeners, in that order.
 */
package app.onboarding.mvp;

public class OnboardingPresenter implements OnboardingView {
    public final OnboardingPresenterView view;

    public OnboardingPresenter(OnboardingPresenterView onboardingPresenterView) {
        this.view = onboardingPresenterView;
        onboardingPresenterView.setPresenter(this);
    }

    @Override // app.base.Startable
    public void start() {
        this.view.setupViews();
        this.view.loadData();
        this.view.registerListeners();
    }
}
