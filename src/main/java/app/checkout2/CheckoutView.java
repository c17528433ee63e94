/*
 * Startable contract for checkout that declares nothing beyond Startable.
 */
package app.checkout2;

import app.base.Startable;

public interface CheckoutView extends Startable {

}
