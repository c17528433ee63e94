/*
 * Declares no members of its own; it binds the home view to the HomeView presenter type.
 */
package app.home.mvp;

import app.base.MvpView;

public interface HomeViewBinder extends MvpView<HomeView> {
}
