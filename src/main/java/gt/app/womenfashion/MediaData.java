/*
 * Holds one gallery entry; only the path has a getter, which GalleryFragment reads for each cell.
 */
package gt.app.womenfashion;

/**
 * One photo of the gallery: its MediaStore id and its file path.
 */
public class MediaData
{
	private String id;
	private String path;

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
