/*
 * On click, dismisses the selecter view's dialog, which is read at click time, so whichever dialog
 * is current gets closed.
 */
package com.ixvivel.ex.iconpack;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final LaucherSelecterView selecterView;

    CancelClickListener(LaucherSelecterView selecterView) {
        this.selecterView = selecterView;
    }

    @Override
    public void onClick(View v) {
        selecterView.dialog.dismiss();
    }
}
