package app.menu2;

import shipping.ShippingZoneDao;

public class PositiveCountListener implements ShippingZoneDao.AddressLoadListener {
    public final ProgressDialogShower owner;

    public PositiveCountListener(ProgressDialogShower owner) {
        this.owner = owner;
    }

    @Override
    public void onValue(Object value) {
        // The value is unboxed without a check, so a null or non-Integer value throws.
        int count = (Integer) value;
        // A zero or negative count leaves the HUD style unchanged.
        if (count > 0) {
            owner.hud.setStyle(owner.style);
        }
    }
}
