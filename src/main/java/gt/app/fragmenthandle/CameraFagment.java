/*
 * Shows a live camera preview under a dress overlay and hands each captured JPEG to the host
 * activity. onResume opens the camera chosen by camera_id and onPause releases it, so camera is
 * set only between those two calls. openCamera and surfaceCreated both start the preview, which
 * covers a surface that appears after the camera is already open. Button clicks and onPictureTaken
 * cast getActivity() to DressHandler and CapturePictureListner, so the host must implement both.
 * The host drives setDress, flipCameraClick and flashClick through CamreaHandler; dress and
 * camera_id outlive the view within one fragment instance.
 */
package gt.app.fragmenthandle;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import gt.app.womenfashion.CamreaHandler;
import gt.app.womenfashion.DataHandler;
import gt.app.womenfashion.DressHandler;
import gt.app.womenfashion.R;

import px.camera.util.FunUtil;

/**
 * The camera screen: a live preview under the chosen dress, with capture, dresses and gallery
 * buttons. The camera is open only while the fragment is resumed.
 */
public class CameraFagment extends Fragment implements CamreaHandler, View.OnClickListener,
		SurfaceHolder.Callback, Camera.PictureCallback {

	/**
	 * Non-null only from onResume to onPause; flipCameraClick replaces it with the other camera.
	 */
	private Camera camera;
	/**
	 * Index passed to Camera.open; flipCameraClick toggles it between 0 and 1.
	 */
	private int camera_id = 0;
	/**
	 * Index into DataHandler.image_list of the overlay shown, also passed on with each capture; it
	 * is kept while there is no view.
	 */
	private int dress = 0;
	private SurfaceHolder holder;
	private ImageView dress_image;
	private View capture_button, dress_button, gallery_button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.camera, container, false);
		holder = ((SurfaceView) view.findViewById(R.id.camera_preview)).getHolder();
		holder.addCallback(this);
		dress_image = (ImageView) view.findViewById(R.id.dress_image);
		capture_button = view.findViewById(R.id.capture_button);
		dress_button = view.findViewById(R.id.dress_button);
		gallery_button = view.findViewById(R.id.gallery_button);
		capture_button.setOnClickListener(this);
		dress_button.setOnClickListener(this);
		gallery_button.setOnClickListener(this);
		// setDress may have come while the view was gone, so the kept index is shown now.
		setDress(dress);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		openCamera();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Released on every pause so that the next onResume can open a fresh camera.
		camera.release();
		camera = null;
	}

	private void openCamera()
	{
		camera = Camera.open(camera_id);
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Example: a back sensor at 90 gives display 90, and a front sensor at 270 gives (360 -
		// 270) % 360 = 90, so both previews stand upright in portrait.
		Camera.getCameraInfo(camera_id, info);
		// The screen is held in portrait: the preview turns by the sensor's angle (mirrored for the
		// front camera), and the JPEG is turned by it so that it comes out upright.
		camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
				? (360 - info.orientation) % 360 : info.orientation);
		Camera.Parameters parameters = camera.getParameters();
		parameters.setRotation(info.orientation);
		camera.setParameters(parameters);
		startPreview();
	}

	private void startPreview()
	{
		try
		{
			// An IOException here is only printed, and the preview stays off.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// This restarts the preview only when onResume already opened the camera; otherwise
		// openCamera starts it later.
		if (camera != null)
		{
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	@Override
	public void onClick(View v)
	{
		if (v == capture_button)
		{
			// The shutter and raw callbacks are null, so only the JPEG comes back, to
			// onPictureTaken.
			camera.takePicture(null, null, this);
		}
		else if (v == dress_button)
		{
			((DressHandler) getActivity()).onShowDress();
		}
		else if (v == gallery_button)
		{
			((CapturePictureListner) getActivity()).onGalleryOpen();
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		try
		{
			// Every capture overwrites the same file, and the listener receives no path, only the
			// dress and camera indices. If the write throws, onPicComplete is not called.
			FileOutputStream out = new FileOutputStream(FunUtil.FILE_PATH);
			out.write(data);
			out.close();
			((CapturePictureListner) getActivity()).onPicComplete(dress, camera_id);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void setDress(int pos)
	{
		dress = pos;
		if (dress_image != null)
		{
			// pos must be a valid index of DataHandler.image_list.
			dress_image.setImageResource(DataHandler.image_list[pos]);
		}
	}

	@Override
	public void flipCameraClick()
	{
		// On a single-camera device nothing happens. With two, the old camera is released before 1
		// - camera_id swaps 0 and 1 and openCamera reassigns the field.
		if (Camera.getNumberOfCameras() > 1)
		{
			camera.release();
			camera_id = 1 - camera_id;
			openCamera();
		}
	}

	@Override
	public void flashClick()
	{
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		// getSupportedFlashModes gives null when there is no flash, and then the press does
		// nothing. Otherwise ON becomes OFF and any other mode becomes ON.
		if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_ON))
		{
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON.equals(parameters.getFlashMode())
					? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_ON);
			camera.setParameters(parameters);
		}
	}

	/**
	 * The host activity must implement this. onPicComplete comes after the JPEG is written to
	 * FunUtil.FILE_PATH, with the overlay index and the id of the camera that took it.
	 */
	public interface CapturePictureListner
	{
		public void onPicComplete(int pos, int camera_id);
		public void onGalleryOpen();
	}
}
