/*
 * Thin presenter that forwards back navigation to the view and passes both page indices unchanged
 * to setMarker on every page change.
 */
package com.br.dordenor.irecarga.logic.presenters;

public class PresentationPresenter {

    private IPresentationView view;

    public PresentationPresenter(IPresentationView view){
        this.view = view;
    }

    public void goToPreviousScreen(){
        view.previousScreen();
    }

    public void pageChanged(int curPos, int lastMarker) {
        view.setMarker(curPos, lastMarker);
    }

    public interface IPresentationView {
        void previousScreen();

        void setMarker(int curPos, int lastMarker);
    }
}
