package app.contract;

import app.mvp.base.MvpView;

/**
 * View of MusicEntityPresenter (MusicEditDialog); its subscribers call MusicEditDialog directly.
 */
public interface MusicEditView extends MvpView {
}
