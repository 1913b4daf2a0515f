package supers.transparentscreenlock.gestureshortcuts.Store;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import supers.transparentscreenlock.gestureshortcuts.GestureCategory;
import supers.transparentscreenlock.gestureshortcuts.R;

public class GestureNameSite extends GestureName {

	private static final String DEFAULT_PROTOCOL = "http://";
	public static final String PACKAGE_NAME = "com.gestureshortcuts.web";
	private static final String PROTOCOL = "://";

	protected GestureNameSite(String name, String url) {
		super(name, PACKAGE_NAME, url);
	}

	@Override
    public String getDisplayName(Resources resources) {
        return resources.getString(R.string.view_shortcuts_display_name_site, getName(), getData());
    }

	@Override
	public boolean isCategory(GestureCategory category) {
		return GestureCategory.SITES.equals(category);
	}

    @Override
    Intent createIntent() {
        String url = getUrl();
        if (!url.contains(PROTOCOL)) {
            url = DEFAULT_PROTOCOL + url;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Package-private so that LegacyGestureNameSite can rebuild its key from the URL.
     */
    String getUrl() {
        return getData();
    }
}
