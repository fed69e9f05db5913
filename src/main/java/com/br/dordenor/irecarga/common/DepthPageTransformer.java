package com.br.dordenor.irecarga.common;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages leaving to the left slide away normally; pages leaving to the right fade out and shrink
 * in place, so the next page seems to come from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) {
            // Fora da tela, à esquerda.
            view.setAlpha(0);
        } else if (position <= 0) {
            // Página saindo para a esquerda: deslize padrão.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // Página à direita: some e diminui, parada no lugar.
            view.setAlpha(1 - position);
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // Fora da tela, à direita.
            view.setAlpha(0);
        }
    }
}
