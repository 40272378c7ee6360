// Stand-in for symantec.itools.awt.ImageButton, the Symantec Visual Cafe image button (the toolkit
// cannot be had): its image URL, whose #ref CafeButtonProxy takes as the label.
package symantec.itools.awt;

import java.awt.Component;
import java.net.URL;

public class ImageButton extends Component {
	private final URL imageURL;

	public ImageButton(URL imageURL) {
		this.imageURL = imageURL;
	}

	public URL getImageURL() {
		return imageURL;
	}
}
