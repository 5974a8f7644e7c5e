/*
 * Completion listener that does nothing when its task finishes, whether the task succeeded, failed
 * or was cancelled.
 */
package app.menu2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class EmptyResponseListener implements OnCompleteListener<Void>{

	    public EmptyResponseListener(AddressForm addressForm) {

	}

	@Override
	public void onComplete(Task<Void> task) {

		
	}

	
		
	
}
