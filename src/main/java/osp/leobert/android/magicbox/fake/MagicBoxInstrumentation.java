/*
 * Hooks Android's activity state callbacks so that MagicBox copies each activity's kept state into
 * and out of the Bundle the framework uses. Every override wraps the activity in a VisitCard and
 * hands the card and bundle to the shared MagicBox instance.
 */
package osp.leobert.android.magicbox.fake;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.PersistableBundle;

import osp.leobert.android.magicbox.MagicBox;
import osp.leobert.android.magicbox.model.VisitCard;

public class MagicBoxInstrumentation extends Instrumentation {

    @SuppressWarnings("deprecation")
    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        // MagicBox writes its entries first, then the superclass runs the activity's own save step
        // on the same outState.
        VisitCard visitCard = VisitCard.make(activity);
        MagicBox.getInstance().saveInstanceState(visitCard, outState);
        super.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        // Only outState goes to MagicBox; the persistable bundle is passed to the superclass
        // untouched.
        VisitCard visitCard = VisitCard.make(activity);
        MagicBox.getInstance().saveInstanceState(visitCard, outState);
        super.callActivityOnSaveInstanceState(activity, outState, outPersistentState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedState) {
        // Restoring runs after the superclass call, so values MagicBox assigns replace any the
        // activity's own restore step set on those fields.
        super.callActivityOnRestoreInstanceState(activity, savedState);
        VisitCard visitCard = VisitCard.make(activity);
        MagicBox.getInstance().restoreInstanceState(visitCard, savedState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        super.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        VisitCard visitCard = VisitCard.make(activity);
        MagicBox.getInstance().restoreInstanceState(visitCard, savedInstanceState);
    }
}
