/*
 * Declares no members of its own; it binds the language view to the LanguageView presenter type.
 */
package app.language.mvp;

import app.base.MvpView;

public interface LanguageViewBinder extends MvpView<LanguageView> {
}
