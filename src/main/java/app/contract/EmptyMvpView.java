/*
 * Adds no methods to MvpView, so implementers need only the base callbacks.
 */
package app.contract;

import app.mvp.base.MvpView;

public interface EmptyMvpView extends MvpView {
}
