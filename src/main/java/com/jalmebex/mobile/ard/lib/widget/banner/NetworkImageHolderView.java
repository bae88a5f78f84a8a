/*
 * A ConvenientBanner page holder that shows each String item as an image in a Fresco
 * SimpleDraweeView. createView builds the view with the given placeholder and failure drawables.
 * UpdateUI then parses the item as a Uri and loads it. Only the most recently created view is
 * kept, so UpdateUI must follow createView on the same holder.
 */
package com.jalmebex.mobile.ard.lib.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class NetworkImageHolderView implements Holder<String> {

	private SimpleDraweeView mImg_BannerItem;
	private Drawable mFailureImage;
	private Drawable mPlaceholderImage;

	public NetworkImageHolderView(Drawable placeholderImage, Drawable failureImage) {
		this.mFailureImage = failureImage;
		this.mPlaceholderImage = placeholderImage;
	}

	@Override
	public View createView(Context context) {
		// 你可以通过layout文件来创建，也可以像我一样用代码创建
		mImg_BannerItem = new SimpleDraweeView(context);

		GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
		// Loaded images fade in over 300 ms and are stretched to fill the view with FIT_XY. The
		// placeholder is fitted centred, and the failure image is centred without being scaled up.
		GenericDraweeHierarchy hierarchy = builder.setFadeDuration(300)
			.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
			.setPlaceholderImage(mPlaceholderImage, ScalingUtils.ScaleType.FIT_CENTER) // 占位图设置
			.setFailureImage(mFailureImage, ScalingUtils.ScaleType.CENTER_INSIDE) // 失败图(缩放方式)
			.build();
		mImg_BannerItem.setHierarchy(hierarchy);

		return mImg_BannerItem;
	}

	@Override
	public void UpdateUI(Context context, int position, String data) {
		// The item string is parsed as-is, so it must already be a full URI with a scheme that
		// Fresco can load.
		Uri uri = Uri.parse(data);
		mImg_BannerItem.setImageURI(uri);
	}
}
