/*
 * Runs DataHandler.getGalleryData on a background thread and delivers the list on the UI thread to
 * the fragment that started it. The constructor casts that fragment to onLoadCompleteListener, so
 * it must implement the interface. The context is held weakly; if it has been collected, get()
 * returns null and the query fails inside getGalleryData's try, giving an empty list.
 */
package gt.app.womenfashion;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadMyGalleryData extends AsyncTask<String, Void, List<MediaData>>
{
    private onLoadCompleteListener completeListener;
	private WeakReference<Context> context;
    public LoadMyGalleryData(Context context, Fragment fragment)
    {
    	this.context=new WeakReference<Context>(context); 
    	setCompleteListener((onLoadCompleteListener) fragment);
    }

	@Override
	protected List<MediaData> doInBackground(String... params)
	{
		return DataHandler.getGalleryData(context.get());
	}

	
	
	
	@Override
	protected void onPostExecute(List<MediaData> result) 
	{
		
		super.onPostExecute(result);
		// onPostExecute runs on the UI thread, so the listener may touch views directly.
		if(completeListener!=null)
		{
		  completeListener.onLoadComplte(result);
		}
	
	}




	public void setCompleteListener(onLoadCompleteListener completeListener) {
		this.completeListener = completeListener;
	}




	public interface onLoadCompleteListener
	{
		public void onLoadComplte(List<MediaData> result);
	}

}
