/*
 * Serves as the one click listener class for TabCarV: each instance is bound to an index, and a
 * click forwards the owner and the clicked View to the matching static TabCarV method.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class CarClickListener implements View.OnClickListener {
    /**
     * Set when the listener is attached and never changed afterwards; it alone decides which
     * TabCarV handler runs.
     */
    public final int index;
    public final TabCarV owner;

    public CarClickListener(TabCarV tabCarV, int i) {
        this.index = i;
        this.owner = tabCarV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 9 map to fixed handlers; any value outside that range, such as 10 or -1,
        // falls through to the torque handler, so a new handler needs its own case before default.
        switch (this.index) {
            case 0:
                TabCarV.commitWeight(this.owner, view);
                return;
            case 1:
                TabCarV.commitConsumption(this.owner, view);
                return;
            case 2:
                TabCarV.commitPower(this.owner, view);
                return;
            case 3:
                TabCarV.clickSpinner1(this.owner, view);
                return;
            case 4:
                TabCarV.clickSpinner2(this.owner, view);
                return;
            case 5:
                TabCarV.clickSpinner3(this.owner, view);
                return;
            case 6:
                TabCarV.commitPrice(this.owner, view);
                return;
            case 7:
                TabCarV.commitShopPrice(this.owner, view);
                return;
            case 8:
                TabCarV.commitSize(this.owner, view);
                return;
            case 9:
                TabCarV.commitWheelbase(this.owner, view);
                return;
            default:
                TabCarV.commitTorque(this.owner, view);
                return;
        }
    }
}
