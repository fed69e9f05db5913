package com.br.dordenor.irecarga.consortium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.br.dordenor.irecarga.AppHarness;
import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.activities.MainV2Activity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumProductInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumPurchaseInformationActivity;
import com.br.dordenor.irecarga.ui.activities.features.consortium.ConsortiumTypePersonActivity;

import org.robolectric.shadows.ShadowDialog;

/** Steps of the consortium screens shared by the consortium tests. */
abstract class ConsortiumFlow extends AppHarness {

    /** Logs in a new user with PIN 123456 and opens the consortium from home. */
    static ConsortiumPurchaseInformationActivity openConsortium() {
        MainV2Activity home = login(newUser(newCpf(), "123456", 0));
        click(home, R.id.btnConsortium);
        return next(home, ConsortiumPurchaseInformationActivity.class);
    }

    /** Chooses a Uno on the 36-month plan and goes on to the choice of a person or a company. */
    static ConsortiumTypePersonActivity choosePlan() {
        ConsortiumPurchaseInformationActivity purchase = openConsortium();
        click(purchase, R.id.rdbCar);
        tap(purchase, R.id.etBrand);
        choose("Fiat");
        tap(purchase, R.id.etModel);
        choose("Uno");
        tap(purchase, R.id.etProduct);
        choose("Carta de crédito Uno");
        tap(purchase, R.id.etPlan);
        choose("36 MESES");
        click(purchase, R.id.btnNext);
        ConsortiumProductInformationActivity product = next(purchase, ConsortiumProductInformationActivity.class);
        click(product, R.id.btnNext);
        return next(product, ConsortiumTypePersonActivity.class);
    }

    /** A tap on a field: the first one gives it focus, a later one clicks it. */
    static void tap(Activity activity, int id) {
        View field = activity.findViewById(id);
        if (field.hasFocus()) {
            field.performClick();
        } else {
            field.requestFocus();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the focus off the field being typed in, to the screen's background. */
    static void leave(Activity activity) {
        activity.findViewById(R.id.container_parent).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a list dialog and picks the first item that starts with the text. */
    static void choose(String item) {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(item)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in the dialog");
    }
}
