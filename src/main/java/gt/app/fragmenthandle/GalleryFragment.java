/*
 * Builds an empty three-column grid, starts LoadMyGalleryData in the background, and sets the
 * adapter only when onLoadComplte delivers the MediaData list. Each view gets its own
 * ThumbNailLoder, which onDestroyView stops.
 */
package gt.app.fragmenthandle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import gt.app.womenfashion.LoadMyGalleryData;
import gt.app.womenfashion.MediaData;
import gt.app.womenfashion.ThumbNailLoder;

/**
 * The saved photos of the PhotoGallery bucket as a grid of thumbnails.
 */
public class GalleryFragment extends Fragment implements LoadMyGalleryData.onLoadCompleteListener {

	private GridView grid;
	private ThumbNailLoder thumbNailLoder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		grid = new GridView(getActivity());
		grid.setNumColumns(3);
		thumbNailLoder = new ThumbNailLoder(getActivity());
		new LoadMyGalleryData(getActivity(), this).execute();
		return grid;
	}

	@Override
	public void onLoadComplte(List<MediaData> result)
	{
		// Resource id 0 is never inflated, because getView is overridden and builds its own
		// ImageViews.
		grid.setAdapter(new ArrayAdapter<MediaData>(getActivity(), 0, result)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView == null ? new ImageView(getActivity()) : (ImageView) convertView;
				String path = getItem(position).getPath();
				// ThumbNailLoder shows a thumbnail only in a view tagged with its path.
				image.setTag(path);
				thumbNailLoder.DisplayImage(path, getActivity(), image);
				return image;
			}
		});
	}

	@Override
	public void onDestroyView()
	{
		// GalleryTest expects the loader's thread to end after Back removes this view.
		thumbNailLoder.stopThread();
		super.onDestroyView();
	}
}
