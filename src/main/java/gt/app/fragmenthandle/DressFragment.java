/*
 * Shows DataHandler.image_thumb_list in a four-column grid. A tap pops this screen off the back
 * stack and reports the position to the host, which must implement DressHandler. A thumbnail
 * position is used as an index into the full-size image_list as well: tapping 5 shows
 * image_list[5] on the camera.
 */
package gt.app.fragmenthandle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import gt.app.womenfashion.DataHandler;
import gt.app.womenfashion.DressHandler;

/**
 * The 29 dress thumbnails; a tap goes back to the camera with that dress.
 */
public class DressFragment extends Fragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(4);
		grid.setAdapter(new BaseAdapter()
		{
			@Override
			public int getCount() {
				return DataHandler.image_thumb_list.length;
			}

			@Override
			public Object getItem(int position) {
				return DataHandler.image_thumb_list[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is, and only its resource changes.
				ImageView image = convertView == null ? new ImageView(getActivity()) : (ImageView) convertView;
				image.setImageResource(DataHandler.image_thumb_list[position]);
				return image;
			}
		});
		grid.setOnItemClickListener(this);
		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// popBackStack is queued, not immediate. setDress still stores the index while the camera
		// view is gone, and onCreateView shows it once the camera view is back.
		getActivity().getSupportFragmentManager().popBackStack();
		((DressHandler) getActivity()).onDressClick(position);
	}
}
