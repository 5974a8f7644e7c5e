package app.menu2;

import y5.OnCompleteListener;
import y5.Task;

/**
 * Completion listener that ignores the task result.
 */
public class EmptyResponseListener implements OnCompleteListener<Void>{

	    public EmptyResponseListener(AddressForm addressForm) {

	}

	@Override
	public void onComplete(Task<Void> task) {

		
	}

	
		
	
}
