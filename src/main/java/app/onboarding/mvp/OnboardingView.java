/*
 * Startable contract for the onboarding presenter, adding no further members.
 */
package app.onboarding.mvp;

import app.base.Startable;

public interface OnboardingView extends Startable {
}
