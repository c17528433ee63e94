/*
 * Declares a dialog fragment that adds nothing to LoadingDialogFragment.
 */
package com.ixravel.cart.views;

import app.base.LoadingDialogFragment;

public class CartSchedFragment extends LoadingDialogFragment {
}
