/*
 * Shows a photo from a given file path alongside a dress image from DataHandler.image_list, lets
 * the user step through the dresses, and saves or shares the on-screen layout. onCreateView reads
 * the path, camera id and dress index from the arguments, wires the views and buttons in init,
 * then decodes the photo. The host activity must implement OnMyGalleyClickListner, because
 * onAttach casts it, and the delete button pops the back stack and then calls its onBack.
 * SaveImage calls back into share, save and complete, and complete reaches the toast through the
 * handler.
 */
package gt.app.fragmenthandle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import gt.app.womenfashion.DataHandler;
import gt.app.womenfashion.R;
import gt.app.womenfashion.SaveImage;

import oc.app.photoapp.photoview.PhotoView;

import px.camera.util.FunUtil;

public class ImageFragment extends Fragment implements View.OnClickListener,SaveImage.ImageAction{
	
	private PhotoView photoView;
	private PhotoView cloth_image;
	private ImageButton previous_button,next_button,delete_image;
	/**
	 * Index into DataHandler.image_list of the dress shown; onClick keeps it between 0 and
	 * length-1.
	 */
	int position=0;
	private SaveImage saveImage;
	private OnMyGalleyClickListner galleyClickListner;
	RelativeLayout view_layout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.main_page, container, false);
		init(view);
		cloth_image=(PhotoView) view.findViewById(R.id.imageView2);
		cloth_image.setMinimumScale(.1f);
		String path=getArguments().getString("path");
		// Bundle.getInt gives 0 for an absent key, as for a gallery pick, so dress 0 is shown
		// then.
		int imagepos=getArguments().getInt("dress");
		int camera_id=getArguments().getInt("camid");
		position=imagepos;
		// The index must lie within image_list (0 to 28 for its 29 entries), or this throws.
		cloth_image.setImageResource(DataHandler.image_list[imagepos]);
		// showImage writes into photoView, so init must already have run.
		showImage(path,camera_id);
		
		return view;
	}
	
	private void init(View view)
	{
		view_layout=(RelativeLayout) view.findViewById(R.id.image_layout);
		photoView=(PhotoView) view.findViewById(R.id.imageView1);
		photoView.setMinimumScale(.1f);
		// The photo stays fixed; only cloth_image, which also allows a 0.1 minimum scale, can take
		// zoom gestures.
		photoView.setZoomable(false);
	    previous_button=(ImageButton) view.findViewById(R.id.previous_button);
	    next_button=(ImageButton) view.findViewById(R.id.next_button);
	    ImageButton save_image=(ImageButton) view.findViewById(R.id.save_icon);
	    delete_image=(ImageButton) view.findViewById(R.id.delete_icon);
	    ImageButton share_image=(ImageButton) view.findViewById(R.id.share_image_icon);
	    previous_button.setOnClickListener(this);
	    next_button.setOnClickListener(this);
	    delete_image.setOnClickListener(this);
	    // SaveImage gets the save and share buttons and this fragment as its ImageAction, which is
	    // how share, save, cancel and complete get called.
	    saveImage=new SaveImage(getActivity(),save_image,share_image,this);
	}

	@Override
	public void onClick(View v)
	{
	   if(v==delete_image)
	   {
		   // Removes this screen first, then lets the host restore the camera menu.
		   getActivity().getSupportFragmentManager().popBackStack();
		   galleyClickListner.onBack();
	   }
	   else if(v==previous_button)
	   {
		   // At index 0 the same dress is set again, so the view does not change.
		   if(position!=0)
		   {
			   position--;
		   }
		   cloth_image.setImageResource(DataHandler.image_list[position]);
		   
	   }
	   else if(v==next_button)
	   {
		   // With 29 entries the index stops at 28, and pressing next there does nothing.
		   if(position< DataHandler.image_list.length-1)
		   {
		     position++;
		     cloth_image.setImageResource(DataHandler.image_list[position]);
		   } 
	   }
	}

	private void showImage(String path,int camera_id)
      {
		// Any decoding failure is swallowed, leaving the photo view empty.
		try 
		{
			Bitmap myBitmap = FunUtil.decodeFile(path,camera_id);
			photoView.setImageBitmap(myBitmap);
		} 
		catch (Exception e) 
		{
			
		}
	  }

	@Override
	public void share()
	{  
		// Renders image_layout into its drawing cache and hands that bitmap to SaveImage for
		// sharing; save does the same with saveImageAction.
		view_layout.buildDrawingCache(true);
		view_layout.buildDrawingCache();
		Bitmap bmap=view_layout.getDrawingCache();
		saveImage.shareImageAction(bmap);
		view_layout.buildDrawingCache(false);
	}

	@Override
	public void cancel()
	{
		
	}

	@Override
	public void save() 
	{
		view_layout.buildDrawingCache(true);
		view_layout.buildDrawingCache();
		Bitmap bmap=view_layout.getDrawingCache();
		saveImage.saveImageAction(bmap);
		view_layout.buildDrawingCache(false);
	}
	public void setGalleyClickListner(OnMyGalleyClickListner galleyClickListner) 
	{
		this.galleyClickListner = galleyClickListner;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A host that does not implement the interface throws ClassCastException here.
		setGalleyClickListner((OnMyGalleyClickListner) activity);
	}
	
	public interface OnMyGalleyClickListner
	{
		public void onMyGalleryClick();
		public void onBack();
		
	}
    /**
     * A Handler made without a looper binds to the thread that builds the fragment, so the toast
     * runs there whatever thread calls complete.
     */
    Handler handler=new Handler()
    {
		@Override
		public void handleMessage(Message msg)
		{
			String str;
			switch (msg.what) 
			{
			case 0:
				str=getActivity().getResources().getString(R.string.imagesave);
				Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
    	
    };
	@Override
	public void complete()
	{
		// Message 0 selects the save-done toast in handleMessage.
		handler.sendEmptyMessage(0);
	}
    
}
