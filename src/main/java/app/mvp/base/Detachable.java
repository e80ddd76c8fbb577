/*
 * Single-method contract for releasing a view, with T bounded to MvpView.
 */
package app.mvp.base;

public interface Detachable<T extends MvpView> {
    void detach();
}
