package gt.app.womenfashion;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Runs the gallery query off the UI thread and delivers the list in onPostExecute on the UI
 * thread.
 */
public class LoadMyGalleryData extends AsyncTask<String, Void, List<MediaData>>
{
    private onLoadCompleteListener completeListener;
	private WeakReference<Context> context;
    public LoadMyGalleryData(Context twofragment, Fragment firstFragment)
    {
    	// Only a weak reference is held, so a pending task does not keep the context alive.
    	context=new WeakReference<Context>(twofragment); 
    	// The fragment passed in must implement onLoadCompleteListener, or this cast throws.
    	setCompleteListener((onLoadCompleteListener) firstFragment);
    }

	@Override
	protected List<MediaData> doInBackground(String... params)
	{
		return DataHandler.onFolderClick(context.get());
	}

	
	
	
	@Override
	protected void onPostExecute(List<MediaData> result) 
	{
		
		super.onPostExecute(result);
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
