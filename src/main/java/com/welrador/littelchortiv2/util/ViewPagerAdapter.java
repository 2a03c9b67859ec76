package com.welrador.littelchortiv2.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** One tutorial page for each image, the image filling the page. */
public class ViewPagerAdapter extends PagerAdapter {
	Context context;
	int[] flag;

	public ViewPagerAdapter(Context context, Activity activity, int[] flag) {
		this.context = context;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return flag.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(flag[position]);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
