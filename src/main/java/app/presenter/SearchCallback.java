package app.presenter;

/**
 * What a search result list holds to reach the screen's presenter (SendOrderPresenter).
 */
public interface SearchCallback {
}
