/*
 * Presenter contract for the language screen: start, plus saving the chosen language.
 */
package app.language.mvp;

import app.base.Startable;

public interface LanguageView extends Startable {
    void saveLanguage();
}
