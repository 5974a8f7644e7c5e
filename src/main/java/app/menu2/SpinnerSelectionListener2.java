/*
 * Keeps the fragment's promotionId in step with the spinner: the selected index picks the value at
 * the same index in optionValues, so both must list entries in the same order.
 */
package app.menu2;

import android.view.View;

public class SpinnerSelectionListener2 implements android.widget.AdapterView.OnItemSelectedListener
{
    public final AddressFragment owner;
    
    public SpinnerSelectionListener2(AddressFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemSelected(final android.widget.AdapterView<?> adapterView, final View view, final int n,
            final long n2) {
        this.owner.promotionId = this.owner.optionValues.get(n);
    }
    
    /**
     * When nothing is selected, promotionId keeps its previous value.
     */
    @Override
    public void onNothingSelected(final android.widget.AdapterView<?> adapterView) {
    }
}
