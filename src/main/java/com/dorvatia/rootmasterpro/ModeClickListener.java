/*
 * Decides what a mode button does for the current page. Pages 7, 8 and 9 stand for the three pro
 * tags. If the matching preference is not yet true, licenseChecker.a is called with the tag when
 * licenseChecker.d() holds, and a toast is shown otherwise. Every other case builds and shows a
 * confirmation dialog in owner.dialog, whose buttons use DialogConfirmListener and
 * DialogCancelListener, which reach that dialog through this listener.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;
import android.widget.Toast;

class ModeClickListener implements View.OnClickListener {

	final MeasureFragment owner;
	
	ModeClickListener(MeasureFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        // Example: currentPage 7 gives 7 - 1 = 6, the "prospeed" branch; once the "prospeed"
        // preference is true, page 7 falls through to the dialog like any other page.
        if((MainActivity.currentPage - 1) == 6 && !owner.prefs.getBoolean("prospeed",false)){
		  if(MainActivity.licenseChecker.d()){
			MainActivity.licenseChecker.a(owner.getActivity(),"prospeed");
		   }else{
			Toast.makeText(owner.getActivity(), "Try it later or update Google Play Services", Toast.LENGTH_LONG).show();
		   }
		}else if((MainActivity.currentPage - 1) == 7 && !owner.prefs.getBoolean("probattery",false)){
		  if(MainActivity.licenseChecker.d()){
		    MainActivity.licenseChecker.a(owner.getActivity(),"probattery");
		  }else{
			Toast.makeText(owner.getActivity(), "Try it later or update Google Play Services", Toast.LENGTH_LONG).show();
		  }
		}else if((MainActivity.currentPage - 1) == 8 && !owner.prefs.getBoolean("prostability",false)){
		  if(MainActivity.licenseChecker.d()){
			MainActivity.licenseChecker.a(owner.getActivity(),"prostability");
		  }else{
			Toast.makeText(owner.getActivity(), "Try it later or update Google Play Services", Toast.LENGTH_LONG).show();
		  }
        }else{
          // The dialog is kept in a fragment field because the confirm and cancel listeners
          // dismiss it from there.
          owner.dialog = new dialog.material.core.ConfirmDialog(owner.getActivity()).setTitle(owner.getActivity().getResources().getString(R.string.cont))
		          .setMessage(owner.getActivity().getResources().getString(R.string.setting))
                  .setPositiveButton(owner.getActivity().getResources().getString(R.string.yes),new DialogConfirmListener(this))
                  .setNegativeButton(owner.getActivity().getResources().getString(R.string.no),new DialogCancelListener(this));
          
          owner.dialog.show();
        }
	}

}
